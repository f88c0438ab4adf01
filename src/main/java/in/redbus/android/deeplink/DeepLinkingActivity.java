/*
 * Takes an incoming app link, resolves it through a Branch session, and sends the user to a web
 * view, DeeplinkDispatchActivity, another in-app screen or the home screen. onCreate starts the
 * Branch session only when the app country is known; otherwise it downloads app settings, and
 * onAppSettingsDownloaded starts the session once they arrive. branchInitListener chooses between
 * a web view (intermediateUrl), the dispatch screen (shortUrl) or handleDeepLink. handleDeepLink
 * checks the link's country against the app's, makes sure a city list is cached, and then hands
 * the URI to IntentHelper. The handled and webLaunched flags, set on launch and read in onStart
 * and onResume, decide whether the activity later finishes or goes home.
 */
package in.redbus.android.deeplink;

import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.AnalyticServant;
import in.redbus.android.App;
import in.redbus.android.appConfig.AppSettingsDownloader;
import in.redbus.android.appConfig.CityListNetwork;
import in.redbus.android.busBooking.cityBpDpSearch.CitySelectionNetworkService;
import in.redbus.android.busBooking.home.BusHomeApiManager;
import in.redbus.android.busBooking.home.BusHomeFragmentPresenter;
import in.redbus.android.common.screens.web.WebViewV2Activity;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.pokus.PokusRepository;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.SharedPreferenceManager;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.Locale;

import org.json.JSONObject;

public class DeepLinkingActivity extends RedbusActionBarActivity implements IntentHelper.IntentCallback, AppSettingsDownloader.Callback {

    public static final int NO_CODE = 0;

