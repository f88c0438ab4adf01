/*
 * Holds process-wide state in static fields: the server configuration and the four configs taken
 * from it, city, country and phone-code lists, saved and Firebase cards, filters and small flags.
 * setCountryServerConfiguration sets the config fields together. The config getters call
 * AppSettingsDownloader.loadSettings when their field is null and then return whatever the field
 * holds, which may still be null. Only the saved-card methods are synchronized. Most getters
 * return the stored collection itself, so callers see and change the live data. getSavedCards and
 * getFirebaseCards instead return newly built lists.
 */
package in.redbus.android.persistance;

import in.redbus.android.App;
import in.redbus.android.appConfig.AppSettingsDownloader;
import com.lorralin.core.utils.data.CountryServerConfigurationLocal;
import in.redbus.android.appConfig.evdezo.EvdezoConfig;
import in.redbus.android.data.objects.PersuasionTag;
import com.lorralin.core.entities.common.PhoneCode;
import com.lorralin.core.entities.common.CityData;
import in.redbus.android.data.objects.config.CSVConfig;
import in.redbus.android.data.objects.config.CommonConfig;
import in.redbus.android.data.objects.config.CountryServerConfiguration;
import in.redbus.android.data.objects.config.FeatureConfig;
import com.lorralin.core.entities.common.config.ListOfCountry;
import in.redbus.android.data.objects.config.URLConfig;
import in.redbus.android.data.objects.personalisation.Traveller;
import in.redbus.android.data.objects.rbFb.cardService.Card;
import in.redbus.android.data.objects.searchv3model.BusFilters;
import in.redbus.android.payment.common.Payments.paymentOptions.savedCards.SavedCard;
import in.redbus.android.rbfirebase.RbFirebaseRepo;
import in.redbus.android.util.L;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.annotation.Nullable;

/**
 * MemCache
 * <p>
 * Use this for cache-ing variables
 */


public class MemCache {
    /**
     * Keyed by card number; putSavedCards replaces the whole content.
     */
    private static final HashMap<String, SavedCard> savedCards = new HashMap<>();
    /**
     * These six fields change together in setCountryServerConfiguration; the four config fields
     * are read from the stored server configuration at that moment.
     */
    private static CountryServerConfiguration countryServerConfiguration;
    private static FeatureConfig featureConfig;
    private static CSVConfig csvConfig;
    private static CommonConfig commonConfig;
    private static URLConfig urlConfig;
    private static String rPoolDetectedCity;
    private static List<Card> firebaseCards;
    /**
     * Final and only appended to, so repeated calls to addTravellerSuggestions add duplicates.
     */
    private static final ArrayList<Traveller> travellerSuggestions = new ArrayList<>();
    private static ArrayList<String> countryList = new ArrayList<>();
    private static ArrayList<String> countryISOList = new ArrayList<>();
    private static ArrayList<CityData> topCities = new ArrayList<>();
    private static ArrayList<CityData> cityList = new ArrayList<>();
    /**
     * Insertion order is kept. A repeated code overwrites the value but keeps the key's first
     * position.
     */
    private static final LinkedHashMap<String, PhoneCode> phoneCodes = new LinkedHashMap<>();
    private static BusFilters busFilters;
    private static boolean firstFilterLoad = true;
    private static HashMap<String, PersuasionTag> persuasionTag = new HashMap<>();
    /**
     * Holds at most one entry, because setCallPatchRequestId clears the map before it adds a key.
     */
    private static HashMap<String, Long> callPatchRequestIds = new HashMap<>();
    @Nullable
    private static String safetyRating;

    private static void loadAppSettings() {
        AppSettingsDownloader.loadSettings();
    }

    public static void addTravellerSuggestions(ArrayList<Traveller> travellerObject) {
        L.d("addTravellerSuggestions");
        // Appends without checking for duplicates.
        travellerSuggestions.addAll(travellerObject);
    }


    private static void putPhoneCodes(ArrayList<PhoneCode> phoneCode) {
        // When two entries share a phone code, the later one wins.
        for (PhoneCode codes : phoneCode) {
            phoneCodes.put(codes.getPhoneCode(), codes);
        }
    }

    /**
     * Clears the Id
     */
    public static void clearCallPatchRequestId() {
        callPatchRequestIds.clear();
    }

    public static void clearCityList() {
        cityList.clear();
    }

    /**
     * Gets the bus filters data
     *
     * @return BusFilters object fetched from the api meant for displaying the bus filters
     */
    public static BusFilters getBusFilters() {
        return busFilters;
    }

    /**
     * Getter for CSVConfig
     * In Case csvConfig is null calls {@link #loadAppSettings()}
     */
    public static CSVConfig getCSVConfig() {
        if (csvConfig == null) {
            loadAppSettings();
        }
        return csvConfig;
    }

