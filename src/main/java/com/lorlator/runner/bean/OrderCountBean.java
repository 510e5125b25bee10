/*
 * Holds an order count and an order money total, both as whole-number longs that read 0 when
 * unset, so a fractional money amount cannot be stored.
 */
package com.lorlator.runner.bean;

public class OrderCountBean {


    /**
     * orderCount : 1
     * orderMoney : 10
     */

    private long orderCount;
    private long orderMoney;

    public long getOrderCount() {
        return orderCount;
    }

    public long getOrderMoney() {
        return orderMoney;
    }

    public void setOrderCount(long orderCount) {
        this.orderCount = orderCount;
    }

    public void setOrderMoney(long orderMoney) {
        this.orderMoney = orderMoney;
    }
}
