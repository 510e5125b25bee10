/*
 * Plain data for one scanned QR record: database id, order number, status code and time, plus an
 * index that is not stored.
 */
package com.lorlator.runner.applib.entity;

public class QrScanRecord {
    /**
     * Null until inserted; the DAO then sets it to the new row id.
     */
    private Long id;

    private String orderNo;

    private int status;
    private long time;
    /**
     * Not mapped to any column, so a record read back from the database has index 0.
     */
    private int index;

    public QrScanRecord() {
    }

    /**
     * Leaves index at 0; the DAO uses this constructor when building records from rows.
     */
    public QrScanRecord(Long id, String orderNo, int status, long time) {
        this.id = id;
        this.orderNo = orderNo;
        this.status = status;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        return "QrScanRecord{" +
                "id=" + id +
                ", orderNo='" + orderNo + '\'' +
                ", status=" + status +
                ", time=" + time +
                ", index=" + index +
                '}';
    }
}
