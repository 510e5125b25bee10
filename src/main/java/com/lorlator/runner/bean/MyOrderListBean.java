/*
 * Wraps a list of order results together with an Extra object, as a plain holder that does not
 * extend Bean; result stays null, not empty, until setResult is called.
 */
package com.lorlator.runner.bean;

import java.util.List;

public class MyOrderListBean {
    private Extra extra;
    private List<OrderBean> result;

    public Extra getExtra() {
        return extra;
    }

    public List<OrderBean> getResult() {
        return result;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setResult(List<OrderBean> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "MyOrderListBean{" +
                "extra=" + extra +
                ", result=" + result +
                '}';
    }
}
