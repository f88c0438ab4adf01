/*
 * Static helpers that build intents and open the app's screens, external apps and web pages,
 * passing each screen its inputs as intent extras. Many methods cast the given Context to Activity
 * to call startActivityForResult, overridePendingTransition or finish, so those need an Activity
 * and would throw ClassCastException otherwise. Several read shared singletons: BookingDataStore
 * holds the current search and booking, and MemCache holds the feature and URL configuration that
 * picks between screen versions. Feature modules are reached through companion communicators or by
 * class name at runtime. Web links go through openWithChromeCustomTabBrowser, which falls back to
 * the default browser.
 */
package in.redbus.android.navigate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.lorralin.core.entities.velrenia.VelreNiaV3LaunchInfo;
import com.lorralin.core.entities.velrenia.TicketDetailPoko;
import com.lorralin.core.entities.common.BoardingPointData;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.common.DynamicMenu;
import com.lorralin.core.entities.common.MPax;
import com.lorralin.core.entities.common.cancellation.CancellationPolicyForTicketResponse;
import com.lorralin.core.entities.common.custinfo.AddOnsData;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData;
import com.lorralin.core.entities.payment.reqres.ActivityPollingLaunchInfo;
import com.lorralin.core.entities.payment.reqres.MetroPollingLaunchInfo;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.communicator.AppCommunicatorHelper;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.feature.velrenia.VelreNiaActivity;
import com.lorralin.feature.srp.SrpActivity;
import com.lorralin.profile.notificationPermission.NotificationPermissionActivity;
import com.lorralin.profile.referAndEarn.ui.ReferAndEarnActivity;
import com.lorralin.profile.wallet.WalletActivity;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.accountdeletion.ui.AccountDeletionActivity;
import in.redbus.android.activities.ActivityHelper;
import in.redbus.android.addons.entities.AddonScreenState;
import in.redbus.android.addons.entities.AddonViewModelHelper;
import in.redbus.android.addons.ui.views.AddonsDetailDialog;
import in.redbus.android.airporttransfers.views.AirportTransSearchActivity;
import in.redbus.android.airporttransfers.views.AirportTransferTicketDetailsActivity;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.auth.login.SignUpActivityIntent;
import in.redbus.android.busBooking.velrenia.VelreNiaViewModelHelper;
import in.redbus.android.busBooking.velrenia.ui.VelreNiaV3Activity;
import in.redbus.android.busBooking.custInfo.CustInfoView;
import in.redbus.android.busBooking.custInfo.model.AddonInfo;
import in.redbus.android.busBooking.dateChange.DateChangeActivity;
import in.redbus.android.busBooking.home.CalendarActivity;
import in.redbus.android.busBooking.rebook.RebookActivity;
import in.redbus.android.busBooking.search.RoundTripBusSearch;
import in.redbus.android.busBooking.search.SearchBuses;
import in.redbus.android.buspass.communicator.BusPassHelper;
import in.redbus.android.common.screens.web.WebViewFileDownload;
import in.redbus.android.common.screens.web.WebViewV2Activity;
import in.redbus.android.communicator.SeatSelectCommunicator;
import in.redbus.android.communicator.appCommunicator.SeatUtlis;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.GenericPromotion;
import in.redbus.android.data.objects.MMRUserResponse;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.events.BusEvents;
import in.redbus.android.ferry.FerryHelper;
import in.redbus.android.homeV2.AutoRideActivity;
import in.redbus.android.homeV2.HomeV2Activity;
import in.redbus.android.hotel.activity.HotelRoomsInputActivity;
import in.redbus.android.hotel.activity.ShortListedCitiesListActivity;
import in.redbus.android.hotel.model.RoomsInputDetail;
import in.redbus.android.hotel.srp.HotelsListActivity;
import in.redbus.android.login.CoPassengerActivity;
import in.redbus.android.login.ProfileImageCrop.ProfileImageCrop;
import in.redbus.android.login.ProfilePageActivity;
import in.redbus.android.metroTicketing.MetroTicketingHelper;
import in.redbus.android.myBookings.CompletedJourneyActivity;
import in.redbus.android.myBookings.busBooking.NewCancellationScreen;
import in.redbus.android.myBookings.busBooking.OldVelreNiaActivity;
import in.redbus.android.myBookings.busBooking.cancellation_refund.view.CancellationRefundActivity;
import in.redbus.android.offers.OffersListActivity;
import in.redbus.android.offersV2.OfferScreenV2Activity;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.payment.common.PaymentBaseActivity;
import in.redbus.android.places.PlacesAutoComplete;
import in.redbus.android.printer.PrintTicketActivity;
import in.redbus.android.rails.DordeNiaHelper;
import in.redbus.android.rails.data.StationInfo;
import in.redbus.android.busBooking.openTicket.educate.view.OpenTktIntroActivity;
import in.redbus.android.referral.ReferNEarnActivity;
import in.redbus.android.referral.refer.ReferralWorksScreen;
import com.lorralin.about.AboutUsActivity;
import in.redbus.android.root.BottomNavigationFragments.LoyaltyPassActivity;
import in.redbus.android.root.SavedCardsActivity;
import in.redbus.android.root.SettingsScreen;
import in.redbus.android.root.licenses.LicenseActivity;
import in.redbus.android.root.reschedule.RescheduleCalenderActivity;
import in.redbus.android.scratchcard.views.ScratchCardActivity;
import in.redbus.android.util.ET;
import in.redbus.android.util.Utils;
import in.redbus.android.util.splitInstallManager.OnDemandModuleDownload;
import in.redbus.android.util.splitInstallManager.SplitManagerUtils;
import in.redbus.android.view.element.MMRImagesActivity;
import in.redbus.android.wallets.WalletEntryActivity;

import in.redbus.android.util.Module;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own. Every member is static, so callers never create an instance, and any
 * state shared between calls lives in BookingDataStore and MemCache.
 */
