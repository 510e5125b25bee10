/*
 * Binds a frame layout that includes a shared child layout and holds a content frame found by id,
 * and keeps the child binding's dirty state in step with its own. mDirtyFlags uses bit 1 for a
 * change reported by the child, bit 2 for a view model change and bit 4 for full invalidation.
 * onFieldChange routes observed changes to those bits. executeBindings clears them and then runs
 * the child's pending bindings. invalidateAll and hasPendingBindings both reach into the child, so
 * parent and child are refreshed and queried together.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.lorlator.runner.R;
import com.lorlator.runner.state.FrgViewModel;

public class FrgBaseBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public final FrameLayout frgContent;

    private final FrameLayout rootLayout;

    private FrgViewModel viewModel;

    public final CommDataIngNoFailLayoutBinding commDataIngNoFailLayout;

    public FrgBaseBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable local fields. Slot 0 is the included child binding and slot 1 is the view
        // model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        // Fills three slots. Slot 0 is the root, slot 1 is the child binding built from sIncludes,
        // and slot 2 is the content frame found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.frgContent = (FrameLayout)bindings[2];
        this.commDataIngNoFailLayout = (CommDataIngNoFailLayoutBinding)bindings[1];
        // Makes this binding the child's container, so the child's rebind requests are routed
        // through this binding.
        this.setContainedBinding(this.commDataIngNoFailLayout);
        this.rootLayout = (FrameLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setViewModel(FrgViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Field id 0 sets bit 2 and returns true, so a rebind follows. Any other field id returns
     * false and is ignored.
     */
    private boolean onChangeViewModel(FrgViewModel variable, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 2;
                }

                return true;
            default:
                return false;
        }
    }

    /**
     * Same pattern as onChangeViewModel, but it records bit 1 for the included child binding.
     */
    private boolean onChangeCommDataIngNoFailLayout(CommDataIngNoFailLayoutBinding variable, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1;
                }

                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Runs the child's pending bindings after this binding's own flags are cleared. With no
        // expressions of its own, this is the only work in the pass.
        executeBindingsOn(this.commDataIngNoFailLayout);
    }

    /**
     * Reports pending when either side has work. For example, own flags 0 with the child still
     * dirty returns true.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if(this.commDataIngNoFailLayout.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so bits 1 and 2 are dropped in favour of the
            // full-invalidation bit 4.
            this.mDirtyFlags = 4L;
        }

        // The child is invalidated before the rebind request, so the coming pass finds it dirty
        // and rebinds it too.
        this.commDataIngNoFailLayout.invalidateAll();
        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the child binding and 1 is the view model. Any other slot returns
        // false.
        switch(localFieldId) {
            case 0:
                return this.onChangeCommDataIngNoFailLayout((CommDataIngNoFailLayoutBinding)object, fieldId);
            case 1:
                return this.onChangeViewModel((FrgViewModel)object, fieldId);
            default:
                return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        switch(variableId) {
            // Variable id 33 goes to setViewModel. A value of another type fails the cast. Unknown
            // ids return false to tell the caller nothing was handled.
            case 33:
                this.setViewModel((FrgViewModel)variable);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    public static FrgBaseBinding bind(View view, DataBindingComponent component) {
        if("layout/frg_base_0".equals(view.getTag())) {
            return new FrgBaseBinding(component, view);
        }

        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    static {
        // Three slots in all. The comm_data_ing_no_fail_layout include sits inside slot 0 and its
        // binding fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"comm_data_ing_no_fail_layout"}, new int[]{1}, new int[]{R.layout.comm_data_ing_no_fail_layout});
        sViewsWithIds = new SparseIntArray();
        // The content frame is found by this id and stored in slot 2.
        sViewsWithIds.put(R.id.frgContent, 2);
    }

}
