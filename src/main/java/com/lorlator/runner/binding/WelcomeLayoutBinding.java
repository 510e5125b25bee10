/*
 * Binds a layout made of a single FrameLayout root, with no id-mapped views and no includes, so
 * both lookup tables are null. The root is taken from slot 0 of a one-slot array. The rest of the
 * class only runs the dirty-bit cycle.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class WelcomeLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final FrameLayout frameLayout;
    private long mDirtyFlags = -1;

    public WelcomeLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // With both tables null, mapBindings fills only the tagged root into the single slot.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.frameLayout = (FrameLayout) bindings[0];
        // Clears the root's lookup tag once the root has been found.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static WelcomeLayoutBinding bindView(View view, DataBindingComponent bindingComponent) {
        // A root whose tag differs or is null throws instead of being bound.
        if (!"layout/welcome_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WelcomeLayoutBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only dirty bit; executeBindings has nothing to write, so it just clears the
            // bit.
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
        // Returns false for every id, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
