/*
 * Plain holder of one timeline entry's title, content, time and status, each stored and returned
 * unchanged. Through Bean it also carries a reply code and msg.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

/**
 * One entry of an order's status timeline.
 */
public class StatusItemBean extends Bean {
    private String title;
    private String content;
    /**
     * A bare long with no unit attached here, 0 when never set. status is likewise a plain int
     * with no meaning given in this class.
     */
    private long createTime;
    private int status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
