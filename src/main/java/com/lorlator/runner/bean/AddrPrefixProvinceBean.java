/*
 * Models one top-level entry of a region tree: a province's ids, type and name plus its list of
 * city children, so a caller walks from the province through childList to reach the next level.
 * Fields are stored as given with no checks, and childList stays null until set, so callers
 * iterating it must handle null.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

import java.util.List;

public class AddrPrefixProvinceBean extends Bean {

    //id	String	省级行政区id
    private String id;
    /**
     * Typed as Object rather than String, so whatever value is assigned is kept unconverted and
     * readers must check or cast its type.
     */
    private Object parentId;

    //表示省级行政区
    private String type;

    //dictDesc	String  省级行政区名称
    private String dictDesc;

    //dictDescId	String  省级行政区id
    private String dictDescId;

    private List<AddrPrefixCityBean> childList;

    public List<AddrPrefixCityBean> getChildList() {
        return childList;
    }

    public String getDictDesc() {
        return dictDesc;
    }

    public String getDictDescId() {
        return dictDescId;
    }

    public String getId() {
        return id;
    }

    public Object getParentId() {
        return parentId;
    }

    public String getType() {
        return type;
    }

    public void setChildList(List<AddrPrefixCityBean> childList) {
        this.childList = childList;
    }

    public void setDictDesc(String dictDesc) {
        this.dictDesc = dictDesc;
    }

    public void setDictDescId(String dictDescId) {
        this.dictDescId = dictDescId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
