/*
 * Wires the settings screen's rows and logout button to one click listener supplied by the caller.
 * setOnClickListener stores the listener, sets bit 1 and requests a rebind, and invalidateAll sets
 * bit 2. On either bit, executeBindings puts one shared wrapper, or null, on all eight clickable
 * views. One listener therefore receives clicks from all eight, and each call passes the clicked
 * view.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;

import com.lorlator.runner.R;
import com.lorlator.runner.widget.SettingItemView;

public class SettingLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views mapped by id only: the online switch at slot 9 and the API host button at slot 10.
     * This binding gives neither of them a listener.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final SettingItemView accountItem;
    public final Button apiHostButton;
    public final CheckBox onlineSwitch;
    public final SettingItemView clearCacheItem;
    public final SettingItemView feedbackItem;
    public final SettingItemView helpItem;
    public final SettingItemView versionItem;
    public final Button logoutButton;
    public final SettingItemView updateItem;
    public final SettingItemView aboutItem;
    private OnClickListenerImpl clickListenerImpl;
    private long dirtyFlags;
    private View.OnClickListener clickListener;
    private final ScrollView scrollView;

    static {
        sViewsWithIds.put(R.id.cbOnlineSwitch, 9);
        sViewsWithIds.put(R.id.btn_set_api_host, 10);
    }

    public SettingLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // No observed-field slots, so nothing in this layout is watched for changes.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Eleven slots: the ScrollView root at 0, the eight clickable views at 1 to 8, and the two
        // id-only views at 9 and 10.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.accountItem = (SettingItemView) bindings[5];
        this.accountItem.setTag(null);
        this.apiHostButton = (Button) bindings[10];
        // Both views are mapped by id only, so their tags are left as they are.
        this.onlineSwitch = (CheckBox) bindings[9];
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.clearCacheItem = (SettingItemView) bindings[6];
        this.clearCacheItem.setTag(null);
        this.feedbackItem = (SettingItemView) bindings[2];
        this.feedbackItem.setTag(null);
        this.helpItem = (SettingItemView) bindings[4];
        this.helpItem.setTag(null);
        this.versionItem = (SettingItemView) bindings[3];
        this.versionItem.setTag(null);
        this.logoutButton = (Button) bindings[8];
        this.logoutButton.setTag(null);
        this.updateItem = (SettingItemView) bindings[1];
        this.updateItem.setTag(null);
        this.aboutItem = (SettingItemView) bindings[7];
        this.aboutItem.setTag(null);
        this.setRootTag(root);
        // Replaces the initial -1 with the full-refresh bit 2. The first pass then sets null
        // listeners, because none has been given yet.
        this.invalidateAll();
    }

    public static SettingLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/setting_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingLayoutBinding(bindingComponent, view);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        OnClickListenerImpl clickListenerValue = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        View.OnClickListener onClickListener = this.clickListener;
        // The wrapper is created once and pointed at each new listener; a null listener leaves
        // clickListenerValue null.
        if ((dirtyFlags & 0x3L) != 0L && onClickListener != null) {
            if (this.clickListenerImpl == null) {
                this.clickListenerImpl = new OnClickListenerImpl();
            }
            clickListenerValue = this.clickListenerImpl.setListener(onClickListener);
        }
        // Example: after setOnClickListener(null), bit 1 is set and each of the eight views gets
        // null, which drops its earlier listener.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.accountItem.setOnClickListener(clickListenerValue);
            this.clearCacheItem.setOnClickListener(clickListenerValue);
            this.feedbackItem.setOnClickListener(clickListenerValue);
            this.helpItem.setOnClickListener(clickListenerValue);
            this.versionItem.setOnClickListener(clickListenerValue);
            this.logoutButton.setOnClickListener(clickListenerValue);
            this.updateItem.setOnClickListener(clickListenerValue);
            this.aboutItem.setOnClickListener(clickListenerValue);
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
            case 10:
                this.setOnClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Forwards each click to the current listener. setListener returns null for a null listener,
     * so no wrapper is attached in that case.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        public OnClickListenerImpl setListener(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
