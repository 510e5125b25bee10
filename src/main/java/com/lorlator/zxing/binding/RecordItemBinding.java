/*
 * Binds one scan-record row, a FrameLayout root with time, count and order-number texts, all
 * filled from a single QrScanRecord. setScanRecord sets bit 1 and invalidateAll sets bit 2. Under
 * mask 3, executeBindings reads time, index and order number from the record and writes formatted
 * strings to the three texts. setVariable routes id 55 to setScanRecord.
 */
package com.lorlator.zxing.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.d.DateUtils;
import com.lorlator.runner.applib.entity.QrScanRecord;

public class RecordItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout rootLayout;
    private final TextView timeText;
    private final TextView countText;
    private final TextView orderNumberText;
    private QrScanRecord scanRecord;
    /**
     * Bit 1 means a new record and bit 2 means a full refresh; the initial -1 is replaced by
     * invalidateAll.
     */
    private long dirtyFlags = -1;

    public RecordItemBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 0);
        // Four slots: the root and the three TextViews.
        Object[] arr = ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds);
        rootLayout = (FrameLayout) arr[0];
        rootLayout.setTag(null);
        timeText = (TextView) arr[1];
        timeText.setTag(null);
        countText = (TextView) arr[2];
        countText.setTag(null);
        orderNumberText = (TextView) arr[3];
        orderNumberText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static RecordItemBinding bind(View view, android.databinding.DataBindingComponent component) {
        if (!"layout/item_scan_receive_record_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

        return new RecordItemBinding(component, view);
    }

    public void setScanRecord(QrScanRecord scanRecord) {
        this.scanRecord = scanRecord;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String formatCountText = null;
        String formatOn = null;
        String record = null;
        // These defaults apply when the record is null: time 0, count 0 and a null order number.
        int count = 0;
        long time = 0;
        QrScanRecord scanRecord = this.scanRecord;
        // Example: on the first bind with no record the flags are 2, and 2 & 3 = 2, so time 0 goes
        // to DateUtils.formatDateTime, the count text is formatted with 0 and the order text with
        // null.
        if ((dirtyFlags & 3L) != 0) {
            if (scanRecord != null) {
                time = scanRecord.getTime();
                // The count text shows the record's index.
                count = scanRecord.getIndex();
                formatOn = scanRecord.getOrderNo();
            }
            record = DateUtils.formatDateTime(time);
            formatCountText = String.format(this.countText.getResources().getString(R.string.zxing_comm_number_format), count);
            // formatOn first holds the raw order number and is then replaced by the formatted
            // string.
            formatOn = String.format(this.orderNumberText.getResources().getString(R.string.zxing_format_order_number), formatOn);
        }
        // All three texts are written together under the same mask 3, so they always come from one
        // record.
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, record);
            TextViewBindingAdapter.setText(this.countText, formatCountText);
            TextViewBindingAdapter.setText(this.orderNumberText, formatOn);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside mask 3, so a full refresh rewrites all three texts.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int _internal_index, Object object, int _internal_fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean b = true;
        switch (variableId) {
            case 55:
                setScanRecord((QrScanRecord) variable);
                break;
            default:
                b = false;
        }
        return b;
    }
}
