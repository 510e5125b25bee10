package com.lorlator.runner.bean;

import java.io.Serializable;

/**
 * A courier position as reported over MINA (msg type 33) and as the location of an order end.
 * Keys: lon, lat, memberId, mb (mobile), na (name), lv (runner level), online, channel.
 */
public class Point implements Serializable {
    /**
     * The field names match the keys listed above; keep them in step when renaming.
     */
    private double lon;
    private double lat;
    /**
     * A string here, while MemberBean uses a long id.
     */
    private String memberId;
    private String mb;
    private String na;
    private int lv;
    /**
     * False until set, so a position without the flag reads as offline.
     */
    private boolean online;
    private int channel;

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMb() {
        return mb;
    }

    public void setMb(String mb) {
        this.mb = mb;
    }

    public String getNa() {
        return na;
    }

    public void setNa(String na) {
        this.na = na;
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
