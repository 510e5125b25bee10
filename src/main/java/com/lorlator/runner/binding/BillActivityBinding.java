/*
 * Holds typed references to the views of a bill screen, namely service sections with their lists,
 * amount texts and two payment-channel rows with radio buttons, and binds no data. With no
 * variables and no observed fields, its dirty flag only tracks whether a pass is pending:
 * setVariable and onFieldChange always return false, and executeBindings just clears the flag.
 * Callers read and write the public view fields directly.
 */
package com.lorlator.runner.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.widget.NoScrollListView;

public class BillActivityBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final NoScrollListView listIron;
    public final NoScrollListView listJingxi;
    public final NoScrollListView listWash;
    public final TextView tvLabelPayText;
    public final TextView tvLabelScan;
    public final TextView tvLabelWx;
    public final LinearLayout llGoodsForm;
    public final LinearLayout llServiceIron;
    public final LinearLayout llServiceJingxi;
    public final LinearLayout llServiceWash;
    public final TextView maskPay;
    /**
     * Starts with all bits set; the constructor's invalidateAll sets it to 1 and the first
     * executeBindings clears it, after which hasPendingBindings returns false until invalidateAll
     * runs again.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rlRoot;
    public final LinearLayout payChannelBox;
    public final RelativeLayout payScanRq;
    public final RelativeLayout payWx;
    public final RadioButton rbPayScanRq;
    public final RadioButton rbPayWx;
    public final TextView tvAmountDiscount;
    public final TextView tvAmountNeedPay;
    public final TextView tvAmountTotal;
    public final TextView tvNameJingxi;
    public final TextView tvNameService;
    public final TextView tvPay;
    public final TextView tvTitle;

    static {
        // Every view here has an id but no expression; index 0 is kept for the root and the ids
        // take 1 to 23.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_goods_form, 1);
        sViewsWithIds.put(R.id.ll_service_wash, 2);
        // Some fields differ from their ids: tv at 3 becomes tvTitle and count_list_wash at 4
        // becomes listWash.
        sViewsWithIds.put(R.id.tv, 3);
        sViewsWithIds.put(R.id.count_list_wash, 4);
        sViewsWithIds.put(R.id.ll_service_iron, 5);
        sViewsWithIds.put(R.id.tv_name_service, 6);
        sViewsWithIds.put(R.id.count_list_iron, 7);
        sViewsWithIds.put(R.id.ll_service_jingxi, 8);
        sViewsWithIds.put(R.id.tv_name_jingxi, 9);
        sViewsWithIds.put(R.id.count_list_jingxi, 10);
        sViewsWithIds.put(R.id.tv_amount_total, 11);
        sViewsWithIds.put(R.id.tv_amount_discount, 12);
        sViewsWithIds.put(R.id.tv_amount_need_pay, 13);
        sViewsWithIds.put(R.id.label_pay_text, 14);
        sViewsWithIds.put(R.id.pay_channel_box, 15);
        sViewsWithIds.put(R.id.pay_scan_RQ, 16);
        sViewsWithIds.put(R.id.label_scan, 17);
        sViewsWithIds.put(R.id.rb_pay_scan_RQ, 18);
        sViewsWithIds.put(R.id.pay_wx, 19);
        sViewsWithIds.put(R.id.label_wx, 20);
        sViewsWithIds.put(R.id.rb_pay_wx, 21);
        sViewsWithIds.put(R.id.mask_pay, 22);
        sViewsWithIds.put(R.id.tv_pay, 23);
    }

    public BillActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, since nothing in this layout is bound to an observable.
        super(bindingComponent, root, 0);
        // 24 slots, the root plus the 23 id-mapped views; each cast below must match the index
        // given in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.listIron = (NoScrollListView) bindings[7];
        this.listJingxi = (NoScrollListView) bindings[10];
        this.listWash = (NoScrollListView) bindings[4];
        this.tvLabelPayText = (TextView) bindings[14];
        this.tvLabelScan = (TextView) bindings[17];
        this.tvLabelWx = (TextView) bindings[20];
        this.llGoodsForm = (LinearLayout) bindings[1];
        this.llServiceIron = (LinearLayout) bindings[5];
        this.llServiceJingxi = (LinearLayout) bindings[8];
        this.llServiceWash = (LinearLayout) bindings[2];
        this.maskPay = (TextView) bindings[22];
        this.rlRoot = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the id-mapped views are left as found.
        this.rlRoot.setTag(null);
        this.payChannelBox = (LinearLayout) bindings[15];
        this.payScanRq = (RelativeLayout) bindings[16];
        this.payWx = (RelativeLayout) bindings[19];
        this.rbPayScanRq = (RadioButton) bindings[18];
        this.rbPayWx = (RadioButton) bindings[21];
        this.tvAmountDiscount = (TextView) bindings[12];
        this.tvAmountNeedPay = (TextView) bindings[13];
        this.tvAmountTotal = (TextView) bindings[11];
        this.tvNameJingxi = (TextView) bindings[9];
        this.tvNameService = (TextView) bindings[6];
        this.tvPay = (TextView) bindings[23];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // No field is ever registered here, so every change callback returns false.
                return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled, so any value passed in is ignored and false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot only clears the flag; with no bound views there is nothing to write, so a
        // pass just ends the pending state.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static BillActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not layout/bill_activity_0; a null tag also throws.
        if (!"layout/bill_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BillActivityBinding(bindingComponent, view);
    }
}
