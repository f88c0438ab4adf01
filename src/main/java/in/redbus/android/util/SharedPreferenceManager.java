/*
 * Stores app-wide flags, counters, timestamps and cached objects in several key-value stores
 * returned by SecurityInstanceProvider, plus a few language values in the app's default
 * preferences. Each store is cached in a static field that its getter fills on first use. Most
 * methods read or write one fixed key of the common store. Objects are kept as Gson JSON strings
 * and parsed back on read, and null or an empty string usually means nothing is saved. Some keys
 * are built from a session key, journey date, tin or booking id, and several timed features
 * compare a saved epoch-millisecond value with the current clock.
 */
package in.redbus.android.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.common.config.FirebaseConfigServeSyncrInfo;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import com.lorralin.core.entities.common.resume.RbSessionModel;
import com.lorralin.core.entities.common.session.SessionUserDetails;
import com.lorralin.core.entities.common.voucher.VoucherReminderModel;
import com.lorralin.core.entities.custinfo.SolarGetLocationResponse;
import com.lorralin.core.entities.home.PersonalizedModel;
import com.lorralin.core.entities.notificationPermission.UserNotificationPreferenceResponse;
import com.lorralin.core.entities.shortRoute.Location;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.rbdatasecurity.SecurityInstanceProvider;
import com.lorralin.shared.metro.feature.metroBooking.model.CityList;

import in.redbus.android.App;
import in.redbus.android.data.objects.payments.PendingBookingStatusData;
import in.redbus.android.data.objects.personalisation.LoginRegionData;
import in.redbus.android.data.objects.personalisation.PersonalizedBusPreference;
import in.redbus.android.hotel.model.CustomerDetailModel;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.payment.common.SelectedPaymentItemData;
import in.redbus.android.root.SplashScreenCampaignResponse;
import in.redbus.greenride.models.RpoolUserStatusResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;


/**
 * This class will have all the shared preferenes required to get and set.
 */

public class SharedPreferenceManager {
    /**
     * Cached store instances, each filled by its getter on first call. The fields are public
     * static, so any code that assigns one changes which store every later call in the app reads
     * and writes.
     */
    public static SharedPreferences commonSharedPrefs;
    public static SharedPreferences globalSharedPrefs;
    public static SharedPreferences packagesSharedPrefs;
    public static SharedPreferences ugcSharedPrefs;
    public static SharedPreferences restStopFeedbackSharedPrefs;
    public static SharedPreferences locationSharedPrefs;
    /**
     * These key names are not final, unlike most keys here. Reassigning one at runtime sends later
     * reads and writes to a different key, and values saved under the old name are no longer read.
     */
    public static String BUS_PREFERENCE = "BUS_PREFERENCE";
    public static String BUS_HOME_PREFERENCE = "BUS_HOME_PREFERENCE";
    public static String COMMON_HOME_PREFERENCE = "COMMON_HOME_PREFERENCE";
    public static final String METRO_CITY = "METRO_CITY";
    public static final String METRO_SRC = "METRO_SRC";
    public static final String METRO_DES = "METRO_DES";
    public static String DETAIL_SESSION_MODEL = "DETAIL_SESSION_MODEL";
    public static String VOUCHER_SESSION_TIME_REMAINING="VOUCHER_SESSION_TIME_REMAINING";
    public static String VOUCHER_SESSION_LAST_TIME="VOUCHER_SESSION_LAST_TIME";
    public static final String BOOKING_STATUS = "BOOKING_STATUS";
    public static String LOYALTY_PASS_DATA = "LOYALTY_PASS_DATA";
    /**
     * Separate cache for the counter store. getNextNumberFromPrefs opens it with the same store
     * name that getPackagesSharedPrefs uses, so NEXT_INT sits beside the packages data.
     */
    public static SharedPreferences nextNumberSharedPrefs;
    public static final String NEXT_INT = "NEXT_INT";
    public static final String LOCATION_PERMISSION_SHOWN_UTC = "LOCATION_PERMISSION_SHOWN_UTC";
    public static final String PRECISE_LOCATION_GRANTED = "PRECISE_LOCATION_GRANTED";
    public static final String RECENT_GOOGLE_SEARCHES = "RECENT_GOOGLE_SEARCHES";
    public static final String IS_EARLY_CHECKIN ="IS_EARLY_CHECKIN";
    public static final String APP_SESSION_COUNT = "APP_SESSION_COUNT";
    public static final String IS_NPS_HOME_SHOWN = "IS_NPS_HOME_SHOWN";
    public static final String IS_SEARCH_DATA_CLEARED = "IS_SEARCH_DATA_CLEARED";
    public static final String SPLASH_SCREEN_UPCOMING_TIN = "SPLASH_SCREEN_UPCOMING_TIN";
    public static final String SPLASH_SCREEN_UPCOMING_COUNT = "SPLASH_SCREEN_UPCOMING_COUNT";
    public static final String BUS_BUDDY_BP_FEEDBACK_TIN_IN_USE = "BUS_BUDDY_BP_FEEDBACK_TIN_IN_USE";
    public static final String PAY_AT_BUS = "PAY_AT_BUS";
    public static final String INSTALL_REFERRAL_DATA = "INSTALL_REFERRAL_DATA";
    public static final String WYSWYG_PERCENTAGE = "wyswyg_percentage";
    public static final String YESTERDAY_LEAD_COUNT = "yesterday_lead_count";
    public static final String FERRY_ONWARD_DATE = "FERRY_ONWARD_DATE";
    public static final String FERRY_SRC = "FERRY_SRC";
    public static final String FERRY_DES = "FERRY_DES";
    public static final String BEST_PRICE = "BEST_PRICE";
    public static final String OUTSTATION_LEAD_GEN_STATE = "outstation_lead_gen_state";
    public static final String HOURLY_RENTAL_LEAD_GEN_STATE = "hourly_rental_lead_gen_state";
    public static final String AIRPORT_LEAD_GEN_STATE = "airport_lead_gen_state";
    public static final String LANGUAGE_UNDO = "LANGUAGE_UNDO";
    public static final String CONFIG_FETCHED_FROM_IP = "config_fetched_from_ip";
    public static final String SUCCESSFUL_TRANSACTION_COUNT = "SUCCESSFUL_TRANSACTION_COUNT";
    public static final String KEY_LAST_USED_PAYMENT = "last_used_payment";
    public static final String CITY_STATE_GST = "CITY_STATE_GST";
    public static final String INSTALL_STORE_LISTING_DEEPLINK = "INSTALL_STORE_LISTING_DEEPLINK";
    public static final String LOCALIZATION_SESSION_COUNT = "LOCALIZATION_SESSION_COUNT";
    public static final String REFERRAL_HOME_CARD_FIRST_SHOWN_TIME = "REFERRAL_HOME_CARD_FIRST_SHOWN_TIME";
    public static final String MEDIA_FEEDBACK_DATA = "MEDIA_FEEDBACK_DATA";
    public static final String MEDIA_FEEDBACK_ERROR = "MEDIA_FEEDBACK_ERROR";
    public static final String PREVIOUS_LANGUAGE = "PREVIOUS_LANGUAGE";
    public static final String PREVIOUS_LANGUAGE_NAME = "PREVIOUS_LANGUAGE_NAME";
    public static final String IS_START_IN_BACKGROUND_PERMISSION_REQUESTED_TO_USER = "IS_START_IN_BACKGROUND_PERMISSION_REQUESTED_TO_USER";

    public static final String IS_REDDEAL_CONFIRM_BOTTOM_SHEET = "IS_REDDEAL_CONFIRM_BOTTOM_SHEET";
    public static final String IS_USER_AUTHENTICATED_DEBUG = "IS_USER_AUTHENTICATED_DEBUG";
    public static final String SEAT_LAYOUT_TOOLTIP_SHOWN_COUNT = "SEAT_LAYOUT_TOOLTIP_SHOWN_COUNT";
    public static final String COMPETITOR_APPS = "competitor_apps";
    public static final String SHOULD_USE_TRACKING_SDK = "should_use_tracking_sdk";

    /**
     * @return common shared preference for whole application
     */
    public static SharedPreferences getCommonSharedPrefs() {
        // The first call builds the common store from the application instance, and later calls
        // return the cached object. App.getInstance() must therefore be ready before most methods
        // of this class run, since they all go through here.
        if (commonSharedPrefs == null) {
            commonSharedPrefs = SecurityInstanceProvider.Companion.getInstance().getSecureSharedPrefInstance(App.getInstance(),"SharedPrefsCommonSharedPreferencesSecure");
            return commonSharedPrefs;
        }
        return commonSharedPrefs;
    }

    /**
     * @return saved app list, or null
     */
    @Nullable
    public static String getAppList() {
        // Returns whatever saveAppList last stored under 'app_list', or null if nothing was saved.
        return getCommonSharedPrefs().getString("app_list",null);
    }

    /**
     * @return saved competitor apps, or null
     */
    @Nullable
    public static String getCompetitorApps() {
        // Returns null until a value is stored under COMPETITOR_APPS, for example through the
        // generic putString.
        return getCommonSharedPrefs().getString(COMPETITOR_APPS,null);
    }

    /**
     * Saves the app list.
     */
    public static void saveAppList(String appNames) {
         // Written with apply(), so reads see the value at once while the disk write finishes in
         // the background.
         putCommonString("app_list",appNames);
    }


    /**
     * @return global shared preferences
     */
    public static SharedPreferences getGlobalSharedPrefs() {
        // Same lazy pattern as the common store, but for a separate global store. The
        // search-cleared flag and the debug authentication flag live here, not in the common
        // store.
        if (globalSharedPrefs == null) {
            globalSharedPrefs = SecurityInstanceProvider.Companion.getInstance().getSecureSharedPrefInstance(App.getInstance(), "SharedPrefsGlobalSharedPreferencesSecure");
        }
        return globalSharedPrefs;
    }

    public static boolean getIsSearchDataCleared() {
        // Reads false when the flag was never written.
        return getGlobalSharedPrefs().getBoolean(IS_SEARCH_DATA_CLEARED, false);
    }

    public static void setIsSearchDataCleared(boolean isCleared) {
        getGlobalSharedPrefs().edit().putBoolean(IS_SEARCH_DATA_CLEARED, isCleared).apply();
    }

    /**
     * Returns null when nothing is cached, otherwise parses the stored JSON back into the response
     * type. Text that is not valid JSON for that type makes Gson throw instead of returning null.
     */
    public static UserNotificationPreferenceResponse getNotificationConsentCacheResponse(){
        String val = getCommonSharedPrefs().getString("NOTIFICATION_CONSENT_CACHE_RESPONSE", null);
        if(val != null){
            Gson gson = new Gson();
            return gson.fromJson(val,UserNotificationPreferenceResponse.class);
        }
        return null;

    }

    public static void clearNotificationConsentCacheResponse(){
        // After removal the getter returns null again.
        getCommonSharedPrefs().edit().remove("NOTIFICATION_CONSENT_CACHE_RESPONSE").apply();
    }

