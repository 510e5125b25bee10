/*
 * Carries an image reference string and an issue time held as a long, with plain accessors and a
 * toString for logging; an unset issueDate reads as 0.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

public class HealthBean extends Bean {
    private String img;
    private long issueDate;

    public String getImg() {
        return img;
    }

    public long getIssueDate() {
        return issueDate;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIssueDate(long issueDate) {
        this.issueDate = issueDate;
    }

    @Override
    public String toString() {
        return "HealthBean [issueDate=" + issueDate + ", img=" + img + "]";
    }
}
