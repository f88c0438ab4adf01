/*
 * Holds process-wide static state: server configuration parts, country and city lists, phone
 * codes, saved cards and a single call-patch request id. The feature, CSV, URL and common config
 * getters load lazily. When their field is null they ask the core communicator to load config
 * settings, then return the field as it stands. That field stays null unless
 * setCountryServerConfiguration, the only method here that assigns these fields, has run. The city
 * list and phone codes fall back to CountryServerConfigurationLocal when empty, and
 * setCountryAndISOList derives its lists from the CSV config.
 */
package com.lorralin.core.utils.data;

import androidx.annotation.Nullable;

import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.common.PhoneCode;
import com.lorralin.core.entities.common.PokusResponse;
import com.lorralin.core.entities.common.config.CommonConfig;
import com.lorralin.core.entities.common.config.ListOfCountry;
import com.lorralin.core.entities.common.savedCards.SavedCard;
import com.lorralin.core.utils.CollectionUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.communicator.AppCommunicatorHelper;
import com.lorralin.core.utils.communicator.CommunicatorValueProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Process-wide static cache. Only getSavedCards and putSavedCards take a lock; every other accessor reads and
 * writes the static fields without synchronization.
 */
public class MemCache{

    /**
     * Keyed by card number, so a later card with the same number replaces an earlier one, and
     * getSavedCards follows hash order rather than input order.
     */
    private static final HashMap<String, SavedCard> cardsMap = new HashMap<>();
    /**
     * countryList and countryISOList are parallel: index i in both comes from the same
     * ListOfCountry entry, and setCountryAndISOList replaces both together.
     */
    private static ArrayList<String> countryList = new ArrayList<>();
    private static ArrayList<String> countryISOList = new ArrayList<>();
    private static ArrayList<CityData> cityList = new ArrayList<>();
    /**
     * Keyed by the code string; the LinkedHashMap keeps first-insertion order, so a duplicate code
     * keeps its first position but takes the last value.
     */
    private static final LinkedHashMap<String, PhoneCode> phoneCodes = new LinkedHashMap<>();

    private static PokusResponse response;
    @Nullable
    private static String safetyRating;

    private static FeatureConfig featureConfig;
    private static CommonConfig commonConfig;
    private static URLConfig urlConfig;
    private static CSVConfig csvConfig;

    private static CountryServerConfiguration countryServerConfiguration;
    private static String rPoolDetectedCity;
    private static String maxMindUserState;

    private static boolean isFirstFilterLoad = true;

    /**
     * Holds at most one entry, because setCallPatchRequestId clears the map before inserting and a
     * missed lookup clears it too.
     */
    private static HashMap<String, Long> callPatchRequestId = new HashMap<>();

    public static void clearCallPatchRequestId() {
        callPatchRequestId.clear();
    }

    /**
     * Returns nothing; each caller re-reads its own field after the load.
     */
    private static void decideConfigSourceAndLoad() {
        AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().loadConfigSettings();
    }

    public static CSVConfig getCSVConfig() {
        if (csvConfig == null) decideConfigSourceAndLoad();
        return csvConfig;
    }

    /**
     * Example: after setCallPatchRequestId("a", 7), asking for "a" gives 7; asking for "b" gives 0
     * and also drops "a", so a later lookup of "a" gives 0.
     */
    public static long getCallPatchRequestId(String key) {
        if (callPatchRequestId.containsKey(key)) {
            return callPatchRequestId.get(key);
        } else {
            callPatchRequestId.clear();
            return 0;
        }
    }

    @Deprecated
    public static CityData getCityByCityId(long pCityId) {
        L.d("getCityByCityId");
        // The refill runs only for a non-null empty list; getCityList reassigns cityList, so the
        // loop below reads the refreshed list, while a null list skips both steps and yields null.
        if (cityList != null && cityList.size() == 0) {
            getCityList();
        }
        if (cityList != null) {
            for (int i = 0; i < cityList.size(); i++) {
                CityData cityData = cityList.get(i);
                // Null entries are skipped and the first city with a matching id wins.
                if (cityData != null && cityData.getCityId() == pCityId) {
                    return cityData;
                }
            }
        }
        return null;
    }

    @Deprecated
    /** Older name of getCityByCityId. */
    public static CityData getCityById(int cityId) {
        return getCityByCityId(cityId);
    }

    @Deprecated
    /** Older name of getCityByCityName. */
    public static CityData getCityByName(String cityName) {
        return getCityByCityName(cityName);
    }

    public static CityData getCityByCityName(String pCityName) {
        L.d("getCityByCityName");
        if (cityList != null && cityList.size() == 0) {
            getCityList();
        }

        if (cityList != null) {
            for (int i = 0; i < cityList.size(); i++) {
                CityData cityData = cityList.get(i);
                // STATE entries are excluded, so a state sharing a city's name is never returned;
                // the match ignores case and the first hit wins.
                if (cityData != null && cityData.getLocationType() != CityData.LocationType.STATE) {
                    if (cityData.getName().equalsIgnoreCase(pCityName)) return cityData;
                }
            }
        }
        return null;
    }

    @Deprecated
    public static ArrayList<CityData> getCityList() {
        // A null or empty list becomes the local country city list when that is non-null, else a
        // fresh empty list; a non-empty list, including one given to setCityList, is returned
        // unchanged.
        if (cityList == null || cityList.isEmpty()) {
            cityList = new ArrayList<CityData>();
            if (CountryServerConfigurationLocal.getCountryCityList() != null) {
                cityList = CountryServerConfigurationLocal.getCountryCityList();
            }
        }
        return cityList;
    }

