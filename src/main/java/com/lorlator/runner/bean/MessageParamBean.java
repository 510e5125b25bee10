/*
 * Holds the two ids carried in a push message's parameters as long values that read 0 when unset.
 * It implements Serializable rather than extending Bean, so it can pass through standard Java
 * serialization.
 */
package com.lorlator.runner.bean;

import java.io.Serializable;

/**
 * @Description: Push消息参数Bean
 */

public class MessageParamBean implements Serializable {
    private long applyId;
    private long captainId;

    public long getApplyId() {
        return applyId;
    }

    public long getCaptainId() {
        return captainId;
    }

    public void setApplyId(long applyId) {
        this.applyId = applyId;
    }

    public void setCaptainId(long captainId) {
        this.captainId = captainId;
    }

    @Override
    public String toString() {
        return "MessageParamBean{" +
                "applyId=" + applyId +
                ", captainId=" + captainId +
                '}';
    }
}
