/*
 * A chat message with its text, direction flag and time; every field has a setter, so a message
 * can be built field by field in code.
 */
package com.calvotra.bean;

/**
 * 聊天消息: sendOrRecvFlag 0 received, 1 sent.
 */
public class Info {

    private String detail;
    /**
     * Stored as a plain int, so any value besides 0 and 1 passes through unchecked.
     */
    private int sendOrRecvFlag;
    private String time;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getSendOrRecvFlag() {
        return sendOrRecvFlag;
    }

    public void setSendOrRecvFlag(int sendOrRecvFlag) {
        this.sendOrRecvFlag = sendOrRecvFlag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
