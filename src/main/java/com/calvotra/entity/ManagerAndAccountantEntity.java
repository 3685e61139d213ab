/*
 * Parsed reply naming the staff member who serves the company: code and msg describe the reply,
 * and data gives a nickname, phone number, score and staff ID. All four are strings kept as the
 * server sent them, so the score must be parsed before it can be compared or drawn.
 */
package com.calvotra.entity;

/**
 * 会计/客户经理 (/cfo/contact_staff): the staff member serving the company.
 */
public class ManagerAndAccountantEntity {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String nickname;
        private String phoneNum;
        private String score;
        private String staffID;

        public String getNickname() {
            return nickname;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getScore() {
            return score;
        }

        public String getStaffID() {
            return staffID;
        }
    }
}
