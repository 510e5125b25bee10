/*
 * Holds one Bean in an ObservableField so bound views update when setData replaces it; getData
 * returns null until first set.
 */
package com.lorlator.runner.bean;

import android.databinding.ObservableField;

import com.lorlator.runner.applib.bean.Bean;

import java.io.Serializable;

public class BeanObservableWrapper<T extends Bean> implements Serializable {
    private ObservableField<T> dataField = new ObservableField<>();

    public T getData() {
        return dataField.get();
    }

    public void setData(T data) {
        dataField.set(data);
    }
}
