/*
 * Pairs a language code with terms text read from the JSON keys LanguageCode and TermsText, built
 * directly or from a parcel, and passes them between Android components as a Parcelable. The class
 * offers no setters, so it gives no way to change either value after construction.
 */
package com.lorralin.core.entities.common.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TermsConfig implements Parcelable {
    @Expose
    @SerializedName("LanguageCode")
    private String Languagecode;

    @Expose
    @SerializedName("TermsText")
    private String TermsText;

    public TermsConfig(String Languagecode, String TermsText) {
        this.Languagecode = Languagecode;
        this.TermsText = TermsText;
    }


    /**
     * Reads the code before the text, the same order writeToParcel writes them, so the two methods
     * stay in step.
     */
    public TermsConfig(Parcel in) {
        Languagecode = in.readString();
        TermsText = in.readString();
    }

    public String getLanguagecode() {
        return Languagecode;
    }

    public String getTermsText() {
        return TermsText;
    }

    public static final Creator<TermsConfig> CREATOR = new Creator<TermsConfig>() {
        @Override
        public TermsConfig createFromParcel(Parcel in) {
            return new TermsConfig(in);
        }

        @Override
        public TermsConfig[] newArray(int size) {
            return new TermsConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Languagecode);
        dest.writeString(TermsText);
    }

    @Override
    public String toString() {
        // Builds a new default Gson on each call and returns the object as JSON carrying both
        // keys.
        return new Gson().toJson(this);
    }
}
