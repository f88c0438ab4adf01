/*
 * Pairs a city string with a date string, mapped from JSON by the exposed Gson names and passed
 * between Android components as a Parcelable.
 */
package com.lorralin.core.entities.srp.searchV3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripRoute implements Parcelable {

    public static final Creator<TripRoute> CREATOR = new Creator<TripRoute>() {
        @Override
        public TripRoute createFromParcel(Parcel in) {
            return new TripRoute(in);
        }

        @Override
        public TripRoute[] newArray(int size) {
            return new TripRoute[size];
        }
    };
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("date")
    private String date;

    /**
     * Reads city and then date, the order writeToParcel writes them. Either one comes back null if
     * it was null when written.
     */
    public TripRoute(Parcel src) {
        city = src.readString();
        date = src.readString();
    }

    /**
     * Leaves both strings null until the setters or deserialization fill them.
     */
    public TripRoute() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCity() {
        return city;
    }

    public String getDate() {
        return date;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(date);
    }
}
