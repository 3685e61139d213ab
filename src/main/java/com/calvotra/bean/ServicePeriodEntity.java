package com.calvotra.bean;

/**
 * 服务期限 (/ucenter/service_period, apiCode 80111): one item of data.listData.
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
