/*
 * One start-up petrol station activity with its id, month, total amount, term and yield, all
 * read-only; every field except the id is a string.
 */
package com.calvotra.bean;

/**
 * 创业加油站活动
 */
public class StartUpPetrolStationEntity {
    private long activityId;
    private String month;
    private String total;
    private String term;
    private String yield;

    public long getActivityId() {
        return activityId;
    }

    public String getMonth() {
        return month;
    }

    public String getTotal() {
        return total;
    }

    public String getTerm() {
        return term;
    }

    public String getYield() {
        return yield;
    }
}
