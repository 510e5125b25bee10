package com.lorlator.runner.bean;

import java.io.Serializable;

/**
 * One laundry item (wash / iron / jingxi): code (e.g. "largeBag"), price in cents, unit "int"
 * (a count) or "checkbox" (0 or 1), and the number picked.
 */
public class DeliveryPropertySku implements Serializable {
    /**
     * Serializable but not a Bean, so it carries no code or msg.
     */
    private String code;
    private String name;
    /**
     * For unit "checkbox" num is only 0 or 1; for "int" it is any count.
     */
    private int num;
    /**
     * In cents: 1500 is 15.00, so divide by 100 for display.
     */
    private double price;
    private String unit;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
