/*
 * Describes one navigation stop for an order: origin and destination addresses with coordinates, a
 * priority flag and the order's package data.
 */
package com.lorlator.runner.bean;

public class NavigationData {

    private String oAddress;
    /**
     * The coordinates are boxed Double fields, but the getters return primitive double, so reading
     * one that was never set unboxes null and throws NullPointerException.
     */
    private Double oLat; // 订单的起始位置纬度
    private Double oLon; // 订单的起始位置经度
    private String dAddress;
    private Double dLat; // 终点纬度
    private Double dLon; // 终点经度
    private int priority; // 0表达起点，1表示终点

    private PackageData packageData; // 货物详情

    /**
     * Builds a fresh PackageData from the order number; the no-argument constructor below leaves
     * packageData null and priority 0.
     */
    public NavigationData(String orderNo, int priority) {
        this.packageData = new PackageData(orderNo);
        this.priority = priority;
    }

    public NavigationData() {

    }

    public PackageData getPackageData() {
        return packageData;
    }

    public int getPriority() {
        return priority;
    }

    public String getdAddress() {
        return dAddress;
    }

    public double getdLat() {
        return dLat;
    }

    public double getdLon() {
        return dLon;
    }

    public String getoAddress() {
        return oAddress;
    }

    public double getoLat() {
        return oLat;
    }

    public double getoLon() {
        return oLon;
    }

    public void setPackageData(PackageData packageData) {
        this.packageData = packageData;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setdAddress(String dAddress) {
        this.dAddress = dAddress;
    }

    public void setdLat(double dLat) {
        this.dLat = dLat;
    }

    public void setdLon(double dLon) {
        this.dLon = dLon;
    }

    public void setoAddress(String oAddress) {
        this.oAddress = oAddress;
    }

    public void setoLat(double oLat) {
        this.oLat = oLat;
    }

    public void setoLon(double oLon) {
        this.oLon = oLon;
    }

}
