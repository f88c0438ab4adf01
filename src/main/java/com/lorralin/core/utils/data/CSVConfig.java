/*
 * Holds one country's configuration as parsed by Gson under the SerializedName keys: country list,
 * supported cards, two web content card lists, bottom filter strings, app version limits, a
 * feature list and an id map. It is Parcelable, and writeToParcel and the Parcel constructor must
 * handle fields in the same order. A leading marker byte records whether ListOfCountries was null;
 * when it was, no other field is written or read. rtcId is never parcelled, so after unparcelling
 * getRtcId falls back to the AppUtils mapping.
 */
package com.lorralin.core.utils.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.common.GenericWebContent;
import com.lorralin.core.entities.common.config.ListOfCountry;
import com.lorralin.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Contains CSV based configuration for a particular country
 */
public class CSVConfig implements Parcelable {
    /**
     * Marker 0x01 means the full record follows in writeToParcel's order.
     */
    public CSVConfig(Parcel in) {
        if (in.readByte() == 0x01) {
            // readList only appends into an existing list, so these lists are created first. A
            // null list written by writeList therefore comes back empty rather than null.
            ListOfCountries = new ArrayList<ListOfCountry>();
            supportedCardList = new ArrayList<String>();
            webContentCard = new ArrayList<GenericWebContent>();
            rPoolWebContentCard = new ArrayList<GenericWebContent>();
            blackListedAppVersions = new ArrayList<>();
            in.readList(ListOfCountries, ListOfCountry.class.getClassLoader());
            in.readList(supportedCardList, String.class.getClassLoader());
            in.readList(webContentCard, GenericWebContent.class.getClassLoader());
            in.readList(rPoolWebContentCard, GenericWebContent.class.getClassLoader());
            bottomFilterAmenities = in.readString();
            bottomFilterOrder = in.readString();
            bottomFilterAdditionalFilters = in.readString();
            lastSupportedAppVersion = in.readInt();
            in.readList(blackListedAppVersions, Integer.class.getClassLoader());
            // createStringArrayList builds its own list, so this field needs no list created
            // beforehand.
            latestAppFeatureList = in.createStringArrayList();
        } else {
            // With marker 0x00, every other field keeps its Java default (null or 0), unlike the
            // no-arg constructor, which starts three lists empty.
            ListOfCountries = null;
        }
    }

    /**
     * On a fresh instance, these three getters return empty lists; the card lists, strings and
     * rtcId stay null.
     */
    public CSVConfig() {
        ListOfCountries = new ArrayList<>();
        blackListedAppVersions = new ArrayList<>();
        latestAppFeatureList = new ArrayList<>();
    }

    public static final Creator<CSVConfig> CREATOR = new Creator<CSVConfig>() {
        @Override
        public CSVConfig createFromParcel(Parcel in) {
            return new CSVConfig(in);
        }

        @Override
        public CSVConfig[] newArray(int size) {
            return new CSVConfig[size];
        }
    };

    private static final String BOTTOM_FILTER_AMENITIES = "BOTTOM_FILTER_AMENITIES";

    private static final String BOTTOM_FILTER_ORDER = "BOTTOM_FILTER_ORDER";

    private static final String BOTTOM_FILTER_ADDITIONAL_FILTERS = "BOTTOM_FILTER_ADDITIONAL_FILTERS";

    public static final String BLACKLISTED_ANDROID_VERSIONS = "BLACKLISTED_ANDROID_VERSIONS_V2";

    public static final String LAST_SUPPORTED_ANDROID_VERSION = "LAST_SUPPORTED_ANDROID_VERSION_V2";

    private static final String LIST_OF_COUNTRIES_CSV = "LIST_OF_COUNTRIES_CSV";

    private static final String SUPPORTED_CARD_LIST = "SUPPORTED_CARD_LIST";

    public static final String LATEST_APP_FEATURE_LIST = "LATEST_APP_FEATURE_LIST";

    @Expose
    @SerializedName(LIST_OF_COUNTRIES_CSV)
    @Nullable
    private List<ListOfCountry> ListOfCountries;

    @SerializedName("WEB_CONTENT_CARDS")
    @Nullable
    private List<GenericWebContent> webContentCard;

    @SerializedName("RPOOL_WEB_CONTENT_CARDS")
    @Nullable
    private List<GenericWebContent> rPoolWebContentCard;

    @SerializedName(BLACKLISTED_ANDROID_VERSIONS)
    @Nullable
    private ArrayList<Integer> blackListedAppVersions;

