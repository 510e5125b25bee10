package com.lorlator.runner.net;

import com.lorlator.runner.applib.bean.Bean;

/**
 * A reply whose data is one object.
 */
public class JsonBean<T> extends Bean {
    /**
     * Left null when the reply carries no data.
     */
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
