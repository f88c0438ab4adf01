/*
 * Acts as the process-wide Application. onCreate stores the instance and context in static fields,
 * then sets up preferences, dependency injection, networking, analytics, event buses and lifecycle
 * observers, and most static helpers here read those fields. The static helpers either read and
 * write flags and JSON in the common SharedPreferences or look up country URLs, support contacts,
 * phone codes and currency in the MemCache configuration. A reference-counted network callback
 * passes default-network changes to an event bus. Instance fields carry a trip card position and a
 * rescheduled ticket between screens, and process lifecycle callbacks send foreground and
 * background session events.
 */
package in.redbus.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Process;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.android.play.core.splitcompat.SplitCompatApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.moengage.inapp.MoEInAppHelper;
import com.moengage.inapp.listeners.SelfHandledAvailableListener;
import com.moengage.inapp.model.SelfHandledCampaignData;
import com.belvalix.rubi.ions.RubiconGlobalConfigs;
import com.lorralin.analytics.AnalyticsConfig;
import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.analytics.EventSource;
import com.lorralin.core.entities.common.PhoneCode;
import com.lorralin.core.entities.common.config.CustomerCare;
import com.lorralin.core.entities.common.config.SupportedCurrency;
import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider;
import com.lorralin.core.utils.AppUrlUtil;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.CountryServerConfiguration;
import com.lorralin.core.utils.data.FeatureConfig;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;
import com.lorralin.lota.libraryClasses.LotaHelper;
import com.lorralin.rbkeystore.urlprovider.RBKeystoreInit;
import com.fenbenor.android_sdk.FenbenorBeaconMain;
import com.fenbenor.android_sdk.FenbenorBeaconMainInterface;

import in.redbus.garvevo.GarveVoHelper;
import in.redbus.android.garvevo.GarveVoCoreHelperImpl;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.Events;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.di.AndroidModule;
import in.redbus.android.di.Interceptors;
import in.redbus.android.di.component.AppComponent;
import in.redbus.android.di.component.DaggerAppComponent;
import in.redbus.android.mri.ActivityLifecycleListener;
import in.redbus.android.mri.MRIEvents;
import in.redbus.android.mri.MriHelper;
import in.redbus.android.network.networkmodue.MainModuleCommunicatorImpl;
import in.redbus.android.network.networkmodue.utils.LogUtils;
import com.lorralin.core.networkcommon.interceptor.NetworkCheckInterceptor;
import in.redbus.android.referral.RbInstallReferDetails;
import in.redbus.android.referral.RbUserDetails;
import in.redbus.android.root.Model;
import in.redbus.android.root.SplashScreen;
import in.redbus.android.sharedpref.PrefMigrationHelper;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utility;
import in.redbus.android.util.Utils;
import in.redbus.networkmodule.CacheInstanceProvider;
import in.redbus.networkmodule.NetworkManagerImpl;
import in.redbus.networkmodule.rbCommunicator.NetworkModuleCoreHelper;

import io.branch.referral.Branch;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import butterknife.internal.a_2;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides being the Application, this class is an uncaught-exception handler, a process lifecycle
 * observer and the MoEngage self-handled in-app listener, and its static fields hold the shared
 * state behind the static helpers.
 */
