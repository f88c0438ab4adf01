/*
 * Hosts the root screen with the bottom navigation bar, whose one container fragment is swapped
 * between home, my trips, profile, feedback and customer support, either from intent extras or
 * from tab taps that go through the injected presenter. onCreate injects the presenter and binds
 * the views, and then setupFromIntent copies intent extras into fields such as the tab position,
 * business unit and return-booking flags and chooses the first screen. onNewIntent runs the same
 * routine again with the new intent. The inflate methods read and then reset several of those
 * fields, and some extras are removed once used so that a later rebuild does not replay a deep
 * link. The screen also runs the rating and tag-review bottom sheets, in-app update progress and
 * install sheets, snackbars, the ad snackbar and delayed experiment events.
 */
package in.redbus.android.root;

import android.animation.ObjectAnimator;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevo.AdImageView;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.CountryServerConfiguration;
import com.lorralin.core.utils.data.CountryServerConfigurationLocal;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.core.utils.location.MPermission;
import com.lorralin.core.utils.location.RbLocation;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.React.ReactNativeBridge.ActivityWrapper;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.analytics.clm.CLMFunnelEvent;
import in.redbus.android.busBooking.home.HomePageSigUpBannerDialog;
import in.redbus.android.common.GarveVoView;
import in.redbus.android.common.Feature;
import in.redbus.android.communicator.appCommunicator.AppCommunicatorHelperImpl;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.reststops.UGCAmenitiesEntities;
import in.redbus.android.data.objects.reststops.UGCAmenitiesRayInput;
import in.redbus.android.data.objects.reststops.UGCCollectionRayInput;
import in.redbus.android.data.objects.reststops.UGCEntities;
import in.redbus.android.di.BottomNavigation.BottomNavigationComponent;
import in.redbus.android.di.BottomNavigation.BottomNavigationModule;
import in.redbus.android.feedback.DialogCallback;
import in.redbus.android.feedback.TagReviewCallback;
import in.redbus.android.feedback.TagReviewSheet;
import in.redbus.android.feedback.TripRatingSheet;
import in.redbus.android.feedback.network.PostReviewTag;
import in.redbus.android.feedback.network.ReviewTag;
import in.redbus.android.inappupdate.InAppUpdateBottomSheet;
import in.redbus.android.inappupdate.InAppUpdateHelper;
import in.redbus.android.inappupdate.InAppUpdateListener;
import in.redbus.android.kotlinExtensionFunctions.CommonExtensionsKt;
import in.redbus.android.mvp.interfaces.BottomNavigation;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.pokus.Pokus;
import in.redbus.android.rbfirebase.RBFirebaseController;
import in.redbus.android.rbfirebase.SERVICES;
import in.redbus.android.referral.ReferralSuccessBottomSheet;
import in.redbus.android.root.BottomNavigationFragments.BottomNavigator;
import in.redbus.android.root.BottomNavigationFragments.CustomerSupportWebViewFragment;
import in.redbus.android.root.BottomNavigationFragments.FeedBackSupportFragment;
import in.redbus.android.root.BottomNavigationFragments.ProfileScreenFragment;
import in.redbus.android.root.BottomNavigationFragments.TabView;
import in.redbus.android.root.BottomNavigationFragments.mybookings.MyBookingsFragment;
import in.redbus.android.util.AccessibilityHelper;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.BookingHistoryScreen.ShortListIcon;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;
import in.redbus.android.view.RbSnackbar;
import in.redbus.android.view.ratingsAndFeedback.PlayStoreRatingNewBottomSheetFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Fragments and the presenter call back into this activity through the many implemented
 * interfaces, so most public methods here are callbacks rather than entry points the activity
 * calls itself.
 */
public class HomeScreen extends RedbusActionBarActivity implements BottomNavigation.view, BottomNavigationView.OnNavigationItemSelectedListener, ShortListIcon, ActivityWrapper, BottomNavigator, HomeScreenCallback, DialogCallback, TagReviewCallback, CustomerSupportWebViewFragment.CSInterface, InAppUpdateListener, ReferralSuccessBottomSheet.ReferralSuccessCallBack, RbSnackbar.SnackActionListener, GarvevoCommunicator {
    public static final int DEFAULT_FLAG = 0;
    // Open-ticket searches of this session, keyed by source id + destination id + doj (OpenTktIntroActivity
    // records them, SrpHelper.isRecentOpenTicketSearch reads them).
    public static HashMap<String, in.redbus.android.busBooking.openTicket.educate.model.OpenTktRecentSearch> recentOpenTicketSearch = new HashMap<>();
    public boolean bookReturn;
    /**
     * Filled by bottomNavigationComponent.inject in onCreate, so it is null until then and must
     * not be used before injection.
     */
    @Inject
    BottomNavigation.Presenter presenter;
    @Inject
    MPermission permission;
    @BindView(R.id.milestone_progress)
    ProgressBar progressBar;
    /**
     * Created lazily by getRbLocation and released in onDestroy; it is public, so other code can
     * read it while it is still null.
     */
    public RbLocation rbLocation;
    @BindView(R.id.brandicon)
    ImageView brandIcon;

    @BindView(R.id.brandtitle_bold)
    TextView actionBartitleBold;

    @BindView(R.id.container)
    FrameLayout container;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;

    @BindView(R.id.tag_review_bottom_sheet)
    TagReviewSheet tagReviewBottomSheet;

    @BindView(R.id.tag_review_sheet_root)
    View tagReviewSheetRoot;
    @BindView(R.id.rating_bottom_sheet)
    TripRatingSheet bottomSheet;

    @BindView(R.id.bottom_sheet_root)
    View bottomSheetRoot;
    @BindView(R.id.img_ecometer)
    ImageView imgEcometerToolbarIcon;
    public BottomNavigationComponent bottomNavigationComponent;
    /**
     * Set from either the boolean extra "shouldOpenMyTrips" or the string extra "openMyTrips"
     * equal to "1", and checked when the first screen is chosen.
     */
    public boolean openMyTrips;
    /**
     * When true and no ride screen was requested, inflateHomeScreen passes business unit 8 to the
     * home fragment.
     */
    public boolean defaultTab;
    public boolean gftLink;
    /**
     * Comes from the intent at first, but inflateHomeScreen overwrites it from the current tab of
     * the old home layout (tab 1 sets it to true), so it follows the user's last tab.
     */
    public boolean openRideScreen;
    public boolean openAppRating;
    /**
     * Unit passed to the home fragment on its next build; inflateHomeScreen and
     * onNavigationItemSelected set it back to 0 after use.
     */
    public int businessUnit;

    /**
     * The unit a caller opens this screen on, sent as "screen_action" by ordinal: bus 0, hotel 2
     * (the "BusinessUnit" the hotel screens send home), recharge 6 (the recharge deep link).
     * GUESS: the names of the other ordinals are not known; they only hold the places.
     */
    public enum Screen {
        BUS, UNIT_1, HOTEL, UNIT_3, UNIT_4, UNIT_5, RECHARGE
    }

    @BindView(R.id.img_shortlist_hotels)
    ImageView shortListIcon;
    @BindView(R.id.snackbar_ad)
    AdImageView snackbarAd;
    /**
     * Parsed from the string extra "tabPosition"; a value that is not a number is ignored and the
     * previous value stays, and it is handed to MyBookingsFragment.
     */
    public int tabPosition=0;

    /**
     * True while a return-booking flow that arrived with "is_ryde_return_book" is pending;
     * inflateHomeScreen uses it once and then clears it.
     */
    public boolean rydeReturnBook = false;

    /**
     * Empty unless the intent carries "gclid"; it is passed to every home fragment that
     * inflateHomeScreen builds.
     */
    public String gclid = "";
    /**
     * Keeps the "Downloading.." toast to one showing per activity instance, because
     * onUpdateDownloading is called many times while a download runs.
     */
    public boolean downloadingToastShown = false;
    /**
     * Only the latest review dialog is kept here; openReviewDialog dismisses a visible one before
     * it creates the next.
     */
    public UgcReviewDialogFragment ugcReviewDialog;

