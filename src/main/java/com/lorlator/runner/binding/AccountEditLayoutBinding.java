/*
 * Binds the account edit layout to typed fields so callers can reach its two labels, two text
 * inputs and submit button directly. The static table gives each view id a slot in the array that
 * mapBindings fills from the inflated tree, and the constructor casts those slots into final
 * fields. The layout declares no variables, so the dirty-flag methods only track one pending
 * invalidate bit, which executeBindings clears. Instances come from bind, which rejects any root
 * whose tag is not this layout's tag.
 */
package com.lorlator.runner.binding;

import android.view.View;

import com.lorlator.runner.R;

public class AccountEditLayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 are the ids listed below; slot 0 is the root, which is why mapBindings is asked
     * for 6 entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.account_str, 1);
        sViewsWithIds.put(R.id.accountNo, 2);
        sViewsWithIds.put(R.id.account_name_str, 3);
        sViewsWithIds.put(R.id.account_name, 4);
        sViewsWithIds.put(R.id.account_submit, 5);
    }
    // views
    public final android.widget.EditText accountNameInput;
    public final android.widget.TextView accountNameLabel;
    public final android.widget.EditText accountNoInput;
    public final android.widget.TextView accountNoLabel;
    public final android.widget.Button submitButton;
    private final android.widget.LinearLayout rootLayout;

    public AccountEditLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument 0 means this binding observes no local fields.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.accountNameInput = (android.widget.EditText) bindings[4];
        this.accountNameLabel = (android.widget.TextView) bindings[3];
        this.accountNoInput = (android.widget.EditText) bindings[2];
        this.accountNoLabel = (android.widget.TextView) bindings[1];
        this.submitButton = (android.widget.Button) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, then setRootTag attaches this binding to the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the single invalidate bit set, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough because 0x1 is the only flag this
                // binding uses; it replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so callers always get false back.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock is what makes hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static AccountEditLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or any other layout's tag fails the equals test and throws RuntimeException.
        if (!"layout/account_edit_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccountEditLayoutBinding(bindingComponent, view);
    }
}
