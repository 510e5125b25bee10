/*
 * Holds the text, icon resource and count shown on one tab, as a data-binding observable that can
 * also be serialized. setNumber is the only setter that notifies bound views. It updates number
 * and its string form together, so numText stays "" until setNumber is first called. For example,
 * setNumber(3) makes numText "3".
 */
package com.lorlator.runner.state;

import android.databinding.BaseObservable;

import java.io.Serializable;

/**
 * Discription:Tab单一数字与文本属性
 */

public class TabDataBean extends BaseObservable implements Serializable{

    private String tabText;
    private int iconResId;
    private int number;
    private String numText="";

    public String getTabText() {
        return tabText;
    }

    public void setTabText(String tabText) {
        this.tabText = tabText;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getNumText() {
        return numText;
    }

    public void setNumber(int number) {
        this.number = number;
        numText=number+"";
        // notifyChange tells observers that every property may have changed, so bound views read
        // both the number and numText again. The text and icon setters do not notify.
        notifyChange();
    }

    public int getNumber() {
        return number;
    }

    @Override
    public String toString() {
        return "TabDataBean{" +
                "numText='" + numText + '\'' +
                ", number=" + number +
                ", tabText='" + tabText + '\'' +
                ", iconResId=" + iconResId +
                '}';
    }
}
