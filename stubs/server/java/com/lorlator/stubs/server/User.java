package com.lorlator.stubs.server;

import com.alibaba.fastjson.JSONObject;

/**
 * A courier account of the API stand-in. The seed's "users" entries carry these fields;
 * password is the MD5 hex of the plain password, as the app sends it (utils/Md5Utils).
 */
public final class User {
    public String id;
    public String memberId;
    public String username;
    public String name;
    public String mobile;
    public String password;
    public String avatar = "";
    public int gender = 1;
    /** <=11 not applied, <21 unverified, 21-30 under review, >=31 verified. */
    public int auditStatus;
    public int runnerLevel;
    public String address = "";
    public String ownCityId = "";
    public String channel = "";
    /** The online/offline switch of the "Me" tab (CourierApi). */
    public boolean online = true;

    /** The user as the app's UserBean reads it (applib/bean/UserBean); ticket may be null. */
    public JSONObject toBean(String ticket) {
        JSONObject bean = new JSONObject(true);
        bean.put("id", id);
        bean.put("memberId", memberId);
        bean.put("username", username);
        bean.put("name", name);
        bean.put("mobile", mobile);
        bean.put("avatar", avatar);
        bean.put("gender", gender);
        bean.put("auditStatus", auditStatus);
        bean.put("runnerLevel", runnerLevel);
        bean.put("address", address);
        bean.put("ownCityId", ownCityId);
        if (ticket != null) {
            bean.put("ticket", ticket);
        }
        return bean;
    }
}
