/*
 * Binds one district row to a RegionBean, whose name fills nameText, and to a BoolBindWrapper,
 * whose ObservableBoolean drives the checkbox. setRegion sets bit 2, setBoolWrapper sets bit 4,
 * the observed boolean sets bit 1 through onBoolChange, and invalidateAll sets bit 8.
 * executeBindings clears the bits and updates only the views whose inputs changed.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlator.runner.bean.BoolBindWrapper;
import com.lorlator.runner.bean.RegionBean;

public class SelectBranchDistrictBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final CheckBox checkBox;
    public final TextView nameText;
    public final RelativeLayout rootLayout;
    private long dirtyFlags;
    private BoolBindWrapper boolWrapper;
    private RegionBean region;

    public SelectBranchDistrictBinding(DataBindingComponent bindingComponent, View root) {
        // One observed-field slot, filled in executeBindings with the wrapper's current
        // ObservableBoolean.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        // Three slots: the root layout at 0, the name at 1 and the checkbox at 2.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.checkBox = (CheckBox) bindings[2];
        this.checkBox.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static SelectBranchDistrictBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/select_branch_district_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectBranchDistrictBinding(bindingComponent, view);
    }

    /**
     * Reached through onFieldChange when the observed boolean changes; only field id 0 sets bit 1
     * and returns true.
     */
    private boolean onBoolChange(ObservableBoolean boolBool, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Only the wrapper reference is stored here; the boolean inside it is registered on the next
     * executeBindings pass.
     */
    public void setBoolWrapper(BoolBindWrapper boolWrapper) {
        this.boolWrapper = boolWrapper;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(58);
        super.requestRebind();
    }

    public void setRegion(RegionBean region) {
        this.region = region;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String regionName = null;
        boolean checked = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RegionBean region = this.region;
        BoolBindWrapper boolWrapper = this.boolWrapper;
        ObservableBoolean boolBool = null;
        // Mask 0xa is the region bit or a full refresh; a null region leaves the name null.
        if ((dirtyFlags & 0xaL) != 0L) {

            if (region != null) {
                regionName = region.getName();
            }
        }
        // Mask 0xd covers the boolean, the wrapper and a full refresh.
        if ((dirtyFlags & 0xdL) != 0L) {

            if (boolWrapper != null) {
                boolBool = boolWrapper.bool;
            }
            // Re-registers slot 0 on every such pass to the boolean currently held by the wrapper,
            // so a replaced wrapper moves observation to its new boolean.
            this.updateRegistration(0, boolBool);

            if (boolBool != null) {
                // A null wrapper or null boolean leaves the box unchecked.
                checked = boolBool.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, regionName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no included layouts, only this binding's own bits count.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBoolChange((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 58:
                this.setBoolWrapper((BoolBindWrapper) variable);
                break;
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
