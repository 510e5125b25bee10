/*
 * Serializable carrier for one socket message, which the handlers turn into and out of JSON with
 * fastjson through its getters and setters. msgType is the field the keep-alive handler tests (2
 * for a request, 3 for a response). The ticket travels in its own field beside the text fields.
 */
package com.lorlator.runner.mina.msg;

import java.io.Serializable;

public class Msg implements Serializable {

    private int msgType; //类型
    private String title; //标题
    private String content; //内容
    private String ticket;
    /**
     * Being a String, any structured payload has to be carried here as text.
     */
    private String msgData;
    private int channel;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getContent() {
        return content;
    }
    public String getMsgData() {
        return msgData;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getTicket() {
        return ticket;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgData(String msgData) {
        this.msgData = msgData;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Lists all six fields, including the ticket, so logging a Msg prints the ticket too.
     */
    @Override
    public String toString() {
        return "Msg{" +
                "msgType=" + msgType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", ticket='" + ticket + '\'' +
                ", msgData='" + msgData + '\'' +
                ", channel=" + channel +
                '}';
    }
}
