/*
 * Holds one endpoint of an order: a location given both as a Point object and as a coordinate list
 * tagged by a type string, plus address, contact details and a time window stored as two long
 * values. It is a plain mutable holder whose accessors only read and write fields, with no checks
 * or conversions, and whose toString prints every field for logging.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

import java.util.List;

public class GodoorLocation extends Bean {
    /**
     * type : Point
     * details : null
     * apptStartDate : 1481016933000
     * apptEndDate : 1481020533000
     */

    private String type;
    private String details;
    private String address;
    private String contact;
    private String mobile;
    /**
     * point and coordinates are separate fields, and setting one never updates the other, so a
     * caller reading a position must know which one was filled.
     */
    private Point point;
    /**
     * These are primitive longs, so a bound that was never set reads as 0 rather than null and
     * cannot be told apart from a real 0.
     */
    private long apptStartDate;
    private long apptEndDate;
    private List<Double> coordinates;

    public String getAddress() {
        return address;
    }

    public long getApptEndDate() {
        return apptEndDate;
    }

    public long getApptStartDate() {
        return apptStartDate;
    }

    public String getContact() {
        return contact;
    }

    public List<Double> getCoordinates() {
        return coordinates;
    }

    public String getDetails() {
        return details;
    }

    public String getMobile() {
        return mobile;
    }

    public Point getPoint() {
        return point;
    }

    public String getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApptEndDate(long apptEndDate) {
        this.apptEndDate = apptEndDate;
    }

    public void setApptStartDate(long apptStartDate) {
        this.apptStartDate = apptStartDate;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCoordinates(List<Double> coordinates) {
        this.coordinates = coordinates;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "GodoorLocation [type=" + type + ", coordinates=" + coordinates + ", details=" + details + ", address="
                + address + ", contact=" + contact + ", mobile=" + mobile + ", point=" + point + ", apptStartDate="
                + apptStartDate + ", apptEndDate=" + apptEndDate + "]";
    }

}