    public static CommonConfig getCommonConfig() {
        CommunicatorValueProvider communicator = AppCommunicatorHelper.Companion.getCoreCommunicatorInstance();
        // The lazy load runs only once the communicator reports first-time country detection done;
        // before that, or with no communicator, the field is returned as is, possibly null.
        boolean firstTimeCountryDetection = communicator != null && communicator.isFistTimeCountryDetectionDone();
        if (firstTimeCountryDetection && commonConfig == null)
            decideConfigSourceAndLoad();
        return commonConfig;
    }

    public static ArrayList<String> getCountryList() {
        return countryList;
    }

    public static CountryServerConfiguration getCountryServerConfiguration() {
        return countryServerConfiguration;
    }

    public static FeatureConfig getFeatureConfig() {
        if (featureConfig == null) decideConfigSourceAndLoad();
        return featureConfig;
    }

    /** The feature flags under the name the older screens read them by (the same FeatureConfig). */
    public static FeatureConfig getAppConfig() {
        return getFeatureConfig();
    }

    public static String getMaxMindUserState() {
        return maxMindUserState;
    }

    public static LinkedHashMap<String, PhoneCode> getPhoneCodes() {
        // setPhoneCodes adds into the existing map without clearing it, so this refill happens
        // only while the map is empty.
        if (phoneCodes.size() <= 0)
            setPhoneCodes(CountryServerConfigurationLocal.getPhoneCode());
        return phoneCodes;
    }

    @Nullable
    public static PokusResponse getPokusResponse() {
        return response;
    }

    @Nullable
    public static String getSafetyRating() {
        return safetyRating;
    }

    public static synchronized ArrayList<SavedCard> getSavedCards() {
        // A new list is returned so callers can iterate it without holding the lock; the SavedCard
        // objects themselves are shared with the map.
        return new ArrayList<>(cardsMap.values());
    }

    public static URLConfig getURLConfig() {
        if (urlConfig == null) decideConfigSourceAndLoad();
        return urlConfig;
    }

    public static String getrPoolDetectedCity() {
        return rPoolDetectedCity;
    }

    public static boolean isIsFirstFilterLoad() {
        return isFirstFilterLoad;
    }

    public static boolean isOpenTicketEnabled() {
        // Goes through getFeatureConfig, so it may trigger the lazy config load.
        return getFeatureConfig().getOpenTicketEnable();
    }

    /**
     * Always true; no configuration is read.
     */
    @Deprecated
    public static boolean isPaymentV3Enabled() {
        return true;
    }

    @Deprecated
    public static boolean isSRPV3TupleEnabled() {
        return true;
    }

    public static synchronized void putSavedCards(List<SavedCard> savedCardList) {
        L.d("putSavedCards");
        // Clearing first makes each call a full replacement, so null input leaves no cards rather
        // than keeping the old ones.
        cardsMap.clear();
        if (savedCardList == null) return;
        for (SavedCard card : savedCardList) {
            cardsMap.put(card.getCardNo(), card);
        }
    }

    public static void setCallPatchRequestId(String key, long id) {
        // An existing key keeps its first id. Example: set("a",1) then set("a",2) leaves a=1, and
        // set("b",3) then leaves only b=3.
        if (!callPatchRequestId.containsKey(key)) {
            callPatchRequestId.clear();
            callPatchRequestId.put(key, id);
        }
    }

    public static void setCityList(ArrayList<CityData> pCityList) {
        cityList = pCityList;
    }

    public static void setCountryAndISOList() {
        ArrayList<String> tempCountryList = new ArrayList<>();
        ArrayList<String> tempCountryISOList = new ArrayList<>();
        // The country list is sorted before it is read, and both lists are filled in the same pass
        // so their indexes stay aligned; each getCSVConfig call may trigger the lazy load.
        CollectionUtils.INSTANCE.sortAlphabetically(getCSVConfig().getListOfCountries());
        for (ListOfCountry l : getCSVConfig().getListOfCountries()) {
            tempCountryList.add(l.getCountry());
            tempCountryISOList.add(l.getCountryId());
        }
        // The lists are built in temporaries and swapped in at the end, so the stored lists are
        // replaced only once fully built.
        countryList = tempCountryList;
        countryISOList = tempCountryISOList;
    }

    public static void setCountryServerConfiguration(
            CountryServerConfiguration countryServerConfiguration) {
        // Fans one server configuration out into the separate fields the lazy getters check, so
        // after this they skip loading unless a part came back null.
        MemCache.countryServerConfiguration = countryServerConfiguration;
        featureConfig = countryServerConfiguration.getFeatureConfig();
        csvConfig = countryServerConfiguration.getCSVConfig();
        commonConfig = countryServerConfiguration.getCommonConfig();
        urlConfig = countryServerConfiguration.getURLConfig();
        rPoolDetectedCity = countryServerConfiguration.getrPoolDetectedCityName();
        maxMindUserState = countryServerConfiguration.getStateName();
    }

    public static void setIsFirstFilterLoad(boolean isFirstFilterLoad) {
        MemCache.isFirstFilterLoad = isFirstFilterLoad;
    }

    private static void setPhoneCodes(ArrayList<PhoneCode> pPhoneCodeList) {
        // A later entry with the same code overwrites the value but keeps the position of the
        // first.
        for (PhoneCode phoneCode : pPhoneCodeList) {
            phoneCodes.put(phoneCode.getPhoneCode(), phoneCode);
        }
    }

    public static void setPokusResponse(PokusResponse pResponse) {
        response = pResponse;
    }

    public static void setSafetyRating(@Nullable String safetyRating) {
        MemCache.safetyRating = safetyRating;
    }
}
