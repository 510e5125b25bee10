/*
 * Binds one history order row: an OrderBean supplies route text, remark, rate time and status, and
 * a LabelData is passed on to an included label layout. Setters store a variable, OR its bit into
 * mDirtyFlags and request a rebind; executeBindings later takes the flags under the lock,
 * recomputes only the values behind the set bits and writes them to the views. The label is
 * observed through listener slot 0, so its own changes also mark it dirty, while the order is only
 * picked up when setOrder is called. The included label binding is invalidated, checked for
 * pending work and executed alongside this one.
 */
package com.lorlator.runner.binding;

import android.view.View;

import com.lorlator.runner.R;

public class HistoryOrderItemBinding extends android.databinding.ViewDataBinding {

    /**
     * Slot 1, the content frame, holds one included layout bound at slot 8 through its own binding
     * class; the whole array spans slots 0 to 9.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"label_layout"}, new int[]{8}, new int[]{R.layout.label_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the tip image is found by id; slots 1 to 7 come from binding tags on the views,
        // which is why the constructor clears those tags.
        sViewsWithIds.put(R.id.gm_add_tip_img, 9);
    }
    public final android.widget.Button actionButton;
    public final android.widget.ImageView addTipImage;
    public final android.widget.TextView tipText;
    public final android.widget.TextView remarkText;
    public final android.widget.LinearLayout remarkLayout;
    public final android.widget.TextView addressText;
    public final android.widget.LinearLayout rootLayout;
    private final android.widget.FrameLayout contentFrame;
    private final com.lorlator.runner.binding.LabelLayoutBinding labelLayout;
    public final android.widget.TextView orderTimeText;
    // variables
    private com.lorlator.runner.bean.LabelData label;
    private com.lorlator.runner.bean.OrderBean order;

    public HistoryOrderItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field: slot 0, used for the label through updateRegistration.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.actionButton = (android.widget.Button) bindings[7];
        this.actionButton.setTag(null);
        this.addTipImage = (android.widget.ImageView) bindings[9];
        this.tipText = (android.widget.TextView) bindings[4];
        this.tipText.setTag(null);
        this.remarkText = (android.widget.TextView) bindings[6];
        this.remarkText.setTag(null);
        this.remarkLayout = (android.widget.LinearLayout) bindings[5];
        this.remarkLayout.setTag(null);
        this.addressText = (android.widget.TextView) bindings[3];
        this.addressText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentFrame = (android.widget.FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        this.labelLayout = (com.lorlator.runner.binding.LabelLayoutBinding) bindings[8];
        // Makes this binding the container of the included label binding.
        setContainedBinding(this.labelLayout);
        this.orderTimeText = (android.widget.TextView) bindings[2];
        this.orderTimeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag bits: 0x1 label, 0x2 order, 0x4 full invalidate. 0x4 satisfies both the 0x6
                // and 0x5 checks in executeBindings, so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        labelLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // drives it.
        if (labelLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 37 goes to setLabel and 47 to setOrder, the same ids passed to
            // notifyPropertyChanged. A value of the wrong type throws ClassCastException, and any
            // other id returns false.
            if (37 == variableId) {
                setLabel((com.lorlator.runner.bean.LabelData) variable);
            }
            else if (47 == variableId) {
                setOrder((com.lorlator.runner.bean.OrderBean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Returns the last order passed to setOrder, null until then.
     */
    public com.lorlator.runner.bean.OrderBean getOrder() {
        return order;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is registered, so only label changes arrive here.
                return onLabelChanged((com.lorlator.runner.bean.LabelData) object, fieldId);
        }
        return false;
    }
    private boolean onLabelChanged(com.lorlator.runner.bean.LabelData LabelData, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the label dirty; any other field id is ignored and reports no
            // change.
            case 0:
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    public void setLabel(com.lorlator.runner.bean.LabelData Label) {
        // Points the slot 0 listener at the new label so its later changes reach onLabelChanged.
        updateRegistration(0, Label);
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public void setOrder(com.lorlator.runner.bean.OrderBean Order) {
        // The order is not registered, so changes made inside the bean appear only after setOrder
        // is called again.
        this.order = Order;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Setters that run after this point set fresh bits and request another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderToAddress = null;
        java.lang.String orderFromDetails = null;
        com.lorlator.runner.bean.LabelData label = this.label;
        java.lang.String orderFromAddress = null;
        java.lang.String orderToDetails = null;
        com.lorlator.runner.bean.OrderBean order = this.order;
        java.lang.String orderToText;
        boolean orderRateTimePositive;
        int remarkVisibility;
        java.lang.String orderRemark;
        int actionButtonVisibility;
        int orderRateTime;
        java.lang.String orderFromText;

        if ((dirtyFlags & 0x6L) != 0) {
            com.lorlator.runner.bean.GodoorLocation orderFrom;
            int orderStatus;
            com.lorlator.runner.bean.GodoorLocation orderTo;
            if (order != null) {
                orderFrom = order.getFrom();
                orderRemark = order.getRemark();
                orderStatus = order.getStatus();
                orderTo = order.getTo();
                orderRateTime = order.getRateTime();
            }
            else {
                // A null order behaves like status 0 and rate time 0: the action button is hidden,
                // the remark row is gone and the zero-rate string is shown.
                orderRateTime = 0;
                orderTo = null;
                orderRemark = null;
                orderFrom = null;
                orderStatus = 0;
            }
            if (orderFrom != null) {
                orderFromDetails = orderFrom.getDetails();
                orderFromAddress = orderFrom.getAddress();
            }
            // Null and zero-length remarks both count as empty.
            boolean orderRemarkEmpty = android.text.TextUtils.isEmpty(orderRemark);
            // Status 7 is the only value that shows the action button.
            boolean orderStatusInt7 = orderStatus == 7;
            orderRateTimePositive = orderRateTime > 0;

            // the higher flags record which branch of each condition was taken
            if((dirtyFlags & 0x6L) != 0) {
                if(orderRemarkEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(orderStatusInt7) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(orderRateTimePositive) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if (orderTo != null) {
                orderToAddress = orderTo.getAddress();
                orderToDetails = orderTo.getDetails();
            }
            // Address and details are joined with no separator, e.g. "Park Rd" + "Gate 2" gives
            // "Park RdGate 2"; a missing part counts as empty.
            orderFromText = (orderFromAddress == null ? "" : orderFromAddress) + (orderFromDetails == null ? "" : orderFromDetails);
            // For example, remark "" hides the whole remark row, while any non-empty remark shows
            // it.
            remarkVisibility = orderRemarkEmpty ? View.GONE : View.VISIBLE;
            actionButtonVisibility = orderStatusInt7 ? View.VISIBLE : View.GONE;
            // The destination text is built like the origin text but goes to tipText, while the
            // origin text goes to addressText.
            orderToText = (orderToAddress == null ? "" : orderToAddress) + (orderToDetails == null ? "" : orderToDetails);
        }
        else {
            // These placeholders are never applied when only the label changed, because the view
            // writes below check the same 0x6 bits, so the order views keep their last values.
            orderToText = null;
            orderRateTime = 0;
            orderRateTimePositive = false;
            remarkVisibility = 0;
            orderFromText = null;
            orderRemark = null;
            actionButtonVisibility = 0;
        }
        // Bit 0x100 is set only for a positive rate time; for example, 15 is passed as Integer 15
        // into the rate_time_format string.
        java.lang.String rateTimeText = ((dirtyFlags & 0x100L) != 0)
                ? java.lang.String.format(orderTimeText.getResources().getString(R.string.rate_time_format), java.lang.Integer.valueOf(orderRateTime)) : null;
        if ((dirtyFlags & 0x6L) != 0) {
            // A rate time of 0 or below replaces the formatted text with the fixed rate_time_0
            // string.
            if (!orderRateTimePositive) {
                rateTimeText = orderTimeText.getResources().getString(R.string.rate_time_0);
            }
        }
        else {
            rateTimeText = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.actionButton.setVisibility(actionButtonVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, orderToText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, orderRemark);
            this.remarkLayout.setVisibility(remarkVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, orderFromText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderTimeText, rateTimeText);
        }
        // 0x5 covers a new label or a full invalidate.
        if ((dirtyFlags & 0x5L) != 0) {
            this.labelLayout.setLabel(label);
        }
        // Runs the included binding's pending work now, after its label has been set.
        executeBindingsOn(labelLayout);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static HistoryOrderItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws instead of binding.
        if (!"layout/history_order_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HistoryOrderItemBinding(bindingComponent, view);
    }
}
