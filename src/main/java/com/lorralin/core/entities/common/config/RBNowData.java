/*
 * Holds a list of RBNowLimit entries, an hour count, a server string and a show-list flag read
 * from JSON, and moves them between Android components as a Parcelable. Nullable values cross the
 * parcel as a presence byte followed by the value, so writeToParcel and the Parcel constructor
 * must keep the same sequence of flags and fields.
 */
package com.lorralin.core.entities.common.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RBNowData implements Parcelable {


    @SerializedName("RBNowLimits")
    @Expose
    private List<RBNowLimit> RBNowLimits = new ArrayList<>();
    @SerializedName("RBNowHrs")
    @Expose
    private Integer RBNowHrs = 0;
    @SerializedName("RBNowServer")
    @Expose
    private String RBNowServer = "";
    @SerializedName("SHOW_LIST_ALWAYS")
    @Expose
    private boolean showListAlways = true;

    public RBNowData() {
    }

    public RBNowData(Parcel in) {
        // A flag of 1 means a list follows, and any other value leaves the field null, which
        // matches the 0 written for a null list.
        byte tmpRBNowLimits = in.readByte();
        if (tmpRBNowLimits == 1) {
            RBNowLimits = new ArrayList();
            in.readList(RBNowLimits, RBNowLimit.class.getClassLoader());
        } else {
            RBNowLimits = null;
        }
        // This test runs the other way round: 0 means null, and any other byte means an int
        // follows.
        if (in.readByte() == 0) {
            RBNowHrs = null;
        } else {
            RBNowHrs = in.readInt();
        }
        RBNowServer = in.readString();
        showListAlways = in.readByte() != 0;
    }

    public Integer getRBNowHrs() {
        return RBNowHrs;
    }

    public List<RBNowLimit> getRBNowLimits() {
        return RBNowLimits;
    }

    public String getRBNowServer() {
        return RBNowServer;
    }

    public boolean isShowListAlways() {
        return showListAlways;
    }

    public void setRBNowHrs(Integer RBNowHrs) {
        this.RBNowHrs = RBNowHrs;
    }

    public void setRBNowLimits(List<RBNowLimit> RBNowLimits) {
        this.RBNowLimits = RBNowLimits;
    }

    public void setRBNowServer(String RBNowServer) {
        this.RBNowServer = RBNowServer;
    }

    public void setShowListAlways(boolean showListAlways) {
        this.showListAlways = showListAlways;
    }

    public static final Creator<RBNowData> CREATOR = new Creator<RBNowData>() {
        @Override
        public RBNowData createFromParcel(Parcel in) {
            return new RBNowData(in);
        }

        @Override
        public RBNowData[] newArray(int size) {
            return new RBNowData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (RBNowLimits == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            // RBNowLimit is not Parcelable, so Parcel's generic value writer stores each element
            // through Java serialization.
            parcel.writeList(RBNowLimits);
        }
        if (RBNowHrs == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(RBNowHrs);
        }
        parcel.writeString(RBNowServer);
        parcel.writeByte((byte) (showListAlways ? 1 : 0));
    }
}
