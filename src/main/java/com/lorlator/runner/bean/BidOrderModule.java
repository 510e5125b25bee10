/*
 * Form model for entering a bid, extending BaseObservable so bound views redraw on change. Each
 * setter assigns its field and then calls notifyChange, which refreshes every binding on the
 * object rather than only the changed property, so setting all seven fields in a row triggers
 * seven full refreshes. Getters only read fields and fire nothing.
 */
package com.lorlator.runner.bean;

import android.databinding.BaseObservable;

/**
 * 出价Bean
 */
public class BidOrderModule extends BaseObservable {
    private String fromDetails;
    private double fromDistance;
    private String toDetails;
    private double toDistance;
    private int commission;
    // 小时
    private int rateTime;
    private String remark;

    public BidOrderModule() {
    }

    public int getCommission() {
        return commission;
    }

    public String getFromDetails() {
        return fromDetails;
    }

    public double getFromDistance() {
        return fromDistance;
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
        // Called after the assignment so listeners that read the getter during the refresh see the
        // new value.
        notifyChange();
    }

    public void setFromDetails(String fromDetails) {
        this.fromDetails = fromDetails;
        notifyChange();
    }

    public void setFromDistance(double fromDistance) {
        this.fromDistance = fromDistance;
        notifyChange();
    }

    public void setRateTime(int rateTime) {
        this.rateTime = rateTime;
        notifyChange();
    }

    public void setRemark(String remark) {
        this.remark = remark;
        notifyChange();
    }

    public void setToDetails(String toDetails) {
        this.toDetails = toDetails;
        notifyChange();
    }

    public void setToDistance(double toDistance) {
        this.toDistance = toDistance;
        notifyChange();
    }
}
