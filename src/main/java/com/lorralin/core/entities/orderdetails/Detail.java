/*
 * Holds one step of an itinerary day as Gson fields and moves it between Android components as a
 * Parcelable. The parcel constructor and writeToParcel must read and write the fields in the same
 * order; otherwise every field after a mismatch gets the wrong value. CREATOR rebuilds instances
 * through that constructor.
 */
package com.lorralin.core.entities.orderdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One timed step of an itinerary day: title, description, tag and the item's Data. Parcel order:
 * time, title, description, tag, data.
 */
public class Detail implements Parcelable {
    @Expose
    @SerializedName("time")
    private Integer time;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("tag")
    private String tag;
    @Expose
    @SerializedName("data")
    private Data data;

    public static final Creator<Detail> CREATOR = new Creator<Detail>() {
        @Override
        public Detail createFromParcel(Parcel in) {
            return new Detail(in);
        }

        @Override
        public Detail[] newArray(int size) {
            return new Detail[size];
        }
    };

    public Detail(Parcel in) {
        // time goes through readValue/writeValue rather than readInt, so a null Integer survives
        // the round trip.
        time = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        description = in.readString();
        tag = in.readString();
        // data is itself Parcelable and is read with Data's class loader. A null data written by
        // writeParcelable comes back as null.
        data = in.readParcelable(Data.class.getClassLoader());
    }

    public Detail() {
    }

    public Integer getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTag() {
        return tag;
    }

    public Data getData() {
        return data;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(time);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(tag);
        dest.writeParcelable(data, flags);
    }
}
