/*
 * Groups promotions under a shared heading, so a list can show the heading followed by that
 * group's activities.
 */
package com.calvotra.bean;

import java.util.List;

/**
 * 优惠活动分组: 标题 + 该组活动
 */
public class DiscountsActivityEntityWrapper {

    private String activityTitle;
    private List<DiscountsActivityEntity> activityData;

    public String getActivityTitle() {
        return activityTitle;
    }

    public List<DiscountsActivityEntity> getActivityData() {
        return activityData;
    }
}
