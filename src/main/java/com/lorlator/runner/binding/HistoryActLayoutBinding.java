/*
 * Binds a layout whose root is a FragmentTabHost, exposing the host, its TabWidget and its tab
 * content FrameLayout. The ids come from the platform's android.R rather than the app's R, since a
 * TabHost looks up its tabs and content by those platform ids. mapBindings fills a three-slot
 * array, and the constructor casts each slot into a field before scheduling the first rebind.
 * There are no variables, so binding only sets and clears one dirty bit.
 */
package com.lorlator.runner.binding;

import android.view.View;

public class HistoryActLayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 1 holds the TabWidget and slot 2 the content frame; slot 0 is the tab host itself.
        sViewsWithIds.put(android.R.id.tabs, 1);
        sViewsWithIds.put(android.R.id.tabcontent, 2);
    }
    public final android.support.v4.app.FragmentTabHost tabHost;
    public final android.widget.FrameLayout tabContent;
    public final android.widget.TabWidget tabs;

    public HistoryActLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the host root and the two platform ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.tabHost = (android.support.v4.app.FragmentTabHost) bindings[0];
        // The host is the root, so its layout tag is cleared here before setRootTag stores the
        // binding.
        this.tabHost.setTag(null);
        this.tabContent = (android.widget.FrameLayout) bindings[2];
        this.tabs = (android.widget.TabWidget) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag in use; assigning it also discards the all-ones starting value.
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
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused because the layout declares none.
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
            // Pending work is taken and cleared atomically under the same lock invalidateAll uses.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static HistoryActLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's exact tag.
        if (!"layout/history_act_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HistoryActLayoutBinding(bindingComponent, view);
    }
}
