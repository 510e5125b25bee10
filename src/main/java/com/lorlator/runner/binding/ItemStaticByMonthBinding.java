/*
 * Shows a year and month from an order statistics bean as the text of a button. setOrderStatic, or
 * setVariable with id 41, stores the bean, sets bit 0x2 and schedules a rebind. executeBindings
 * then formats the bean's year and month through the year_month_format string. An
 * ObservableBoolean can also be stored through setEnabled or setVariable id 36. onFieldChange
 * routes changes on local field 0 to onBooleanChange, which sets bit 0x1. All dirty bits live in
 * dirtyFlags under synchronized(this).
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.OrderStaticByMonthBean;

public class ItemStaticByMonthBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    private ObservableBoolean enabled;
    private OrderStaticByMonthBean orderStatic;
    public final Button button;
    public final RelativeLayout container;

    /**
     * Bit 0x1 marks a changed boolean, 0x2 a new order bean and 0x4 a full invalidation.
     */
    private long dirtyFlags = -1;

    public ItemStaticByMonthBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observed-field slot, the one that onFieldChange handles as local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.button = (Button) bindings[1];
        this.button.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemStaticByMonthBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag, null included, causes a RuntimeException.
        if (!"layout/item_static_by_month_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemStaticByMonthBinding(bindingComponent, view);
    }

    public ObservableBoolean getEnabled() {
        return enabled;
    }

    public void setEnabled(ObservableBoolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Unlike setEnabled, this setter marks a dirty bit, notifies observers and requests a rebind.
     */
    public void setOrderStatic(OrderStaticByMonthBean orderStatic) {
        this.orderStatic = orderStatic;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared atomically, so changes made mid-pass set new bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final OrderStaticByMonthBean orderStatic = this.orderStatic;
        java.lang.String orderStaticYearAndOrderStaticMonthGetResourcesGetStringYearMonthFormatString = null;

        // Example: after setOrderStatic the flags are 0x2, and 0x2 & 0x6 is nonzero, so the text
        // is rebuilt. With only 0x1 set, the test fails and nothing is formatted.
        if ((dirtyFlags & 0x6L) != 0) {
                int orderStaticYear = 0;
                int orderStaticMonth = 0;

                if (orderStatic != null) {
                    // read orderStatic.year
                    orderStaticYear = orderStatic.getYear();
                    // read orderStatic.month
                    orderStaticMonth = orderStatic.getMonth();
                }
                // a missing bean is formatted as year 0, month 0
                orderStaticYearAndOrderStaticMonthGetResourcesGetStringYearMonthFormatString = java.lang.String.format(button.getResources().getString(R.string.year_month_format), orderStaticYear, orderStaticMonth);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.button, orderStaticYearAndOrderStaticMonthGetResourcesGetStringYearMonthFormatString);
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
                // 0x4 alone passes the 0x6 mask, so a full invalidation always reformats the
                // button text.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBooleanChange((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 36:
                setEnabled((ObservableBoolean) variable);
                break;
            case 41:
                setOrderStatic((OrderStaticByMonthBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Field id 0 reports a change of the boolean's value and sets bit 0x1. Other field ids are
     * reported as unhandled.
     */
    private boolean onBooleanChange(ObservableBoolean mboolean, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            default:
        }
        return false;
    }
}
