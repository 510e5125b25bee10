package com.lorlator.runner.bean;

import android.databinding.g;

import com.lorlator.runner.applib.bean.Bean;

import java.io.Serializable;

public class BeanObservableWrapper<T extends Bean> implements Serializable {
    /**
     * The holder starts with no value, so getData returns null until setData is called.
     */
    private g<T> dataField = new g<>();

    public T getData() {
        return dataField.a();
    }

    public void setData(T data) {
        dataField.a(data);
    }
}
