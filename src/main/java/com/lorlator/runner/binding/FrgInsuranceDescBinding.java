/*
 * Binds a layout whose root is a single text view, with no variables, includes or views found by
 * id. The binding pass only takes and clears the dirty flag.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class FrgInsuranceDescBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final TextView descText;

    public FrgInsuranceDescBinding(DataBindingComponent bindingComponent, View root) {
        // No observable local fields are tracked.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // A single slot holds the root text view, which is found by its binding tag because
        // sViewsWithIds is null.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.descText = (TextView)bindings[0];
        // Clears the binding tag now that the view has been found.
        this.descText.setTag(null);
        this.setRootTag(root);
        // Leaves bit 1 set, so hasPendingBindings returns true until the first pass runs.
        this.invalidateAll();
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Reading and zeroing under one lock keeps a concurrent invalidateAll from being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static FrgInsuranceDescBinding bind(View view, DataBindingComponent component) {
        // A missing or different tag, including null, leads to the exception.
        if("layout/frg_insurance_desc_0".equals(view.getTag())) {
            return new FrgInsuranceDescBinding(component, view);
        }

        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    static {
        // Both tables are null because there are no included layouts and no lookups by id.
        sIncludes = null;
        sViewsWithIds = null;
    }

}
