/*
 * Binds a relative layout holding a text view and a list view, both found by id. There are no
 * variables or observed fields, so the binding pass only clears the dirty flag.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlator.runner.R;

public class FrgOrderStatusBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    public final TextView guideLineStatus;
    private final RelativeLayout rootLayout;
    public final ListView statusOrderList;

    public FrgOrderStatusBinding(DataBindingComponent bindingComponent, View root) {
        // No observable local fields, so onFieldChange has nothing to route.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Fills three slots. Slot 0 is the root, slot 1 is the text view and slot 2 is the list,
        // following sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.guideLineStatus = (TextView)bindings[1];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Only the root's tag is cleared. The two views found by id keep theirs.
        this.rootLayout.setTag(null);
        this.statusOrderList = (ListView)bindings[2];
        this.setRootTag(root);
        // Replaces the -1 start value with 1 and schedules the first pass.
        this.invalidateAll();
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 under the lock makes hasPendingBindings false until the next
            // invalidateAll.
            this.mDirtyFlags = 0L;
        }

    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock pairs with the writes in executeBindings and invalidateAll.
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
        // No variables are declared, so every id returns false.
        return false;
    }

    public static FrgOrderStatusBinding bind(View view, DataBindingComponent component) {
        // A null or different tag leads to the exception.
        if("layout/frg_order_status_0".equals(view.getTag())) {
            return new FrgOrderStatusBinding(component, view);
        }

        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The text view id maps to slot 1 and the list id to slot 2.
        sViewsWithIds.put(R.id.guide_line_status, 1);
        sViewsWithIds.put(R.id.status_order_list, 2);
    }

}
