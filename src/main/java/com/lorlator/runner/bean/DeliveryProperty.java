/*
 * Groups the delivery options for one order: three SKU lists for washing, ironing and delivery
 * choices plus the coupons offered, tied together by orderNo and goodsType. Each list is held
 * exactly as assigned, so any of them is null until its setter runs and callers must check before
 * iterating. toString prints each list through its own toString, so nested entries appear however
 * their types render themselves.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

import java.util.List;

/**
 * 配送属性 （有优惠券信息）有没选择全都在这里面
 */
public class DeliveryProperty extends Bean {
    private String orderNo;
    /** 配送方式  0 ： 有优惠券信息  需要和用户 uid查询可用优惠券 */
    private int goodsType;
    /** 干洗 */
    private List<DeliveryPropertySku> wash;
    /** 熨烫 */
    private List<DeliveryPropertySku> iron;
    /** 配送 */
    private List<DeliveryPropertySku> jingxi;
    /** 有优惠券信息 */
    private List<Coupon> coupon;

    public List<Coupon> getCoupon() {
        return coupon;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public List<DeliveryPropertySku> getIron() {
        return iron;
    }

    public List<DeliveryPropertySku> getJingxi() {
        return jingxi;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public List<DeliveryPropertySku> getWash() {
        return wash;
    }

    public void setCoupon(List<Coupon> coupon) {
        this.coupon = coupon;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setIron(List<DeliveryPropertySku> iron) {
        this.iron = iron;
    }

    public void setJingxi(List<DeliveryPropertySku> jingxi) {
        this.jingxi = jingxi;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setWash(List<DeliveryPropertySku> wash) {
        this.wash = wash;
    }

    @Override
    public String toString() {
        return "DeliveryProperty{" +
                "orderNo='" + orderNo + '\'' +
                ", goodsType=" + goodsType +
                ", wash=" + wash +
                ", iron=" + iron +
                ", jingxi=" + jingxi +
                ", coupon=" + coupon +
                '}';
    }
}
