/*
 * Binds a scroll view wrapping a list and pushes a RecordInsureAdapter into the list during the
 * binding pass. setAdapter records bit 1 and requests a rebind, and invalidateAll sets bit 2.
 * executeBindings hands the current adapter to the list when either bit is set.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.lorlator.runner.adapter.RecordInsureAdapter;
import com.lorlator.runner.widget.NoScrollListView;

public class FrgInsuranceRecordBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means a new adapter and bit 2 means full invalidation.
     */
    private long mDirtyFlags;
    private RecordInsureAdapter adapter;
    public final NoScrollListView recordList;

    private final ScrollView scrollView;

    public FrgInsuranceRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Both views are found by their binding tags, since there are no ids or includes.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recordList = (NoScrollListView)bindings[1];
        this.recordList.setTag(null);
        this.scrollView = (ScrollView)bindings[0];
        this.scrollView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    protected void executeBindings() {
        long temp;
        synchronized(this) {
            temp = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read after the flags are cleared. A setAdapter that lands after the snapshot sets bit 1
        // again and schedules another pass.
        RecordInsureAdapter adapter = this.adapter;
        // Mask 3 covers both bits. After construction the flags are 2, and 2 & 3 = 2, so the list
        // gets the adapter even while it is still null. After setAdapter the flags are 1, and 1 &
        // 3 = 1.
        if((temp & 3L) != 0L) {
            this.recordList.setAdapter(adapter);
        }

    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        switch(variableId) {
            // Variable id 2 is routed to setAdapter. A value of another type fails the cast.
            case 2:
                this.setAdapter((RecordInsureAdapter)variable);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    public RecordInsureAdapter getAdapter() {
        return this.adapter;
    }

    public void setAdapter(RecordInsureAdapter adapter) {
        // The field is written before the bit is set, so the pass triggered below reads the new
        // adapter.
        this.adapter = adapter;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        // Tells property listeners about id 2, the same id setVariable accepts, and then asks for
        // a rebind.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    public static FrgInsuranceRecordBinding bind(View view, DataBindingComponent component) {
        // A mismatched or null tag throws instead of binding.
        if("layout/frg_insurance_record_0".equals(view.getTag())) {
            return new FrgInsuranceRecordBinding(component, view);
        }

        throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

}
