/*
 * Gives the district list layout a binding with two view references, the root and the list found
 * by id lv_content_area, and no variables or observed fields. The first rebind pass only clears
 * the dirty flags; the list's content comes from whoever holds the binding.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorlator.runner.R;

/**
 * Binding of area_layout, the district list included by layout_static_my_task. It binds nothing;
 * the host fills listDistrict (id lv_content_area) with its own adapter.
 */
public class AreaLayoutBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    public final LinearLayout rootLayout;
    public final ListView listDistrict;

    static {
        sViewsWithIds.put(R.id.lv_content_area, 1);
    }

    public AreaLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields: nothing is observed.
        super(bindingComponent, root, 0);
        // Two slots: the root found by binding tag at 0 and the list found by id at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listDistrict = (ListView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static AreaLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/area_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AreaLayoutBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit records that the first pass is still pending.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to update; clearing the flags is what makes hasPendingBindings return
        // false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
