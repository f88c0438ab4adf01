/*
 * Carries one titled image of an itinerary item between screens as a Parcelable, using the Gson
 * field names title and url. The parcel constructor reads the two strings in exactly the order
 * writeToParcel writes them; swapping either side would swap title and url.
 */
package com.lorralin.core.entities.orderdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One titled picture of an itinerary item (hotel, activity). Parcel order: title, then url.
 */
public class Image implements Parcelable {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("url")
    private String url;

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    public Image(Parcel in) {
        title = in.readString();
        // Either string may be null, since readString gives back the null that writeString stored.
        url = in.readString();
    }

    public Image() {
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
    }
}
