/*
 * One points-history line: its source, the signed change as text, and the time, read-only.
 */
package com.calvotra.bean;

/**
 * 积分明细
 */
public class MyIntegralEntity {

    /** 积分来源 */
    private String title;
    /** 积分变动, 如 +300 */
    private String points;
    /** 时间 */
    private String dateTime;

    public String getTitle() {
        return title;
    }

    public String getPoints() {
        return points;
    }

    public String getDateTime() {
        return dateTime;
    }
}
