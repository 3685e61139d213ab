/*
 * Carries a phone number and two int flags, read by Gson from the keys phoneNum, isContract and
 * isRealname. Renaming a field leaves parsing unchanged as long as its annotation string stays the
 * same.
 */
package com.calvotra.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 描述：VIP用户合同回执单电话号码的实体类
 */

public class VIPMessageEntity {

    // 电话号码
    @SerializedName("phoneNum")
    private String phoneNum;

    // 是否签约
    @SerializedName("isContract")
    private int isContract;

    /**
     * Like isContract, this stays 0 when its key is absent from the JSON.
     */
    @SerializedName("isRealname")
    private int isRealname;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public int getIsContract() {
        return isContract;
    }

    public void setIsContract(int isContract) {
        this.isContract = isContract;
    }

    public int getIsRealname() {
        return isRealname;
    }

    public void setIsRealname(int isRealname) {
        this.isRealname = isRealname;
    }

}
