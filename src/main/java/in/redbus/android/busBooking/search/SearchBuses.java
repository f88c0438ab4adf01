/*
 * Runs the bus search results screen. It works out the route and travel date from intent extras or
 * from the shared BookingDataStore singletons, then builds a custom toolbar over a fragment
 * container. showSrpFragment fills that container with one of two list fragment variants, and
 * every later lookup finds that fragment again by the tag that getSRPFragmentTag returns. Toolbar
 * taps and callbacks from the list fragments are routed back to that tagged fragment. A separate
 * round-trip store decides where the route, the selected bus and the seats are read and written.
 * Choosing a seat count fetches a seat layout, builds placeholder seats and hands them to
 * BusBookingFlow.
 */
package in.redbus.android.busBooking.search;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.appbar.AppBarLayout;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.common.RTOSearchData;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.seat.SeatLayoutDataV2;
import com.lorralin.core.entities.srp.routes.ShortRouteShuttleMeta;
import com.lorralin.core.entities.srp.searchV3.RtcOfferResponse;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.FeatureConfig;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.airporttransfers.views.AirportTransSearchActivity;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.BusBookingFlow;
import in.redbus.android.busBooking.intShortRoutes.CalendarBottomSheet;
import in.redbus.android.busBooking.searchv3.OnGroupFragmentInteractionListener;
import in.redbus.android.busBooking.searchv3.SearchBusesInteractor;
import in.redbus.android.busBooking.searchv3.SearchPackageCallback;
import in.redbus.android.busBooking.searchv3.view.fragment.BaseSearchFragment;
import in.redbus.android.busBooking.searchv3.view.fragment.RtcOfferTncBottomSheet;
import in.redbus.android.busBooking.searchv3.view.fragment.SrpGroupListFragment;
import in.redbus.android.busBooking.searchv3.view.fragment.SrpListFragment;
import in.redbus.android.busBooking.searchv3.view.fragment.SrpListV4Fragment;
import in.redbus.android.busBooking.seatlayout.SeatCountDialog;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.data.objects.searchv3model.BusFilters;
import in.redbus.android.data.objects.searchv3model.PackageDetail;
import in.redbus.android.di.component.BottomFilterComponent;
import in.redbus.android.di.component.DaggerBottomFilterComponent;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.events.BusEvents;
import in.redbus.android.kotlinExtensionFunctions.CommonExtensionsKt;
import in.redbus.android.mvp.Interactor.SeatLayoutNetworkManager;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.payment.gft.data.model.rebook.RebookResponse;
import in.redbus.android.payment.gft.ui.navigator.GFTNavigator;
import in.redbus.android.payment.paymentv3.common.FenbenorUtils;
import in.redbus.android.payment.paymentv3.ui.bottomsheet.RebookBottomSheetDialog;
import in.redbus.android.persistance.AppMemCache;
import in.redbus.android.pokus.Pokus;
import in.redbus.android.root.TransactionalActivity;
import in.redbus.android.util.AccessibilityHelper;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.NoInternetActivity;
import in.redbus.android.util.SvgLoader;
import in.redbus.android.util.Utils;
import in.redbus.android.view.RbSnackbar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class SearchBuses extends TransactionalActivity implements SeatCountDialog.SeatCountSelectedListener,
        OnGroupFragmentInteractionListener, SearchPackageCallback, SearchBusesInteractor, View.OnClickListener, CalendarBottomSheet.CalendarEventsListener {

    /**
     * Request code that onActivityResult checks together with RESULT_OK, and only when the list
     * fragment is present, to tell that fragment the user has logged in.
     */
    public static final int LoggedInRequestCode = 2;
    /**
     * Tags for the two list fragment variants. The fragment is committed under one of them, and
     * later lookups find it only if getSRPFragmentTag still returns the same tag.
     */
    public static final String SRP_LIST_V4_FRAGMENT = "SrpListV4Fragment";
    public static final String SRP_LIST_V3_FRAGMENT = "SrpListFragment";

    /**
     * onActivityResult compares this against the result code, not the request code, and then
     * forwards the whole result to the list fragment.
     */
    public static final int REQUEST_OPEN_RTC_CARD = 101;
    /**
     * Evaluated again on every call, so the V4 check must give the same answer when
     * showSrpFragment commits the fragment and when other methods look it up; otherwise
     * findFragmentByTag returns null.
     */
    public static String getSRPFragmentTag() {
        return Utils.isNewRedDealsSRPV4Enabled() ? SRP_LIST_V4_FRAGMENT : SRP_LIST_V3_FRAGMENT;
    }
    /**
     * Filled by App.getAppComponent().inject(this) in onCreate, so it is null before that call.
     */
    @Inject
    FeatureConfig featureConfig;
    /**
     * Injected in onCreate and used for pass, GFT and travel-plan state. Many other lines here go
     * through BookingDataStore.getInstance() directly instead.
     */
    @Inject
    BookingDataStore bookingDataStore;
    public View rootLayout;
    public View overlay;
    public AppBarLayout appBarLayout;
    public CoordinatorLayout fragmentContainer;
    /**
     * Route endpoints held by the activity. They are set by readSearchFromIntent and
     * initFromIntent, and read by the toolbar title, the app-events log, the no-internet screen
     * and the airport-transfer hand-off.
     */
    public CityData sourceCity;
    public CityData destCity;
    /**
     * onActivityResult calls this for request 1999 without a null check, so it must be assigned
     * before that result arrives.
     */
    public GPSCallback gpsCallback;
    /**
     * Wall-clock milliseconds taken in onCreate, marking when this screen was created.
     */
    public long srpStartTime;
    /**
     * Set from the shortcut extra in readSearchFromIntent and again in onCreate. onStart sends the
     * shortcut analytics event while it is true.
     */
    public boolean recentBookingShortcut;
    public boolean isSingleSeatPopupRequired = true;
    /**
     * Holds the most recent seat layout request made in onSeatCountSelected, so that onStop can
     * cancel it.
     */
    public SeatLayoutNetworkManager seatLayoutManager;
    /**
     * onClick compares this with 27000L. When the two are equal, a date tap neither pops fragments
     * nor forwards the tap to the list fragment.
     */
    @Nullable
    public long groupId;

    /**
     * Copied from the "opIDFromDeeplink" extra in onCreate and passed to the list fragment in its
     * arguments.
     */
    public String opIdFromDeeplink;


    /**
     * The toolbar views below are looked up only in initFromIntent, and only when the route and
     * date are all known. Methods that touch them assume that lookup has already run.
     */
    public Toolbar toolbar;
    public TextView toolbarDate;
    public TextView tvDay;
    public ImageView prevDayButton;
    public ImageView nextDayButton;
    public ImageView slotArrowView;
    public TextView srcNameView;
    public TextView busCountView;
    public TextView dstNameView;
    public TextView tripStateView;
    public AppCompatImageButton toolbarFilterButton;
    public TextView timeSlotView;
    /**
     * A new Dagger component created in onCreate and exposed through the getter below.
     */
    public BottomFilterComponent bottomFilterComponent;


    public BottomFilterComponent getBottomFilterComponent() {
        return bottomFilterComponent;
    }

    /**
     * Set in onCreate to the support fragment manager. checkAndHideGroupFragment and
     * onRtcOfferClick check it for null, but most other methods use it directly.
     */
    public FragmentManager fragmentManager;

    public interface PostResumeCallback {
        void onPostResumeCalled();
    }

    /**
     * One-shot task run by onPostResume and then cleared. onCreate installs mode 0, and a result
     * code of 9 in onActivityResult replaces it with mode 1 for the next resume.
     */
    public SearchBusesPostResumeCallback postResumeDispatcher;
    public boolean bannerShown;
    /**
     * The list fragment found under getSRPFragmentTag is cast to this interface in onClick and
     * onDateSlotSelected, so both list variants must implement it or those casts throw.
     */
    public interface OnGroupFragmentInteracted {
        void onPrevDay(boolean groupVisible);

        void onNextDay(boolean groupVisible);

        void onDateClicked(boolean groupVisible);

        void updateDate(DateOfJourneyData dateOfJourneyData, ShortRouteShuttleMeta.ShortRouteSlotInfoList slotInfo);
    }


    /**
     * Replaces whatever is in the fragment container with a fresh list fragment whose arguments
     * are copied from the current intent.
     */
    public final void showSrpFragment() {
        BaseSearchFragment groupListFragment = null;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Clears the cached bus filters and the static filter request before the new fragment
        // exists, so the new list starts with no filters.
        BusFilters busFilters = AppMemCache.getBusFilters();
        if (busFilters != null) {
            busFilters.clearFilters();
            AppMemCache.setBusFilters(null);
        }
        BaseSearchFragment.filterSearchReq = null;

        if (Utils.isNewRedDealsSRPV4Enabled()) {
            groupListFragment = new SrpListV4Fragment();
        } else {
            groupListFragment = new SrpListFragment();
        }

        String tag = getSRPFragmentTag();

        Bundle data = new Bundle();
        // Missing extras come through as null, false, 0 or -1. The two filter ids use -1 for
        // absent, and initFromIntent treats only values above 0 as set.
        data.putParcelable("OTB_FILTERS", getIntent().getParcelableExtra("OTB_FILTERS"));
        data.putParcelable("rtoSearchData", getIntent().getParcelableExtra("rtoSearchData"));
        data.putParcelable("genericPromotion", getIntent().getParcelableExtra("genericPromotion"));
        data.putBoolean("isFromWFT", getIntent().getBooleanExtra("isFromWFT",false));
        data.putBoolean("isFromGFT", getIntent().getBooleanExtra("isFromGFT",false));
        data.putParcelable("passData", getIntent().getParcelableExtra("passData"));
        data.putBoolean("isFromOpenTicket", getIntent().getBooleanExtra("isFromOpenTicket", false));
        data.putString("gclid", getIntent().getStringExtra("gclid"));
        data.putString("opIDFromDeeplink",opIdFromDeeplink);
        data.putBoolean("closeOnSrpBackPress", getIntent().getBooleanExtra("closeOnSrpBackPress", false));
        // Copied only when present, so the fragment's bundle has no "origin" key at all when the
        // intent had none.
        if (getIntent().hasExtra("origin")) {
            data.putString("origin", getIntent().getStringExtra("origin"));
        }
        data.putString("GftPrice", getIntent().getStringExtra("GftPrice"));
        data.putInt("bos", getIntent().getIntExtra("bos", 0));
        // The package filter flag and its id are copied together, and only when the flag extra
        // exists.
        if (getIntent().hasExtra("isPackageFilterApplied")) {
            data.putBoolean("isPackageFilterApplied", getIntent().getBooleanExtra("isPackageFilterApplied", false));
            data.putString("isPackageFilterId", getIntent().getStringExtra("isPackageFilterId"));
        }

        data.putParcelable("trustMarkersDetail", getIntent().getParcelableExtra("trustMarkersDetail"));

        data.putInt("CAMPAIGN_FILTER_ID", getIntent().getIntExtra("CAMPAIGN_FILTER_ID", -1));
        data.putInt("TUPLE_FILTER_ID", getIntent().getIntExtra("TUPLE_FILTER_ID", -1));

        groupListFragment.setArguments(data);

        // Skips the commit when the activity is finishing or already destroyed, so no fragment is
        // attached to a screen that is going away.
        if (!isFinishing() && !isDestroyed()) {
            fragmentTransaction.replace(R.id.search_bus_fragment, groupListFragment, tag);
            fragmentTransaction.commit();
        }

    }

    /**
     * When a fragment tagged "SrpGroupListFragment" exists, this pops the top back-stack entry.
     * That entry is not checked to be the group fragment itself.
     */
    public void checkAndHideGroupFragment() {
        if (fragmentManager != null) {
            if (fragmentManager.findFragmentByTag("SrpGroupListFragment") instanceof BaseSearchFragment) {
                fragmentManager.popBackStack();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    public interface GPSCallback {
        void GPSPermissionDenied();
        void GPSPermissionGranted();
    }

    public interface OnBackPressedListener {
        void doBack();
    }

    /**
     * Sets the text and limits the view to one line with an ellipsis at the end. Both title
     * methods use it for city names.
     */
    public static void setSingleLineText(TextView textView, String text) {
        textView.setText(text);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
    }

    /**
     * Switches the app bar between the normal look (tag value 1) and the package look (tag value
     * 2), keeping the toolbar_type tag on the app bar in sync.
     */
    @Override
    public void changeToolbar(boolean sourcePackage, PackageDetail packageDetail, DateOfJourneyData dateOfJourneyData) {
        // Unboxes the toolbar_type tag. initFromIntent must have set it first, or this line throws
        // on a null tag.
        int currentToolbarType = (int) appBarLayout.getTag(R.id.toolbar_type);

        // Returns early when the requested look is already shown, so the animation and the
        // listeners are not applied again.
        if (currentToolbarType == 1 && !sourcePackage) {
            // The requested toolbar type is already shown
            return;
        } else if (currentToolbarType == 2 && sourcePackage) {
            return;
        }

        // Resets the title, the arrows, the navigation icon and the date to white before
        // switching, undoing any light-toolbar colours set by setToolbarLight.
        SearchUtils.setTextColorRes(srcNameView, R.color.white);
        srcNameView.setTextSize(Dimension.SP, 14f);
        SearchUtils.setTextColorRes(dstNameView, R.color.white);
        dstNameView.setTextSize(Dimension.SP, 14f);
        prevDayButton.setColorFilter(prevDayButton.getContext().getResources().getColor(R.color.white));
        nextDayButton.setColorFilter(nextDayButton.getContext().getResources().getColor(R.color.white));
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbarDate.setTextColor(ContextCompat.getColor(srcNameView.getContext(), R.color.white));

        // Entering package mode animates the status bar from brand dark to pilgrimage dark blue,
        // and leaving reverses it. StatusBarColorUpdater receives each animated ARGB value over
        // 800 ms.
        int colorFrom = sourcePackage ? R.color.brand_color_dark : R.color.pilgrimage_dark_blue_color;
        int colorTo = sourcePackage ? R.color.pilgrimage_dark_blue_color : R.color.brand_color_dark;
        ValueAnimator colorAnimation = ValueAnimator.ofArgb(ContextCompat.getColor(this, colorFrom), ContextCompat.getColor(this, colorTo));
        colorAnimation.addUpdateListener(new StatusBarColorUpdater(this));
        colorAnimation.setDuration(800)
                .start();


        // Delegates the app bar layout to ToolbarHelper. destCity must be non-null here.
        ToolbarHelper.setupAppBarLayout(sourcePackage, appBarLayout, this.getResources(), this.getTheme(), destCity.getName(), packageDetail, dateOfJourneyData);

        if (sourcePackage) {
            appBarLayout.setTag(R.id.toolbar_type, 2);

            // Builds the day before the journey, keeping the current time of day. Example: it is
            // now the 9th at 15:00 and the journey is on the 10th, so cal is the 9th at 15:00,
            // which is not before now, and the back arrow shows. For a journey on the 9th, cal is
            // the 8th, so the back arrow is hidden.
            Calendar now = Calendar.getInstance();
            Calendar cal = (Calendar) now.clone();
            cal.set(Calendar.MONTH, dateOfJourneyData.getCalendar().get(Calendar.MONTH));
            cal.set(Calendar.YEAR, dateOfJourneyData.getCalendar().get(Calendar.YEAR));
            cal.set(Calendar.DATE, dateOfJourneyData.getCalendar().get(Calendar.DATE));
            cal.add(Calendar.DATE, -1);

            View prevButton = appBarLayout.findViewById(R.id.previous_date);
            View nextButton = appBarLayout.findViewById(R.id.next_date);
            TextView title = appBarLayout.findViewById(R.id.date_title);

            if (cal.before(now)) {
                prevButton.setVisibility(View.GONE);
            } else {
                prevButton.setVisibility(View.VISIBLE);
            }

            // The list fragment is looked up once here and captured by both listeners, so it must
            // already be committed under the current tag.
            BaseSearchFragment fragment = (BaseSearchFragment) fragmentManager.findFragmentByTag(getSRPFragmentTag());
            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while the arrow is not VISIBLE. The fragment moves the
                    // package date, and the returned date is written into the title before the
                    // analytics event is sent.
                    if (v.getVisibility() != View.VISIBLE)
                        return;
                    String date = fragment.updatePackageDate(false, prevButton).getDateOfJourney(18);
                    title.setText(date);
                    RBAnalyticsEventDispatcher.getInstance().getPackageEvents().sendPrevDojEvent();
                }
            });
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getVisibility() != View.VISIBLE)
                        return;
                    String date =  fragment.updatePackageDate(true, prevButton).getDateOfJourney(18);
                    title.setText(date);
                    RBAnalyticsEventDispatcher.getInstance().getPackageEvents().sendNextDojEvent();
                }
            });
            RBAnalyticsEventDispatcher.getInstance().getPackageEvents().sendSrpPageEvent(packageDetail.getSourceName(), packageDetail.getDestName());
            // Package mode hides the screen-step details, and the normal branch shows them again.
            appBarLayout.findViewById(R.id.screenDetails).setVisibility(View.GONE);
        } else {
            appBarLayout.findViewById(R.id.screenDetails).setVisibility(View.VISIBLE);
            appBarLayout.setTag(R.id.toolbar_type, 1);
            toolbar.setBackgroundColor(ContextCompat.getColor(appBarLayout.getContext(), R.color.brand_color));
            appBarLayout.setBackgroundColor(ContextCompat.getColor(appBarLayout.getContext(), R.color.brand_color));
        }

        // Invalidating the menu makes onCreateOptionsMenu run again against the new toolbar_type
        // tag. initialiseToolBar then reapplies the step labels.
        invalidateOptionsMenu();
        initialiseToolBar(appBarLayout, "", String.format("1. %1$s", getString(R.string.screen_select_bus)), getString(R.string.screen_choose_seat));
    }

    /**
     * Does something only when the back stack holds exactly one entry and it is named
     * "NearbySearchFragment". In that case it shows a fresh list fragment through showSrpFragment.
     */
    public final void popNearbySearchFragment(){
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry backEntry = fm.getBackStackEntryAt(0);

            if (fm.getBackStackEntryCount() == 1 && backEntry.getName().equals("NearbySearchFragment")) {
                showSrpFragment();
            }
        }
    }

    /**
     * Light toolbar: white app bar, charcoal 10sp city names and grey arrows. setToolbarTitle runs
     * after the 10sp sizes and may change the destination view back to 14sp.
     */
    @Override
    public void setToolbarLight(String dailyDealBarDate) {
        appBarLayout.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.white));
        toolbar.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.white));
        SearchUtils.setTextColorRes(srcNameView, R.color.charcoal_grey);
        srcNameView.setTextSize(Dimension.SP, 10f);
        SearchUtils.setTextColorRes(dstNameView, R.color.charcoal_grey);
        dstNameView.setTextSize(Dimension.SP, 10f);
        setToolbarTitle();
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.charcoal_grey), PorterDuff.Mode.SRC_ATOP);
        // When the app country ISO is "IND", the deal date is charcoal and underlined. Other
        // countries set it white without underline.
        if (AppUtils.INSTANCE.getAppCountryISO().equals("IND")) {
            toolbarDate.setTextColor(ContextCompat.getColor(srcNameView.getContext(), R.color.charcoal_grey));
            toolbarDate.setText(dailyDealBarDate);
            Utils.underlineText(toolbarDate);
        } else {
            toolbarDate.setTextColor(ContextCompat.getColor(srcNameView.getContext(), R.color.white));
            toolbarDate.setText(dailyDealBarDate);
        }
        prevDayButton.setColorFilter(prevDayButton.getContext().getResources().getColor(R.color.steel_two));
        nextDayButton.setColorFilter(nextDayButton.getContext().getResources().getColor(R.color.steel_two));
    }

    /**
     * Picks the title layout from the combined length of the two names. Example: "Chennai" (7)
     * plus "Madurai" (7) is 14, below 20, so one line "Chennai - Madurai" at 14sp. Names totalling
     * 20 or more use two ellipsized lines. Both names must be non-null.
     */
    public void setToolbarTitle() {
        String source = sourceCity.getName();
        String destination = destCity.getName();
        if (source.length() + destination.length() >= 20) {
            srcNameView.setVisibility(View.VISIBLE);
            setSingleLineText(srcNameView, source);
            setSingleLineText(dstNameView, getString(R.string.to_lower_case) + " " + destination);
            srcNameView.setContentDescription(srcNameView.getContext().getString(R.string.selected_route) + source + "to" + String.format("to %s", destination));
        } else {
            srcNameView.setVisibility(View.GONE);
            setSingleLineText(dstNameView, String.format("%s - %s", source, destination));
            dstNameView.setTextSize(Dimension.SP, 14f);
            dstNameView.setContentDescription(srcNameView.getContext().getString(R.string.selected_route) + String.format("%s - %s", source.concat("to"), destination));
        }
    }

    /**
     * Returning false while the inherited shouldStopUserInteractions is true means no view on the
     * screen receives the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (shouldStopUserInteractions()) {
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Computes days to the journey as the gap from now to the stored date plus the minutes elapsed
     * today. When the stored date falls at midnight, this gives whole days: at 15:30 on the 9th,
     * the 10th gives 8.5 h plus 15.5 h, which is 24 h, so 1 day after truncation. Any exception,
     * such as a missing date, is only logged and no event is sent.
     */
    public final void sendDaysToJourneyEvent() {
        try {
            Date dateOfJourney = BookingDataStore.getInstance().getDateOfJourneyData().getDate();
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            long dojInMillis = (dateOfJourney.getTime() - date.getTime()) + (((calendar.get(Calendar.HOUR_OF_DAY) * 60) + calendar.get(Calendar.MINUTE)) * 60 * 1000);
            long differenceInDays = TimeUnit.DAYS.convert(dojInMillis, TimeUnit.MILLISECONDS);
            RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendBusDiffEvent(differenceInDays);
        } catch (Exception e) {
            L.e(e);
        }
    }

    @Override
    public boolean hasBannerShown() {
        return bannerShown;
    }

    /**
     * Hides the date label and both arrows together, for example for flows with no date browsing.
     */
    @Override
    public void hideDateSelection() {
        toolbarDate.setVisibility(View.GONE);
        prevDayButton.setVisibility(View.GONE);
        nextDayButton.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE keeps the arrow's layout space, while hidePrevDay below uses GONE and collapses
     * it.
     */
    @Override
    public void hideNextDay() {
        nextDayButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hidePrevDay() {
        prevDayButton.setVisibility(View.GONE);
    }

    /**
     * After the base handling, shows a saved "ERROR_MSG" as a snackbar and reopens the rebook
     * bottom sheet when the bundle carries its parcelled input parameters.
     */
    @Override
    public void initFromBundle(Bundle bundle) {
        super.initFromBundle(bundle);
        if (bundle != null && bundle.containsKey("ERROR_MSG")) {
            RbSnackbar.displaySnackbarError(findViewById(R.id.root_layout), bundle.getString("ERROR_MSG"), 0);
        }

        if (bundle != null && bundle.containsKey("inputParams")) {
            RebookBottomSheetDialog.InputParams inputParams = (RebookBottomSheetDialog.InputParams) bundle.getParcelable("inputParams");
            if (inputParams != null)
                RebookBottomSheetDialog.newInstance(inputParams).show(getSupportFragmentManager(), "RebookBottomSheetDialog");
        }
    }

    /**
     * Rebuilds the route and date from shortcut extras and overwrites the main store with them.
     * Missing ids default to 0, and a missing date is stored as null. It is called only after
     * hasExtra succeeds, so getExtras is non-null here.
     */
    public final void readSearchFromIntent() {
        recentBookingShortcut = getIntent().getExtras().getBoolean("isfrom_recentbooking_shortcut");
        String sourceCityName = getIntent().getStringExtra("sourcecity");
        String destCityName = getIntent().getStringExtra("destcity");
        long fromCityId = getIntent().getLongExtra("sid", 0);
        long toCityId = getIntent().getLongExtra("did", 0);
        DateOfJourneyData dateOfJourneyData = getIntent().getExtras().getParcelable("date");

        sourceCity = new CityData(fromCityId, sourceCityName);
        destCity = new CityData(toCityId, destCityName);
        BookingDataStore.getInstance().setDateOfJourneyData(dateOfJourneyData);
        BookingDataStore.getInstance().setSourceCity(sourceCity);
        BookingDataStore.getInstance().setDestCity(destCity);
    }

    /**
     * Resolves the route, the date and the toolbar. Push-style string extras update the store
     * first, then the activity's cities are chosen, redirection extras may override them, and the
     * toolbar is built only when the route and date are complete.
     */
    public final void initFromIntent(Intent intent) {

        Bundle bundle;
        bundle = intent.getExtras();

        if (bundle != null) {
            try {
                L.d("TAG", bundle.getString("sid") + " " + bundle.getString("desid") + " " + bundle.getString("BOARDING_DATE"));
                BookingDataStore bookingDataStore = BookingDataStore.getInstance();

                // For intents without "scid" or "desid", parseInt fails at once. The catch below
                // logs it, and the store keeps its previous route and date.
                int sourceId = Integer.parseInt(bundle.getString("scid"));

                bookingDataStore.setSourceCity(MemCache.getCityByCityId(sourceId));
                int destId = Integer.parseInt(bundle.getString("desid"));
                bookingDataStore.setDestCity(MemCache.getCityByCityId(destId));

                // The date may arrive as a parcelable or as a JSON string under the same key. The
                // string form is parsed and stored only when it is non-empty and parses
                // successfully.
                DateOfJourneyData dateOfJourneyData = bundle.getParcelable("BOARDING_DATE");

                if (dateOfJourneyData == null) {
                    String jsonDateString = bundle.getString("BOARDING_DATE");
                    if (jsonDateString != null && !jsonDateString.isEmpty()) {
                        dateOfJourneyData = Utils.getDateOfJourneyData(jsonDateString);
                        if (dateOfJourneyData != null)
                            bookingDataStore.setDateOfJourneyData(dateOfJourneyData);
                    }

                } else
                    bookingDataStore.setDateOfJourneyData(dateOfJourneyData);

            } catch (Exception e) {
                L.e("Keys not found for push");
                L.e(e);
            }
        }

        // Route source in order: shortcut extras, then the round-trip store while either
        // return-leg selection is active, then the main store.
        if (getIntent().hasExtra("isfrom_recentbooking_shortcut")) {
            readSearchFromIntent();
        } else {
            if(!BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()
                    && !BookingDataStore.getRoundTripBookingDataStore().getIsRTCRoundTripSelection()) {
                sourceCity = BookingDataStore.getInstance().getSourceCity();
                destCity = BookingDataStore.getInstance().getDestCity();
            } else {
                sourceCity = BookingDataStore.getRoundTripBookingDataStore().getSourceCity();
                destCity = BookingDataStore.getRoundTripBookingDataStore().getDestCity();
            }
        }
        // Assigned here and later used by onSeatCountSelected, so this method must run before any
        // seat count is chosen.
        busBookingFlow = BusBookingFlow.getInstance();

        // Read after all of the store updates above, so it reflects a date from push extras or
        // from the shortcut.
        DateOfJourneyData dateOfJourneyData = BookingDataStore.getInstance().getDateOfJourneyData();

        // Redirection extras replace both cities with explicit ids and names, write them to the
        // store and clear Oid and Bt. The stored journey date is left as it is.
        if (getIntent().hasExtra("searchRedirection") && getIntent().getBooleanExtra("searchRedirection", false)) {
            int sourceID = getIntent().getIntExtra("busSrcID", 0);
            int destinationID = getIntent().getIntExtra("busDestID", 0);
            String sourceName = getIntent().getStringExtra("busSrcName");
            String destinationName = getIntent().getStringExtra("busDestName");
            String busDoj = getIntent().getStringExtra("busDOB");
            sourceCity = new CityData();
            sourceCity.setCityId(sourceID);
            sourceCity.setName(sourceName);
            destCity = new CityData();
            destCity.setCityId(destinationID);
            destCity.setName(destinationName);
            BookingDataStore.getInstance().setSourceCity(sourceCity);
            BookingDataStore.getInstance().setDestCity(destCity);
            BookingDataStore.getInstance().setOid(null);
            BookingDataStore.getInstance().setBt(null);
        }

        if (getIntent().hasExtra("is_gft_retry_booking") && getIntent().getBooleanExtra("is_gft_retry_booking", false)) {
            RebookResponse rebookResponse = getIntent().getParcelableExtra("gft_retry_booking_data");

            GFTNavigator.showGFTRedirectionDialog(rebookResponse, true, getSupportFragmentManager());
        }

        // The toolbar is built only when both cities and the date are known. Otherwise the else
        // branch shows an error toast and restarts the task at the home screen.
        if (sourceCity != null
                && destCity != null
                && dateOfJourneyData != null) {

            appBarLayout = rootLayout.findViewById(R.id.customAppBarLayout);
            overlay = rootLayout.findViewById(R.id.overlay);

            toolbar = initialiseToolBar(appBarLayout, "",
                    String.format("1. %1$s", getString(R.string.screen_select_bus)), getString(R.string.screen_choose_seat));

            // Removing the content insets lets the custom toolbar layout start at the very edge,
            // including next to the navigation icon.
            toolbar.setContentInsetsAbsolute(0, 0);
            toolbar.setContentInsetStartWithNavigation(0);

            srcNameView = toolbar.findViewById(R.id.srcName);
            dstNameView = toolbar.findViewById(R.id.dstName);
            busCountView = toolbar.findViewById(R.id.busCount);
            toolbarDate = toolbar.findViewById(R.id.date);
            tvDay = toolbar.findViewById(R.id.day);
            prevDayButton = toolbar.findViewById(R.id.prevDay);
            nextDayButton = toolbar.findViewById(R.id.nextDay);
            slotArrowView = toolbar.findViewById(R.id.imgSlotArrowDown);

            toolbarFilterButton = toolbar.findViewById(R.id.imageButton_filter);

            timeSlotView = toolbar.findViewById(R.id.textTimeSlot);
            tripStateView = toolbar.findViewById(R.id.trip_state);



            if (AppUtils.INSTANCE.getAppCountryISO().equals("IND")) {
                  tripStateView.setTextColor(ContextCompat.getColor(this, R.color.charcoal_grey));
                tripStateView.setVisibility(View.GONE);
            }else{
                tripStateView.setTextColor(ContextCompat.getColor(this, R.color.white));

            }

            // The short-route flow replaces date browsing with a slot picker: the arrows and the
            // date are hidden, and taps on the slot text or arrow reach onClick instead.
            boolean isIntShortRouteRevampFlow =
                    getIntent().getBooleanExtra("fromIntShortRouteFlow", false);
            if (isIntShortRouteRevampFlow) {
                prevDayButton.setVisibility(View.GONE);
                nextDayButton.setVisibility(View.GONE);
                toolbarDate.setVisibility(View.GONE);
                slotArrowView.setColorFilter(ContextCompat.getColor(this, R.color.white));
                slotArrowView.setOnClickListener(this);
                timeSlotView.setVisibility(View.VISIBLE);
                timeSlotView.setOnClickListener(this);
            } else {
                prevDayButton.setOnClickListener(this);
                nextDayButton.setOnClickListener(this);
                prevDayButton.setVisibility(View.VISIBLE);
                nextDayButton.setVisibility(View.VISIBLE);
                toolbarDate.setOnClickListener(this);
                timeSlotView.setVisibility(View.GONE);
                slotArrowView.setVisibility(View.GONE);
                toolbarDate.setVisibility(View.VISIBLE);
            }

            // A campaign or tuple filter id above 0 makes both arrows INVISIBLE, so the date
            // cannot be stepped but the toolbar layout keeps its shape.
            if (getIntent().getIntExtra("CAMPAIGN_FILTER_ID", -1) > 0 || getIntent().getIntExtra("TUPLE_FILTER_ID", -1) > 0) {
                prevDayButton.setVisibility(View.INVISIBLE);
                nextDayButton.setVisibility(View.INVISIBLE);
            }

            // With touch exploration on, the arrows get enlarged touch targets.
            if (AccessibilityHelper.INSTANCE.isTouchExplorationEnabled()) {
                CommonExtensionsKt.accessibleTouchTarget(prevDayButton);
                CommonExtensionsKt.accessibleTouchTarget(nextDayButton);
            }


            setToolbarTitle();

            // The app bar starts collapsed with toolbar_type 1. changeToolbar and
            // onCreateOptionsMenu unbox this tag, so it must be set before either runs.
            appBarLayout.setExpanded(false);
            appBarLayout.setTag(R.id.toolbar_type, 1);
            appBarLayout.setTag(R.id.has_listener, false);

            tripStateView.setVisibility(View.GONE);
            // The trip label shows only in the round-trip flow. It reads "RETURN" only while the
            // return leg is being chosen, and only country "IND" also gets a toast.
            if(BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled()){
                tripStateView.setVisibility(View.VISIBLE);
                if(BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()) {
                    tripStateView.setText(getString(R.string.return_caps));
                    if (AppUtils.INSTANCE.getAppCountryISO().equals("IND")) {
                        Utils.showToast(getApplicationContext(), getString(R.string.select_return_journey_service));
                    }
                }
            }

            // When the inline-filters experiment is on, the toolbar switches to a white background
            // with charcoal text and icons. The country check below then sets the trip label, date
            // and arrows to charcoal for "IND" or white otherwise.
            if(Pokus.isInlineFiltersEnabled().getFirst()) {
                ((TextView) findViewById(R.id.prevScreenNameTV)).setTextColor(ContextCompat.getColor(this, R.color.track_sub_text));
                ((TextView) findViewById(R.id.currentScreenNameTV)).setTextColor(ContextCompat.getColor(this, R.color.track_sub_text));
                ((TextView) findViewById(R.id.nextScreenNameTV)).setTextColor(ContextCompat.getColor(this, R.color.track_sub_text));
                appBarLayout.setBackgroundColor(ContextCompat.getColor(SearchBuses.this, R.color.white));
                toolbar.setBackgroundColor(ContextCompat.getColor(SearchBuses.this, R.color.white));
                srcNameView.setTextColor(ContextCompat.getColor(SearchBuses.this, R.color.charcoal_grey));
                tripStateView.setTextColor(ContextCompat.getColor(SearchBuses.this, R.color.charcoal_grey));
                dstNameView.setTextColor(ContextCompat.getColor(SearchBuses.this, R.color.charcoal_grey));
                prevDayButton.setColorFilter(ContextCompat.getColor(SearchBuses.this, R.color.charcoal_grey));
                nextDayButton.setColorFilter(ContextCompat.getColor(SearchBuses.this, R.color.charcoal_grey));
                toolbarDate.setTextColor(ContextCompat.getColor(SearchBuses.this, R.color.charcoal_grey));
                toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.charcoal_grey), PorterDuff.Mode.SRC_ATOP);
                if (AppUtils.INSTANCE.getAppCountryISO().equals("IND")) {
                    tripStateView.setTextColor(ContextCompat.getColor(this, R.color.charcoal_grey));
                    toolbarDate.setTextColor(ContextCompat.getColor(SearchBuses.this, R.color.charcoal_grey));
                    prevDayButton.setColorFilter(ContextCompat.getColor(SearchBuses.this, R.color.charcoal_grey));
                    nextDayButton.setColorFilter(ContextCompat.getColor(SearchBuses.this, R.color.charcoal_grey));
                }else{
                    tripStateView.setTextColor(ContextCompat.getColor(this, R.color.white));
                    toolbarDate.setTextColor(ContextCompat.getColor(SearchBuses.this, R.color.white));
                    prevDayButton.setColorFilter(ContextCompat.getColor(SearchBuses.this, R.color.white));
                    nextDayButton.setColorFilter(ContextCompat.getColor(SearchBuses.this, R.color.white));
                }
            }
        } else {
            // show error and take to home screen
            Toast.makeText(SearchBuses.this, getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
            // CLEAR_TASK together with NEW_TASK drops every activity in the task before home
            // opens. The zero transition and finish keep this screen from flashing.
            Intent homeIntent = new Intent(this, Navigator.getHomeScreenClass());
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @Override
    public void loadScreen() {
        super.loadScreen();

    }

    /**
     * Each check below is independent, so one result can trigger more than one branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result code of 9 queues post-resume mode 1, which runs once at the next onPostResume.
        if (resultCode == 9) {
            postResumeDispatcher = new SearchBusesPostResumeCallback(this, 1);
        }

        if (resultCode == REQUEST_OPEN_RTC_CARD) {
            Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(getSRPFragmentTag());
            if(fragment != null)
                fragment.onActivityResult(requestCode, resultCode, intent);
        }

        // Request 1999 reports the GPS outcome by checking the device setting now, whatever the
        // result code.
        if (requestCode == 1999) {
            if (!Utils.isGPSEnabled(this)) {
                gpsCallback.GPSPermissionDenied();
            } else {
                gpsCallback.GPSPermissionGranted();
            }
        }

        if (requestCode == LoggedInRequestCode
                && resultCode == Activity.RESULT_OK
                && fragmentManager.findFragmentByTag(getSRPFragmentTag()) instanceof BaseSearchFragment) {
            ((BaseSearchFragment) fragmentManager.findFragmentByTag(getSRPFragmentTag())).onUserLoggedIn();
        }

    }

    /**
     * Back handling in priority order. Any active return-leg selection is cleared first. Every
     * branch except the "IND" round-trip one falls through to the slide transition and the back
     * event at the end.
     */
    @Override
    public void onBackPressed() {
        if(BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()
                || BookingDataStore.getRoundTripBookingDataStore().getIsRTCRoundTripSelection()){
            BookingDataStore.getRoundTripBookingDataStore().clearRoundTripSelection();
        }
        // For country "IND" in the round-trip flow, back closes the screen. Unless the intent came
        // from an operator deeplink, it also wipes round-trip data and turns off both round-trip
        // flows. The early return skips the transition and the event.
        if (AppUtils.INSTANCE.getAppCountryISO().equals("IND") && BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled()) {
            finish();
            BookingDataStore.getRoundTripBookingDataStore().clearRoundTripSelection();
            if(!getIntent().hasExtra("opIDFromDeeplink")) {
                BookingDataStore.getRoundTripBookingDataStore().clearAllData();
                BookingDataStore.getRoundTripBookingDataStore().setIsRoundTripFlowEnabled(false);
                BookingDataStore.getRoundTripBookingDataStore().setIsRTCRoundTripFlowEnabled(false);
            }
            return;
        }
        else if (getIntent().getExtras()!= null && getIntent().hasExtra("closeOnSrpBackPress") && getIntent().getBooleanExtra("closeOnSrpBackPress", false)) {
            finish();
        } else if ( getIntent().hasExtra("opIDFromDeeplink") || (getIntent().getExtras()!= null && (getIntent().hasExtra("isfrom_recentbooking_shortcut") || getIntent().hasExtra("is_from_dynamic_deeplink")))) {
            // force the home screen to open
            Intent intent = new Intent(this, Navigator.getHomeScreenClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        else if (getIntent().getExtras() != null && getIntent().hasExtra("isFromOpenTicket")) {
            Intent intent = new Intent(this, Navigator.getHomeScreenClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry backEntry = this.getSupportFragmentManager().getBackStackEntryAt(0);
            if (this.getSupportFragmentManager().getBackStackEntryCount() == 1 && backEntry.getName().equals("NearbySearchFragment")) {
                finish();
                return;
            }

            BaseSearchFragment fragment = (BaseSearchFragment) fragmentManager.findFragmentByTag(getSRPFragmentTag());
            if (fragment != null) {
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendSRPAbEvent("srpRtcHeaderBackClick");
                fragment.resetRtcContext();
            }
            super.getSupportFragmentManager().popBackStack();

        } else if (fragmentManager.findFragmentByTag(getSRPFragmentTag()) != null
                 && fragmentManager.findFragmentByTag(getSRPFragmentTag()) instanceof BaseSearchFragment) {
            BaseSearchFragment fragment = (BaseSearchFragment) fragmentManager.findFragmentByTag(getSRPFragmentTag());
            if (!fragment.isResetToNormalSrpFromPackagesDone()) {
                fragment.onDealsBackPressed(false);
            } else
                RBAnalyticsEventDispatcher.getInstance().getPackageEvents().sendBackEvent();
        } else {
            super.onBackPressed();
        }

        // Applied even after finish so the closing screen slides out to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendBackEvent();


    }

    /**
     * Pops the top back-stack entry, then forwards the filter choice to whichever list variant
     * exists under its own tag. The V3 variant is checked first.
     */
    @Override
    public void onBottomFilterClicked(ArrayList<String> operators, @NonNull String busType, boolean sameDay, boolean isSorting, FrameLayout srpBottomFilterContainer) {
        fragmentManager.popBackStack();
        if (fragmentManager.findFragmentByTag(SRP_LIST_V3_FRAGMENT) instanceof SrpListFragment) {
            ((SrpListFragment) fragmentManager.findFragmentByTag(SRP_LIST_V3_FRAGMENT)).onBottomFilterClicked(operators, busType, sameDay, isSorting);
        } else if (fragmentManager.findFragmentByTag(SRP_LIST_V4_FRAGMENT) instanceof SrpListV4Fragment) {
            ((SrpListV4Fragment) fragmentManager.findFragmentByTag(SRP_LIST_V4_FRAGMENT)).onBottomFilterClicked(operators, busType, sameDay, isSorting);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the toolbar taps registered in initFromIntent.
        switch (v.getId()) {
            case R.id.date: {
                // The date tap does something only when the calendar bottom sheet feature is on
                // and the intent has no "closeOnSrpBackPress" extra.
                if (MemCache.getFeatureConfig().getIsCalenderBottomSheetEnable() && !getIntent().hasExtra("closeOnSrpBackPress")) {

                    // When groupId equals 27000L, no fragments are popped and the tap is not
                    // forwarded to the list fragment.
                    boolean shouldPopCurrentFragment = groupId != 27000L;
                    if (shouldPopCurrentFragment) {
                        checkAndHideGroupFragment();
                        popNearbySearchFragment();
                    }
                    boolean isGroup = false;
                    if (fragmentManager.findFragmentByTag(getSRPFragmentTag()) != null
                            && fragmentManager.findFragmentByTag(getSRPFragmentTag()) instanceof BaseSearchFragment) {
                        // isGroup tells the list fragment whether the group list is currently on
                        // screen.
                        isGroup = fragmentManager.findFragmentByTag("SrpGroupListFragment") != null
                                && fragmentManager.findFragmentByTag("SrpGroupListFragment").isVisible();
                        if (shouldPopCurrentFragment) {
                            ((OnGroupFragmentInteracted) fragmentManager.findFragmentByTag(getSRPFragmentTag())).onDateClicked(isGroup);
                        }
                    }

                }
                break;
            }
            case R.id.imgSlotArrowDown:
            case R.id.textTimeSlot:
                checkAndHideGroupFragment();
                popNearbySearchFragment();
                // Opens the slot calendar with the stored route, the date and the last slot from
                // updateToolBarSlot, which is null before any slot update. The choice comes back
                // through onDateSlotSelected.
                CalendarBottomSheet calendarBottomSheet = CalendarBottomSheet.newInstance(
                        BookingDataStore.getInstance().getSourceCity(),
                        BookingDataStore.getInstance().getDestCity(),
                        BookingDataStore.getInstance().getDateOfJourneyData(),
                        slotInfo);
                calendarBottomSheet.show(getSupportFragmentManager(), CalendarBottomSheet.class.getName());
                break;
            case R.id.nextDay:
                // For country "IND" in the round-trip flow, when the onward date already equals
                // the return date, the next-day arrow is hidden and nothing else happens. Example:
                // onward and return both on the 12th, so the onward date cannot step to the 13th.
                if (AppUtils.INSTANCE.getAppCountryISO().equals("IND") && BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled() &&
                        DateUtils.isSameDate(BookingDataStore.getInstance().getDateOfJourneyData().getDateOfJourney(1),
                                BookingDataStore.getRoundTripBookingDataStore().getDateOfJourneyData().getDateOfJourney(1))) {
                    nextDayButton.setVisibility(View.GONE);
                    return;
                }
                // Pops the group fragment and the nearby search first, so the date change is
                // applied to the main list fragment.
                checkAndHideGroupFragment();
                popNearbySearchFragment();
                if (fragmentManager.findFragmentByTag(getSRPFragmentTag()) instanceof BaseSearchFragment) {
                    boolean isGroup = fragmentManager.findFragmentByTag("SrpGroupListFragment") != null
                            && fragmentManager.findFragmentByTag("SrpGroupListFragment").isVisible();
                    ((OnGroupFragmentInteracted) fragmentManager.findFragmentByTag(getSRPFragmentTag())).onNextDay(isGroup);
                }
                if (bookingDataStore.isPassRedemption())
                    RBAnalyticsEventDispatcher.getInstance().getBusPassGaEvents().sendPassRedemptionDateChangeEventOnSrp();

                // For country "IND", any date step ends the round trip: the single-lady nudge
                // flags are reset, round-trip data is cleared, both flows are disabled and the
                // trip label is hidden.
                if (AppUtils.INSTANCE.getAppCountryISO().equals("IND")) {
                    BookingDataStore.getInstance().showSingleLadyReturnTripNudgeIfApplicable = true;
                    BookingDataStore.getInstance().isUserOptedForSingleLady = false;
                    BookingDataStore.getRoundTripBookingDataStore().clearRoundTripSelection();
                    BookingDataStore.getRoundTripBookingDataStore().clearAllData();
                    BookingDataStore.getRoundTripBookingDataStore().setIsRoundTripFlowEnabled(false);
                    BookingDataStore.getRoundTripBookingDataStore().setIsRTCRoundTripFlowEnabled(false);

                    tripStateView.setVisibility(View.GONE);
                }
                break;

            case R.id.prevDay:
                // Same as next day, but with no round-trip date guard, since stepping the onward
                // date back cannot pass the return date.
                checkAndHideGroupFragment();
                popNearbySearchFragment();
                if (fragmentManager.findFragmentByTag(getSRPFragmentTag()) != null
                        && fragmentManager.findFragmentByTag(getSRPFragmentTag()) instanceof BaseSearchFragment) {
                    boolean isGroup = fragmentManager.findFragmentByTag("SrpGroupListFragment") != null
                            && fragmentManager.findFragmentByTag("SrpGroupListFragment").isVisible();
                    ((OnGroupFragmentInteracted) fragmentManager.findFragmentByTag(getSRPFragmentTag())).onPrevDay(isGroup);
                }
                if (bookingDataStore.isPassRedemption())
                    RBAnalyticsEventDispatcher.getInstance().getBusPassGaEvents().sendPassRedemptionDateChangeEventOnSrp();

                if (AppUtils.INSTANCE.getAppCountryISO().equals("IND")) {
                    BookingDataStore.getInstance().showSingleLadyReturnTripNudgeIfApplicable = true;
                    BookingDataStore.getInstance().isUserOptedForSingleLady = false;
                    BookingDataStore.getRoundTripBookingDataStore().clearRoundTripSelection();
                    BookingDataStore.getRoundTripBookingDataStore().clearAllData();
                    BookingDataStore.getRoundTripBookingDataStore().setIsRoundTripFlowEnabled(false);
                    BookingDataStore.getRoundTripBookingDataStore().setIsRTCRoundTripFlowEnabled(false);

                    tripStateView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Order matters here: the layout before findViewById, injection before bookingDataStore is
     * used, and fragmentManager and rootLayout set before initFromIntent, which searches inside
     * rootLayout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_buses);
        App.getAppComponent().inject(this);
        bottomFilterComponent = DaggerBottomFilterComponent.create();


        postResumeDispatcher = new SearchBusesPostResumeCallback(this, 0);
        srpStartTime = System.currentTimeMillis();

        fragmentManager = getSupportFragmentManager();

        fragmentContainer = findViewById(R.id.search_bus_fragment);
        fragmentContainer.setVisibility(View.VISIBLE);

        // Shortcut extras are written to the store before initFromIntent reads the store.
        if (getIntent().hasExtra("isfrom_recentbooking_shortcut"))
            readSearchFromIntent();

        if (getIntent().hasExtra("gclid")) {
            String gclid = getIntent().getStringExtra("gclid");
        }

        if (getIntent().hasExtra("opIDFromDeeplink")) {
            opIdFromDeeplink = getIntent().getStringExtra("opIDFromDeeplink");
        }

        String opIDToSchedule = getIntent().getStringExtra("RESCHEDULING_OPT_NAME");
        // The rtoSearch analytics event is sent only when its flag extra is set and the store has
        // the route and date.
        RTOSearchData rtoSearchData = getIntent().getParcelableExtra("rtoSearchData");
        if (rtoSearchData != null) {
            boolean isVelreNiaPresent = getIntent().getBooleanExtra("rtoSearchVelreNia", false);
            if (isVelreNiaPresent && bookingDataStore.getSourceCity() != null && bookingDataStore.getDestCity() != null && bookingDataStore.getDateOfJourneyData() != null) {
                String datetobeditedFormat = bookingDataStore.getDateOfJourneyData().getDateOfJourney(1);
                RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendBusSearchRtrVelreNiaEvents(bookingDataStore.getSourceCity().getName(), bookingDataStore.getDestCity().getName(), rtoSearchData.getOperatorName(), datetobeditedFormat);
            }
        }
        rootLayout = findViewById(R.id.root_layout);
        initFromIntent(getIntent());
        // Runs the location-permission event task on its own thread, off the main thread.
        new Thread(new LocationPermissionEventTask(this)).start();
        if (getIntent().hasExtra("isfrom_recentbooking_shortcut"))
            recentBookingShortcut = true;

        Bundle fbParams = new Bundle();
        // Logs a "searched" app event with the source and destination names, only when both names
        // are known.
        if (sourceCity != null && destCity != null && sourceCity.getName() != null && destCity.getName() != null) {
            fbParams.putString("src", sourceCity.getName());
            fbParams.putString("dst", destCity.getName());
            AppEventsLogger logger = AppEventsLogger.newLogger(this);
            logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, fbParams);
        }

        // The search counts as "BP-DP" when either end's location type is AREA, compared by
        // ordinal; otherwise it counts as "Normal".
        if ((BookingDataStore.getInstance().getSourceCity() != null && BookingDataStore.getInstance().getSourceCity().getLocationType() != null && BookingDataStore.getInstance().getSourceCity().getLocationType().ordinal() == CityData.LocationType.AREA.ordinal())
                ||(BookingDataStore.getInstance().getDestCity() != null && BookingDataStore.getInstance().getDestCity().getLocationType() != null && BookingDataStore.getInstance().getDestCity().getLocationType().ordinal() == CityData.LocationType.AREA.ordinal())) {
            RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendSearchType("BP-DP");
        } else {
            RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendSearchType("Normal");

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean shouldCreateMenu;
        // Unboxes the toolbar_type tag, so initFromIntent must have set it before the menu is
        // first built.
        switch ((int) appBarLayout.getTag(R.id.toolbar_type)) {
            case 1:
                shouldCreateMenu = super.onCreateOptionsMenu(menu);
                break;
            default:
                shouldCreateMenu = super.onCreateOptionsMenu(menu);
        }
        return shouldCreateMenu;
    }

    /**
     * Shows the chosen slot in the toolbar, then passes the date and slot to the list fragment.
     * That fragment must be present under the current tag.
     */
    @Override
    public void onDateSlotSelected(@NotNull DateOfJourneyData dateOfJourneyData, @NotNull ShortRouteShuttleMeta.ShortRouteSlotInfoList slotInfo) {
        updateToolBarSlot(slotInfo);
        ((OnGroupFragmentInteracted) fragmentManager.findFragmentByTag(getSRPFragmentTag())).updateDate(dateOfJourneyData, slotInfo);
    }

    /**
     * Clears pass, GFT, travel-plan and in-funnel pass state and the SRP UUID, so these do not
     * carry over to the next search.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bookingDataStore.cleanPassRedemptionState();
        bookingDataStore.cleanGftState();
        bookingDataStore.cleanTravelPlanState();
        bookingDataStore.cleanPassInFunnelState();
        BookingDataStore.getInstance().setUuidAtSrp(null);

        SvgLoader.clearSrpSvgImages();
    }

    /**
     * Switches the list fragment to the GROUP view type before opening its filter screen for the
     * given key.
     */
    @Override
    public void onMoreFilterClick(String filterKey) {
        Fragment fragment = fragmentManager.findFragmentByTag(getSRPFragmentTag());
        if (fragment != null) {
            BaseSearchFragment baseSearchFragment = (BaseSearchFragment) fragment;
            baseSearchFragment.setSearchViewType(BaseSearchFragment.SearchViewType.GROUP);
            baseSearchFragment.launchSrpFilterScreen(0, true, filterKey);
        }
    }

    /**
     * Handles a relaunch of the existing activity with new extras.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (AppUtils.INSTANCE.getAppCountryISO().equals("IND") && BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled()) {
            // For country "IND" in the round-trip flow, the trip label is hidden before the new
            // extras are applied.
            tripStateView.setVisibility(View.GONE);
        }
        // Merges the new extras into the current intent, so keys missing from the new intent keep
        // their old values.
        getIntent().putExtras(intent);
        // Sets the store's deeplink flag from whether "opIDFromDeeplink" is present in the merged
        // extras.
        if (getIntent().hasExtra("opIDFromDeeplink")) {
            BookingDataStore.getInstance().isSrpFromDeeplink = true;
        } else
            BookingDataStore.getInstance().isSrpFromDeeplink = false;
        if (getIntent().hasExtra("isfrom_recentbooking_shortcut")) {
            readSearchFromIntent();
        }

        // The list fragment is rebuilt from the merged intent before initFromIntent runs.
        // initFromIntent reads push-style keys from the new intent only, and everything else from
        // the merged one.
        showSrpFragment();
        initFromIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean shouldSendSuperItemSelected = true;
        switch (item.getItemId()) {
            // The home arrow goes through the same back handling and is consumed without calling
            // super.
            case android.R.id.home:
                this.onBackPressed();
                shouldSendSuperItemSelected = false;
                break;
        }

        try {
            // A filter item tap only sends an analytics event. Any exception from it is swallowed
            // so menu handling continues.
            if (item.getItemId() == R.id.filter) {
                RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().sendBusSearchFiterEvent();
            }
        } catch (Exception e){

        }
        if (shouldSendSuperItemSelected) {
            return super.onOptionsItemSelected(item);
        } else {
            return true;
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Runs the queued task once and clears it, so later resumes do nothing until onCreate or a
        // result of 9 queues another.
        if (postResumeDispatcher != null) {
            postResumeDispatcher.onPostResumeCalled();
            postResumeDispatcher = null;
        }
    }

    @Override
    public void onRTCRoundTripDateSelected() {
        // Shows the trip label only while the RTC round-trip flow is on. Only country "IND"
        // recolours it.
        if (BookingDataStore.getRoundTripBookingDataStore().getIsRTCRoundTripFlowEnabled()) {
            tripStateView.setVisibility(View.VISIBLE);
            if (AppUtils.INSTANCE.getAppCountryISO().equals("IND")) {
                tripStateView.setTextColor(getResources().getColor(R.color.caldroid_title_color));
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the store from the bundle before delegating, mirroring onSaveInstanceState,
        // which writes the store before super.
        bookingDataStore.handleOnRestoreSavedInstance(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets the trip label, the date and the arrows to charcoal for country
        // "IND" and to white otherwise, replacing colours set earlier.
        if(AppUtils.INSTANCE.getAppCountryISO().equals("IND")){
            tripStateView.setTextColor(ContextCompat.getColor(this, R.color.charcoal_grey));
            toolbarDate.setTextColor(ContextCompat.getColor(SearchBuses.this, R.color.charcoal_grey));
            prevDayButton.setColorFilter(ContextCompat.getColor(SearchBuses.this, R.color.charcoal_grey));
            nextDayButton.setColorFilter(ContextCompat.getColor(SearchBuses.this, R.color.charcoal_grey));
        }else{
            tripStateView.setTextColor(ContextCompat.getColor(this, R.color.white));
            toolbarDate.setTextColor(ContextCompat.getColor(SearchBuses.this, R.color.white));
            prevDayButton.setColorFilter(ContextCompat.getColor(SearchBuses.this, R.color.white));
            nextDayButton.setColorFilter(ContextCompat.getColor(SearchBuses.this, R.color.white));
        }

    }

    @Override
    public void onRtcInlineFilterClick(String filterKey, List<Integer> selectedFilterList, boolean clear) {
        // Pops the top entry, then forwards the inline filter only when the V4 list is present.
        // The V3 list never receives it.
        fragmentManager.popBackStack();
        if (fragmentManager.findFragmentByTag(SRP_LIST_V4_FRAGMENT) instanceof SrpListV4Fragment) {
            ((SrpListV4Fragment) fragmentManager.findFragmentByTag(SRP_LIST_V4_FRAGMENT)).onRtcInlineFilterClick(filterKey, selectedFilterList, clear);
        }
    }

    @Override
    public void onRtcOfferClick(int selectedPosition, RtcOfferResponse.RtcOffer rtcOffer, RtcOfferResponse rtcOfferResponse) {
        // Shows the offer terms sheet for the tapped offer, only once fragmentManager has been
        // set.
        if (fragmentManager != null) {
            RtcOfferTncBottomSheet offerTncView = RtcOfferTncBottomSheet.newInstance(selectedPosition, rtcOffer, rtcOfferResponse);
            offerTncView.show(fragmentManager, offerTncView.getTag());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        BookingDataStore.getInstance().handleOnSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSeatCountSelected(int seats, final BusData busData) {

        // The bus goes into the round-trip store while the return leg is being chosen, and into
        // the main store otherwise. The seats are stored in the same place later.
        final int seatCount = seats;
        final DateOfJourneyData dateOfJourneyData = BookingDataStore.getInstance().getDateOfJourneyData();

        if(BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()){
            BookingDataStore.getRoundTripBookingDataStore().setSelectedBus(busData);
        } else {
            BookingDataStore.getInstance().setSelectedBus(busData);
        }

        seatLayoutManager = new SeatLayoutNetworkManager(new SeatLayoutNetworkManager.SeatLayoutApiCallback() {
            @Override
            public void onSeatLayoutErrorObject(NetworkErrorType errorType) {
                if (!isDestroyed()) {
                    findViewById(R.id.progress_bar).setVisibility(View.GONE);
                    findViewById(R.id.search_bus_fragment).setVisibility(View.VISIBLE);
                    fragmentContainer.setVisibility(View.VISIBLE);
                    L.d("SearchResultUiItem buses onErrorObject " + errorType.getErrorMessageOrDeafult(SearchBuses.this));
                }
            }

            @Override
            public void onSeatLayoutResponse(SeatLayoutDataV2 response) {
                L.d("search buses onResult " + response.toString());
                // Builds one placeholder seat per chosen count with ids "1" to n, using the bus
                // minimum fare as fare and base fare. Example: 2 seats, minimum fare 500, no
                // campaign, and the first layout seat priced 550/520 give seats "1" and "2" at
                // fare 500, original 550 and discount 520.
                ArrayList<SeatData> currentSelectedBuses = new ArrayList<>();
                for (int i = 0; i < seatCount; i++) {
                    SeatData seat = new SeatData();
                    seat.setId(String.valueOf(i + 1));
                    seat.setFare(busData.getMinfr().floatValue());
                    seat.setBaseFare(busData.getMinfr().floatValue());
                    // Price source in order: the first discounted price of the first campaign,
                    // then the first seat of the first layout, then the bus minimum fare.
                    if (busData.getRBPCampaign() != null && !busData.getRBPCampaign().getCmpgList().isEmpty()) {
                        float discountedPrice = busData.getRBPCampaign().getCmpgList().get(0).getDiscountedPrices().get(0).floatValue();
                        seat.setOriginalPrice(discountedPrice);
                        seat.setDiscountPrice(discountedPrice);
                    } else {
                        response.getSeatLayoutData(0).getSeats();
                        if(!response.getSeatLayoutData(0).getSeats().isEmpty())   {
                            seat.setOriginalPrice(response.getSeatLayoutData(0).getSeats().get(0).getOriginalPrice());
                            seat.setDiscountPrice(response.getSeatLayoutData(0).getSeats().get(0).getDiscountPrice());
                        } else {
                            seat.setOriginalPrice(busData.getMinfr().floatValue());
                            seat.setDiscountPrice(busData.getMinfr().floatValue());
                        }

                    }
                    currentSelectedBuses.add(seat);
                }
                if(BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()){
                    BookingDataStore.getRoundTripBookingDataStore().setSelectedSeats(currentSelectedBuses);
                    BookingDataStore.getRoundTripBookingDataStore().setIdProofRequired(response.isIdReqd());
                } else {
                    BookingDataStore.getInstance().setIdProofRequired(response.isIdReqd());
                    BookingDataStore.getInstance().setSelectedSeats(currentSelectedBuses);
                }
                // Hands the layout and the placeholder seats to the booking flow, then restores
                // the list view unless the activity has been destroyed.
                busBookingFlow.onSeatSelected(SearchBuses.this, response, currentSelectedBuses, busData, false, null,null);
                if (!isDestroyed()) {
                    findViewById(R.id.search_bus_fragment).setVisibility(View.VISIBLE);
                    findViewById(R.id.progress_bar).setVisibility(View.GONE);
                }
            }
        });
        // The progress bar shows and the list hides around the request. Both callbacks reverse
        // this.
        findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        seatLayoutManager.getSeatLayoutNetwork(busData, dateOfJourneyData);
        findViewById(R.id.search_bus_fragment).setVisibility(View.GONE);
    }

    public void onSrpListBottomFilterUIRefreshed(BaseSearchFragment.SearchViewType srpViewType) {
        // Only the GROUP view type refreshes anything, and only when the group list fragment is
        // present.
        if (srpViewType == BaseSearchFragment.SearchViewType.GROUP) {
            final Fragment fragment = fragmentManager.findFragmentByTag("SrpGroupListFragment");
            if (fragment instanceof SrpGroupListFragment) {
                ((SrpGroupListFragment) fragment).refreshBottomFilterUI();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (recentBookingShortcut) {
            RBAnalyticsEventDispatcher.getInstance().getShortCutEvents().sendRecentSearchShortcutEvent();
        }

        // While the RTC return leg is being chosen, every start shows the "RETURN" label and hides
        // both arrows, so the date cannot be stepped.
        if(BookingDataStore.getRoundTripBookingDataStore().getIsRTCRoundTripSelection()){
            tripStateView.setTextColor(getResources().getColor(R.color.charcoal_grey));
            tripStateView.setVisibility(View.VISIBLE);
            tripStateView.setText(getString(R.string.return_caps));
            prevDayButton.setVisibility(View.GONE);
            nextDayButton.setVisibility(View.GONE);
        }

        if (BookingDataStore.getInstance().getSourceCity() != null && BookingDataStore.getInstance().getDestCity() != null && BookingDataStore.getInstance().getDateOfJourneyData() != null) {
            // Initialises search analytics with ActivityDetailsUtils's source name and the stored
            // destination and date, only when all three store values are set.
            RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().init(ActivityDetailsUtils.getSourceCityName(), BookingDataStore.getInstance().getDestCity().getName(), BookingDataStore.getInstance().getDateOfJourneyData().getDateOfJourney(1));
        }
        RBAnalyticsEventDispatcher.getInstance().getBusSearchScreenEvents().searchOpen();
        // With bus personalization enabled, the screen-open event name gets the suffix "_B".
        if (MemCache.getFeatureConfig().isBusPersonalizationEnabled()) {
            BusEvents.gaOpenScreen(this.getClass().getSimpleName().concat("_B"));
        } else {
            BusEvents.gaOpenScreen(this.getClass().getSimpleName());
        }
        FenbenorUtils.Companion.logEvent("SRP");
    }

    @Override
    public void onStickyHeaderClick() {
        // Resets the list fragment's RTC context before popping the top entry.
        final BaseSearchFragment baseSearchFragment = (BaseSearchFragment) fragmentManager.findFragmentByTag(getSRPFragmentTag());
        if (baseSearchFragment != null)
            baseSearchFragment.resetRtcContext();
        fragmentManager.popBackStack();
        // For country "IND", this also turns off round trips in the feature config and clears the
        // round-trip store and flags, like a date step does.
        if (AppUtils.INSTANCE.getAppCountryISO().equals("IND")) {
            MemCache.getFeatureConfig().setRoundTripFlowEnabled(false);
            BookingDataStore.getInstance().showSingleLadyReturnTripNudgeIfApplicable = true;
            BookingDataStore.getInstance().isUserOptedForSingleLady = false;
            BookingDataStore.getRoundTripBookingDataStore().clearRoundTripSelection();
            BookingDataStore.getRoundTripBookingDataStore().clearAllData();
            BookingDataStore.getRoundTripBookingDataStore().setIsRoundTripFlowEnabled(false);
            BookingDataStore.getRoundTripBookingDataStore().setIsRTCRoundTripFlowEnabled(false);
            tripStateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels any seat layout request still running when the screen stops.
        if (seatLayoutManager != null) {
            seatLayoutManager.cancelRequest();
        }
        BusEvents.gaCloseScreen(this.getClass().getSimpleName());
    }

    @Override
    public void resetBottomFilter() {
        // Pops the top entry, resets the RTC context and the static filter request, and then tells
        // the V4 list to reset its bottom filter.
        fragmentManager.popBackStack();
        BaseSearchFragment baseSearchFragment = (BaseSearchFragment) fragmentManager.findFragmentByTag(getSRPFragmentTag());
        if (baseSearchFragment != null) {
            baseSearchFragment.resetRtcContext();
            if (BaseSearchFragment.filterSearchReq != null){
                BaseSearchFragment.filterSearchReq.reset();
            }
        }
        if (fragmentManager.findFragmentByTag(SRP_LIST_V4_FRAGMENT) instanceof SrpListV4Fragment) {
            ((SrpListV4Fragment) fragmentManager.findFragmentByTag(SRP_LIST_V4_FRAGMENT)).resetBottomFilter();
        }
    }

    @Override
    public void resetToolBarBackIcon() {
        // Turns the navigation icon white again after the light or inline-filter themes made it
        // charcoal.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void setBannerShown(boolean bannerShown) {
        this.bannerShown = bannerShown;
    }

    @Override
    public void setBusCount(int busCount) {
        // Shows a pluralised bus count only for counts above 0. Zero or negative counts hide the
        // view.
        if (busCount > 0) {
            busCountView.setText(App.getContext().getResources().getQuantityString(R.plurals.srp_oops_bus, busCount, busCount));
            busCountView.setVisibility(View.VISIBLE);
        } else {
            busCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setToolbarDate(@NotNull String dateString) {
        // For country "IND" the date is also underlined. Both branches set the same text.
        if (AppUtils.INSTANCE.getAppCountryISO().equals("IND")) {
            toolbarDate.setText(dateString);
            Utils.underlineText(toolbarDate);
        } else {
            toolbarDate.setText(dateString);
        }
    }

    public void showOrHideAppBarLayout(Boolean shouldShow) {
        if (appBarLayout == null) {
            return;
        }
        // Showing the bar restores ScrollingViewBehavior so the container lays out below the app
        // bar. Hiding it removes the behavior so the container can use the freed space.
        if (shouldShow) {
            CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) fragmentContainer.getLayoutParams();
            p.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            fragmentContainer.setLayoutParams(p);
            appBarLayout.setVisibility(View.VISIBLE);

        } else {
            CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) fragmentContainer.getLayoutParams();
            p.setBehavior(null);
            fragmentContainer.setLayoutParams(p);
            appBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOverLay(boolean visible) {
        if (visible) {
            overlay.setVisibility(View.VISIBLE);
        } else {
            overlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPrevDay() {
        prevDayButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNextDay() {
        nextDayButton.setVisibility(View.VISIBLE);

    }

    public void startNoInternetActivity( ) {
        L.d("startNoInternetActivity");
        // Opens the no-internet screen with request code 99 and a "source to destination" title,
        // only when both cities are known.
        if(sourceCity!=null && destCity!=null){

            Intent noInternetIntent = new Intent(this, NoInternetActivity.class);
            noInternetIntent.putExtra("NO_INTERNET_SCREEN_TITLE", sourceCity.getName() + " " +
                    getString(R.string.to_lower_case) + " " +
                    destCity.getName());
            startActivityForResult(noInternetIntent, 99);
        }
    }

    public void takeToAirportTransferSearchFragment() {
        // Passes the current route and date to the airport transfer search, slides it in and
        // closes this screen.
        Intent airportTransSearchActivity = new Intent(this, AirportTransSearchActivity.class);
        airportTransSearchActivity.putExtra("source", sourceCity);
        airportTransSearchActivity.putExtra("destination", destCity);
        airportTransSearchActivity.putExtra("dateOfJourneyData", BookingDataStore.getInstance().getDateOfJourneyData());
        airportTransSearchActivity.putExtra("from_search", true);
        startActivity(airportTransSearchActivity);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    /**
     * Last slot shown in the toolbar. It is null until updateToolBarSlot runs, and onClick passes
     * it to the calendar sheet.
     */
    public ShortRouteShuttleMeta.ShortRouteSlotInfoList slotInfo;

    @Override
    public void updateToolBarSlot(@NotNull ShortRouteShuttleMeta.ShortRouteSlotInfoList slotInfo) {
        // Stores the slot for the next calendar sheet, shows its display text and makes the
        // dropdown arrow visible.
        this.slotInfo = slotInfo;
        timeSlotView.setText(slotInfo.getSlotDisplay());
        slotArrowView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateToolbarDate(@NotNull String dateString) {
        // Same text handling as setToolbarDate: the date is underlined only for country "IND".
        if (AppUtils.INSTANCE.getAppCountryISO().equals("IND")) {
            toolbarDate.setText(dateString);
            Utils.underlineText(toolbarDate);
        } else {
            toolbarDate.setText(dateString);
        }
    }

    @Override
    public void updateToolbarTitle(@NonNull String srcName, @NonNull String dstName, boolean shouldBeWhiteColor) {
        // An empty destination gives a single-line title showing srcName at 14sp. Otherwise the
        // title uses two lines, with the destination at 10sp.
        if (!dstName.equals("")) {
            srcNameView.setVisibility(View.VISIBLE);
            setSingleLineText(srcNameView, srcName);
            setSingleLineText(dstNameView, dstName);
            dstNameView.setTextSize(Dimension.SP, 10f);
            if (!shouldBeWhiteColor)
                SearchUtils.setTextColorRes(dstNameView, R.color.white);
        } else {
            srcNameView.setVisibility(View.GONE);
            setSingleLineText(dstNameView, srcName);
            dstNameView.setTextSize(Dimension.SP, 14f);

        }
    }
}
