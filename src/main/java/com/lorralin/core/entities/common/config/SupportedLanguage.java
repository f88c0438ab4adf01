/*
 * Holds one language option, made of a display name, a language code, a CAPILanguageCode, an app
 * version code and a font name. It is read from JSON or built directly, and passed between Android
 * components as a Parcelable. The strings can be changed through setters, but appVersionCode
 * cannot.
 */
package com.lorralin.core.entities.common.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SupportedLanguage implements Parcelable {
    @Expose
    @SerializedName("LanguageName")
    private String LanguageName;
    @Expose
    @SerializedName("LanguageCode")
    private String Languagecode;

    @Expose
    @SerializedName("CAPILanguageCode")
    private String CAPILanguageCode;
    /**
     * Declared final with no setter, so it changes only through a constructor or through Gson
     * parsing.
     */
    @Expose
    @SerializedName("AppVersionCode")
    private final int appVersionCode;

    @SerializedName("fontName")
    private String fontName;

    public SupportedLanguage(String languageName, String languagecode, String CAPILanguageCode, int appVersionCode, String fontName) {
        LanguageName = languageName;
        Languagecode = languagecode;
        this.CAPILanguageCode = CAPILanguageCode;
        this.appVersionCode = appVersionCode;
        this.fontName = fontName;
    }


    /**
     * Reads in the order writeToParcel writes: three strings, the int, then fontName. Because the
     * int sits between strings, moving it on one side alone corrupts every later value.
     */
    public SupportedLanguage(Parcel in) {
        LanguageName = in.readString();
        Languagecode = in.readString();
        CAPILanguageCode = in.readString();
        appVersionCode = in.readInt();
        fontName = in.readString();
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getCAPILanguageCode() {
        return CAPILanguageCode;
    }

    public String getFontName() {
        return fontName;
    }

    public String getLanguageName() {
        return LanguageName;
    }

    public String getLanguagecode() {
        return Languagecode;
    }

    public void setCAPILanguageCode(String CAPILanguageCode) {
        this.CAPILanguageCode = CAPILanguageCode;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setLanguageName(String LanguageName) {
        this.LanguageName = LanguageName;
    }

    public void setLanguagecode(String Languagecode) {
        this.Languagecode = Languagecode;
    }

    public static final Creator<SupportedLanguage> CREATOR = new Creator<SupportedLanguage>() {
        @Override
        public SupportedLanguage createFromParcel(Parcel in) {
            return new SupportedLanguage(in);
        }

        @Override
        public SupportedLanguage[] newArray(int size) {
            return new SupportedLanguage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(LanguageName);
        dest.writeString(Languagecode);
        dest.writeString(CAPILanguageCode);
        dest.writeInt(appVersionCode);
        dest.writeString(fontName);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
