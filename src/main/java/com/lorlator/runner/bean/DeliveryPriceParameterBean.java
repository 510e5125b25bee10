/*
 * Request body for a delivery-price query: an order number, a goods type and a list of SKU code
 * and count pairs. It does not extend Bean, and setSku stores the list reference it is given, so
 * changes the caller makes to that list later show up here too.
 */
package com.lorlator.runner.bean;

import java.util.List;

/**
 * 配送属性的回传请求
 */
public class DeliveryPriceParameterBean {
    private String orderNo;
    private int goodsType;
    private List<DeliveryPriceParameterBeanSku> sku;

    public int getGoodsType() {
        return goodsType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public List<DeliveryPriceParameterBeanSku> getSku() {
        return sku;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSku(List<DeliveryPriceParameterBeanSku> sku) {
        this.sku = sku;
    }

    @Override
    public String toString() {
        return "DeliveryPriceParameterBean{" +
                "orderNo='" + orderNo + '\'' +
                ", goodsType=" + goodsType +
                ", sku=" + sku +
                '}';
    }
}
