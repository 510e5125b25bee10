/*
 * Holds the views of an offline overlay: the root frame, and a switch-online button found by its
 * resource id so callers can attach behaviour to it. It has no variables and no bound expressions.
 * executeBindings only clears the dirty flags, setVariable rejects every id, and
 * hasPendingBindings reports true only between invalidateAll and the next pass.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lorlator.runner.R;

public class LayoutOfflineBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The button is found by id and placed in slot 1; the root frame takes slot 0.
        viewsWithIds.put(R.id.btnSwitchOnline, 1);
    }

    public final Button switchOnlineButton;
    private final FrameLayout container;

    private long dirtyFlags = -1;

    public LayoutOfflineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots in all: the root frame and the button.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.switchOnlineButton = (Button) bindings[1];
        this.container = (FrameLayout) bindings[0];
        // Only the root had a binding tag to clear; the button was located by id.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LayoutOfflineBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root with any other tag, or none, throws.
        if (!"layout/layout_offline_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutOfflineBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Nothing is bound, so the pass consists of clearing the flags, which makes
        // hasPendingBindings false again.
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
                // Sets the single bit, so a rebind is requested and hasPendingBindings turns true
                // until the next pass.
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
        // There are no variables, so every id is rejected.
        boolean variableSet = false;
        return variableSet;
    }
}
