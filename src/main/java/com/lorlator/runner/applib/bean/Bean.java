package com.lorlator.runner.applib.bean;

import java.io.Serializable;

/**
 * The envelope every API reply shares: a status code ("200" is success) and a message.
 */
public class Bean implements Serializable {
    /**
     * A string, so test for success with "200".equals(code), not by number.
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
