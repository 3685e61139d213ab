/*
 * Holds one tax confirmation record as Gson fills it from JSON. Each @SerializedName pins the JSON
 * key, so the field names time, addedValueTax, incomeTax and sum can differ from their keys
 * nashuiTime, zengzhishui, suodeshui and total without affecting parsing. Amounts and the time
 * stay as strings as received, so no numeric formatting or rounding happens in this class.
 */
package com.calvotra.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 描述：确认纳税页面信息实体类
 */

public class TaxInfoEntity {
    // 纳税确认单号
    @SerializedName("confirmId")
    private long confirmId;

    // 公司名字
    @SerializedName("companyName")
    private String companyName;

    // 时间
    @SerializedName("nashuiTime")
    private String time;

    // 增值税
    @SerializedName("zengzhishui")
    private String addedValueTax;

    // 所得税
    @SerializedName("suodeshui")
    private String incomeTax;

    // 其他
    @SerializedName("other")
    private String other;

    // 总计
    @SerializedName("total")
    private String sum;

    // 是否确认
    @SerializedName("isConfirm")
    private int isConfirm;

    /**
     * confirmId is a long, so a numeric JSON id wider than int still parses without overflow.
     */
    public long getConfirmId() {
        return confirmId;
    }

    public void setConfirmId(long confirmId) {
        this.confirmId = confirmId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddedValueTax() {
        return addedValueTax;
    }

    public void setAddedValueTax(String addedValueTax) {
        this.addedValueTax = addedValueTax;
    }

    public String getIncomeTax() {
        return incomeTax;
    }

    public void setIncomeTax(String incomeTax) {
        this.incomeTax = incomeTax;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    /**
     * The flag stays 0 when the JSON omits isConfirm, because Gson leaves absent fields at their
     * Java default.
     */
    public int getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(int isConfirm) {
        this.isConfirm = isConfirm;
    }
}