    public AppUpdateManager appUpdateManager;
    /**
     * Non-null only when the update bottom sheet feature is enabled and a feature list is
     * configured; every update path checks it for null first.
     */
    public InAppUpdateHelper inAppUpdateHelper;
    public InAppUpdateBottomSheet inAppUpdateBottomSheet;

    /**
     * Filled by onBottomSheetCollapse and later handed to the tag review sheet, so tag review sees
     * the values from the last collapse of the rating sheet.
     */
    public HashMap bottomSheetData = new HashMap<>();
    /**
     * Inflated at most once, and only while the red TV highlight feature is on.
     */
    public View redTvBadgeView = null;

    @Override
    public void collapseBottomSheet() {
        // The tag sheet is hidden fully, while the rating sheet is collapsed according to
        // sheetExpanded, which the my-trips and home inflaters set just before they call this.
        tagReviewBottomSheet.hideSheet(tagReviewSheetRoot);
        bottomSheet.collapseSheet(sheetExpanded);
    }

    @Override
    public void onProceedToReviewTags(@NotNull LinkedHashSet<ReviewTag> orderedReviewTags, int ratings, int reviewSentimentId) {
        // Starts the tag sheet with the data saved by the last rating-sheet collapse, plus the
        // tags, the rating and the sentiment id of the current review.
        tagReviewBottomSheet.initTagSheet(tagReviewSheetRoot,bottomSheetData,orderedReviewTags,ratings,reviewSentimentId, HomeScreen.this);
    }

    @Override
    public void onSubmitDataWithTags(@NotNull List<PostReviewTag> list) {
        // Forwards the tags chosen in the tag sheet to the rating sheet, which submits the
        // feedback.
        bottomSheet.submitFeedback(list);
    }

    @Override
    public BottomNavigation.Presenter getPresenter() {
        return presenter;
    }

    public boolean sheetExpanded = true;

    /**
     * @return RbLocation which can be reused to get location.
     */
    @Override
    public RbLocation getRbLocation() {
        // One instance is kept per activity until onDestroy detaches it, so repeated calls share
        // the same location helper.
        if (rbLocation == null) {
            rbLocation = RbLocation.getInstance(this);
        }
        return rbLocation;
    }

    @Override
    public void destroyResources() {
        // This releases the component and the two Firebase services registered for this screen,
        // and clears the cached garvevo cohort.
        bottomNavigationComponent = null;
        ArrayList<SERVICES> services = new ArrayList<>();
        services.add(SERVICES.CARD);
        services.add(SERVICES.CITIES_SHA);
        RBFirebaseController.unregisterServices(services);
        BookingDataStore.getInstance().setGarvevoCohortResponse(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location helper is detached and dropped so it no longer holds this activity; a later
        // getRbLocation call would create a new one.
        if (rbLocation != null) {
            rbLocation.detachActivity();
            rbLocation = null;
        }
        presenter.cleanUpResources();
        Utils.destroyWebViewToSetDefaultLanguage(this);
        BookingDataStore.getInstance().setDeeplinkSource(null);
    }

    /**
     * Runs in onCreate and again from onNewIntent; views and the presenter must already be bound
     * and injected, because both are used here.
     */
    public final void setupFromIntent() {
        // The toolbar becomes the support action bar here, before prepareActionBar and
        // inflateHomeScreen call getSupportActionBar, which would otherwise be null.
        setSupportActionBar(toolbar);
        bookReturn = getIntent().getBooleanExtra("book_return", false);
        rydeReturnBook = getIntent().getBooleanExtra("is_ryde_return_book", false);
        if (getIntent().hasExtra("gclid")) {
            gclid = getIntent().getStringExtra("gclid");
        }
        gftLink = getIntent().getBooleanExtra("gft_link", false);
        openRideScreen = getIntent().getBooleanExtra("OPEN_RIDE_SCREEN", false);
        openMyTrips = getIntent().getBooleanExtra("shouldOpenMyTrips", false);
        // The same flag can also come as the string "1", as a deep link would send it; a boolean
        // extra set earlier stays true, because this check can only turn it on.
        if(getIntent().hasExtra("openMyTrips") && getIntent().getStringExtra("openMyTrips").equals("1")){
            openMyTrips = true;
        }
        if(getIntent().hasExtra("openAppRating") && getIntent().getStringExtra("openAppRating").equals("1")){
            openAppRating = true;
        }
        try {
            // The tab arrives as a string, so a value that does not parse throws, the exception is
            // swallowed and the old tabPosition stays.
            if(getIntent().hasExtra("tabPosition")) {
                tabPosition = Integer.parseInt(getIntent().getStringExtra("tabPosition"));
            }
        }catch (Exception e){

        }
        defaultTab = getIntent().getBooleanExtra("default_tab", false);
        int businessType = 0;
        Bundle bundle = getIntent().getExtras();
        // The business unit may be stored as a string or as an int. A non-null string that parses
        // to 0 or more is used directly. A string that is not a number throws and resets the unit
        // to 0. An int value makes getString return null, so the int is read with getInt instead.
        try {
            if (bundle != null) {
                if (bundle.containsKey("BusinessUnit")) {
                    String bUnit = bundle.getString("BusinessUnit");
                    businessType = bUnit != null && Integer.parseInt(bUnit)>=0?
                            Integer.parseInt(bUnit): bundle.getInt("BusinessUnit");
                }
                // a missing or negative business unit falls back to the screen action
                if (!bundle.containsKey("BusinessUnit") || businessType < 0) {
                    businessType = bundle.containsKey("screen_action") ? bundle.getInt("screen_action") : 0;
                }
            }
        }catch (Exception e){
            L.e(e);
            businessType = 0;
        }
        businessUnit = businessType;
        // Customer support is checked first, so an intent that carries both openMyTrips and a
        // cartId, or feature_id "1" to "4", opens customer support and not my trips. Feature_id
        // "5" is accepted only by this branch.
        if ( gftLink || getIntent().hasExtra("cartId") || getIntent().hasExtra("data") || getIntent().hasExtra("caseId") || (getIntent().hasExtra("feature_id") && getIntent().getStringExtra("feature_id") != null && (getIntent().getStringExtra("feature_id").equalsIgnoreCase("1") || getIntent().getStringExtra("feature_id").equalsIgnoreCase("2")|| getIntent().getStringExtra("feature_id").equalsIgnoreCase("3")|| getIntent().getStringExtra("feature_id").equalsIgnoreCase("4") || getIntent().getStringExtra("feature_id").equalsIgnoreCase("5")))) {
            presenter.getAppropriateScreen(R.id.action_customer_support);
            presenter.setSelectedScreenId(R.id.action_customer_support);
        } else if (openMyTrips || getIntent().hasExtra("cartId") || getIntent().hasExtra("data") || getIntent().hasExtra("caseId") || (getIntent().hasExtra("feature_id") && getIntent().getStringExtra("feature_id") != null && (getIntent().getStringExtra("feature_id").equalsIgnoreCase("1") || getIntent().getStringExtra("feature_id").equalsIgnoreCase("2")|| getIntent().getStringExtra("feature_id").equalsIgnoreCase("3")|| getIntent().getStringExtra("feature_id").equalsIgnoreCase("4")))) {
            presenter.getAppropriateScreen(R.id.action_my_trips);
            presenter.setSelectedScreenId(R.id.action_my_trips);
		} else if (getIntent().getBooleanExtra("OPEN_RIDES_TRIPS_SCREEN", false)) {
			presenter.getAppropriateScreen(R.id.action_my_trips);
			presenter.setSelectedScreenId(R.id.action_my_trips);
        } else {
            // The home fragment is built here directly only when the bar already shows home; in
            // every case the presenter is then told that home is the selected screen.
            if (getSelectedScreenId() == R.id.action_home) {
                inflateHomeScreen();
            }
            presenter.setSelectedScreenId(R.id.action_home);
        }

        if(MemCache.getFeatureConfig().isRedTvEnabled && MemCache.getFeatureConfig().displayRedTvHighLights() && redTvBadgeView == null) {
            // Inflated with attachToRoot false, so this call alone does not add the badge to the
            // navigation bar.
            redTvBadgeView = LayoutInflater.from(this).inflate(R.layout.custom_badge_layout, bottomNavigationView, false);
        }

        // The listener is set after the first screen has been chosen, and again on each new
        // intent; tab taps then reach onNavigationItemSelected.
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        // Error texts passed by the screen that launched this one are shown through the presenter;
        // when both extras are present, both messages are sent.
        if (getIntent().hasExtra("ERROR_MSG")) {
            presenter.displayMessage(getIntent().getStringExtra("ERROR_MSG"));
        }
        if (getIntent().hasExtra("OTB_ERROR")) {
            presenter.displayMessage(getIntent().getStringExtra("OTB_ERROR"));
        }
    }

    @Override
    public int getSelectedScreenId() {
        // The navigation bar, not the presenter, is the source for this id; the presenter keeps
        // its own selected tab, which onBackPressed reads.
        return bottomNavigationView.getSelectedItemId();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is replaced before setup, because setupFromIntent and the inflate methods
        // read everything through getIntent().
        setIntent(intent);
        setupFromIntent();


    }

    /**
     * Inflate My bookings screen
     */
    @Override
    public void inflateMyTripsScreen() {
        // Set before collapseBottomSheet, so the rating sheet collapses with false while my trips
        // is shown.
        sheetExpanded = false;
        collapseBottomSheet();

        CLMFunnelEvent.INSTANCE.myTripClickedEvent();
        // When the current fragment is a TabView, its selected tab is carried over, so the
        // bookings screen opens on the same tab index; otherwise index 0 is used.
        int currentTabIndex = 0;
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof TabView) {
                TabView temp = (TabView) fragment;
                currentTabIndex = temp.getSelectedTab();
            }
        }
        // No transaction is started once the activity is finishing; commitAllowingStateLoss lets
        // the commit go through even after the state has been saved, without throwing.
        boolean commitAllowed = !isFinishing();
        if (commitAllowed) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            MyBookingsFragment bookingsFragment = MyBookingsFragment.Companion.getInstance(currentTabIndex,tabPosition);
            transaction.replace(R.id.container, bookingsFragment, bookingsFragment.getTranscationName());

