/*
 * Binds the guide layout: a ViewPager, a CirclePageIndicator and a skip button inside a
 * FrameLayout root. mapBindings fills a four-slot array from the inflated view tree using the id
 * table, and the constructor casts each slot into a field. With no layout variables, binding work
 * is limited to setting and clearing a single dirty bit. bind only accepts a root carrying this
 * layout's tag.
 */
package com.lorlator.runner.binding;

import android.view.View;

import com.lorlator.runner.R;

public class GuideBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot numbers here are the indexes read back in the constructor; slot 0 is always the
        // root.
        sViewsWithIds.put(R.id.vpPager, 1);
        sViewsWithIds.put(R.id.cpiIndicator, 2);
        sViewsWithIds.put(R.id.bt_guide_skip, 3);
    }
    public final android.widget.Button skipButton;
    public final com.viewpagerindicator.CirclePageIndicator pageIndicator;
    private final android.widget.FrameLayout rootLayout;
    public final android.support.v4.view.ViewPager viewPager;

    public GuideBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 4 covers the root plus the three listed ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.skipButton = (android.widget.Button) bindings[3];
        this.pageIndicator = (com.viewpagerindicator.CirclePageIndicator) bindings[2];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag this binding has and schedules a rebind.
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
        // Rejects every variable id because the guide layout declares none.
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
            // Taking the flags and zeroing them in one locked step keeps hasPendingBindings
            // consistent with concurrent invalidateAll calls.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static GuideBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws when the root's tag is missing or belongs to a different layout.
        if (!"layout/guide_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuideBinding(bindingComponent, view);
    }
}
