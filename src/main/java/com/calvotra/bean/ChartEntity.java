/*
 * Income and cost figures for a chart, filled by Gson from JSON and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor form a pair: both handle
 * the five doubles and then the prompt string in the same fixed order. CREATOR calls that
 * constructor to rebuild instances.
 */
package com.calvotra.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 图表数据实体
 */

public class ChartEntity implements Parcelable {

    /**
     * Reads must mirror writeToParcel exactly; swapping two reads would, for example, put the
     * written otherIncome value into mainIncome with no error raised.
     */
    protected ChartEntity(Parcel in) {
        mainIncome = in.readDouble();
        otherIncome = in.readDouble();
        mainCost = in.readDouble();
        businessFee = in.readDouble();
        administrationCost = in.readDouble();
        prompt = in.readString();
    }

    /**
     * Android finds this public static field by name to unparcel the class, so it must keep the
     * name CREATOR.
     */
    public static final Creator<ChartEntity> CREATOR = new Creator<ChartEntity>() {
        @Override
        public ChartEntity createFromParcel(Parcel in) {
            return new ChartEntity(in);
        }

        @Override
        public ChartEntity[] newArray(int size) {
            return new ChartEntity[size];
        }
    };

    public double getMainIncome() {
        return mainIncome;
    }

    public void setMainIncome(double mainIncome) {
        this.mainIncome = mainIncome;
    }

    public double getOtherIncome() {
        return otherIncome;
    }

    public void setOtherIncome(double otherIncome) {
        this.otherIncome = otherIncome;
    }

    public double getMainCost() {
        return mainCost;
    }

    public void setMainCost(double mainCost) {
        this.mainCost = mainCost;
    }

    public double getBusinessFee() {
        return businessFee;
    }

    public void setBusinessFee(double businessFee) {
        this.businessFee = businessFee;
    }

    public double getAdministrationCost() {
        return administrationCost;
    }

    public void setAdministrationCost(double administrationCost) {
        this.administrationCost = administrationCost;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /**
     * An int or long argument selects this overload, because long is more specific than double.
     * The value widens to double, so 5 becomes 5.0, but longs above 2^53 lose precision:
     * 9007199254740993 becomes 9007199254740992.0.
     */
    public void setAdministrationCost(long administrationCost) {
        this.administrationCost = administrationCost;
    }

    @SerializedName("mainIncome")
    private double mainIncome;          //主营业收入

    @SerializedName("otherIncome")
    private double otherIncome;         //其他收入

    @SerializedName("mainCost")
    private double mainCost;            //主营业务成本

    @SerializedName("businessFee")
    private double businessFee;         //经营费用

    @SerializedName("administrationCost")
    private double administrationCost;  //管理费用

    @SerializedName("prompt")
    private String prompt;              //提示

    public static Creator<ChartEntity> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mainIncome);
        dest.writeDouble(otherIncome);
        dest.writeDouble(mainCost);
        dest.writeDouble(businessFee);
        dest.writeDouble(administrationCost);
        dest.writeString(prompt);
    }
}
