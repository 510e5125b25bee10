/*
 * Holds one message-center list entry: an int type code, a time value as a long, the message text
 * and a params string.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

/**
 * 消息中心列表Bean
 */

public class MessageCenterBean extends Bean{


    /**
     * mt : 200
     * ct : 1476710446925
     * msg : 测试数据
     * params : A123456
     */

    private int mt;
    private long ct;
    private String msg;
    private String params;

    public long getCt() {
        return ct;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public int getMt() {
        return mt;
    }

    public String getParams() {
        return params;
    }

    public void setCt(long ct) {
        this.ct = ct;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMt(int mt) {
        this.mt = mt;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