    public static void cacheNotificationConsentResponse(UserNotificationPreferenceResponse notificationPreferenceResponseData) {
        Objects.toString(notificationPreferenceResponseData);
        // Serialises the whole response with a fresh Gson. Passing null stores the JSON text
        // 'null', which the getter parses back to null.
        putCommonString("NOTIFICATION_CONSENT_CACHE_RESPONSE",new Gson().toJson(notificationPreferenceResponseData));
    }

    /**
     * @return shared preferences for packages
     */
    public static SharedPreferences getPackagesSharedPrefs() {
        // Packages store, created on first use like the other stores.
        if (packagesSharedPrefs == null) {
            packagesSharedPrefs = SecurityInstanceProvider.Companion.getInstance().getSecureSharedPrefInstance(App.getInstance(), "SharedPrefsPackagesSharedPreferencesSecure");
            return packagesSharedPrefs;
        }
        return packagesSharedPrefs;
    }

    /**
     * Synchronized, so callers of this method in one process never read the same old value. It
     * reads NEXT_INT (0 if absent), adds one, and writes with commit(), which finishes the disk
     * write before returning. The first call ever returns 1, then 2, 3 and so on, with no upper
     * bound, so the int would wrap past Integer.MAX_VALUE.
     */
    public static synchronized int getNextNumberFromPrefs() {
        if (nextNumberSharedPrefs == null) {
            // Uses App.getContext() rather than App.getInstance(), and reuses the packages store
            // name.
            nextNumberSharedPrefs = SecurityInstanceProvider.Companion.getInstance().getSecureSharedPrefInstance(App.getContext(), "SharedPrefsPackagesSharedPreferencesSecure");
        }
        int nextNumber = nextNumberSharedPrefs.getInt(NEXT_INT, 0) + 1;
        nextNumberSharedPrefs.edit().putInt(NEXT_INT, nextNumber).commit();
        return nextNumber;
    }

    /**
     * @return shared preferences for UGC
     */
    public static SharedPreferences getUGCSharedPrefs() {
        // UGC store, created on first use.
        if (ugcSharedPrefs == null) {
            ugcSharedPrefs = SecurityInstanceProvider.Companion.getInstance().getSecureSharedPrefInstance(App.getInstance(),"SharedPrefsUGCSharedPreferencesSecure" );
            return ugcSharedPrefs;
        }
        return ugcSharedPrefs;
    }

    /**
     * @return shared preferences for Rest Stop Ratings
     */
    public static SharedPreferences getRestStopFeedbackSharedPrefs() {
        // Rest-stop feedback store, created on first use.
        if (restStopFeedbackSharedPrefs == null) {
            restStopFeedbackSharedPrefs = SecurityInstanceProvider.Companion.getInstance().getSecureSharedPrefInstance(App.getInstance(),"SharedPrefsRestStopFeedbackSharedPreferencesSecure");
            return restStopFeedbackSharedPrefs;
        }
        return restStopFeedbackSharedPrefs;
    }

    public static boolean isShortListTutorialShown() {
        // Reads false until setShortListTutorialShown stores true.
        return getCommonSharedPrefs().getBoolean("is_shortlist_tutorial_is_shown", false);
    }

    public static void setShortListTutorialShown(boolean isTutorialShown) {
        // commit() writes to disk before returning, so the flag survives even if the process ends
        // right after.
        getCommonSharedPrefs().edit().putBoolean("is_shortlist_tutorial_is_shown", isTutorialShown).commit();
    }

    public static boolean isInviteAllContactClicked() {
        return getCommonSharedPrefs().getBoolean("invite_all_clicked", false);
    }

    public static void setInviteAllContactClicked(boolean inviteAllClicked) {
        getCommonSharedPrefs().edit().putBoolean("invite_all_clicked", inviteAllClicked).commit();
    }

    public static boolean isIMEIAccepted(){
        // True only when the key exists and holds true. An absent key reads as false either way.
        return getCommonSharedPrefs().contains("is_imei_accepted") && getCommonSharedPrefs().getBoolean("is_imei_accepted", false);
    }

    public static void setIMEIAccepted(boolean isAccepted){
        getCommonSharedPrefs().edit().putBoolean("is_imei_accepted",isAccepted).commit();
    }
    public static boolean isrPoolEnabled() {
        // Only setRpoolEnabled writes this key, and it can only set it to true.
        return getCommonSharedPrefs().getBoolean("IS_RPOOL_SHOWN", false);
    }

    public static void saveUserStatus(int profileStatus, boolean isPhotoUploaded) {
        // Two separate apply() edits. Reads see each value at once, but the two values are not
        // saved as one atomic edit.
        getCommonSharedPrefs().edit().putInt("RPOOL_PROFILE_STATUS", profileStatus).apply();
        getCommonSharedPrefs().edit().putBoolean("IS_PHOTO_UPLOADED", isPhotoUploaded).apply();
    }

    public static RpoolUserStatusResponse getUserStatus() {
        // Builds a response from the two saved values, defaulting to profile status 1 and no
        // photo. The other constructor arguments are fixed empty strings and zeros, not stored
        // data.
        return new RpoolUserStatusResponse(getCommonSharedPrefs().getInt("RPOOL_PROFILE_STATUS", 1), "",
                getCommonSharedPrefs().getBoolean("IS_PHOTO_UPLOADED", false), "", 0, 0);
    }

    public static void setRpoolEnabled() {
        putCommonBoolean("IS_RPOOL_SHOWN", true);
    }

    public static void setIsRPoolSignedInUser(boolean rPoolSignedInUser) {
        putCommonBoolean("rpool_signed_in_user", rPoolSignedInUser);
    }

    public static boolean isRPoolSignedInUser() {
        return getCommonSharedPrefs().getBoolean("rpool_signed_in_user", false);
    }

    public static void setIsNpsHomeShown(boolean param) {
        // Uses a literal key with the same text as the IS_NPS_HOME_SHOWN constant, so this setter
        // and the constant refer to one entry.
        putCommonBoolean("IS_NPS_HOME_SHOWN", param);
    }

    public static boolean isNpsHomeShown() {

        return getCommonSharedPrefs().getBoolean("IS_NPS_HOME_SHOWN",false);
    }

    public static int getAppSessionCount() {
        // Returns 0 when nothing has been stored under APP_SESSION_COUNT.
        return getCommonSharedPrefs().getInt(APP_SESSION_COUNT, 0);
    }

    public static void setFirebaseLoggedIn(boolean isLoggedIn) {
        getCommonSharedPrefs().edit().putBoolean("IS_FIREBASE_LOGGED_IN", isLoggedIn).commit();
    }

    public static boolean isFirebaseLoggedIn() {
        return getCommonSharedPrefs().getBoolean("IS_FIREBASE_LOGGED_IN", false);
    }

    public static void setFcmToken(String token) {
        putCommonString("FCM_TOKEN", token);
    }

    public static String getFcmToken() {
        // Returns null until setFcmToken stores a token.
        return getCommonSharedPrefs().getString("FCM_TOKEN", null);
    }

    public static int getSignUPBannerShownCount() {
        return getCommonSharedPrefs().getInt("signupBannerShownCount", 0);
    }

    public static void setSignUPBannerShownCount(int Count) {
        getCommonSharedPrefs().edit().putInt("signupBannerShownCount", Count).apply();
    }

    public static int getRpoolSRPBannerShownCount() {
        // The default is 2, not 0, so before anything is saved the count reads as two showings.
        return getCommonSharedPrefs().getInt("rpoolSRPBannerShownCount", 2);
    }

    public static void setRpoolSRPBannerShownCount(int Count) {
        getCommonSharedPrefs().edit().putInt("rpoolSRPBannerShownCount", Count).apply();
    }

    public static int getOtgBannerShowCount() {
        return getCommonSharedPrefs().getInt("otg_banner_count", 0);
    }

    public static void setOtgBannerShowCount(int count) {
        getCommonSharedPrefs().edit().putInt("otg_banner_count", count).apply();
    }

    public static void saveNudgeShownLastDate(long timeInmillis) {
        getCommonSharedPrefs().edit().putLong("nudgeShownLastDate", timeInmillis).commit();
    }

    public static boolean isShowRoundTripNudge() {
        // With nothing saved, the default -1 becomes a date one millisecond before the epoch, so
        // the gap is measured from 1970.
        long nudgeShownLastDateValue = getCommonSharedPrefs().getLong("nudgeShownLastDate", -1);
        Date lastCampaignShownTimeStamp = new Date(nudgeShownLastDateValue);
        Date currentTimeStamp = new Date();
        int differenceInDays = Utils.daysBetween(lastCampaignShownTimeStamp, currentTimeStamp);
        // Returns true when the gap from Utils.daysBetween is at least the configured interval.
        // With an interval of 7, a gap of 7 days returns true and a gap of 6 returns false.
        if (differenceInDays >= MemCache.getFeatureConfig().getTimeIntervalToShowRoundTripNudgePopup()) {
                return true;
        }
        return false;
    }

    public static void saveBusPassNudgeShownLastDate(long timeInmillis) {
        getCommonSharedPrefs().edit().putLong("passNudgeShownLastDate", timeInmillis).commit();
    }

    public static boolean isShowBusPassSeatLayoutNudge() {
        // Same check as the round-trip nudge, but with its own date key and its own configured
        // interval.
        long nudgeShownLastDateValue = getCommonSharedPrefs().getLong("passNudgeShownLastDate", -1);
        Date lastCampaignShownTimeStamp = new Date(nudgeShownLastDateValue);
        Date currentTimeStamp = new Date();
        int differenceInDays = Utils.daysBetween(lastCampaignShownTimeStamp, currentTimeStamp);
        if (differenceInDays >= MemCache.getFeatureConfig().getTimeIntervalToShowBusPassSLNudgePopup()) {
            return true;
        }
        return false;
    }

    public static void setLastLocationTime(long lastTimeInmillis) {
        getCommonSharedPrefs().edit().putLong("last_location", lastTimeInmillis).commit();
    }

    public static long getLastLocationTime() {
        // Returns -1 when no location time was saved.
        return getCommonSharedPrefs().getLong("last_location", -1L);
    }

    public static void saveRedDealNudgeShownLastDate(long timeInmillis) {
        getCommonSharedPrefs().edit().putLong("redDealNudgeShownLastDate", timeInmillis).commit();
    }

    public static boolean isShowRoundTripRedDealNudge() {
        // A configured interval of zero or less turns the red-deal nudge off before the saved date
        // is even read.
        if(MemCache.getFeatureConfig().getIntervalToShowRedDealNudge()<=0){
            return false;
        }
        long nudgeShownLastDateValue = getCommonSharedPrefs().getLong("redDealNudgeShownLastDate", -1);
        Date lastCampaignShownTimeStamp = new Date(nudgeShownLastDateValue);
        Date currentTimeStamp = new Date();
        int differenceInDays = Utils.daysBetween(lastCampaignShownTimeStamp, currentTimeStamp);
        // Same at-least comparison as the other nudges. With an interval of 3, a gap of 3 days
        // shows the nudge again.
        if (differenceInDays >= MemCache.getFeatureConfig().getIntervalToShowRedDealNudge()) {
            return true;
        }
        return false;
    }

