/*
 * Binds a paging screen: a HackyViewPager and a TabPageIndicator inside a root LinearLayout, both
 * exposed as public fields for the caller. No data is bound, and executeBindings only clears the
 * dirty flags that the constructor's invalidateAll set.
 */
package com.lorlator.runner.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lorlator.runner.R;
import com.lorlator.runner.widget.HackyViewPager;
import com.viewpagerindicator.TabPageIndicator;

public class PropertyBrowseLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The pager goes to slot 1 and the indicator to slot 2. With the root at 0, the
        // constructor allocates 3 slots.
        sViewsWithIds.put(R.id.vpPager, 1);
        sViewsWithIds.put(R.id.indicator, 2);
    }

    public final TabPageIndicator indicator;
    public final HackyViewPager viewPager;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public PropertyBrowseLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The casts must match the layout's widget classes, including the custom pager and
        // indicator, or construction throws ClassCastException.
        this.indicator = (TabPageIndicator) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager = (HackyViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit keeps hasPendingBindings true until the empty pass runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are cleared under the lock; no view is updated.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static PropertyBrowseLayoutBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag causes a RuntimeException naming the tag it found.
        if (!"layout/property_browse_layout_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new PropertyBrowseLayoutBinding(bindingComponent, root);
    }
}
