/*
 * Holds one delivery order's details as a flat set of private fields, each read through a getter
 * and replaced through a setter with no checks, conversion or copying. The fields cover order
 * identity, times kept as text, pickup and drop-off contacts and addresses, goods, money amounts
 * and status codes. Several fields are typed Object, so whatever was set comes back unchanged and
 * callers must test its runtime type before casting. No method depends on another, so setters may
 * run in any order, and a field never set keeps the Java default: null for references, 0 for
 * numbers, 0.0 for distance.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

import java.util.List;

/**
 * Extends the applib Bean type but neither overrides nor calls any of its members in the code
 * shown here.
 */
public class OrderDetailBean extends Bean {

	/**
	 * Times are plain strings in the layout shown by the trailing comment; nothing here parses or
	 * validates them, so a caller that compares or sorts two times must parse them first.
	 */
	private String arrivalTime;// : "2011-11-11 11:11:11",
	/**
	 * Object-typed fields such as this one store any value assigned, including null, and the
	 * getter returns that same object, so its real type is decided entirely by whoever called the
	 * setter.
	 */
	private Object cancelReason;// : "取消原因",
	private Object cancelTime;// : "取消时间",
	private Object channel;// : "来源",
	private String cityId;// : "城市id",
	/**
	 * collectionMoney, commission, discountPrice and serviceMoney are ints, so a fractional amount
	 * cannot be stored; a caller holding a value such as 2.5 must round or scale it before calling
	 * the setter.
	 */
	private int collectionMoney;// : 0.0,//代收款
	private int commission;// : 0,//跑男佣金
	private String createTime;// : "2011-11-11 11:11:11",
	private String deliveryId;// : "7",
	private int discountPrice;// : 0.0,
	/**
	 * distance is the single double field in this class, so it keeps fractional values; when never
	 * set it reads as 0.0.
	 */
	private double distance;// : 0,
	private String distributeTime;// : "2011-11-11 11:11:11",
	private String finishTime;// : "2011-11-11 11:11:11",
	private String fromAddress;
	/**
	 * fromAppteDate and fromApptsDate are separate strings set independently; nothing keeps them
	 * consistent with each other or with the other time fields.
	 */
	private String fromAppteDate;// : "取货日期",
	private String fromApptsDate;// : "2017-03-22 14:00:00",
	private String fromContact;// : "取货人",
	private String fromDetail;// : "取货地址详情",
	private String fromMobile;
	/**
	 * fromPoint and toPoint are each one string; any splitting or parsing of their content happens
	 * in callers, not here.
	 */
	private String fromPoint;
	private Object fromPolygonId;// : "取货区域id",
	private int goodsNum;
	private int goodsType;// : 6,
	private String goodsTypeText;// : "文件",
	/**
	 * id and orderNo are set independently, so code keyed on one cannot assume the other matches
	 * the same order.
	 */
	private int id;// : "1",订单ID
	/**
	 * The wildcard list lets any element type through, so readers must cast each element
	 * themselves.
	 */
	private List<?> itemsList;
	private String lastUpdateTime;// : "2011-11-11 11:11:11",
	private String memberId;// : "会员id",
	private Object memberName;// : "会员姓名",
	private String name;
	private String orderNo;// : "MS17070116000001",
	private int orderType;// : 1,
	private Object payAmount;// : "支付金额",
	/**
	 * payStatus reads 0 until set, and no value range is checked.
	 */
	private int payStatus;// : 0,
	private Object projectId;// : "项目id",
	private int rateTime;// : 600,
	private String receiveTime;// : "2011-11-11 11:11:11",
	private Object remark;// : "备注",
	private Object runnerDistance;// : "取货距离",
	private Object runnerName;// : "用户昵称",
	private int serviceMoney;// : 5,//服务费
	private Object settleType;// : "结算方式",
	private String signCode;// : "507410",
	/**
	 * Until setStatus is called this reads 0, which is not among the codes in the trailing
	 * comment; setStatus accepts any int, so a reader must handle unlisted values.
	 */
	private int status;// : 7,//1 待接单 2已接单 3 待取货 4取货中 5取货完成 6配送中（可不更新） 7已完成 8已取消
	private Object statusText;// : "订单状态文本",
	private Object takeTime;// : "2011-11-11 11:11:11",
	private Object tipMoney;// : "跑男小费",
	private String toAddress;
	private String toContact;// : "送货人",
	private String toDetail;// : "送货地址详情",
	private String toMobile;
	private String toPoint;
	private Object transactionNo;// : "支付流水号"

	/**
	 * Every getter returns its field directly, so a field never set yields null or 0 rather than
	 * an error.
	 */
	public String getArrivalTime() {
		return arrivalTime;
	}

	public Object getCancelReason() {
		return cancelReason;
	}

	public Object getCancelTime() {
		return cancelTime;
	}

	public Object getChannel() {
		return channel;
	}

	public String getCityId() {
		return cityId;
	}

	public int getCollectionMoney() {
		return collectionMoney;
	}

