/*
 * One entry of a custom drop-down: an int type code paired with its display text, and Serializable
 * so it can be carried in a Bundle or Intent.
 */
package com.lorlator.runner.bean;

import java.io.Serializable;

/**
 * 自定义下拉框实体Bean
 */
public class DroppMenuBean implements Serializable{
    private int type;
    private String itemText;

    public DroppMenuBean() {
    }

    public DroppMenuBean(int type, String itemText) {
        this.type = type;
        this.itemText = itemText;
    }

    public String getItemText() {
        return itemText;
    }

    public int getType() {
        return type;
    }


    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public void setType(int type) {
        this.type = type;
    }
}
