/*
 * Holds a quoted delivery price for one order and goods type: an original price, a discounted
 * price and a payment status code. Both prices are doubles stored independently; no method checks
 * that discountPrice is at most price or derives one from the other, so a caller showing savings
 * subtracts them itself, for example 30.0 minus 25.5 gives 4.5.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

/**
 * 配送价格
 */
public class DeliveryPriceBean extends Bean {
    private String orderNo;
    private int goodsType;
    /**
     * 原价
     */
    private double price;
    /**
     * 折扣价
     */
    private double discountPrice;
    /** 0:未支付 1:已支付 2:nullifying 3: nullified(无效) 4: 其他支付方式创建订单时的默认状态 */
    private int payStatus;

    public double getDiscountPrice() {
        return discountPrice;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public double getPrice() {
        return price;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Wraps orderNo in single quotes so leading or trailing spaces stay visible in logs.
     */
    @Override
    public String toString() {
        return "DeliveryPriceBean{" +
                "orderNo='" + orderNo + '\'' +
                ", goodsType=" + goodsType +
                ", price=" + price +
                ", discountPrice=" + discountPrice +
                ", payStatus=" + payStatus +
                '}';
    }
}
