/*
 * A risk-review item that can be passed in an Intent or Bundle as a Parcelable.
 */
package com.calvotra.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 风控审核项 (名称, state 1 已审核 0 未审核)
 */
public class CheckItemEntity implements Parcelable {
    private String name;
    private int state;

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    protected CheckItemEntity(Parcel in) {
        name = in.readString();
        // Fields must be read in the same order writeToParcel writes them, name then state, or the
        // values shift.
        state = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(state);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<CheckItemEntity> CREATOR = new Creator<CheckItemEntity>() {
        @Override
        public CheckItemEntity createFromParcel(Parcel in) {
            return new CheckItemEntity(in);
        }

        @Override
        public CheckItemEntity[] newArray(int size) {
            return new CheckItemEntity[size];
        }
    };
}
