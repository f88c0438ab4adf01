/*
 * Holds one country entry mapped from the JSON keys Country, CountryId and ImageUrl, carries it
 * between Android components as a Parcelable, and prints it as JSON in toString. Two entries count
 * as equal when their CountryId strings match, whatever their names or images.
 */
package com.lorralin.core.entities.common.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListOfCountry  implements Parcelable {
    @Expose
    @SerializedName("Country")
    private String Country;
    @Expose
    @SerializedName("CountryId")
    private String CountryId;
    @Expose
    @SerializedName("ImageUrl")
    private final String ImageUrl;

    /**
     * Reads the three strings in the same order writeToParcel writes them, so changing either
     * order alone shifts every value into the wrong field.
     */
    public ListOfCountry(Parcel in) {
        Country = in.readString();
        CountryId = in.readString();
        ImageUrl = in.readString();
    }

    @Override
    public boolean equals(Object obj){
        if(obj instanceof ListOfCountry){
            // Only CountryId decides equality, so hashCode hashes that field alone to stay
            // consistent; for example, two entries with id "5" and different names count as one
            // element in a HashSet.
            return this.getCountryId().equals(((ListOfCountry)obj).getCountryId());
        }
        else{
            return false;
        }
    }

    @Override
    public int hashCode() {
        return CountryId != null ? CountryId.hashCode() : 0;
    }

    public String getCountry() {
        return Country;
    }

    public String getCountryId() {
        return CountryId;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public void setCountryId(String CountryId) {
        this.CountryId = CountryId;
    }

    public static final Creator<ListOfCountry> CREATOR = new Creator<ListOfCountry>() {
        @Override
        public ListOfCountry createFromParcel(Parcel in) {
            return new ListOfCountry(in);
        }

        @Override
        public ListOfCountry[] newArray(int size) {
            return new ListOfCountry[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Country);
        dest.writeString(CountryId);
        dest.writeString(ImageUrl);
    }

    @Override
    public String toString() {
        // A fresh default Gson writes every non-static field, whether or not it has @Expose, so
        // the output lists all three values under their JSON keys.
        return new Gson().toJson(this);
    }
}