public class Navigator {
    /**
     * Opens the crop screen with the picked image under IMAGE_URI and waits for a result. context
     * must be an Activity because startActivityForResult is called on the cast, and the cropped
     * result comes back to that Activity's onActivityResult under requestCode.
     */
    public static void navigateToImageCrop(Context context, Uri fileUri, int requestCode) {
        Intent intent = new Intent(context, ProfileImageCrop.class);
        intent.putExtra("IMAGE_URI", fileUri);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Writes the new search (both cities, the date and the three insurance choices) into the
     * BookingDataStore singleton before starting the search screen, so later booking steps that
     * read the store see the rescheduled trip. The cities and date also go along as extras.
     * cancellationReschedulableData must be non-null because its travels name is read for
     * RESCHEDULING_OPT_NAME.
     */
    public static void navigateToSRPFromReschedule(Context context, CityData sourceCity, CityData destCity, CancellationReschedulableData cancellationReschedulableData, DateOfJourneyData dateOfJourneyData, boolean isTravelProtectPlan, boolean isCoverGeniusPlan, boolean isGeneralInsuranceOpted) {
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        bookingDataStore.setSourceCity(sourceCity);
        bookingDataStore.setDestCity(destCity);
        bookingDataStore.setDateOfJourneyData(dateOfJourneyData);
        bookingDataStore.setIsTravelProtectPlan(isTravelProtectPlan);
        bookingDataStore.setIsCoverGeniusPlan(isCoverGeniusPlan);
        bookingDataStore.setIsGeneralInsuranceOpted(isGeneralInsuranceOpted);

        // The search class comes from getSrpScreenClass, which reads the SrpV2 flag, so the
        // feature config must already be loaded.
        Intent intent = new Intent(context, Navigator.getSrpScreenClass());
        intent.putExtra("RESCHEDULEDATA", cancellationReschedulableData);
        intent.putExtra("RESCHEDULING_OPT_NAME", cancellationReschedulableData.getTravelsName());
        intent.putExtra("SOURCE", sourceCity);
        intent.putExtra("DESTINATION", destCity);
        intent.putExtra("DOJ", dateOfJourneyData);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Gets the ferry ticket intent from the ferry communicator, which takes the context as an
     * Activity. The ticket number is added under tin and the fixed MT extra is added beside it
     * before the intent is started.
     */
    public static void navigateToFerryTicketDetails(Context context, String tin) {
        FerryHelper.Companion ferryHelper = FerryHelper.Companion;
        Intent ferryIntent = ferryHelper.getBusPassCommunicatorInstance().getFerryTicketDetailsIntent((Activity) context);
        Bundle bundle = new Bundle();
        bundle.putString("tin", tin);
        bundle.putString("MT", "MT");
        ferryIntent.putExtras(bundle);
        context.startActivity(ferryIntent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Hands the order id to the activity communicator, which opens the booking detail itself. The
     * true flag is passed through as given, and no transition is applied here.
     */
    public static void navigateToActivityBooking(Context context, String orderUUId) {
        ActivityHelper.Companion activityHelper = ActivityHelper.Companion;
        activityHelper.getActivityCommunicatorInstance().openBookingDetailHomeIntent(context, orderUUId, true);
    }

    /**
     * Accepts either a ready dial URI or a bare number. A string that contains "tel" anywhere is
     * parsed as it is; otherwise "tel:" is put in front. For example "tel:12345" is dialed
     * unchanged, while "12345" becomes "tel:12345". ACTION_DIAL only fills in the dialer. phoneNo
     * must be non-null.
     */
    public static void navigateToCall(Context context, String phoneNo) {
        if (phoneNo.contains("tel")) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNo));
            callIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(callIntent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo));
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Opens the review image viewer at the given position in the user's images.
     * IS_FROM_USER_REVIEWS is always true from this entry point, and the title goes under
     * mmrTitle.
     */
    public static void navigateToImageDetailActivity(Context context, MMRUserResponse userResponse, String title, int position) {
        Intent mmrIntent = new Intent(context, MMRImagesActivity.class);
        mmrIntent.putExtra("user_response", userResponse);
        mmrIntent.putExtra("mmrTitle", title);
        mmrIntent.putExtra("IS_FROM_USER_REVIEWS", true);
        mmrIntent.putExtra("position", position);
        context.startActivity(mmrIntent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Opens the home screen with gft_link set, without any flags or transition. The home class
     * comes from getHomeScreenClass, which also sends its internal event.
     */
    public static void navigateToSelfHelp(Context context) {
        Intent myBookingsActivity = new Intent(context, getHomeScreenClass());
        myBookingsActivity.putExtra("gft_link", true);
        context.startActivity(myBookingsActivity);
    }

    /**
     * The rails helpers below all delegate to the communicator from DordeNiaHelper. Their Boolean
     * flags are passed through unchanged, and a null Boolean is handed on as null.
     */
    public static void navigateToRailsCoachPosActivity(Context context,  Boolean isFromGeneric) {
        DordeNiaHelper.Companion railsHelper = DordeNiaHelper.Companion;
        railsHelper.getRailsCommunicatorInstance().startCoachPositionHomeActivity(context,isFromGeneric);
    }

    public static void navigateToRailsPNRActivity(Context context, Boolean isFromGeneric) {
        DordeNiaHelper.Companion railsHelper = DordeNiaHelper.Companion;
        railsHelper.getRailsCommunicatorInstance().startPnrHomeActivity(context,isFromGeneric);
    }

    public static void navigateToRailsLTSActivity(Context context, Boolean isFromMyTrips) {
        DordeNiaHelper.Companion railsHelper = DordeNiaHelper.Companion;
        railsHelper.getRailsCommunicatorInstance().startLTSHomeActivity(context,isFromMyTrips);
    }

    /**
     * Unpacks the station codes and then the station names from stationInfo, which must be
     * non-null, in the source-then-destination order that the communicator expects.
     */
    public static void navigateToRailsSRPActivity(Context context, StationInfo stationInfo) {
        DordeNiaHelper.Companion railsHelper = DordeNiaHelper.Companion;
        railsHelper.getRailsCommunicatorInstance().startRailsSrpActivityFromAppLink
                (context,stationInfo.getSourceStationCode(), stationInfo.getDestinationStationCode(),
                stationInfo.getSourceStationName(), stationInfo.getDestinationStationName(), "");
    }

    public static void navigateToRailsTrainScheduleActivity(Context context, Boolean isFromGeneric) {
        DordeNiaHelper.Companion railsHelper = DordeNiaHelper.Companion;
        railsHelper.getRailsCommunicatorInstance().startScheduleHomeActivity(context,isFromGeneric);
    }

    /**
     * REORDER_TO_FRONT brings an existing settings screen forward instead of stacking a second
     * copy. The same flag and slide transition repeat in most of the simple screen openers below.
     */
    public static void navigateToSettings(Context context) {
        Intent intent = new Intent(context, SettingsScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void navigateToNotificationPermissionPage(Context context) {
        Intent intent = new Intent(context, NotificationPermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void navigateToHowReferAndEarnWorksScreen(Context context) {
        context.startActivity(new Intent(context, ReferralWorksScreen.class));
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void navigateToAirportTransferTicketDetails(Context context, String tin) {
        Intent intent = new Intent(context, AirportTransferTicketDetailsActivity.class);
        intent.putExtra("tin", tin);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Checks whether the busPass dynamic module is installed. When it is, the bus pass
     * communicator starts the passes screen, and nothing opens if that communicator is null. When
     * it is not, OnDemandModuleDownload opens with the module name and the fully qualified
     * destination class.
     */
    public static void navigateToMyPassesActivity(Context context) {
        boolean isModuleInstalled = SplitManagerUtils.isModuleAvailable("busPass", context);
        if (isModuleInstalled) {
            BusPassHelper.Companion busPassHelper = BusPassHelper.Companion;
            if (busPassHelper.getBusPassCommunicatorInstance() != null) {
                busPassHelper.getBusPassCommunicatorInstance().startMyPassActivity(((Activity) context), null);
            }
        } else {
            Intent intent = new Intent(context, OnDemandModuleDownload.class);
            Bundle bundle = new Bundle();
            bundle.putString("moduleName", "busPass");
            // The destination is a class name string, so it has to match the activity inside the
            // busPass module exactly; a compile-time check cannot catch a rename there.
            bundle.putString("destination", "in.redbus.buspass.redemption.MyPassesActivity");
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Unlike navigateToMyPassesActivity, no install check is made here, so a null communicator
     * simply means nothing opens. The fixed BUS_PASS_IN_FUNNEL_FLOW value is put in the bundle as
     * given.
     */
    public static void navigateToBusPassInfoActivity(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUS_PASS_IN_FUNNEL_FLOW", 11);
        BusPassHelper.Companion busPassHelper = BusPassHelper.Companion;
        if (busPassHelper.getBusPassCommunicatorInstance() != null) {
            busPassHelper.getBusPassCommunicatorInstance().startBusPassInfoActivity(((Activity) context),bundle);
        }
    }

    /**
     * Starts the place autocomplete for a result. SHOULD_SHOW_MAP carries showMap, and context
     * must be an Activity so the result reaches its onActivityResult under requestCode.
     */
    public static void navigateToPlacesSearch(Context context, int requestCode, boolean showMap) {
        Intent intent = new Intent(context, PlacesAutoComplete.class);
        intent.putExtra("SHOULD_SHOW_MAP", showMap);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Reads the title and url from the dynamic menu of the common config, which must be loaded.
     * The custom tab path is taken only when the native web view flag is off and the device
     * supports custom tabs; otherwise WebViewV2Activity opens with the url and title, so the title
     * is used only on that second path.
     */
    public static void navigateToGenericWebView(Context context) {
        DynamicMenu dynamicMenu = MemCache.getCommonConfig().getDynamicMenu();
        String title = dynamicMenu.getTitle();
        Intent intent;
        String url = dynamicMenu.getUrl();
        if(!MemCache.getFeatureConfig().shouldShowNativeWebView() && Utils.isChromeCustomTabsSupported(context)) {
            BusEvents.gaOpenScreen("WebViewV2Activity");
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();  // Extended support for browser intents
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.brand_color));
            builder.setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left);
            builder.setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right);
            CustomTabsIntent customTabsIntent = builder.build();
            // com.android.browser.headers is the extra that browsers read to add request headers,
            // filled here from Utils.getHeaderAsBundle. NO_HISTORY keeps the tab out of the back
            // stack once the user leaves it.
            customTabsIntent.intent.putExtra("com.android.browser.headers", Utils.getHeaderAsBundle());
            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            customTabsIntent.launchUrl(context, Uri.parse(url));
        }else {
            intent = new Intent(context, WebViewV2Activity.class);
            intent.putExtra("contentUrl", url);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }

    /**
     * The date goes as a Parcelable under BOARDING_DATE. The req_code extra of 503 matches the
     * request code given to startActivityForResult, so change both together or the calendar and
     * the caller's onActivityResult will disagree.
     */
    public static void navigateToCalender(Context context, DateOfJourneyData doj) {
        Intent intent = new Intent(context, CalendarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("BOARDING_DATE", doj);
        intent.putExtras(bundle);
        intent.putExtra("req_code", 503);
        intent.putExtra("DATETYPE", true);
        intent.putExtra("BusinessUnit", 5);
        ((Activity) context).startActivityForResult(intent, 503);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The login intent comes from the auth communicator. initiateWalletActivation rides along as
     * an extra, and REORDER_TO_FRONT reuses an open login screen.
     */
    public static void navigateToLoginActivity(Context context, boolean initiateWalletActivation) {
        Intent intent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginIntent(context);
        intent.putExtra("initiateWalletActivation",initiateWalletActivation);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The phone-number (OTP) step of the login screen; the values of the OTP request go along as
     * extras under their own names (GUESS: no screen of this version reads them yet).
     */
    public static void navigateToOTPScreen(Activity activity, String contactHash, String dialCode, String first4MobileNo, int otpType, String encryptedMobNo) {
        Intent intent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginIntent(activity);
        // IS_SHOW_LOGIN_SCREEN is put as the String "1", not as a boolean, so a reader must use
        // getStringExtra. Unlike navigateToLoginActivity, no flags or transition are applied.
        intent.putExtra("IS_SHOW_LOGIN_SCREEN", "1");
        intent.putExtra("contact_hash", contactHash);
        intent.putExtra("dialCode", dialCode);
        intent.putExtra("first4MobileNo", first4MobileNo);
        intent.putExtra("otpType", otpType);
        intent.putExtra("encryptedMobNo", encryptedMobNo);
        activity.startActivity(intent);
    }

    /**
     * The sign-up intent comes from Utils. isOnBoardingOrigin is stored under the key type_signup
     * rather than under its own name, so readers must look it up there.
     */
    public static void navigateToSignUpScreen(Activity activity, SignUpActivityIntent signUpActivityIntent, boolean isOTPLogin, boolean isOnBoardingOrigin) {
        Intent intent = Utils.getSignUpScreenIntent(activity);
        intent.putExtra("type_signup", isOnBoardingOrigin);
        intent.putExtra("isOTPLogin", isOTPLogin);
        intent.putExtra("signUpActivityIntent", signUpActivityIntent);
        activity.startActivity(intent);
    }

    public static void navigateToProfile(Context context) {
        Intent intent = new Intent(context, ProfilePageActivity.class);
        // setFlags replaces any flags already on the intent; because this intent is new, the
        // outcome matches addFlags.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void navigateToWalletActivity(Context context) {
        Intent intent = new Intent(context, WalletEntryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void navigateToSavedCardsScreen(Context context) {
        Intent intent = new Intent(context, SavedCardsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void navigateToLoyaltyPassScreen(Context context) {
        Intent intent = new Intent(context, LoyaltyPassActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The cities and date go under lowercase keys (source, destination, dateOfJourneyData), unlike
     * the SOURCE, DESTINATION and DOJ keys used by the bus search screens.
     */
    public static void navigateToAirportTransferSearchActivity(Context context, CityData source, CityData destination, DateOfJourneyData dateOfJourneyData) {
        Intent intent = new Intent(context, AirportTransSearchActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("destination", destination);
        intent.putExtra("dateOfJourneyData", dateOfJourneyData);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Starts the onward bus search from the trip held in BookingDataStore. context is typed as
     * Activity here, so no cast is needed for the transition.
     */
    public static void navigateToOnwardSRP(Activity context) {
        Intent intent = new Intent(context, getSrpScreenClass());

        // When the RTC round-trip flow is on, the round-trip store is fully reset, and that reset
        // also turns the plain round-trip flag off, so the round-trip block below is skipped for
        // this launch. The reset has to come before that check; moved after it, round-trip extras
        // would be built from the old selection.
        if (BookingDataStore.getRoundTripBookingDataStore().getIsRTCRoundTripFlowEnabled()) {
            BookingDataStore.getRoundTripBookingDataStore().setIsRTCRoundTripSelection(false);
            BookingDataStore.getRoundTripBookingDataStore().clearAllData();
            BookingDataStore.getRoundTripBookingDataStore().clearRoundTripSelection();
            BookingDataStore.getRoundTripBookingDataStore().setIsRoundTripFlowEnabled(false);
            BookingDataStore.getRoundTripBookingDataStore().setIsRTCRoundTripFlowEnabled(false);
        }

        intent.putExtra("SOURCE", BookingDataStore.getInstance().getSourceCity());
        intent.putExtra("DESTINATION", BookingDataStore.getInstance().getDestCity());
        intent.putExtra("DOJ", BookingDataStore.getInstance().getDateOfJourneyData());
        // For a plain round trip the earlier selection is cleared and both dates are sent:
        // returnTripDoj from the round-trip store, onwardTripDoj and DOJ from the main store. DOJ
        // is written again with the value it already had, and opIDFromDeeplink carries the stored
        // operator id.
        if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled()) {
            BookingDataStore.getRoundTripBookingDataStore().clearRoundTripSelection();
            intent.putExtra("isRoundTripBookingFromHome", true);
            intent.putExtra("returnTripDoj", BookingDataStore.getRoundTripBookingDataStore().getDateOfJourneyData());
            intent.putExtra("onwardTripDoj", BookingDataStore.getInstance().getDateOfJourneyData());
            intent.putExtra("DOJ", BookingDataStore.getInstance().getDateOfJourneyData());
            intent.putExtra("opIDFromDeeplink", BookingDataStore.getInstance().getOperatorId());
        }
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void navigateToCoPassengerScreen(Context context) {
        Intent intent = new Intent(context, CoPassengerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The journey goes under JourneyDetails and isFromFunnel under is_from_gft_funnel.
     * BusinessUnit is fixed at 0 here, and the rebook screen opens without a transition.
     */
    public static void navigateToRebook(Context context, JourneyFeatureData journeyData, boolean isFromFunnel) {
        Intent intent = new Intent(context, RebookActivity.class);
        intent.putExtra("JourneyDetails", journeyData);
        intent.putExtra("is_from_gft_funnel", isFromFunnel);
        intent.putExtra("BusinessUnit", 0);
        context.startActivity(intent);
    }

    /**
     * Starts the cancellation screen for a result with only the ticket number and journey. Unlike
     * navigateToCancellationScreen it sends no uuid or IS_FROM_BUS_BUDDY. context must be an
     * Activity and journeyData non-null.
     */
    public static void navigateTocancellationScreen(Context context, JourneyFeatureData journeyData, int requestCodeForCancellation) {
        Intent cancellationIntent = new Intent(context, NewCancellationScreen.class);
        cancellationIntent.putExtra("ticket_id", journeyData.getTicketNo());
        cancellationIntent.putExtra("JourneyDetails", journeyData);
        ((Activity) context).startActivityForResult(cancellationIntent, requestCodeForCancellation);
    }

    public static void navigateToReferAndEarn(Context context) {
        Intent intent = new Intent(context, ReferNEarnActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Opens the same screen as navigateToReferAndEarn, with isShowReferralHistoryFragment set to
     * true.
     */
    public static void navigateToReferralHistoryFragment(Context context) {
        Intent intent = new Intent(context, ReferNEarnActivity.class);
        intent.putExtra("isShowReferralHistoryFragment", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Picks the screen in a fixed order: the Rubicon flag wins, then VelreNiaV3Activity if any of
     * the new, pilgrimage or bus-pass flags is on, otherwise OldVelreNiaActivity. A null feature
     * config always falls through to OldVelreNiaActivity. velreNiaV3LaunchInfo must not be null.
     */
    public static void navigateToVelreNiaScreen(Context context, VelreNiaV3LaunchInfo velreNiaV3LaunchInfo) {
        Intent velreNiaIntent;
        if (MemCache.getFeatureConfig() != null && MemCache.getFeatureConfig().isRubiconVelreNiaEnabled) {
            velreNiaIntent = new Intent(context, VelreNiaActivity.class);
        }
        else if (MemCache.getFeatureConfig() != null && (MemCache.getFeatureConfig().isNewVelreNiaEnabled() || MemCache.getFeatureConfig().isPilgrimagePackageEnabled() || MemCache.getFeatureConfig().isBusPassEnabled())) {
            velreNiaIntent = new Intent(context, VelreNiaV3Activity.class);
        } else {
            velreNiaIntent = new Intent(context, OldVelreNiaActivity.class);
        }
        // A return TIN that is null or empty gives false; any non-empty return TIN, such as "TX1",
        // gives true. The flag goes out as isRoundTripFlow alongside the raw return_ticket_id.
        boolean isRoundTripFlow = velreNiaV3LaunchInfo.getReturnBookingTin() != null  && !velreNiaV3LaunchInfo.getReturnBookingTin().isEmpty();
        velreNiaIntent.putExtra("is_card_eligible_for_offer", velreNiaV3LaunchInfo.isOfferApplicable());
        velreNiaIntent.putExtra("IsScratchEarned", velreNiaV3LaunchInfo.isScratchCardEarned());
        velreNiaIntent.putExtra("ticket_id", velreNiaV3LaunchInfo.getTin());
        velreNiaIntent.putExtra("uuid" ,velreNiaV3LaunchInfo.getOnwardUuid());
        velreNiaIntent.putExtra("r_uuid" ,velreNiaV3LaunchInfo.getReturnUuid());
        velreNiaIntent.putExtra("return_ticket_id", velreNiaV3LaunchInfo.getReturnBookingTin());
        velreNiaIntent.putExtra("isUpcoming", velreNiaV3LaunchInfo.isUpcoming());
        velreNiaIntent.putExtra("isFromMyTrips", velreNiaV3LaunchInfo.isFromMyTrips());
        velreNiaIntent.putExtra("velreNiaSource", velreNiaV3LaunchInfo.getSourceScreen());
        velreNiaIntent.putExtra("instrumentName",velreNiaV3LaunchInfo.getInstrumentName());
        velreNiaIntent.putExtra("isRoundTripFlow",isRoundTripFlow);

        // Country_Name is added only when the country ISO is non-empty, so the receiver sees no
        // extra instead of an empty one.
        if(velreNiaV3LaunchInfo.getCountryISO() != null && !velreNiaV3LaunchInfo.getCountryISO().isEmpty()){
            velreNiaIntent.putExtra("Country_Name",velreNiaV3LaunchInfo.getCountryISO());
        }
        // A genericPromotion extra on the caller's own launch intent is forwarded. The instanceof
        // check makes non-Activity contexts skip this step instead of failing the cast.
        if(context instanceof Activity && ((Activity)context).getIntent().getParcelableExtra("genericPromotion") != null) {
            velreNiaIntent.putExtra("genericPromotion",(GenericPromotion) ((Activity)context).getIntent().getParcelableExtra("genericPromotion"));
        }
        // SINGLE_TOP with CLEAR_TOP reuses an instance already in the task: screens above it are
        // finished, and the existing one receives the new intent in onNewIntent rather than being
        // recreated. No transition is requested here.
        velreNiaIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(velreNiaIntent);
    }

    /**
     * Records UpdateAppClick, then tries the market: URI for this app's own package. If no store
     * app can handle it, the ActivityNotFoundException is caught and the same package page is
     * opened over https in a browser.
     */
    public static void navigateToPlayStore(Context context) {
        BusEvents.pushEvent("UpdateAppClick");
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void navigateToAboutUs(Context context) {
        Intent aboutUsIntent = new Intent(context, AboutUsActivity.class);
        aboutUsIntent .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(aboutUsIntent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The terms page URL comes from the URL config in MemCache, which must be loaded.
     */
    public static void navigateToReferFaq(Context context) {
        openWithChromeCustomTabBrowser(context, MemCache.getURLConfig().getReferAndEarnTermsNCondition());
    }

    /** Opens the refer-apply page of the referrer details; nothing opens without a page url. */
    public static void navigateToReferApply(Context context, boolean fromReferAndEarn, String pageUrl) {
        if (pageUrl != null) {
            openWithChromeCustomTabBrowser(context, pageUrl);
        }
    }

    /**
     * Records showLicensesClick before opening the licenses screen, without flags or transition.
     */
    public static void navigateToLicensesActivity(Context context) {
        BusEvents.pushEvent("showLicensesClick");
        Intent intent = new Intent(context, LicenseActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only the ticket number is sent; navigateToRescheduleScreen opens the same calendar with the
     * cancellation policy and item uuid as well.
     */
    public static void navigateToRescheduleCalenderActivity(Context context, String ticketId) {
        Intent intent = new Intent(context, RescheduleCalenderActivity.class);
        intent.putExtra("ticket_id", ticketId);
        context.startActivity(intent);
    }

    /**
     * The transition is requested before startActivity here, the reverse of most other openers.
     * ET.trackOptionMenu records Offers after the screen is started.
     */
    public static void navigateToOffersList(Context context, boolean isFromOverflowMenu) {
        Intent intent = new Intent(context, OffersListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        context.startActivity(intent);

        ET.trackOptionMenu("Offers", null);
    }

    /**
     * OfferScreenV2Activity replaces the default OffersListActivity when the composite offer flag
     * is on. The feature config is read without a null check, so it must be loaded.
     */
    public static void navigateToOffersPage(Context context) {
        Intent intent = new Intent(context, OffersListActivity.class);
        if(MemCache.getFeatureConfig().isCompositeOfferEnabled()) {
            intent = new Intent(context, OfferScreenV2Activity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Assembles the seat screen intent from BookingDataStore but does not start it here. The
     * intent is handed, together with the trip fields, to SeatUtlis.navigateToSeatLayoutScreen.
     */
    public static void navigateToSeatLayout(Activity activity, String forcedSeatsGender, boolean blockFemaleDoubleSeat) {
        BookingDataStore busBookingDataStore = BookingDataStore.getInstance();
        Intent intent = SeatSelectCommunicator.getSeatSelectActivityIntent(activity);
        intent.putExtra("SELECTED_BUS", busBookingDataStore.getSelectedBus());
        // GenderFailError is true exactly when a forced gender is given: any non-null string gives
        // true and null gives false. The gender itself goes under allowed_forced_seats.
        if (forcedSeatsGender != null)
            intent.putExtra("GenderFailError", true);
        else
            intent.putExtra("GenderFailError", false);

        intent.putExtra("allowed_forced_seats", forcedSeatsGender);
        intent.putExtra("blockFemaleDoubleSeat", blockFemaleDoubleSeat);
        // CLEAR_TOP finishes any screens above an existing seat screen when that screen is brought
        // back.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The dropping point is sent only together with a boarding point, so a store with a
        // dropping point but no boarding point sends neither.
        if (busBookingDataStore.getBoardingPoint() != null) {
            intent.putExtra("SELECTED_BOARDING_POINT", busBookingDataStore.getBoardingPoint());
            intent.putExtra("SELECTED_DROPPING_POINT", busBookingDataStore.getDroppingPoint());
        }
        // The arguments are positional, and their order must match the SeatUtlis signature
        // exactly; the long run of literal false, null and -1 values is easy to misalign when that
        // signature changes.
        SeatUtlis.INSTANCE.navigateToSeatLayoutScreen(activity, BookingDataStore.getInstance().getSelectedBus(),
                BookingDataStore.getInstance().getSourceCity(), BookingDataStore.getInstance().getDestCity(), -1,
                BookingDataStore.getInstance().getIsRoundTripSelection(), BookingDataStore.getRoundTripBookingDataStore().getDateOfJourneyData(), BookingDataStore.getInstance().getDateOfJourneyData(),
                null, null, null, null,
                BookingDataStore.getInstance().isUserOptedForReturnTrip,
                BookingDataStore.getInstance().isSingleLadiesAvail(), true, BookingDataStore.getInstance().
                        isNoSeatLayoutData(), null, "seat_layout_screen"
                , BookingDataStore.getInstance().isLMBFlow(), false, intent, false,
                false, -1, "", false, false,
                false, false, false, false, false, false, false, 0
                , false);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The payment intent comes from PaymentBaseActivity with context cast to Activity.
     * remainingTime and inFunnel are unboxed by putLong and putBoolean, so null for either throws
     * NullPointerException.
     */
    public static void navigateToPaymentScreen(Context context, BusData selectedBus, ArrayList<BusCreteOrderRequest.Passenger> passenger, DateOfJourneyData boardingDate,
                                               ArrayList<AddonInfo> addonInfoList, Long remainingTime, CityData sourceCity, CityData destCity, BoardingPointData boardingPoint,
                                               BoardingPointData droppingPoint, String parentUUId, Boolean inFunnel, String orderId,
                                               String itemType, String journeyType, String cancellationPolicy){
        Intent intent = PaymentBaseActivity.getPaymentIntent((Activity) context);
        Bundle bundle = new Bundle();
        bundle.putLong("remaining_time", remainingTime);
        bundle.putParcelable("SOURCE_CITY", sourceCity);
        bundle.putParcelable("DESTINATION_CITY", destCity);
        // The passenger list is keyed by the Passenger class name rather than a literal, so the
        // reader must build the same key from the same class.
        bundle.putParcelableArrayList(BusCreteOrderRequest.Passenger.class.getName(), passenger);
        bundle.putParcelable("selected_bus", selectedBus);
        bundle.putParcelable("doj", boardingDate);
        // payment_vertical is fixed to BUS for every call of this method.
        bundle.putString("payment_vertical","BUS");
        bundle.putParcelableArrayList("addon_info_list", addonInfoList);
        bundle.putBoolean("inFunnel", inFunnel);
        bundle.putParcelable("boardingPoint", boardingPoint);
        bundle.putParcelable("droppingPoint", droppingPoint);
        bundle.putString("parentUUid", parentUUId);
        bundle.putString("orderUUid", orderId);
        bundle.putString("item_type", itemType);
        bundle.putString("journey_type", journeyType);
        bundle.putString("cancellation_policy", cancellationPolicy);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The URL comes from the country table in App and opens through the custom tab helper, which
     * falls back to the default browser.
     */
    public static void navigateToAirportExpressSchedule(Context context) {
        String url = App.getAppCountryURLs(0x7);
        openWithChromeCustomTabBrowser(context, url);
    }

    /**
     * Returns the class only; unlike getHomeScreenClass, no event is sent.
     */
    public static Class getAutoScreenClass() {
        return AutoRideActivity.class;
    }

    /**
     * Every call sends the NEW_HOME_PAGE_INTERNAL event before returning, including calls from
     * getHomeScreenIntent, navigateToSelfHelp, both navigateToHomeScreen overloads and the
     * fallback in getRailsHomeActivity.
     */
    public static Class getHomeScreenClass() {
        RBAnalyticsEventDispatcher.getInstance().sendRDLHomeScreenInternalEvent("NEW_HOME_PAGE_INTERNAL");
        return HomeV2Activity.class;
    }

    public static Intent getHomeScreenIntent(Context context) {
        return new Intent(context, getHomeScreenClass());
    }

    /**
     * Reuses the push launch intent and replaces only its target class, so its extras, data and
     * flags reach the home screen. The passed intent is changed in place and returned.
     */
    public static Intent getHomeScreenIntent(Context context, Intent fromPushLaunchIntent) {
        fromPushLaunchIntent.setClass(context, getHomeScreenClass());
        return fromPushLaunchIntent;
    }

    /**
     *
     * @param context compatible with activity context
     */
    public static void navigateToCallSupport(Context context) {
        // The support number string from App is parsed as it is, with no tel: prefix added, unlike
        // navigateToCall. REORDER_TO_FRONT is set, but no transition is requested, so no cast to
        // Activity happens.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(App.getAppCountryCallSupport()));
        callIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(callIntent);
    }

    public static void navigateToEmailSupport(Context context) {
        // The chooser title joins the contact_support string and the support address with a dash;
        // subject and body are left blank.
        openEmailClient(context, App.getCustomerCareEmailID(), "", "", App.getContext().getString(R.string.contact_support) + " - " + App.getCustomerCareEmailID());
    }

    /**
     * Compared with the five-argument overload, this one also sends the order item uuid but no
     * addon order ids. Both start the screen for a result, so context must be an Activity.
     */
    public static void navigateToCancellationScreen(Context context, JourneyFeatureData journeyData, int requestCodeForCancellation, boolean isFromVelreNia) {
        Intent cancellationIntent = new Intent(context, NewCancellationScreen.class);
        cancellationIntent.putExtra("ticket_id", journeyData.getTicketNo());
        cancellationIntent.putExtra("uuid", journeyData.getOrderItemUUID());
        cancellationIntent.putExtra("JourneyDetails", journeyData);
        cancellationIntent.putExtra("IS_FROM_BUS_BUDDY", isFromVelreNia);
        ((Activity) context).startActivityForResult(cancellationIntent, requestCodeForCancellation);
    }

    /**
     * AddonOrderIds carries the given addon order ids along with the ticket; no uuid extra is sent
     * here.
     */
    public static void navigateToCancellationScreen(Context context, JourneyFeatureData journeyData, int reqCode, boolean isFromVelreNia, ArrayList<String> addOnsOrderIds) {
        Intent cancellationIntent = new Intent(context, NewCancellationScreen.class);
        cancellationIntent.putExtra("ticket_id", journeyData.getTicketNo());
        cancellationIntent.putExtra("JourneyDetails", journeyData);
        cancellationIntent.putExtra("IS_FROM_BUS_BUDDY", isFromVelreNia);
        cancellationIntent.putStringArrayListExtra("AddonOrderIds", addOnsOrderIds);
        ((Activity) context).startActivityForResult(cancellationIntent, reqCode);
    }

    /**
     * The dialog is created with a null second argument and shown under the tag
     * AddonsDetailDialog, by which the fragment manager can find it later.
     */
    public static void openAddonDetailDialog(AppCompatActivity activity, AddOnsData addOnsData) {
        AddonsDetailDialog
                .newInstance(addOnsData, null)
                .show(activity.getSupportFragmentManager(), "AddonsDetailDialog");
    }

    /**
     * Brings the home screen forward, with gft_link when isFromSelfHelp is true, and then finishes
     * the calling Activity so it leaves the back stack. context must be an Activity, and the
     * backward slide is requested before startActivity.
     */
    public static void navigateToHomeScreen(Context context, boolean isFromSelfHelp) {
        Intent intent = new Intent(context, getHomeScreenClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (isFromSelfHelp)
        {
            intent.putExtra("gft_link", true);
        }
        ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * Acts only while the referenced context is still alive; otherwise nothing happens. CLEAR_TASK
     * with NEW_TASK discards the current task and starts home as its root, so Back from home
     * leaves the app.
     */
    public static void navigateToHomeScreen(WeakReference<Context> contextWeakReference) {
        if (contextWeakReference.get() != null) {
            Intent intent = new Intent(contextWeakReference.get(), getHomeScreenClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            contextWeakReference.get().startActivity(intent);
            ((Activity) contextWeakReference.get()).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * WalletActivity is chosen when the RDL profile flag is on and WalletEntryActivity otherwise;
     * getReferAndEarnClass follows the same flag. The feature config must be loaded.
     */
    public static Class getWalletClass() {

        if(MemCache.getFeatureConfig().isRdlProfileEnabled()){
            return WalletActivity.class;
        }else {
            return WalletEntryActivity.class;
        }
    }

    public static Class getReferAndEarnClass() {
        if(MemCache.getFeatureConfig().isRdlProfileEnabled()){
            return ReferAndEarnActivity.class;
        }else {
            return ReferNEarnActivity.class;
        }
    }

    /**
     * SearchBuses is used unless the SrpV2 flag is on. getRoundTripScreenClass follows the same
     * flag and maps to the same SrpActivity when it is on, so one screen then serves both one-way
     * and round trips.
     */
    public static Class getSrpScreenClass() {
        if (!MemCache.getFeatureConfig().isSrpV2Enabled()) {
            return SearchBuses.class;
        }else {
            return SrpActivity.class;
        }
    }

    public static Class getRoundTripScreenClass() {
    if (!MemCache.getFeatureConfig().isSrpV2Enabled()) {
        return RoundTripBusSearch.class;
    }else {
        return SrpActivity.class;
        }
    }

    /**
     * Passes the RDL seat layout flag through; the feature config must be loaded.
     */
    public static boolean isRDlNewSeatLayoutScreen() {
        return MemCache.getFeatureConfig().isRDLSeatLayoutEnabled();
    }

    /**
     * Builds the customer info screen from the caller's launch intent and the store. The caller's
     * extras form the base bundle, so every extra the calling screen received is carried forward,
     * and the booking fields from bookingDataStore then overwrite keys of the same names.
     */
    public static void launchCustInfoScreen(Activity context, BookingDataStore bookingDataStore) {
        Intent intent = null;
        MPax rtcPax = context.getIntent().getParcelableExtra("rto_mpax_pre_data");
        String forcedSeatsGender = context.getIntent().getStringExtra("forced_seats_gender");
        boolean allowLadyNextToMale = context.getIntent().getBooleanExtra("allowLadyNextToMale", false);
        boolean allowLadiesToBookDoubleSeats = context.getIntent().getBooleanExtra("allowLadiesToBookDoubleSeats", false);
        int rgbValue = context.getIntent().getIntExtra("rgb_program_value", 0);
        intent = new Intent(context, CustInfoView.class);
        // The five values read above are put back under the same keys. Missing booleans and
        // rgb_program_value come back as explicit false and 0, because those are the defaults used
        // when reading them.
        Bundle bundle = context.getIntent().getExtras() == null ? new Bundle() : context.getIntent().getExtras();
        bundle.putParcelableArrayList("PASSENGERS", bookingDataStore.getPassengerDatas());
        bundle.putParcelable("SELECTED_BUS", bookingDataStore.getSelectedBus());
        bundle.putParcelableArrayList("SELECTED_SEATS", bookingDataStore.getSelectedSeats());
        bundle.putParcelable("SOURCE_CITY", bookingDataStore.getSourceCity());
        bundle.putParcelable("DESTINATION_CITY", bookingDataStore.getDestCity());
        bundle.putParcelable("BOARDING_DATE", bookingDataStore.getDateOfJourneyData());
        bundle.putParcelable("rto_mpax_pre_data", rtcPax);
        bundle.putString("forced_seats_gender", forcedSeatsGender);
        bundle.putInt("rgb_program_value", rgbValue);
        bundle.putBoolean("allowLadyNextToMale", allowLadyNextToMale);
        bundle.putBoolean("allowLadiesToBookDoubleSeats", allowLadiesToBookDoubleSeats);
        intent.putExtras(bundle);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Takes the addon purchase straight to payment. The store's addon-in-funnel flag is cleared
     * first, then the bus, passengers, date, cities and points are derived from the ticket through
     * VelreNiaViewModelHelper. With no selected addon the addon list stays null.
     */
    public static void proceedToPaymentPaymentPage(AppCompatActivity context, AddonScreenState.ScreenState.TicketDetailState ticketDetailState, AddonScreenState.ScreenState.AddonState selectedAddon) {
        BookingDataStore.getInstance().setAddonInFunnel(false);
        TicketDetailPoko ticketDetailPoko = ticketDetailState.getTicketData();
        BusData selectedBusData = VelreNiaViewModelHelper.getSelectedBusData(ticketDetailPoko);
        ArrayList<BusCreteOrderRequest.Passenger> passengers = VelreNiaViewModelHelper.getPassengers(ticketDetailPoko);
        DateOfJourneyData dateOfJourneyData = VelreNiaViewModelHelper.getDateOfJourneyData(ticketDetailPoko);
        ArrayList<AddonInfo> addOnsInfoList = null;
        if (selectedAddon != null) {
            addOnsInfoList = AddonViewModelHelper.getAddonInfoList(selectedAddon);
        }
        // Fixed values here: inFunnel FALSE, item type ADDONS and journey type ONWARD. The parent
        // uuid is the ticket's uuid and the order id is the ticket's order uuid.
        navigateToPaymentScreen(context, selectedBusData, passengers, dateOfJourneyData, addOnsInfoList, VelreNiaViewModelHelper.getTimeRemaining(), VelreNiaViewModelHelper.getSourceCityData(ticketDetailPoko), VelreNiaViewModelHelper.getDestCityData(ticketDetailPoko), VelreNiaViewModelHelper.getBoardingPoint(ticketDetailPoko.getBPDetails()), VelreNiaViewModelHelper.getDroppingPoint(ticketDetailPoko.getDPDetails()), ticketDetailPoko.getUuid(), Boolean.FALSE, ticketDetailPoko.getOrderUuid(), "ADDONS", "ONWARD", ticketDetailPoko.getCancellationPolicy());
        // The event is sent after navigation with the same addon list, which is null when no addon
        // was selected.
        RBAnalyticsEventDispatcher.getInstance().getAdditionalServicesEvent().addonsProceedToPaymentNotificationPage(addOnsInfoList);
    }

    /**
     * Builds the same bundle as launchCustInfoScreen and adds full_screen_addons as true.
     * dataInstanceState is unboxed in the check below, so null throws NullPointerException.
     */
    public static void proceedToCustInfoScreen(Boolean dataInstanceState,Activity context, BookingDataStore bookingDataStore, AddonScreenState.ScreenState.AddonState selectedAddon) {
        Intent intent;
        MPax rtcPax = context.getIntent().getParcelableExtra("rto_mpax_pre_data");
        String forcedSeatsGender = context.getIntent().getStringExtra("forced_seats_gender");
        boolean allowLadyNextToMale = context.getIntent().getBooleanExtra("allowLadyNextToMale", false);
        boolean allowLadiesToBookDoubleSeats = context.getIntent().getBooleanExtra("allowLadiesToBookDoubleSeats", false);
        int rgbValue = context.getIntent().getIntExtra("rgb_program_value", 0);
        intent = new Intent(context, CustInfoView.class);
        Bundle bundle = context.getIntent().getExtras() == null ? new Bundle() : context.getIntent().getExtras();
        bundle.putParcelableArrayList("PASSENGERS", bookingDataStore.getPassengerDatas());
        bundle.putParcelable("SELECTED_BUS", bookingDataStore.getSelectedBus());
        bundle.putParcelableArrayList("SELECTED_SEATS", bookingDataStore.getSelectedSeats());
        bundle.putParcelable("SOURCE_CITY", bookingDataStore.getSourceCity());
        bundle.putParcelable("DESTINATION_CITY", bookingDataStore.getDestCity());
        bundle.putParcelable("BOARDING_DATE", bookingDataStore.getDateOfJourneyData());
        bundle.putParcelable("rto_mpax_pre_data", rtcPax);
        bundle.putString("forced_seats_gender", forcedSeatsGender);
        bundle.putInt("rgb_program_value", rgbValue);
        bundle.putBoolean("full_screen_addons", true);
        // selected_addons is written only when dataInstanceState is true, and then a null
        // selectedAddon writes a null list. When false, whatever the caller's extras held under
        // that key is passed on.
        if (dataInstanceState) {
            ArrayList<AddOnsData> custInfoAddonInfoList = null;
            if (selectedAddon != null) {
                custInfoAddonInfoList = AddonViewModelHelper.getCustInfoAddonInfoList(selectedAddon);
            }
            bundle.putParcelableArrayList("selected_addons", custInfoAddonInfoList);
        }
        bundle.putBoolean("allowLadyNextToMale", allowLadyNextToMale);
        bundle.putBoolean("allowLadiesToBookDoubleSeats", allowLadiesToBookDoubleSeats);
        intent.putExtras(bundle);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void navigateToCancellationRefundActivity(Context context, String ticketId) {
        Intent intent = new Intent(context, CancellationRefundActivity.class);
        intent.putExtra("ticket_id", ticketId);
        context.startActivity(intent);
    }

    public static void navigateToFeedBack(Context context) {
        Intent intent = new Intent(context, CompletedJourneyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    /**
     * Picks VelreNiaActivity when the Rubicon flag is on and VelreNiaV3Activity otherwise, with no
     * fallback to the old screen. rUUID goes under uuid and collapseVelreNia under IsCancelled.
     * NEW_TASK lets a non-Activity context start it.
     */
    public static void navigateToVelreNiaV3Activity(Context context, String ticket_id,String countryCode,boolean collapseVelreNia,String returnTIN ,String rUUID) {
        Intent intent;
        if (MemCache.getFeatureConfig() != null && MemCache.getFeatureConfig().isRubiconVelreNiaEnabled) {
            intent = new Intent(context, VelreNiaActivity.class);
        } else {
            intent = new Intent(context, VelreNiaV3Activity.class);
        }
        intent.putExtra("ticket_id", ticket_id);
        intent.putExtra("uuid", rUUID);
        intent.putExtra("return_ticket_id", returnTIN);
        intent.putExtra("IsCancelled", collapseVelreNia);
        intent.putExtra("Country_Name", countryCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void navigateToScratchCard(Context context) {
        Intent intent = new Intent(context, ScratchCardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * OldVelreNiaActivity is used only when neither bus buddy flag applies or the feature config
     * is null. IsCancelled is always true here.
     */
    @Deprecated
    public static void navigateToTicketDetailScreen(Context context, String ticket_id, String countryCode, String return_ticket_id,String uuid) {
        // Unlike navigateToVelreNiaScreen, the bus pass flag does not select VelreNiaV3Activity
        // here. The later assignments replace this default intent, so its extras are added only
        // after the choice is made.
        Intent intent = new Intent(context, OldVelreNiaActivity.class);
        if (MemCache.getFeatureConfig() != null && MemCache.getFeatureConfig().isRubiconVelreNiaEnabled) {
            intent = new Intent(context, VelreNiaActivity.class);
        }
        else if (MemCache.getFeatureConfig() != null && (MemCache.getFeatureConfig().isNewVelreNiaEnabled() || MemCache.getFeatureConfig().isPilgrimagePackageEnabled())) {
            intent = new Intent(context, VelreNiaV3Activity.class);
        }
        intent.putExtra("ticket_id", ticket_id);
        intent.putExtra("uuid", uuid);
        intent.putExtra("return_ticket_id",return_ticket_id);
        intent.putExtra("IsCancelled", true);
        intent.putExtra("Country_Name", countryCode);
        context.startActivity(intent);
    }

    /**
     * Sends the reschedule tap event before anything else. DateChangeActivity is chosen only when
     * isRoundTrip is true and the reschedule V2 flag is on; isRoundTrip is unboxed, so null throws
     * NullPointerException.
     */
    public static void navigateToRescheduleScreen(Context context, String ticketId, CancellationPolicyForTicketResponse cancellationPolicyForTicketResponse, String itemUUid, Boolean isRoundTrip,  boolean isTravelProtectEnabled, boolean isCoverGeniusEnabled, boolean isGeneralInsurancePlanAvailed) {
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendBusRescheduleTicketTapEvent();
        Intent intent = new Intent(context, RescheduleCalenderActivity.class);
        if (isRoundTrip && MemCache.getFeatureConfig() != null && MemCache.getFeatureConfig().isRescheduleV2ScreenEnabled()) {
            intent = new Intent(context, DateChangeActivity.class);
        }
        intent.putExtra("cancellationPolicyForTicketResponse", cancellationPolicyForTicketResponse);
        intent.putExtra("itemuuid", itemUUid);
        intent.putExtra("ticket_id", ticketId);
        // The three plan flags are added only when true, so a receiver that reads them with a
        // false default sees the same value either way.
        if (isTravelProtectEnabled) {
            intent.putExtra("IS_TRAVEL_PROTECT_PLAN_FLOW", true);
        }
        if (isCoverGeniusEnabled) {
            intent.putExtra("IS_COVER_GENIUS_PLAN_FLOW", true);
        }
        if (isGeneralInsurancePlanAvailed) {
            intent.putExtra("IS_GENERAL_INSURANCE_OPTED", true);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the search screen for the trip held in BookingDataStore, with isFromOpenTicket set to
     * true.
     */
    public static void navigateToSRPScreen(Context context) {
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();

        Intent intent = new Intent(context, getSrpScreenClass());
        intent.putExtra("SOURCE", bookingDataStore.getSourceCity());
        intent.putExtra("DESTINATION", bookingDataStore.getDestCity());
        intent.putExtra("DOJ", bookingDataStore.getDateOfJourneyData());
        intent.putExtra("isFromOpenTicket", true);
        context.startActivity(intent);
    }

    public static boolean isRDlNewCustInfoLayoutScreen() {
        return MemCache.getFeatureConfig().isCustInfoRdlEnabled();
    }

    /**
     * Nothing opens when the metro communicator is null. The order uuid is sent under orderId and
     * the polling time under Polling_time.
     */
    public static void navigateToMetroPollingScreen(Activity context, MetroPollingLaunchInfo metroPollingLaunchInfo){
        MetroTicketingHelper.Companion metroTicketingHelper = MetroTicketingHelper.Companion;
        if (metroTicketingHelper.getMetroCommunicatorInstance() != null) {
            Intent intent = metroTicketingHelper.getMetroCommunicatorInstance().getMetroPollingIntent(context);
            intent.putExtra("instrumentName", metroPollingLaunchInfo.getInstrumentName());
            intent.putExtra("orderId", metroPollingLaunchInfo.getOrderUuid());
            intent.putExtra("Polling_time", metroPollingLaunchInfo.getPollingTime());
            context.startActivity(intent);
        }
    }
    /**
     * Unlike the metro version, the communicator is not checked for null before use.
     */
    public static void navigateToActivityPollingScreen(Activity context, ActivityPollingLaunchInfo activityPollingLaunchInfo) {
        ActivityHelper.Companion activityHelper = ActivityHelper.Companion;
        activityHelper.getActivityCommunicatorInstance();
        Intent intent = activityHelper.getActivityCommunicatorInstance().getActivityPollingIntent(context);
        intent.putExtra("instrumentName", activityPollingLaunchInfo.getInstrumentName());
        intent.putExtra("orderId", activityPollingLaunchInfo.getOrderId());
        intent.putExtra("Polling_time", activityPollingLaunchInfo.getPollingTime());
        context.startActivity(intent);
    }

    public static void navigateToPQRPrivacyPolicy(Context context) {
        // Opens only when App returns a URL for this index; the lookup is made twice, once to
        // check and once to open.
        if(App.getAppCountryURLs(9) != null) {
            Navigator.openWithChromeCustomTabBrowser(context, App.getAppCountryURLs(9));
        }
    }

    /**
     * Loads the onboarding activity by name at runtime, so this compiles without that module. If
     * the class is absent, the exception is printed and nothing opens.
     */
    public static void navigateToOnBoardingScreen(Context context) {
        Intent intent = new Intent();
        try {
            Class onboardingActivityManager = Class.forName("in.redbus.onboardingmodule.OnBoardingAnimationActivity");
            intent.setClass(context, onboardingActivityManager);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the terms click before opening the country URL through the custom tab helper;
     * navigateToPrivacyPolicy does the same.
     */
    public static void navigateToOperationRegulation(Context context) {
        BusEvents.gaTnCClick();
        openWithChromeCustomTabBrowser(context, App.getAppCountryURLs(10));
    }

    public static void navigateToPrivacyPolicy(Context context) {
        BusEvents.gaTnCClick();
        openWithChromeCustomTabBrowser(context, App.getAppCountryURLs(1));
    }

    /**
     * Both this and navigateToUserAgreement take their URL from the URL config in MemCache, which
     * must be loaded.
     */
    public static void navigateToTermsandConditions(Context context) {
        openWithChromeCustomTabBrowser(context, MemCache.getURLConfig().getWebTermsAndCondition());
    }

    public static void navigateToUserAgreement(Context context) {
        openWithChromeCustomTabBrowser(context, MemCache.getURLConfig().getUserAgreement());
    }

    public static void navigateToWalletFaq(Context context) {
        String url = App.getAppCountryURLs(0x5);
        Navigator.openWithChromeCustomTabBrowser(context, url);
    }

    /**
     * ACTION_SENDTO with a mailto URI makes only email apps offer to handle it. The chooser always
     * shows, headed by title.
     */
    public static void openEmailClient(Context context, String supportEmail, String emailSubject, String emailBody, String title) {
        Intent intent = new Intent(Intent.ACTION_SENDTO + "");
        Uri data = Uri.fromParts("mailto", supportEmail, null);
        intent.setData(data);
        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        intent.putExtra(Intent.EXTRA_TEXT, emailBody);
        context.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Looks up the open ticket trip screen by name at runtime; if the class is absent, the
     * exception is printed and nothing opens. FromPaymentScreen carries the Boolean as given.
     */
    public static void navigateToOpenTicketSRPScreen(Context context, String order_id, String sourceScreen, String dateOfCreation, Boolean isComingFromPaymentScreen) {
        Intent intent = new Intent();
        try {
            Class opentktTripClass = Class.forName("in.redbus.openticket.bookings.view.trip.ui.OpenTktTripDetailsActivity");
            intent.setClass(context, opentktTripClass);
            intent.putExtra("order_id", order_id);
            intent.putExtra("SourceScreen", sourceScreen);
            intent.putExtra("DateOfCreation", dateOfCreation);
            intent.putExtra("FromPaymentScreen", isComingFromPaymentScreen);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reflective lookup. srcId and destId are sent as doubles, so the receiver must read them
     * with getDoubleExtra. The chosen open ticket (its fares) goes as OT_TICKET_DETAIL, as the other
     * openers send it.
     */
    public static void navigateToOpenTicketCustInfoScreen(Context context, double srcId, double destId, String src, String dest, String doj, Parcelable openTicketDetail) {
        Intent intent = new Intent();
        try {
            Class openTicketCustInfoClass = Class.forName("in.redbus.android.busBooking.openTicket.purchase.view.OpenTktCustInfoActivity");
            intent.setClass(context, openTicketCustInfoClass);
            intent.putExtra("srcId", srcId);
            intent.putExtra("destId", destId);
            intent.putExtra("src", src);
            intent.putExtra("dest", dest);
            intent.putExtra("doj", doj);
            intent.putExtra("OT_TICKET_DETAIL", openTicketDetail);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openInDefaultBrowser(Context mContext, String linkToOpen) {

        if (!linkToOpen.startsWith("http://") && !linkToOpen.startsWith("https://")) {
            linkToOpen = "https://" + linkToOpen;
        }

        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkToOpen));
            // NEW_TASK lets this start from a non-Activity context. If no app can view the link,
            // the failure is logged and nothing opens.
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            String errorMsg = "browser Intent Failed ";
            L.e(errorMsg + e.getMessage());
        }
    }

    /**
     * Opens a custom tab with NO_HISTORY when supported. Otherwise WebViewFileDownload opens the
     * URL with gft_link set to true.
     */
    public static void openChromeTabs(Activity activity, @NonNull String urlToLoad) {

        if (Utils.isChromeCustomTabsSupported(activity)) {
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();  // Extended support for browser intents
            builder.setToolbarColor(ContextCompat.getColor(activity, R.color.brand_color));
            builder.setStartAnimations(activity, R.anim.slide_in_right, R.anim.slide_out_left);
            builder.setExitAnimations(activity, R.anim.slide_in_left, R.anim.slide_out_right);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            customTabsIntent.launchUrl(activity, Uri.parse(urlToLoad));
        } else {
            Intent intent = new Intent(activity, WebViewFileDownload.class);
            intent.putExtra("contentUrl", urlToLoad);
            intent.putExtra("gft_link", true);
            activity.startActivity(intent);
        }
    }

    /**
     * Forwards to openInDefaultBrowser, including its https prefixing.
     */
    public static void openDefaultBrowserWithLink(Context mContext, String linkToOpen) {
        openInDefaultBrowser(mContext, linkToOpen);
    }

    public static void shareIntentWithString(Activity mContext, String content) {
        shareIntentWithString(mContext, content, 0);
    }

    /**
     * Null or empty content is logged and the method returns without opening anything. The
     * single-argument overload passes 0 as requestCode, and the chooser is started for a result.
     */
    public static void shareIntentWithString(Activity mContext, String content, int requestCode) {
        if (TextUtils.isEmpty(content)) {
            String error = "shareIntentWithString content was empty";
            L.e(error);
            return;
        }
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        mContext.startActivityForResult(Intent.createChooser(shareIntent, "Share"), requestCode);
    }

    public static void openWithChromeCustomTabBrowser(Context context, @NonNull String url) {

        if (Utils.isChromeCustomTabsSupported(context)) {
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();  // Extended support for browser intents
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.brand_color));
            builder.setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left);
            builder.setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } else {
            Navigator.openDefaultBrowserWithLink(context, url);
        }
    }

    /**
     * Forwards to openWithChromeCustomTabBrowser unchanged.
     */
    public static void openSurveyMonkeyLink(Context context, String url) {
        openWithChromeCustomTabBrowser(context, url);
    }

    @Deprecated
    public static void navigateToPrintTicketActivity(Context context, String ticketId, boolean isFromPDF) {
        // Opens the print screen for the ticket; menu_action is chosen from isFromPDF.
        Intent printTicketIntent = new Intent(context, PrintTicketActivity.class);
        printTicketIntent.putExtra("ticket_id", ticketId);
        // 1 prints the PDF ticket, 2 downloads it
        printTicketIntent.putExtra("menu_action", isFromPDF ? 1 : 2);
        context.startActivity(printTicketIntent);
    }

    /**
     * The core communicator opens the home screen with the given intent.
     */
    public static void navigateToRailsHomeActivity(Context context, Intent intent) {
        AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().openHomeScreen(context,intent);
    }
    /**
     * Opens AccountDeletionActivity without extras, flags or transition.
     */
    public static void openAccountSetting(Context context) {
        Intent intent = new Intent(context, AccountDeletionActivity.class);
        context.startActivity(intent);
    }

    /**
     * The open ticket introduction for a route; doj as DateUtils.getFormattedDate gives it and
     * sourcePage names the screen that opened it.
     */
    public static void navigateToOpenTicketIntroScreen(Context context, String srcId, String destId, String src, String dest, String doj, String sourcePage) {
        // srcId and destId go as Strings here, unlike the double values sent by
        // navigateToOpenTicketCustInfoScreen, so each receiver reads its own type.
        Intent intent = new Intent(context, OpenTktIntroActivity.class);
        intent.putExtra("srcId", srcId);
        intent.putExtra("destId", destId);
        intent.putExtra("src", src);
        intent.putExtra("dest", dest);
        intent.putExtra("doj", doj);
        intent.putExtra("sourcePage", sourcePage);
        context.startActivity(intent);
    }

    /**
     * Both this and navigateToHome call navigateToHomeScreen without gft_link, so they also finish
     * the calling Activity.
     */
    public static void openHomeScreen(Context context) {
        navigateToHomeScreen(context, false);
    }

    public static void navigateToHome(Context context) {
        navigateToHomeScreen(context, false);
    }

    /**
     * Forwards to navigateToRebook unchanged.
     */
    public static void openRebookFlow(Context context, JourneyFeatureData journeyData, boolean isFromFunnel) {
        navigateToRebook(context, journeyData, isFromFunnel);
    }

    /**
     * Always puts tel: in front, with no check like navigateToCall makes, and adds no flags.
     */
    public static void openDialer(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
    }

    /**
     * No title extra is sent, unlike the web view path of navigateToGenericWebView.
     */
    public static void openWebPage(Context context, String url) {
        Intent intent = new Intent(context, WebViewV2Activity.class);
        intent.putExtra("contentUrl", url);
        context.startActivity(intent);
    }

    /**
     * The rails home screen, which ships as a dynamic feature; home when it is not installed.
     */
    public static Class<?> getRailsHomeActivity() {
        try {
            return Class.forName(Module.DeepLink.RAILS_HOME);
        } catch (ClassNotFoundException e) {
            // This fallback goes through getHomeScreenClass, so it also sends the home screen
            // event.
            return getHomeScreenClass();
        }
    }

    /** The hotels shortlisted so far, city by city. */
    public static void navigateToShortlist(Activity activity) {
        Intent intent = new Intent(activity, ShortListedCitiesListActivity.class);
        // CLEAR_TOP finishes screens above an existing shortlist screen instead of opening another
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /** Edits the rooms of the hotel search; the edited list comes back under the same extra. */
    public static void navigateToRoomInput(Activity activity, List<RoomsInputDetail> roomsDetail) {
        Intent intent = new Intent(activity, HotelRoomsInputActivity.class);
        // The list is copied into an ArrayList because putParcelableArrayListExtra needs one; a
        // null list is sent as null. The request code comes from HotelsListActivity, so its
        // onActivityResult matches this call.
        intent.putParcelableArrayListExtra("extra_input_roooms_detail", roomsDetail == null ? null : new ArrayList<>(roomsDetail));
        activity.startActivityForResult(intent, HotelsListActivity.REQUEST_CODE_ROOMS_INPUT);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /** The activities search (things to do), opened with the given search; isClearNeeded brings an open one to the top. */
    public static void navigateToXPSearchActivity(Context context, in.redbus.android.data.objects.foodmodel.xpsearch.XPSearchParams searchParams, boolean isClearNeeded) {
        // setClassName names the activity as a string, so if it is not in the app, startActivity
        // throws ActivityNotFoundException. CLEAR_TOP is added only when isClearNeeded is true.
        Intent intent = new Intent().setClassName(context, "in.redbus.android.foodandfun.ui.activity.XPSearchActivity");
        intent.putExtra("navParams", searchParams);
        if (isClearNeeded) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /** An activity's detail page, opened through the food and fun module like the deep links do; nothing opens when it is absent. */
    public static void launchActivityDetailPage(Context context, in.redbus.android.data.objects.foodmodel.cityresponse.UserCityData cityData, String activityTitle, String fromDate, String toDate, in.redbus.android.util.Constants.XPRouteParams from, String activityID, Boolean isFreehold) {
        in.redbus.android.foodAndFun.FoodAndFunCommunicator communicator = in.redbus.android.foodAndFun.FoodAndFunHelper.Companion.getFoodAndFunCommunicatorInstance();
        // Boolean.TRUE.equals turns a null isFreehold into false before it is passed on.
        if (communicator != null) communicator.launchActivityDetailPage(context, cityData, activityTitle, fromDate, toDate, from, activityID, Boolean.TRUE.equals(isFreehold));
    }

    /** The customer details step of an activity booking, with the keys XPCustInfoFragment reads. */
    public static void navigateToXPCustInfoActivity(Context context, in.redbus.android.data.objects.foodmodel.xpdetails.XPAdditionalDetailsParams params, in.redbus.android.data.objects.foodmodel.xpdetails.RateInventory rateInv, List<Integer> count) {
        Intent intent = new Intent().setClassName(context, "in.redbus.android.foodandfun.ui.activity.XPCustInfoActivity");
        intent.putExtra("custInfoParams", params);
        intent.putExtra("rateInventory", rateInv);
        // count is copied into an ArrayList because putIntegerArrayListExtra needs one; a null
        // count throws NullPointerException.
        intent.putIntegerArrayListExtra("totalCount", new ArrayList<>(count));
        context.startActivity(intent);
    }

    /** Payment for an activity booking; XPPaymentScreen hands its extras to XPPaymentFragment. */
    public static void navigateToXPPaymentActivity(Context context, in.redbus.android.data.objects.foodmodel.xpdetails.XPCartParams cartParams) {
        // The cart goes under xpCartParams to XPPaymentScreen.
        Intent intent = new Intent(context, in.redbus.android.payment.payment.XPPaymentScreen.class);
        intent.putExtra("xpCartParams", cartParams);
        context.startActivity(intent);
    }
}
