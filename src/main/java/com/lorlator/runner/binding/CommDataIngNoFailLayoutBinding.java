/*
 * Wraps the loading / no-data / failure frame as a binding with no variables and no expressions.
 * The constructor maps the single root frame, and invalidateAll marks the one dirty bit and asks
 * for a rebind. executeBindings only clears that bit, so hasPendingBindings turns false after the
 * first pass.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Binding of comm_data_ing_no_fail_layout, the loading / no-data / load-failed frame included by
 * frg_base. It binds nothing; BaseFragment finds the state views inside it by id.
 */
public class CommDataIngNoFailLayoutBinding extends ViewDataBinding {
    private long mDirtyFlags = -1;
    public final FrameLayout rootLayout;

    public CommDataIngNoFailLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, the root frame; the null include and id tables mean no child views are mapped
        // here.
        Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static CommDataIngNoFailLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root carrying any other tag is rejected with a RuntimeException.
        if (!"layout/comm_data_ing_no_fail_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommDataIngNoFailLayoutBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
