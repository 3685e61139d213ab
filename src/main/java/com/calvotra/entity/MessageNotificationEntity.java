/*
 * Parsed reply for a user's message list: code and msg describe the reply, and data holds one
 * entry per message with its id, title, content and push time. Each entry also records whether it
 * has been read and which payment it refers to, if any.
 */
package com.calvotra.entity;

import java.util.List;

/**
 * 消息通知 (/message/my_notification): one row per message; pay_log_id "0" means no payment is attached.
 */
public class MessageNotificationEntity {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String content;
        private String pushTime;
        /**
         * Read flag under the key is_read; its getter is isIs_read, the bean form of this name.
         */
        private boolean is_read;
        /**
         * Kept as a string; the value "0" marks a message with no payment attached, so test it by
         * string equality.
         */
        private String pay_log_id;
        private String pay_status;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPushTime() {
            return pushTime;
        }

        public boolean isIs_read() {
            return is_read;
        }

        public String getPay_log_id() {
            return pay_log_id;
        }

        public String getPay_status() {
            return pay_status;
        }
    }
}
