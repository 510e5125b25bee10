/*
 * Four int counters with plain getters and setters. It implements Serializable directly instead of
 * extending Bean, so it has no code or msg.
 */
package com.lorlator.runner.bean;

import java.io.Serializable;

/**
 * Where a page stands in a paged list: current page, page size and totals.
 */
public class PageInfoBean implements Serializable {
    /**
     * totalPage is stored as given, not computed from total and size. All four fields stay 0 when
     * unset.
     */
    private int cur;
    private int size;
    private int total;
    private int totalPage;

    public int getCur() {
        return cur;
    }

    public void setCur(int cur) {
        this.cur = cur;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
