package com.lorlator.runner.net;

import com.lorlator.runner.applib.bean.Bean;

/**
 * A reply whose data is one page of a list.
 */
public class JsonListBean<T> extends Bean {
    /**
     * Only one page; further pages take a new request with another page.cur.
     */
    private PageData<T> data;

    public PageData<T> getData() {
        return data;
    }

    public void setData(PageData<T> data) {
        this.data = data;
    }
}
