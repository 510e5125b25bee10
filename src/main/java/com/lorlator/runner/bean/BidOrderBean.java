/*
 * Carries one bid order as received: order number, pickup and drop-off details with their
 * distances, a remark, rate time, commission, goods type with its display text, order type text
 * and payment status. Every setter stores its value without checks and no method derives one field
 * from another, so each text field is independent of its numeric code and the two can disagree if
 * only one is updated. Distances are doubles while commission is an int, so commission holds whole
 * units only.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

/**
 * //Bid 出价
 */
public class BidOrderBean extends Bean {
    private String orderNo;
    private String fromDetails;
    /**
     * Kept as a double, unlike the int fields, so a fractional distance such as 1.5 survives
     * without rounding.
     */
    private double fromDistance;
    private String toDetails;
    private double toDistance;
    private String remark;
    private int rateTime;
    private int commission;
    /**
     * Stored apart from goodsTypeText; setting one through its setter leaves the other unchanged.
     */
    private int goodsType;
    private String goodsTypeText;
    private String orderTypeText;
    private int payStatus;

    public int getCommission() {
        return commission;
    }

    public String getFromDetails() {
        return fromDetails;
    }

    public double getFromDistance() {
        return fromDistance;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getGoodsTypeText() {
        return goodsTypeText;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderTypeText() {
        return orderTypeText;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getRateTime() {
        return rateTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getToDetails() {
        return toDetails;
    }

    public double getToDistance() {
        return toDistance;
    }

    public void setCommission(int commission) {
        this.commission = commission;
    }

    public void setFromDetails(String fromDetails) {
        this.fromDetails = fromDetails;
    }

    public void setFromDistance(double fromDistance) {
        this.fromDistance = fromDistance;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsTypeText(String goodsTypeText) {
        this.goodsTypeText = goodsTypeText;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderTypeText(String orderTypeText) {
        this.orderTypeText = orderTypeText;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setRateTime(int rateTime) {
        this.rateTime = rateTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setToDetails(String toDetails) {
        this.toDetails = toDetails;
    }

    public void setToDistance(double toDistance) {
        this.toDistance = toDistance;
    }
}
