/*
 * Holds the app-wide configuration that Gson fills from a JSON payload, mapping keys such as
 * TOP_CITIES_LIST, CURRENCY and CUSTOMERCARE onto city lists, currencies, languages, customer care
 * contacts, display limits and feature lists. Callers read it mostly through getters, and a few of
 * them substitute values: getSupportedLanguage falls back across two language lists and then a
 * built-in English entry, and getLocalizationHashes turns an empty map into null. The object also
 * moves between Android components as a Parcelable. writeToParcel and the Parcel constructor share
 * one fixed field order, with a flag byte before most lists to mark null, so a field added to one
 * must be added at the same position in the other.
 */
package com.lorralin.core.entities.common.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belvalix.rubi.common.gems.bottomsheet.apprating.AppRatingUtilsKt;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.common.DynamicMenu;
import com.lorralin.core.entities.common.HolidayDataInfo;
import com.lorralin.core.entities.common.HomePageVideoData;
import com.lorralin.core.entities.common.LongWeekendInfo;
import com.lorralin.core.entities.common.RpoolMessages;
import com.lorralin.core.entities.common.SplashScreenConfig;
import com.lorralin.core.entities.common.home.UrgencyData;
import com.lorralin.core.entities.common.playStoreRatingsData.PlayStoreRating;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommonConfig implements Parcelable{

    private static final String GTM_PROPERTY_ID = "GTM_PROPERTY_ID";
    private static final String CURRENCY = "CURRENCY";
    private static final String TOP_CITIES_LIST = "TOP_CITIES_LIST";
    private static final String TOP_PACKAGE_CITIES_LIST = "TOP_PACKAGE_CITIES_LIST";
    private static final String DEFAULT_CURRENCY = "DEFAULT_CURRENCY";
    private static final String DEFAULT_LANGUAGE_CODE = "DEFAULT_LANGUAGE_CODE";
    private static final String SUPPORTED_LANGUAGE_V3 = "SUPPORTED_LANGUAGE_V3";
    private static final String CUSTOMERCARE = "CUSTOMERCARE";
    private static final String ISDCODE1 = "ISDCODE";
    private static final String SUPPORTED_LANGUAGE_V4 = "SUPPORTED_LANGUAGE_V4";
    private static final String REDBUS_ACCOUNT_NUMBER = "RB_WA_ACC_NO_W_CODE";
    private static final String EMERGENCY_TEXT = "EMERGENCY_TEXT";
    private static final String IMEI_TERMS_TEXT = "IMEI_TERMS_MSG";
    private static final String PAY_AT_BUS_HELP_EMAIL = "PAYATBUSEMAIL";
    /**
     * These three keys are public, unlike their neighbours, so code outside this class can refer
     * to the same key strings.
     */
    public static final String AIRPORT_TRANSFER_TOP_CITIES_LIST = "AIRPORT_TRANSFER_TOP_CITIES_LIST";
    public static final String FERRY_ALL_CITIES_LIST = "FERRY_ALL_CITIES_LIST";
    public static final String INSURANCE_DESCRIPTION = "INSURANCE_DESCRIPTION";
    private static final String PRICE_SEPARATOR = "PRICE_SEPARATOR";
    private static final String SRP_POPUP_FEATURE_PRIORITY = "SRP_POPUP_FEATURE_PRIORITY";
    private static final String RPOOL_MESSAGE_CONFIG = "RPOOL_MESSAGE_CONFIG";

    @Expose
    @SerializedName(TOP_CITIES_LIST)
    private ArrayList<CityData> TopCitiesList;

    @Expose
    @SerializedName(CURRENCY)
    private List<SupportedCurrency> supportedCurrency;

    /**
     * Final yet filled from JSON: Gson sets fields by reflection, and the no-arg constructor seeds
     * it with an empty string, which stays when the payload has no ISDCODE key.
     */
    @Expose
    @SerializedName(CommonConfig.ISDCODE1)
    private final String ISDCODE;

    @Expose
    @SerializedName(DEFAULT_CURRENCY)
    private String defaultCurrency;

    @Expose
    @SerializedName(SUPPORTED_LANGUAGE_V3)
    private List<SupportedLanguage> supportedLanguage;

    /**
     * Newer language list; getSupportedLanguage prefers it over supportedLanguage whenever it is
     * non-null.
     */
    @Expose
    @SerializedName(SUPPORTED_LANGUAGE_V4)
    private List<SupportedLanguage> supportedLanguageV4;

    @Expose
    @SerializedName(DEFAULT_LANGUAGE_CODE)
    private String defaultLanguageCode;

    @Expose
    @SerializedName(CUSTOMERCARE)
    private CustomerCare customerCare;

    @Expose
    @SerializedName(PRICE_SEPARATOR)
    private String priceSeparator;

    @Expose
    @SerializedName(PAY_AT_BUS_HELP_EMAIL)
    private String payAtBusHelpEmail;

    @SerializedName(GTM_PROPERTY_ID)
    private String gtmPropertyID;

    @Expose
    @SerializedName("TERMS_MSG")
    private List<TermsConfig> termsConfigs;

    @Expose
    @SerializedName(EMERGENCY_TEXT)
    private List<UrgencyData> urgencyDataList;

    @Expose
    @SerializedName("IMEI_TERMS_TEXT")
    private String imeiTermsMsg;

    @SerializedName("RPOOL_ENABLED_CITY_LIST")
    private ArrayList<String> rpoolEnabledCityList;

    @SerializedName("BUSPASS_TOP_OPERATORS")
    private ArrayList<String> busPassEnabledOperatorList;

    @SerializedName(INSURANCE_DESCRIPTION)
    private String insuranceDescription;

    @SerializedName(REDBUS_ACCOUNT_NUMBER)
    private String redBusWANumber;

    @Expose
    @SerializedName(AIRPORT_TRANSFER_TOP_CITIES_LIST)
    private ArrayList<CityData> airportTransferTopCitiesList;

    @Expose
    @SerializedName(FERRY_ALL_CITIES_LIST)
    private ArrayList<CityData> ferryTopCitiesList;

    @Expose
    @SerializedName(SRP_POPUP_FEATURE_PRIORITY)
    private List<SDPairSRPDialog> sdPairSRPDialogList;

    @Expose
    @SerializedName(TOP_PACKAGE_CITIES_LIST)
    private ArrayList<CityData> TopPackageCitiesList;

    @Expose
    @SerializedName(RPOOL_MESSAGE_CONFIG)
    private RpoolMessages rPoolMessages;

    /**
     * To add the data dynamic menu
     */
    @SerializedName("DYNAMIC_MENU")
    private DynamicMenu dynamicMenu;

    /**
     * Home page Video
     */
    @SerializedName("HOME_PAGE_VIDEO")
    private HomePageVideoData homePageVideo;

    /**
     * Gson creates the object through the public no-arg constructor, so these initial values (2,
     * 2, 8, 8) stand whenever the payload lacks the key; for example, a payload without
     * RECENT_ROUTES_LIMIT leaves recentRoutesLimit at 2.
     */
    @SerializedName("RECENT_ROUTES_LIMIT")
    public int recentRoutesLimit = 2;

    @SerializedName("RECENT_SEARCHES_LIMIT")
    public int recentSearchesLimit = 2;

    @SerializedName("LOCATION_SUGGESTIONS_LIMIT")
    public int locationSuggestionsLimit = 8;

    @SerializedName("LOCATION_SEARCH_LIMIT")
    public int locationSearchLimit = 8;

    @SerializedName("PLAY_STORE_RATING")
    public PlayStoreRating playStoreRating;

    /**
     * Starts empty rather than null so getLocalizationHashes can call isEmpty on a freshly built
     * or JSON-filled object that lacked this key.
     */
    @SerializedName("LOCALISATION_HASHES")
    public HashMap<String, String> localizationHashes = new HashMap<>();

    @SerializedName("MonthWiseSupportText")
    public HashMap<String, String> monthWiseSupportText = new HashMap<>();

    @SerializedName("HolidayList")
    public ArrayList<HolidayDataInfo> holidayList = new ArrayList<>();

    @SerializedName("ONBOARDING_ITEMS")
    public ArrayList<String> onBoardingItems = new ArrayList<>();

    @SerializedName("LongWeekendList")
    public ArrayList<LongWeekendInfo> longWeekendList = new ArrayList<>();

    @SerializedName("LIVE_TRACKING_CONTEXT_ID")
    public String liveTrackingContextId;

    /**
     * Maps a string key to its own CustomerCare entry, alongside the single customerCare object
     * above; it starts as an empty map.
     */
    @SerializedName("CUSTOMERCAREINFO")
    public HashMap<String, CustomerCare> customerCareInfo = new HashMap<>();

    @SerializedName("FILTER_ORDER")
    private List<Integer> filterOrder;

    @SerializedName("OFFER_DISCOVERY_VISIBILITY")
    private ArrayList<Integer> offerDiscoverVisibility;

    /**
     * Gives non-null, empty top cities and currency lists and an empty ISD code; every other list
     * without an initializer at its declaration stays null until Gson or a setter fills it.
     */
    public CommonConfig() {
        TopCitiesList = new ArrayList<>();
        supportedCurrency = new ArrayList<>();
        ISDCODE = "";
    }

    /**
     * Rebuilds the object from a Parcel by reading values in exactly the order writeToParcel wrote
     * them; reading one value too many or too few shifts every later field. Each flagged list
     * reads one byte first: 0x01 means a list follows and is read into a fresh ArrayList, and 0x00
     * means the field was null when written and is restored as null.
     */
    public CommonConfig(Parcel in) {
        if (in.readByte() == 0x01) {
            TopCitiesList = new ArrayList<CityData>();
            in.readList(TopCitiesList, CityData.class.getClassLoader());
        } else {
            TopCitiesList = null;
        }
        if (in.readByte() == 0x01) {
            supportedCurrency = new ArrayList<SupportedCurrency>();
            in.readList(supportedCurrency, SupportedCurrency.class.getClassLoader());
        } else {
            supportedCurrency = null;
        }
        // Plain strings need no flag byte, because Parcel.readString returns null when writeString
        // was given null.
        ISDCODE = in.readString();
        defaultCurrency = in.readString();
        if (in.readByte() == 0x01) {
            supportedLanguage = new ArrayList<SupportedLanguage>();
            in.readList(supportedLanguage, SupportedLanguage.class.getClassLoader());
        } else {
            supportedLanguage = null;
        }
        defaultLanguageCode = in.readString();
        // readValue reverses writeValue, which records the value's type along with it, so a null
        // customerCare comes back as null without a separate flag.
        customerCare = (CustomerCare) in.readValue(CustomerCare.class.getClassLoader());
        priceSeparator = in.readString();
        payAtBusHelpEmail = in.readString();
        gtmPropertyID = in.readString();
        imeiTermsMsg = in.readString();
        if (in.readByte() == 0x01) {
            termsConfigs = new ArrayList<TermsConfig>();
            in.readList(termsConfigs, TermsConfig.class.getClassLoader());
        } else {
            termsConfigs = null;
        }
        if (in.readByte() == 0x01) {
            urgencyDataList = new ArrayList<UrgencyData>();
            in.readList(urgencyDataList, UrgencyData.class.getClassLoader());
        } else {
            urgencyDataList = null;
        }
        // createStringArrayList pairs with writeStringList and yields null for a list written as
        // null, so these two fields also skip the flag byte.
        rpoolEnabledCityList = in.createStringArrayList();
        busPassEnabledOperatorList = in.createStringArrayList();
        if (in.readByte() == 0x01) {
            airportTransferTopCitiesList = new ArrayList<CityData>();
            in.readList(airportTransferTopCitiesList, CityData.class.getClassLoader());
        } else {
            airportTransferTopCitiesList = null;
        }
        if (in.readByte() == 0x01) {
            ferryTopCitiesList = new ArrayList<>();
            in.readList(ferryTopCitiesList, CityData.class.getClassLoader());
        } else {
            ferryTopCitiesList = null;
        }
        if (in.readByte() == 0x01) {
            sdPairSRPDialogList = new ArrayList<>();
            in.readList(sdPairSRPDialogList, SDPairSRPDialog.class.getClassLoader());
        } else {
            sdPairSRPDialogList = null;
        }
        if (in.readByte() == 0x01) {
            TopPackageCitiesList = new ArrayList<>();
            in.readList(TopPackageCitiesList, CityData.class.getClassLoader());
        } else {
            TopPackageCitiesList = null;
        }
        // These Parcelable-or-null objects use readValue, matching the writeValue calls in
        // writeToParcel; their class loaders are passed so the concrete types can be instantiated.
        rPoolMessages = (RpoolMessages) in.readValue(RpoolMessages.class.getClassLoader());
        dynamicMenu = (DynamicMenu) in.readValue(DynamicMenu.class.getClassLoader());
        homePageVideo = (HomePageVideoData) in.readValue(HomePageVideoData.class.getClassLoader());
        // The four limits are written as raw ints, so after unparcelling they keep whatever value
        // the sender held, including the defaults of 2 and 8.
        recentRoutesLimit = in.readInt();
        recentSearchesLimit = in.readInt();
        locationSuggestionsLimit = in.readInt();
        locationSearchLimit = in.readInt();
        playStoreRating = (PlayStoreRating) in.readValue(PlayStoreRating.class.getClassLoader());
        // Unlike the earlier lists, a 0x00 flag here yields an empty list instead of null, so
        // after unparcelling holidayList, onBoardingItems and longWeekendList are never null.
        if (in.readByte() == 0x01) {
            holidayList = new ArrayList<>();
            in.readList(holidayList, HolidayDataInfo.class.getClassLoader());
        } else holidayList = new ArrayList<>();
        if (in.readByte() == 0x01) {
            onBoardingItems = new ArrayList<>();
            in.readList(onBoardingItems, String.class.getClassLoader());
        } else onBoardingItems = new ArrayList<>();
        if (in.readByte() == 0x01) {
            longWeekendList = new ArrayList<>();
            in.readList(longWeekendList, LongWeekendInfo.class.getClassLoader());
        } else longWeekendList = new ArrayList<>();
        // readSerializable returns the map that writeSerializable stored, or null if null was
        // written.
        monthWiseSupportText = (HashMap<String, String>) in.readSerializable();
        localizationHashes = (HashMap<String, String>) in.readSerializable();
        liveTrackingContextId = in.readString();
        redBusWANumber = in.readString();
        filterOrder = new ArrayList<>();
        offerDiscoverVisibility = AppRatingUtilsKt.readList(Integer.class, in, (ArrayList) filterOrder);
        in.readList(offerDiscoverVisibility,Integer.class.getClassLoader());
        // splashScreenConfig, bestPriceValue and bestPriceOfferCode are declared near the end of
        // the class but are read here at the tail of the parcel, matching the tail of
        // writeToParcel.
        splashScreenConfig = in.readParcelable(SplashScreenConfig.class.getClassLoader());
        customerCareInfo = (HashMap<String, CustomerCare>) in.readSerializable();
        bestPriceValue = in.readString();
        bestPriceOfferCode = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild CommonConfig objects and arrays
     * of them from a Parcel; createFromParcel simply delegates to the Parcel constructor.
     */
    public static final Creator<CommonConfig> CREATOR = new Creator<CommonConfig>() {
        @Override
        public CommonConfig createFromParcel(Parcel in) {
            return new CommonConfig(in);
        }

        @Override
        public CommonConfig[] newArray(int size) {
            return new CommonConfig[size];
        }
    };

    public ArrayList<CityData> getTopCitiesList() {
        return TopCitiesList;
    }

    public List<SupportedCurrency> getSupportedCurrency() {
        return supportedCurrency;
    }

    public String getISDCODE() {
        return ISDCODE;
    }

    public String getDefaultCurrency() {
        return defaultCurrency;
    }

    /**
     * Each fallback call builds a new list, so adding to the returned default does not change this
     * config. Example: with both lists absent from the JSON, the caller gets one English entry
     * with code "en". On an instance rebuilt from a Parcel, supportedLanguageV4 is always null
     * because only the V3 list is parcelled, so the result comes from supportedLanguage or the
     * default.
     */
    public List<SupportedLanguage> getSupportedLanguage() {
        // Prefers V4, then V3, else a fresh list holding only the default language
        List<SupportedLanguage> languages = supportedLanguageV4;
        if (languages == null) {
            languages = supportedLanguage;
            if (languages == null) {
                languages = new ArrayList<>();
                languages.add(getDefaultLang());
            }
        }
        return languages;
    }

    public String getDefaultLanguageCode() {
        return defaultLanguageCode;
    }

    public CustomerCare getCustomerCare() {
        return customerCare;
    }

    public String getGtmPropertyID() {
        return gtmPropertyID;
    }

    public List<TermsConfig> getIMEITermsConfig() {
        return termsConfigs;
    }

    public String getIMEITermsText() {
        return imeiTermsMsg;
    }

    /**
     * Creates a fresh English entry on each call; it is used only when neither language list is
     * present.
     */
    private SupportedLanguage getDefaultLang() {
        return new SupportedLanguage("English", "en", "en", -1, "Inter");
    }

    public String getPriceSeparator() {
        return priceSeparator;
    }

    /**
     * Null when the EMERGENCY_TEXT key is missing or when the parcel flag for this list was 0x00.
     */
    @Nullable
    public List<UrgencyData> getUrgencyDataList() {
        return urgencyDataList;
    }

    public ArrayList<CityData> getAirportTransferTopCitiesList() {
        return airportTransferTopCitiesList;
    }
    public List<SDPairSRPDialog> getSdPairSRPDialogList() {
        return sdPairSRPDialogList;
    }

    public void setAirportTransferTopCitiesList(ArrayList<CityData> airportTransferTopCitiesList) {
        this.airportTransferTopCitiesList = airportTransferTopCitiesList;
    }

    /**
     * Uses getSupportedLanguage rather than the field, so the text can show the built-in English
     * entry even when no language list was loaded.
     */
    @Override
    public String toString() {
        return "CommonConfig{" + "TopCitiesList=" + getTopCitiesList() +
                ", supportedCurrency=" + getSupportedCurrency() +
                ", ISDCODE='" + ISDCODE + '\'' +
                ", defaultCurrency='" + getDefaultCurrency() + '\'' +
                ", supportedLanguage=" + getSupportedLanguage() +
                ", defaultLanguageCode='" + getDefaultLanguageCode() + '\'' +
                ", customerCare=" + getCustomerCare() +
                ", priceSeparator='" + getPriceSeparator() + '\'' +
                ", gtmPropertyID='" + getGtmPropertyID() + '\'' +
                '}';
    }

    public ArrayList<CityData> getFerryTopCitiesList() {
        return ferryTopCitiesList;
    }

    public String getInsuranceDescription() {
        return insuranceDescription;
    }

    public void setInsuranceDescription(String insuranceDescription) {
        this.insuranceDescription = insuranceDescription;
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the wire format that the Parcel constructor reads, value by value in the same order.
     * Each nullable list is preceded by a flag byte; for example, a null TopCitiesList writes only
     * 0x00, and the reader then sets it to null without reading a list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (TopCitiesList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(TopCitiesList);
        }
        if (supportedCurrency == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(supportedCurrency);
        }
        // Strings are written directly, since writeString accepts null and readString returns it
        // unchanged.
        dest.writeString(ISDCODE);
        dest.writeString(defaultCurrency);
        if (supportedLanguage == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(supportedLanguage);
        }
        dest.writeString(defaultLanguageCode);
        dest.writeValue(customerCare);
        dest.writeString(priceSeparator);
        dest.writeString(payAtBusHelpEmail);
        dest.writeString(gtmPropertyID);
        dest.writeString(imeiTermsMsg);
        if (termsConfigs == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(termsConfigs);
        }
        if (urgencyDataList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(urgencyDataList);
        }
        // writeStringList records a null list itself, which is why these two lists have no flag
        // byte before them.
        dest.writeStringList(rpoolEnabledCityList);
        dest.writeStringList(busPassEnabledOperatorList);

        if (airportTransferTopCitiesList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(airportTransferTopCitiesList);
        }
        if (ferryTopCitiesList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(ferryTopCitiesList);
        }
        if (sdPairSRPDialogList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(sdPairSRPDialogList);
        }
        if (TopPackageCitiesList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(TopPackageCitiesList);
        }
        // writeValue stores a type marker with each object, letting readValue on the other side
        // restore either the object or null.
        dest.writeValue(rPoolMessages);
        dest.writeValue(dynamicMenu);
        dest.writeValue(homePageVideo);
        dest.writeInt(recentRoutesLimit);
        dest.writeInt(recentSearchesLimit);
        dest.writeInt(locationSuggestionsLimit);
        dest.writeInt(locationSearchLimit);
        dest.writeValue(playStoreRating);
        // holidayList, onBoardingItems and longWeekendList start as empty lists, so they normally
        // take the 0x01 branch unless a setter assigned null.
        if (holidayList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(holidayList);
        }
        if (onBoardingItems == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(onBoardingItems);
        }
        if (longWeekendList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(longWeekendList);
        }
        // The maps go through Java serialization, so their keys and values must be serializable
        // for this call to succeed.
        dest.writeSerializable(monthWiseSupportText);
        dest.writeSerializable(localizationHashes);
        dest.writeString(liveTrackingContextId);
        dest.writeString(redBusWANumber);
        // filterOrder and offerDiscoverVisibility are written with writeList without a flag byte,
        // which the reading side must mirror at the same position.
        dest.writeList(filterOrder);
        dest.writeList(offerDiscoverVisibility);
        // The flags argument is passed through unchanged, so the receiver's parcel options also
        // apply to the nested SplashScreenConfig.
        dest.writeParcelable(splashScreenConfig, flags);
        dest.writeSerializable(customerCareInfo);
        dest.writeString(bestPriceValue);
        dest.writeString(bestPriceOfferCode);
    }

    public HashMap<String, String> getMonthWiseSupportText() {
        return monthWiseSupportText;
    }

    public void setMonthWiseSupportText(HashMap<String, String> monthWiseSupportText) {
        this.monthWiseSupportText = monthWiseSupportText;
    }

    public ArrayList<HolidayDataInfo> getHolidayList() {
        return holidayList;
    }

    public void setHolidayList(ArrayList<HolidayDataInfo> holidayList) {
        this.holidayList = holidayList;
    }

    public ArrayList<LongWeekendInfo> getLongWeekendList() {
        return longWeekendList;
    }

    public void setLongWeekendList(ArrayList<LongWeekendInfo> longWeekendList) {
        this.longWeekendList = longWeekendList;
    }

    public HomePageVideoData getHomePageVideo() {
        return homePageVideo;
    }

    public RpoolMessages getRPoolMessages() {
        return rPoolMessages;
    }

    public String getPayAtBusHelpEmail() {
        return payAtBusHelpEmail;
    }

    public ArrayList<String> getRpoolEnabledCityList() {
        return rpoolEnabledCityList;
    }

    public ArrayList<Integer> getOfferDiscoverVisibility() {
        return offerDiscoverVisibility;
    }

    public ArrayList<String> getBusPassEnabledOperatorList() {
        return busPassEnabledOperatorList;
    }

    public ArrayList<CityData> getTopPackageCitiesList() {
        return TopPackageCitiesList;
    }

    /**
     * Reports an empty map as null so callers only need a null check; for example, {} gives null
     * while {"en": "x"} gives the map itself.
     */
    public HashMap<String, String> getLocalizationHashes() {
        if (localizationHashes.isEmpty())
            return null;
        return localizationHashes;
    }

    public PlayStoreRating getPlayStoreRating() {
        return playStoreRating;
    }

    public String getLiveTrackingContextId() {
        return liveTrackingContextId;
    }

    public String getRedBusWANumber() {
        return redBusWANumber;
    }

    public List<Integer> getFilterOrder() {
        return filterOrder;
    }

    public DynamicMenu getDynamicMenu() {
        return dynamicMenu;
    }

    /**
     * Declared here but handled like the other fields: Gson fills it from SPLASH_SCREEN, and it is
     * parcelled near the end with writeParcelable and readParcelable.
     */
    @SerializedName("SPLASH_SCREEN")
    public SplashScreenConfig splashScreenConfig;

    public HashMap<String, CustomerCare> getCustomerCareInfo() {
        return customerCareInfo;
    }

    public void setCustomerCareInfo(HashMap<String, CustomerCare> customerCareInfo) {
        this.customerCareInfo = customerCareInfo;
    }

    /**
     * Kept as a string exactly as it appears in the payload under IS_BEST_PRICE_PERCENTAGE; no
     * parsing into a number happens in this class.
     */
    @SerializedName("IS_BEST_PRICE_PERCENTAGE")
    public String bestPriceValue;

    @SerializedName("IS_BEST_PRICE_OFFER_CODE")
    public String bestPriceOfferCode;

    public String getBestPriceValue() {
        return bestPriceValue;
    }
}
