/*
 * Names the two notice lists, each with a numeric type and a display name. The number travels in
 * the intent extra, so the values 1 and 2 must stay stable.
 */
package com.calvotra.enums;

/**
 * The two notice lists (the "type" extra carries getType()).
 */
public enum NotificationTypeEnum {
    SYSTEM_NOTIFICATION(1, "系统通知"),
    ACCOUNTANT_NOTIFICATION(2, "会计通知消息");
    private int type;
    private String typeName;

    NotificationTypeEnum(int type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
