/*
 * Binds the laundry statistics layout: a title text above a NoScrollListView, both inside a
 * ScrollView root. mapBindings fills a three-slot array from the id table with the root in slot 0,
 * and the constructor casts the slots into fields. No variables are declared, so the binding only
 * tracks one dirty bit that invalidateAll sets and executeBindings clears. bind checks the root's
 * layout tag before constructing.
 */
package com.lorlator.runner.binding;

import android.view.View;

import com.lorlator.runner.R;

public class StaticLaundryBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 1 is the title text and slot 2 the list; slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.tv, 1);
        sViewsWithIds.put(R.id.count_list, 2);
    }
    // views
    public final com.lorlator.runner.widget.NoScrollListView countList;
    private final android.widget.ScrollView scrollRoot;
    public final android.widget.TextView titleText;

    public StaticLaundryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root and the two listed ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.countList = (com.lorlator.runner.widget.NoScrollListView) bindings[2];
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding.
        this.scrollRoot.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag replaces the all-ones starting value.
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
        // Every variable id is refused because the layout declares none.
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
        synchronized(this) {
            // Taking and zeroing the flags under the lock ends the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static StaticLaundryBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag throws.
        if (!"layout/frg_static_laundry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StaticLaundryBinding(bindingComponent, view);
    }
}
