/*
 * Holds one delivery receipt record as two strings, a creation time and a waybill number, with
 * plain getters and setters. It is Serializable, so it can be written with Java serialization.
 */
package com.lorlator.zxing.bean;

import java.io.Serializable;

/**
 * 快递签收记录
 */
public class ExpReceiveRecord implements Serializable {

    private String createTime;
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
        // createTime is printed without quotes, while waybillNo is wrapped in single quotes.
        return "ExpReceiveRecord{" +
                "createTime=" + createTime +
                ", waybillNo='" + waybillNo + '\'' +
                '}';
    }
}
