/*
 * Binds a row made of a FrameLayout container and a remark LinearLayout. It accepts a LabelData
 * through setVariable but writes nothing to the views, so executeBindings only swaps out and
 * clears the dirty flags. One observable slot is reserved, and a change reported for slot 0 with
 * field id 0 sets bit 0x1. bind checks the root's layout tag first.
 */
package com.lorlator.runner.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.LabelData;

public class OrderReceiveItemLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The remark layout at slot 1 is found by id and the root container at slot 0 by its tag,
        // so only the container's tag is cleared.
        sViewsWithIds.put(R.id.gm_order_remark_lay, 1);
    }

    public final LinearLayout remarkLayout;
    public final FrameLayout container;
    private LabelData labelData;
    private long dirtyFlags = -1;

    public OrderReceiveItemLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.remarkLayout = (LinearLayout) bindings[1];
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full refresh; bit 0x1 is left for whole-object field changes.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 37 is the only id accepted; other ids return false.
            case 37:
                setLabelData((LabelData) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setLabelData(LabelData labelData) {
        // This only stores the reference: no dirty bit is set and no rebind is requested.
        this.labelData = labelData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return updateDirtyFlags((LabelData) object, fieldId);
        }
        return false;
    }

    private boolean updateDirtyFlags(LabelData labelData, int fieldId) {
        // field id 0 means every property of the bean changed
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any specific field id returns false, so only a whole-object change (id 0) dirties the
        // binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock makes hasPendingBindings return false after a pass.
        // The copied value is not used further.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static OrderReceiveItemLayoutBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's exact tag string; otherwise a RuntimeException reports
        // the tag it found.
        if (!"layout/order_rceive_item_layout_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new OrderReceiveItemLayoutBinding(bindingComponent, root);
    }
}
