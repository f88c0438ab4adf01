/*
 * Runs the app's launch screen and decides which screen opens next. onCreate picks a splash
 * visual: a campaign Lottie or image, a promo-code banner, or the default image with a row of
 * vertical names. It also starts one-time launch work and a SplashScreenTask thread. A
 * CountryConfigDownloaded event on EventBus, or the language-selection result, leads to
 * decideLaunchingScreen. That method routes to the terms update, a store-listing target, an
 * upcoming-trip screen, home, onboarding or a Branch link. A pending force update stops navigation
 * and hands control to the in-app update callbacks. storeListingName is filled by the
 * install-referrer callback, and decideLaunchingScreen reads it later.
 */
package in.redbus.android.root;

import android.animation.Animator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.airbnb.lottie.LottieAnimationView;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belvalix.rubi.ions.RubiconGlobalConfigs;
import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.analytics.EventSource;
import com.lorralin.core.entities.common.config.ListOfCountry;
import com.lorralin.core.entities.common.config.SupportedLanguage;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.CountryServerConfiguration;
import com.lorralin.core.utils.data.CountryServerConfigurationLocal;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.feature.velrenia.VelreNiaActivity;
import com.lorralin.streaks.base.StreaksVault;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.SupportedVertical;
import in.redbus.android.TermsUpdateScreen;
import in.redbus.android.appConfig.AppSettingsDownloader;
import in.redbus.android.appConfig.FireBaseAppSettingDownloader;
import in.redbus.android.base.BaseActivityK;
import in.redbus.android.busBooking.velrenia.ui.VelreNiaV3Activity;
import in.redbus.android.busBooking.home.BusHomeFragmentPresenter;
import in.redbus.android.busBooking.resume.BusResumeSessionController;
import in.redbus.android.busBooking.searchv3.persuasion.PersuasionPresenter;
import in.redbus.android.common.screens.web.WebViewV2Activity;
import in.redbus.android.communicator.RtcCommunicator;
import in.redbus.android.communicator.appCommunicator.AppCommunicatorHelperImpl;
import in.redbus.android.communicator.appCommunicator.CommunicatorUtils;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.Events;
import in.redbus.android.data.objects.personalisation.PersonalizedBusPreference;
import in.redbus.android.data.repository.location.LocationDataStore;
import in.redbus.android.deeplink.DeepLinkHelper;
import in.redbus.android.di.providers.RepositoryProvider;
import in.redbus.android.events.BusEvents;
import in.redbus.android.inappupdate.InAppForceUpdateListener;
import in.redbus.android.inappupdate.InAppUpdateHelper;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.pokus.PokusRepository;
import in.redbus.android.rbfirebase.FireBaseAuthTokenRegister;
import in.redbus.android.referral.installreferrer.RedbusAppInstallationDetails;
import in.redbus.android.temporary.notifyme.worker.FetchUserProfileDetailsWorker;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.LocationUtils;
import in.redbus.android.util.PicassoUtils;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.SvgLoader;
import in.redbus.android.util.UserUpdatesNetworkManager;
import in.redbus.android.util.Utility;
import in.redbus.android.util.Utils;
import in.redbus.android.util.splitInstallManager.OnDemandModuleDownload;

