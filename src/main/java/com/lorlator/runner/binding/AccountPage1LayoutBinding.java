/*
 * Holds typed references to a pull-to-refresh list and a next button inside a LinearLayout root,
 * found by view id when the binding is built. No variables or observed fields exist, so
 * setVariable and onFieldChange report nothing handled, and executeBindings only clears the dirty
 * flags.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorlator.runner.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AccountPage1LayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so the ids
     * start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button nextButton;
    public final PullToRefreshListView listView;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.account_page2_next, 1);
        sViewsWithIds.put(R.id.list, 2);
    }

    public AccountPage1LayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Array size 3 covers the root plus the two id-mapped views; a mapped slot of 3 or above
        // would need a larger size.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.nextButton = (Button) bindings[1];
        this.listView = (PullToRefreshListView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the binding machinery used to find the root, leaving the view's tag free.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static AccountPage1LayoutBinding bindView(View view, DataBindingComponent bindingComponent) {
        // Throws when the root's tag differs from this layout's, including when it is null.
        if (!"layout/account_page_1_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccountPage1LayoutBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit here; it just records that one binding pass is due.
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
            // The snapshot is taken for the usual lock-and-clear step, but no view here depends on
            // data.
            mDirtyFlags = 0;
        }
    }
}