    /**
     * Set true once a screen other than HomeV2Activity has been started from here; together with
     * isTaskRoot it makes onStart and onResume go home instead of just finishing.
     */
    public boolean webLaunched = false;
    /**
     * True during the first launch, so onStart and onResume leave the activity alone; it turns
     * false after another screen is launched, so the next return to this activity closes it.
     */
    public boolean handled = false;
    /**
     * Filled by handleDeepLink from Branch's fullUrl or, failing that, the intent's data;
     * registerLaunchCallback does nothing while it is null.
     */
    public Uri deepLinkUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(in.redbus.android.R.layout.activity_deep_link);
        // Must be set before the first onStart and onResume, otherwise they would finish the
        // activity straight away.
        handled = true;
        // The app country counts as known only when it is neither "UNKNOWN" nor the localized na
        // string; Branch init waits for a known country.
        if (!AppUtils.INSTANCE.getAppCountryISO().equalsIgnoreCase("UNKNOWN")
                && !AppUtils.INSTANCE.getAppCountryISO().equalsIgnoreCase(App.getContext().getString(in.redbus.android.R.string.na))) {
            initBranchSession();
        } else {
            // When the download succeeds, onAppSettingsDownloaded starts the Branch session, so
            // the link is handled later rather than here.
            new AppSettingsDownloader().downloadConfiguration(this,"");
            Uri data;
            // Chooses the same URI that handleDeepLink would pick, so that it can be attached to
            // the crash report for the unknown-country case.
            if (!getFullUrl().isEmpty()) {
                data = Uri.parse(getFullUrl());
            } else {
                data = getIntent().getData();
            }
            FirebaseCrashlytics.getInstance().setCustomKey("deeplink_url",data != null? data.toString() : "");
            FirebaseCrashlytics.getInstance().recordException(new Exception("Deeplink failed due to unknown country selection"));
        }
    }

    public final void initBranchSession() {
        // Branch reports its result to branchInitListener; the intent's data URI is passed on so
        // Branch can resolve it, and null is passed when there is no intent.
        Branch.sessionBuilder(this).withCallback(branchInitListener).withData(getIntent() != null ? getIntent().getData() : null).init();
        // The analytics SDK, cohort data and A/B experiments start alongside the Branch session;
        // nothing in this class waits for their results.
        AnalyticServant.INSTANCE.initClmSdk();
        //get garvevo cohort info
        BusHomeFragmentPresenter busHomeFragmentPresenter=new BusHomeFragmentPresenter(new BusHomeApiManager());
        busHomeFragmentPresenter.getGarvevoCohortData();

        //get current a/b experiment map value
        PokusRepository pokusRepository = new PokusRepository();
        pokusRepository.getAbExperiments();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that handleDeepLink and registerLaunchCallback read the
        // new link and not the one the activity was created with.
        setIntent(intent);
        // A true branch_force_new_session extra asks for a fresh session; reInit runs
        // branchInitListener again with the new link's parameters.
        if (intent != null
                && intent.hasExtra("branch_force_new_session")
                && intent.getBooleanExtra("branch_force_new_session", false)) {
            Branch.sessionBuilder(this)
                    .withCallback(branchInitListener).reInit();
        }
        handleDeepLink();
    }

    /**
     * Picks the link URI, sends the user home when the link's country differs from the app's,
     * makes sure MemCache holds a city list, and then registers the URI for launch.
     */
    public final void handleDeepLink() {
        if (!getFullUrl().isEmpty()) {
            deepLinkUri = Uri.parse(getFullUrl());
        } else {
            deepLinkUri = getIntent().getData();
        }

        try {
            // Only a host that contains a dot has a top-level domain to read; a URI with no host
            // throws here and ends up in the catch below, and hosts containing "trv11" skip the
            // country check.
            if (deepLinkUri != null && deepLinkUri.getHost().contains(".")) {
                String host = deepLinkUri.getHost();
                if (!host.contains("trv11")) {

                    // the top-level domain of the link decides the country
                    String countryCode = host.substring(host.lastIndexOf(".") + 1, host.length());
                    // On the first detection, or while the country is unknown, local settings for
                    // the link's country are loaded and the flag is set, so later links do not
                    // switch the country again.
                    if (AppUtils.INSTANCE.getAppCountryISO().equalsIgnoreCase("UNKNOWN") || AppUtils.INSTANCE.getAppCountryISO().equalsIgnoreCase(App.getContext().getString(in.redbus.android.R.string.na)) || !SharedPreferenceManager.isFirstTimeCountryDetectionDone()) {
                        new AppSettingsDownloader().loadFromLocal(new Locale("", countryCode).getISO3Country());
                        SharedPreferenceManager.setIsFirstTimeCountryDetectionDone(true);
                    }
                    // A mismatch between the app country and the link country sends the user home
                    // with a prompt, except for paths that contain "review" in any case, which go
                    // ahead.
                    if (!AppUtils.INSTANCE.getAppCountryISO().equalsIgnoreCase(new Locale("", countryCode).getISO3Country()) && (deepLinkUri.getPath() == null || !deepLinkUri.getPath().toLowerCase().contains("review"))) {

                        navigateToHome("Please change your country");
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading the host or comparing countries sends the user home with
            // no message.
            navigateToHome("");
        }

        final Context applicationContext = getApplicationContext();
        // registerLaunchCallback needs cached cities: when MemCache has none, they are downloaded
        // first and only success continues, while every error or no-network callback shows a toast
        // and goes home.
        if (MemCache.getCityList() == null || MemCache.getCityList().isEmpty()) {
            CityListNetwork cityListNetwork = new CityListNetwork(new CitySelectionNetworkService.CityListCallback() {
                @Override
                public void onCityListDownloaded() {
                    registerLaunchCallback();
                }

                @Override
                public void onCityDownloadError(int ERROR_CODE) {
                    showOopsError(DeepLinkingActivity.this, applicationContext);
                }

                @Override
                public void onCityDownloadErrorObject(int ERROR_CODE, Object errorObject) {
                    showOopsError(DeepLinkingActivity.this, applicationContext);
                }

                @Override
                public void onNoNetwork(int NO_NETWORK) {
                    showOopsError(DeepLinkingActivity.this, applicationContext);
                }
            });
            cityListNetwork.getCityListDate();
        } else {
            registerLaunchCallback();
        }
    }

    /**
     * Static, with the activity passed explicitly; an exception from the toast or the navigation
     * is swallowed so that a download callback cannot crash.
     */
    public static void showOopsError(DeepLinkingActivity deepLinkingActivity, Context applicationContext) {
        try {
            Toast.makeText(applicationContext, applicationContext.getString(in.redbus.android.R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
            deepLinkingActivity.navigateToHome("");
        } catch (Exception unused) {
        }
    }

    /**
     * Passes this activity as the IntentHelper.IntentCallback, whose dispatchIntent starts the
     * resolved screen; with no intent or no URI it only logs and the activity stays as it is.
     */
    public final void registerLaunchCallback() {
        if (getIntent() != null && deepLinkUri != null) {
            L.d("***********************" + deepLinkUri);
            IntentHelper.registerLaunchIntentCallback(this, deepLinkUri);
        } else {
            L.d("no deep link :( ");
        }
    }

    /**
     * Reads "fullUrl" from Branch's latest referring params; a missing key or any other failure
     * gives "" instead of an exception.
     */
    public final String getFullUrl() {
        String fullUrl = "";
        try {
            fullUrl = Branch.getInstance().getLatestReferringParams().getString("fullUrl");
        } catch (Exception e) {
            return fullUrl;
        }
        return fullUrl;
    }

    private boolean isUserSignedIn() {
        return AuthUtils.isUserSignedIn();
    }

    public final String getReferringQuery() {
        try {
            return Branch.getInstance().getLatestReferringParams().getString("~referring_link").split("\\?")[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  "";
    }

    /**
     * The home screen opens in a new task; an empty message means no toast, and message must not
     * be null because equals is called on it.
     */
    public final void navigateToHome(String message) {
        Intent intent = new Intent(DeepLinkingActivity.this, Navigator.getHomeScreenClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        if (!message.equals("")) {
            Toast.makeText(DeepLinkingActivity.this, message, Toast.LENGTH_LONG).show();
        }
        finish();

    }

    /**
     * Branch's session result decides where the link goes; every path either starts another screen
     * or falls back to handleDeepLink.
     */
    public final Branch.BranchReferralInitListener branchInitListener = new Branch.BranchReferralInitListener() {
        @Override
        public void onInitFinished(@Nullable JSONObject referringParams, @Nullable BranchError error) {
            try {
                // A non-empty intermediateUrl with no Branch error selects the web-view flow.
                if (error == null && referringParams != null && referringParams.has("intermediateUrl") && !referringParams.getString("intermediateUrl").isEmpty()) {
                    String finalUrl;
                    Boolean isShortUrl;

                    // shortUrl wins over fullUrl when it is non-empty, and isShortUrl tells the
                    // web view which one it received; a missing shortUrl key throws and lands in
                    // the catch.
                    if (!referringParams.getString("shortUrl").isEmpty()) {
                        finalUrl = referringParams.getString("shortUrl");
                        isShortUrl = true;
                    } else {
                        finalUrl = referringParams.getString("fullUrl");
                        isShortUrl = false;
                    }

                    // The same as "not signed in, or AllowLoggedInUsers true"; AllowLoggedInUsers
                    // is read only for signed-in users, so only they can hit a missing-key
                    // exception here.
                    if ((isUserSignedIn() && referringParams.getBoolean("AllowLoggedInUsers")) || !isUserSignedIn()) {
                        launchWebView(DeepLinkingActivity.this, referringParams.getString("intermediateUrl"), finalUrl, isShortUrl);
                    } else {
                        handleDeepLink();
                    }
                } else if (error == null && referringParams != null && referringParams.has("shortUrl") && !referringParams.getString("shortUrl").isEmpty()) {
                    openDeeplinkDispatchActivity(referringParams.getString("shortUrl"));
                } else {
                    // Any other outcome, Branch errors included, is reported when an error exists
                    // and then handled locally.
                    reportBranchError(DeepLinkingActivity.this, error);
                    handleDeepLink();
                }
            } catch (Exception e) {
                reportBranchError(DeepLinkingActivity.this, error);
                handleDeepLink();
            }
        }
    };

    /**
     * Does nothing for a null error; the custom keys are set before recordException so the report
     * carries the country, message and code.
     */
    public static void reportBranchError(DeepLinkingActivity deepLinkingActivity, BranchError error) {
        if (error != null) {
            FirebaseCrashlytics.getInstance().setCustomKey("country",AppUtils.INSTANCE.getAppCountryISO());
            FirebaseCrashlytics.getInstance().setCustomKey("errorMessage",error.getMessage());
            FirebaseCrashlytics.getInstance().setCustomKey("errorCode",error.getErrorCode());
            FirebaseCrashlytics.getInstance().recordException(new Exception("Deeplink failed due branch init issue on deeplink screen"));
        }
    }

    /**
     * The short URL travels as the "shortUrl" extra, and this activity finishes right after the
     * start.
     */
    private void openDeeplinkDispatchActivity(String shortUrl) {
        Intent intent = new Intent(this, DeeplinkDispatchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shortUrl", shortUrl);
        startActivity(intent);
        finish();
    }

    public static void launchWebView(DeepLinkingActivity deepLinkingActivity, String finalIntermediateUrl, String finalUrl, Boolean isShortUrl) {
        Intent webIntent = new Intent(deepLinkingActivity, WebViewV2Activity.class);
        if (!deepLinkingActivity.getReferringQuery().isEmpty()) {
            String finalUrlWithDeeplinkQueries = finalIntermediateUrl + "?" + deepLinkingActivity.getReferringQuery()+"&lang="+AppUtils.INSTANCE.getAppLanguage().split("-")[0];
            webIntent.putExtra("contentUrl", finalUrlWithDeeplinkQueries);
        } else {
            webIntent.putExtra("contentUrl", finalIntermediateUrl);
        }
        webIntent.putExtra("branchredBusUrl", finalUrl);
        webIntent.putExtra("isShortUrl", isShortUrl);
        // The userMobNo extra is added only when Branch's params hold a non-empty "mobNo".
        String mobileNo = "";
        try {
            mobileNo = Branch.getInstance().getLatestReferringParams().getString("mobNo");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(!mobileNo.isEmpty())
        {
            String userMobileNo = "";
            try {
                userMobileNo = Branch.getInstance().getLatestReferringParams().getString("mobNo");
            } catch (Exception e) {
                e.printStackTrace();
            }
            webIntent.putExtra("userMobNo", userMobileNo);
        }

        webIntent.putExtra("showAppBar", false);
        deepLinkingActivity.startActivity(webIntent);
        // The class that resolves for the intent decides the cleanup: for HomeV2Activity this
        // activity finishes now, otherwise the flags make onStart or onResume close it on return.
        ComponentName componentName = webIntent.resolveActivity(deepLinkingActivity.getPackageManager());
        String className = componentName.getClassName();
        if(className.equals("in.redbus.android.homeV2.HomeV2Activity")) {
            deepLinkingActivity.finish();
        } else {
            deepLinkingActivity.webLaunched = true;
            deepLinkingActivity.handled = false;
        }
    }

    /**
     * After another screen was launched, returning here finishes the activity; when it is the task
     * root and a web view was opened, it goes home instead, because finishing alone would close
     * the task.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!handled) {
            if (webLaunched && isTaskRoot()) {
                navigateToHome("");
            } else {
                finish();
            }
        }
    }

    /**
     * Runs the same check as onStart, so a return that only resumes the activity is handled as
     * well.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!handled) {
            if (webLaunched && isTaskRoot()) {
                navigateToHome("");
            } else {
                finish();
            }
        }
    }

    @Override
    public void dispatchIntent(Intent intent) {
        startActivity(intent);
        ComponentName componentName = intent.resolveActivity(this.getPackageManager());
        String className = componentName.getClassName();
        if(className.equals("in.redbus.android.homeV2.HomeV2Activity")) {
            this.finish();
        } else {
            webLaunched = true;
            handled = false;
        }
    }

    @Override
    public void onNoInternet() {

    }


    @Override
    public void onAppSettingsDownloaded() {
        SharedPreferenceManager.setIsFirstTimeCountryDetectionDone(true);
        initBranchSession();

    }

    @Override
    public void onAppSettingsError(int ERROR_CODE, ErrorObject errormessage) {

    }
}
