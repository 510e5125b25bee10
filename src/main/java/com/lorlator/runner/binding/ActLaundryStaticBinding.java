/*
 * Holds the statistics screen's views for its activity to use directly, with no variables to bind.
 * The constructor maps six slots: slot 0 is the root, whose tag it clears, and slots 1 to 5 are
 * the views listed in sViewsWithIds. The dirty flag only tracks whether a rebind is pending, and
 * executeBindings clears it without touching any view.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.widget.PagerSlidingTabStrip;
import com.lorlator.runner.widget.SwitchViewPager;

/**
 * Binding of act_laundry_static (LaundryStatisticsActivity): the service tabs over their pager
 * (wash, iron, premium wash), the tips of the iron and premium-wash services and the confirm
 * button. No variables.
 */
public class ActLaundryStaticBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final PagerSlidingTabStrip tabStrip;
    public final SwitchViewPager viewPager;
    public final TextView tvTipIron;
    public final TextView tvTipExquisite;
    public final TextView tvConfirmAmount;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is the index in the bindings array that the constructor casts from. Changing
        // a number means changing the matching cast and the count passed to mapBindings.
        sViewsWithIds.put(R.id.tab_strip, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.tv_tip_iron, 3);
        sViewsWithIds.put(R.id.tv_tip_exquisite, 4);
        sViewsWithIds.put(R.id.tv_confirm_amount, 5);
    }

    public ActLaundryStaticBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 6 must be one more than the highest slot in sViewsWithIds, because slot 0 is
        // the root.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabStrip = (PagerSlidingTabStrip) bindings[1];
        // Slots 1 to 5 keep their tags because they are found by id; only the root's tag is
        // cleared.
        this.viewPager = (SwitchViewPager) bindings[2];
        this.tvTipIron = (TextView) bindings[3];
        this.tvTipExquisite = (TextView) bindings[4];
        this.tvConfirmAmount = (TextView) bindings[5];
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

    public static ActLaundryStaticBinding bind(View view, DataBindingComponent component) {
        // A view whose tag is not exactly this layout's tag, null included, makes bind throw
        // instead of returning a binding.
        if (!"layout/act_laundry_static_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActLaundryStaticBinding(component, view);
    }
}
