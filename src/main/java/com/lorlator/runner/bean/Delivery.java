/*
 * Holds one delivery's earnings and timeline: commission and reward as ints, timestamps for
 * distribution, receipt, finish and cancellation, and a cancel reason. Values are stored as given;
 * the long time fields default to 0 when unset, so a cancelTime of 0 cannot be told apart from a
 * time that was never filled.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

/**
 * 流水数据信息
 */
public class Delivery extends Bean {
    private int commission;
    private int reward;
    private long distributeTime;
    private long receiveTime;
    private long finishTime;
    private long cancelTime;
    /**
     * Null unless set; nothing ties it to cancelTime being non-zero.
     */
    private String cancelReason;

    public String getCancelReason() {
        return cancelReason;
    }

    public long getCancelTime() {
        return cancelTime;
    }

    public int getCommission() {
        return commission;
    }

    public long getDistributeTime() {
        return distributeTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public int getReward() {
        return reward;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setCommission(int commission) {
        this.commission = commission;
    }

    public void setDistributeTime(long distributeTime) {
        this.distributeTime = distributeTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }
}
