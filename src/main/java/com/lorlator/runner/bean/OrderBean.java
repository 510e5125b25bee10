/*
 * Models one delivery order as a mutable holder: identifiers, numeric type codes with their
 * display texts, the two endpoint locations, runner details, times, distances, money, status codes
 * and a fee price object. Every accessor only reads or writes its field, with no validation,
 * conversion or notification. The endpoints appear twice, once as GodoorLocation objects and once
 * as flat address, contact, mobile and detail strings, and nothing here keeps the two in step.
 * Numeric fields are primitives, so any value never set reads as 0, while the object and String
 * fields stay null.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

public class OrderBean extends Bean {

    /**
     * id : limen057522910425853953
     * orderNo : dfdf2016110807413802
     * orderType : 0
     * goodsType : 6
     * orderTypeText : G+C
     * goodsTypeText : 其他
     * cityId : 101010100
     * runnerName : null
     * runnerMobile : null
     * signCode :
     * createTime : 2016/11/8 07:41:38
     * takeTime :
     * arrivalTime : 0
     * cancelTime :
     * lastUpdateTime : 2016/11/8 07:41:38
     * distance : 7845
     * status : 0
     * payStatus :
     * fromDistance : 98
     * runnerDistance :
     * currDistance :
     * fromAddress :
     * fromContact :
     * fromMobile :
     * toAddress :
     * toContact :
     * toMobile :
     * fromDetail :
     * toDetail :
     * totalMoney : 10
     * remark : 无备注，我是隐藏字段
     * tag :
     * tid : 0
     * operateTime : 0
     * rateTime : 0
     * finishTime :
     * feePrice : null
     */

    private String id;
    private String orderNo;
    /**
     * orderType and goodsType are numeric codes, and orderTypeText and goodsTypeText are separate
     * strings, so setting a code does not update its text.
     */
    private int orderType;
    private int goodsType;
    private String orderTypeText;
    private String goodsTypeText;
    private String cityId;
    /**
     * from and to are the structured endpoints; either may be null until set, so callers should
     * null-check before reading a location's fields.
     */
    private GodoorLocation from;
    private GodoorLocation to;
    private Delivery delivery;
    private String memberId;
    private String runnerName;
    private String runnerMobile;
    private String signCode;
    /**
     * Times are split by type: createTime, takeTime, cancelTime, lastUpdateTime and finishTime are
     * Strings kept as received, while arrivalTime and operateTime are longs and rateTime is an
     * int, so mixing them needs an explicit conversion.
     */
    private String createTime;
    private String takeTime;
    private long arrivalTime;
    private String cancelTime;
    private String lastUpdateTime;
    /**
     * distance and fromDistance are doubles, but runnerDistance and currDistance below are
     * Strings, so comparing them means parsing first.
     */
    private double distance;
    /**
     * status and payStatus are plain int codes with no range defined here; an unset code reads as
     * 0.
     */
    private int status;
    private int payStatus;
    private double fromDistance;
    private String runnerDistance;
    private String currDistance;
    /**
     * Flat pickup fields, held apart from the from location object; updating one never changes the
     * other.
     */
    private String fromAddress;
    private String fromContact;
    private String fromMobile;
    /**
     * Flat drop-off fields, likewise separate from the to location object.
     */
    private String toAddress;
    private String toContact;
    private String toMobile;
    private String fromDetail;
    private String toDetail;
    /**
     * totalMoney is stored as a double, so format it to a fixed number of decimals for display,
     * since for example 0.1 + 0.2 prints as 0.30000000000000004.
     */
    private double totalMoney;
    private String remark;
    private String tag;
    private int tid;
    private long operateTime;
    private int rateTime;
    private String finishTime;
    /**
     * feePrice is a PriceBean object kept separate from totalMoney; setting one does not change
     * the other, and it stays null until setFeePrice runs.
     */
    private PriceBean feePrice;


    /**
     * The accessors below only return or assign their field, and none validates, copies or
     * converts, so a null or out-of-range value passes straight through.
     */
    public String getId ( ) {
        return id;
    }

    public String getOrderNo ( ) {
        return orderNo;
    }

    public int getOrderType ( ) {
        return orderType;
    }

    public int getGoodsType ( ) {
        return goodsType;
    }

    public String getOrderTypeText ( ) {
        return orderTypeText;
    }

    public String getGoodsTypeText ( ) {
        return goodsTypeText;
    }

    public String getCityId ( ) {
        return cityId;
    }

    /**
     * Returns the same GodoorLocation instance that was stored, so changes made through it alter
     * this order's from location.
     */
    public GodoorLocation getFrom ( ) {
        return from;
    }

    public GodoorLocation getTo ( ) {
        return to;
    }

    public Delivery getDelivery ( ) {
        return delivery;
    }

    public String getMemberId ( ) {
        return memberId;
    }

    public String getRunnerName ( ) {
        return runnerName;
    }

    public String getRunnerMobile ( ) {
        return runnerMobile;
    }

    public String getSignCode ( ) {
        return signCode;
    }

    public String getCreateTime ( ) {
        return createTime;
    }

    public String getTakeTime ( ) {
        return takeTime;
    }

    /**
     * Returns the long arrival time as stored; 0 means it was either never set or set to 0, and
     * the two cannot be told apart.
     */
    public long getArrivalTime ( ) {
        return arrivalTime;
    }

    public String getCancelTime ( ) {
        return cancelTime;
    }

    public String getLastUpdateTime ( ) {
        return lastUpdateTime;
    }

    public double getDistance ( ) {
        return distance;
    }

    public int getStatus ( ) {
        return status;
    }

    public int getPayStatus ( ) {
        return payStatus;
    }

    public double getFromDistance ( ) {
        return fromDistance;
    }

    public String getRunnerDistance ( ) {
        return runnerDistance;
    }

    public String getCurrDistance ( ) {
        return currDistance;
    }

    public String getFromAddress ( ) {
        return fromAddress;
    }

    public String getFromContact ( ) {
        return fromContact;
    }

    public String getFromMobile ( ) {
        return fromMobile;
    }

    public String getToAddress ( ) {
        return toAddress;
    }

    public String getToContact ( ) {
        return toContact;
    }

    public String getToMobile ( ) {
        return toMobile;
    }

    public String getFromDetail ( ) {
        return fromDetail;
    }

    public String getToDetail ( ) {
        return toDetail;
    }

    public double getTotalMoney ( ) {
        return totalMoney;
    }

    public String getRemark ( ) {
        return remark;
    }

    public String getTag ( ) {
        return tag;
    }

    public int getTid ( ) {
        return tid;
    }

    public long getOperateTime ( ) {
        return operateTime;
    }

    public int getRateTime ( ) {
        return rateTime;
    }

    public String getFinishTime ( ) {
        return finishTime;
    }

    public PriceBean getFeePrice() {
        return feePrice;
    }

    public void setId (String id) {
        this.id = id;
    }

    public void setOrderNo (String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType (int orderType) {
        this.orderType = orderType;
    }

    public void setGoodsType (int goodsType) {
        this.goodsType = goodsType;
    }

    public void setOrderTypeText (String orderTypeText) {
        this.orderTypeText = orderTypeText;
    }

    public void setGoodsTypeText (String goodsTypeText) {
        this.goodsTypeText = goodsTypeText;
    }

    public void setCityId (String cityId) {
        this.cityId = cityId;
    }

    /**
     * Stores the caller's object itself, not a copy, and leaves fromAddress and the related flat
     * strings unchanged.
     */
    public void setFrom (GodoorLocation from) {
        this.from = from;
    }

    public void setTo (GodoorLocation to) {
        this.to = to;
    }

    public void setDelivery (Delivery delivery) {
        this.delivery = delivery;
    }

    public void setMemberId (String memberId) {
        this.memberId = memberId;
    }

    public void setRunnerName (String runnerName) {
        this.runnerName = runnerName;
    }

    public void setRunnerMobile (String runnerMobile) {
        this.runnerMobile = runnerMobile;
    }

    public void setSignCode (String signCode) {
        this.signCode = signCode;
    }

    public void setCreateTime (String createTime) {
        this.createTime = createTime;
    }

    public void setTakeTime (String takeTime) {
        this.takeTime = takeTime;
    }

    public void setArrivalTime (long arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setCancelTime (String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setLastUpdateTime (String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setDistance (double distance) {
        this.distance = distance;
    }

    /**
     * Accepts any int; no check ties the value to a known status.
     */
    public void setStatus (int status) {
        this.status = status;
    }

    public void setPayStatus (int payStatus) {
        this.payStatus = payStatus;
    }

    public void setFromDistance (double fromDistance) {
        this.fromDistance = fromDistance;
    }

    public void setRunnerDistance (String runnerDistance) {
        this.runnerDistance = runnerDistance;
    }

    public void setCurrDistance (String currDistance) {
        this.currDistance = currDistance;
    }

    public void setFromAddress (String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public void setFromContact (String fromContact) {
        this.fromContact = fromContact;
    }

    public void setFromMobile (String fromMobile) {
        this.fromMobile = fromMobile;
    }

    public void setToAddress (String toAddress) {
        this.toAddress = toAddress;
    }

    public void setToContact (String toContact) {
        this.toContact = toContact;
    }

    public void setToMobile (String toMobile) {
        this.toMobile = toMobile;
    }

    public void setFromDetail (String fromDetail) {
        this.fromDetail = fromDetail;
    }

    public void setToDetail (String toDetail) {
        this.toDetail = toDetail;
    }

    public void setTotalMoney (double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setRemark (String remark) {
        this.remark = remark;
    }

    public void setTag (String tag) {
        this.tag = tag;
    }

    public void setTid (int tid) {
        this.tid = tid;
    }

    public void setOperateTime (long operateTime) {
        this.operateTime = operateTime;
    }

    public void setRateTime (int rateTime) {
        this.rateTime = rateTime;
    }

    public void setFinishTime (String finishTime) {
        this.finishTime = finishTime;
    }

    public void setFeePrice(PriceBean feePrice) {
        this.feePrice = feePrice;
    }

}
