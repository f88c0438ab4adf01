/*
 * Holds one amenity's numeric id and text value. Gson fills it from JSON, where the value may come
 * under either "Value" or "Name". It also travels between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must read and write the fields in the same order.
 */
package com.lorralin.core.entities.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Amenities implements Parcelable {

    @Expose
    @SerializedName("Id")
    private Integer Id;

    @Expose
    @SerializedName(value = "Value"
            , alternate = {"Name"})
    private String Value;

    public Amenities() {
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(android.os.Parcel parcel, int n) {
        // A leading byte of 0 or 1 records whether an id follows, since writeInt cannot carry a
        // null Integer.
        if (Id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(Id);
        }
        parcel.writeString(Value);
    }

    public static final Creator<Amenities> CREATOR = new Creator<Amenities>() {

        @Override
        public Amenities createFromParcel(Parcel source) {
            return new Amenities(source);
        }

        @Override
        public Amenities[] newArray(int size) {
            return new Amenities[size];
        }
    };

    public Amenities(Parcel in) {
        // Reads the presence byte first; 0 restores a null id without consuming an int.
        Id = in.readByte() == 0 ? null : in.readInt();
        Value = in.readString();
    }
}