	public int getCommission() {
		return commission;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getDeliveryId() {
		return deliveryId;
	}

	public int getDiscountPrice() {
		return discountPrice;
	}

	public double getDistance() {
		return distance;
	}

	public Object getDistributeTime() {
		return distributeTime;
	}

	public String getFinishTime() {
		return finishTime;
	}

	public String getFromAddress() {
		return fromAddress;
	}

	public Object getFromAppteDate() {
		return fromAppteDate;
	}

	public String getFromApptsDate() {
		return fromApptsDate;
	}

	public String getFromContact() {
		return fromContact;
	}

	public String getFromDetail() {
		return fromDetail;
	}

	public String getFromMobile() {
		return fromMobile;
	}

	public String getFromPoint() {
		return fromPoint;
	}

	public Object getFromPolygonId() {
		return fromPolygonId;
	}

	public int getGoodsNum() {
		return goodsNum;
	}

	public int getGoodsType() {
		return goodsType;
	}

	public String getGoodsTypeText() {
		return goodsTypeText;
	}

	public int getId() {
		return id;
	}

	public List<?> getItemsList() {
		return itemsList;
	}

	public String getLastUpdateTime() {
		return lastUpdateTime;
	}

	public String getMemberId() {
		return memberId;
	}

	public Object getMemberName() {
		return memberName;
	}

	public String getName() {
		return name;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public int getOrderType() {
		return orderType;
	}

	public Object getPayAmount() {
		return payAmount;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public Object getProjectId() {
		return projectId;
	}

	public int getRateTime() {
		return rateTime;
	}

	public String getReceiveTime() {
		return receiveTime;
	}

	public Object getRemark() {
		return remark;
	}

	public Object getRunnerDistance() {
		return runnerDistance;
	}

	public Object getRunnerName() {
		return runnerName;
	}

	public int getServiceMoney() {
		return serviceMoney;
	}

	public Object getSettleType() {
		return settleType;
	}

	public String getSignCode() {
		return signCode;
	}

	public int getStatus() {
		return status;
	}

	public Object getStatusText() {
		return statusText;
	}

	public Object getTakeTime() {
		return takeTime;
	}

	public Object getTipMoney() {
		return tipMoney;
	}

	public String getToAddress() {
		return toAddress;
	}

	public String getToContact() {
		return toContact;
	}

	public String getToDetail() {
		return toDetail;
	}

	public String getToMobile() {
		return toMobile;
	}

	public String getToPoint() {
		return toPoint;
	}

	public Object getTransactionNo() {
		return transactionNo;
	}

	/**
	 * Every setter assigns its argument as is, so null or an out-of-range number is kept and
	 * returned by the matching getter later.
	 */
	public void setArrivalTime(String arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

	public void setCancelReason(Object cancelReason) {
		this.cancelReason = cancelReason;
	}

	public void setCancelTime(Object cancelTime) {
		this.cancelTime = cancelTime;
	}

	public void setChannel(Object channel) {
		this.channel = channel;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setCollectionMoney(int collectionMoney) {
		this.collectionMoney = collectionMoney;
	}

	public void setCommission(int commission) {
		this.commission = commission;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDeliveryId(String deliveryId) {
		this.deliveryId = deliveryId;
	}

	public void setDiscountPrice(int discountPrice) {
		this.discountPrice = discountPrice;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setDistributeTime(String distributeTime) {
		this.distributeTime = distributeTime;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}

	public void setFromAddress(String fromAddress) {
		this.fromAddress = fromAddress;
	}

	public void setFromAppteDate(String fromAppteDate) {
		this.fromAppteDate = fromAppteDate;
	}

	public void setFromApptsDate(String fromApptsDate) {
		this.fromApptsDate = fromApptsDate;
	}

	public void setFromContact(String fromContact) {
		this.fromContact = fromContact;
	}

	public void setFromDetail(String fromDetail) {
		this.fromDetail = fromDetail;
	}

	public void setFromMobile(String fromMobile) {
		this.fromMobile = fromMobile;
	}

	public void setFromPoint(String fromPoint) {
		this.fromPoint = fromPoint;
	}

	public void setFromPolygonId(Object fromPolygonId) {
		this.fromPolygonId = fromPolygonId;
	}

	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}

	public void setGoodsType(int goodsType) {
		this.goodsType = goodsType;
	}

	public void setGoodsTypeText(String goodsTypeText) {
		this.goodsTypeText = goodsTypeText;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list show
	 * through getItemsList.
	 */
	public void setItemsList(List<?> itemsList) {
		this.itemsList = itemsList;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMemberName(Object memberName) {
		this.memberName = memberName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setPayAmount(Object payAmount) {
		this.payAmount = payAmount;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public void setProjectId(Object projectId) {
		this.projectId = projectId;
	}

	public void setRateTime(int rateTime) {
		this.rateTime = rateTime;
	}

	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}

	public void setRemark(Object remark) {
		this.remark = remark;
	}

	public void setRunnerDistance(Object runnerDistance) {
		this.runnerDistance = runnerDistance;
	}

	public void setRunnerName(Object runnerName) {
		this.runnerName = runnerName;
	}

	public void setServiceMoney(int serviceMoney) {
		this.serviceMoney = serviceMoney;
	}

	public void setSettleType(Object settleType) {
		this.settleType = settleType;
	}

	public void setSignCode(String signCode) {
		this.signCode = signCode;
	}

	/**
	 * No check ties status to statusText; setting one leaves the other unchanged.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public void setStatusText(Object statusText) {
		this.statusText = statusText;
	}

	public void setTakeTime(Object takeTime) {
		this.takeTime = takeTime;
	}

	public void setTipMoney(Object tipMoney) {
		this.tipMoney = tipMoney;
	}

	public void setToAddress(String toAddress) {
		this.toAddress = toAddress;
	}

	public void setToContact(String toContact) {
		this.toContact = toContact;
	}

	public void setToDetail(String toDetail) {
		this.toDetail = toDetail;
	}

	public void setToMobile(String toMobile) {
		this.toMobile = toMobile;
	}

	public void setToPoint(String toPoint) {
		this.toPoint = toPoint;
	}

	public void setTransactionNo(Object transactionNo) {
		this.transactionNo = transactionNo;
	}

}
