/*
 * Holds a delivery price reply for one order: order number, goods type, price and discount price,
 * with plain accessors and a toString printing all four.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

public class ResponseDeliveryPropertyBean extends Bean
{
    /**
     * These fields have package-private access, so classes in this package can read or write them
     * directly, bypassing the setters.
     */
    String orderNo;//": "DO01_20160911153015",
    int goodsType;//": 1,
    double price;//": 0.15,
    /**
     * price and discountPrice are independent doubles; no net amount is computed from them here.
     */
    double discountPrice;//": 0

    public double getDiscountPrice()
    {
        return discountPrice;
    }

    public int getGoodsType()
    {
        return goodsType;
    }

    public String getOrderNo()
    {
        return orderNo;
    }

    public double getPrice()
    {
        return price;
    }

    public void setDiscountPrice(double discountPrice)
    {
        this.discountPrice = discountPrice;
    }

    public void setGoodsType(int goodsType)
    {
        this.goodsType = goodsType;
    }

    public void setOrderNo(String orderNo)
    {
        this.orderNo = orderNo;
    }

    public void setPrice(double price)
    {
        this.price = price;
    }

    @Override
    public String toString()
    {
        return "ResponseDeliverypropertyBean{" +
                "orderNo='" + orderNo + '\'' +
                ", goodsType=" + goodsType +
                ", price=" + price +
                ", discountPrice=" + discountPrice +
                '}';
    }
}
