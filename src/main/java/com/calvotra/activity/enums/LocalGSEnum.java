/*
 * Lists four service kinds, each pairing a numeric type code from 1 to 4 with a Chinese label that
 * getTypeName returns for display.
 */
package com.calvotra.activity.enums;

public enum LocalGSEnum {
    GS_CHANGE(1,"工商变更"),
    EDIT_ANNALS(2,"编制年报"),
    REMOVE_ABNORMAL(3,"资质申请"),
    COMPANY_CANCELLATION(4,"紧急事务");
    private Integer type;
    private String typeName;

    LocalGSEnum(Integer type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }

    public Integer getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
