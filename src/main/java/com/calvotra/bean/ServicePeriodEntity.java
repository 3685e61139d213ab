package com.calvotra.bean;

/**
 * 服务期: one company's service period and the days left.
 */
public class ServicePeriodEntity {

    private String companyName;
    private String startDate;
    private String endDate;
    private int days;

    public String getCompanyName() {
        return companyName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getDays() {
        return days;
    }
}
