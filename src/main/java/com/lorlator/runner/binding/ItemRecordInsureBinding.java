/*
 * Binds one insurance record to a list row. setRecord, or setVariable with id 56, stores the bean,
 * sets a dirty bit and schedules a rebind. executeBindings later copies the bean's time string and
 * record number into two text views. The dirtyFlags word, read and written under
 * synchronized(this), is the state shared by the setter, invalidateAll, hasPendingBindings and
 * executeBindings. The indicator image is only looked up and exposed; no value is bound to it.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.RecordInsuranceBean;

public class ItemRecordInsureBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Views found by resource id rather than by binding tag, mapped to their slot in the bindings
     * array, so imgIndicator lands in slot 3.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.imgIndicator, 3);
    }

    public final TextView recordNoText;
    public final ImageView indicatorImage;
    private RecordInsuranceBean record;
    private final LinearLayout container;
    public final TextView timeText;

    /**
     * Bit 0x1 marks a newly set record and bit 0x2 a full invalidation. The initial -1 is replaced
     * by the constructor's call to invalidateAll.
     */
    private long dirtyFlags = -1;

    public ItemRecordInsureBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root container, 1 the time text, 2 the record number text and 3 the
        // indicator found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.recordNoText = (TextView) bindings[2];
        // Clears the tag that mapBindings matched on, so it does not stay on the view after
        // lookup.
        this.recordNoText.setTag(null);
        this.indicatorImage = (ImageView) bindings[3];
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.timeText = (TextView) bindings[1];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemRecordInsureBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other tag, null included,
        // throws.
        if (!"layout/item_record_insure_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRecordInsureBinding(bindingComponent, view);
    }

    public void setRecord(RecordInsuranceBean record) {
        this.record = record;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits in one locked step. A setRecord that arrives during
        // the pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final RecordInsuranceBean record = this.record;
        java.lang.String recordTimeStrAndRecordNoString = null;
        java.lang.String recordRecordNo = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null record both strings stay null, so both text views are cleared.
                if (record != null) {
                    // read record.timeStr
                    recordTimeStrAndRecordNoString = record.getTimeStr();
                    // read record.recordNo
                    recordRecordNo = record.getRecordNo();
                }
        }
        // Example: after setRecord only 0x1 is set, and 0x1 & 0x3 is nonzero, so both texts are
        // rewritten. After invalidateAll, 0x2 passes the same test.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.recordNoText, recordRecordNo);
            TextViewBindingAdapter.setText(this.timeText, recordTimeStrAndRecordNoString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending 0x1. That is harmless, because 0x2
                // alone still selects every binding.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 56:
                setRecord((RecordInsuranceBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
}
