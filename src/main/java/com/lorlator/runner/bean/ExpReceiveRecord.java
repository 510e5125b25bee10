/*
 * Serializable record of one express pickup, holding its creation time and waybill number as
 * strings; the time is formatted text as in the sample note rather than a numeric timestamp.
 */
package com.lorlator.runner.bean;

import java.io.Serializable;

/**
 * 快递领取记录
 */
public class ExpReceiveRecord implements Serializable {


    /**
     * createTime : 2018-02-22 16:45:21
     * waybillNo : 4567890
     */

    private String createTime;
    /**
     * Held as a String, so leading zeros or letters in the number are kept as they are.
     */
    private String waybillNo;

    public String getCreateTime() {
        return createTime;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    @Override
    public String toString() {
        return "ExpReceiveRecord{" +
                "createTime=" + createTime +
                ", waybillNo='" + waybillNo + '\'' +
                '}';
    }
}
