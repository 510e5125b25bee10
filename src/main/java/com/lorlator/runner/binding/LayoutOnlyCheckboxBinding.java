/*
 * Wraps a layout whose only view is a checkbox, exposed for callers to read and change directly.
 * The binding declares no variables and binds no expressions. Its dirty flags only record whether
 * a pass is pending: invalidateAll sets one bit, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

public class LayoutOnlyCheckboxBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    /**
     * No included layouts and no id lookups; the checkbox itself is the root and sits in slot 0.
     */
    private static final SparseIntArray viewsWithIds = null;

    public final CheckBox checkBox;

    private long dirtyFlags = -1;

    public LayoutOnlyCheckboxBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.checkBox = (CheckBox) bindings[0];
        // Clears the binding tag used to find the checkbox, and setRootTag then marks the root as
        // bound.
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LayoutOnlyCheckboxBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's tag.
        if (!"layout/layout_only_checkbox_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutOnlyCheckboxBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // With nothing to bind, this pass only consumes the pending bit.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This bit is the only state, and it is cleared by the next executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // setVariable has no variables, so it reports false for every id.
        boolean variableSet = false;
        return variableSet;
    }
}
