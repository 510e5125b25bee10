/*
 * Holds one runner's profile as plain mutable state: string ids for the record and the member,
 * name, mobile, avatar, account number, name and type, ID card number and image, audit status, and
 * two timestamps. Every field is reached only through its own getter and setter. Nothing is
 * checked, converted or derived, so each getter returns exactly what its setter was last given, or
 * the default when it was never set.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

public class RunnerBean extends Bean {

	private String id;

	private String name;

	private String ecp;

	private String ecn;

	private String accountNo;

	private String accountName;

	/**
	 * Kept as a raw int whose values are neither defined nor checked here. It reads as 0 until
	 * setAccountType is called.
	 */
	private int accountType;

	private String avatar;

	private String idCardNo;

	/**
	 * Nested IdCardImage object, null until setIdCardImg is called.
	 */
	private IdCardImage idCardImg;

	/**
	 * createTime and lastUpdateTime are plain strings, not parsed dates, so any text passed to
	 * their setters is kept as given.
	 */
	private String createTime;

	private String lastUpdateTime;

	private String memberId;

	private String mobile;

	/**
	 * An unchecked int like accountType, so it also reads as 0 when never set.
	 */
	private int auditStatus;

	public String getAccountName() {
		return accountName;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public int getAccountType() {
		return accountType;
	}

	public int getAuditStatus() {
		return auditStatus;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getEcn() {
		return ecn;
	}

	public String getEcp() {
		return ecp;
	}

	public String getId() {
		return id;
	}

	public IdCardImage getIdCardImg() {
		return idCardImg;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public String getLastUpdateTime() {
		return lastUpdateTime;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public void setAuditStatus(int auditStatus) {
		this.auditStatus = auditStatus;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setEcn(String ecn) {
		this.ecn = ecn;
	}

	public void setEcp(String ecp) {
		this.ecp = ecp;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIdCardImg(IdCardImage idCardImg) {
		this.idCardImg = idCardImg;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Prints every field, starting with memberId and ending with id. Null fields appear as the
	 * text null, because string concatenation turns them into that.
	 */
	@Override
	public String toString() {
		return "RunnerBean [memberId=" + memberId + ", name=" + name
				+ ", auditStatus=" + auditStatus + ", mobile=" + mobile
				+ ", ecp=" + ecp + ", ecn=" + ecn + ", accountNo=" + accountNo
				+ ", accountName=" + accountName + ", avatar=" + avatar
				+ ", idCardNo=" + idCardNo + ", idCardImg=" + idCardImg
				+ ", createTime=" + createTime + ", lastUpdateTime="
				+ lastUpdateTime + ", id=" + id + "]";
	}

}
