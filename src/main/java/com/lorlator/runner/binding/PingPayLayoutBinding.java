/*
 * Holds direct references to the views of a payment screen for code that drives them by hand.
 * These are amount and receive-time rows, a pay amount text, a message text, four payment choices
 * (each a layout with a radio button) and a pay button. No variables or observable fields are
 * bound: setVariable always returns false and executeBindings only clears the dirty flags. The
 * constructor maps all views with mapBindings, clears the root's tag and calls invalidateAll,
 * which schedules one empty binding pass.
 */
package com.lorlator.runner.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlator.runner.R;

public class PingPayLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Every child view is located by resource id into slots 1–16. Only the root at slot 0
        // comes from its layout tag, which is why only rootLayout has its tag cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.od_img_amount, 2);
        sViewsWithIds.put(R.id.od_tv_amount, 3);
        sViewsWithIds.put(R.id.od_img_receive, 4);
        sViewsWithIds.put(R.id.od_tv_receive_time, 5);
        sViewsWithIds.put(R.id.pay_money_txt, 6);
        sViewsWithIds.put(R.id.pay_type_msg, 7);
        sViewsWithIds.put(R.id.play_type_qianbao, 8);
        sViewsWithIds.put(R.id.play_type_qianbao_rb, 9);
        sViewsWithIds.put(R.id.play_type_alipay, 10);
        sViewsWithIds.put(R.id.play_type_ali_rb, 11);
        sViewsWithIds.put(R.id.play_type_weixi, 12);
        sViewsWithIds.put(R.id.play_type_wx_rb, 13);
        sViewsWithIds.put(R.id.play_type_card, 14);
        sViewsWithIds.put(R.id.play_type_card_rb, 15);
        // Slot 16 is the highest index, so the constructor allocates an array of 17.
        sViewsWithIds.put(R.id.pay_button, 16);
    }

    public final ImageView amountIcon;
    public final ImageView receiveIcon;
    public final TextView amountText;
    public final TextView receiveTimeText;
    public final Button payButton;
    public final TextView payMoneyText;
    public final TextView payTypeMsgText;
    public final RadioButton aliPayRadio;
    public final RelativeLayout aliPayLayout;
    public final RelativeLayout cardLayout;
    public final RadioButton cardRadio;
    public final RelativeLayout walletLayout;
    public final RadioButton walletRadio;
    public final RelativeLayout wechatLayout;
    public final RadioButton wechatRadio;
    public final LinearLayout titleLayout;
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    public PingPayLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each cast must match the widget class in the layout; a mismatch throws
        // ClassCastException during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.amountIcon = (ImageView) bindings[2];
        this.receiveIcon = (ImageView) bindings[4];
        this.amountText = (TextView) bindings[3];
        this.receiveTimeText = (TextView) bindings[5];
        this.payButton = (Button) bindings[16];
        this.payMoneyText = (TextView) bindings[6];
        this.payTypeMsgText = (TextView) bindings[7];
        // Each payment option pairs a layout with its radio button in the next slot: 8/9, 10/11,
        // 12/13 and 14/15. Changing the id map means changing these indices to match.
        this.aliPayRadio = (RadioButton) bindings[11];
        this.aliPayLayout = (RelativeLayout) bindings[10];
        this.cardLayout = (RelativeLayout) bindings[14];
        this.cardRadio = (RadioButton) bindings[15];
        this.walletLayout = (RelativeLayout) bindings[8];
        this.walletRadio = (RadioButton) bindings[9];
        this.wechatLayout = (RelativeLayout) bindings[12];
        this.wechatRadio = (RadioButton) bindings[13];
        this.titleLayout = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing else is tracked; it only keeps hasPendingBindings
            // true until the next pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id is reported as not set.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable fields were registered (0 was passed to
        // super).
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping the flags under the lock is all this pass does; the copied value is not
            // read afterwards.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static PingPayLayoutBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise a RuntimeException names the tag it
        // found.
        if (!"layout/ping_pay_layout_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new PingPayLayoutBinding(bindingComponent, root);
    }
}