    /**
     * @param csvKey value of Call Patch Key
     * @return Request Id
     */
    public static long getCallPatchRequestId(String csvKey) {
        // A hit returns the stored id, unboxed to long. A miss returns 0 and also clears every
        // stored id.
        if (callPatchRequestIds.containsKey(csvKey)) {
            return callPatchRequestIds.get(csvKey);
        } else {
            MemCache.clearCallPatchRequestId();
            return 0;
        }
    }

    /**
     * Matches card names without regard to case, and returns a new empty Card rather than null
     * when nothing matches. It only searches the list last built by getFirebaseCards; before that
     * call it always returns an empty Card.
     */
    public static Card getCardByName(String name) {
        if (firebaseCards == null || firebaseCards.size() == 0)
            return new Card();
        for (Card card : firebaseCards) {
            if (card.getCardName().equalsIgnoreCase(name))
                return card;
        }
        return new Card();
    }


    /**
     * @param cityId an id which is used to search for a particular city
     * @return a city object corresponding to a particular id
     */
    public static CityData getCityByCityId(long cityId) {
        L.d("getCityByCityId");

        // An empty list triggers getCityList first. The loop then scans whatever cityList holds
        // afterwards, skips null entries and returns the first id match, or null.
        if (cityList != null && cityList.size() == 0) {
            getCityList();
        }
        if (cityList != null) {

            for (int i = 0; i < cityList.size(); i++) {
                CityData city = cityList.get(i);
                if (city != null) {
                    if (city.getCityId() == cityId) {
                        return city;
                    }
                }
            }
        }
        return null;
    }

    /**
     * @param cityName name of the corresponding city
     * @return a cityData object corresponding to a city name
     */
    public static CityData getCityByCityName(String cityName) {
        L.d("getCityByCityName");

        if (cityList != null && cityList.size() == 0) {
            getCityList();
        }
        if (cityList != null) {

            for (int i = 0; i < cityList.size(); i++) {
                CityData city = cityList.get(i);
                if (city != null) {
                    // Compares names without regard to case; the first match in list order wins.
                    if (city.getName().equalsIgnoreCase(cityName)) {
                        return city;
                    }
                }
            }
        }
        return null;
    }

    /**
     * @return getCityList() returns the city list required for SRP Search and Home screen
     */
    public static ArrayList<CityData> getCityList() {
        // Makes sure cityList is never null.
        if (cityList == null) {
            cityList = new ArrayList<>();
        }

        // On an empty list it asks CountryServerConfigurationLocal for the current country's
        // cities and ignores the return value, so the list returned here is the field as it stands
        // after that call.
        if (cityList.size() <= 0) {
            CountryServerConfigurationLocal.getCityList(App.getAppCountryISO());
        }
        return cityList;
    }

    /**
     * Getter for CommonConfig.
     * Loads the app settings when the first country detection is done and the config is missing.
     */
    public static CommonConfig getCommonConfig() {
        // Before the first country detection, the field is returned as it is, even when null, and
        // no load is attempted.
        if (!SharedPreferenceManager.isFirstTimeCountryDetectionDone()) {
            return commonConfig;
        } else if (commonConfig == null) {
            loadAppSettings();
        }
        return commonConfig;
    }

    /**
     * Returns the country ISO list
     */
    public static ArrayList<String> getCountryISOList() {
        return countryISOList;
    }

    public static ArrayList<String> getCountryList() {
        return countryList;
    }

    /**
     * Getter for CountryServerConfiguration.
     */
    public static CountryServerConfiguration getCountryServerConfiguration() {
        return countryServerConfiguration;
    }


    /**
     * Getter for FeatureConfig.
     * In Case featureConfig is null calls {@link #loadAppSettings()}
     */
    public static FeatureConfig getFeatureConfig() {
        // A null featureConfig starts a settings load. Callers such as the Scheduler call methods
        // on the result straight away.
        if (featureConfig == null) {
            loadAppSettings();
        }
        return featureConfig;
    }

    public static List<Card> getFirebaseCards() {
        // Each call discards the previous list, copies every card from RbFirebaseRepo through the
        // Card copy constructor, and stores the result for getCardByName.
        firebaseCards = new ArrayList<>();
        for (Card card : RbFirebaseRepo.getFirebaseCardModel().getCardService().getCards()) {
            Card currentCard = new Card(card);
            firebaseCards.add(currentCard);
        }
        return firebaseCards;
    }

    public static HashMap<String, PersuasionTag> getPersuasionTag() {
        return persuasionTag;
    }

    public static LinkedHashMap<String, PhoneCode> getPhoneCodes() {
        // Loads from the local file only while the map is empty, so later calls reuse it.
        if (phoneCodes.size() <= 0) {
            ArrayList<PhoneCode> phoneCodeFromFile = CountryServerConfigurationLocal.getPhoneCode();
            putPhoneCodes(phoneCodeFromFile);
        }
        return phoneCodes;
    }