import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class SplashScreen extends BaseActivityK implements InAppForceUpdateListener, RedbusAppInstallationDetails.StoreListingNameCallback {
    /**
     * Index 0 serves two roles: it is passed to the first SplashScreenTask, and it marks the one
     * vertical tab drawn without a leading dot.
     */
    public static final int defaultIndex =  0;
    public LinearLayout verticalContainer;
    public LottieAnimationView campaignLottieView;
    public SVGImageView campaignSvgView;
    /**
     * Set to true when a force update is required, and cleared again in onPause and onStop.
     */
    public boolean forceUpdatePending = false;
    public AppUpdateManager appUpdateManager;
    public InAppUpdateHelper inAppUpdateHelper;
    public boolean resumeRefreshPending = false;
    /**
     * Starts empty and is filled only by the storeListingName callback; decideLaunchingScreen
     * treats a non-empty value as a pending store-listing redirect.
     */
    public String storeListingName = "";
    public BusHomeFragmentPresenter busHomePresenter;
    public SplashScreenViewModel splashScreenViewModel;
    /**
     * Filled by the inject call later in onCreate, so it is null before that point.
     */
    @Inject
    BusResumeSessionController busResumeSessionController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.decideMRIGeneration();
        setContentView(R.layout.activity_splash_screen);
        verticalContainer = findViewById(R.id.verticalContainer);
        campaignLottieView = findViewById(R.id.campaignImageLottie);
        campaignSvgView = findViewById(R.id.campaignImageSvg);
        splashScreenViewModel = SplashScreenDependencyProvider.INSTANCE.getSplashScreenViewModel();
        // A campaign is used only if it exists, has a non-empty image URL and its time window has
        // not expired; otherwise the promo-code or default branch is taken.
        SplashScreenCampaignResponse.SplashScreenCampaign splashScreenCampaign = splashScreenViewModel.getSplashScreenCampaign();
        if ((splashScreenCampaign != null) && (splashScreenCampaign.getImageUrl() != null) && !splashScreenCampaign.getImageUrl().equals("") && !splashScreenViewModel.isCurrentCampaignTimeExpired()) {
            // The type string must be exactly "lottie" to use the animation view; any other type
            // is loaded as an SVG or bitmap image.
            if (splashScreenCampaign.getType().equals("lottie")) {
                campaignLottieView.setVisibility(View.VISIBLE);
                campaignLottieView.setFailureListener(new SplashAnimationListener(this, splashScreenCampaign));
                // The second argument is the cache key Lottie stores the downloaded composition
                // under.
                campaignLottieView.setAnimationFromUrl(splashScreenCampaign.getImageUrl(), "ONE");
                campaignLottieView.playAnimation();
                campaignLottieView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(@NonNull Animator animator) {
                        // The default splash image is hidden only once the animation really
                        // starts, so a failed download leaves it in place.
                        findViewById(R.id.image_splash).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(@NonNull Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(@NonNull Animator animator) {
                        // A cancelled animation restores the default image so the screen is not
                        // left blank.
                        findViewById(R.id.image_splash).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(@NonNull Animator animator) {

                    }
                });
            }else {
                // A URL containing ".svg" is parsed as vector data; any other URL is loaded as a
                // bitmap through Picasso into the same view.
                if(splashScreenCampaign.getImageUrl().contains(".svg")) {
                    SvgLoader.Companion.parseSvgUrl(splashScreenCampaign.getImageUrl(), new SvgLoader.Companion.SvgCallback() {
                        @Override
                        public void success(@NotNull SVG svg) {
                            findViewById(R.id.image_splash).setVisibility(View.GONE);
                            campaignSvgView.setSVG(svg);
                        }

                        @Override
                        public void failure() {
                            // On SVG failure this falls back to the same look as the no-campaign
                            // case: the default image plus the vertical names.
                            findViewById(R.id.image_splash).setVisibility(View.VISIBLE);
                            addVerticalTabs();
                        }
                    });
                }else {
                    PicassoUtils.loadUrl(campaignSvgView, splashScreenCampaign.getImageUrl());
                    findViewById(R.id.image_splash).setVisibility(View.GONE);
                }
            }
            // This runs for both the lottie and the image paths, so the SVG view is visible
            // whenever a campaign is shown.
            campaignSvgView.setVisibility(View.VISIBLE);
        } else if(MemCache.getFeatureConfig().getPromoCode()!=null && !MemCache.getFeatureConfig().getPromoCode().isEmpty()) {
            // The promo banner applies only when no valid campaign exists and the feature config
            // holds a non-empty promo code.
            findViewById(R.id.constrainLayout_splash).setBackgroundColor(ContextCompat.getColor(this,R.color.primaryColor));
            findViewById(R.id.textPromoInfo).setVisibility(View.VISIBLE);
            // The label is the perc_code string, a space, then the code; for example, a code
            // SAVE10 is shown after the label text.
            String text = getString(R.string.perc_code)+" "+MemCache.getFeatureConfig().getPromoCode();
            TextView textView = findViewById(R.id.textPercCode);
            textView.setText(text);
            findViewById(R.id.image_splash).setVisibility(View.GONE);
        } else {
            findViewById(R.id.image_splash).setVisibility(View.VISIBLE);
            addVerticalTabs();
        }
        App.getAppComponent().inject(this);
        // Needed to receive CountryConfigDownloaded on the main thread. It is unregistered in
        // onStop or onDestroy, and registered again in onStart.
        EventBus.getDefault().register(this);
        appUpdateManager = AppUpdateManagerFactory.create(SplashScreen.this);
        App.setBottomFeedbackSheetShown(false);

        // The launch-time work below runs once until the App flag is set again, because the flag
        // is cleared right after the work starts.
        if (App.isNewLaunch()) {
            PokusRepository pokusRepository = new PokusRepository();
            pokusRepository.getAbExperiments();
            AppSettingsDownloader.initDownloadSettings();
            new FireBaseAppSettingDownloader().fetchFirebaseConfig();
            new UserUpdatesNetworkManager().updateUserHash();
            App.setNewLaunch(false);
            AnalyticsEngine.Companion.getInstance().pushProperty(EventSource.GA, "device_id", Utils.getAndroidId());
            FireBaseAuthTokenRegister.INSTANCE.registerOrFetchAndRegisterAuthToken();
            BookingDataStore.getInstance().setIsFromBTTAppDeeplinkFlow(false);
            BookingDataStore.getInstance().clearSearchCombination();
            AnalyticsEngine.Companion.getInstance().setAppStatus(Utils.isFirstInstall(this));
        }
        // These two flags are set on every splash creation, not only on a new launch.
        BookingDataStore.getInstance().setShouldHitPreferenceAPI(true);
        BookingDataStore.getInstance().setShouldHitCommonPreferenceAPI(true);

        busHomePresenter = new BusHomeFragmentPresenter(RepositoryProvider.INSTANCE.provideBusHomeRepository(App.getAppComponent().provideBusRetrofit()));
        // The preference order is requested only when country configuration is loaded and the
        // VelreNia first screen is enabled.
        if(CountryServerConfigurationLocal.getCountryConfiguration()!=null && CountryServerConfigurationLocal.getCountryConfiguration().getFeatureConfig().isVelreNiaFirstScreenEnabled())
            busHomePresenter.getPreferenceOrder(true);
        // Per isNewUserConfirmed, the check runs for signed-in users whose status is unknown
        // (null) or already known to be new.
        if (AuthUtils.isUserSignedIn() && (isNewUserConfirmed() == null || (isNewUserConfirmed() != null && isNewUserConfirmed())))
            busHomePresenter.checkIfNewUser();
        if (SharedPreferenceManager.isFirstTimeCountryDetectionDone())
            busHomePresenter.getGarvevoCohortData();
        SharedPreferenceManager.setPayAtBusShown(false);
        SharedPreferenceManager.setBPShown(false);
        StreaksVault.Companion.getInstance(this);
        try {
            // finish() only schedules the close, so the rest of onCreate still runs after the chat
            // screen is started.
            if ((getIntent().getExtras() != null) && isRpoolChatIntent()) {
                // The chat screen is looked up by name at run time; if that class is absent, the
                // ClassNotFoundException is caught and the splash carries on.
                Intent intent = new Intent(SplashScreen.this, Class.forName("in.redbus.greenride.chat.RpoolChatActivity"));
                intent.putExtra("groupID", getIntent().getExtras().getString("groupID"));
                startActivity(intent);
                finish();
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // When the launcher brings an existing task to the front, this extra splash instance
        // closes at once, and none of the later steps run.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // A search action is passed straight to the deep-link communicator to build the launch
        // intent.
        if ("com.google.android.gms.actions.SEARCH_ACTION".equals(getIntent().getAction())) {
            startActivity(DeepLinkHelper.Companion.getDeeplinkCommunicatorInstance().getLaunchIntent(this, getIntent()));
            finish();
        }
        // The first SplashScreenTask runs on a separate thread with index 0; onPostResume later
        // posts a second one with index 1.
        new Thread(new SplashScreenTask(SplashScreen.this, defaultIndex)).start();
        if (MemCache.getFeatureConfig() != null && MemCache.getFeatureConfig().isShowCountryNameOnLaunch()) {
            // The country name is shown only when it is known and is not the literal "UNKNOWN"; in
            // every other case the view is hidden.
            if ((null != AppUtils.INSTANCE.getAppCountry()) && (!AppUtils.INSTANCE.getAppCountry().equals("UNKNOWN"))) {
                TextView textView = findViewById(R.id.text_country_name);
                textView.setText(AppUtils.INSTANCE.getAppCountry());
                findViewById(R.id.text_country_name).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.text_country_name).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.text_country_name).setVisibility(View.GONE);
        }
        if (AuthUtils.isUserSignedIn()) {
            // The profile fetch is queued through WorkManager only for signed-in users without
            // primary passenger data, so it runs outside this activity.
            if (Model.getPrimaryPassengerData() == null) {
                OneTimeWorkRequest fetchUserProfileDetailsWorkRequest = new OneTimeWorkRequest.Builder(FetchUserProfileDetailsWorker.class).build();
                WorkManager.getInstance(SplashScreen.this).enqueue(fetchUserProfileDetailsWorkRequest);
            }
        }
        // The install source is asked for until the referral data has been retrieved; its result
        // arrives through the storeListingName callback.
        if (!SharedPreferenceManager.isInstallReferralDataRetrieved()) {
            RedbusAppInstallationDetails redbusAppInstallationDetails = new RedbusAppInstallationDetails();
            redbusAppInstallationDetails.getAppInstallationSource(SplashScreen.this);
        }
        if (LocationUtils.INSTANCE.isFineLocationPermissionGranted(this)) {
            splashScreenViewModel.getUserLocation(SplashScreen.this);
        }
    }

    /**
     * Reads "shortUrl" from the latest Branch referring params; a missing key or any other
     * exception gives "", and routeBranchLink treats that as absent.
     */
    public static String getBranchShortUrl() {


        try {
            return Branch.getInstance().getLatestReferringParams().getString("shortUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same pattern as getBranchShortUrl, for the "fullUrl" key.
     */
    public final String getBranchFullUrl() {

        try {
            return Branch.getInstance().getLatestReferringParams().getString("fullUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same pattern, reading the "GA_EVENT" value used as the campaign name in analytics.
     */
    public final String getBranchCampaignName() {

        try {
            return Branch.getInstance().getLatestReferringParams().getString("GA_EVENT");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null when no stored map exists, and true only when the API call succeeded and the
     * user was flagged new; a failed API call gives false even for a new user.
     */
    public static Boolean isNewUserConfirmed() {
        if (SharedPreferenceManager.getIsNewUserMap() == null)
            return null;
        boolean isApiSuccess = SharedPreferenceManager.getIsNewUserMap().get("isApiSuccess");
        return isApiSuccess && SharedPreferenceManager.getIsNewUserMap().get("isNewUser");
    }

    //call this if no deepLink is present or if user already signed-in, to decide further screen depending on first time or not.
    public final void decideLaunchingScreen() {

        // From here the method prepares shared state and then takes exactly one of four routing
        // branches at the end.
        L.d("Profiling results: ", "decideLaunchingScreen");

        String fontName = AppUtils.INSTANCE.getAppFontName();
        if (fontName != null && !fontName.isEmpty()) {
            RubiconGlobalConfigs.INSTANCE.builder().setFontName(fontName);
        }

        // Cleared on every call; it is set again only when the onboarding-for-result path is taken
        // below.
        onBoardingResultPending = false;

        // A required force update stops all routing here; only the helper is created, and its
        // callbacks and onResume drive the update flow.
        if (Utils.isAppForceUpdateRequired()) {
            forceUpdatePending = true;
            if (inAppUpdateHelper == null) {
                inAppUpdateHelper = new InAppUpdateHelper(appUpdateManager, null, this);
            }
            return;
        }
        String upcomingTin = null;
        boolean shouldLaunchHomePip = false;
        // The trip shortcut is considered only with the VelreNia first screen enabled and stored
        // bus preferences present.
        if ((CountryServerConfigurationLocal.getCountryConfiguration() != null) && CountryServerConfigurationLocal.getCountryConfiguration().getFeatureConfig().isVelreNiaFirstScreenEnabled() && (SharedPreferenceManager.getBusPreference() != null)) {
            double hours;
            for (PersonalizedBusPreference personalizedBusPreference : SharedPreferenceManager.getBusPreference()) {
                // Card id 20 entries are checked in order, and only the first data item of each
                // counts; the first trip that qualifies wins.
                if (personalizedBusPreference != null && personalizedBusPreference.getCardId() == 20 && (personalizedBusPreference.getData() != null && !personalizedBusPreference.getData().isEmpty() && personalizedBusPreference.getData().get(0) != null)) {
                    // Hours until boarding come from the difference in seconds divided by 3600;
                    // for example, boarding 7200 s from now gives 2 hours, which is inside the (0,
                    // 3] window, while a trip already departed gives a negative value and is
                    // skipped.
                    double secondsDiff = personalizedBusPreference.getData().get(0).getBoardingTime() - DateUtils.getcurrentTimeInSec();
                    double minutesDiff = secondsDiff / 60;
                    hours = minutesDiff / 60;
                    if ((hours > 0) && (hours <= 3)) {
                        upcomingTin = personalizedBusPreference.getData().get(0).getItemUuid();
                        break;
                    }
                }
            }

            // The stored trip id and count limit the shortcut to two launches per trip. No stored
            // entry saves count 1 and launches. A different trip resets the count to 1 and
            // launches. For the same trip, count 1 becomes 2 and launches, and at count 2 the
            // shortcut is skipped.
            if (upcomingTin != null) {
                if (SharedPreferenceManager.getTinWithCount() == null) {
                    SharedPreferenceManager.saveTinWithCount(upcomingTin, 1);
                    shouldLaunchHomePip = true;
                } else if (!(SharedPreferenceManager.getTinWithCount().get("SPLASH_SCREEN_UPCOMING_TIN").equals(upcomingTin) && Integer.parseInt(SharedPreferenceManager.getTinWithCount().get("SPLASH_SCREEN_UPCOMING_COUNT")) >= 2)) {
                    if (!(SharedPreferenceManager.getTinWithCount().get("SPLASH_SCREEN_UPCOMING_TIN").equals(upcomingTin)))
                        SharedPreferenceManager.saveTinWithCount(upcomingTin, 1);
                    else
                        SharedPreferenceManager.saveTinWithCount(upcomingTin, Integer.parseInt(SharedPreferenceManager.getTinWithCount().get("SPLASH_SCREEN_UPCOMING_COUNT")) + 1);
                    shouldLaunchHomePip = true;
                }
            }
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("UA_Domestic_Property_ID", MemCache.getCommonConfig().getGtmPropertyID());
        AnalyticsEngine.Companion.getInstance().pushEvent("UA_Domestic_Property_ID", map);
        // Country detection is marked done here, so later CountryConfigDownloaded events skip the
        // first-time country flow.
        SharedPreferenceManager.setIsFirstTimeCountryDetectionDone(true);

        //clears the previously stored search data once
        if (MemCache.getFeatureConfig().shouldClearSearchData() && !(SharedPreferenceManager.getIsSearchDataCleared())) {
            AppCommunicatorHelperImpl.Companion.getINSTANCE().clearBookingDataStore();
            LocationDataStore.clearAll(App.getContext());
            com.lorralin.feature.locationpicker.repository.LocationDataStore.clearAll(App.getContext());
            SharedPreferenceManager.setIsSearchDataCleared(true);
        }
        //to check if terms update screen is needed.
        if (!(SharedPreferenceManager.isIMEIAccepted()) && MemCache.getFeatureConfig().isTermsUpdateEnabled()) {
            // Each branch applies the saved language before navigating, falling back to "en" when
            // none is stored.
            String LangCode = PreferenceManager.getDefaultSharedPreferences(SplashScreen.this).getString("pref_language", "en"); // Default locale Code
            Utils.setLanguage(SplashScreen.this, LangCode);
            L.d("Profiling results: ", "launchHomeScreen");
            launchHomeScreen();
        } else if (!SharedPreferenceManager.isFirstTimeInstallStoreListingInvoked() && storeListingName.length() > 0) {
            handleStoreListingRedirection();
        } else if (App.isAppOnBoardingDone() || AuthUtils.isUserSignedIn()) {   //to check if the onboarding screen is already done or not.
            // The trip shortcut opens the trip screen directly with home-PIP extras instead of the
            // regular home screen.
            if (shouldLaunchHomePip) {
                String LangCode = PreferenceManager.getDefaultSharedPreferences(SplashScreen.this).getString("pref_language", "en"); // Default locale Code
                Utils.setLanguage(SplashScreen.this, LangCode);
                Intent launchIntent;
                if (MemCache.getFeatureConfig() != null && MemCache.getFeatureConfig().isRubiconVelreNiaEnabled)
                    launchIntent = new Intent(SplashScreen.this, VelreNiaActivity.class);
                else
                    launchIntent = new Intent(SplashScreen.this, VelreNiaV3Activity.class);
                launchIntent.putExtra("uuid", upcomingTin);
                launchIntent.putExtra("Country_Name", "IN");
                launchIntent.putExtra("isFromMyTrips", true);
                launchIntent.putExtra("IsCancelled", false);
                launchIntent.putExtra("Buddy_SHOULD_LAUNCH_HOME_PIP", true);
                launchIntent.putExtra("FROM_SPLASH_SCREEN", true);
                startActivity(launchIntent);
                overridePendingTransition(0, 0);
                finish();
            } else {
                String LangCode = PreferenceManager.getDefaultSharedPreferences(SplashScreen.this).getString("pref_language", "en"); // Default locale Code
                Utils.setLanguage(SplashScreen.this, LangCode);
                launchHomeScreen();
            }
        } else {
            String LangCode = PreferenceManager.getDefaultSharedPreferences(SplashScreen.this).getString("pref_language", "en"); // Default locale Code
            Utils.setLanguage(SplashScreen.this, LangCode);
            boolean isOnBoardingRequired = false;
            try {
                // A missing or unreadable isOnBoardingRequired key leaves the value false, so the
                // user goes to plain onboarding or the Branch link.
                isOnBoardingRequired = Branch.getInstance().getLatestReferringParams().getBoolean("isOnBoardingRequired");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isOnBoardingRequired && !AuthUtils.isUserSignedIn()) {
                // Onboarding opened for a result sends control back through onActivityResult with
                // request 101011, which then routes the Branch link.
                onBoardingResultPending = true;
                App.setAppOnBoarding(true);
                navigateToOnBoardingScreenForResults();
            } else {
                // Without any Branch link, regular onboarding opens and the splash closes;
                // otherwise the link is routed directly.
                if (getBranchShortUrl().isEmpty() && getBranchFullUrl().isEmpty()) {
                    App.setAppOnBoarding(true);
                    Navigator.navigateToOnBoardingScreen(SplashScreen.this);
                    finish();
                } else {
                    routeBranchLink();
                }
            }
        }
    }

    public void handleStoreListingRedirection() {
        // The flag is set first so that the fallback calls to decideLaunchingScreen below cannot
        // select this redirect again and loop.
        SharedPreferenceManager.setFirstTimeInstallStoreListingInvoked(true);
        // Known names map to fixed targets: "bus-timetable" opens the unreserved screen and tags
        // sales as BTT, and "msrtc" looks up its id under the upper-cased key "MSRTC".
        if (storeListingName.equals("bus-timetable")) {
            SharedPreferenceManager.setThirdPartySalesChannel("BTT");
            App.setAppOnBoarding(true);
            try {
                CommunicatorUtils.INSTANCE.openUnreservedScreen(this, null, true, true);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (storeListingName.equals("msrtc")) {
            Integer rtcId = MemCache.getCSVConfig().getRtcId().get("msrtc".toUpperCase());
            if (rtcId != null) {
                RtcCommunicator.INSTANCE.openRtcHomeScreen(this, rtcId.toString(), null, null, null, null, true);
                finish();
            } else {
                decideLaunchingScreen();
            }
        } else if (AppUtils.INSTANCE.getRtcKey(storeListingName.toUpperCase(Locale.ROOT)) != null) {
            String rtcKey = AppUtils.INSTANCE.getRtcKey(storeListingName.toUpperCase(Locale.ROOT));
            if (rtcKey != null) {
                RtcCommunicator.INSTANCE.openRtcHomeScreen(this, rtcKey, null, null, null, null, true);
                finish();
            } else {
                decideLaunchingScreen();
            }
        } else if (storeListingName != null && !storeListingName.isEmpty()) {
            try {
                Intent deepLinkDispatchIntent = DeepLinkHelper.Companion.getDeeplinkCommunicatorInstance().getDeepLinkDispatchActivityIntent(this);
                deepLinkDispatchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                deepLinkDispatchIntent.putExtra("shortCode", storeListingName);
                startActivity(deepLinkDispatchIntent);
                finish();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                decideLaunchingScreen();
            }

        } else {
            decideLaunchingScreen();
        }
    }

    /**
     * Returns the part after the first "?" of the referring link; for example, "link?a=1&b=2"
     * gives "a=1&b=2". A link without "?" throws on index 1, which is caught and gives "".
     */
    public final String getBranchReferringQuery() {
        try {
            String referringLink = Branch.getInstance().getLatestReferringParams().getString("~referring_link");
            return referringLink.split("\\?")[1];
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        return "";
    }

    public final void openBranchIntermediateLink(String redBusUri, Boolean isShortUrl) {
        // Installs with a campaign name push an install event carrying the campaign and the app
        // country before routing.
        if (getBranchCampaignName() != null && !getBranchCampaignName().isEmpty()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("campaignName", getBranchCampaignName());
            map.put("country", AppUtils.INSTANCE.getAppCountry());
            AnalyticsEngine.Companion.getInstance().pushEvent("AppInstallFromBranch", map);
        }
        String interMediateUrl = "";
        try {
            interMediateUrl = Branch.getInstance().getLatestReferringParams().getString("intermediateUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-empty intermediateUrl selects a web page; otherwise the link goes through
        // deep-link dispatch.
        if (!interMediateUrl.isEmpty()) {
            boolean isAllowLoggedIn = false;
            // Signed-in users see the intermediate page only if the link sets AllowLoggedInUsers;
            // otherwise they go home.
            if (AuthUtils.isUserSignedIn()) {
                try {
                    isAllowLoggedIn = Branch.getInstance().getLatestReferringParams().getBoolean("AllowLoggedInUsers");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!isAllowLoggedIn && AuthUtils.isUserSignedIn()) {
                launchHomeScreen();
            } else {
                Intent openIntentUrl = new Intent(SplashScreen.this, WebViewV2Activity.class);

                try {
                    interMediateUrl = Branch.getInstance().getLatestReferringParams().getString("intermediateUrl");
                } catch (Exception e) {
                    e.printStackTrace();
                    interMediateUrl = "";
                }

                String urlWithQuery;
                // The referring query is appended to the intermediate URL; for example, "page"
                // with query "a=1" becomes "page?a=1".
                if (!getBranchReferringQuery().isEmpty()) {
                    urlWithQuery = interMediateUrl + "?" + getBranchReferringQuery();
                } else {
                    urlWithQuery = interMediateUrl;
                }
                String mob_no = "";
                try {
                    mob_no = Branch.getInstance().getLatestReferringParams().getString("mobNo");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                openIntentUrl.putExtra("contentUrl", urlWithQuery);
                // The mobile number extra is added only when the link carries a non-empty mobNo.
                if (!mob_no.isEmpty()) {
                    try {
                        mob_no = Branch.getInstance().getLatestReferringParams().getString("mobNo");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mob_no = "";
                    }
                    openIntentUrl.putExtra("userMobNo", mob_no);
                }
                openIntentUrl.putExtra("branchredBusUrl", redBusUri);
                openIntentUrl.putExtra("isShortUrl", isShortUrl);
                openIntentUrl.putExtra("showAppBar", false);
                startActivity(openIntentUrl);
                finish();
            }
        } else {
            Intent deepLinkDispatchIntent = DeepLinkHelper.Companion.getDeeplinkCommunicatorInstance().getDeepLinkDispatchActivityIntent(this);
            deepLinkDispatchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Short URLs go to the dispatch intent under "shortUrl"; full URLs use the deep-link
            // activity intent under "fullUrl" instead.
            if (!isShortUrl) {
                deepLinkDispatchIntent = DeepLinkHelper.Companion.getDeeplinkCommunicatorInstance().getDeepLinkActivityIntent(this);
                deepLinkDispatchIntent.putExtra("fullUrl", redBusUri);
            } else {
                deepLinkDispatchIntent.putExtra("shortUrl", redBusUri);
            }
            startActivity(deepLinkDispatchIntent);
            finish();
        }
    }

    public void navigateToOnBoardingScreenForResults() {
        Intent openFirstTimeActivity = new Intent();
        try {
            // The onboarding screen is looked up by class name and opened for request 101011; if
            // the class is absent, nothing opens and the splash stays.
            openFirstTimeActivity.setClass(getBaseContext(), Class.forName("in.redbus.onboardingmodule.OnBoardingAnimationActivity"));
            openFirstTimeActivity.putExtra("fromDeeplink", true);
            startActivityForResult(openFirstTimeActivity, 101011);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void launchHomeScreen() {
        // Every route to home passes through this check, so unaccepted terms always land on the
        // terms screen first.
        if (!(SharedPreferenceManager.isIMEIAccepted()) && MemCache.getFeatureConfig().isTermsUpdateEnabled()) {
            Intent updateTermsAndCondIntent = new Intent(SplashScreen.this, TermsUpdateScreen.class);
            startActivity(updateTermsAndCondIntent);
            overridePendingTransition(0, 0);
            finish();
        } else {
            SharedPreferenceManager.setIsNpsHomeShown(false);
            // The nps flag is reset, and the home screen gets FROM_SPLASH_SCREEN; a zero
            // transition avoids an animation between splash and home.
            Intent mainActivityIntent = new Intent(SplashScreen.this, Navigator.getHomeScreenClass());
            mainActivityIntent.putExtra("FROM_SPLASH_SCREEN", true);
            startActivity(mainActivityIntent);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    public final void routeBranchLink() {
        // A short URL is preferred over a full one; when both are empty, nothing happens and the
        // splash stays open.
        if (!getBranchShortUrl().isEmpty()) {
            openBranchIntermediateLink(getBranchShortUrl(), true);
        } else if (!getBranchFullUrl().isEmpty()) {
            openBranchIntermediateLink(getBranchFullUrl(), false);
        }
    }

    public final boolean isRpoolChatIntent() {
        if (getIntent().getExtras() == null) {
            return false;
        }
        if (getIntent().getExtras().getString("businessUnit") == null) {
            return false;
        }
        if (getIntent().getExtras().getString("sid") == null) {
            return false;
        }
        // Both extras must parse as integers, with businessUnit 5 and sid 13; a non-numeric value
        // makes parseInt throw NumberFormatException.
        return Integer.parseInt(Objects.requireNonNull(getIntent().getExtras().getString("businessUnit"))) == 5 && Integer.parseInt(Objects.requireNonNull(getIntent().getExtras().getString("sid"))) == 13;
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // Request 101011 is the onboarding result; the Branch link is routed whatever the result
        // code.
        if (requestCode == 101011) {
            routeBranchLink();
        }
        // Request 5000 is the update flow; only a result other than OK is passed to the helper.
        if (requestCode == 5000 && responseCode != RESULT_OK) {
            inAppUpdateHelper.onActivityResult(requestCode, responseCode);
        } else if (requestCode == 22) {
            // Request 22 is language selection; an exit_app extra closes the splash without
            // routing.
            if (data != null && data.hasExtra("exit_app")) {
                finish();
                return;
            }
            // Any non-cancelled result (RESULT_CANCELED is 0) with data applies the chosen
            // language. commit writes pref_language synchronously before decideLaunchingScreen
            // reads it back.
            if (responseCode != 0 && data != null) {
                SupportedLanguage supportedLanguage = data.getParcelableExtra("language_selected");
                busHomePresenter.getGarvevoCohortData();
                Utils.setLanguage(SplashScreen.this, supportedLanguage.getLanguagecode());
                String default_lang = supportedLanguage.getLanguagecode();
                SharedPreferences pref =
                        PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("pref_language", default_lang);
                editor.commit();
                decideLaunchingScreen();
                new PersuasionPresenter().getAllMetaTags();
            } else {
                // A cancelled or empty result keeps the user's current language, writes it to
                // pref_language and routes as usual.
                Utils.setLanguage(SplashScreen.this, Utils.getUserLanguageSet(SplashScreen.this));
                String default_lang = Utils.getUserLanguageSet(SplashScreen.this);
                SharedPreferences pref =
                        PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("pref_language", default_lang);
                editor.commit();
                decideLaunchingScreen();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when the same subscriber registers twice; onCreate has already
        // registered, so this only re-registers after onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The activity is about to become visible.
        BusEvents.gaOpenScreen(getClass().getSimpleName());
        // The Branch session is started with the current intent data; branchInitListener only
        // reports errors, and the routing methods read the params later.
        Branch.sessionBuilder(this).withCallback(branchInitListener).withData(getIntent() != null ? getIntent().getData() : null).init();
    }

    @Override
    public void onResume() {
        // Each resume repeats the force-update check and starts a flexible update flow once update
        // info arrives.
        if (Utils.isAppForceUpdateRequired()) {
            try {
                appUpdateManager.getAppUpdateInfo().addOnSuccessListener(result -> {
                    AppUpdateOptions options = null;
                    options = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).setAllowAssetPackDeletion(false).build();
                    try {
                        inAppUpdateHelper = new InAppUpdateHelper(appUpdateManager, result, SplashScreen.this);
                        inAppUpdateHelper.startUpdateFlow(SplashScreen.this, options);
                    } catch (Exception e) {
                        // If the update flow cannot start, the store page opens and every activity
                        // in the task is finished.
                        Navigator.navigateToPlayStore(SplashScreen.this);
                        finishAffinity();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
        forceUpdatePending = false;
        // Unregistered without a check, because onStart re-registers every time.
        EventBus.getDefault().unregister(this);
        BusEvents.gaCloseScreen(getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        // Guarded because onStop usually has already unregistered before destroy.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, because it starts activities and calls decideLaunchingScreen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.CountryConfigDownloaded event) {
        L.d("country configuration event " + event.status);

        L.d("capi detected : " + MemCache.getCountryServerConfiguration().getCountryCode() + " local detected:" + SharedPreferenceManager.getMCCCode());

        // Same force-update short circuit as in decideLaunchingScreen, so a config download cannot
        // route around a required update.
        if (Utils.isAppForceUpdateRequired()) {
            forceUpdatePending = true;
            if (inAppUpdateHelper == null) {
                inAppUpdateHelper = new InAppUpdateHelper(appUpdateManager, null, this);
            }
            return;
        }

        Bundle extra = null;
        // The first-time country flow runs only until detection is marked done, either here or in
        // decideLaunchingScreen.
        if (!SharedPreferenceManager.isFirstTimeCountryDetectionDone()) {
            SharedPreferenceManager.setAppFirstLaunchTime(DateUtils.getEpochFromCalender(Calendar.getInstance()));
            Bundle countryListBundle = new Bundle();

            // A failed config with country code "NA" gets a country list. The list comes from the
            // CSV config when the event's source is Firebase. Otherwise it comes from the first
            // entry of the local configuration map.
            if (!event.status && MemCache.getCountryServerConfiguration().getCountryCode().equalsIgnoreCase("NA")) {
                if (event.isSourceFirebase) {
                    countryListBundle.putParcelableArrayList("COUNTRY_LIST", (ArrayList<? extends Parcelable>) MemCache.getCSVConfig().getListOfCountries());
                } else {
                    Set<String> keys = App.getLocalNewServerConfigurationMap().keySet();
                    if (keys.iterator().hasNext()) {
                        String key = keys.iterator().next();
                        CountryServerConfiguration countryServerConfiguration = App.getLocalNewServerConfigurationMap().get(key);
                        countryListBundle.putParcelableArrayList("COUNTRY_LIST", (ArrayList<? extends Parcelable>) countryServerConfiguration.getCSVConfig().getListOfCountries());
                    }
                }
                countryListBundle.putBoolean("config_status", event.status);
                extra = countryListBundle;
            } else if (event.status && !SharedPreferenceManager.isFirstTimeCountryDetectionDone() && AppUtils.INSTANCE.getAppCountryISO().equalsIgnoreCase("NA") || AppUtils.INSTANCE.getAppCountryISO().equalsIgnoreCase("UNKNOWN")) {
                countryListBundle.putParcelableArrayList("COUNTRY_LIST", (ArrayList<? extends Parcelable>) MemCache.getCSVConfig().getListOfCountries());
                countryListBundle.putBoolean("config_status", event.status);
                extra = countryListBundle;
            }
            if (extra != null) {
                // Detection is marked done only when the config download succeeded, so a failed
                // download asks again on the next launch.
                if (extra.getBoolean("config_status")) {
                    SharedPreferenceManager.setIsFirstTimeCountryDetectionDone(true);
                }

                //ask the user to pick the country and language manually
                Intent intent = new Intent(SplashScreen.this, LanguageSelection.class);
                intent.putExtra("list_of_countries", extra);
                startActivityForResult(intent, 22);
            } else {
                ListOfCountry selCountry = null;
                if (!SharedPreferenceManager.isFirstTimeCountryDetectionDone()) {
                    // The country whose id matches the app's country ISO, ignoring case, is
                    // preselected for the language screen; with no match, no screen is opened
                    // here.
                    for (ListOfCountry c : MemCache.getCSVConfig().getListOfCountries()) {
                        if (c.getCountryId().equalsIgnoreCase(AppUtils.INSTANCE.getAppCountryISO())) {
                            selCountry = c;
                            break;
                        }
                    }
                    if (selCountry != null) {
                        Intent intent = new Intent(SplashScreen.this, LanguageSelection.class);
                        intent.putExtra("selected_country", selCountry);
                        startActivityForResult(intent, 22);
                    }
                } else {
                    decideLaunchingScreen();
                }
                OnDemandModuleDownload.Companion.silentDownload(this);
            }
        }
        // A pending refresh is consumed once and triggers routing, whether or not the first-time
        // flow ran.
        if (resumeRefreshPending) {
            resumeRefreshPending = false;
            decideLaunchingScreen();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        L.d("::onNewIntent: HomeScreen");
        // replaces the stored intent with the new one
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including Branch init in onStart, see the new
        // intent.
        setIntent(intent);
        // A running app that receives a Branch link with branch_force_new_session re-initialises
        // the session so the new link is read.
        if (intent != null && intent.hasExtra("branch_force_new_session") && intent.getBooleanExtra("branch_force_new_session", false)) {// comes if already app is running and branch deep link click
            Branch.sessionBuilder(this).withCallback(branchInitListener).reInit();// re-init branch session to redirect
        }
    }

    @Override
    public void storeListingName(@NonNull String storeListingName) {
        // This is the install-referrer callback; the value is used the next time
        // decideLaunchingScreen runs.
        this.storeListingName = storeListingName;
    }

    /**
     * Only errors are handled: the country, message and code are attached as Crashlytics keys,
     * then a fixed exception is recorded.
     */
    public final Branch.BranchReferralInitListener branchInitListener = (referringParams, error) -> {
        if (error != null) {
            FirebaseCrashlytics.getInstance().setCustomKey("country", AppUtils.INSTANCE.getAppCountryISO());
            FirebaseCrashlytics.getInstance().setCustomKey("errorMessage", error.getMessage());
            FirebaseCrashlytics.getInstance().setCustomKey("errorCode", error.getErrorCode());
            FirebaseCrashlytics.getInstance().recordException(new Exception("Deeplink failed due branch init issue on slash screen"));
        }
    };

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Every post-resume schedules a SplashScreenTask with index 1 after the view model's load
        // time.
        new Handler().postDelayed(new SplashScreenTask(SplashScreen.this, 1), splashScreenViewModel.getSplashScreenLoadTime());
    }

    @Override
    public void onUpdateCancelled() {
        // A cancelled forced update sends the user to the store and finishes every activity in the
        // task.
        forceUpdatePending = true;
        Navigator.navigateToPlayStore(SplashScreen.this);
        finishAffinity();
    }

    @Override
    public void onUpdateAvailable() {
        // Update type 1 is passed to the helper's flow.
        inAppUpdateHelper.startUpdateFlow(this, 1);
    }

    @Override
    public void onUpdateDownloaded() {
        // After the download the task is finished and removed from recents.
        finishAndRemoveTask();
    }

    @Override
    public void onInAppApiFailure() {
        Navigator.navigateToPlayStore(SplashScreen.this);
        // On update API failure the store opens, but only this activity finishes.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        forceUpdatePending = false;
    }

    /**
     * Set only while onboarding was opened for a result from decideLaunchingScreen, and cleared at
     * the start of each routing pass.
     */
    public boolean onBoardingResultPending = false;

    /**
     * Each vertical name becomes a white 19sp TextView whose id is its index. Every name but the
     * first gets a leading dot, so three names render as "A • B • C". Any exception is recorded
     * instead of breaking the splash.
     */
    public final void addVerticalTabs() {
        try{
            String[] sponsorVertical = SupportedVertical.INSTANCE.getVerticalNames();
            if( sponsorVertical.length > 0) {
                for(int index= 0; index<sponsorVertical.length; index++) {
                String vertical = sponsorVertical[index];
                TextView textView = new TextView(this);
                textView.setTextSize(19);
                textView.setPadding(0,0,Utils.dp2px(6),0);
                textView.setId(index);
                textView.setLetterSpacing(0.01f);
                Typeface typeface = ResourcesCompat.getFont(textView.getContext(), R.font.montserrat);
                if (typeface != null) {
                    textView.setTypeface(typeface);
                }
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.white));
                textView.setText(vertical);
                if(index != defaultIndex) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(textView.getContext(), R.drawable.white_circle_dot) ,null,null,null);
                    textView.setCompoundDrawablePadding(Utils.dpToPx(6,textView.getContext()));
                    }
                    verticalContainer.addView(textView);
                }
            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
