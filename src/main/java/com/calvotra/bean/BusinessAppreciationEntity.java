/*
 * One service listing with id, title, tab, description, application count and image address; it
 * has only getters, so it is read-only once built.
 */
package com.calvotra.bean;

/**
 * 工商增值 (apiCode 80117): one item of data.listData.
 */
public class BusinessAppreciationEntity {

    private int id;
    private String title;
    private String tab;
    private String description;
    /**
     * The application count is kept as text, as received.
     */
    private String applyNum;
    private String imgUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTab() {
        return tab;
    }

    public String getDescription() {
        return description;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
