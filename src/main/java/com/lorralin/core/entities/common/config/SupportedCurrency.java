/*
 * Holds the CurrencyName, CurrencyDisplayName and CurrencyUnicode strings read from JSON and
 * passes them between Android components as a Parcelable. The class has getters but no setters; it
 * assigns the fields itself only in its Parcel constructor, and Gson fills them when parsing.
 */
package com.lorralin.core.entities.common.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SupportedCurrency implements Parcelable {
    @Expose
    @SerializedName("CurrencyName")
    private String CurrencyName;
    @Expose
    @SerializedName("CurrencyDisplayName")
    private String currencyDisplayName;
    @Expose
    @SerializedName("CurrencyUnicode")
    private String CurrencyUnicode;

    public SupportedCurrency(Parcel in) {
        // The parcel order starts with the display name, unlike the field declarations.
        // writeToParcel follows the same order, so both must change together or the values land in
        // the wrong fields.
        currencyDisplayName = in.readString();
        CurrencyName = in.readString();
        CurrencyUnicode = in.readString();
    }

    public String getCurrencyDisplayName() {
        return currencyDisplayName;
    }

    public String getCurrencyName() {
        return CurrencyName;
    }

    public String getCurrencyUnicode() {
        return CurrencyUnicode;
    }

    public static final Creator<SupportedCurrency> CREATOR = new Creator<SupportedCurrency>() {
        @Override
        public SupportedCurrency createFromParcel(Parcel in) {
            return new SupportedCurrency(in);
        }

        @Override
        public SupportedCurrency[] newArray(int size) {
            return new SupportedCurrency[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currencyDisplayName);
        dest.writeString(CurrencyName);
        dest.writeString(CurrencyUnicode);
    }

    @Override
    public String toString() {
        // Default Gson output uses the keys from @SerializedName, so currencyDisplayName appears
        // as CurrencyDisplayName.
        return new Gson().toJson(this);
    }
}