    @SerializedName(LATEST_APP_FEATURE_LIST)
    @Nullable
    private List<String> latestAppFeatureList;

    @Expose
    @SerializedName(SUPPORTED_CARD_LIST)
    @Nullable
    private ArrayList<String> supportedCardList;

    /**
     * Not written to the parcel, so an unparcelled instance always has this null.
     */
    @SerializedName("RTC_ID")
    @Nullable
    private HashMap<String, Integer> rtcId;

    @SerializedName(BOTTOM_FILTER_AMENITIES)
    @Nullable
    private String bottomFilterAmenities;

    @SerializedName(BOTTOM_FILTER_ORDER)
    private String bottomFilterOrder;

    @SerializedName(BOTTOM_FILTER_ADDITIONAL_FILTERS)
    @Nullable
    private String bottomFilterAdditionalFilters;

    /**
     * Primitive int, so it reads as 0 when the JSON lacks the key or the parcel marker was 0x00.
     */
    @SerializedName(LAST_SUPPORTED_ANDROID_VERSION)
    private int lastSupportedAppVersion;

    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Only the country and card lists appear here; the other fields are left out of the text.
        return "CSVConfig{" +
                "ListOfCountries=" + getListOfCountries() +
                ", supportedCardList=" + getSupportedCardList() +
                '}';
    }

    @Nullable
    public List<ListOfCountry> getListOfCountries() {
        return ListOfCountries;
    }

    public void setListOfCountries(@Nullable List<ListOfCountry> listOfCountries) {
        ListOfCountries = listOfCountries;
    }

    /**
     * Returns the held list itself, so changes made through it change this config.
     */
    public ArrayList<String> getSupportedCardList() {
        return supportedCardList;
    }

    public void setSupportedCardList(ArrayList<String> supportedCardList) {
        this.supportedCardList = supportedCardList;
    }

    @Nullable
    public List<GenericWebContent> getWebContentCard() {
        return webContentCard;
    }

    @Nullable
    public List<GenericWebContent> getRPoolWebContentCard() {
        return rPoolWebContentCard;
    }

    public String getBottomFilterAmenities() {
        return bottomFilterAmenities;
    }

    public void setBottomFilterAmenitites(String bottomFilterAmenities) {
        this.bottomFilterAmenities = bottomFilterAmenities;
    }

    public void setBottomFilterOrder(String bottomFilterOrder) {
        this.bottomFilterOrder = bottomFilterOrder;
    }

    public String getBottomFilterOrder() {
        return bottomFilterOrder;
    }

    public void setBottomFilterAdditionalFilters(String bottomFilterAdditionalFilters) {
        this.bottomFilterAdditionalFilters = bottomFilterAdditionalFilters;
    }

    public String getBottomFilterAdditionalFilters() {
        return bottomFilterAdditionalFilters;
    }

    public int getLastSupportedAppVersion() {
        return lastSupportedAppVersion;
    }

    @Nullable
    public ArrayList<Integer> getBlackListedAppVersions() {
        return blackListedAppVersions;
    }

    public void setLatestAppFeatureList(@Nullable List<String> latestAppFeatureList) {
        this.latestAppFeatureList = latestAppFeatureList;
    }

    @Nullable
    public List<String> getLatestAppFeatureList() {
        return latestAppFeatureList;
    }

    /**
     * Example: an instance with ListOfCountries null but a supported card list of one entry writes
     * only the byte 0x00, and the copy read back has every field null or 0.
     */
    public void writeToParcel(Parcel dest, int flags) {
        if (ListOfCountries == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(ListOfCountries);
            dest.writeList(supportedCardList);
            dest.writeList(webContentCard);
            dest.writeList(rPoolWebContentCard);
            dest.writeString(bottomFilterAmenities);
            dest.writeString(bottomFilterOrder);
            dest.writeString(bottomFilterAdditionalFilters);
            // This int sits between the strings and the version list and must be read back at the
            // same position.
            dest.writeInt(lastSupportedAppVersion);
            dest.writeList(blackListedAppVersions);
            dest.writeStringList(latestAppFeatureList);
        }

    }

    /**
     * A null map, for example after unparcelling or when the JSON lacked RTC_ID, falls back to
     * AppUtils.INSTANCE.getRtcIdMapping on every call, since the result is not stored. The cast
     * assumes that mapping is a HashMap.
     */
    public HashMap<String, Integer> getRtcId() {
        if (this.rtcId == null) {
            return (HashMap<String, Integer>) AppUtils.INSTANCE.getRtcIdMapping();
        }
        return rtcId;
    }
}
