/*
 * One name–value line of project or borrower information that can be passed between screens as a
 * Parcelable.
 */
package com.calvotra.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 项目信息/借款人信息的一项 (名称: 内容)
 */
public class ItemEntity implements Parcelable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    protected ItemEntity(Parcel in) {
        name = in.readString();
        // The read order must match writeToParcel, name then value; both are strings, so a swapped
        // order would go unnoticed rather than fail.
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild single items and arrays from a Parcel.
     */
    public static final Creator<ItemEntity> CREATOR = new Creator<ItemEntity>() {
        @Override
        public ItemEntity createFromParcel(Parcel in) {
            return new ItemEntity(in);
        }

        @Override
        public ItemEntity[] newArray(int size) {
            return new ItemEntity[size];
        }
    };
}
