/*
 * Binds a linear layout containing a nested frame, an included title layout, a banner and a list,
 * and forwards a TitleBean to the title binding. mDirtyFlags uses bit 1 for changes reported by
 * the title binding, bit 2 for a new TitleBean and bit 4 for full invalidation. setTitleBean marks
 * bit 2 and requests a rebind. executeBindings gives the bean to the title binding when bit 2 or 4
 * is set, and then always runs the title binding's pending bindings.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.bean.TitleBean;
import com.lorlator.runner.widget.banner.XBanner;

public class FrgLayoutTaskStackBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    public final XBanner banner;

    public final LinearLayout contentLayout;
    private TitleBean titleBean;

    public final CommLayoutTitleBinding titleLayout;

    public final ListView itemList;

    private final FrameLayout rootLayout;

    public FrgLayoutTaskStackBinding(DataBindingComponent bindingComponent, View root) {
        // One observable local field, slot 0, which holds the included title binding.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Fills five slots. Slots 0 and 1 are the outer linear layout and the nested frame, found
        // by tag. Slot 2 is the title binding, and slots 3 and 4 are the banner and the list,
        // found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.banner = (XBanner)bindings[3];
        this.contentLayout = (LinearLayout)bindings[0];
        this.contentLayout.setTag(null);
        this.titleLayout = (CommLayoutTitleBinding)bindings[2];
        // Routes the title binding's rebind requests through this binding.
        this.setContainedBinding(this.titleLayout);
        this.itemList = (ListView)bindings[4];
        this.rootLayout = (FrameLayout)bindings[1];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Field id 0 sets bit 1 and returns true. Other ids are ignored.
     */
    private boolean onChangeTitleLayout(CommLayoutTitleBinding variable, int fieldId) {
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
        long temp;
        synchronized(this) {
            temp = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        TitleBean titleBean = this.titleBean;
        // Mask 6 is the bean bit plus the full bit. Flags of 1 give 1 & 6 = 0, so the title is not
        // reset, though the child still runs below. Flags of 4 after invalidateAll apply the bean,
        // even a null one.
        if((temp & 6L) != 0L) {
            this.titleLayout.setTitle(titleBean);
        }

        // Runs after setTitle so the title binding evaluates the bean it was just given.
        executeBindingsOn(this.titleLayout);
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // A dirty title binding makes this binding report pending even with its own flags at 0.
        if(this.titleLayout.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bits with the full-invalidation bit.
            this.mDirtyFlags = 4L;
        }

        // Invalidates the child first so the scheduled pass rebinds it as well.
        this.titleLayout.invalidateAll();
        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed. Other slots return false.
        return localFieldId != 0?false:this.onChangeTitleLayout((CommLayoutTitleBinding)object, fieldId);
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        switch(variableId) {
            // Variable id 73 is routed to setTitleBean. Any other id returns false.
            case 73:
                this.setTitleBean((TitleBean)variable);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    public void setTitleBean(TitleBean titleBean) {
        // The bean is stored before bit 2 is set, so the next pass sees it. Property 73 is then
        // announced and a rebind is requested.
        this.titleBean = titleBean;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }

        this.notifyPropertyChanged(73);
        super.requestRebind();
    }

    public static FrgLayoutTaskStackBinding bind(View view, DataBindingComponent component) {
        // A mismatched or null tag throws.
        if("layout/frg_layout_task_stack_0".equals(view.getTag())) {
            return new FrgLayoutTaskStackBinding(component, view);
        }

        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    static {
        sIncludes = new IncludedLayouts(5);
        // The title include sits inside slot 0 and its binding fills slot 2.
        sIncludes.setIncludes(0, new String[]{"comm_layout_title"}, new int[]{2}, new int[]{R.layout.comm_layout_title});
        sViewsWithIds = new SparseIntArray();
        // The banner and list ids map to slots 3 and 4.
        sViewsWithIds.put(R.id.banner_promotion, 3);
        sViewsWithIds.put(R.id.lv_fragment_items, 4);
    }

}
