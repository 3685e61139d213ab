/*
 * Contact record bound from JSON by Gson, with five strings and two int flags; absent string keys
 * stay null, while absent flags read as 0.
 */
package com.calvotra.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 联系人实体类
 */
public class ContactEntity {

    /**
     * The JSON key is staffID with a capital ID, while the field and getter use staffId; renaming
     * the field is harmless, but changing the key string is not.
     */
    @SerializedName("staffID")
    private String staffId;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("phoneNum")
    private String phoneNum;

    /**
     * redNum and score are strings, so counts or scores need parsing before comparison; as text,
     * "10" sorts before "9".
     */
    @SerializedName("redNum")
    private String redNum;

    @SerializedName("score")
    private String score;

    /** 是否聊天 */
    @SerializedName("isChat")
    private int isChat;

    /** 是否语音 */
    @SerializedName("isSip")
    private int isSip;

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getRedNum() {
        return redNum;
    }

    public void setRedNum(String redNum) {
        this.redNum = redNum;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getIsChat() {
        return isChat;
    }

    public void setIsChat(int isChat) {
        this.isChat = isChat;
    }

    public int getIsSip() {
        return isSip;
    }

    public void setIsSip(int isSip) {
        this.isSip = isSip;
    }
}
