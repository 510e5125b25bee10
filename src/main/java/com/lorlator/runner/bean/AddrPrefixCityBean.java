/*
 * Holds one city's display text, its dictionary id and its towns, with plain getters and setters.
 * Through Bean it also carries a code and a msg.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;
import java.util.List;

/**
 * A city node in the address-prefix tree, under a province; its towns are in childList.
 */
public class AddrPrefixCityBean extends Bean {
    private String dictDesc;
    private String dictDescId;
    /**
     * Null until set. getChildList returns the stored list itself, so changes made through it
     * change this bean.
     */
    private List<AddrPrefixTownBean> childList;

    public String getDictDesc() {
        return dictDesc;
    }

    public void setDictDesc(String dictDesc) {
        this.dictDesc = dictDesc;
    }

    public String getDictDescId() {
        return dictDescId;
    }

    public void setDictDescId(String dictDescId) {
        this.dictDescId = dictDescId;
    }

    public List<AddrPrefixTownBean> getChildList() {
        return childList;
    }

    public void setChildList(List<AddrPrefixTownBean> childList) {
        this.childList = childList;
    }
}
