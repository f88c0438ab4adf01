/*
 * Holds one key and value pair from the JSON exclusions array, with an int key and a text value.
 * It is Parcelable so that a list of them can travel inside ItineraryData. The Parcel constructor
 * reads the key and then the value, which is the same order writeToParcel writes them.
 */
package com.lorralin.core.entities.orderdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Exclusion implements Parcelable {
    @Expose
    @SerializedName("key")
    private int key;
    @Expose
    @SerializedName("value")
    private String value;

    public static final Creator<Exclusion> CREATOR = new Creator<Exclusion>() {
        @Override
        public Exclusion createFromParcel(Parcel in) {
            return new Exclusion(in);
        }

        @Override
        public Exclusion[] newArray(int size) {
            return new Exclusion[size];
        }
    };

    public Exclusion(Parcel in) {
        key = in.readInt();
        value = in.readString();
    }

    /**
     * Used by Gson; a key missing from the JSON stays 0 and a missing value stays null.
     */
    public Exclusion() {
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(key);
        dest.writeString(value);
    }
}
