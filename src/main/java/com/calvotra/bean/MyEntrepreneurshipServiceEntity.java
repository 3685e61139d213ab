package com.calvotra.bean;

/**
 * 我的增值服务 (apiCode 80119): one service applied for, unpaid or paid.
 */
public class MyEntrepreneurshipServiceEntity {

    private String title;
    private String description;
    private String price;
    private String applyTime;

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
}
