/*
 * Holds direct references to the main screen's tab host, its tab strip and its content frame, with
 * nothing data-bound. mapBindings finds the root by its binding tag and the other two by the
 * framework ids android.R.id.tabs and android.R.id.tabcontent. The dirty flags only record whether
 * the first rebind pass has run.
 */
package com.lorlator.runner.binding;

import android.view.View;

/**
 * Binding for activity_lorlator_main, the main screen (LorlatorMainActivity): the tab host is the
 * root, its TabWidget and content frame are found by their framework ids. No variables.
 */
public class ActivityLorlatorMainBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(android.R.id.tabs, 1);
        sViewsWithIds.put(android.R.id.tabcontent, 2);
    }

    public final com.lorlator.runner.widget.MyFragmentTabHost tabHost;
    public final android.widget.TabWidget tabs;
    public final android.widget.FrameLayout tabContent;

    public ActivityLorlatorMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observed local fields, which matches onFieldChange ignoring every change.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.tabHost = (com.lorlator.runner.widget.MyFragmentTabHost) bindings[0];
        // Only the root's tag is cleared; tabs and tabContent were found by id and keep theirs.
        this.tabHost.setTag(null);
        this.tabs = (android.widget.TabWidget) bindings[1];
        this.tabContent = (android.widget.FrameLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; there are no bound expressions, and hasPendingBindings turns
        // false after this runs.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll resets it to 0x1 straight
     * away.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityLorlatorMainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root that is not tagged as this layout before any cast is tried.
        if (!"layout/activity_lorlator_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLorlatorMainBinding(bindingComponent, view);
    }
}
