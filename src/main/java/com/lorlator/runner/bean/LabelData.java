/*
 * Backs data-bound labels for an order's goods type text, order type text and a numeric pay
 * status.
 */
package com.lorlator.runner.bean;

import android.databinding.BaseObservable;

public class LabelData extends BaseObservable {
    private String goodsTypeText;
    private String orderTypeText;
    private int payStatus;

    public String getGoodsTypeText() {
        return goodsTypeText;
    }

    public String getOrderTypeText() {
        return orderTypeText;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setGoodsTypeText(String goodsTypeText) {
        this.goodsTypeText = goodsTypeText;
        // notifyChange signals that all properties changed, so bound views re-read every label
        // after any one setter runs.
        notifyChange();
    }

    public void setOrderTypeText(String orderTypeText) {
        this.orderTypeText = orderTypeText;
        notifyChange();
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
        notifyChange();
    }
}
