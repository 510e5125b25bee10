/*
 * Plain profile holder: each getter and setter stores or returns its field unchanged, with no
 * checks or conversion. Because it extends Bean, the same object also carries a reply's code and
 * msg next to the profile fields, and it is Serializable through Bean.
 */
package com.lorlator.runner.applib.bean;

/**
 * The logged-in courier as the member API returns it and as prefs "user_info" keeps it.
 */
public class UserBean extends Bean {
    /**
     * Two separate identifiers are kept, id and memberId. Nothing here links one to the other or
     * derives one from the other, so each caller must pick the one it needs.
     */
    private String id;
    private String memberId;
    private String username;
    private String name;
    private String mobile;
    private String avatar;
    /**
     * The int fields stay 0 when never set, so a 0 cannot be told apart from a missing value. The
     * String fields stay null instead.
     */
    private int gender;
    private int auditStatus;
    private int runnerLevel;
    private String address;
    private String ownCityId;
    private String ticket;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getRunnerLevel() {
        return runnerLevel;
    }

    public void setRunnerLevel(int runnerLevel) {
        this.runnerLevel = runnerLevel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOwnCityId() {
        return ownCityId;
    }

    public void setOwnCityId(String ownCityId) {
        this.ownCityId = ownCityId;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
