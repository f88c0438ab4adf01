/*
 * Holds a float rating total plus two strings read from the JSON keys "Ct" and "ct". Gson matches
 * keys case-sensitively, so these are two separate fields. Parcels carry the values as totRt, ct,
 * count, in the same order in the constructor and in writeToParcel.
 */
package com.lorralin.core.entities.srp.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class OperatorBusRatings implements Parcelable
{

    @Expose
    @SerializedName("totRt")
    private float totRt;
    @Expose
    @SerializedName("Ct")
    private String ct;
    @SerializedName("ct")
    private String count;

    /**
     * Lets Gson create instances with totRt at 0 and both strings null.
     */
    public OperatorBusRatings(){}

    public static final Creator<OperatorBusRatings> CREATOR = new Creator<OperatorBusRatings>() {
        @Override
        public OperatorBusRatings createFromParcel(Parcel in) {
            return new OperatorBusRatings(in);
        }

        @Override
        public OperatorBusRatings[] newArray(int size) {
            return new OperatorBusRatings[size];
        }
    };

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCt() {
        return ct;
    }

    public float getTotRt() {
        return totRt;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setTotRt(float totRt) {
        this.totRt = totRt;
    }

    public OperatorBusRatings(Parcel in) {
        totRt = in.readFloat();
        ct = in.readString();
        count = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(totRt);
        dest.writeString(ct);
        dest.writeString(count);
    }

}
