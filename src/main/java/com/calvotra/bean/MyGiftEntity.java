/*
 * A gift the user holds: its name, what it contains and its expiry, all strings with getters only.
 */
package com.calvotra.bean;

/**
 * 我的礼品
 */
public class MyGiftEntity {

    /** 礼品名称 */
    private String title;
    /** 礼品内容 */
    private String description;
    /** 有效期至 */
    private String validity;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getValidity() {
        return validity;
    }
}
