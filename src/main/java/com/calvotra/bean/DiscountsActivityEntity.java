/*
 * One promotion: its title, period, image, hot flag and detail-page address, all exposed through
 * getters only.
 */
package com.calvotra.bean;

/**
 * 优惠活动
 */
public class DiscountsActivityEntity {

    /** 活动名称 */
    private String title;
    /** 活动期限 */
    private String term;
    /** 活动图片 */
    private String img;
    /** 1 热门 */
    private int isHot;
    /** 活动详情页 */
    private String aboutUrl;

    public String getTitle() {
        return title;
    }

    public String getTerm() {
        return term;
    }

    public String getImg() {
        return img;
    }

    public int getIsHot() {
        return isHot;
    }

    public String getAboutUrl() {
        return aboutUrl;
    }
}
