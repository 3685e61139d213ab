/*
 * One notice with id, title, body, push time and read state; NotificationListRecyclerAdapter hides
 * the unread mark only when isRead equals "1".
 */
package com.calvotra.bean;

/**
 * 通知: one notice ("isRead" is "1" once read).
 */
public class NotificationListEntity {

    private long pushId;
    private String title;
    private String content;
    private String pushTime;
    /**
     * A string rather than a boolean, so it can be null, which counts as unread in the list.
     */
    private String isRead;

    public long getPushId() {
        return pushId;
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

    public String getIsRead() {
        return isRead;
    }
}
