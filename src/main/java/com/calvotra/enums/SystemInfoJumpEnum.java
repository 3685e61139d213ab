package com.calvotra.enums;

/**
 * Where SystemInfoActivity's button leads (the "jumpTo" extra carries getCode()).
 */
public enum SystemInfoJumpEnum {
    MY_ENTREPRENEURSHIP_SERVICE(1);
    private int code;

    SystemInfoJumpEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