    public static boolean isCurrencySwitchPopupShown() {
        return getCommonSharedPrefs().getBoolean("IS_CURRENCY_SWITCH_POPUP_SHOWN", false);
    }

    public static void setCurrencySwitchPopupShown(boolean isShown) {
        getCommonSharedPrefs().edit().putBoolean("IS_CURRENCY_SWITCH_POPUP_SHOWN", isShown).commit();
    }



    public static void saveInsuranceSelectionDate(long insuranceSelectionTime) {
        // Only the first selection time is kept. Later calls do nothing while a value other than
        // -1 is stored, until isPreSelectInsurance resets it to -1.
        long previousSelectionDate = getCommonSharedPrefs().getLong("insuranceSelectionTime", -1);
        if (previousSelectionDate == -1) {
            getCommonSharedPrefs().edit().putLong("insuranceSelectionTime", insuranceSelectionTime).commit();
        }
    }

    public static boolean isPreSelectInsurance() {
        // With no saved selection there is no preselection.
        if (getCommonSharedPrefs().getLong("insuranceSelectionTime", -1) == -1)
            return false;
        Date savedTimeStamp = new Date(getCommonSharedPrefs().getLong("insuranceSelectionTime", -1));
        Date currentTimeStamp = new Date();
        int differenceInDays = Utils.daysBetween(savedTimeStamp, currentTimeStamp);
        // Past the configured interval, the saved time is reset to -1 with commit(), so the check
        // below reads the reset value. With an interval of 7: a gap of 3 keeps the value, and 3 <
        // 7 gives true. A gap of 7 keeps it, and 7 < 7 gives false. A gap of 8 resets it.
        if (differenceInDays > MemCache.getFeatureConfig().getTimeIntervalToPreselectInsurance()) {
            getCommonSharedPrefs().edit().putLong("insuranceSelectionTime", -1).commit();
        }
        // Recomputes the gap from the stored value. After a reset that value is -1, so the gap is
        // then measured from the epoch, not from the selection.
        return Utils.daysBetween(new Date(getCommonSharedPrefs().getLong("insuranceSelectionTime", -1)), new Date()) < MemCache.getFeatureConfig().getTimeIntervalToPreselectInsurance();
    }

    public static void saveHomeAnimationDataInCache(PersonalizedModel.SearchWidgetAnimation data) {
        putCommonString("HOME_ANIMATION_DATA",new Gson().toJson(data));
    }

    public static PersonalizedModel.SearchWidgetAnimation getHomeAnimationData() {
        String animationData = getCommonSharedPrefs().getString("HOME_ANIMATION_DATA", null);
        if (animationData != null) {
            // The anonymous TypeToken subclass gives Gson the target type. For a non-generic class
            // this matches passing the class directly.
            return new Gson().fromJson(animationData, new TypeToken<PersonalizedModel.SearchWidgetAnimation>() {
            }.getType());
        } else {
            return null;
        }
    }

    public static void removeLotties() {
        // Removes the key that saveHomeAnimationDataInCache writes, so getHomeAnimationData then
        // returns null.
        getCommonSharedPrefs().edit().remove("HOME_ANIMATION_DATA").commit();
    }
    public static void saveLiveTrackTicket(JourneyFeatureData data) {
        // Writes and reads through App.provideGson() instead of a fresh Gson, so both sides share
        // that instance's configuration.
        getCommonSharedPrefs().edit().putString("ticket",App.provideGson().toJson(data)).commit();
    }

    public static JourneyFeatureData getLiveTrackTicket() {
        // A missing key falls back to an empty string, which Gson parses to null. Callers get
        // null, not an exception, when no ticket is saved.
        return App.provideGson().fromJson(getCommonSharedPrefs().getString("ticket",""),JourneyFeatureData.class);
    }

    public static void saveSourceAndDestination(CityData selectedSource,CityData selectedDes){
        // Saves both ferry endpoints as two apply() edits. A null city is stored as the JSON text
        // 'null' and read back as null.
        String src = new Gson().toJson(selectedSource);
        String des = new Gson().toJson(selectedDes);
        getCommonSharedPrefs().edit().putString(FERRY_SRC,src).apply();
        getCommonSharedPrefs().edit().putString(FERRY_DES,des).apply();
    }
    public static CityData getSrcForFerry(){
        String srcData = getCommonSharedPrefs().getString(FERRY_SRC,null);
        if(srcData!=null){
            // The local named listType describes a single CityData, not a list.
            Type listType = new TypeToken<CityData>(){}.getType();
            return new Gson().fromJson(srcData,listType);
        }
        else{
            return null;
        }
    }
    public static CityData getDesForFerry(){
        String desData = getCommonSharedPrefs().getString(FERRY_DES,null);
        if(desData!=null){
            // Same parsing as the source getter, reading the destination key.
            Type listType = new TypeToken<CityData>(){}.getType();
            return new Gson().fromJson(desData,listType);
        }
        else{
            return null;
        }
    }

    public static void saveFerryOnwardDate(DateOfJourneyData date){
        // The journey date object is stored as JSON. Null becomes 'null', which reads back as
        // null.
        putCommonString(FERRY_ONWARD_DATE,new Gson().toJson(date));
    }
    public static DateOfJourneyData getFerryOnwardDate(){
        String dateData = getCommonSharedPrefs().getString(FERRY_ONWARD_DATE,null);
        if(dateData!=null){
            // Returns null when no onward date has been saved.
            Type listType = new TypeToken<DateOfJourneyData>(){}.getType();
            return new Gson().fromJson(dateData,listType);
        }
        else{
            return null;
        }
    }
    public static void resetPassengerDetails() {
        // Clears only the original passenger list. The V2 and bus-pass lists use their own keys.
        getCommonSharedPrefs().edit().remove("passenger_data").apply();
    }

    public static void resetPassengerDetailsV2() {
        getCommonSharedPrefs().edit().remove("passengerDataV2").apply();
    }

    public static List<BusCreteOrderRequest.Passenger> getPassengerDetails() {
        String passengerDataJson = getCommonSharedPrefs().getString("passenger_data", null);
        if (passengerDataJson != null) {
            Type type = new TypeToken<List<BusCreteOrderRequest.Passenger>>() {
            }.getType();
            // The TypeToken keeps the element type, so Gson builds Passenger objects rather than
            // generic maps. Returns null when nothing is saved.
            return new Gson().fromJson(passengerDataJson, type);
        } else
            return null;
    }

    public static void savePassengerDetails(List<BusCreteOrderRequest.Passenger> passengerData) {
        Gson gson = new Gson();
        String doj = gson.toJson(passengerData);
        // Uses commit(), so the list is on disk before the method returns, unlike the bus-pass and
        // V2 savers, which use apply().
        getCommonSharedPrefs().edit().putString("passenger_data", doj).commit();
    }

    public static List<BusCreteOrderRequest.Passenger> getPassengerDetailsForBusPass() {
        // Bus-pass passengers use their own key, independent of the regular and V2 lists.
        String passengerDataJson = getCommonSharedPrefs().getString("bus_pass_passenger_data", null);
        if (passengerDataJson != null) {
            Type type = new TypeToken<List<BusCreteOrderRequest.Passenger>>() {
            }.getType();
            return new Gson().fromJson(passengerDataJson, type);
        } else
            return null;
    }

    public static void savePassengerDetailsForBusPass(List<BusCreteOrderRequest.Passenger> passengerData) {
        putCommonString("bus_pass_passenger_data", new Gson().toJson(passengerData));
    }

    public static List<BusCreteOrderRequest.Passenger> getPassengerDetailsV2() {
        String passengerDataJson = getCommonSharedPrefs().getString("passengerDataV2", null);
        if (passengerDataJson != null) {
            Type type = new TypeToken<List<BusCreteOrderRequest.Passenger>>() {
            }.getType();
            return new Gson().fromJson(passengerDataJson, type);
        } else
            return null;
    }

    public static void savePassengerDetailsV2(List<BusCreteOrderRequest.Passenger> passengerV2Data) {
        // The removal and the write are queued as two apply() edits in that order, so the key ends
        // up holding the new JSON.
        resetPassengerDetailsV2();
        putCommonString("passengerDataV2",new Gson().toJson(passengerV2Data));
    }
    public static void saveFirebaseConfigServerSync(FirebaseConfigServeSyncrInfo syncrInfo) {
        // Null is stored as an empty string, which the getter reads as no sync info.
        if(syncrInfo == null){
            getCommonSharedPrefs().edit().putString("FIREBASE_CONFIG_SYNC", "").commit();
        }else {
            getCommonSharedPrefs().edit().putString("FIREBASE_CONFIG_SYNC", App.provideGson().toJson(syncrInfo)).commit();
        }
    }

    public static FirebaseConfigServeSyncrInfo getFirebaseConfigServerSync() {
        String firebaseConfigSync = getCommonSharedPrefs().getString("FIREBASE_CONFIG_SYNC", "");
        // Blank or whitespace-only text, including the empty default, gives a fresh object with an
        // empty string and 0 instead of null, so callers get a non-null object in that case.
        if(firebaseConfigSync.trim().length() == 0) return new FirebaseConfigServeSyncrInfo("",0L);
        return App.provideGson().fromJson(firebaseConfigSync,FirebaseConfigServeSyncrInfo.class);
    }

    public static void setAutoTncAccepted(boolean isAccepted) {
        putCommonBoolean("AUTO_TNC_ACCEPTED",isAccepted);
    }

    public static boolean isAutoTncAccepted() {
        return getCommonSharedPrefs().getBoolean("AUTO_TNC_ACCEPTED",false);
    }

    public static void setAutoStartDialogDisplayed() {
        putCommonBoolean("enable_auto_start_dialog", true);
    }

    public static boolean isAutoStartDialogDisplayed() {
        return getCommonSharedPrefs().getBoolean("enable_auto_start_dialog", false);
    }

    public static void setDrawPermission(boolean isGiven) {
        getCommonSharedPrefs().edit().putBoolean("draw_over_apps", isGiven).commit();
    }

    public static boolean isDrawPermissionGiven() {
        return getCommonSharedPrefs().getBoolean("draw_over_apps", false);
    }

    public static void setIsFirstTimeCountryDetectionDone(boolean isDone) {
        putCommonBoolean("country_detected", isDone);
    }

    public static boolean isFirstTimeCountryDetectionDone() {
        return getCommonSharedPrefs().getBoolean("country_detected", false);
    }

    public static void setBusDetailsExpanded(boolean value) {
        putCommonBoolean("bus_details_expanded",value);
    }

