/*
 * Holds one key and value pair from the JSON inclusions array, an int key with a text value. It is
 * Parcelable so that a list of them can travel inside ItineraryData. writeToParcel writes the key
 * and then the value, and the Parcel constructor must read them back in that same order.
 */
package com.lorralin.core.entities.orderdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Inclusion implements Parcelable {
    @Expose
    @SerializedName("key")
    private int key;
    @Expose
    @SerializedName("value")
    private String value;

    public static final Creator<Inclusion> CREATOR = new Creator<Inclusion>() {
        @Override
        public Inclusion createFromParcel(Parcel in) {
            return new Inclusion(in);
        }

        @Override
        public Inclusion[] newArray(int size) {
            return new Inclusion[size];
        }
    };

    public Inclusion(Parcel in) {
        key = in.readInt();
        value = in.readString();
    }

    /**
     * Used by Gson; an absent key stays 0 and an absent value stays null.
     */
    public Inclusion() {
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
