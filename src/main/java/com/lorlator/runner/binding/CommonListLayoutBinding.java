/*
 * Holds the views of a list layout, a root frame and a pull-to-refresh list, without variables or
 * observable fields, so its binding passes write nothing to the views.
 */
package com.lorlator.runner.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorlator.runner.R;

public class CommonListLayoutBinding extends android.databinding.ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The list is found by id and placed in slot 1; the root frame is slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.list, 1);
    }
    // views
    public final com.handmark.pulltorefresh.library.PullToRefreshListView listView;
    private final android.widget.FrameLayout mboundView0;

    public CommonListLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 observable fields, since nothing in this layout is bound to data.
        super(bindingComponent, root, 0);
        // Returns 2 views; only the root had a binding tag, so only its tag is cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.listView = (com.handmark.pulltorefresh.library.PullToRefreshListView) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static CommonListLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise binding fails at once.
        if (!"layout/common_list_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonListLayoutBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pass only clears the bits, which turns hasPendingBindings false; no view is
            // touched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): all
    flag mapping end*/
}