    public static Boolean isBusDetailsExpanded() {
        // Returns a boxed Boolean, auto-boxed from the stored primitive, so the value is never
        // null.
        return getCommonSharedPrefs().getBoolean("bus_details_expanded", false);
    }

    public static void setSafetyBusDetailsExpanded(boolean value) {
        putCommonBoolean("safety_bus_details_expanded", value);
    }


    public static void saveClientIp(String val){
         putCommonString("CLIENT_IP", val);
    }
    public static String getClientIp(){
        return getCommonSharedPrefs().getString("CLIENT_IP", "0.0.0.0");
    }
    public static Boolean isSafetyBusDetailsExpanded() {
        return getCommonSharedPrefs().getBoolean("safety_bus_details_expanded", false);
    }

    public static void setEarlyCheckInConfirmed(boolean isReqSent) {
        putCommonBoolean(IS_EARLY_CHECKIN,isReqSent);
    }

    public static Boolean isEarlyChekinConfirmed() {
        return getCommonSharedPrefs().getBoolean(IS_EARLY_CHECKIN,false);
    }

    public static void setResumeBookingHomeShown(boolean isShown) {
        putCommonBoolean("resume_payment_home", isShown);
    }

    public static boolean isResumeBookingInHomeShown() {
        return getCommonSharedPrefs().getBoolean("resume_payment_home", false);
    }

    public static void setResumeBookingSrpShown(boolean isShown) {
        putCommonBoolean("resume_payment_srp", isShown);
    }

    public static boolean isResumeBookingInSrpShown() {
        return getCommonSharedPrefs().getBoolean("resume_payment_srp", false);
    }

    public static void setLanguage(String language) {
        // Language settings go to the app's default preferences file, not the common store, so
        // they live apart from every store this class creates.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit();
        editor.putString("pref_language", language);
        editor.commit();
    }