    @Nullable
    public static String getSafetyRating() {
        return safetyRating;
    }

    public synchronized static ArrayList<SavedCard> getSavedCards() {
        // Returns a new list on each call; its order comes from the HashMap and is not defined.
        return new ArrayList<>(MemCache.savedCards.values());
    }

    /**
     * @return top cities list
     */
    public static ArrayList<CityData> getTopCities() {
        return topCities;
    }

    /**
     * @return list of recently used friends
     */
    public static ArrayList<Traveller> getTravellerSuggestionsFromFriends() {
        L.d("getTravellerSuggestionsFromFriends");
        return travellerSuggestions;
    }

    public static URLConfig getURLConfig() {
        if (urlConfig == null) {
            loadAppSettings();
        }
        return urlConfig;
    }


    public static String getrPoolDetectedCity() {
        return rPoolDetectedCity;
    }

    public static boolean isIsFirstFilterLoad() {
        return firstFilterLoad;
    }

    /**
     * Needs both the A/B variant and the feature-config flag; getFeatureConfig may start a
     * settings load.
     */
    public static boolean isOpenTicketEnabled() {
        return EvdezoConfig.isOpenTicketABVariantEnabled() && MemCache.getFeatureConfig().getOpenTicketEnable();
    }


    public synchronized static void putSavedCards(List<SavedCard> saveCards) {
        L.d("putSavedCards");
        // Clearing first means a null argument leaves the cache empty.
        MemCache.savedCards.clear();
        if (saveCards == null) {
            return;
        }
        for (SavedCard savedCard : saveCards) {
            savedCards.put(savedCard.getCardNo(), savedCard);
        }
    }

    /**
     * Payment V3 is always enabled, so this returns true.
     */
    @Deprecated
    public static boolean isPaymentV3Enabled() {
        return true;
    }

    /**
     * To check if the SRP V3 is enabled
     */
    public static boolean isSRPV3TupleEnabled() {
        return true;
    }

    /**
     * Setter for BusFilters
     *
     * @param bFilter BusFilters to set
     */
    public static void setBusFilters(BusFilters bFilter) {
        MemCache.busFilters = bFilter;
    }

    /**
     * Sets the Call Patch Key Id
     *
     * @param csvKey value of Call Patch Key
     * @param reqId  Request Id
     */
    public static void setCallPatchRequestId(String csvKey, long reqId) {
        // A call with the key already stored does nothing and keeps the first id. A new key wipes
        // the old entry first. Example: setting ("A", 5) and then ("A", 9) leaves 5; setting ("B",
        // 7) next leaves only B mapped to 7.
        if (!callPatchRequestIds.containsKey(csvKey)) {
            MemCache.clearCallPatchRequestId();
            callPatchRequestIds.put(csvKey, reqId);
        }
    }

    /**
     * @param cityList city list to update
     */
    public static void setCityList(ArrayList<CityData> cityList) {
        MemCache.cityList = cityList;
    }

    public static void setCountryAndISOList() {
        ArrayList<String> countryMap = new ArrayList<>();
        ArrayList<String> countryISOList = new ArrayList<>();
        // Utils.sortAlphabetically is applied to the CSV config's own country list before it is
        // read. The two lists are built in that order, so index i in both refers to the same
        // country.
        Utils.sortAlphabetically((getCSVConfig().getListOfCountries()));
        for (ListOfCountry countryData : (getCSVConfig().getListOfCountries())) {
            countryMap.add(countryData.getCountry());
            countryISOList.add(countryData.getCountryId());
        }
        // New list objects replace the fields, so lists handed out earlier keep their old
        // contents.
        MemCache.countryList = countryMap;
        MemCache.countryISOList = countryISOList;
    }

    /**
     * Setter function for Country Configuration
     *
     * @param config CountryServerConfiguration object
     */
    public static void setCountryServerConfiguration(CountryServerConfiguration config) {
        // The config must not be null. All derived fields are overwritten, including with nulls if
        // the config lacks them, which makes the lazy getters load settings again.
        countryServerConfiguration = config;
        featureConfig = config.getFeatureConfig();
        csvConfig = config.getCSVConfig();
        commonConfig = config.getCommonConfig();
        urlConfig = config.getURLConfig();
        rPoolDetectedCity = config.getrPoolDetectedCityName();
    }


    public static void setIsFirstFilterLoad(boolean isFirstFilterLoad) {
        MemCache.firstFilterLoad = isFirstFilterLoad;
    }

    public static void setPersuasionTag(HashMap<String, PersuasionTag> persuasionTagVal) {
        persuasionTag = persuasionTagVal;
    }

    public static void setSafetyRating(@Nullable String safetyRating) {
        MemCache.safetyRating = safetyRating;
    }

    public static void setTopCities(ArrayList<CityData> topCities){
        MemCache.topCities = topCities;
    }
}