            transaction.commitAllowingStateLoss();
        }
        // The ad snackbar appears only on home, so each non-home inflater hides it.
        hideAdview();
    }

    /**
     * Inflate Home screen
     */
    @Override
    public void inflateHomeScreen() {
        // Marks the rating sheet as expanded for the collapseBottomSheet call below.
        sheetExpanded = true;
        int tabOpen = 0;
        String vertical =  getIntent().getStringExtra("vertical");
        Boolean isFromPush = getIntent().getBooleanExtra("frompush",false);

        // The current tab is read only from the older home layout (V3 off) when it is a TabView;
        // tab 1 means the ride screen, and any other tab clears openRideScreen.
        if(!MemCache.getFeatureConfig().isHomeScreenV3Enabled() && getSupportFragmentManager().findFragmentById(R.id.container)!=null && getSupportFragmentManager().findFragmentById(R.id.container) instanceof TabView){
            TabView temp = (TabView) getSupportFragmentManager().findFragmentById(R.id.container);
            tabOpen = temp.getSelectedTab();
            if(tabOpen == 1)
                openRideScreen = true;
            else
                openRideScreen = false;
        }
        collapseBottomSheet();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A return booking takes the source and destination cities from the intent, and bookReturn
        // is cleared after the fragment is built, so the next home build is a normal one.
        if (bookReturn) {
            CityData srcCity = (CityData) getIntent().getParcelableExtra("SOURCE_CITY");
            CityData destinationCity = (CityData) getIntent().getParcelableExtra("DESTINATION_CITY");
            toolbar.findViewById(R.id.old_home_action_bar).setVisibility(View.GONE);
            toolbar.findViewById(R.id.new_home_action_bar).setVisibility(View.VISIBLE);
            transaction.replace(R.id.container, VerticalFragmentProvider.providePersonalizedFragment(this, bookReturn, srcCity, destinationCity, businessUnit, gclid, vertical, isFromPush, rydeReturnBook),"home");
            bookReturn = false;

        }else if (rydeReturnBook){
            // A ride return booking forces business unit 2 for this build, and the flag is then
            // cleared so the return flow is used once.
            businessUnit = 2;
            toolbar.findViewById(R.id.old_home_action_bar).setVisibility(View.GONE);
            toolbar.findViewById(R.id.new_home_action_bar).setVisibility(View.VISIBLE);
            transaction.replace(R.id.container, VerticalFragmentProvider.providePersonalizedFragment(this, bookReturn, null,null, businessUnit, gclid, vertical, isFromPush, rydeReturnBook),"home");
            rydeReturnBook = false;
        }
        else {
            // The intent's flag is cleared too, so a later setupFromIntent on this intent does not
            // start a return booking again; returnToHome writes the current value back.
            getIntent().putExtra("book_return",false);
            // The ride screen wins over defaultTab; for example, openRideScreen true and
            // defaultTab true give unit 7.
            if (openRideScreen)
                businessUnit = 7;
            else if(defaultTab){
                businessUnit = 8;
            }
            toolbar.findViewById(R.id.old_home_action_bar).setVisibility(View.GONE);
            toolbar.findViewById(R.id.new_home_action_bar).setVisibility(View.VISIBLE);
            transaction.replace(R.id.container, VerticalFragmentProvider.providePersonalizedFragment(this, bookReturn, null, null, businessUnit, gclid, vertical, isFromPush, rydeReturnBook),"home");
            // The unit is reset after the build, so a later home build without new extras passes
            // 0.
            businessUnit = 0;
        }

        boolean commitAllowed = !isFinishing();
        if (commitAllowed) {
            transaction.commitAllowingStateLoss();
            if (getSupportActionBar() != null) {
                View actionBarContainer;
                // The action bar is shown when the tab home page feature is off and hidden when it
                // is on, since that layout is taken to bring its own header.
                boolean isHome = !isCommonPersonalizationScreenAvailable();
                String home_title = getTitleForId(R.id.action_home);
                // getTitleForId gives a home title only when home screen V3 is enabled, so a null
                // title leads to the brand title of the chosen bar being hidden.
                if (home_title == null) {
                    if (MemCache.getFeatureConfig().isHomeScreenV3Enabled()){
                        actionBarContainer = (ViewGroup) toolbar.findViewById(R.id.new_home_action_bar);
                        // This assigns the brandIcon field to the icon in whichever bar was
                        // chosen, replacing the view ButterKnife bound.
                        brandIcon = (ImageView) actionBarContainer.findViewById(R.id.brandicon);
                        TextView brandTitle = (TextView) actionBarContainer.findViewById(R.id.brandtitle);
                        brandTitle.setVisibility(View.GONE);
                    }
                    else {
                        actionBarContainer = (ViewGroup) toolbar.findViewById(R.id.old_home_action_bar);
                        brandIcon = (ImageView) actionBarContainer.findViewById(R.id.brandicon);
                        TextView brandTitle = (TextView) actionBarContainer.findViewById(R.id.brandtitle);
                        brandTitle.setVisibility(View.GONE);
                    }

                }
                if (isHome) {
                    getSupportActionBar().show();
                } else {
                    getSupportActionBar().hide();
                }

            }
            TextView savings = toolbar.findViewById(R.id.brandtitle_bold);
            // The colour matches the theme picked in onCreate: dark text on the white toolbar used
            // with the tab home page, white text on the red toolbar otherwise.
            savings.setTextColor(getResources().getColor(isCommonPersonalizationScreenAvailable() ? R.color.black_3e : R.color.white));
        }
        // Home is the only screen that shows the ad snackbar; the other inflate methods hide it.
        showAdview();
    }

    /**
     * Inflate profile screen
     **/
    @Override
    public void inflateProfileScreen() {
        // Unlike my trips and home, the profile screen hides the rating sheet instead of
        // collapsing it.
        bottomSheet.hideSheet();
        boolean committAllowed = !isFinishing();
        if (committAllowed) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            ProfileScreenFragment profileScreenFragment = new ProfileScreenFragment();
            // The fragment gets this activity as its navigator, so it can switch tabs through
            // navigateToScreen.
            profileScreenFragment.setHomeBottomNavigator(this);
            transaction.replace(R.id.container, profileScreenFragment, profileScreenFragment.getTranscationName());
            transaction.commitAllowingStateLoss();
        }
        hideAdview();

    }

    /**
     * Inflate Feedback screen
     */
    @Override
    public void inflateFeedBackSupportScreen() {
        // Feedback also hides the rating sheet, and the fragment comes from its own getInstance
        // factory.
        bottomSheet.hideSheet();
        boolean commitAllowed = !isFinishing();
        if (commitAllowed) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            FeedBackSupportFragment feedBackSupportFragment = FeedBackSupportFragment.getInstance();
            transaction.replace(R.id.container, feedBackSupportFragment, feedBackSupportFragment.getTranscationName());
            transaction.commitAllowingStateLoss();
        }
        hideAdview();

    }

    /**
     * Inflate Customer Support screen
     */
    @Override
    public void inflateCustomerSupportScreen() {
        // Only the first matching extra is turned into fragment arguments; data, cartId and caseId
        // are removed from the intent after they are copied, so a later rebuild of this screen
        // does not open the same case again.
        bottomSheet.hideSheet();
        Bundle extras = new Bundle();
        if (getIntent().hasExtra("data")) {
            extras.putString("data", getIntent().getStringExtra("data"));
            getIntent().removeExtra("data");
        } else if (getIntent().hasExtra("cartId")) {
            extras.putString("cartId", getIntent().getStringExtra("cartId"));
            getIntent().removeExtra("cartId");
        }else if (getIntent().hasExtra("caseId")){
            extras.putString("caseId", getIntent().getStringExtra("caseId"));
            getIntent().removeExtra("caseId");
        } else if (getIntent().hasExtra("feature_id") && getIntent().getStringExtra("feature_id") != null && (getIntent().getStringExtra("feature_id").equalsIgnoreCase("1"))) {
            Bundle bundle = getIntent().getExtras();
            UGCEntities inputData = new UGCEntities(bundle.getString("OrderItemUUID"),
                    bundle.getString("RestStopName"),
                    bundle.getString("RestStopId"),
                    bundle.getString("UserName"),
                    bundle.getString("tin"));
            String entityObj = getIntent().getBooleanExtra("IS_FROM_BUS_BUDDY", false) ? "buddyrsrating" : "RestStop";
            UGCCollectionRayInput ugcCollectionRayInput = new UGCCollectionRayInput(entityObj,inputData,"inapp");

            String json = new Gson().toJson(ugcCollectionRayInput);
            extras.putString("cx_input_data", json);
            extras.putString("cx_feature_id", bundle.getString("feature_id"));
            L.d("Tin Key : " + bundle.getString("tin"));
        } else if (getIntent().hasExtra("feature_id") && getIntent().getStringExtra("feature_id") != null && (getIntent().getStringExtra("feature_id").equalsIgnoreCase("3")) && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("tin")) {
                String tin = bundle.getString("tin");
                if (tin != null) {
                    extras.putString("tin", tin);
                    extras.putString("cx_feature_id", bundle.getString("feature_id"));
                }
            }

        }else if (getIntent().hasExtra("feature_id") && getIntent().getStringExtra("feature_id") != null && (getIntent().getStringExtra("feature_id").equalsIgnoreCase("4")) && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String userId = bundle.getString("userId");
            String groupPath = bundle.getString("groupPath");
            if(userId != null && groupPath != null){
                extras.putString("userId", userId);
                extras.putString("groupPath", groupPath);
                extras.putBoolean("isInAppChat", true);
                extras.putString("cx_feature_id", bundle.getString("feature_id"));
            }
            RBAnalyticsEventDispatcher.getInstance().getBusPushNotificationEvents().sendRSNotificationTapEvent();
        }else if(getIntent().hasExtra("feature_id") && getIntent().getStringExtra("feature_id") != null && (getIntent().getStringExtra("feature_id").equalsIgnoreCase("2"))){
            Bundle bundle = getIntent().getExtras();
            UGCAmenitiesEntities inputData = new UGCAmenitiesEntities(bundle.getString("UserName"),bundle.getString("tin"));
            UGCAmenitiesRayInput ugcCollectionRayInput = new UGCAmenitiesRayInput("Amenities rating", inputData, "inapp");
            String json = new Gson().toJson(ugcCollectionRayInput);
            extras.putString("cx_input_data", json);
            extras.putString("cx_feature_id", bundle.getString("feature_id"));
            L.d("Tin Key : " + bundle.getString("tin"));
        }

        // These shared values are added after the feature-specific ones, so the fragment always
        // gets the feature flags, currency and helpline values even when no feature branch
        // matched.
        extras.putAll(Utils.argsForReactNative());
        extras.putBoolean("isSelfHelpTripsEnabled", MemCache.getFeatureConfig().isSelfHelpMyTripsCallEnabled());
        extras.putBoolean("isSelfHelpCaseHistoryEnabled", MemCache.getFeatureConfig().isSelfHelpServiceHistoryCallEnabled());
        extras.putBoolean("isSelfHelpRayChatEnabled", MemCache.getFeatureConfig().isSelfHelpRayChatEnabled());
        extras.putString("currencyName", AppUtils.INSTANCE.getAppCurrencyName());
        extras.putString("currencyUnicode", App.getAppCurrencyUnicode());
        extras.putString("neftExpectedClosureDateDays", MemCache.getFeatureConfig().cxNeftExpectedClosureDays());

        //Helpline Page Props
        extras.putString("UUID_V2", getIntent().getStringExtra("UUID_V2"));
        extras.putString("OrderUUID", getIntent().getStringExtra("OrderUUID"));
        extras.putString("Source", getIntent().getStringExtra("Source"));
        extras.putString("Destination", getIntent().getStringExtra("Destination"));

        boolean commitAllowed = !isFinishing();
        if (commitAllowed) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Bundle bundle = getIntent().getExtras();
            // All intent extras are copied in last, and Bundle.putAll replaces existing keys, so
            // an intent extra with the same name as a key set above wins.
            extras.putAll(bundle);
            CustomerSupportWebViewFragment customerSupportWebViewFragment = new CustomerSupportWebViewFragment();
            customerSupportWebViewFragment.setArguments(extras);
            transaction.replace(R.id.container, customerSupportWebViewFragment, "selfhelpV2");
            // commitNow runs the transaction right away, so the fragment exists once this method
            // returns.
            transaction.commitNow();
        }
        NotificationManager notificationManager = (NotificationManager)App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears the notification with id 1 from the tray once the support screen is opened.
        notificationManager.cancel(1);
        hideAdview();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pending enhanced ecommerce events for bus, ferry and bus pass are sent each time the
        // screen becomes visible.
        RBAnalyticsEventDispatcher.getInstance().getEnhancedEcomEvents().flush();
        RBAnalyticsEventDispatcher.getInstance().getEnhancedFerryEcomEvents().flush();
        RBAnalyticsEventDispatcher.getInstance().getEnhancedBusPassEcomEvents().flush();

        // Under touch exploration the bold title gets an accessible touch target, so a screen
        // reader can focus and select it.
        if(AccessibilityHelper.INSTANCE.isTouchExplorationEnabled()){
            CommonExtensionsKt.accessibleTouchTarget(actionBartitleBold);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean isCommonPersonalizationScreenAvailable() {
        // Decides the toolbar theme, the action bar visibility, the title colours and whether back
        // on home finishes the activity.
        return Feature.INSTANCE.isTabHomePageEnabled(this);
    }

    /*
     Called when the user collapses the rating bottom sheet
     */
    @Override
    public void onBottomSheetCollapse(@NonNull HashMap<String, String> onBottomSheetCollapse) {
        // Stored for onProceedToReviewTags, which passes it to the tag sheet.
        this.bottomSheetData = onBottomSheetCollapse;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //handle the state which will be set , when app is inactive
        BookingDataStore.getInstance().handleOnRestoreSavedInstance(savedInstanceState);
        // The theme must be set before super.onCreate and setContentView for it to apply to this
        // screen's views.
        setTheme(isCommonPersonalizationScreenAvailable() ? R.style.White_Toolbar :R.style.Red_Toolbar);
        // For the IND country the status bar is drawn white with dark icons.
        if(AppUtils.INSTANCE.getAppCountryISO().equals("IND")) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setNextFocusUpId(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        super.onCreate(null);
        Utils.destroyWebViewToSetDefaultLanguage(this);
        // The update manager is created for every launch, but the helper exists only when the
        // update sheet feature and a feature list are both configured, and onResume needs both.
        setContentView(R.layout.activity_bottom_navigation);
        appUpdateManager = AppUpdateManagerFactory.create(this);
        if (MemCache.getFeatureConfig().isAppUpdateBottomSheetEnabled() && MemCache.getCSVConfig().getLatestAppFeatureList() != null) {
            inAppUpdateHelper = new InAppUpdateHelper(appUpdateManager, this, null);
        }
        // The component is built before ButterKnife.bind and setupFromIntent, because
        // setupFromIntent uses the injected presenter and the bound views.
        BottomNavigationComponent bottomNavigationComponent = App.getAppComponent().plus(new BottomNavigationModule(this,this));
        this.bottomNavigationComponent = bottomNavigationComponent;
        bottomNavigationComponent.inject(this);
        ButterKnife.bind(this);

        if(!App.getCountryFeatures().isMyTripsEnabled()){
            // Hides the my trips tab for countries where the feature is off.
            bottomNavigationView.findViewById(R.id.action_my_trips).setVisibility(View.GONE);
        }

        bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_AUTO);
        // A null tint list shows the icons in their own colours instead of a tint based on the
        // selected state.
        bottomNavigationView.setItemIconTintList(null);

        setupFromIntent();
        if (MemCache.getFeatureConfig().isRedTvEnabled) {
            MemCache.getFeatureConfig().displayRedTvHighLights();
        }

        // The auto-start prompt is handled once per install. Three device makers get a dialog that
        // opens their own auto-start settings screen; on any other device nothing is shown, but
        // the flag is still set, so the check does not run again.
        if(!SharedPreferenceManager.isAutoStartDialogDisplayed()){
            String manufacturer = Build.MANUFACTURER;
            Intent intent = new Intent();
            switch (manufacturer.toLowerCase()) {
                case "xiaomi":
                    Utils.showAutoStartDialog(this, intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")));
                    break;
                case "oppo":
                    Utils.showAutoStartDialog(this, intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity")));
                    break;
                case "vivo":
                    Utils.showAutoStartDialog(this, intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")));
                    break;
            }
            SharedPreferenceManager.setAutoStartDialogDisplayed();
        }

        // gclid is also read in setupFromIntent, so the home fragment built there receives it.
        if (getIntent().hasExtra("gclid")) {
            gclid = getIntent().getStringExtra("gclid");
        }

        // The trip feedback sheet is set up only for a signed-in user, when the sheet has not been
        // shown yet and the feature is enabled; otherwise both sheets are removed from the layout.
        if (AuthUtils.isUserSignedIn() && !App.isBottomFeedbackSheetShown() && MemCache.getFeatureConfig().isNewTripFeedbackEnabled()) {
            HashMap<String, CountryServerConfiguration> map = new HashMap<>();
            map.put(AppUtils.INSTANCE.getAppCountryISO(), MemCache.getCountryServerConfiguration());
            tagReviewBottomSheet.hideSheet(tagReviewSheetRoot);
            bottomSheet.initSheet(Utils.getUgcHeader(AppUtils.INSTANCE.getAppCountryISO(), AppUtils.INSTANCE.getAppLanguage(), map), bottomSheetRoot, this, "homecard", "", AppUtils.INSTANCE.getAppLanguage(), this);

        } else {
            tagReviewBottomSheet.setVisibility(View.GONE);
            bottomSheet.setVisibility(View.GONE);
            bottomSheet.hideSheet();
        }

        boolean isbooknowButtonclicked;
        // The sign-up banner needs deferred deep links on, a signed-out user, a banner URL, a
        // stored shown count below 2 and the app-level flag.
        isbooknowButtonclicked=MemCache.getFeatureConfig().isDeferredDeeplinkEnabled()&&!AuthUtils.isUserSignedIn()
                                && MemCache.getURLConfig().getHomePageSignUpBannerURL()!=null
                                && SharedPreferenceManager.getSignUPBannerShownCount() < 2
                                && App.getIsSignUpBannerToBeShown();
        if(isbooknowButtonclicked){
            // For showing the Sign up Banner in the homepage
            new HomePageSigUpBannerDialog().show(getSupportFragmentManager(), "HomePageSigUpBannerDialog");
        }
        // Experiment events are sent 5000 ms after creation on the main thread. Most of them need
        // a cached experiment response and a non-null variant, and some also need a non-empty one.
        // The previously-viewed-buses and sort events check only their own values.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                //getting values
                String primoPokusValue= Pokus.getSinglePrimoScreenABVariant("primo_in_funnel_exp_v4");
                String antiScrapingPokusexp1V2Value= Pokus.INSTANCE.getInsuranceScreenVariant("MANDATORY_INSURANCE_AB_V2");
                String friday_mailer=Pokus.getCheaperThanTerminalABVariant("CHEAPER_THAN_TERMINAL_PROD_AB");
                String inline_filter=Pokus.isInlineFiltersEnabled().getSecond();
                String addonExpVal=Pokus.getAddonBottomSheetAbVariant("ADDONS_BOTTOM_SHEET_AB");
                String srpRatingPokus=Pokus.isSrpRatingExpEnabled().getSecond();
                String idnSeatImages = Pokus.INSTANCE.isIDNSeatImgEnabled().getSecond();

                if(MemCache.getPokusResponse() != null && idnSeatImages != null)
                    Pokus.sendExperimentInitiatedEvent("IDN_SEAT_IMAGES_AB", idnSeatImages);

                if(MemCache.getPokusResponse() != null && inline_filter!=null) {
                    Pokus.sendExperimentInitiatedEvent("SRP_INLINE_FILTERS_ENHANCED",inline_filter );
                }
                if( MemCache.getPokusResponse() != null && primoPokusValue!=null){
                    Pokus.sendExperimentInitiatedEvent("primo_in_funnel_exp_v4", primoPokusValue);
                }
                if(MemCache.getPokusResponse() != null && antiScrapingPokusexp1V2Value!=null && !antiScrapingPokusexp1V2Value.isEmpty()) {
                    Pokus.sendExperimentInitiatedEvent("MANDATORY_INSURANCE_AB_V2", antiScrapingPokusexp1V2Value);
                }

                //srp previous searched carousel
                if(Pokus.isPreviouslyViewedBusesCarouselEnabled().getSecond()!=null) {
                    Pokus.sendExperimentInitiatedEvent("SRP_PVB_CAROUSEL_2",Pokus.isPreviouslyViewedBusesCarouselEnabled().getSecond());
                }
                if (MemCache.getPokusResponse() != null) {
                    Pokus.sendExperimentInitiatedEvent("RTC_RATING_AB", Pokus.getRtcRatingAbVariant());
                }

                if (MemCache.getPokusResponse() != null && friday_mailer != null && !friday_mailer.isEmpty()) {
                    Pokus.sendExperimentInitiatedEvent("CHEAPER_THAN_TERMINAL_PROD_AB", friday_mailer);
                }

                if (MemCache.getPokusResponse() != null && Pokus.isTentativeErrorEnable().getSecond() != null && !Pokus.isTentativeErrorEnable().getSecond().isEmpty()) {
                    Pokus.sendExperimentInitiatedEvent("TENTATIVE_ERROR_ENABLED", Pokus.isTentativeErrorEnable().getSecond());
                }

                //srp broadmatch sort by distance
                String distance_exp = Pokus.getBroadMatchDistanceSortExpVariant();
                if (MemCache.getPokusResponse() != null && distance_exp != null && !distance_exp.isEmpty()) {
                    Pokus.sendExperimentInitiatedEvent("BROAD_MATCH_DISTANCE_SORT", distance_exp);
                }

                //srp sort pokus
                if(MemCache.getFeatureConfig() != null && MemCache.getFeatureConfig().getSrpSortEnabledKey() != null) {
                    String key = MemCache.getFeatureConfig().getSrpSortEnabledKey();
                    String sortVariant = Pokus.getSrpSortExpKey(MemCache.getFeatureConfig().getSrpSortEnabledKey());
                    if (!key.isEmpty() && sortVariant != null)
                        Pokus.sendExperimentInitiatedEvent(key, sortVariant);
                }
                if (MemCache.getPokusResponse() != null && addonExpVal!=null) {
                    Pokus.sendExperimentInitiatedEvent("ADDONS_BOTTOM_SHEET_AB", addonExpVal);
                }
                if (MemCache.getPokusResponse() != null && srpRatingPokus!=null) {
                    Pokus.sendExperimentInitiatedEvent("SRP_RATING_EXP", srpRatingPokus);
                }
                if(MemCache.getPokusResponse() != null && Pokus.isManualTransferInstrumentRemovalEnabled().getSecond() != null) {
                    Pokus.sendExperimentInitiatedEvent("MANUAL_TRANSFER_REMOVAL",Pokus.isManualTransferInstrumentRemovalEnabled().getSecond());
                }

                //ray cancel and reschedule
                if(MemCache.getPokusResponse()!=null && Pokus.isCusInfoCancelRescheduleEnabled().getSecond()!=null){
                    Pokus.sendExperimentInitiatedEvent("CUSTINFO_CANCEL_RESCHEDULE_V2", Pokus.isCusInfoCancelRescheduleEnabled().getSecond());
                }
                if(MemCache.getPokusResponse()!=null && Pokus.getSrpPerzFilterBsVariant()!=null){
                    Pokus.sendExperimentInitiatedEvent("SRP_PERZ_FILER_BS", Pokus.getSrpPerzFilterBsVariant());
                }

                // Location permission and GPS status are reported in the same delayed pass.
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().fetchAndSendLocationPermissionEvents("location_permission_status",HomeScreen.this,Utils.isGPSEnabled(HomeScreen.this));
            }
        }, 5000);

        // A referral success sheet from the intent is shown after setup, and a referral error
        // extra shows the eligibility snackbar.
        showReferralSheet();
        if (getIntent().getBooleanExtra("showReferralError", false)) {
            showSnackbar(getString(R.string.not_eligible_referral_reward));
        }

        // The rating sheet cannot be cancelled, and it receives the utm values from the intent
        // when they are present.
        if (openAppRating){
            PlayStoreRatingNewBottomSheetFragment playStoreRatingBottomSheetFragment = new PlayStoreRatingNewBottomSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", "HomeScreen");
            if(getIntent().hasExtra("utm_medium")) {
                bundle.putString("utm_medium", getIntent().getStringExtra("utm_medium"));
            }
            if(getIntent().hasExtra("utm_campaign")) {
                bundle.putString("utm_campaign", getIntent().getStringExtra("utm_campaign"));
            }
            playStoreRatingBottomSheetFragment.setArguments(bundle);
            playStoreRatingBottomSheetFragment.setCancelable(false);
            playStoreRatingBottomSheetFragment.show(getSupportFragmentManager(), "PlayStoreRatingNewBottomSheetFragmentFromHome");
        }

        // The location permission screen opens when precise location is not granted and either no
        // skip date is stored or the stored skip date is at least 45 days away from today;
        // Math.abs also counts a date 45 days in the future.
        if(MemCache.getFeatureConfig().isLocationPermissionRequired()
                && !SharedPreferenceManager.isPreciseLocationGranted()){
            //Show the location permission screen again 45 days after it was skipped
            String locationPermRejectedDate = SharedPreferenceManager.getLocationPermissionSkipUtc();
            if(locationPermRejectedDate!=null){
                long diff = DateUtils.getDaysDifferenceFromCurrentWithoutTime(locationPermRejectedDate);
                if(Math.abs(diff)>=45){
                    AppCommunicatorHelperImpl.Companion.getINSTANCE().openLocationPermissionScreen(this,true);
                }
            }else{
                AppCommunicatorHelperImpl.Companion.getINSTANCE().openLocationPermissionScreen(this,true);
            }
        }

    }

    public final void showInstallPendingSheet() {
        Boolean.toString(SharedPreferenceManager.getCommonSharedPrefs().getBoolean("INSTALL_PENDING", false));
        try {
            // The install sheet is shown only while the activity is alive, INSTALL_PENDING is
            // false and the helper exists; an older sheet is dismissed first so only one is on
            // screen. A fragment manager that rejects the show with IllegalStateException is
            // ignored.
            if(!isFinishing() && !isDestroyed() && !SharedPreferenceManager.getCommonSharedPrefs().getBoolean("INSTALL_PENDING", false) && (inAppUpdateHelper != null)){
                if(inAppUpdateBottomSheet != null){
                    inAppUpdateBottomSheet.dismiss();
                }
                inAppUpdateBottomSheet = new InAppUpdateBottomSheet(inAppUpdateHelper, true, MemCache.getCSVConfig().getLatestAppFeatureList());
                inAppUpdateBottomSheet.show(getSupportFragmentManager(), "appInstallBottomSheet");
            }
        }
        catch (IllegalStateException exception){

        }
    }

    @Override
    public void setShortListIconVisiblity(int visibility) {
        // The shortlist icon is public to fragments through ShortListIcon, and
        // onNavigationItemSelected hides it again on every non-home tab.
        shortListIcon.setVisibility(visibility);
    }

    @Override
    public void showMessage(String message) {
        // The snackbar is anchored on the shortlist icon's view.
        RbSnackbar.displaySnackBarLong(shortListIcon, message);
    }

    @Override
    public void setBottomNavBarVisiblity(boolean visiblity) {
        // Returns early when the bar is already in the requested state, so a repeated call does
        // not set the same visibility again.
        if (visiblity && bottomNavigationView.getVisibility() == View.VISIBLE || !visiblity && bottomNavigationView.getVisibility() == View.GONE) {
            return;
        }
        bottomNavigationView.setVisibility(visiblity ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getTitleForId(int id) {
        // Home has a title only with home screen V3. Customer support has none when the country
        // enables it and the feedback title otherwise. My trips and profile always have titles.
        // Any other id gives null.
        String title = null;
        switch (id) {
            case R.id.action_home:
                if (MemCache.getFeatureConfig().isHomeScreenV3Enabled()) {
                    title = getString(R.string.bus_tickets);
                }
                break;
            case R.id.action_customer_support:
                if(App.getCountryFeatures().isCustomerSupportEnabled()){
                    title = null;
                }else{
                    title = getString(R.string.overflow_feedback_parent);
                }
                break;
            case R.id.action_my_trips:
                title = getString(R.string.overflow_my_trips);
                break;
            case R.id.action_profile:
                title =  getString(R.string.my_account);
        }
        return title;
    }

    @Override
    public void showSelectedItem(int id) {
        // Changing the selected item can call onNavigationItemSelected, which loads the matching
        // screen through the presenter.
        bottomNavigationView.setSelectedItemId(id);
    }

    @Override
    public void navigateToScreen(int id) {
        // The screen is loaded first and the bar is then updated to match.
        presenter.getAppropriateScreen(id);
        showSelectedItem(id);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if(MemCache.getFeatureConfig().isRedTvEnabled
                && MemCache.getFeatureConfig().displayRedTvHighLights() && redTvBadgeView != null)  {
            if(item.getItemId() == R.id.action_profile) {
                getSelectedScreenId();
            } else {
                getSelectedScreenId();
            }
        }
        // The presenter loads the screen for the tapped tab before the intent is cleared below.
        presenter.getAppropriateScreen(item.getItemId());
        // After the first tab change from a deep link, every extra is dropped, not only
        // feature_id, so later rebuilds of support or home do not reuse the old extras.
        if (getIntent().hasExtra("feature_id") && getIntent().getStringExtra("feature_id") != null) {
            Intent intent = getIntent();
            intent.removeExtra("feature_id");
            intent.replaceExtras(new Bundle());
            setIntent(intent);
        }
        // Leaving home resets the business unit and hides the shortlist and ecometer icons, which
        // only the home screen uses.
        if(item.getItemId() != R.id.action_home) {
            businessUnit = 0;
            shortListIcon.setVisibility(View.GONE);
            imgEcometerToolbarIcon.setVisibility(View.GONE);
        }
        if(item.getItemId() == R.id.action_customer_support) {
            RBAnalyticsEventDispatcher.getInstance().getShortCutEvents().sendSelfHelpClickEvent();
        }
        // Returning true lets the navigation bar mark the tapped item as selected.
        return true;
    }


    @OnClick(R.id.img_shortlist_hotels)
    public void shortListHotels(View view) {
        // The icon's tag is cast to Integer, so whoever shows the icon must set an Integer tag
        // before it can be tapped.
        presenter.decideShortListclick((Integer) view.getTag());

    }

    @OnClick(R.id.img_ecometer)
    public void navigateToEcometerPage(View view) {

    }

    @Override
    public void showOrHideEcometerToolbarIcon(int visibility) {
        // The ecometer icon changes only for RPool signed-in users; for everyone else a call
        // leaves it as it is.
        if (SharedPreferenceManager.isRPoolSignedInUser()) {
            imgEcometerToolbarIcon.setVisibility(visibility);
        }
    }

    @Override
    public void showShortListInfo() {
        boolean isShortlistTutorialShown = SharedPreferenceManager.isShortListTutorialShown();
        // The tutorial is shown once; later calls show only the empty-shortlist snackbar.
        if (isShortlistTutorialShown) {
            RbSnackbar.displaySnackBarLong(shortListIcon, getString(R.string.text_shortlist_empty_error));
            return;
        }
        TapTarget tapTarget = TapTarget.forView(shortListIcon, getString(R.string.text_intro_shortlist), getString(R.string.text_search_add_shortlist)).
                outerCircleColor(R.color.turotial_outer_color).outerCircleAlpha(0.96f);
        TapTargetView.showFor(this, tapTarget);
        // Marked as shown right after it is displayed, whether or not the user finishes the
        // tutorial.
        SharedPreferenceManager.setShortListTutorialShown(true);
    }

    @Override
    public void onBackPressed() {
        // On customer support, back goes to each support web view fragment, which handles
        // navigation inside its page, and the activity itself does not go back.
        if (presenter.getSelectedTabId() == R.id.action_customer_support) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment != null) {
                    if (fragment instanceof CustomerSupportWebViewFragment) {
                        CustomerSupportWebViewFragment webViewFragment = (CustomerSupportWebViewFragment) fragment;
                        webViewFragment.onBackPressed();
                    }
                }
            }

        }else if (presenter.getSelectedTabId() == R.id.action_home) {
            // On home, the normal back runs first, then booking data is cleared and bandwidth
            // sampling stops; the activity is finished explicitly only when the tab home page is
            // off.
            super.onBackPressed();
            BookingDataStore.getInstance().clearAllData();
            DeviceBandwidthSampler.getInstance().stopSampling();
            if (!isCommonPersonalizationScreenAvailable()) {
                finish();
            }
        } else {
            if (!getSupportFragmentManager().getFragments().isEmpty()) {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                int myTripFlag = 0;
                boolean hasMyTrips = false;
                int size = fragments.size();
                // On the other tabs the first MyBookingsFragment is found. If another fragment
                // sits after it and the back stack has entries, the top entry is popped. For
                // example, [bookings, details] with one entry pops details, and [bookings] alone
                // returns to home.
                for (int fragmentPosition = 0; fragmentPosition < fragments.size(); fragmentPosition++) {
                    Fragment fragment = fragments.get(fragmentPosition);
                    if (fragment instanceof MyBookingsFragment) {
                        myTripFlag = fragmentPosition;
                        hasMyTrips = true;
                        break;
                    }
                }

                if (hasMyTrips) {
                    if (myTripFlag < size - 1) {
                        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            FragmentManager.BackStackEntry last = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1);
                            getSupportFragmentManager().popBackStackImmediate(last.getId(), androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        } else {
                            returnToHome();
                        }

                    } else {
                        returnToHome();
                    }
                } else {
                    returnToHome();
                }
            } else {
                returnToHome();
            }
        }
    }

    public final void returnToHome() {
        // Selecting home goes through the presenter, and the current bookReturn is written back
        // into the intent, so the next home build sees it.
        presenter.setSelectedScreenId(R.id.action_home);
        getIntent().putExtra("book_return",bookReturn);
    }

    @Override
    public void prepareActionBar(boolean showActionBar, boolean showbrandIcon, String brandname, boolean isBoldTitle) {
        ViewGroup actionBarContainer;
        // These locals hide the fields of the same names, so the brandIcon field is not changed
        // here.
        ImageView brandIcon;
        TextView brandTitle;
        // The new or the old bar is picked by the V3 flag, just as in inflateHomeScreen.
        if (MemCache.getFeatureConfig().isHomeScreenV3Enabled()){
            actionBarContainer = (ViewGroup) toolbar.findViewById(R.id.new_home_action_bar);
            brandIcon = (ImageView) actionBarContainer.findViewById(R.id.brandicon);
            brandTitle = (TextView) actionBarContainer.findViewById(R.id.brandtitle);
        }
        else {
            actionBarContainer = (ViewGroup) toolbar.findViewById(R.id.old_home_action_bar);
            brandIcon = (ImageView) actionBarContainer.findViewById(R.id.brandicon);
            brandTitle = (TextView) actionBarContainer.findViewById(R.id.brandtitle);
        }
        brandTitle.setTextColor(getResources().getColor(isCommonPersonalizationScreenAvailable() ? R.color.black_3e : R.color.white));
        brandIcon.setVisibility(showbrandIcon ? View.VISIBLE : View.GONE);

        // A non-empty name always shows the action bar, either in the bold view or in the normal
        // title; with no name, the title is hidden and showActionBar alone decides.
        if (brandname != null && !brandname.isEmpty()) {
            if (isBoldTitle) {
                brandTitle.setVisibility(View.GONE);
                actionBartitleBold.setVisibility(View.VISIBLE);
                actionBartitleBold.setText(brandname);
            } else {
                brandTitle.setVisibility(View.VISIBLE);
                actionBartitleBold.setVisibility(View.GONE);
                brandTitle.setText(brandname);
            }
            getSupportActionBar().show();
        } else {
            brandTitle.setVisibility(View.GONE);
            if (showActionBar) {
                getSupportActionBar().show();
            } else {
                getSupportActionBar().hide();
            }

        }
    }

    @Override
    public void onUpdateCancelled() {
        // The progress bar is hidden whenever the update is cancelled, fails to start or finishes
        // downloading.
        progressBar.setVisibility(View.GONE);
        RBAnalyticsEventDispatcher.getInstance().getInAppUpdateEvents().sendUpdateCancelledEvent();
    }

    @Override
    public void onStartUpdateFlow() {
    }

    /*
     * InAppUpdateListener
     */

    @Override
    //it will be called when download is in progress
    public void onUpdateDownloading(long bytes, long totalBytes) {
        // The percentage is cut to a whole number before scaling to the 0–10000 bar. For example,
        // 376 of 1000 bytes gives 37.6%, then 37, then progress 3700. Below 2% nothing is shown.
        double percentage = (double) bytes / totalBytes * 100;
        //For Completed downloads the value of progressBar will be in the range of 10000 (its always moving b/w 0 to 10000)
        if(percentage>2) {
            progressBar.setVisibility(View.VISIBLE);
            if(!downloadingToastShown) {
                Utils.showToast(progressBar.getContext(), "Downloading..");
                downloadingToastShown = true;
            }

            progressBar.setMax(10000);
            // Each callback animates from the bar's current progress to the new value over 500 ms,
            // so the bar moves smoothly between updates.
            final ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress",
                    progressBar.getProgress(), (int) percentage * 100);
            animation.setDuration(500); // 0.5 second
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();
            progressBar.setIndeterminate(false);
        }
    }

    @Override
    public void onUpdatePending(boolean isPending) {
        // Shows the bar while an update is pending and hides it when it is not.
        if(isPending){
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /*
    Currently not using
     */
    @Override
    public void onUpdateAvailable() {
    }

    @Override
    public void onUpdateDownloaded() {
        progressBar.setVisibility(View.GONE);
        RBAnalyticsEventDispatcher.getInstance().getInAppUpdateEvents().sendUpdateDownloadedEvent();
        // When INSTALL_PENDING is false the user is offered the install sheet; when it is true the
        // update is installed straight away. Both run only while the activity is alive.
        if(!isFinishing() && !isDestroyed() && inAppUpdateHelper != null) {
            try {
                if (!SharedPreferenceManager.getCommonSharedPrefs().getBoolean("INSTALL_PENDING", false)) {
                    showInstallPendingSheet();
                } else {
                    inAppUpdateHelper.installUpdate();
                }
            }
            catch (IllegalStateException exception){

            }
        }
    }

    @Override
    public void onFlexibleUpdateAvailable(int newAppVersion) {
        //reset installPending value
        SharedPreferenceManager.getCommonSharedPrefs().edit().putBoolean("INSTALL_PENDING", false).apply();
        try{
            // The prompt is skipped when a true value is stored under the version number as key;
            // for example, version 512 checks the key "512".
            if(!isFinishing() && !isDestroyed() && !SharedPreferenceManager.getCommonSharedPrefs().getBoolean(Integer.toString(newAppVersion), false)){
                RBAnalyticsEventDispatcher.getInstance().getInAppUpdateEvents().sendFlexibleUpdateAvailableEvent(newAppVersion);
                InAppUpdateBottomSheet inAppUpdateBottomSheet = new InAppUpdateBottomSheet(inAppUpdateHelper, false, MemCache.getCSVConfig().getLatestAppFeatureList());
                inAppUpdateBottomSheet.show(getSupportFragmentManager(), "AppUpdateBottomSheet");
            }
        }
        catch (IllegalStateException exception){

        }
    }

    @Override
    public void onImmediateUpdateAvailable(int newAppVersion) {
        // An immediate update also clears INSTALL_PENDING and only sends an analytics event here.
        SharedPreferenceManager.getCommonSharedPrefs().edit().putBoolean("INSTALL_PENDING", false).apply();
        RBAnalyticsEventDispatcher.getInstance().getInAppUpdateEvents().sendImmediateUpdateAvailableEvent();
    }

    @Override
    public void onFailedToStartUpdate() {
        progressBar.setVisibility(View.GONE);
        RBAnalyticsEventDispatcher.getInstance().getInAppUpdateEvents().sendFailedToStartUpdateEvent();
    }

    @Override
    public void onInAppApiFailure() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // After a country change, the flag is cleared first so the new instance does not restart
        // again, booking data is dropped, and this activity finishes and starts a fresh home
        // screen.
        if (CountryServerConfigurationLocal.getAppCountryChanged()) {
            CountryServerConfigurationLocal.saveAppCountryChanged(false);
            BookingDataStore.getInstance().clearAllData();
            BookingDataStore.getInstance().setGarvevoCohortResponse(null);
            Intent intent = new Intent(HomeScreen.this, Navigator.getHomeScreenClass());
            finish();
            startActivity(intent);
        }
        // Both the manager and the helper are required; an update still marked as in progress is
        // resumed, for example after the app returns from the background during an update.
        if(appUpdateManager != null && inAppUpdateHelper !=null) {
            appUpdateManager
                    .getAppUpdateInfo()
                    .addOnSuccessListener(
                            appUpdateInfo -> {
                                if (appUpdateInfo.updateAvailability()
                                        == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                                    // If an in-app update is already running, resume the update.
                                    inAppUpdateHelper.startUpdateFlow(appUpdateManager, appUpdateInfo);
                                }
                            });
        }
    }

    /*
     Opens the review dialog for the user's comment
     */
    @Override
    public void openReviewDialog(String hint,String initialText,String language) {
        if(ugcReviewDialog != null && ugcReviewDialog.isVisible()){
            ugcReviewDialog.dismiss();
        }
        // A new dialog is made on each call and receives the hint, the initial text, the language
        // and this activity as callback.
        ugcReviewDialog = new UgcReviewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hint",hint);
        bundle.putString("text",initialText);
        bundle.putString("language",language);
        ugcReviewDialog.setArguments(bundle);
        ugcReviewDialog.setCallback(this);
        ugcReviewDialog.show(getSupportFragmentManager(),"ugc");
    }

    @Override
    public void hideBottomSheet() {
        // Hides both sheets and dismisses the review dialog when it is showing; onPause calls this
        // so no sheet stays open while the screen is in the background.
        tagReviewBottomSheet.hideSheet(tagReviewSheetRoot);
        bottomSheet.hideSheet();
        if(ugcReviewDialog != null && ugcReviewDialog.isVisible()){
            ugcReviewDialog.dismiss();
        }

    }

    @Override
    public void onSelfHelpFailure() {
        // When self-help fails, the bar is shown again and the feedback screen with its title
        // takes its place.
        setBottomNavBarVisiblity(true);
        inflateFeedBackSupportScreen();
        prepareActionBar(true,false,getString(R.string.overflow_feedback_parent),false);
    }
    @Override
    public void onPause() {
        super.onPause();
        hideBottomSheet();
    }


    @Override
    public void onSelfHelpFlowCompleted() {
        // After self-help completes, home is built directly and the presenter is told home is
        // selected.
        setBottomNavBarVisiblity(true);
        inflateHomeScreen();
        presenter.setSelectedScreenId(R.id.action_home);
    }


    @Override
    public void showAdview() {
        snackbarAd.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAdview() {
        snackbarAd.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollDown() {
        // Page scrolls on home slide the ad snackbar in and out.
        snackbarAd.slideInSnackbar();
    }

    @Override
    public void onPageScrollUp() {
        snackbarAd.slideOutSnackbar();
    }

    @Override
    public void onTextEdited(@NotNull Editable editable) {
        // Text edited in the review dialog goes back into the rating sheet.
        bottomSheet.reviewEditDone(editable);
    }

    @Override
    public void onPerzCallSuccess() {
        // The ad is loaded into the home snackbar view only after the personalization call
        // succeeds.
        GarveVoView.INSTANCE.loadView(snackbarAd, this, GarveVoView.AdSource.HOME_SCREEN_SNACKBAR, null);
    }

    public final void showReferralSheet() {
        String referralExpiryDate = getIntent().getStringExtra("referralExpiryDate");

        // The referral success sheet is shown only when the intent has an expiry date and the
        // country is not IND; a missing amount is passed as 0.
        if (referralExpiryDate != null && !AppUtils.INSTANCE.getAppCountryISO().equals("IND")) {
            new ReferralSuccessBottomSheet(
                    this,
                    getIntent().getIntExtra("referralAmount",0),
                    referralExpiryDate
            ).show(getSupportFragmentManager(), "referralSuccessBottomSheet");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result for request code 101 that carries the referral error flag shows the eligibility
        // snackbar.
        if(requestCode == 101 &&
                resultCode == RESULT_OK && data != null &&
                data.getBooleanExtra("showReferralError", false)) {

            showSnackbar(getString(R.string.not_eligible_referral_reward));
        }

        super.onActivityResult(requestCode, resultCode, data);

        // Every result is also passed to the fragment now in the container, so that fragment
        // receives results from screens it started.
        getSupportFragmentManager()
                .findFragmentById(R.id.container)
                .onActivityResult(requestCode, resultCode, data);

        // Only the update flow's request code (InAppUpdateHelper.REQUEST_CODE, 5000) is handed to
        // the update helper.
        if(inAppUpdateHelper != null && requestCode == InAppUpdateHelper.REQUEST_CODE) {
            inAppUpdateHelper.onActivityResult(requestCode, resultCode);
        }
    }

    @Override
    public void onSnackActionPerformed() {
        RbSnackbar.dismiss();
    }

    @Override
    public void notifyConsumedHomeScreenClick() {
        // Any listener registered for this key on the fragment manager gets an empty result, which
        // only signals that a home click was consumed.
        getSupportFragmentManager().setFragmentResult(HomeNavigationHelper.getHOME_CLICK_ACTION_KEY(), new Bundle());
    }

    @Override
    public void moveToWalletScreen() {
        Navigator.navigateToWalletActivity(this);
    }

    public final void showSnackbar(String message) {
        // The snackbar stays for 8000 ms with a close action; tapping close calls
        // onSnackActionPerformed, which dismisses it.
        RbSnackbar.snackWithCustomTiming(container, message, R.color.black, R.color.white,
                R.color.white, getString(R.string.close), 8000, this);
    }

}
