/*
 * Binds one account row: an AccountBean supplies the account, account name and id, which are
 * written into four text views, with the id formatted through a string resource. Setting the bean
 * or calling invalidateAll sets bits in dirtyFlags and requests a rebind. The binding framework
 * later calls executeBindings, which takes and clears the flags under the lock and pushes values
 * to the views. The constructor runs mapBindings before reading any view, and it ends with
 * invalidateAll so the first pass writes every view. bind checks the root's layout tag before
 * constructing.
 */
package com.lorlator.runner.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.AccountBean;

public class AccountItemLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only slots 5 and 6 are found by resource id; slots 0–4 come from layout tags, which is
        // why only those views get setTag(null) in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.right_one, 5);
        sViewsWithIds.put(R.id.icon, 6);
    }

    public final TextView accountText;
    public final RelativeLayout itemLayout;
    public final TextView accountNameText;
    public final TextView accountLabel;
    public final LinearLayout iconLayout;
    public final TextView numberText;
    public final LinearLayout rightLayout;
    private AccountBean accountBean;
    /**
     * Starts at -1, so every bit is set and hasPendingBindings reports true until the
     * constructor's invalidateAll replaces the value with 0x2.
     */
    private long dirtyFlags = -1;

    public AccountItemLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // An array length of 7 covers slot indices 0–6, with the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.accountText = (TextView) bindings[3];
        this.accountText.setTag(null);
        this.itemLayout = (RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.accountNameText = (TextView) bindings[2];
        this.accountNameText.setTag(null);
        this.accountLabel = (TextView) bindings[4];
        this.accountLabel.setTag(null);
        this.iconLayout = (LinearLayout) bindings[6];
        this.numberText = (TextView) bindings[1];
        this.numberText.setTag(null);
        this.rightLayout = (LinearLayout) bindings[5];
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views show the
        // current bean, which may still be null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit. executeBindings tests 0x3, so either this bit or the
            // bean bit 0x1 rewrites all four texts.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, whether from the bean or a full invalidation, means executeBindings
            // still has work to do.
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
            // Variable id 1 is the only id this layout accepts. Any other id returns false so the
            // caller knows the value was not consumed, and a value of the wrong type fails the
            // cast.
            case 1:
                setAccountBean((AccountBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setAccountBean(AccountBean accountBean) {
        this.accountBean = accountBean;
        synchronized (this) {
            // Bit 0x1 records the bean change. It is set before requestRebind so the scheduled
            // pass sees it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (0 was passed to super), so no field change ever
        // dirties this binding.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so a setter running during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        long accountBeanLong = 0;
        java.lang.String accountBeanAccount = null;
        java.lang.String accountBeanAccountName = null;
        java.lang.String stringFormatResourcesGetStringCommNumberFormatAndroidStringNumber = null;
        com.lorlator.runner.bean.AccountBean accountBean = this.accountBean;
        android.content.res.Resources numberTextResources = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null bean the id stays 0 and both strings stay null, so the number text still
            // shows the format applied to 0.
            if (accountBean != null) {
                // read accountBean.id
                accountBeanLong = accountBean.getId();
                // read accountBean.account
                accountBeanAccount = accountBean.getAccount();
                // read accountBean.accountName
                accountBeanAccountName = accountBean.getAccountName();
            }
            // read @string/comm_number_format
            numberTextResources = numberText.getResources();
            // For example, with an id of 42 the resource format string is filled with the long 42.
            // The format must accept a long argument, or String.format throws.
            stringFormatResourcesGetStringCommNumberFormatAndroidStringNumber = String.format(numberTextResources.getString(R.string.comm_number_format), accountBeanLong);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.accountText, accountBeanAccount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.accountNameText, accountBeanAccountName);
            // accountLabel shows the same account string as accountText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.accountLabel, accountBeanAccount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, stringFormatResourcesGetStringCommNumberFormatAndroidStringNumber);
        }
    }

    public static AccountItemLayoutBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view inflated from any other layout fails here
        // with a RuntimeException that names the tag it found.
        if (!"layout/account_item_layout_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new AccountItemLayoutBinding(bindingComponent, root);
    }
}