    public static void setPreviousLanguage(String language) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        // Two commits: the given language under PREVIOUS_LANGUAGE, and whatever AppUtils reports
        // as the current app language under PREVIOUS_LANGUAGE_NAME. The second value depends on
        // whether the new language has already been applied when this runs.
        sharedPreferences.edit().putString(PREVIOUS_LANGUAGE, language).commit();
        sharedPreferences.edit().putString(PREVIOUS_LANGUAGE_NAME, AppUtils.INSTANCE.getAppLanguage()).commit();
    }

    public static void setLanguageUndo(boolean languageChangeUndo) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        sharedPreferences.edit().putBoolean(LANGUAGE_UNDO, languageChangeUndo).commit();
    }

    public static boolean showLanguageUndo() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        // Reads from the same default preferences file that setLanguageUndo writes, defaulting to
        // false.
        return sharedPreferences.getBoolean(LANGUAGE_UNDO, false);
    }

    public static boolean isOTBFilterCoachMarkShown() {
        return getCommonSharedPrefs().getBoolean("otb_filter_coach_mark", false);
    }

    public static void setOTBFilterCoachMarkShown() {
        putCommonBoolean("otb_filter_coach_mark", true);
    }

    public static boolean isTutorialShown(int which, String page) {
        // The key is the prefix followed by which and page with no separator. For example, which 2
        // and page 'srp' give 'tutorial_shown_for2srp'.
        return getCommonSharedPrefs().getBoolean("tutorial_shown_for" + which + page, false);
    }

    public static void setTutorialShown(int which, String page) {
        // This flag setter stores a boolean, while setTutorialShownCount stores an int under the
        // same key. Use only one of the two styles for a given which and page, since
        // SharedPreferences throws ClassCastException when a key is read as the other type.
        getCommonSharedPrefs().edit().putBoolean("tutorial_shown_for" + which + page, true).commit();
    }

    public static void setTutorialShownCount(int which, String page) {
        int tutorial_shown_count = getTutorialShownCount(which, page);
        // Reads, adds one and commits. A count of 2 becomes 3, and a first call stores 1.
        getCommonSharedPrefs().edit().putInt("tutorial_shown_for" + which + page, tutorial_shown_count + 1).commit();
    }

    public static int getTutorialShownCount(int which, String page) {
        return getCommonSharedPrefs().getInt("tutorial_shown_for" + which + page, 0);
    }


    public static void setSearchOverlayShownCount(int count) {
        getCommonSharedPrefs().edit().putInt("SEARCH_OVERLAY_COUNT", count).apply();
    }

    public static int getSearchOverlayShownCount() {
        return getCommonSharedPrefs().getInt("SEARCH_OVERLAY_COUNT", 0);
    }

    public static void setSearchOverlayShownCount(String dateStamp, int count) {
        // The date stamp itself is the key, with no prefix, so each distinct stamp string creates
        // its own entry in the common store.
        getCommonSharedPrefs().edit().putInt(dateStamp, count).apply();
    }

    public static int getSearchOverlayShownCount(String dateStamp) {
        // Returns 0 for any stamp never written.
        return getCommonSharedPrefs().getInt(dateStamp, 0);
    }

    public static int getSeatLayoutToolTipShownCount() {
        return getCommonSharedPrefs().getInt(SEAT_LAYOUT_TOOLTIP_SHOWN_COUNT, 0);
    }

    public static void setSeatLayoutToolTipShownCount(int count) {
        getCommonSharedPrefs().edit().putInt(SEAT_LAYOUT_TOOLTIP_SHOWN_COUNT, count).apply();
    }

    public static void saveMetroCity(CityList cityList) {
        putCommonString(METRO_CITY,new Gson().toJson(cityList));
    }

    public static CityList getSavedMetroCity() {
        String cityList = getCommonSharedPrefs().getString(METRO_CITY, null);
        if (cityList != null) {
            // Returns null when no metro city is saved.
            return new Gson().fromJson(cityList, new TypeToken<CityList>() {
            }.getType());
        } else {
            return null;
        }
    }

    public static <T> void saveBusHomePreference(T pref) {

        if (pref != null) {
            // Generic, so any object can be stored. Null becomes an empty string rather than a
            // removed key, so getBusHomePreference then returns an empty string, not null.
            getCommonSharedPrefs().edit().putString(BUS_HOME_PREFERENCE, App.provideGson().toJson(pref)).apply();
        } else {
            getCommonSharedPrefs().edit().putString(BUS_HOME_PREFERENCE, "").apply();
        }
    }

    public static void clearBusHomePreference() {
        // Removing the key makes getBusHomePreference return null, which differs from saving null.
        getCommonSharedPrefs().edit().remove(BUS_HOME_PREFERENCE).apply();
    }

    public static void saveBusPreference(List<PersonalizedBusPreference> pref) {

        if (pref != null) {
            getCommonSharedPrefs().edit().putString(BUS_PREFERENCE, App.provideGson().toJson(pref)).apply();
        } else {
            getCommonSharedPrefs().edit().putString(BUS_PREFERENCE, "").apply();
        }
    }

    @Nullable
    public static List<PersonalizedBusPreference> getBusPreference() {
        String personalizedBusPreference = getCommonSharedPrefs().getString(BUS_PREFERENCE, null);
        // Both null and the empty string that saveBusPreference writes for null count as no
        // preference.
        if (personalizedBusPreference != null && !TextUtils.isEmpty(personalizedBusPreference)) {
            Type type = new TypeToken<List<PersonalizedBusPreference>>() {
            }.getType();
            return App.provideGson().fromJson(personalizedBusPreference, type);
        } else {
            return null;
        }
    }

    @Nullable
    public static String getBusHomePreference() {
        // Returns the raw JSON text: null when absent, or an empty string after saving null.
        return getCommonSharedPrefs().getString(BUS_HOME_PREFERENCE, null);
    }

    public static <T> void saveCommonHomePreference(T pref) {

        if (pref != null) {
            // Same null handling as saveBusHomePreference, under the common-home key.
            getCommonSharedPrefs().edit().putString(COMMON_HOME_PREFERENCE, App.provideGson().toJson(pref)).apply();
        } else {
            getCommonSharedPrefs().edit().putString(COMMON_HOME_PREFERENCE, "").apply();
        }
    }

    public static void clearBusPreference() {
        getCommonSharedPrefs().edit().remove(BUS_PREFERENCE).apply();
    }

    public static void clearCommonHomePreference() {
        getCommonSharedPrefs().edit().remove(COMMON_HOME_PREFERENCE).apply();
    }

    @Nullable
    public static String getCommonHomePreference() {
        return getCommonSharedPrefs().getString(COMMON_HOME_PREFERENCE, null);
    }


    public static HashMap<String, HashMap<String, SelectedPaymentItemData>> getLastUsedPayment() {
        String lastUsedPayment = getCommonSharedPrefs().getString(KEY_LAST_USED_PAYMENT, null);
        if (lastUsedPayment != null) {
            Type type = new TypeToken<HashMap<String, HashMap<String, SelectedPaymentItemData>>>() {}.getType();
            // Parses the two-level map written by saveLastUsedPayment, or returns null when
            // nothing is saved.
            HashMap<String, HashMap<String, SelectedPaymentItemData>> lastUsedPaymentList = new Gson().fromJson(lastUsedPayment, type);
            return lastUsedPaymentList;
        } else return null;
    }

    public static void saveLastUsedPayment(SelectedPaymentItemData selectedPaymentItemData,String bookingData) {
        // Each save builds a fresh two-level map and overwrites the stored one, so only the latest
        // booking key survives. For example, bookingData 'bus' gives {last_used_payment: {bus:
        // item}}, and a later save with 'hotel' replaces it with {last_used_payment: {hotel:
        // item}}.
        HashMap<String, HashMap<String, SelectedPaymentItemData>> lastUsedPaymentMap = new HashMap<>();
        HashMap<String, SelectedPaymentItemData> paymentMap = new HashMap<>();
        paymentMap.put(bookingData, selectedPaymentItemData);
        lastUsedPaymentMap.put(KEY_LAST_USED_PAYMENT, paymentMap);
        putCommonString(KEY_LAST_USED_PAYMENT,new Gson().toJson(lastUsedPaymentMap));
    }

    public static void clearLastUsedPayment() {
        getCommonSharedPrefs().edit().remove(KEY_LAST_USED_PAYMENT).commit();
    }

    public static void saveCityStateForGuestUsers(SolarGetLocationResponse.CityStateCachedData cityData) {
        // Cached city and state for guest users, read back by getCityStateForGuestUsers, which
        // returns null when absent.
        putCommonString(CITY_STATE_GST,new Gson().toJson(cityData));
    }

    public static SolarGetLocationResponse.CityStateCachedData getCityStateForGuestUsers() {
        String cityState = getCommonSharedPrefs().getString(CITY_STATE_GST, null);
        if (cityState != null) {
            return new Gson().fromJson(cityState, new TypeToken<SolarGetLocationResponse.CityStateCachedData>() {
            }.getType());
        } else {
            return null;
        }
    }

    public static void setTicketCancelledState(boolean isTicketCancelled) {
        // Goes through AppUtils' common-store accessor instead of getCommonSharedPrefs. The setter
        // and getter both use that accessor, so they agree with each other.
        SharedPreferences.Editor editor = AppUtils.INSTANCE.getCommonSharedPrefs().edit();
        editor.putBoolean("isTicketCancelled", isTicketCancelled);
        editor.commit();
    }

    public static boolean getTicketCancelledState() {
        return AppUtils.INSTANCE.getCommonSharedPrefs().getBoolean("isTicketCancelled", false);
    }

    public static void setFetchedFromIp(Boolean isFetchedFromIp) {
        getCommonSharedPrefs().edit().putBoolean(CONFIG_FETCHED_FROM_IP, isFetchedFromIp).apply();
    }

    public static Boolean isFetchedFromIp() {
        return getCommonSharedPrefs().getBoolean(CONFIG_FETCHED_FROM_IP, false);
    }

    public static void setIsInstallReferralDataRetrieved(Boolean isFetchedFromIp) {
        getCommonSharedPrefs().edit().putBoolean(INSTALL_REFERRAL_DATA, isFetchedFromIp).apply();
    }

    public static Boolean isInstallReferralDataRetrieved() {
        return getCommonSharedPrefs().getBoolean(INSTALL_REFERRAL_DATA, false);
    }

    public static void setFirstTimeInstallStoreListingInvoked(Boolean isInvoked) {
        getCommonSharedPrefs().edit().putBoolean(INSTALL_STORE_LISTING_DEEPLINK, isInvoked).apply();
    }

    public static Boolean isFirstTimeInstallStoreListingInvoked() {
        return getCommonSharedPrefs().getBoolean(INSTALL_STORE_LISTING_DEEPLINK, false);
    }

    public static void setVelreNiaBpFeedbackTinInUse(String tin) {
        putCommonString(BUS_BUDDY_BP_FEEDBACK_TIN_IN_USE,tin);
    }

    public static String getVelreNiaBpFeedbackTinInUse() {
        return getCommonSharedPrefs().getString(BUS_BUDDY_BP_FEEDBACK_TIN_IN_USE, null);
    }

    public static void setPayAtBusShown(boolean isPayAtBusShown) {
        putCommonBoolean(PAY_AT_BUS,isPayAtBusShown);
    }

    public static boolean getPayAtBusShown(){
        return getCommonSharedPrefs().getBoolean(PAY_AT_BUS,false);
    }
    public static void incrementSuccessfulTransactionCount(){
        // Read, add one, write with apply(). A count of 4 becomes 5, and the first call stores 1.
        int count = getCommonSharedPrefs().getInt(SUCCESSFUL_TRANSACTION_COUNT , 0);
        getCommonSharedPrefs().edit().putInt(SUCCESSFUL_TRANSACTION_COUNT, count + 1 ).apply();
    }
    public static int getSuccessfulTransactionsCount(){
        return getCommonSharedPrefs().getInt(SUCCESSFUL_TRANSACTION_COUNT,0);
    }

    public static void setThirdPartySalesChannel(String salesChannel){
        putCommonString("ThirdPartySalesChannel", salesChannel);
    }

    public static String getThirdPartySalesChannel(){
        // Returns an empty string, not null, when no channel is saved.
        return getCommonSharedPrefs().getString("ThirdPartySalesChannel", "");
    }

    /**
     * Stores whether the best price info was shown.
     */
    public static void setBPShown(boolean val){

        putCommonBoolean(BEST_PRICE,val);
    }

    public static boolean getBPShown(){

      return getCommonSharedPrefs().getBoolean(BEST_PRICE,false);
    }

    public static boolean isOTBDisabledOnLoad(){
        long otbCoolOffTime = getCommonSharedPrefs().getLong("OTB_ON_LOAD_LONG", 0);
        // Converts the country cool-off from minutes to milliseconds, so 30 minutes gives
        // 1,800,000 ms.
        long coolOff = (App.getCountryFeatures().getOtbCoolOfInMins() * 60 * 1000);
        // Returns false whenever the saved time is 0, as on first use. Otherwise, for a saved time
        // T, it returns true until the clock passes T + cool-off.
        return otbCoolOffTime > 0 && (otbCoolOffTime + coolOff > System.currentTimeMillis());
    }
    public static void saveOTBDisableOnLoad(long otbDisableDateTime){
        getCommonSharedPrefs().edit().putLong("OTB_ON_LOAD_LONG", otbDisableDateTime).commit();
    }

    public static void setClmProfileCreated(boolean created) {
        getCommonSharedPrefs().edit().putBoolean("CLM_PROFILE_CREATED", created).commit();
    }

    public static boolean getClmProfileCreated() {
        return getCommonSharedPrefs().getBoolean("CLM_PROFILE_CREATED", false);
    }

    public static void setLocalizationSessionCount(int count){
        getCommonSharedPrefs().edit().putInt(LOCALIZATION_SESSION_COUNT,count).commit();
    }
    public static int getLocalizationSessionCount(){
        return getCommonSharedPrefs().getInt(LOCALIZATION_SESSION_COUNT,0);
    }

    // Stored as "<tin>_<count>"
    public static void setTripSessionCount(String tin,int count){
        // Tracks only one trip at a time: each call overwrites the single value. Tin 'T9' with
        // count 3 stores 'T9_3'.
        getCommonSharedPrefs().edit().putString("TRIP_SESSION_COUNT", tin+"_"+ count).apply();
    }

    public static int getTripSessionCount(String tin){
        String val = getCommonSharedPrefs().getString("TRIP_SESSION_COUNT",null);
        int count = 0;
        // An absent or empty value means no count for any trip.
        if(TextUtils.isEmpty(val)){
            return count;
        }
        // Matches when the stored text contains the tin anywhere, then parses everything after the
        // first underscore. Stored 'T9_3' with tin 'T9' gives 3, and tin 'T8' gives 0.
        if(val.contains(tin)){
            String counts = val.substring(val.indexOf("_")+1);
            count = Integer.parseInt(counts);
        }
        return count;
    }

    public static HashMap<String, String> getTinWithCount() {
        // Returns null when nothing is stored, otherwise the map saved by saveTinWithCount.
        String dataStr = getCommonSharedPrefs().getString("SPLASH_UPCOMING_TRIP_SESSION_COUNT", null);
        HashMap<String, String> map = null;
        if (dataStr != null) {
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            map = new Gson().fromJson(dataStr, type);
        }
        return map;
    }

    public static void saveTinWithCount(String tin, int count) {
        // Stores a two-entry map: the tin under SPLASH_SCREEN_UPCOMING_TIN and the count as a
        // decimal string under SPLASH_SCREEN_UPCOMING_COUNT. Tin 'T1' with count 2 gives
        // {SPLASH_SCREEN_UPCOMING_TIN: 'T1', SPLASH_SCREEN_UPCOMING_COUNT: '2'}. Each call
        // replaces the previous map.
        HashMap<String, String> map = stringMapOf(SPLASH_SCREEN_UPCOMING_TIN,tin);
        map.put(SPLASH_SCREEN_UPCOMING_COUNT, Integer.toString(count));
        putCommonString("SPLASH_UPCOMING_TRIP_SESSION_COUNT",new Gson().toJson(map));
    }

    public static void setPersuasionHashChanged(boolean isChanged) {
        putCommonBoolean("persuasion_meta_data", isChanged);
    }

    public static boolean isPersuasionHashChanged() {
        // Defaults to true, so the hash reads as changed until something stores false.
        return getCommonSharedPrefs().getBoolean("persuasion_meta_data", true);
    }

    public static void savePersuasionHash(String hash) {
        putCommonString("persuasion_sha", hash);
    }

    @Nullable
    public static String getPersuasionHash() {
        // Returns null until savePersuasionHash stores a value.
        return getCommonSharedPrefs().getString("persuasion_sha", null);
    }

    public static void setAppBackgroudTime(long appBackgroudTime){
        getCommonSharedPrefs().edit().putLong("App_In_Background_Time",appBackgroudTime).apply();
    }

    public static long getLastAppBackgroundGenerateTime(){
        // Returns -1 when no background time was saved.
        return getCommonSharedPrefs().getLong("App_In_Background_Time",-1);
    }

    public static void setAppVersion(int appVersion){
        getCommonSharedPrefs().edit().putInt("App_Version",appVersion).apply();
    }
    public static int getLastAppVersion(){
        // Returns -1 when no version was saved, which no real version code matches.
        return getCommonSharedPrefs().getInt("App_Version",-1);
    }

    public static void setAppFirstLaunchTime(long launchTime) {
        getCommonSharedPrefs().edit().putLong("app_first_launch_time", launchTime).apply();
    }

    public static long getAppFirstLaunchTime() {
        // Returns 0 when the value is unset or was removed by removeAppFirstLaunchTime.
        return getCommonSharedPrefs().getLong("app_first_launch_time", 0L);
    }

    public static void removeAppFirstLaunchTime() {
        getCommonSharedPrefs().edit().remove("app_first_launch_time").apply();
    }

    public static String getLastMriClientID() {
        // The id getters return an empty string, and the time getters return -1, when nothing is
        // saved.
        return getCommonSharedPrefs().getString("MRI_ClientID","");
    }

    public static void saveMriLogConfig(String  config) {
        putCommonString("MRI_CONFIG", config);
    }

    public static String getLastMriConfig() {
        return getCommonSharedPrefs().getString("MRI_CONFIG","");
    }

    public static long getLastMriClientIDGenerateTime(){
        // Returns -1 when no generation time was saved.
        return getCommonSharedPrefs().getLong("MRI_ClientID_Generate_Time", -1);
    }

    public static void setMriClientIDGenerateTime(long lastMriClientIDGenerateTime){
        getCommonSharedPrefs().edit().putLong("MRI_ClientID_Generate_Time", lastMriClientIDGenerateTime).apply();
    }

    public static void setMriSessionIDGenerateTime(long lastMriSessionIDGenerateTime){
        getCommonSharedPrefs().edit().putLong("MRI_SessionID_Generate_Time", lastMriSessionIDGenerateTime).apply();
    }

    public static long getMriSessionIDGenerateTime(){
        return getCommonSharedPrefs().getLong("MRI_SessionID_Generate_Time", -1);
    }

    public static void saveMriID(String mri_id) {
        putCommonString("MRI_ID", mri_id);
    }

    public static String getLastMriID() {
        return getCommonSharedPrefs().getString("MRI_ID","");
    }

    public static void saveMriClientID(String clientID) {
        putCommonString("MRI_ClientID", clientID);
    }

    public static void setBusEstimatedTimeOfArrival(long timeSec){
        getCommonSharedPrefs().edit().putLong("BUS_ESTIMATED_TIME_OF_ARRAIVAL_FOR_SHORT_ROUTES",timeSec).apply();
    }

    public static long getBusEstimatedTimeOfArrival() {
        // Returns 0 when no arrival time was saved.
        return getCommonSharedPrefs().getLong("BUS_ESTIMATED_TIME_OF_ARRAIVAL_FOR_SHORT_ROUTES",0);
    }

    public static SharedPreferences getLocationSharedPrefs() {
        if (locationSharedPrefs == null) {
            // Location values live in their own store, created on first use like the others.
            locationSharedPrefs = SecurityInstanceProvider.Companion.getInstance().getSecureSharedPrefInstance(App.getInstance(),"SharedPrefsLocationSharedPreferencesSecure" );
            return locationSharedPrefs;
        }
        return locationSharedPrefs;
    }

    public static void setLocationPermissionSkipUtc(String utcTime) {
        SharedPreferences.Editor editor = getLocationSharedPrefs().edit();
        editor.putString(LOCATION_PERMISSION_SHOWN_UTC, utcTime);
        editor.apply();
    }

    public static String getLocationPermissionSkipUtc() {
        // Returns null when no skip time was saved.
        return getLocationSharedPrefs().getString(LOCATION_PERMISSION_SHOWN_UTC, null);
    }

    public static void setPreciseLocationGranted(Boolean isGranted) {
        SharedPreferences.Editor editor = getLocationSharedPrefs().edit();
        editor.putBoolean(PRECISE_LOCATION_GRANTED, isGranted);
        editor.apply();
    }

    public static Boolean isPreciseLocationGranted() {
        // Reads false until precise location is recorded as granted.
        return getLocationSharedPrefs().getBoolean(PRECISE_LOCATION_GRANTED, false);
    }

    public static void saveUserLocationPromptShown(Boolean isShown) {
        getCommonSharedPrefs().edit().putBoolean("food_location_prompt_shown", isShown).apply();
    }

    public static Boolean checkIfUserLocationPromptShown() {
        return getCommonSharedPrefs().getBoolean("food_location_prompt_shown", false);
    }

    public static void saveSearchLocations(Location location){
        // Keeps the three most recent searches, oldest first. A location is skipped, leaving the
        // list unchanged, when both ids are non-null and equal and the names match ignoring case.
        String callingLoc = getCommonSharedPrefs().getString(RECENT_GOOGLE_SEARCHES,null);
        ArrayList<Location> storedList;
        boolean skipAdd =  false;
        if(callingLoc != null && !callingLoc.isEmpty()){
            storedList = App.provideGson().fromJson(callingLoc, new TypeToken<ArrayList<Location>>(){}.getType());
            for(Location loc : storedList){
                if(loc.getId() != null && location.getId()!=null && location.getId().equals(loc.getId())
                        && location.getBpName().toLowerCase().equals(loc.getBpName().toLowerCase())){
                    skipAdd =  true;
                    break;
                }
            }

            if(skipAdd)
                return;

            // Makes room before adding. A list of 3 drops its first, oldest entry to become 2, and
            // the add brings it back to 3.
            if(storedList.size() > 2){
                storedList.remove(0);
            }
        }else {
            // With nothing stored, or an empty string, the new location starts a fresh list.
            storedList = new ArrayList<Location>();
        }
        storedList.add(location);
        getCommonSharedPrefs().edit().putString(RECENT_GOOGLE_SEARCHES,App.provideGson().toJson(storedList)).apply();
    }

    public static ArrayList<Location> getSearchLocations(){
        String callingLoc = getCommonSharedPrefs().getString(RECENT_GOOGLE_SEARCHES,null);

        if(callingLoc != null && !callingLoc.isEmpty()){
            // Returns a new empty list rather than null when nothing is stored.
            return App.provideGson().fromJson(callingLoc, new TypeToken<ArrayList<Location>>(){}.getType());
        }
        return new ArrayList<>();
    }

    public static void setOperatorRatingPromptCount(int promptCount) {
        getCommonSharedPrefs().edit().putInt("OPERATOR_RATING_PROMPT_COUNT", promptCount).apply();
    }

    public static int incrementAndGetOperatorRatingPromptCount() {
        // Reads, adds one and writes with apply(). apply() updates the in-memory values at once,
        // so the log line below already reads the incremented count.
        int promptCount = getCommonSharedPrefs().getInt("OPERATOR_RATING_PROMPT_COUNT", 0) + 1;
        getCommonSharedPrefs().edit().putInt("OPERATOR_RATING_PROMPT_COUNT", promptCount).apply();
        L.d("increment", "" + getCommonSharedPrefs().getInt("OPERATOR_RATING_PROMPT_COUNT", 0));
        return promptCount;
    }

    public static int getOperatorRatingPromptCount() {
      return   getCommonSharedPrefs().getInt("OPERATOR_RATING_PROMPT_COUNT", 0);
    }

    public static void setTinForOperatorRating(String tin) {
        putCommonString("TIN", tin);
    }

    public static String getTinForOperatorRating() {
        // Returns the text 'INVALID_TIN' when no tin was saved.
        return getCommonSharedPrefs().getString("TIN", "INVALID_TIN");
    }

    public static boolean isUserPreviouslySkippedOperatorRating() {
       return  getCommonSharedPrefs().getBoolean("IS_USER_PREVIOUSLY_SKIPPED_RATING_AND_REVIEW", false);
    }

    public static void setIsUserSkippedOperatorRating(boolean hasUserSkipped) {
        putCommonBoolean("IS_USER_PREVIOUSLY_SKIPPED_RATING_AND_REVIEW", hasUserSkipped);
    }
    public static void setIsNavigationFromOperatorFeedBack(boolean isNavigationFromOperatorFeedBack) {
        putCommonBoolean("IS_NAVIGATING_FROM_FEED_BACK", isNavigationFromOperatorFeedBack);
    }

    public static boolean isNavigatingFormOperatorFeedBack() {
        return getCommonSharedPrefs().getBoolean("IS_NAVIGATING_FROM_FEED_BACK",false);
    }

    public static boolean isAuthenticUser() {
        // Defaults to true and lives in the global store, not the common one.
        return getGlobalSharedPrefs().getBoolean(IS_USER_AUTHENTICATED_DEBUG, true);
    }

    public static void setIsAuthenticUser(boolean isAuth) {
        getGlobalSharedPrefs().edit().putBoolean(IS_USER_AUTHENTICATED_DEBUG, isAuth).apply();
    }

    public static int getRedDealConfirmBottomSheetStatus() {
        // Returns -1 until a status is stored.
        return getCommonSharedPrefs().getInt(IS_REDDEAL_CONFIRM_BOTTOM_SHEET, -1);
    }

    public static void setRedDealConfirmBottomSheetStatus(int status) {
        getCommonSharedPrefs().edit().putInt(IS_REDDEAL_CONFIRM_BOTTOM_SHEET, status).commit();
    }

    public static void setNewLocalisationHashes(String hashes) {
        putCommonString("LOCALISATION_HASH", hashes);
    }

    public static String getPrevLocalisationHashes() {
        return getCommonSharedPrefs().getString("LOCALISATION_HASH", null);
    }

    public static void saveVoucherBookingConfirmed(boolean isConfirmed, String tin) {
        // One flag per tin under 'IS_VOUCHER_BOOKING_CONFIRMED_' followed by the tin.
        getCommonSharedPrefs().edit().putBoolean("IS_VOUCHER_BOOKING_CONFIRMED_"+tin, isConfirmed).apply();
    }

    /**
     * Before saving, the model's remaining time and last time are overwritten from the timer keys
     * written by saveVoucherSessionTime, or -1 where none exist, so those keys win over the
     * model's values. With sessionKey 's1' and subKey 'b', timers come from
     * 'VOUCHER_SESSION_TIME_REMAINING_s1_b' and 'VOUCHER_SESSION_LAST_TIME_s1_b', and the model is
     * saved under 'VOUCHER_SESSION_MODEL_s1_b'.
     */
    public static void saveVoucherSession(VoucherReminderModel voucherModel, String sessionKey, String subKey) {
        if (voucherModel != null) {
            SharedPreferences prefs = getCommonSharedPrefs();
            StringBuilder remainingKey = new StringBuilder();
            appendAll(remainingKey, VOUCHER_SESSION_TIME_REMAINING, "_", sessionKey, "_");
            // appendAll builds the shared prefix, and the sub-key is appended here, just before
            // the key is used.
            voucherModel.setTimeRemaining(prefs.getLong(remainingKey.append(subKey).toString(), -1L));
            SharedPreferences lastTimePrefs = getCommonSharedPrefs();
            StringBuilder lastTimeKey = new StringBuilder();
            appendAll(lastTimeKey, VOUCHER_SESSION_LAST_TIME, "_", sessionKey, "_");
            voucherModel.setLastTime(lastTimePrefs.getLong(lastTimeKey.append(subKey).toString(), -1L));
            getCommonSharedPrefs().edit().putString(concat("VOUCHER_SESSION_MODEL_", sessionKey, "_", subKey), App.provideGson().toJson(voucherModel)).apply();
        } else {
            // A null model is stored as an empty string, which getVoucherSession reads as no
            // session. The timer keys are left in place.
            getCommonSharedPrefs().edit().putString(concat("VOUCHER_SESSION_MODEL_", sessionKey, "_", subKey), "").apply();
        }
    }

    public static VoucherReminderModel getVoucherSession(String sessionKey, String subKey) {
        String sessionStr = getCommonSharedPrefs().getString(concat("VOUCHER_SESSION_MODEL_", sessionKey, "_", subKey), null);
        // Absent or empty JSON gives null. Otherwise the timer fields are refreshed from their own
        // keys after parsing, so a timer saved after the model still appears.
        if (sessionStr != null && !TextUtils.isEmpty(sessionStr)) {
            VoucherReminderModel voucherModel = App.provideGson().fromJson(sessionStr, VoucherReminderModel.class);
            SharedPreferences prefs = getCommonSharedPrefs();
            StringBuilder remainingKey = new StringBuilder();
            appendAll(remainingKey, VOUCHER_SESSION_TIME_REMAINING, "_", sessionKey, "_");
            voucherModel.setTimeRemaining(prefs.getLong(remainingKey.append(subKey).toString(), -1L));
            SharedPreferences lastTimePrefs = getCommonSharedPrefs();
            StringBuilder lastTimeKey = new StringBuilder();
            appendAll(lastTimeKey, VOUCHER_SESSION_LAST_TIME, "_", sessionKey, "_");
            voucherModel.setLastTime(lastTimePrefs.getLong(lastTimeKey.append(subKey).toString(), -1L));
            return voucherModel;
        }
        return null;
    }

    /**
     * Writes the remaining duration and stamps the last time with the current clock, as two
     * apply() edits under the same key pattern the voucher readers build.
     */
    public static void saveVoucherSessionTime(long duration, String sessionKey, String subKey) {
        SharedPreferences.Editor editor = getCommonSharedPrefs().edit();
        StringBuilder remainingKey = new StringBuilder();
        appendAll(remainingKey, VOUCHER_SESSION_TIME_REMAINING, "_", sessionKey, "_");
        editor.putLong(remainingKey.append(subKey).toString(), duration).apply();
        SharedPreferences.Editor lastTimeEditor = getCommonSharedPrefs().edit();
        StringBuilder lastTimeKey = new StringBuilder();
        appendAll(lastTimeKey, VOUCHER_SESSION_LAST_TIME, "_", sessionKey, "_");
        lastTimeEditor.putLong(lastTimeKey.append(subKey).toString(), System.currentTimeMillis()).apply();
    }

    public static void saveSession(RbSessionModel mVelreNiaSession) {
        // Null is stored as an empty string, which getSession reads as no session.
        if(mVelreNiaSession!=null) {
            getCommonSharedPrefs().edit().putString("SESSION_MODEL", App.provideGson().toJson(mVelreNiaSession)).commit();
        } else {
            getCommonSharedPrefs().edit().putString("SESSION_MODEL", "").commit();
        }
    }

    public static RbSessionModel getSession() {
        String sessionStr = getCommonSharedPrefs().getString("SESSION_MODEL", null);
        RbSessionModel session = null;
        if (sessionStr != null && !TextUtils.isEmpty(sessionStr)) {
            session = App.provideGson().fromJson(sessionStr, RbSessionModel.class);
        }
        return session;
    }

    public static void saveUserSession(SessionUserDetails userDetails) {
        // A null argument is ignored, so the previously saved user session stays.
        if (userDetails != null) {
            getCommonSharedPrefs().edit().putString("USER_SESSION", App.provideGson().toJson(userDetails)).commit();
        }
    }

    public static SessionUserDetails getUserSessionDetails() {
        String userSessionStr = getCommonSharedPrefs().getString("USER_SESSION", null);
        if (userSessionStr == null) {
            return null;
        }
        return App.provideGson().fromJson(userSessionStr, SessionUserDetails.class);
    }

    public static PendingBookingStatusData getPendingBookingDetails(String bookingId) {
        // The key is BOOKING_STATUS, an underscore and the booking id. Booking id 42 gives
        // 'BOOKING_STATUS_42'. Returns null when absent.
        String bookingStatusStr = getCommonSharedPrefs().getString(BOOKING_STATUS + "_" + bookingId, null);
        if (bookingStatusStr == null) {
            return null;
        }
        return App.provideGson().fromJson(bookingStatusStr, new TypeToken<PendingBookingStatusData>() {
        }.getType());
    }

    /**
     * Same pattern as the voucher session, keyed by journey date. Timer values come from
     * 'DETAIL_SESSION_TIME_REMAINING_' and 'DETAIL_SESSION_LAST_TIME_' plus the date, or -1. The
     * model is stored under DETAIL_SESSION_MODEL, an underscore and the date.
     */
    public static void saveDetailSession(RbSessionModel mRbSessionModel, String journeyDate){
        if(mRbSessionModel!=null) {
            mRbSessionModel.setTimeRemaining(getCommonSharedPrefs().getLong("DETAIL_SESSION_TIME_REMAINING_"+journeyDate , -1));
            mRbSessionModel.lastTime=getCommonSharedPrefs().getLong("DETAIL_SESSION_LAST_TIME_"+journeyDate,-1);
            getCommonSharedPrefs().edit().putString(concat(DETAIL_SESSION_MODEL, "_", journeyDate), App.provideGson().toJson(mRbSessionModel)).apply();
        }else {
            // Null is stored as an empty string, which getDetailSession reads as no session.
            getCommonSharedPrefs().edit().putString(concat(DETAIL_SESSION_MODEL, "_", journeyDate), "").apply();
        }
    }

    public static RbSessionModel getDetailSession(String journeyDate){
        String detailSessionStr = getCommonSharedPrefs().getString(concat(DETAIL_SESSION_MODEL, "_", journeyDate), null);
        RbSessionModel mRbSessionModel = null;
        if (detailSessionStr != null && !TextUtils.isEmpty(detailSessionStr)) {
            mRbSessionModel = App.provideGson().fromJson(detailSessionStr, RbSessionModel.class);
            // Timer fields are reapplied after parsing, so values from saveDetailSessionTime
            // replace those inside the stored JSON.
            mRbSessionModel.setTimeRemaining(getCommonSharedPrefs().getLong("DETAIL_SESSION_TIME_REMAINING_"+journeyDate , -1));
            mRbSessionModel.lastTime=getCommonSharedPrefs().getLong("DETAIL_SESSION_LAST_TIME_"+journeyDate,-1);
        }
        return mRbSessionModel;
    }

    public static void saveDetailSessionTime(long duration,String journeyDate){
        getCommonSharedPrefs().edit().putLong("DETAIL_SESSION_TIME_REMAINING_"+journeyDate, duration).apply();
        // One key is built with plain concatenation and the other with concat. Both give the
        // prefix followed directly by the journey date, matching what the readers build.
        getCommonSharedPrefs().edit().putLong(concat("DETAIL_SESSION_LAST_TIME_", journeyDate), System.currentTimeMillis()).apply();
    }

    public static HashMap<String, String> getUserRegionData() {
        String dataStr = getCommonSharedPrefs().getString("NEW_USER_REGION_DATA", null);
        HashMap<String, String> map = null;
        // Returns null when no region data was saved.
        if (dataStr != null) {
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            map = new Gson().fromJson(dataStr, type);
        }
        return map;
    }

    public static void setNewUserRegionData(String regionName,String regionalLanguage){
        // Null or empty arguments are left out of the map. If both are empty the stored JSON is
        // '{}', and later reads return an empty map, not null.
        HashMap<String, String> map = new HashMap<>();
        if(regionName!=null && !regionName.isEmpty()){
            map.put("regionName", regionName);
        }
        if(regionalLanguage!=null && !regionalLanguage.isEmpty()){
            map.put("regionLang", regionalLanguage);
        }
        putCommonString("NEW_USER_REGION_DATA",new Gson().toJson(map));
    }


    public static void setIsNewUserMap(Boolean isNewUser, Boolean isRegionEnabled, Boolean isAPISuccess) {
        HashMap<String, Boolean> map = new HashMap<>();
        map.put("isNewUser",isNewUser);
        map.put("isApiSuccess",isAPISuccess);
        // Writes all three flags as given, with no region data.
        map.put("isRegionEnabled",isRegionEnabled);
        putCommonString("IS_NEW_USER",new Gson().toJson(map));
    }

    /**
     * Also saves the region name and language through setNewUserRegionData before writing
     * IS_NEW_USER. mRegionData must not be null, since three of its getters are called.
     */
    public static void setIsNewUserMap(Boolean isNewUser, LoginRegionData mRegionData, Boolean isAPISuccess) {
        HashMap<String, Boolean> map = new HashMap<>();
        map.put("isNewUser",isNewUser);
        map.put("isApiSuccess",isAPISuccess);
        map.put("isRegionEnabled",mRegionData.isRegionEnabled());
        String jsonMap = new Gson().toJson(map);
        setNewUserRegionData(mRegionData.getRegionName(),mRegionData.getRegionalLanguage());
        getCommonSharedPrefs().edit().putString("IS_NEW_USER",jsonMap).apply();

    }

    /**
     * Signed-out users get all three flags false, whatever is stored. Signed-in users get the
     * stored map, or, when none is stored, a default with isNewUser true and the other two false.
     * A stored map replaces the default entirely, so only the keys it holds are present.
     */
    public static HashMap<String, Boolean> getIsNewUserMap() {
        HashMap<String, Boolean> map = new HashMap<>();
        map.put("isNewUser",false);
        map.put("isApiSuccess",false);
        map.put("isRegionEnabled",false);

        if(!AuthUtils.isUserSignedIn()){
            return map;
        }
        map.put("isNewUser",true);
        String defaultMap = new Gson().toJson(map);
        String jsonMap = getCommonSharedPrefs().getString("IS_NEW_USER",defaultMap);
        if(null!=jsonMap){
            Type type = new TypeToken<HashMap<String, Boolean>>() {
            }.getType();
            map = new Gson().fromJson(jsonMap, type);
        }
        return map;
    }

    public static void putString(String key, String value) {
        // Generic string writer on the common store, using commit(), so any key can be written,
        // including keys other methods here read.
        getCommonSharedPrefs().edit().putString(key,value).commit();
    }

    public static void setVehicleTrackingFeedbackNotification(String doj){
        putCommonString("vehicle_tracking_feedback_doj", doj);
    }

    @Deprecated
    public static void setYourBusFeedbackNotification(String doj){
        getCommonSharedPrefs().edit().putString("ybfbnotif", doj).commit();
    }

    public static String getVehicleTrackingFeedbackNotification(){
        // Returns an empty string when the key is absent.
        return getCommonSharedPrefs().contains("vehicle_tracking_feedback_doj") ? getCommonSharedPrefs().getString("vehicle_tracking_feedback_doj", "") : "";
    }

    @Deprecated
    public static String getYourBusFeedbackNotification() {
        return getCommonSharedPrefs().contains("ybfbnotif") ? getCommonSharedPrefs().getString("ybfbnotif", "") : "";
    }

    public static boolean shouldShowResumePayment(){
        // True only while the deadline from setPaymentFutureTime is still ahead. With the default
        // or reset value of -1, the result is negative and resume payment is not shown.
        return getRemainingPaymentTime() > 0;
    }
    public static long getRemainingPaymentTime(){
        long futureTime = getCommonSharedPrefs().getLong("payment_timer", -1);
        // Milliseconds left until the saved deadline. A deadline 60,000 ms ahead gives 60000, and
        // one already passed gives a negative value.
        return futureTime - System.currentTimeMillis();
    }

    public static void setPaymentFutureTime(long futureTime) {
        getCommonSharedPrefs().edit().putLong("payment_timer", futureTime).commit();
    }

    public static void resetResumePaymentValues() {
        // Clears both shown flags and sets the deadline to -1, which makes shouldShowResumePayment
        // return false.
        clearResumePayment();
        setPaymentFutureTime(-1);
    }

    public static void clearResumePayment() {
        // Removes the keys set by setResumeBookingHomeShown and setResumeBookingSrpShown, so both
        // getters fall back to false.
        getCommonSharedPrefs().edit().remove("resume_payment_home").commit();
        getCommonSharedPrefs().edit().remove("resume_payment_srp").commit();
    }
    public static void setHomeReferralCardShownTime(long timeInMillis){
        getCommonSharedPrefs().edit().putLong(REFERRAL_HOME_CARD_FIRST_SHOWN_TIME,timeInMillis).apply();
    }

    public static long getHomeReferralFirstShownTime(){
        return getCommonSharedPrefs().getLong(REFERRAL_HOME_CARD_FIRST_SHOWN_TIME,-1L);
    }


    public static void saveRequestedStartInBackgroundPermissionStatus(Boolean newState){
        getCommonSharedPrefs().edit().putBoolean(IS_START_IN_BACKGROUND_PERMISSION_REQUESTED_TO_USER,newState).apply();
    }
    public static Boolean getRequestedStartInBackgroundPermissionStatus(){
        return getCommonSharedPrefs().getBoolean(IS_START_IN_BACKGROUND_PERMISSION_REQUESTED_TO_USER,false);
    }

    public static void saveMCCCode(String mccCode) {
        getCommonSharedPrefs().edit().putString("MCC_CODE", mccCode).commit();
    }

    public static String getMCCCode() {
        return getCommonSharedPrefs().getString("MCC_CODE", "");
    }

    @Deprecated
    public static boolean getRefreshHotelHomeScreen() {
        return getCommonSharedPrefs().getBoolean("refresh_hotel_home_screen", false);
    }

    @Deprecated
    public static void setRefreshHotelHomeScreen(boolean refreshScreen) {
        putCommonBoolean( "refresh_hotel_home_screen", refreshScreen);
    }

    public static CustomerDetailModel getCustomerDetailModel() {
        String customerDetailJson = getCommonSharedPrefs().getString("hotel_customer_detail", null);
        // Returns null when no customer detail is saved.
        return customerDetailJson != null ? new Gson().fromJson(customerDetailJson, CustomerDetailModel.class) : null;
    }

    public static void setCustomerDetailModel(CustomerDetailModel customerDetailModel) {
        putCommonString("hotel_customer_detail", new Gson().toJson(customerDetailModel));
    }

    public static String getMaxMindUserState() {
        return getCommonSharedPrefs().getString("MAX_MIND_STATE", null);
    }

    public static void setMaxMindUserState(String state) {
        putCommonString("MAX_MIND_STATE", state);
    }

    public static long getLastUserAppRatedTimeInMilliSeconds() {
        // Both getters return 0 when no time is stored. The V1 and V2 values use separate keys.
        return getCommonSharedPrefs().getLong("LAST_APP_RATED_TIME", 0L);
    }

    public static long getLastUserAppRatedTimeInMilliSecondsV2() {
        return getCommonSharedPrefs().getLong("LAST_APP_RATED_TIME_V2", 0L);
    }

    public static void setLastUserAppRatedTimeInNanoSeconds() {
        // Stores the current epoch time in milliseconds from Calendar, read back by
        // getLastUserAppRatedTimeInMilliSeconds.
        getCommonSharedPrefs().edit().putLong("LAST_APP_RATED_TIME", Calendar.getInstance().getTimeInMillis()).apply();
    }

    public static void setLastUserAppRatedTimeInNanoSecondsV2() {
        getCommonSharedPrefs().edit().putLong("LAST_APP_RATED_TIME_V2", Calendar.getInstance().getTimeInMillis()).apply();
    }

    // Resets the frequency once a day has passed since the last stored date
    public static int getToastShownFrequency() {
        // A stored date counts only when positive. Otherwise the current time is used, which gives
        // a gap of zero days and no reset.
        Date lastShownDate = getCommonSharedPrefs().getLong("TOAST_SHOWN_LAST_DATE", -1L) > 0L
                ? new Date(getCommonSharedPrefs().getLong("TOAST_SHOWN_LAST_DATE", -1L)) : new Date();
        // When Utils.daysBetween reports a gap of at least one day, the counter is zeroed with
        // commit() and 0 is returned. The stored date is not changed here, so
        // saveToastShownLastDate must move it forward, or later calls keep resetting the counter.
        if (Utils.daysBetween(lastShownDate, new Date()) > 0) {
            getCommonSharedPrefs().edit().putInt("TOAST_SHOWN_FREQUENCY", 0).commit();
            return 0;
        }
        return getCommonSharedPrefs().getInt("TOAST_SHOWN_FREQUENCY", 0);
    }

    public static void increaseToastShownFrequency() {
        // Reads the current count (0 if absent) and commits it plus one, so 2 becomes 3.
        getCommonSharedPrefs().edit().putInt("TOAST_SHOWN_FREQUENCY", getCommonSharedPrefs().getInt("TOAST_SHOWN_FREQUENCY", 0) + 1).commit();
    }

    public static void saveToastShownLastDate(long timeInMillis) {
        getCommonSharedPrefs().edit().putLong("TOAST_SHOWN_LAST_DATE", timeInMillis).commit();
    }

    public static boolean isBubbleForTinStopped(String tin) {
        // Splits the comma-separated list and checks for an exact entry, so 'T1' does not match
        // 'T10'.
        ArrayList<String> stoppedTins = new ArrayList<>(Arrays.asList(getCommonSharedPrefs().getString("bubble_cancel", "").split(",")));
        return stoppedTins.size() > 0 && stoppedTins.contains(tin);
    }

    // Kept as a comma-separated list of TINs; cleared once it holds more than five entries
    public static void saveStoppedBubbleTin(String tin) {
        ArrayList<String> stoppedTins = new ArrayList<>(Arrays.asList(getCommonSharedPrefs().getString("bubble_cancel", "").split(",")));
        // A tin already in the list returns without writing.
        if (stoppedTins.contains(tin)) {
            return;
        }
        // A list of more than five entries is emptied before the new tin is appended. Six stored
        // entries plus 'G' become just 'G', while five entries plus 'F' become six.
        if (stoppedTins.size() > 5) {
            stoppedTins.clear();
        }
        // Rebuilds the text as each kept entry followed by a comma, with the new tin last. 'A,B'
        // plus 'C' gives 'A,B,C'.
        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = stoppedTins.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next() + ",");
        }
        StringBuilder updatedTins = builder.append(tin);
        getCommonSharedPrefs().edit().putString("bubble_cancel", updatedTins.toString()).commit();
    }

    public static SplashScreenCampaignResponse.SplashScreenCampaign getSplashScreenCampaign() {
        // Returns null when no campaign is cached.
        String campaignStr = getCommonSharedPrefs().getString("SPLASH_SCREEN_CAMPAIGN", null);
        if (campaignStr != null) {
            return new Gson().fromJson(campaignStr, new TypeToken<SplashScreenCampaignResponse.SplashScreenCampaign>() {
            }.getType());
        }
        return null;
    }

    public static void setSplashScreenCampaign(SplashScreenCampaignResponse.SplashScreenCampaign campaign) {
        putCommonString("SPLASH_SCREEN_CAMPAIGN", new Gson().toJson(campaign));
    }

    public static void removeSplashScreenCampaign() {
        // After removal getSplashScreenCampaign returns null. The separate hash key is kept.
        getCommonSharedPrefs().edit().remove("SPLASH_SCREEN_CAMPAIGN").commit();
    }

    public static String getSplashScreenCampaignHash() {
        return getCommonSharedPrefs().getString("SPLASH_SCREEN_HASH", null);
    }

    public static void setSplashScreenCampaignHash(String hash) {
        putCommonString("SPLASH_SCREEN_HASH", hash);
    }

    public static int getSrpFilterBottomSheetShowCount() {
        return getCommonSharedPrefs().getInt("srp_filter_bottom_sheet", 0);
    }

    public static void setSrpFilterBottomSheetShowCount() {
        // Increments the stored count by one on each call. It starts at 0, so the first call
        // stores 1.
        int showCount = getSrpFilterBottomSheetShowCount();
        getCommonSharedPrefs().edit().putInt("srp_filter_bottom_sheet", showCount + 1).apply();
    }

    public static HashMap<String, String> getSrpPrimoCFBottomSheet() {
        // Parses stored JSON into a string map, or returns null when absent. The setter stores the
        // raw text given, so that text must be a JSON object of strings.
        String bottomSheetStr = getCommonSharedPrefs().getString("srp_primo_cf_bottom_sheet", null);
        if (bottomSheetStr != null) {
            return new Gson().fromJson(bottomSheetStr, new TypeToken<HashMap<String, String>>() {
            }.getType());
        }
        return null;
    }

    public static void setSrpPrimoCFBottomSheet(String bottomSheetData) {
        putCommonString("srp_primo_cf_bottom_sheet", bottomSheetData);
    }

    public static String getUserMediaFeedbackData() {
        // Feedback data and feedback error each have their own key and clear method, and each
        // getter returns null when nothing is stored.
        return getCommonSharedPrefs().getString(MEDIA_FEEDBACK_DATA, null);
    }

    public static void setUserMediaFeedbackData(String feedbackData) {
        putCommonString(MEDIA_FEEDBACK_DATA, feedbackData);
    }

    public static void clearUserMediaFeedbackData() {
        getCommonSharedPrefs().edit().remove(MEDIA_FEEDBACK_DATA).apply();
    }

    public static String getUserMediaFeedbackError() {
        return getCommonSharedPrefs().getString(MEDIA_FEEDBACK_ERROR, null);
    }

    public static void setUserMediaFeedbackError(String feedbackError) {
        putCommonString(MEDIA_FEEDBACK_ERROR, feedbackError);
    }

    public static void clearUserMediaFeedbackError() {
        getCommonSharedPrefs().edit().remove(MEDIA_FEEDBACK_ERROR).apply();
    }

    /**
     * Starts from getIsNewUserMap, so for signed-out users all flags start false. 'new' sets
     * isNewUser true; 'returning', 'return', 'repeat' and 'guest' set it false, ignoring case. Any
     * other value keeps the current flag, turning a missing one into false. The whole map is then
     * written back to IS_NEW_USER.
     */
    public static void updateUserType(String userType){
        HashMap<String, Boolean> map = SharedPreferenceManager.getIsNewUserMap();

        if (userType.equalsIgnoreCase("new")) {
            map.put("isNewUser", true);
        } else if (userType.equalsIgnoreCase("returning") || userType.equalsIgnoreCase("return")
                || userType.equalsIgnoreCase("repeat") || userType.equalsIgnoreCase("guest")) {
            map.put("isNewUser", false);
        } else {
            map.put("isNewUser", Boolean.TRUE.equals(map.get("isNewUser")));
        }

        putCommonString("IS_NEW_USER",new Gson().toJson(map));
    }

    /**
     * Shared writer for the common store using apply(), so the value is readable at once while the
     * disk write finishes later. Methods that need the write on disk before returning call
     * commit() directly.
     */
    private static void putCommonString(String key, String value) {
        getCommonSharedPrefs().edit().putString(key, value).apply();
    }

    /**
     * Boolean counterpart of putCommonString, also written with apply().
     */
    private static void putCommonBoolean(String key, boolean value) {
        getCommonSharedPrefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Returns a new mutable map with one entry, so callers can add more entries, as
     * saveTinWithCount does.
     */
    private static HashMap<String, String> stringMapOf(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Appends the parts in order and returns the same builder, so callers can keep appending, as
     * the voucher methods do with the sub-key.
     */
    private static StringBuilder appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /**
     * Joins the parts with no separator. concat('VOUCHER_SESSION_MODEL_', 's1', '_', 'b') gives
     * 'VOUCHER_SESSION_MODEL_s1_b'.
     */
    private static String concat(String... parts) {
        return appendAll(new StringBuilder(), parts).toString();
    }
}
