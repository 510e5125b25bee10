/*
 * Gives typed access to the views of a wallet page: three text labels, an amount label, an amount
 * input and a submit button, all located by id under a LinearLayout root. The id table fixes each
 * view's slot, and the constructor casts each slot to its widget type. Nothing is bound from data,
 * so the remaining methods only set, test or clear a single dirty bit.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlator.runner.R;

public class AccountPage2LayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 come from these ids; slot 0 is reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button submitButton;
    public final EditText amountEdit;
    public final TextView amountStrText;
    private final LinearLayout rootLayout;
    public final TextView walletMoneyText;
    public final TextView walletMoneyTailText;
    public final TextView walletMyAmountText;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.wallet_money, 1);
        sViewsWithIds.put(R.id.wallet_money_tail, 2);
        sViewsWithIds.put(R.id.wallet_my_amount, 3);
        sViewsWithIds.put(R.id.ammount_str, 4);
        sViewsWithIds.put(R.id.ammountApply, 5);
        sViewsWithIds.put(R.id.account_submit, 6);
    }

    public AccountPage2LayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 7 is one more than the highest mapped slot, 6; a cast below throws
        // ClassCastException if a view with a mapped id has another widget type in the layout.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // The fields are assigned in a different order from their slots; only the slot number
        // decides which view each one gets.
        this.submitButton = (Button) bindings[6];
        this.amountEdit = (EditText) bindings[5];
        this.amountStrText = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the lookup tag on the root; the id-mapped children keep theirs untouched.
        this.rootLayout.setTag(null);
        this.walletMoneyText = (TextView) bindings[1];
        this.walletMoneyTailText = (TextView) bindings[2];
        this.walletMyAmountText = (TextView) bindings[3];
        setRootTag(root);
        // Runs last, so the first scheduled pass sees every final field already assigned.
        invalidateAll();
    }

    public static AccountPage2LayoutBinding bindView(View view, DataBindingComponent bindingComponent) {
        // Same root-tag check as the other bindings, using this layout's tag; a mismatch or null
        // tag throws.
        if (!"layout/account_page_2_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccountPage2LayoutBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags makes hasPendingBindings return false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
}
