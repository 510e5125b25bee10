/*
 * A binding with no variables: it holds only the root frame and the dirty flag that the data
 * binding library checks. executeBindings has nothing to write, so it just clears the flag that
 * invalidateAll set, and setVariable rejects every id by returning false.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Binding of act_insurance (the insurance-claims screen, InsuranceActivity): its root is the
 * FrameLayout that holds the tab fragment. No variables.
 */
public class ActInsuranceBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 makes the binding count as pending until the first executeBindings clears it.
     * invalidateAll sets it back to 1.
     */
    private long mDirtyFlags = -1;
    public final FrameLayout rootFrame;

    public ActInsuranceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: the root frame itself (it keeps its id, the fragment container's).
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static ActInsuranceBinding bind(View view, DataBindingComponent component) {
        // bind accepts only a view whose tag equals this layout's tag exactly. Any other tag,
        // including null, makes it throw.
        if ("layout/act_insurance_0".equals(view.getTag())) {
            return new ActInsuranceBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
