/*
 * Binds a relative layout holding a pull-to-refresh list view found by id, and exposes both views
 * as public fields. There are no variables or observed fields, so the binding pass only clears the
 * dirty flag.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorlator.runner.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FrgOrderManagerBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    public final RelativeLayout rootLayout;
    public final PullToRefreshListView pullToRefreshList;

    public FrgOrderManagerBinding(DataBindingComponent bindingComponent, View root) {
        // No observable local fields are tracked.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Fills two slots. Slot 0 is the root layout and slot 1 is the pull-to-refresh list.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.pullToRefreshList = (PullToRefreshListView)bindings[1];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clears the tag mapBindings matched on the root. The list was found by id and is
        // untouched.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Sets bit 1 and schedules the first pass.
        this.invalidateAll();
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Taken and zeroed under the lock. There is nothing to bind afterwards.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next pass runs.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only dirty bit this binding uses.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static FrgOrderManagerBinding bind(View view, DataBindingComponent component) {
        // Any other tag, including null, throws.
        if("layout/frg_order_manager_0".equals(view.getTag())) {
            return new FrgOrderManagerBinding(component, view);
        }

        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The list id maps to slot 1.
        sViewsWithIds.put(R.id.list, 1);
    }

}
