/*
 * Data binding for window_addr_prefix_pickup with no variables. The constructor maps the layout's
 * views into a four-slot array and exposes them as final fields: slot 0 is the root LinearLayout,
 * and slots 1 to 3 are the cancel text, the confirm text and the wheel picker. The dirty flag only
 * records whether a rebind is pending, and executeBindings clears it without touching any view.
 */
package com.lorlator.runner.widget.popup;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.widget.wheel_picker.WheelAreaPicker;

public class AddrPickupBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the array that mapBindings returns.
        sViewsWithIds.put(R.id.btn_cancel, 1);
        sViewsWithIds.put(R.id.btn_confirm, 2);
        sViewsWithIds.put(R.id.wv_province_picker, 3);
    }

    private final LinearLayout mboundView0;
    public final TextView cancelButton;
    public final TextView confirmButton;
    public final WheelAreaPicker provincePicker;
    private long mDirtyFlags = -1L;

    public AddrPickupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds);
        this.cancelButton = (TextView) bindings[1];
        this.confirmButton = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root view once it has been matched.
        this.mboundView0.setTag(null);
        this.provincePicker = (WheelAreaPicker) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static AddrPickupBinding inflate(View view,
                                                  DataBindingComponent bindingComponent) {
        // Wraps an already inflated view; any view whose tag is not exactly this layout marker is
        // rejected with a RuntimeException.
        if (!"layout/window_addr_prefix_pickup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddrPickupBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset under the same lock as invalidateAll, so a rebind requested at the same
        // moment is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Accepts no variables, so every call returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
