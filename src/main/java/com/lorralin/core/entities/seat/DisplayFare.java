/*
 * Holds one labelled fare amount, a string key with a float value, that Gson fills from the JSON
 * fields Key and Value and that Android can pass between components as a Parcel rebuilt through
 * CREATOR.
 */
package com.lorralin.core.entities.seat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisplayFare implements Parcelable {


    @SerializedName("Key")
    @Expose
    private String Key;

    @SerializedName("Value")
    @Expose
    private float Value;

    public DisplayFare() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them, key then value; changing one order
     * without the other misreads the parcel.
     */
    private DisplayFare(Parcel in) {
        Key = in.readString();
        Value = in.readFloat();

    }

    public static final Creator<DisplayFare> CREATOR = new Creator<DisplayFare>() {
        @Override
        public DisplayFare createFromParcel(Parcel in) {
            return new DisplayFare(in);
        }

        @Override
        public DisplayFare[] newArray(int size) {
            return new DisplayFare[size];
        }
    };

    public String getKey() {
        return Key;
    }

    public float getValue() {
        return Value;
    }

    public void setKey(String key) {
        Key = key;
    }

    public void setValue(float value) {
        Value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Key);
        parcel.writeFloat(Value);

    }
}
