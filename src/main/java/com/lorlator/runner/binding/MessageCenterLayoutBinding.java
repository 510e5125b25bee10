/*
 * Gives typed access to a tab strip and a ViewPager in a LinearLayout root, with no variables and
 * nothing bound. The constructor looks both views up once, and the dirty-flag methods only track
 * the first pass, which changes no view. Connecting the strip to the pager is not done here.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.lorlator.runner.R;

public class MessageCenterLayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots: tab strip 1, pager 2, with the root at 0.
        sViewsWithIds.put(R.id.tabs_c, 1);
        sViewsWithIds.put(R.id.pager_c, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.support.v4.view.ViewPager pagerC;
    /**
     * A project widget class; the cast in the constructor throws if the layout puts another view
     * type at this id.
     */
    public final com.lorlator.runner.widget.PagerSlidingTabStrip tabsC;
    private long mDirtyFlags = -1L;

    public MessageCenterLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // No observable slots, so onFieldChange has nothing to report.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pagerC = (android.support.v4.view.ViewPager) bindings[2];
        this.tabsC = (com.lorlator.runner.widget.PagerSlidingTabStrip) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit for the only kind of pending pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is refused.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Throws unless the view's tag names this layout.
     */
    public static MessageCenterLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/message_center_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageCenterLayoutBinding(bindingComponent, view);
    }

}
