package com.calvotra.bean;

/**
 * 公司(选择公司页)
 */
public class CompanyEntity {

    private long companyId;
    private String companyName;

    public long getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    /** The spinner shows the company by its name. */
    @Override
    public String toString() {
        return companyName;
    }
}
