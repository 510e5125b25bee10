/*
 * Binds a layout with a frame root and a list view found by id. It declares no variables and
 * observes no fields, so its binding pass only takes and clears the dirty flag. Callers get an
 * instance from bind, which first checks the root view's layout tag.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lorlator.runner.R;

public class FragmentCommunityItemsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits. The -1 start value is replaced by 1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    public final ListView listView;
    private final FrameLayout rootLayout;

    public FragmentCommunityItemsBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields are tracked, so no field change can mark this binding
        // dirty.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Fills two slots. Slot 0 is the root frame. Slot 1 is the list, which is found through
        // its id in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.listView = (ListView)bindings[1];
        this.rootLayout = (FrameLayout)bindings[0];
        // Clears the tag mapBindings used to find the root frame. The list was found by id, so its
        // tag is left as it is.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Sets the single bit and schedules the first binding pass.
        this.invalidateAll();
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Snapshot and reset happen under the lock so that a concurrent invalidateAll is
            // either seen now or left for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static FragmentCommunityItemsBinding bind(View view, DataBindingComponent component) {
        // A null tag makes equals return false, so a view without the tag always ends in the
        // exception below.
        if("layout/fragment_community_items_0".equals(view.getTag())) {
            return new FragmentCommunityItemsBinding(component, view);
        }

        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_fragment_items, 1);
    }

}
