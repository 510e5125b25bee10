/*
 * Wraps a payload into a Msg on channel 0x22: the payload becomes JSON message data, and the
 * ticket and data are set only when present.
 */
package com.lorlator.runner.mina;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lorlator.runner.mina.msg.Msg;

import java.io.Serializable;

public class MsgBuilder {


    public static <T extends Serializable> Msg buildMsg(int type, String ticket, T fj) {
        String data = JSON.toJSONString(fj);
        Msg msg = new Msg();
        msg.setChannel(0x22);
        msg.setMsgType(type);
        if(!TextUtils.isEmpty(ticket))
        msg.setTicket(ticket);
        if(fj!=null)
        msg.setMsgData(data);
        return msg;
    }

}
