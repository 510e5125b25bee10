package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

import java.util.List;

/**
 * A reply whose data is a whole list.
 */
public class BaseListBean<T> extends Bean {
    /**
     * Null until set; check the inherited code before reading the list.
     */
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
