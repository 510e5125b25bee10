/*
 * Binds one district card to a RegionBean, showing its name and its today and total counts.
 * setRegion stores the region, sets bit 1 and requests a rebind, and invalidateAll sets bit 2. On
 * either bit, executeBindings reads the region once and rewrites all three text views.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.RegionBean;

public class StaticBranchDistrictBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView todayCountText;
    public final TextView totalCountText;
    public final TextView nameText;
    public final CardView cardView;
    private long dirtyFlags;
    private RegionBean region;

    public StaticBranchDistrictBinding(DataBindingComponent bindingComponent, View root) {
        // No observed fields, so changes inside the RegionBean appear only after setRegion or
        // invalidateAll runs again.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Four slots: the card root at 0, the name at 1, the total count at 2 and today's count at
        // 3.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.todayCountText = (TextView) bindings[3];
        this.todayCountText.setTag(null);
        this.totalCountText = (TextView) bindings[2];
        this.totalCountText.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static StaticBranchDistrictBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/static_branch_district_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StaticBranchDistrictBinding(bindingComponent, view);
    }

    public void setRegion(RegionBean region) {
        this.region = region;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Uses variable id 19, the same id that setVariable routes here.
        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String regionName = null;
        String strTodayCount = null;
        String strTotalCount = null;
        long regionTodayCount = 0;
        long regionTotalCount = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RegionBean region = this.region;
        // Mask 3 is the region bit or a full refresh.
        if ((dirtyFlags & 0x3L) != 0L) {

            // A null region leaves both counts at 0 and the name null. The count views then still
            // show comm_number_format applied to 0, while the name is cleared.
            if (region != null) {
                regionTodayCount = region.getTodayCount();
                regionTotalCount = region.getTotalCount();
                regionName = region.getName();
            }

            // Each count is boxed as a Long and formatted with the same resource string, read
            // through that view's own resources.
            strTodayCount = String.format(this.todayCountText.getResources().getString(R.string.comm_number_format),
                new Object[]{Long.
                valueOf(regionTodayCount)});
            strTotalCount = String.format(this.totalCountText.getResources().getString(R.string.comm_number_format),
                new Object[]{Long.
                valueOf(regionTotalCount)});
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.todayCountText, strTodayCount);
            TextViewBindingAdapter.setText(this.totalCountText, strTotalCount);
            TextViewBindingAdapter.setText(this.nameText, regionName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Bit 2 forces a full rewrite, and there is no included layout to invalidate.
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 19:
                this.setRegion((RegionBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
}
