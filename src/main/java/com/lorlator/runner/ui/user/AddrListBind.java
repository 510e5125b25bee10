/*
 * Hand-written data binding for the address list layout that exposes the list view and the add-one
 * row as public fields. The static bind and inflate overloads fall back to the default binding
 * component; bind accepts only a view carrying this layout's tag and throws otherwise. The layout
 * declares no variables or observables, so executeBindings only clears the dirty flag and
 * setVariable and onFieldChange always return false.
 */
package com.lorlator.runner.ui.user;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lorlator.runner.R;
import com.lorlator.runner.widget.NoScrollListView;

/**
 * 地址列表 栏目的Binding类
 */
public class AddrListBind extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array returned by mapBindings; slot 0 is the root, so the list
     * is slot 1 and the add row is slot 2.
     */
    private static final SparseIntArray sViewsWithIds;
    public final NoScrollListView lvAddrList;
    public final LinearLayout viewAddOne;
    private final ScrollView mboundView0;
    /**
     * Starts at -1 (all bits set); the constructor's invalidateAll sets it to 1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        AddrListBind.sViewsWithIds.put(R.id.lv_addr_list, 1);
        AddrListBind.sViewsWithIds.put(R.id.view_add_one, 2);
    }

    public AddrListBind(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // 3 is the total slot count: the root plus the two id-mapped views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, AddrListBind.sIncludes, AddrListBind.sViewsWithIds);
        this.lvAddrList = (NoScrollListView) bindings[1];
        this.mboundView0 = (ScrollView) bindings[0];
        // The root's layout tag is cleared once matched, and setRootTag then associates this
        // binding with the root view.
        this.mboundView0.setTag((Object) null);
        this.viewAddOne = (LinearLayout) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static AddrListBind bind(final View view) {
        return AddrListBind.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AddrListBind bind(final View view, final DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one with no tag, fails this check and causes a
        // RuntimeException.
        if ("layout/activity_my_address_list_0".equals(view.getTag())) {
            return new AddrListBind(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static AddrListBind inflate(final LayoutInflater inflater) {
        return AddrListBind.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AddrListBind inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflating with no parent means the root's layout params are not applied.
        return bind(inflater.inflate(R.layout.activity_my_address_list, null, false), bindingComponent);
    }

    public static AddrListBind inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return AddrListBind.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AddrListBind inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // This overload lets the inflater use the parent's layout params and optionally attach to
        // it; the result is cast to this class.
        return (AddrListBind) DataBindingUtil.inflate(inflater, R.layout.activity_my_address_list, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        // With no bound expressions, running the bindings only clears the pending flags under the
        // lock.
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction, or after invalidateAll, until the next
            // executeBindings run.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings so the cleared state is reached asynchronously rather than
        // immediately.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The super constructor registered zero observable fields, so no field change needs a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Returning false reports that no variable id is accepted, since the layout declares none.
        return false;
    }
}
