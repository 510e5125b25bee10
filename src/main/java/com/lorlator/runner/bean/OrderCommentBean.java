/*
 * Carries one order rating: the order number, a tid value, a float star score, label text and
 * explanation text, with plain accessors and a toString that quotes the three strings.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

public class OrderCommentBean extends Bean {

    private String orderNo;
    private int tid;
    /**
     * star is a float with no range check in its setter, so any value, including a negative one or
     * a fraction such as 4.5, is stored as given.
     */
    private float star;
    private String lableText;
    private String explainText;

    public String getExplainText() {
        return explainText;
    }

    public String getLableText() {
        return lableText;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public float getStar() {
        return star;
    }

    public int getTid() {
        return tid;
    }

    public void setExplainText(String explainText) {
        this.explainText = explainText;
    }

    public void setLableText(String lableText) {
        this.lableText = lableText;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    @Override
    public String toString() {
        return "OrderCommentBean{" +
                "orderNo='" + orderNo + '\'' +
                ", tid=" + tid +
                ", star=" + star +
                ", lableText='" + lableText + '\'' +
                ", explainText='" + explainText + '\'' +
                '}';
    }
}
