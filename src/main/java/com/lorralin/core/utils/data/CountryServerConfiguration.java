/*
 * Bundles one country's configuration: the CommonConfig, CSVConfig, URLConfig and FeatureConfig
 * sections plus country code, list hashes, detected city and state names, a cached id and two
 * flags. Gson fills it from the SerializedName keys, and it is Parcelable. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them. The sections travel through
 * writeValue and readValue, so the CSVConfig section goes through its own Parcelable code.
 */
package com.lorralin.core.utils.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.common.config.CommonConfig;

public class CountryServerConfiguration implements Parcelable {

    /**
     * The four section fields share their types' names. In expressions such as CommonConfig.class,
     * the name still means the type.
     */
    @Expose
    @SerializedName("CommonConfig")
    private CommonConfig CommonConfig;

    @Expose
    @SerializedName("CSVConfig")
    private CSVConfig CSVConfig;

    @Expose
    @SerializedName("URLConfig")
    private URLConfig URLConfig;

    @Expose
    @SerializedName("FeatureConfig")
    private FeatureConfig FeatureConfig;

    @Expose
    @SerializedName("COUNTRY_CODE")
    private String countryCode;

    @Expose
    @SerializedName("CITY_LIST_SHA")
    private String cityListSha;

    @SerializedName("PERSUASION_SHA")
    private String persuasionSha;

    @SerializedName("CityName")
    private String rPoolDetectedCityName;

    @SerializedName("cachedUuid")
    private String cachedUuid;

    @SerializedName("SkipCountrySelection")
    private boolean skipCountrySelection;

    @SerializedName("isCachedData")
    private boolean isCachedData;

    @SerializedName("StateName")
    private String stateName;

    public CountryServerConfiguration(Parcel in) {
        // readValue returns null where a null was written, so a section can be null after
        // unparcelling even though the no-arg constructor always fills all four.
        CommonConfig = (CommonConfig) in.readValue(CommonConfig.class.getClassLoader());
        CSVConfig = (CSVConfig) in.readValue(CSVConfig.class.getClassLoader());
        URLConfig = (URLConfig) in.readValue(URLConfig.class.getClassLoader());
        FeatureConfig = (FeatureConfig) in.readValue(FeatureConfig.class.getClassLoader());
        countryCode = in.readString();
        cityListSha = in.readString();
        persuasionSha = in.readString();
        rPoolDetectedCityName = in.readString();
        cachedUuid = in.readString();
        // A byte is true when it is not zero. isCachedData is read before skipCountrySelection,
        // matching the write order rather than the declaration order.
        isCachedData = in.readByte() != 0;
        skipCountrySelection = in.readByte() != 0;
        stateName = in.readString();
    }

    /**
     * The no-arg constructor starts all four sections non-null and the country code as "NA". JSON
     * parsed through this constructor keeps these defaults for any missing keys.
     */
    public CountryServerConfiguration() {
        CommonConfig = new CommonConfig();
        CSVConfig = new CSVConfig();
        URLConfig = new URLConfig();
        FeatureConfig = new FeatureConfig();
        countryCode = "NA";
    }


    /**
     * Returns the held section itself, so changes to it change this configuration.
     */
    public CSVConfig getCSVConfig() {
        return CSVConfig;
    }

    public String getCachedUuid() {
        return cachedUuid;
    }

    public String getCityListSha() {
        return cityListSha;
    }

    public CommonConfig getCommonConfig() {
        return CommonConfig;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public FeatureConfig getFeatureConfig() {
        return FeatureConfig;
    }

    public String getPersuasionSha() {
        return persuasionSha;
    }

    public URLConfig getURLConfig() {
        return URLConfig;
    }

    public boolean isCachedData() {
        return isCachedData;
    }

    public boolean isSkipCountrySelection() {
        return skipCountrySelection;
    }

    public String getrPoolDetectedCityName() {
        return rPoolDetectedCityName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setCSVConfig(CSVConfig CSVConfig) {
        this.CSVConfig = CSVConfig;
    }

    public void setCityListSha(String cityListSha) {
        this.cityListSha = cityListSha;
    }

    public void setCommonConfig(CommonConfig commonConfig) {
        CommonConfig = commonConfig;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFeatureConfig(FeatureConfig FeatureConfig) {
        this.FeatureConfig = FeatureConfig;
    }

    public void setURLConfig(URLConfig URLConfig) {
        this.URLConfig = URLConfig;
    }

    /**
     * Only the sections, country code and city list hash appear here.
     */
    @Override
    public String toString() {
        return "CountryServerConfiguration{" +
                "CommonConfig=" + CommonConfig +
                ", CSVConfig=" + CSVConfig +
                ", URLConfig=" + URLConfig +
                ", FeatureConfig=" + FeatureConfig +
                ", countryCode='" + countryCode + '\'' +
                ", cityListSha='" + cityListSha + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor, or every
     * later field is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(CommonConfig);
        dest.writeValue(CSVConfig);
        dest.writeValue(URLConfig);
        dest.writeValue(FeatureConfig);
        dest.writeString(countryCode);
        dest.writeString(cityListSha);
        dest.writeString(persuasionSha);
        dest.writeString(rPoolDetectedCityName);
        dest.writeString(cachedUuid);
        // Booleans are written as 1 or 0 because Parcel has no boolean write here, and the reading
        // side tests for non-zero.
        dest.writeByte((byte) (isCachedData ? 1 : 0));
        dest.writeByte((byte) (skipCountrySelection ? 1 : 0));
        dest.writeString(stateName);
    }

    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel through the Parcel
     * constructor.
     */
    public static final Creator<CountryServerConfiguration> CREATOR = new Creator<CountryServerConfiguration>() {
        @Override
        public CountryServerConfiguration createFromParcel(Parcel in) {
            return new CountryServerConfiguration(in);
        }

        @Override
        public CountryServerConfiguration[] newArray(int size) {
            return new CountryServerConfiguration[size];
        }
    };
}
