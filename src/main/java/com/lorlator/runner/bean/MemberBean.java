/*
 * Plain holder of one courier's id, name, mobile, avatar and delivery regions, each stored and
 * returned unchanged. Through Bean it also carries a reply code and msg.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;
import java.util.List;

/**
 * A courier of a team; deliveryArray holds the regions the courier delivers in.
 */
public class MemberBean extends Bean {
    /**
     * A long here, unlike UserBean's String ids; it stays 0 when never set.
     */
    private long id;
    private String name;
    private String mobile;
    private String avatar;
    /**
     * Held by reference and null until set; the getter returns the very list the setter was given.
     */
    private List<RegionBean> deliveryArray;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public List<RegionBean> getDeliveryArray() {
        return deliveryArray;
    }

    public void setDeliveryArray(List<RegionBean> deliveryArray) {
        this.deliveryArray = deliveryArray;
    }
}