public class App extends SplitCompatApplication implements Thread.UncaughtExceptionHandler,
        LifecycleObserver, SelfHandledAvailableListener {
    /**
     * Assigned in onCreate from FirebaseRemoteConfig.getInstance(), and null until then;
     * getFirebaseConfig returns it unchanged.
     */
    public static FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Created on first request by getFenbenorBeaconInstance and then kept for the life of the
     * process.
     */
    public static FenbenorBeaconMain fenbenorBeaconMain;
    public static String fenbenorSessionToken;
    /**
     * Set as the first step of onCreate; getContext, forceUserLogout, relaunch and
     * clearRetrofitCache all go through it, so they depend on onCreate having run.
     */
    public static App instance;
    /**
     * Application context captured in onCreate; registerForNetwork and unregisterFromNetwork use
     * it to reach ConnectivityManager.
     */
    public static Context context;
    /**
     * Built in onCreate from an AndroidModule wrapping this Application; getAppComponent returns
     * null before that.
     */
    public static AppComponent appComponent;
    public final static String FONT_DOWNLOAD_DIRECTGORY_PATH = "FONT_DOWNLOAD_PATH";
    public final static String FONTS_DOWNLOAD_URL = "FONTS_DOWNLOAD_URL";
    public static final String GC_AUTH = "gc_auth";
    /**
     * Filled on the first call to getLocalNewServerConfigurationMap and reused on every later
     * call.
     */
    public static HashMap localServerConfigurationMap;
    /**
     * Latest campaign handed over in onSelfHandledAvailable; it may be null.
     */
    public static SelfHandledCampaignData selfData;

    /**
     * One shared Gson instance, handed out by provideGson, for all the preference serialisation in
     * this class.
     */
    public static final Gson gson = new Gson();
    public static boolean hasTelephony = false;
    public static boolean bottomFeedbackSheetShown = false;
    public static String googleAdvId = "00000000-0000-0000-0000-000000000000";


    public static boolean isEVoucherTicket() {
        // True only when the feature config is loaded and its ticket template id equals 2; a
        // missing config gives false rather than an exception.
        return MemCache.getFeatureConfig() != null && (MemCache.getFeatureConfig().getTicketTemplateID() == 2);
    }

    public static String getClientIp() {
        return SharedPreferenceManager.getClientIp();
    }

    /**
     * One callback shared by every registrant; it is null whenever no callback is registered with
     * ConnectivityManager.
     */
    private static ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Number of registerForNetwork calls not yet matched by unregisterFromNetwork; both methods
     * are static synchronized, so the class lock guards it.
     */
    private static int networkRegistrations;

    /**
     * While at least one caller is registered, posts Events.OnNetworkAvailable on the (de.greenrobot)
     * EventBus when the default network comes or goes. Calls are counted (GUESS) so the service and the
     * screens that register separately keep the callback until the last one unregisters.
     */
    public static synchronized void registerForNetwork() {
        // The count rises on every call, even when the callback already exists, so each caller
        // must later call unregisterFromNetwork exactly once.
        networkRegistrations++;
        // Example: a second caller raises the count from 1 to 2 and returns here without
        // registering a second callback.
        if (networkCallback != null) return;
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Posts to the de.greenrobot bus, which is separate from the org.greenrobot
                // default bus installed in onCreate, so subscribers must register on this bus to
                // receive the event.
                de.greenrobot.event.EventBus.getDefault().post(new Events.OnNetworkAvailable(true));
            }

            @Override
            public void onLost(Network network) {
                de.greenrobot.event.EventBus.getDefault().post(new Events.OnNetworkAvailable(false));
            }
        };
        ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).registerDefaultNetworkCallback(networkCallback);
    }

    public static synchronized void unregisterFromNetwork() {
        // Kept at zero or above, so an unmatched unregister call leaves the count at 0.
        if (networkRegistrations > 0) networkRegistrations--;
        // Example: with two registrants, the first unregister drops the count to 1 and returns
        // here; the second drops it to 0 and goes on to unregister the callback.
        if (networkRegistrations > 0 || networkCallback == null) return;
        ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        // Cleared so the next registerForNetwork builds and registers a fresh callback.
        networkCallback = null;
    }

    public static boolean isBottomFeedbackSheetShown() {
        return bottomFeedbackSheetShown;
    }

    public static void setBottomFeedbackSheetShown(boolean bottomFeedbackSheetShown) {
        App.bottomFeedbackSheetShown = bottomFeedbackSheetShown;
    }

    /**
     * Maps an id from 1 to 10 onto one URL in the country server configuration: id 3 gives the
     * terms-of-use URL and id 10 the operational registration URL, while any other id leaves url
     * null.
     */
    public static String getAppCountryURLs(int id) {
        //Getting URL
        String url = null;
        switch (id) {
            case 1:
                // Each branch reads MemCache at call time, so the result follows whichever country
                // configuration is currently cached.
                url = MemCache.getCountryServerConfiguration().getURLConfig().getPrivacyPolicyUrl();
                break;
            case 2:
                url = MemCache.getCountryServerConfiguration().getURLConfig().getAboutusUrl();
                break;
            case 3:
                url = MemCache.getCountryServerConfiguration().getURLConfig().getTermsOfUseUrl();
                break;
            case 4:
                url = MemCache.getCountryServerConfiguration().getURLConfig().getSeatAssuranceUrl();
                break;
            case 5:
                url = MemCache.getCountryServerConfiguration().getURLConfig().getWalletFaqUrl();
                break;
            case 6:
                url = MemCache.getCountryServerConfiguration().getURLConfig().getLoyaltyProgramUrl();
                break;
            case 7:
                url = MemCache.getCountryServerConfiguration().getURLConfig().getAirportTransferSchedule();
                break;
            case 8:
                url = MemCache.getCountryServerConfiguration().getURLConfig().getWebTermsAndCondition();
                break;
            case 9:
                url = MemCache.getCountryServerConfiguration().getURLConfig().getPQRPrivacyPolicyUrl();
                break;
            case 10:
                url = MemCache.getCountryServerConfiguration().getURLConfig().getOperationalRegUrl();
                break;
        }

        return url;
    }

    public static RbInstallReferDetails getRedbusInstallReferrerDetails() {
        // Gson returns null for an empty stored string, so a missing or cleared entry falls back
        // to a new empty RbInstallReferDetails rather than null.
        RbInstallReferDetails installReferDetails = provideGson().fromJson(SharedPreferenceManager.getCommonSharedPrefs().getString("ReferrerReferralCode", ""), RbInstallReferDetails.class);
        return installReferDetails == null ? new RbInstallReferDetails() : installReferDetails;
    }

    public static void setRedbusInstallReferrerDetails(RbInstallReferDetails installReferDetails) {

        // A null argument clears the entry by storing an empty string, which the getter above
        // turns back into a fresh default object.
        if (installReferDetails == null) {
            SharedPreferenceManager.getCommonSharedPrefs().edit().putString("ReferrerReferralCode", "").commit();
            return;
        }
        String rbInstallReferDetails = provideGson().toJson(installReferDetails);
        // commit writes synchronously, so the value is persisted when this method returns.
        SharedPreferenceManager.getCommonSharedPrefs().edit().putString("ReferrerReferralCode", rbInstallReferDetails).commit();
    }

    public static RbUserDetails getRbUserDetails() {
        // Unlike the referrer getter, this returns null when nothing has been stored.
        RbUserDetails rbUserDetails = provideGson().fromJson(SharedPreferenceManager.getCommonSharedPrefs().getString("rb_user_details", ""), RbUserDetails.class);
        return rbUserDetails;
    }

    public static void setRbUserDetails(String rbUserDetails) {
        // The string is stored as given and parsed back with Gson as RbUserDetails by
        // getRbUserDetails, so it should be JSON of that shape.
        SharedPreferenceManager.getCommonSharedPrefs().edit().putString("rb_user_details", rbUserDetails).commit();
    }

    public static String getMriSessionId() {
        return SharedPreferenceManager.getLastMriID();
    }

    /**
     * Stores a newly generated MRI session id with the time it was made.
     */
    public static void initMriSessionId(String mriSessionId) {
        SharedPreferenceManager.saveMriID(mriSessionId);
        // Stores the current wall-clock time in milliseconds next to the id, so the session's age
        // can be measured later.
        SharedPreferenceManager.setMriSessionIDGenerateTime(System.currentTimeMillis());
    }

    public static Boolean isWalletActivationRequired() {
        // Returns the inverse of the stored flag: an unset flag reads as false, so activation
        // counts as required until setWalletActiveForUser stores true.
        Boolean enablePay = SharedPreferenceManager.getCommonSharedPrefs().getBoolean("wallet_enable", false);
        L.d("wallet_active enabled " + enablePay);
        if (!enablePay) return true;
        else return false;
    }


    public static ArrayList<String> getPhoneCodeList() {
        ArrayList<String> phoneCodeList = new ArrayList<>();
        // Keys come out in the map's iteration order, and the list is a new copy that callers may
        // change.
        phoneCodeList.addAll(MemCache.getPhoneCodes().keySet());
        return phoneCodeList;
    }

    public static ArrayList<PhoneCode> getPhoneCodeListWithCountry() {
        if (MemCache.getPhoneCodes().values() != null)
            return new ArrayList<PhoneCode>(MemCache.getPhoneCodes().values());
        return new ArrayList<>();
    }

    public static String getAppCountryEmailSupport() {
        String emailID = "";
        // Both the customer-care block and its email are checked, so a missing value gives an
        // empty string instead of null.
        if (MemCache.getCommonConfig().getCustomerCare() != null
                && MemCache.getCommonConfig().getCustomerCare().getEmailID() != null) {
            emailID = MemCache.getCommonConfig().getCustomerCare().getEmailID();
        }
        return emailID;
    }

    public static String getAppCountryCallSupport() {
        if (MemCache.getCommonConfig().getCustomerCare() != null) {
            // Prefixes the number with the tel scheme for dialling; without a customer-care block
            // only the bare scheme is returned.
            return "tel:" + MemCache.getCommonConfig().getCustomerCare().getMobileNumber();
        } else
            return "tel:";
    }

    public static String getCustomerCareMobileNumber() {
        String customerCareNumber = "";
        // Returns an empty string when either the customer-care block or its number is missing.
        CustomerCare customerCare = MemCache.getCommonConfig().getCustomerCare();
        if (customerCare != null) {
            if (MemCache.getCommonConfig().getCustomerCare().getMobileNumber() != null) {
                customerCareNumber = MemCache.getCommonConfig().getCustomerCare().getMobileNumber();
            }
        }
        return customerCareNumber;
    }

    public static String getCustomerCareEmailID() {
        String customerCareMailID = "";
        // Handles nulls the same way as the mobile-number getter: an empty string when either
        // level is missing.
        CustomerCare customerCare = MemCache.getCommonConfig().getCustomerCare();
        if (customerCare != null) {
            if (MemCache.getCommonConfig().getCustomerCare().getEmailID() != null) {
                customerCareMailID = MemCache.getCommonConfig().getCustomerCare().getEmailID();
            }
        }
        return customerCareMailID;
    }

    public static String getAppCountryISDCode() {
        String email = MemCache.getCommonConfig().getISDCODE();
        return email;
    }

    public static String getUserCountryISDCode() {
        RBLoginResponse primaryPassengerData = Model.getPrimaryPassengerData();
        // Prefers the signed-in primary passenger's phone code when it is non-null and non-empty,
        // and otherwise falls back to the app country's ISD code.
        if (primaryPassengerData != null && primaryPassengerData.getPhCode() != null
                && !primaryPassengerData.getPhCode().equals("")) {
            return primaryPassengerData.getPhCode();
        }
        return getAppCountryISDCode();
    }

    public static int getBookingFetchCount() {
        // A configured count of zero or less falls back to 100: a configured 0 gives 100, while 25
        // gives 25.
        return (MemCache.getFeatureConfig().getBookingFetchCount() <= 0) ? 100 : MemCache.getFeatureConfig().getBookingFetchCount();
    }

    public static HashMap<String, CountryServerConfiguration> getLocalNewServerConfigurationMap() {
        // Reads the country configurations from bundled assets only on first use and keeps them in
        // the static field for later calls.
        if (localServerConfigurationMap != null) {
            return localServerConfigurationMap;
        } else {
            localServerConfigurationMap = Utils.readCountryConfigFromAssets();
            return localServerConfigurationMap;
        }
    }

    public static boolean isProfileCallRequired() {
        // Defaults to false when the key has never been written.
        boolean isProfileCallRequired = SharedPreferenceManager.getCommonSharedPrefs().getBoolean("is profile call req", false);
        L.d("profile call req:" + isProfileCallRequired);
        return isProfileCallRequired;
    }

    public static void setisProfileCallRequired(boolean isProfileCallRequired) {
        L.d("setProfileCallRequired");
        Utils.commit(SharedPreferenceManager.getCommonSharedPrefs().edit().putBoolean("is profile call req", isProfileCallRequired));
    }

    @Deprecated
    public static boolean isUserAuthenticated() {
        L.d("isUserAuthenticated");
        // True if either the synced-authentication flag is set or the auth layer reports a
        // signed-in user.
        return SharedPreferenceManager.getCommonSharedPrefs().getBoolean("sync_user_authenticated", false) || AuthUtils.isUserSignedIn();
    }

    public static String getWalletBalance() {
        return SharedPreferenceManager.getCommonSharedPrefs().getString("wallet_balance", null);
    }

    public static void setWalletActiveForUser(Boolean isWalletEnable) {
        L.d("setWalletBalance");
        // A null argument counts as enabling the wallet, so the stored flag becomes true.
        if (isWalletEnable == null) {
            isWalletEnable = true;
        }
        Utils.commit(SharedPreferenceManager.getCommonSharedPrefs().edit().putBoolean("wallet_enable", isWalletEnable));
    }


    public static void setWalletBalance(String walletBalance) {
        L.d("setWalletBalance");
        Utils.commit(SharedPreferenceManager.getCommonSharedPrefs().edit().putString("wallet_balance", walletBalance));
    }

    public static String getFenbenorSessionToken() {
        L.d("FenbenorSessionToken requested");
        return fenbenorSessionToken;
    }

    public static String getAuthToken() {
        return (SharedPreferenceManager.getCommonSharedPrefs().getString("AuthToken", null));
    }


    public static FenbenorBeaconMainInterface getFenbenorBeaconInstance() {
        // Creates the beacon on the first request; later calls return the same object.
        if (fenbenorBeaconMain == null)
            fenbenorBeaconMain = new FenbenorBeaconMain();
        return fenbenorBeaconMain;
    }

    public static FeatureConfig getCountryFeatures() {
        return MemCache.getFeatureConfig();
    }

    public static boolean isUniqueInstallation() {
        // Defaults to false until setUniqueInstallation stores a value.
        return SharedPreferenceManager.getCommonSharedPrefs().getBoolean("unique_installation", false);
    }

    public static void setUniqueInstallation(boolean isUnique) {
        Editor editor = SharedPreferenceManager.getCommonSharedPrefs().edit();
        editor.putBoolean("unique_installation", isUnique).commit();
    }

    public static boolean isNewLaunch() {
        return SharedPreferenceManager.getCommonSharedPrefs().getBoolean("new_launch", false);
    }

    public static void setNewLaunch(boolean isNewLaunch) {
        Editor editor = SharedPreferenceManager.getCommonSharedPrefs().edit();
        editor.putBoolean("new_launch", isNewLaunch).commit();
    }

    public static String getAppCurrencyUnicode() {
        String currencyUnicode = "";
        // Returns the unicode of the first supported currency whose name matches the app currency
        // ignoring case, or an empty string if none matches.
        for (SupportedCurrency sc : MemCache.getCommonConfig().getSupportedCurrency()) {
            if (sc.getCurrencyName().equalsIgnoreCase(AppUtils.INSTANCE.getAppCurrencyName()))
                return sc.getCurrencyUnicode();
        }
        return currencyUnicode;
    }

    public static String getAppCountryISO() {
        return AppUtils.INSTANCE.getAppCountryISO();
    }

    public static String getAppCountry() {
        return AppUtils.INSTANCE.getAppCountry();
    }

    public static String getAppLanguage() {
        return AppUtils.INSTANCE.getAppLanguage();
    }

    public static String getAppCurrencyName() {
        return AppUtils.INSTANCE.getAppCurrencyName();
    }

    public static String getAppDefaultCurrency() {
        return AppUtils.INSTANCE.getAppDefaultCurrency();
    }

    public static String getPriceSeparator() {
        return AppUtils.INSTANCE.getPriceSeparator();
    }

    public static String getBaseUrl() {
        return AppUrlUtil.INSTANCE.getBaseUrl();
    }

    public static SharedPreferences getCommonSharedPrefs() {
        return SharedPreferenceManager.getCommonSharedPrefs();
    }

    public static SharedPreferences getPreferenceManagerPrefs() {
        return AppUtils.INSTANCE.getPreferenceManagerPrefs();
    }

    public static String getMIMConfirmationTime() {
        return String.valueOf(MemCache.getFeatureConfig().getMimConfirmationTime());
    }

    public static JSONObject getDeviceInfoObject() throws JSONException {
        // Builds a new JSON object of app and device identifiers on each call and logs it at
        // verbose level before returning it.
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("AppVersion", getVersionName());
        jsonObject.put("AppVersionCode", getVersionNumber());
        jsonObject.put("DeviceName", Utils.getDeviceName());
        jsonObject.put("DeviceOS", "android");
        jsonObject.put("OSVersion", Utils.getDeviceOsVersion());
        jsonObject.put("DeviceId", Utils.getAndroidId());
        jsonObject.put("OSVersion", Build.VERSION.RELEASE);

        L.v(jsonObject);
        return jsonObject;
    }


    public static String getDefaultCountryPhoneCode() {
        String defaultPhoneCode = null;
        LinkedHashMap<String, PhoneCode> phoneCodeHashMap = MemCache.getPhoneCodes();
        // Walks the LinkedHashMap in insertion order and returns the first phone-code key whose
        // country code equals the app country ISO ignoring case, or null if no entry matches.
        Set<String> keys = phoneCodeHashMap.keySet();
        for (String key : keys) {
            String country = phoneCodeHashMap.get(key).getCountryCode();
            if (country.equalsIgnoreCase(AppUtils.INSTANCE.getAppCountryISO())) {
                defaultPhoneCode = key;
                return defaultPhoneCode;
            }
        }
        return defaultPhoneCode;
    }

    public static App getInstance() {
        return instance;
    }


    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static com.google.firebase.analytics.FirebaseAnalytics getmFirebaseAnalytics() {
        return com.google.firebase.analytics.FirebaseAnalytics.getInstance(getContext());
    }

    public static int getVersionNumber() {
        return BuildConfig.VERSION_CODE;
    }


    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }


    public static Context getContext() {
        // Dereferences the static instance, so a call made before onCreate assigns it throws
        // NullPointerException.
        return instance.getApplicationContext();
    }


    public static String getCurrencyAsPointOrUnicode() {
        // Returns the localised point label when the country enables currency points, and
        // otherwise the currency unicode symbol.
        if (App.getCountryFeatures().isCurrencyPointEnabled()) {
            return App.getContext().getString(R.string.point);
        }
        return App.getAppCurrencyUnicode();
    }

    @Override
    public void attachBaseContext(Context base) {
        // The base context passes through LotaHelper before it reaches the framework, so this
        // Application works on the wrapped context from the start.
        super.attachBaseContext(LotaHelper.INSTANCE.attachLotaContext(base));
        // Installed once the base context is attached, so this process can load code and resources
        // from split APKs installed on demand.
        SplitCompat.install(this);
    }

    @Override
    public Resources getResources() {
        // Every resource lookup on this Application goes through LotaHelper, which receives the
        // default resources to wrap or return.
        return LotaHelper.INSTANCE.getLotaResources(this,super.getResources());
    }

    public static void forceUserLogout(String errorMessage) {
        Intent loginIntent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginIntent(App.getContext());
        // The login screen is started from the Application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK empties the existing task, so the login screen is its
        // only activity.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // These extras pass the forced-logout flag and the caller's error message to the login
        // screen.
        loginIntent.putExtra(App.IS_FORCED_LOG_OUT, true);
        loginIntent.putExtra("type_login", true);
        loginIntent.putExtra(App.FORCED_LOG_OUT_ERROR_MSG, errorMessage);
        App.getInstance().startActivity(loginIntent);
    }

    public static Gson provideGson() {
        return gson;
    }

    public static String getGoogleAdvId() {
        return googleAdvId;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else because getContext, which the preference migration just
        // below uses, reads instance.
        instance = this;
        context = getApplicationContext();

        // Perform migration of Preferences if needed.
        PrefMigrationHelper.INSTANCE.executePrefMigration(getContext());

        // Runs after the preference migration; the library is first initialised with this
        // Application and then configured through its builder with the debug flag and version
        // name.
        RubiconGlobalConfigs.INSTANCE.init(this);
        RubiconGlobalConfigs.INSTANCE
                .builder()
                .setDebugMode(BuildConfig.DEBUG)
                .setAppVersionName(getVersionName());

        RBKeystoreInit.INSTANCE.setBuildTypeDebug(BuildConfig.DEBUG);

        Interceptors.addRxErrorHandler();
        // The Branch key is looked up through RBUrlProvider rather than written here.
        Branch.getAutoInstance(this, RBUrlProvider.INSTANCE.getReleaseUrl("branch_key"));
        // Built before the auth module initialises its own Dagger component; if that step throws,
        // the exception goes to Crashlytics and startup continues.
        App.appComponent = DaggerAppComponent.builder().androidModule(new AndroidModule(this)).build();
        try {
            AuthModuleHelper.Companion.getAuthCommunicatorInstance().initAuthDaggerComponent();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // On an emulator the process exits here, so none of the setup below runs.
        if (Utils.isEmulator()) {
            System.exit(0);
            return;
        }

        if (Utils.isPieOrAbove()) {
            String processName = Utils.getProcessName(this);
            // From Android P, processes may not share one WebView data directory, so each process
            // other than the main one, whose name equals the package name, gets its own suffix.
            if (processName != null && !processName.isEmpty() && !getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // installDefaultEventBus fixes the bus that EventBus.getDefault() returns, so it has to
        // run before any code asks for the default bus; the generated index supplies the
        // subscriber methods.
        EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Runs on its own single background thread, off the main thread.
        executor.execute(new a_2(21));

        // Set on every process start; isNewLaunch reads it back.
        setNewLaunch(true);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The language comes from the default shared preferences, not the common ones, and falls
        // back to "en" when unset.
        String lang = sharedPref.getString("pref_language", "en");

        Utils.setLanguage(this, lang);


        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Starts on a new thread that does not share the executor above.
        new Thread(new a_2(22)).start();

        // Init the network module
        NetworkManagerImpl.Companion.getInstance().initNetworkModule(this);

        // Set default config here
        NetworkManagerImpl.Companion.getInstance().setDefaultConfig(RBUrlProvider.INSTANCE.getUrl("networkDefaultConfig"));

        // Set the default interceptor.
        NetworkManagerImpl.Companion.getInstance().setDefaultInterceptor(new NetworkCheckInterceptor(this));

        //add network module logging
        LogUtils.INSTANCE.addLogConfigs();

        // Give the cache dir to networkmodule
        CacheInstanceProvider.provideDiscBaseCachecInstance(getContext().getCacheDir(), 5 * 1024 * 1024);

        //Setup Anayltics module
        {
            // The engine is initialised first, and the config built next is applied before the
            // default properties are pushed.
            AnalyticsEngine.Companion.getInstance().init(this);
            AnalyticsConfig config = new AnalyticsConfig();
            config.setDebug(BuildConfig.DEBUG);
            Interceptors.setAnalyticsDebugMode(config);
            // Logging is on in every build type, while the debug flag follows BuildConfig.DEBUG
            // and is then passed to Interceptors.
            config.setLogEnable(true);
            AnalyticsEngine.Companion.getInstance().setAnalyticsConfig(config);
            // Captures the country, language and GTM property id as they stand at startup;
            // addAnalyticalDefaultProperties is public, so it can be called again later.
            addAnalyticalDefaultProperties();
            AnalyticServant.INSTANCE.initClmSdk();
        }
        // Registers this Application so that onSelfHandledAvailable receives self-handled in-app
        // campaigns.
        MoEInAppHelper.getInstance().setSelfHandledListener(this);
        //push properties of analytical module
        AnalyticsEngine.Companion.getInstance().pushProperty(EventSource.GA, "device_id", Utils.getAndroidId());

        GarveVoHelper.INSTANCE.initGarveVo(this, GarveVoCoreHelperImpl.Companion.getInstance(), false);

        NetworkModuleCoreHelper.INSTANCE.initMainModuleTech(new MainModuleCommunicatorImpl());

        // The shared listener receives callbacks for every activity in this process.
        registerActivityLifecycleCallbacks(ActivityLifecycleListener.INSTANCE);
        // The device events MRI records (battery, network, storage, screen lock) come as system broadcasts, which
        // reach only receivers registered at run time.
        android.content.IntentFilter deviceEvents = new android.content.IntentFilter(Intent.ACTION_BATTERY_LOW);
        // Adds four more actions to the battery-low filter, so one receiver handles all five
        // broadcasts.
        for (String action : new String[]{ConnectivityManager.CONNECTIVITY_ACTION, Intent.ACTION_DEVICE_STORAGE_LOW, Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF}) deviceEvents.addAction(action);
        com.lorralin.core.utils.CommonExtensionKt.registerBroadCastReceiver(this, new in.redbus.android.mri.DeviceInfoBroadCastReceiver(), deviceEvents, null);

        // Observing ProcessLifecycleOwner makes onEnterForeground and onEnterBackground fire for
        // the app as a whole rather than for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(App.this);
    }

    public static void addAnalyticalDefaultProperties() {
        //Setup Default Analytical Properties
        HashMap<String, Object> map = new HashMap<>();
        // Values are read fresh from AppUtils and MemCache on each call and then set as the GA
        // default data points.
        map.put("selected_country", AppUtils.INSTANCE.getAppCountry());
        map.put("UA_Domestic_Property_ID", MemCache.getCommonConfig().getGtmPropertyID());
        map.put("language", AppUtils.INSTANCE.getAppLanguage());
        AnalyticsEngine.Companion.getInstance().setDefaultDataPoints(EventSource.GA, map);
    }

    public static void clearRetrofitCache() {
        try {
            // Deletes only plain files directly inside rb-http-cache; subdirectories are left as
            // they are.
            if ((instance != null && instance.getCacheDir() != null)) {
                File root = new File(instance.getCacheDir(), "rb-http-cache");
                // If the cache folder does not exist, listFiles returns null, and the resulting
                // exception is caught and logged below instead of reaching the caller.
                for (File file : root.listFiles()) {
                    if (file.isFile()) {
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
            L.d("Config", "Exception in clearing cache");
        }
    }

    public static boolean getIsSignUpBannerToBeShown() {
        // Defaults to false when the key is missing.
        return SharedPreferenceManager.getCommonSharedPrefs().getBoolean("IS_SIGNUP_SCREEN_TO_BE_SHOWN", false);
    }

    public static void setIsSignUpBannerToBeShown(boolean status) {
        ActivityDetailsUtils.saveBooleanPref("IS_SIGNUP_SCREEN_TO_BE_SHOWN", status);
    }

    public static boolean isAppOnBoardingDone() {
        return SharedPreferenceManager.getCommonSharedPrefs().getBoolean("onBoarding", false);
    }

    public static void setAppOnBoarding(boolean onBoarding) {
        Editor editor = SharedPreferenceManager.getCommonSharedPrefs().edit();
        editor.putBoolean("onBoarding", onBoarding).commit();
    }

    public static FirebaseRemoteConfig getFirebaseConfig() {
        return firebaseRemoteConfig;
    }

    public static String getAlternateHotelURL() {
        return MemCache.getCountryServerConfiguration().getURLConfig().getAlternateHotelUrl();
    }

    @Override
    public void onTerminate() {
        L.d("::onTerminate:");
        super.onTerminate();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Logs the failing thread, saves the booking data store and then ends the process.
        L.d("::uncaughtException: Thread id " + t.getId() + " name: " + t.getName());
        L.print(new Exception(e));

        // Saving before System.exit lets the booking state outlast the crash.
        BookingDataStore.saveBookingDataStoreDuringCrash();
        System.exit(0);
    }

    /**
     * used for restarting App
     */
    public static void relaunch() {
        L.d("relaunch");
        // Starts the splash screen as the only activity in a fresh task.
        Intent i = new Intent(App.getContext(), SplashScreen.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        App.getInstance().startActivity(i);
        // The process is killed right after the launch request, so the splash screen starts in a
        // new process whose static fields are set up again.
        Process.killProcess(Process.myPid());
    }

    public static final String FORCED_LOG_OUT_ERROR_MSG = "FORCED_LOG_OUT_ERROR_MSG";

    public static final String IS_FORCED_LOG_OUT = "IS_FORCED_LOGOUT";


    /**
     * -1 means that no trip card position is stored.
     */
    public int myTripCardPosition = -1;
    /**
     * Non-null while a stored trip card waits for verifyResultUUID, which clears it.
     */
    public String verifiedUuid;
    public String rescheduledUuid;
    public String rescheduledTin;


    public String getLatestRescheduledTinFromUUID(String uuid) {
        // Returns the stored tin only when the uuid equals the rescheduled uuid; a null uuid or a
        // mismatch gives null.
        if (uuid != null && uuid.equals(rescheduledUuid)) {
            return rescheduledTin;
        }
        return null;
    }

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    /**
     * Cache of one Tracker per TrackerName, filled on demand by getTracker.
     */
    public final HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    synchronized public Tracker getTracker(TrackerName trackerId) {
        // The method is synchronized, so concurrent callers asking for the same key get one
        // Tracker created once.
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;

            if (trackerId == TrackerName.APP_TRACKER)
                t = analytics.newTracker(MemCache.getCommonConfig().getGtmPropertyID());
            else if (trackerId == TrackerName.GLOBAL_TRACKER)
                t = analytics.newTracker(MemCache.getCommonConfig().getGtmPropertyID());
            else
                t = analytics.newTracker(MemCache.getCommonConfig().getGtmPropertyID());
            // Stored so that later calls return the same Tracker.
            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }

    /**
     * Pairs a card position with the uuid that verifyResultUUID must later confirm.
     */
    public void storeMyTripCardInfo(int myTripCardPosition, String verifiedUuid) {
        this.myTripCardPosition = myTripCardPosition;
        this.verifiedUuid = verifiedUuid;
    }

    public void verifyResultUUID(String uuid) {
        if (uuid == null) {
            return;
        }
        // Example: with position 3 stored for uuid "a", verifyResultUUID("a") keeps 3 and
        // verifyResultUUID("b") resets it to -1; in both cases verifiedUuid becomes null, while a
        // null uuid changes nothing.
        if (!uuid.equals(verifiedUuid)) {
            myTripCardPosition = -1;
        }
        verifiedUuid = null;
    }

    public int getVerifiedUUIDPosition() {
        // While a uuid waits for verification the position reads as -1; after verifyResultUUID it
        // returns the kept position or -1.
        if (verifiedUuid != null) {
            return -1;
        }
        return myTripCardPosition;
    }

    public void setCurrentReschedulingTicketInfo(String rescheduledTin, String rescheduledUuid) {
        this.rescheduledTin = rescheduledTin;
        this.rescheduledUuid = rescheduledUuid;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Saves the booking data store when the system reports low memory, the same step the crash
        // handler takes.
        BookingDataStore.saveBookingDataStoreDuringCrash();
    }


    /**
     * Fires when the app's first activity starts, both on launch and on return from the
     * background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        // The MRI generation decision is made before the foreground event is sent.
        Utility.decideMRIGeneration();
        /* start session for mr */
        MRIEvents.INSTANCE.sendAppForegroundEvent();
        AnalyticsEngine.Companion.getInstance().initialiseMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");
    }

    /**
     * ProcessLifecycleOwner delivers ON_STOP shortly after the last activity stops, not on each
     * screen change.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        /* MRI end session */
        MRIEvents.INSTANCE.sendAppBackgroundEvent();
        // The time the app went to the background is recorded after the background event has been
        // sent.
        MriHelper.INSTANCE.setAppBackgroundTime();
    }

    @Override
    public void onSelfHandledAvailable(@Nullable SelfHandledCampaignData selfHandledCampaignData) {
        // Replaces any earlier campaign, and a null argument clears it.
        selfData = selfHandledCampaignData;
    }
}
