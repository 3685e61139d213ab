/*
 * A start-up service the user applied for, with its title, description, price, application time
 * and payment state, read-only.
 */
package com.calvotra.bean;

/**
 * 我的创业服务 (apiCode 80119): one service applied for; state 1 unpaid, 2 paid.
 */
public class MyEntrepreneurshipServiceEntity {

    private long id;
    private String title;
    private String description;
    /**
     * The price stays a string, as received, with no arithmetic here.
     */
    private String price;
    private String applyTime;
    private int state;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public int getState() {
        return state;
    }
}
