/*
 * Binds a layout whose root is a ViewFlipper holding two included page layouts, and exposes the
 * flipper and each page's binding. The constructor maps the view tree into a three-slot array,
 * with the root in slot 0 and the pages in slots 1 and 2. It then registers both pages as
 * contained bindings and marks everything dirty. invalidateAll and hasPendingBindings also act on
 * both page bindings. executeBindings only clears this object's flags before running the pages'
 * pending bindings, because this layout declares no variables of its own.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import com.lorlator.runner.R;

public class AccountLayoutBinding extends ViewDataBinding {
    /**
     * The size 3 matches the bindings array length; the include table below places the two page
     * layouts inside the root at index 0, in slots 1 and 2.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"account_page_1_layout", "account_page_2_layout"},
                new int[]{1, 2},
                new int[]{R.layout.account_page_1_layout, R.layout.account_page_2_layout});
        sViewsWithIds = null;
    }

    public final ViewFlipper viewFlipper;
    public final AccountPage1LayoutBinding accountPage1;
    public final AccountPage2LayoutBinding accountPage2;
    /**
     * Starts at -1 so every bit reads dirty until invalidateAll in the constructor replaces it;
     * 0x1 marks page 1, 0x2 page 2 and 0x4 a full invalidation.
     */
    private long mDirtyFlags = -1;

    public AccountLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of local observable slots; slots 0 and 1 are the two page bindings,
        // dispatched in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.viewFlipper = (ViewFlipper) bindings[0];
        this.viewFlipper.setTag(null);
        this.accountPage1 = (AccountPage1LayoutBinding) bindings[1];
        setContainedBinding(accountPage1);
        this.accountPage2 = (AccountPage2LayoutBinding) bindings[2];
        setContainedBinding(accountPage2);
        setRootTag(root);
        invalidateAll();
    }

    public static AccountLayoutBinding bindView(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's root tag, so no binding is built over the
        // wrong view tree; a null tag also fails this check and throws.
        if (!"layout/account_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccountLayoutBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because a full rebind covers any page bits already set.
            mDirtyFlags = 0x4L;
        }
        accountPage1.invalidateAll();
        accountPage2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either page also counts, since this binding's executeBindings is what
        // runs theirs.
        if (accountPage1.hasPendingBindings()) {
            return true;
        }
        if (accountPage2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onAccountPage1Changed((AccountPage1LayoutBinding) object, fieldId);
            case 1:
                return onAccountPage2Changed((AccountPage2LayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onAccountPage1Changed(AccountPage1LayoutBinding AccountPage1, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized (this) {
                    // Example: a page 1 change with fieldId 0 moves the flags from 0 to 0x1, so
                    // hasPendingBindings returns true until the next executeBindings.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onAccountPage2Changed(AccountPage2LayoutBinding AccountPage2, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Loading includes
        executeBindingsOn(accountPage1);
        executeBindingsOn(accountPage2);
    }
}
