/*
 * Turns incoming deeplink URIs, voice-search intents and push payloads into screen launches. Each
 * route writes extras into the single static deeplinkIntent. It then calls launchActivity or
 * launchActivityWithBundle, which set the target class and hand a copy of that intent to the
 * registered IntentCallback; with no callback registered, nothing is dispatched.
 * registerLaunchIntentCallback is the entry point for URIs: it stores the callback, clears the
 * shared intent's extras and flags, and calls routeDeeplink, whose ordered host, path and query
 * checks pick one of the open and launch helpers. Journey choices (cities and date) are also
 * written to BookingDataStore through storeJourneyData. For pushes, getActionItems parses the
 * action list and buildNotifyIntent builds one target intent per action, which the PendingActions
 * helpers wrap.
 */
package in.redbus.android.deeplink;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.core.entities.common.CityData;
import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.data.objects.SeoGetCityIdResponse;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.rails.data.StationInfo;
import com.lorralin.core.entities.common.mytrips.BPDetails;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import com.lorralin.core.entities.home.Verticals;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.BusinessUnit;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.feature.velrenia.VelreNiaActivity;

import in.redbus.android.App;
import in.redbus.android.FullScreenWebView;
import in.redbus.android.R;
import in.redbus.android.activities.ActivityHelper;
import in.redbus.android.activities.CoreActivityCommunicator;
import in.redbus.android.analytics.AnalyticsHelper;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.analytics.bus.BusScreenEvents;
import in.redbus.android.busBooking.velrenia.ui.VelreNiaV3Activity;
import in.redbus.android.busBooking.otbBooking.summary.OTBSummaryDeeplinkActivity;
import in.redbus.android.communicator.RtcCommunicator;
import in.redbus.android.communicator.appCommunicator.AppCommunicatorHelperImpl;
import in.redbus.android.data.objects.ActionItems;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.PendingActions;
import in.redbus.android.data.objects.foodmodel.cityresponse.UserCityData;
import in.redbus.android.data.objects.foodmodel.homescreenconfig.Filters;
import in.redbus.android.data.objects.foodmodel.xpsearch.LocationParams;
import in.redbus.android.data.objects.foodmodel.xpsearch.XPSearchParams;
import in.redbus.android.events.GaCampaignTracking;
import in.redbus.android.feedback.BusOperatorRatingActivity;
import in.redbus.android.feedback.UserFeedbackActivity;
import in.redbus.android.foodAndFun.FoodAndFunCommunicator;
import in.redbus.android.foodAndFun.FoodAndFunHelper;
import in.redbus.android.homeV2.NavigationGraphKt;
import in.redbus.android.myBookings.LocalUgcPushHelper;
import in.redbus.android.myBookings.busBooking.OldVelreNiaActivity;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.network.AutoSyncTicketHelper;
import in.redbus.android.offers.OffersListActivity;
import in.redbus.android.payment.bus.dbt.DBTActivity;
import in.redbus.android.payment.bus.voucher.OfflineVoucherActivity;
import in.redbus.android.referral.ReferNEarnActivity;
import in.redbus.android.util.Constants;
import in.redbus.android.util.DataConverterUtils;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.ET;
import in.redbus.android.util.PushBackStackBuilder;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utility;
import in.redbus.android.util.WebviewActivity;
import in.redbus.android.util.splitInstallManager.OnDemandModuleDownload;
import in.redbus.android.util.splitInstallManager.SplitManagerUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class IntentHelper {

    /**
     * Shared, mutable target intent for every route in this class. Extras and flags accumulate on
     * it during a routing pass and are cleared only in registerLaunchIntentCallback. Being static,
     * anything put on it outside that method, for example by getLaunchIntent, stays attached and
     * rides along with every later launch until the next reset.
     */
    public static final Intent deeplinkIntent = new Intent();


    /**
     * Saves both cities to shared preferences before any launch. It then opens the ferry landing
     * screen. With the V2 home off, a ferry activity is looked up by class name, choosing the
     * legacy or V2 screen from the ferry-home-V2 flag. With the V2 home on, the generic home
     * screen is opened instead, carrying the ferry vertical tag.
     */
    public static void launchFerryHome(Context context, CityData srcCity, CityData dstCity) {


        SharedPreferenceManager.saveSourceAndDestination(srcCity, dstCity);

        if (!MemCache.getFeatureConfig().isHomeV2Enabled()) {

            try {
                if (!MemCache.getFeatureConfig().isFerryHomeV2Enabled()){

                    // Resolved by name at run time, so an absent class throws
                    // ClassNotFoundException. The catch below only logs it, and in that case no
                    // screen is opened.
                    launchActivity(context, Class.forName("in.redbus.android.ferry.FerryHome.FerryHomeActivity"));

                }else {
                    launchActivity(context, Class.forName("in.redbus.android.ferryV2.feature.ferryHome.FerryHomeV2Activity"));

                }


            } catch (Exception e) {
                L.d(e);
            }

        } else {

            // The tag is put on the shared intent before the launch, so the home screen dispatched
            // next receives it along with any earlier extras.
            deeplinkIntent.putExtra("vertical", Verticals.FERRY.getVerticalTag());
            launchActivity(context, Navigator.getHomeScreenClass());

        }

    }

    /**
     * Resolves the journey date in priority order: the "doj" query value, then "onward", then
     * today. For example, a URI with no doj but with an onward value that DateUtils can parse uses
     * the onward date. A URI where neither parses falls back to Calendar.getInstance(), which is
     * the current moment.
     */
    public static void launchSrpWithDoj(Context context, CityData srcCity, CityData dstCity, Uri uri) {
        DateOfJourneyData dateOfJourneyData = null;

        String dojParam = uri.getQueryParameter("doj");
        // An empty or unparseable doj leaves dateOfJourneyData null, which is what lets the onward
        // check below run.
        if (dojParam != null && !dojParam.isEmpty()) {
            Calendar calendar = DateUtils.getCalendarFromDateString(dojParam);
            if (calendar != null) {
                dateOfJourneyData = new DateOfJourneyData(calendar);
            }
        }

        if (dateOfJourneyData == null) {
            String onwardParam = uri.getQueryParameter("onward");
            if (onwardParam != null && !onwardParam.isEmpty()) {
                Calendar calendar = DateUtils.getCalendarFromDateString(onwardParam);
                if (calendar != null) {
                    dateOfJourneyData = new DateOfJourneyData(calendar);
                }
            }

            if (dateOfJourneyData == null) {
                dateOfJourneyData = new DateOfJourneyData(Calendar.getInstance());
            }
        }

        // Persists cities and date to BookingDataStore before the launch. The date passed here is
        // never null because of the fallbacks above, so storeJourneyData does not substitute
        // today.
        storeJourneyData(srcCity, dstCity, dateOfJourneyData);

        // The search-results screen receives the same three values through extras, plus bos set to
        // 0.
        deeplinkIntent.putExtra("SOURCE", srcCity);
        deeplinkIntent.putExtra("DESTINATION", dstCity);
        deeplinkIntent.putExtra("DOJ", dateOfJourneyData);
        deeplinkIntent.putExtra("bos", 0);
        launchActivity(context, Navigator.getSrpScreenClass());
    }


    /**
     * Expects a slug of the form "<source>-to-<destination>". It resolves station codes over the
     * network and opens the rails home with them. The launch happens later, inside the callback,
     * not before this method returns.
     */
    public static void openTrainTicket(Context context, String srcDesCity) {

        String src;
        String dst;

        // A slug that is empty or lacks "-to-" cannot be split into two parts. It shows a toast,
        // logs the raw slug to Crashlytics, and falls back to the rails home.
        if (srcDesCity.isEmpty() || !srcDesCity.contains("-to-")) {
            Toast.makeText(context, context.getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log(srcDesCity);
            launchRailHomeActivity(context, deeplinkIntent);
            return;
        }
        // For "chennai-to-bangalore" the split gives ["chennai", "bangalore"]. With more than one
        // "-to-", only the first two pieces are used.
        String[] srcAndDes = srcDesCity.split("-to-");
        src = srcAndDes[0];
        dst = srcAndDes[1];
        new DeeplinkNetworkManager().fetchStationData(src, dst, new ApiCommunicator<StationInfo>() {
            @Override
            public void onSuccess(StationInfo stationInfo) {
                String srcCode = stationInfo.getSourceStationCode();
                String dstCode = stationInfo.getDestinationStationCode();
                String srcName = stationInfo.getSourceStationName();
                String dstName = stationInfo.getDestinationStationName();
                // The rails home reads these keys; "incoming" marks that codes were pre-filled by
                // the deeplink.
                Bundle bundle = new Bundle();
                bundle.putBoolean("incoming", true);
                bundle.putString("source_code", srcCode);
                bundle.putString("destination_code", dstCode);
                bundle.putString("source_name", srcName);
                bundle.putString("destination_name", dstName);
                // If the rails feature module is already installed, its home activity is opened
                // directly with the station bundle.
                if (SplitManagerUtils.isModuleAvailable("dordeniaDynamicModule", context)) {
                    launchActivityWithBundle(context, Navigator.getRailsHomeActivity(), bundle);
                } else {
                    // Otherwise the download screen is opened. The bundle names the module to
                    // fetch and the fully qualified class to open, as plain strings, and it keeps
                    // the station extras.
                    bundle.putString("moduleName", "dordeniaDynamicModule");
                    bundle.putString("destination", "com.module.rails.red.home.ui.RailsHomeActivity");
                    launchActivityWithBundle(context, OnDemandModuleDownload.class, bundle);
                }
            }

            @Override
            public void onError(NetworkErrorType networkErrorType) {
                // Network errors are treated the same as having no connection.
                onInternetFailure();
            }

            @Override
            public void onInternetFailure() {
                // The toast and the home launch are dispatched first. launchRailHomeActivity then
                // navigates to rails and finishes the calling activity.
                showErrorAndGoHome(context);
                launchRailHomeActivity(context, deeplinkIntent);
            }
        });
    }


    /**
     * Builds the target intent for push action i. The target class is Constants.NotifyScreens[i],
     * and j is this action's position, used to pick its offer code. launchIntent is the push
     * payload; its extras are copied selectively into the new intent, and for some targets
     * launchIntent itself is modified. An i outside the NotifyScreens array throws
     * ArrayIndexOutOfBoundsException to the caller.
     */
    public static Intent buildNotifyIntent(int i, int j,
                                            Intent launchIntent) {
        final Intent notifyIntent = new Intent();
        // CLEAR_TOP with NEW_TASK lets the intent start from a notification, which has no activity
        // context, and clears any copy of the target already on the stack.
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        notifyIntent.putExtra("sid", i);
        // For action ids of 20 or more, every payload extra is copied wholesale and BusinessUnit
        // is set to 5. The specific copies below may then overwrite individual keys.
        if (i >= 20) {
            notifyIntent.putExtra("BusinessUnit", 5);
            notifyIntent.putExtras(launchIntent.getExtras());
        }
        Class _class= Constants.NotifyScreens[i];
        notifyIntent.setClass(App.getContext(), _class);

        // A payload carrying feature_id takes a shortcut: all extras are copied and the intent is
        // returned. None of the per-key handling or the per-screen cases below runs for it.
        if (launchIntent.hasExtra("feature_id")) {
            notifyIntent.putExtras(launchIntent.getExtras());
            return notifyIntent;
        }

        // These two values are written onto launchIntent, not notifyIntent. They reach a built
        // intent only through a later call that copies the payload's extras, such as the next
        // action built from the same payload.
        if (_class.equals(Constants.NotifyScreens[8])) {
            launchIntent.putExtra("p_flag", "1");
            launchIntent.putExtra("your_bus", true);
        }

        if (_class.equals(Constants.NotifyScreens[25])) {
            notifyIntent.putExtra("tin", launchIntent.getStringExtra("ticket_id"));
        }
        if (_class.equals(Constants.NotifyScreens[21])) {
            NavigationGraphKt.setUpAutoModule(App.getContext());
        }

        if (_class.equals(Constants.NotifyScreens[34])) {
            notifyIntent.putExtra("isFromDeepLink", true);
        }
        // A ticket number also resets the operator-rating state in preferences. It stores the tin,
        // zeroes the prompt count and marks the prompt as skipped. It puts ticket_id, uuid and
        // isFromMyTrips on the target.
        if (launchIntent.hasExtra("tin")) {
            String tin=launchIntent.getStringExtra("tin").trim();
            String uuid=launchIntent.getStringExtra("uuid");
            notifyIntent.putExtra("ticket_id", tin);
            notifyIntent.putExtra("uuid", uuid);
            notifyIntent.putExtra("isFromMyTrips",true);
            SharedPreferenceManager.setTinForOperatorRating(tin);
            SharedPreferenceManager.setOperatorRatingPromptCount(0);
            SharedPreferenceManager.setIsUserSkippedOperatorRating(true);
            try {
                // auto_sync arrives as a string. Only a value Boolean.parseBoolean reads as true,
                // such as "true" in any case, triggers the background ticket download and the
                // extra flag.
                if (launchIntent.hasExtra("auto_sync") && Boolean.parseBoolean(launchIntent.getExtras().getString("auto_sync", "false"))){

                    notifyIntent.putExtra("auto_sync", true);
                    if (launchIntent.hasExtra("Country")){
                        notifyIntent.putExtra("Country_Name", launchIntent.getExtras().get("Country").toString());
                    }

                    new AutoSyncTicketHelper().downloadAndSaveInDB(App.getContext(), uuid,false);
                }
            }catch (Exception exception){
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Auto sync error caused "+ exception));
            }
        }
        // This runs after the tin block. When the payload has both tin and ticket_id, ticket_id
        // wins: for example, tin "A" and ticket_id "B" leave "B" on the target.
        if (launchIntent.hasExtra("ticket_id")) {
            notifyIntent.putExtra("ticket_id", launchIntent.getStringExtra("ticket_id").trim());
        }
        if (launchIntent.hasExtra("offercode")) {
            // Offer codes are comma-separated, and action j takes the j-th one. For example, "X,
            // Y" gives "Y" for j=1 after trimming. For j=2 the list is too short and the
            // placeholder "-1" is sent.
            String[] offerCodes = launchIntent.getStringExtra("offercode").split(",");
            notifyIntent.putExtra("offercode", offerCodes.length > j ? offerCodes[j].trim() : "-1");
        }
        if (launchIntent.hasExtra("scid")) {
            notifyIntent
                    .putExtra("scid", launchIntent.getStringExtra("scid").trim());
        }

        if (launchIntent.hasExtra("id")) {
            notifyIntent.putExtra("id", launchIntent.getStringExtra("id"));
        }
        if (launchIntent.hasExtra("type")) {
            notifyIntent.putExtra("type", launchIntent.getStringExtra("type"));
        }
        if (launchIntent.hasExtra("vid")) {
            notifyIntent.putExtra("vid", launchIntent.getStringExtra("vid"));
        }
        if (launchIntent.hasExtra("videoUrl")) {
            notifyIntent.putExtra("videoUrl", launchIntent.getStringExtra("videoUrl"));
        }
        if (launchIntent.hasExtra("duration")) {
            notifyIntent.putExtra("duration", launchIntent.getStringExtra("duration"));
        }
        if (launchIntent.hasExtra("desid")) {
            notifyIntent
                    .putExtra("desid", launchIntent.getStringExtra("desid").trim());
        }
        // Parses doj as day-month-year with dashes into BOARDING_DATE. A value that does not match
        // is logged and BOARDING_DATE is left off rather than failing the whole build.
        if (launchIntent.hasExtra("doj")) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            String doj = launchIntent.getStringExtra("doj").trim();
            Date dte;
            DateOfJourneyData dateOfJourneyData = null;
            try {
                dte = sdf.parse(doj);
                Calendar selCalendar = Calendar.getInstance();
                selCalendar.setTime(dte);

                int dayOfMonth = selCalendar.get(Calendar.DAY_OF_MONTH);
                int month = selCalendar.get(Calendar.MONTH);
                int year = selCalendar.get(Calendar.YEAR);
                int dayOfWeek = selCalendar.get(Calendar.DAY_OF_WEEK);
                dateOfJourneyData = new DateOfJourneyData(dayOfMonth, month, year, dayOfWeek);
            } catch (ParseException e) {
                L.e(e);
            }
            if (dateOfJourneyData != null) {
                notifyIntent.putExtra("BOARDING_DATE", dateOfJourneyData);
            }
        }
        if (launchIntent.hasExtra("url")) {
            notifyIntent.putExtra("url", launchIntent.getStringExtra("url").trim());
            notifyIntent.putExtra("launchfrom", "push");
        }
        // A businessUnit of "2" redirects the target to the ride activity, but only when that
        // class exists in the build. The class check and the extras are skipped otherwise, and the
        // target from NotifyScreens stays.
        if (launchIntent.hasExtra("businessUnit") && launchIntent.getStringExtra("businessUnit").equals(String.valueOf(2))) {
                if (Utility.isClassAvailableInProject("in.redbus.ryde.RydeActivity")) {
                    try {
                        Class rydeClass = Class.forName("in.redbus.ryde.RydeActivity");
                        notifyIntent.setClass(App.getContext(), rydeClass);
                        notifyIntent.putExtra("screenName", launchIntent.getStringExtra("screenName"));
                        notifyIntent.putExtra("launchfrom", "push");
                        notifyIntent.putExtra("tripId", launchIntent.getStringExtra("tripId"));
                        notifyIntent.putExtra("QuoteCode", launchIntent.getStringExtra("QuoteCode"));
                        notifyIntent.putExtra("orderId", launchIntent.getStringExtra("orderId"));

                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
               // Set for businessUnit "2" whether or not the ride class was found. It falls back
               // to the bus-hire title resource.
               if (launchIntent.hasExtra("url_title")){
                   notifyIntent.putExtra("url_title", launchIntent.getStringExtra("url_title"));
               }else{
                   notifyIntent.putExtra("url_title", App.getContext().getString(R.string.bus_hire_title));
               }

        }
        if (launchIntent.hasExtra("filter")) {
            notifyIntent.putExtra("filter", launchIntent.getStringExtra("filter").trim());
            if (launchIntent.hasExtra("subfilter")) {
                notifyIntent.putExtra("subfilter", launchIntent.getStringExtra("subfilter").trim());
            }
        }
        if (launchIntent.hasExtra("launch_hotel_search_by_doj")) {
            notifyIntent.putExtra("launch_hotel_search_by_doj", launchIntent.getBooleanExtra("launch_hotel_search_by_doj", false));
            if (launchIntent.hasExtra("bus_journey_data")) {
                notifyIntent.putExtra("bus_journey_data", (JourneyFeatureData) launchIntent.getParcelableExtra("bus_journey_data"));
            }
        }
        // A cross-sell push has its journey built from loose payload fields. The seat count
        // defaults to "1", and the check-in time goes into a BPDetails holder.
        if (launchIntent.hasExtra("CrossSellPush")) {
            JourneyFeatureData journeyFeatureData = new JourneyFeatureData();
            if (launchIntent.hasExtra("DestinationCity")) {
                journeyFeatureData.setDestination(launchIntent.getStringExtra("DestinationCity"));
            }
            if (launchIntent.hasExtra("NumberOfSeat")) {
                journeyFeatureData.setNoofSeats(launchIntent.getStringExtra("NumberOfSeat"));
            } else {
                journeyFeatureData.setNoofSeats("1");
            }
            if (launchIntent.hasExtra("TIN")) {
                journeyFeatureData.setTicketNo(launchIntent.getStringExtra("TIN"));
            }
            if (launchIntent.hasExtra("UserName")) {
                journeyFeatureData.setName(launchIntent.getStringExtra("UserName"));
            }
            if (launchIntent.hasExtra("CheckInTime")) {
                BPDetails journeyFeatureData1 = new BPDetails();
                String datetime = launchIntent.getStringExtra("CheckInTime");
                journeyFeatureData1.setDateTimeValue(datetime);
                journeyFeatureData.setBPDetails(journeyFeatureData1);
            }
            notifyIntent.putExtra("bus_journey_data", journeyFeatureData);
            // Forces the hotel-search flag on for cross-sell, replacing any value copied by the
            // block above.
            notifyIntent.putExtra("launch_hotel_search_by_doj", true);
        }
        if(launchIntent.hasExtra("immigration_tip_url")){
            notifyIntent.putExtra("immigration_tip_url", launchIntent.getStringExtra("immigration_tip_url"));
        }
        if(launchIntent.hasExtra("fromDpAlarmPush")){
            notifyIntent.putExtra("fromDpAlarmPush", launchIntent.getBooleanExtra("fromDpAlarmPush",false));
        }
        if (launchIntent.hasExtra("cartId")) {
            notifyIntent.putExtra("cartId", launchIntent.getStringExtra("cartId"));
        }
        if (launchIntent.hasExtra("caseId")) {
            notifyIntent.putExtra("caseId", launchIntent.getStringExtra("caseId"));
        }
        // Always set, defaulting to false, so the target never has to check for the key's
        // presence.
        notifyIntent.putExtra("is_bubble_open",launchIntent.getBooleanExtra("is_bubble_open",false));
        if (launchIntent.hasExtra("ServiceProviderName")) {
            notifyIntent.putExtra("ServiceProviderName", launchIntent.getStringExtra("ServiceProviderName"));
        }
        if (launchIntent.hasExtra("Source")) {
            notifyIntent.putExtra("Source", launchIntent.getStringExtra("Source"));
        }
        if (launchIntent.hasExtra("Destination")) {
            notifyIntent.putExtra("Destination", launchIntent.getStringExtra("Destination"));
        }
        if (launchIntent.hasExtra("Doj")) {
            notifyIntent.putExtra("Doj", launchIntent.getStringExtra("Doj"));
        }
        if (launchIntent.hasExtra("OrderItemUUID")) {
            notifyIntent.putExtra("OrderItemUUID", launchIntent.getStringExtra("OrderItemUUID"));
        }
        if (launchIntent.hasExtra("Tin")) {
            notifyIntent.putExtra("Tin", launchIntent.getStringExtra("Tin"));
        }
        if (launchIntent.hasExtra("RATING_COUNT")) {
            notifyIntent.putExtra("RATING_COUNT",launchIntent.getIntExtra("RATING_COUNT",0));
        }
        if (launchIntent.hasExtra("UgcCountryISO")) {
            notifyIntent.putExtra("UgcCountryISO", launchIntent.getStringExtra("UgcCountryISO"));
        }
        if (launchIntent.hasExtra("UgcCountryLanguage")) {
            notifyIntent.putExtra("UgcCountryLanguage", launchIntent.getStringExtra("UgcCountryLanguage"));
        }
        if(launchIntent.hasExtra("PUSH_TYPE")) {
            notifyIntent.putExtra("PUSH_TYPE",launchIntent.getIntExtra("PUSH_TYPE",LocalUgcPushHelper.PushType.FIRST_PUSH.getValue()));
        }
        // For the screen at index 32, the lowercase tin is re-sent under "Tin" with the order item
        // and route ids. A flag is also marked on launchIntent, which affects only later builds
        // from the same payload.
        if (_class.equals(Constants.NotifyScreens[32])) {
            if (launchIntent.hasExtra("tin")) {
                notifyIntent.putExtra("Tin", launchIntent.getStringExtra("tin"));
            }
            if (launchIntent.hasExtra("OrderItemUUID")) {
                notifyIntent.putExtra("OrderItemUUID", launchIntent.getStringExtra("OrderItemUUID"));
            }
            if (launchIntent.hasExtra("ROUTE_ID")) {
                notifyIntent.putExtra("ROUTE_ID", launchIntent.getStringExtra("ROUTE_ID"));
            }
            launchIntent.putExtra("amenities_push_service",true);
        }

        // For the screen at index 36, the same treatment applies as index 32, but with a rest-stop
        // id and its own flag on launchIntent.
        if (_class.equals(Constants.NotifyScreens[36])) {
            if (launchIntent.hasExtra("tin")) {
                notifyIntent.putExtra("Tin", launchIntent.getStringExtra("tin"));
            }
            if (launchIntent.hasExtra("OrderItemUUID")) {
                notifyIntent.putExtra("OrderItemUUID", launchIntent.getStringExtra("OrderItemUUID"));
            }
            if (launchIntent.hasExtra("RestStopId")) {
                notifyIntent.putExtra("RestStopId", launchIntent.getStringExtra("RestStopId"));
            }
            launchIntent.putExtra("rest_stop_push_service",true);
        }

        if (_class.equals(Constants.NotifyScreens[37])) {
            // sourceId and destinationId must be numeric strings. A missing or non-numeric value
            // makes Integer.parseInt throw NumberFormatException, which is not caught here.
            notifyIntent.putExtra("sourceId",  Integer.parseInt(launchIntent.getStringExtra("sourceId")));
            notifyIntent.putExtra("destinationId", Integer.parseInt(launchIntent.getStringExtra("destinationId")));
            notifyIntent.putExtra("sourceName", launchIntent.getStringExtra("sourceName"));
            notifyIntent.putExtra("destinationName", launchIntent.getStringExtra("destinationName"));

        }

        if (_class.equals(Constants.NotifyScreens[39])) {
            notifyIntent.putExtra("isBusPassReferralFlow",true);
        }

        return notifyIntent;
    }

    /**
     * Opens the feedback screen for one order item from query parameters. Without a non-empty
     * "oid" it opens home instead, though the extras bundle is still built.
     */
    public static void openReviewFeedback(Context context, Uri uri) {
        String orderItemUuid = uri.getQueryParameter("oid");
        String ratingCount = uri.getQueryParameter("cnt");
        String countryIso = uri.getQueryParameter("iso");
        String countryLanguage = uri.getQueryParameter("la");
        String utmMediumForDeeplink = uri.getQueryParameter("utm_medium");
        String utmCampaignForDeeplink = uri.getQueryParameter("utm_campaign");
        String disableTagsValueFromDeeplink =  uri.getQueryParameter("tdstate");
        boolean disableTags = false;
        // Any non-empty tdstate value disables tags. The content is never inspected.
        if (!TextUtils.isEmpty(disableTagsValueFromDeeplink)) {
            disableTags = true;
        }
        String isReRatingFlow = uri.getQueryParameter("isReRatingFlow");
        boolean reRatingFlow=false;
        // Presence alone turns the re-rating flow on: "isReRatingFlow=false" still sets
        // reRatingFlow to true.
        if (!TextUtils.isEmpty(isReRatingFlow)) {
            reRatingFlow = true;
        }
        Bundle extras = new Bundle();
        extras.putString("OrderItemUUID", orderItemUuid);
        // An empty or missing cnt becomes 0. A non-numeric cnt throws NumberFormatException out of
        // this method.
        extras.putInt("RATING_COUNT", TextUtils.isEmpty(ratingCount)?0:Integer.parseInt(ratingCount));
        extras.putString("UgcCountryISO", countryIso);
        extras.putString("UgcCountryLanguage", countryLanguage);
        // With utm_medium present, the tracking value is the medium, plus "_NoTags" when tags are
        // disabled; for example "email" becomes "email_NoTags". Otherwise the campaign is used
        // with a "Medium - " prefix, and Java string concatenation yields "Medium - null" when it
        // is missing too.
        if(utmMediumForDeeplink!=null) {
            extras.putString("UgcUtmMediumForDeeplink", utmMediumForDeeplink+(disableTags? "_NoTags":""));
        } else {
            extras.putString("UgcUtmMediumForDeeplink", "Medium - "+utmCampaignForDeeplink);
        }
        extras.putBoolean("DISABLE_TAGS", disableTags);
        extras.putBoolean("RE_RATING_FLOW", reRatingFlow);
        if(orderItemUuid!=null && orderItemUuid.length()!=0) {
            IntentHelper.launchActivityWithBundle(context, UserFeedbackActivity.class, extras);
        } else {
            IntentHelper.launchActivity(context, Navigator.getHomeScreenClass());
        }
    }

    /**
     * Reads numeric city ids and a doj from the query, stores them, and opens search results.
     */
    public static void launchBusSelect(Context context, Uri uri) {

        CityData srcCity = null, dstCity = null;

        DateOfJourneyData dateOfJourneyData = null;
        L.d(uri.getQueryParameter("fromCityName"));
        // The three lookups run in order, so a failure keeps whatever was already assigned. For
        // example, a bad toCityId leaves srcCity set, dstCity null and the date null.
        try {

            srcCity = MemCache.getCityByCityId(Integer.parseInt(uri.getQueryParameter("fromCityId")));
            dstCity = MemCache.getCityByCityId(Integer.parseInt(uri.getQueryParameter("toCityId")));
            dateOfJourneyData = DateOfJourneyData.parse(uri.getQueryParameter("doj"));

        } catch (Exception e) {
            // On any failure today's date is stored. The code then carries on to storeJourneyData
            // and the launch with the partial values rather than returning.
            storeTodayJourneyDate();
            L.print(e);
        }

        // A null date here is replaced with today inside storeJourneyData.
        storeJourneyData(srcCity, dstCity, dateOfJourneyData);


        deeplinkIntent.putExtra("SOURCE", srcCity);
        deeplinkIntent.putExtra("DESTINATION", dstCity);
        deeplinkIntent.putExtra("DOJ", dateOfJourneyData);
        deeplinkIntent.putExtra("bos", 0);
        launchActivity(context, Navigator.getSrpScreenClass());
    }

    /**
     * All three ticket keys are put on the shared intent even when null, so the tracking screen
     * sees each key whichever form the link used.
     */
    public static void openVehicleTracking(Context context, Uri uri) {
        String TIN = uri.getQueryParameter("tin");
        deeplinkIntent.putExtra("tin", TIN);
        String tinNum = uri.getQueryParameter("TIN");
        deeplinkIntent.putExtra("TIN", tinNum);
        String ticketId = uri.getQueryParameter("ticket_id");
        deeplinkIntent.putExtra("ticket_id", ticketId);
        deeplinkIntent.putExtra("isFromDeepLink", true);

        // With no ticket reference of any kind, the problem is only reported to Crashlytics and no
        // screen is launched.
        if (TIN == null && tinNum == null && ticketId == null) {
            try {
                FirebaseCrashlytics.getInstance().recordException(new Exception("Invalid inputs for vehicle tracking"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // The tracking screen is resolved by name, so its absence is only printed and
                // nothing opens.
                launchActivity(context, Class.forName("com.lorralin.feature.vehicletracking.VehicleTrackingActivity"));

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one ActionItems per comma-separated id in "sid". Titles from "sidmsg" and icon ids
     * from "sidicon" are matched by position. Any parse failure yields an empty array, never null.
     */
    public static ActionItems[] getActionItems(Intent launchIntent) {
        ActionItems[] ActionItemsArr = null;
        try {

            String sidStr = launchIntent.getStringExtra("sid");
            // A payload without sid still gets a single action with id 0.
            sidStr = sidStr != null ? sidStr : "0";
            String action_ids[] = sidStr.split(",");
            String action_titles[] = null;
            String action_icons[] = null;
            if (launchIntent.getStringExtra("sidmsg") != null)
                action_titles = launchIntent.getStringExtra("sidmsg").split(",");
            if (launchIntent.getStringExtra("sidicon") != null)
                action_icons = launchIntent.getStringExtra("sidicon").split(",");


            // Lists need not be the same length. For example, sid "3,5" with sidmsg "Open" gives
            // item 3 titled "Open" and item 5 without a title; extra titles beyond the id count
            // are ignored.
            ActionItemsArr = new ActionItems[action_ids.length];
            for (int m = 0; m < action_ids.length; m++) {
                ActionItemsArr[m] = new ActionItems(Integer.valueOf(action_ids[m].trim()));
                if (action_titles != null && m < (action_titles.length)) {
                    ActionItemsArr[m].setAction_text(action_titles[m]);
                }
                if (action_icons != null && m < (action_icons.length)) {
                    ActionItemsArr[m].setIcon_id(Integer.valueOf(action_icons[m]));
                }
            }
        } catch (Exception e) {
            // Triggered, for example, by a non-numeric id or icon. The whole array is discarded,
            // not just the bad entry.
            L.d("EXception in parsing action items");
            L.e(e);
            ActionItemsArr = new ActionItems[0];

        }
        return ActionItemsArr;
    }


    /**
     * Handles the Google Play services voice SEARCH_ACTION. It extracts source and destination
     * names from the spoken query and launches search results when both resolve to known cities,
     * or home otherwise. It always returns the shared deeplinkIntent, whether or not a search was
     * handled.
     */
    public static Intent getLaunchIntent(Context context, Intent intent) {


        if (intent!=null && "com.google.android.gms.actions.SEARCH_ACTION".equals(intent.getAction())) {
            String src = null, dst = null, city = null;
            CityData srcCity = null, dstCity = null;
            String query = intent.getStringExtra(SearchManager.QUERY);
            Class destinationClass = Navigator.getHomeScreenClass();
            if (query != null) {
                try {
                    // The presence checks are case-sensitive, but the removals ignore case.
                    // "buses" is tested before "bus" so that removing "bus" does not leave a stray
                    // "es".
                    if (query.contains("buses")) {
                        city = query.replaceAll("(?i)buses", "");
                    } else if (query.contains("bus")) {
                        city = query.replaceAll("(?i)bus", "");
                    } else {
                        city = query;
                    }
                    // Example: "buses from Pune to Goa" becomes " from Pune to Goa", then "  Pune
                    // to Goa" after removing "from". Splitting on "to" gives "Pune" and "Goa". If
                    // nothing follows a "to", indexing [1] throws and the catch only logs, so no
                    // launch happens.
                    if (query.contains("from")) {
                        city = city.replaceAll("(?i)from", "");
                        String[] srcAndDes = city.split("to");
                        src = srcAndDes[0].trim();
                        dst = srcAndDes[1].trim();
                    } else if (query.contains(" for ")) {
                        city = city.replaceAll("(?i)for", "");
                        if (query.contains(" to ")) {
                            String[] srcAndDes = city.split("to");
                            src = srcAndDes[0].trim();
                            dst = srcAndDes[1].trim();
                        } else {
                            dst = city.trim();
                        }
                    } else if (query.contains(" to ")) {
                        city = city.trim();
                        String[] srcAndDes = city.split("to");
                        src = srcAndDes[0].trim();
                        dst = srcAndDes[1].trim();
                    }

                    // Names that were never set stay null. Both lookups must succeed for the
                    // search screen to be chosen; otherwise destinationClass remains the home
                    // screen.
                    srcCity = MemCache.getCityByCityName(src);
                    dstCity = MemCache.getCityByCityName(dst);

                    if (srcCity != null && dstCity != null) {
                        deeplinkIntent.putExtra("SOURCE", srcCity);
                        deeplinkIntent.putExtra("DESTINATION", dstCity);
                        deeplinkIntent.putExtra("bos", 0);
                        destinationClass = Navigator.getSrpScreenClass();
                    }
                    ET.trackSucessOkGoogleSearch();
                    // The action is copied onto the shared intent so the launched screen can tell
                    // it came from a voice search.
                    deeplinkIntent.setAction("com.google.android.gms.actions.SEARCH_ACTION");
                    // Passing null for the date stores today's date as the journey date.
                    storeJourneyData(srcCity, dstCity, null);
                    launchActivity(context, destinationClass);


                }catch (Exception e) {
                    L.e(e);

                }
            }
        }
        return deeplinkIntent;
    }

    /**
     * Builds one PendingIntent per push action, using requestCode + i as the request code. That
     * code keeps these intents distinct from those of another notification that passes a different
     * base code.
     */
    public static PendingActions[] getMultipleNotificationPendingActions(
            Intent launchInent,int requestCode) {

        ActionItems[] ActionItemsArr = getActionItems(launchInent);
        PendingActions[] pendingActionsArr = new PendingActions[ActionItemsArr.length];
        for (int i = 0; i < ActionItemsArr.length; i++) {
            // Set on the payload itself, so every built intent that copies the payload's extras
            // sees it.
            launchInent.putExtra("IS_UGC_NOTIFICATION",true);
            // ONE_SHOT lets each PendingIntent fire once. UPDATE_CURRENT replaces the extras of a
            // matching existing PendingIntent. MUTABLE allows the system to fill in the intent
            // when it is sent.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    App.getContext(),
                    (i + requestCode),
                    buildNotifyIntent(ActionItemsArr[i].getAction_id(),
                            i, launchInent),
                    PendingIntent.FLAG_ONE_SHOT
                            | PendingIntent.FLAG_UPDATE_CURRENT |PendingIntent.FLAG_MUTABLE);
            pendingActionsArr[i] = new PendingActions(pendingIntent,
                    ActionItemsArr[i]);
        }
        return pendingActionsArr;

    }

    /**
     * Same as getMultipleNotificationPendingActions, but the request code is just the action's
     * index.
     */
    public static PendingActions[] getNotificationPendingActions(
            Intent launchInent) {

        ActionItems[] ActionItemsArr = getActionItems(launchInent);
        PendingActions[] pendingActionsArr = new PendingActions[ActionItemsArr.length];
        for (int i = 0; i < ActionItemsArr.length; i++) {
            PushBackStackBuilder pushBackStackBuilder = new PushBackStackBuilder(
                    App.getContext(),
                    Constants.NotifyScreens[ActionItemsArr[i].getAction_id()]);
            // Because the request code is only i, a matching PendingIntent from an earlier
            // notification at the same index has its extras replaced under UPDATE_CURRENT.
            // Matching means same request code and an intent with the same component, action and
            // data.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    App.getContext(),
                    i,
                    buildNotifyIntent(ActionItemsArr[i].getAction_id(),
                            i, launchInent),
                    PendingIntent.FLAG_ONE_SHOT
                            | PendingIntent.FLAG_UPDATE_CURRENT |PendingIntent.FLAG_MUTABLE);
            pendingActionsArr[i] = new PendingActions(pendingIntent,
                    ActionItemsArr[i]);
        }
        return pendingActionsArr;

    }

    /**
     * Opens the offers list, passing an offer code when one is found. The code comes from the
     * "offercode" query value or, failing that, from a last path segment that parses as a positive
     * integer.
     */
    public static void openOffers(Context context, Uri uri) {
        try {
            String offercode = null;
            if (uri.getQueryParameter("offercode") != null)
                offercode = uri.getQueryParameter("offercode");
            else {
                // For example, "/offers/123" yields "123". "/offers/summer" makes parseInt throw,
                // so the catch below opens the list with no code.
                int offerId = Integer.parseInt(uri.getLastPathSegment());
                if (offerId > 0)
                    offercode = uri.getLastPathSegment();
            }

            // A blank code is not passed on; both branches open the same list screen, and only the
            // extra differs.
            if (offercode != null && !offercode.trim().isEmpty()) {
                deeplinkIntent.putExtra("offercode", offercode);
                launchActivity(context, OffersListActivity.class);
            } else {
                launchActivity(context, OffersListActivity.class);
            }
        } catch (Exception e) {
            L.e(e);
            launchActivity(context, OffersListActivity.class);
        }
    }

    /**
     * Opens the home screen with whatever extras are already on the shared intent.
     */
    public static void openHome(Context context){

        launchActivity(context, Navigator.getHomeScreenClass());

    }

    /**
     * Opens bus search results from city names, city ids and a date in the query. Failures along
     * the way end in the error toast and the home screen.
     */
    public static void openSearch(Context context,Uri uri){

        String srcCity = uri.getQueryParameter("fromCityName");
        String dstCity = uri.getQueryParameter("toCityName");
        String srcCityId = uri.getQueryParameter("fromCityId");
        String dstCityId = uri.getQueryParameter("toCityId");
        String dateTime = uri.getQueryParameter("doj") != null ? uri.getQueryParameter("doj") : uri.getQueryParameter("onward");
        String gclid = uri.getQueryParameter("gclid");
        String opId = uri.getQueryParameter("opId");
        String isFromBTT = uri.getQueryParameter("isFromBTT");
        String appInstallDiscount = uri.getQueryParameter("appInstallDiscount");
        String appInstallOffer = uri.getQueryParameter("appInstallOffer");

        // Without doj or onward there is no date to search, so the problem is reported to
        // Crashlytics and the user is sent home.
        if (dateTime == null) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("doj or onward missing in deeplink url"));
            showErrorAndGoHome(context);
            return;
        }
        try {
            // A date before today is moved to today, in the same format. A string that fails to
            // parse is logged and kept as is for DateOfJourneyData.parse below.
            DateFormat dateFormat = DateUtils.SDF_DD_MMM_YYY;
            final Date d1 = dateFormat.parse(dateTime);
            Date today = new Date();
            if(DateUtils.isBeforeDay(d1, today)) {
                dateTime = dateFormat.format(today);
            }
        } catch (ParseException e1) {
            L.e(e1);
        }
        CityData srcCityD = null, dstCityD = null;
        DateOfJourneyData dateOfJourneyData = null;

        try {
            ET.trackDeepLinking("search", srcCity + "-" + dstCity);
            // With both names present, cities are built straight from the ids, so a missing or
            // non-numeric id throws into the catch below. Otherwise each side is looked up by id
            // only when its own name is empty, and a side that has a name but no partner stays
            // null.
            if ((srcCity != null) && (dstCity != null)) {
                srcCityD = new CityData(Integer.parseInt(srcCityId), srcCity);
                dstCityD = new CityData(Integer.parseInt(dstCityId), dstCity);
            } else {
                if (TextUtils.isEmpty(srcCity)) {
                    srcCityD = MemCache.getCityByCityId(Integer.valueOf(srcCityId));
                }


                if (TextUtils.isEmpty(dstCity)) {
                    dstCityD = MemCache.getCityByCityId(Integer.valueOf(dstCityId));
                }
            }
            // Parsing and storing sit inside the same try, so a bad date also ends in the error
            // path, before anything is put on the intent.
            dateOfJourneyData = DateOfJourneyData.parse(dateTime);

            storeJourneyData(srcCityD, dstCityD, dateOfJourneyData);
        } catch (Exception e) {
            L.print(e);
            showErrorAndGoHome(context);
            return;
        }

        try {
            if (gclid != null && !gclid.isEmpty())
                deeplinkIntent.putExtra("gclid", gclid);
            if (opId != null && !opId.isEmpty())
                deeplinkIntent.putExtra("opIDFromDeeplink", opId);
            // Only the exact string "true" turns on the BTT flag in BookingDataStore.
            if(isFromBTT != null && !isFromBTT.isEmpty() && isFromBTT.equals("true")) {
                BookingDataStore.getInstance().setIsFromBTTAppDeeplinkFlow(true);
            }

            deeplinkIntent.putExtra("SOURCE", srcCityD);
            deeplinkIntent.putExtra("DESTINATION", dstCityD);
            deeplinkIntent.putExtra("DOJ", dateOfJourneyData);
            deeplinkIntent.putExtra("bos", 0);
            if(appInstallDiscount != null){
                deeplinkIntent.putExtra("appInstallDiscount", appInstallDiscount);
            }
            if(appInstallOffer != null){
                deeplinkIntent.putExtra("appInstallOffer", appInstallOffer);
            }

            // The utm analytics event is pushed only when all three of source, medium and campaign
            // are present. trackUtmParams below also reports whichever of them exist.
            if (uri.getQueryParameter("utm_source") != null && uri.getQueryParameter("utm_medium") != null && uri.getQueryParameter("utm_campaign") != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("category", "utm-tags");
                map.put("action", uri.getQueryParameter("utm_source") + ", " + uri.getQueryParameter("utm_medium"));
                map.put("label", uri.getQueryParameter("utm_campaign"));
                AnalyticsEngine.Companion.getInstance().pushEvent(BusScreenEvents.getGENERIC_EVENT_NAME(), map);
            }
            // The launch is dispatched before tracking runs, so a tracking failure cannot block
            // navigation; it is only logged by the catch.
            launchActivity(context, Navigator.getSrpScreenClass());
            trackUtmParams(uri);
        } catch (Exception e) {
            L.print(e);
        }
    }

    /**
     * Opens the activities vertical when its feature module is installed; with the module absent,
     * this method does nothing. With a country id it opens the city or country screen. Without one
     * it opens home with the activities vertical.
     */
    public static void openThingsToDo(Context context, Uri uri)
    {
        if (SplitManagerUtils.isModuleAvailable("activities",
                context)) {

            ActivityHelper.Companion companion  = ActivityHelper.Companion;
            CoreActivityCommunicator coreActivityCommunicator=companion.getActivityCommunicatorInstance();
            if (coreActivityCommunicator != null) {
                companion.getActivityCommunicatorInstance().setActivitiesModule();
                String countryId = uri.getQueryParameter("countryId");
                String cityId = uri.getQueryParameter("cityId");
                String cityName = uri.getQueryParameter("cityName");
                String categoryId = uri.getQueryParameter("categoryId");
                String countryName = uri.getQueryParameter("countryName");

                if(countryId!=null) {
                    Bundle extras = new Bundle();
                    extras.putBoolean("isFromDeepLink", true);
                    // countryId, cityId and categoryId must be integers. A non-numeric value
                    // throws NumberFormatException out of this method, to routeDeeplink's handler.
                    extras.putInt("countryId", Integer.parseInt(countryId));
                    if(cityId!=null) {
                        extras.putInt("cityId", Integer.parseInt(cityId));
                    }
                    if (cityName != null) {
                        extras.putString("cityName", cityName);
                    }
                    if (categoryId != null) {
                        extras.putInt("categoryId", Integer.parseInt(categoryId));
                    }
                    // fromCity is true exactly when a cityId was given.
                    extras.putBoolean("fromCity",cityId!=null);
                    // countryName is written under the same "cityName" key after the city name, so
                    // it replaces the city name when both are present.
                    if(countryName!=null) {
                        extras.putString("cityName",  countryName);
                    }
                    try {
                        launchActivityWithBundle(context, Class.forName("com.lorralin.kmp_activity.android.feature.cityCountry.ui.CityCountryActivity"), extras);
                    } catch (ClassNotFoundException e) {
                        // Rethrown unchecked; when called from routeDeeplink, that method's catch
                        // turns it into the error toast and home.
                        throw new RuntimeException(e);
                    }
                } else{
                    try {

                        deeplinkIntent.putExtra("vertical", Verticals.ACTIVITIES.getVerticalTag());
                        launchActivity(context, Navigator.getHomeScreenClass());

                    } catch (Exception e) {
                        showErrorAndGoHome(context);

                        L.d(e);
                    }
                }
            }
            else {
                // Reached when the module reports installed but no communicator instance exists
                // yet. The download screen is given the module name and the class to open
                // afterwards.
                Bundle extras = new Bundle();

                extras.putString("destination", "com.lorralin.kmp_activity.android.MainActivity");
                extras.putString("moduleName", "activities");

                deeplinkIntent.putExtras(extras);

                launchActivity(context, OnDemandModuleDownload.class);


            }
        }

    }

    /**
     * Opens ferry search results from city ids and names, an onward date, an optional return date,
     * and adult and child counts, all taken from the query.
     */
    public static void openFerrySearch(Context context,Uri uri){
        String fromCityId = uri.getQueryParameter("fromCityId");
        String fromCity = uri.getQueryParameter("fromCityName");
        String toCityId = uri.getQueryParameter("toCityId");
        String toCity = uri.getQueryParameter("toCityName");
        String dateTime = uri.getQueryParameter("doj");
        String aCount = uri.getQueryParameter("aCnt");
        String cCount = uri.getQueryParameter("cCnt");
        // An absent or empty rDoj becomes "", which is treated below as a one-way trip.
        String rDoj = uri.getQueryParameter("rDoj")!=null && !uri.getQueryParameter("rDoj").isEmpty() ? uri.getQueryParameter("rDoj") : "";


        try {
            DateFormat dateFormat = DateUtils.SDF_DD_MMM_YYY;
            final Date d1 = dateFormat.parse(dateTime);
            Date today = new Date();
            // An onward date before today is moved to today.
            if(DateUtils.isBeforeDay(d1, today)) {
                dateTime = dateFormat.format(today);
            }

            // A return date earlier than the parsed onward date is set equal to that onward date.
            if(rDoj!=null && !rDoj.isEmpty()) {
                if(DateUtils.isBeforeDay(dateFormat.parse(rDoj), d1))
                    rDoj = dateFormat.format(d1);
            }

        } catch (ParseException e1) {
            // An unparseable date, onward or return, sends the user home with the error toast.
            showErrorAndGoHome(context);
            L.e(e1);
            return;

        }


        try {
            CityData srcCityD = null, dstCityD = null;
            // With both names present, ids are read as long and literal "%20" sequences become
            // spaces. Otherwise each side falls back to a lookup by id only when its name is
            // empty.
            if ((fromCity != null) && (toCity != null)) {
                srcCityD = new CityData(Long.parseLong(fromCityId), fromCity.replace("%20", " "));
                dstCityD = new CityData(Long.parseLong(toCityId), toCity.replace("%20", " "));
            } else {
                if (fromCity == "" || fromCity == null) {
                    srcCityD = MemCache.getCityByCityId(Integer.parseInt(fromCityId));
                }


                if (toCity == "" || toCity == null) {
                    dstCityD = MemCache.getCityByCityId(Integer.parseInt(toCityId));
                }
            }
            DateOfJourneyData onwardDoj = DateOfJourneyData.parse(dateTime);
            DateOfJourneyData returnDoj = (rDoj!=null && !rDoj.isEmpty())? DateOfJourneyData.parse(rDoj) : null;
            Bundle extras = new Bundle();
            extras.putParcelable("source",srcCityD);
            extras.putParcelable("destination",dstCityD);
            extras.putParcelable("onwardDoj",onwardDoj);
            // Only a non-empty return date marks the search as a round trip; otherwise returnDoj
            // and isRoundTrip are left off the bundle.
            if(returnDoj!=null){
                extras.putParcelable("returnDoj",returnDoj);
                extras.putBoolean("isRoundTrip",true);
            }
            // aCnt and cCnt must be integers; a bad or missing value throws into the catch and the
            // user is sent home.
            extras.putInt("adultSeatCount", Integer.parseInt(aCount));
            extras.putInt("childSeatCount", Integer.parseInt(cCount));

            // The analytics label joins the names with dashes. For example, "Port%20A" and "B"
            // give "Port-A-B".
            RBAnalyticsEventDispatcher.getInstance().getFerryGaEvents().ferryDeepLinkEvent("/ferry-tickets",
                    fromCity.replace("%20","-") + "-" + toCity.replace("%20","-"));

            deeplinkIntent.putExtras(extras);

            // The ferry results screen is chosen by the SRP V2 flag and loaded by class name.
            if (MemCache.getFeatureConfig().isFerrySrpV2Enabled()) {
                launchActivity(context, Class.forName("in.redbus.android.ferryV2.feature.ferrySrp.FerrySrpActivity"));
            }else{
                launchActivity(context, Class.forName("in.redbus.android.ferry.FerrySearch.FerrySearchActivity"));
            }



        }catch (Exception e){
            showErrorAndGoHome(context);
            L.e(e);
        }

    }

    /**
     * Navigates to the rails home with the RAILS vertical and an app-link flag on the shared
     * intent, then finishes the caller. context must be a DeepLinkingActivity, or the cast throws
     * ClassCastException after navigation has already been requested.
     */
    public static void launchRailHomeActivity(Context context, Intent intent) {

        deeplinkIntent.putExtra("vertical", "RAILS");
        deeplinkIntent.putExtra("isFromApplink", true);
        Navigator.navigateToRailsHomeActivity(context, deeplinkIntent);
        ((DeepLinkingActivity) context).finish();
    }

    /**
     * Opens the unreserved-ticket home when its feature module is installed. Otherwise it opens
     * the download screen, naming the module and the class to open afterwards.
     */
    public static void openStageCoachBus(Context context){
        if (SplitManagerUtils.isModuleAvailable("unreservedDynamicModule",
                context)) {
            try {
                launchActivity(context,
                        Class.forName("com.module.unreserved.home.ui.HomeActivity"));
            } catch (Exception e) {
                showErrorAndGoHome(context);
                L.d(e);
            }
        } else {
            Bundle extras = new Bundle();

            extras.putString("destination", "com.module.unreserved.home.ui.HomeActivity");
            extras.putString("moduleName", "unreservedDynamicModule");

            deeplinkIntent.putExtras(extras);

            launchActivity(context, OnDemandModuleDownload.class);

        }
    }

    /**
     * Resolves an SEO-style route page to source and destination cities through a network lookup,
     * then opens the bus or ferry results. Only the last path segment is sent, along with the
     * business unit and a language code derived from the URI.
     */
    public static void handleSeoDeeplink(Context context,Uri uri,BusinessUnit bu){
        try {

            // For "/bus-tickets/a-to-b.aspx", removing ".aspx" and splitting on "/" makes the
            // segment "a-to-b".
            String path =uri.getPath().replace(".aspx","");

            String url[] = path.split("/");
            // A path of only slashes splits to an empty array, because Java drops trailing empty
            // strings, and then nothing happens at all.
            if(url.length > 0) {

                String segment=url[url.length-1];

                String googleClickId = uri.getQueryParameter("gclid");
                if (googleClickId != null && !googleClickId.isEmpty()) {
                    deeplinkIntent.putExtra("gclid", googleClickId);
                }

                // Only bus links push the utm event and run utm tracking here.
                if (bu == BusinessUnit.BUS) {
                    if (uri.getQueryParameter("utm_source") != null && uri.getQueryParameter("utm_medium") != null && uri.getQueryParameter("utm_campaign") != null) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("category", "utm-tags");
                        map.put("action", uri.getQueryParameter("utm_source") + ", " + uri.getQueryParameter("utm_medium"));
                        map.put("label", uri.getQueryParameter("utm_campaign"));
                        AnalyticsEngine.Companion.getInstance().pushEvent(BusScreenEvents.getGENERIC_EVENT_NAME(), map);
                    }
                    trackUtmParams(uri);
                }
                String language = AppUtils.INSTANCE.getLanguageCodeForSEO(uri);
                // The callback runs after the lookup returns. Every failure path in it ends in the
                // error toast and the home screen.
                new DeeplinkNetworkManager().getCityIdData(segment, bu, language, new CityIdCallback() {
                    @Override
                    public void success(SeoGetCityIdResponse seoGetCityIdResponse) {
                        try {
                            long FromCityId = seoGetCityIdResponse.getSourceId();
                            long ToCityId = seoGetCityIdResponse.getDestinationId();
                            String FromCityName = seoGetCityIdResponse.getSourceName();
                            String ToCityName = seoGetCityIdResponse.getDestinationName();

                            CityData cityData =new CityData(FromCityId,FromCityName);
                            CityData cityData1 =new CityData(ToCityId,ToCityName);

                            DateOfJourneyData dateOfJourneyData = null;

                            // An absent or unparseable doj falls back to the current moment.
                            String dateSeo = uri.getQueryParameter("doj");
                            if(dateSeo!=null && !dateSeo.isEmpty()) {
                                Calendar calendar = DateUtils.getCalendarFromDateString(dateSeo);
                                if(calendar!=null) {
                                    dateOfJourneyData = new DateOfJourneyData(calendar);
                                }
                            }

                            if(dateOfJourneyData==null){
                                dateOfJourneyData = new DateOfJourneyData(Calendar.getInstance());
                            }

                            storeJourneyData(cityData, cityData1, dateOfJourneyData);
                            deeplinkIntent.putExtra("SOURCE", cityData);
                            deeplinkIntent.putExtra("DESTINATION", cityData1);
                            deeplinkIntent.putExtra("DOJ", dateOfJourneyData);
                            deeplinkIntent.putExtra("bos", 0);
                            Class srpClass=null;
                            // Only BUS and FERRY map to a results screen.
                            if(bu==BusinessUnit.BUS){
                                srpClass=Navigator.getSrpScreenClass();
                            } else if (bu == BusinessUnit.FERRY) {
                                Bundle extras = new Bundle();
                                extras.putParcelable("source",cityData);
                                extras.putParcelable("destination",cityData1);
                                extras.putParcelable("onwardDoj",dateOfJourneyData);
                                // SEO ferry links carry no passenger counts, so one adult and no
                                // children are assumed.
                                extras.putInt("adultSeatCount", 1);
                                extras.putInt("childSeatCount", 0);
                                deeplinkIntent.putExtras(extras);
                                if (MemCache.getFeatureConfig().isFerrySrpV2Enabled()) {
                                    srpClass = Class.forName("in.redbus.android.ferryV2.feature.ferrySrp.FerrySrpActivity");
                                }else {
                                    srpClass = Class.forName("in.redbus.android.ferry.FerrySearch.FerrySearchActivity");
                                }
                            }

                            launchActivity(context, srpClass);

                        }catch (Exception e){
                            showErrorAndGoHome(context);
                            L.e(e);
                        }

                    }

                    @Override
                    public void networkError(NetworkErrorType networkErrorType) {
                        showErrorAndGoHome(context);
                    }

                    @Override
                    public void noInternet() {
                        showErrorAndGoHome(context);
                    }
                });

            }



        }catch (Exception e){
            // Catches failures before the request is sent, such as a URI with no path.
            showErrorAndGoHome(context);
        }

    }


    // Picks the target screen for a deeplink by checking its host, path and query in order.
    public static void routeDeeplink(final Context context, Uri uri) {

        // Checks run top to bottom and the first match returns, so their order decides the route.
        // Many checks use contains on the path, so a broad test placed earlier catches links meant
        // for a later branch. Any exception ends in the error toast and home.
        L.d("searchActionFromURI " + uri);
        try {
            // The cast requires context to be an Activity; anything else throws into the catch.
            new GaCampaignTracking((Activity) context);
            AnalyticsHelper.INSTANCE.pushOpenScreenReopenEvent(context, "DeepLink");
            // A metro vehicle category in the query takes priority over every path check. It opens
            // the metro screen, or home with the metro vertical and the city code when the V2 home
            // is on.
            String vehicleType = uri.getQueryParameter("message.intent.fulfillments.vehicle.category");
            if (vehicleType != null && vehicleType.toLowerCase().contains("metro")) {

                if (!MemCache.getFeatureConfig().isHomeV2Enabled()) {
                    launchActivity(context, Class.forName("in.redbus.metroticketing.ui.MetroTicketingActivity"));
                }else {

                    String cityCode = uri.getQueryParameter("context.city.code");
                    deeplinkIntent.putExtra("vertical", Verticals.METRO.getVerticalTag());
                    Bundle extras = new Bundle();
                    extras.putString("cityId", cityCode);
                    launchActivityWithBundle(context, Navigator.getHomeScreenClass(), extras);
                }
                return;
            }
            // Any path containing "offer", in any case, goes to offers.
            if (uri.getPath().toLowerCase().contains("offer")) {
                openOffers(context, uri);
                return;
            }
            // The bundle marks a wallet return and skips both the pass-based status check and the
            // check-payment button.
            if (uri.getPath().toLowerCase().contains("/payment/momo")) {

                String transactionId = uri.getQueryParameter("orderId");
                Bundle bundle = new Bundle();
                bundle.putString("order_id", transactionId);
                bundle.putString("orderId", transactionId);
                bundle.putBoolean("isForWalletRedirection", true);
                bundle.putBoolean("check_order_status_with_pass", false);
                bundle.putBoolean("is_check_payment_button_skipped", true);
                // REORDER_TO_FRONT brings an existing payment redirection screen forward instead
                // of stacking a new one.
                deeplinkIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                launchActivityWithBundle(context, AppCommunicatorHelperImpl.Companion.getINSTANCE().getPaymentRedirectionActivity(), bundle);

                return;
            }
            // This route hands only the order id to the UPI screen.
            if (uri.getPath().toLowerCase().contains("/payment/shopee")) {

                String transactionId = uri.getQueryParameter("orderId");
                deeplinkIntent.putExtra("orderId",transactionId);
                launchActivity(context, AppCommunicatorHelperImpl.Companion.getINSTANCE().getUPIActivityIntent());
               return;

            }
            // Unlike the two wallet checks above, this path match is case-sensitive.
            if (uri.getPath().contains("/payment/abapay")) {

                String transactionId = uri.getQueryParameter("orderId");
                Bundle bundle = new Bundle();
                bundle.putString("order_id", transactionId);
                bundle.putString("orderId", transactionId);
                bundle.putBoolean("isForWalletRedirection", true);
                bundle.putBoolean("check_order_status_with_pass", false);
                bundle.putBoolean("is_check_payment_button_skipped", true);
                deeplinkIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                launchActivityWithBundle(context, AppCommunicatorHelperImpl.Companion.getINSTANCE().getPaymentRedirectionActivity(), bundle);
                return;
            }

            // Placed before the generic home check because "/rail/home" also contains "home".
            if (uri.getPath().contains("/rail/home")) {
                launchActivity(context,
                        Class.forName("com.module.rails.red.home.ui.RailsHomeActivity"));
                return;
            }
            // A survey link's path holds "home" too; it is routed to its page further down.
            if (uri.getPath().toLowerCase().contains("home") && !uri.getPath().contains("home/survey")) {
                // A gclid is kept for attribution. The metro or auto home paths select their
                // vertical, and any other path containing home opens the default home.
                String googleClickId = uri.getQueryParameter("gclid");
                if (googleClickId != null && !googleClickId.isEmpty()) {
                    deeplinkIntent.putExtra("gclid", googleClickId);
                }
                if (uri.getPath().toLowerCase().contains("/metro/home")) {
                    deeplinkIntent.putExtra("vertical", Verticals.METRO.getVerticalTag());
                }else if (uri.getPath().toLowerCase().contains("/auto/home")) {
                    deeplinkIntent.putExtra("vertical", Verticals.AUTO.getVerticalTag());
                }
                deeplinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchActivity(context, Navigator.getHomeScreenClass());
                return;
            }

            // Any path containing "review" opens feedback. Hosts named rating-review are handled
            // further down only when their path lacks "review".
            if (uri.getPath().toLowerCase().contains("review")) {
                openReviewFeedback(context, uri);
                return;
            }
            if (AppUtils.INSTANCE.isSEORoutesDeeplink(uri)) {
                // Certain regional hosts and paths, matched by these host and path fragments, open
                // home instead of resolving a route.
                if(((uri.getHost().contains(".vn") && !uri.getPath().contains("/tuyen-duong") && !uri.getPath().contains("/routes")) ||(uri.getHost().contains(".com.kh") && !uri.getPath().contains("bus-tickets/routes")) || uri.getPath().contains("/bis/tiket-bus-online"))){
                    launchActivity(context, Navigator.getHomeScreenClass());
                    return;
                }
                // With both numeric ids present the search opens directly; otherwise the route
                // name is resolved over the network.
                if (uri.getQueryParameter("fromCityId")!=null && !uri.getQueryParameter("fromCityId").isEmpty() && uri.getQueryParameter("toCityId")!=null && !uri.getQueryParameter("toCityId").isEmpty()) {
                            openSearch(context,uri);
                    return;
                }else{
                    handleSeoDeeplink(context,uri,BusinessUnit.BUS);
                    return;
                }
            }

            if (uri.getPath().contains("buslocation") || uri.getPath().contains("trackbus")) {
                openVehicleTracking(context, uri);
                return;
            }
            // "BusSelect" is checked before the broader "search" match.
            if (uri.getPath().contains("BusSelect")) {
                launchBusSelect(context, uri);
                return;
            } else if (uri.getPath().contains("search")) {

                openSearch(context, uri);
                return;
            }
            else if (uri.getHost().contains("rbwallet")) {

                launchActivity(context,  Navigator.getWalletClass());

                return;

            }
            else if ((uri.getHost().contains("rbrefer")) || (uri.getHost().contains("referralCode") && uri.getHost().contains("referral_onboarding"))) {

                launchActivity(context,  Navigator.getReferAndEarnClass());

                return;

            }
            else if (uri.getPath().contains("home/survey")) {
                // Survey links open in the web view, carrying the whole URI and a fixed title.
                Bundle bundle = new Bundle();
                String url = uri.toString();
                bundle.putString("url", url);
                bundle.putString("url_title", "Feedback");
                launchActivityWithBundle(context,  WebviewActivity.class,bundle);
                return;
            }
            else if(uri.getHost().contains("rating-review")){
                // Opens the operator rating screen. When a uuid is given, the ticket is also
                // downloaded and saved in the background.
                String tin = uri.getQueryParameter("tin");
                String  uuid = uri.getQueryParameter("uuid");
                Bundle b = new Bundle();
                b.putString("ticket_id", tin);
                b.putString("uuid", uuid);
                launchActivityWithBundle(context,  BusOperatorRatingActivity.class,b);
                // Put on the shared intent after the launch, so it reaches only launches
                // dispatched later.
                deeplinkIntent.putExtra("auto_sync", true);
                if (uuid != null) {
                    new AutoSyncTicketHelper().downloadAndSaveInDB(App.getContext(),uuid.trim(),true);
                }

                return;
            }else if (uri.getHost().contains("ticket-details") || uri.getPath().contains("ticket-details")) {
                // Stores today as the journey date, then opens the trip-details screen chosen by
                // feature flags, in the order checked below.
                storeTodayJourneyDate();

                String tinId = uri.getQueryParameter("tin");
                String countryName=uri.getQueryParameter("country");
                String  uuid = uri.getQueryParameter("uuid");
                Bundle extra = new Bundle();
                extra.putBoolean("isFromMyTrips", true);
                extra.putString("ticket_id", tinId);
                extra.putString("Country_Name", countryName);
                extra.putBoolean("isFromMyTrips",true);
                extra.putString("uuid", uuid);

                if (MemCache.getFeatureConfig()!=null &&
                        MemCache.getFeatureConfig().isRubiconVelreNiaEnabled) {
                    launchActivityWithBundle(context, VelreNiaActivity.class,extra);
                } else if (MemCache.getFeatureConfig()!=null &&
                        (MemCache.getFeatureConfig().isNewVelreNiaEnabled() || MemCache.getFeatureConfig().isPilgrimagePackageEnabled())) {

                    launchActivityWithBundle(context, VelreNiaV3Activity.class,extra);
                 } else {
                    launchActivityWithBundle(context,  OldVelreNiaActivity.class,extra);
                }
                // The background ticket download needs a uuid; it is trimmed first.
                deeplinkIntent.putExtra("auto_sync", true);
                new AutoSyncTicketHelper().downloadAndSaveInDB(App.getContext(),uuid.trim(),true);
                return;
            }
            else if (uri.getPath().contains("/refer")) {
                Bundle extra = new Bundle();
                extra.putBoolean("isDeepLinkLaunch", true);
                launchActivityWithBundle(context, Navigator.getReferAndEarnClass(),extra);
                return;
            }
            else if(uri.getPath().toLowerCase().contains("recharge")){
                // Screen action 6 on the home screen and a recharge-entry analytics event.
                deeplinkIntent.putExtra("screen_action",6);
                launchActivity(context, Navigator.getHomeScreenClass());
                RBAnalyticsEventDispatcher.getInstance().getMobileRechargeEvents().sendRechargeScreenEntry("DEEPLINK");
                return;
            }
            else if (uri.getPath().toLowerCase().contains("payment")) {

                // Generic payment links come after the momo, shopee and abapay checks, so those
                // are not caught here. The full URI is passed on as ambassador_link.
                deeplinkIntent.putExtra("ambassador_link", uri.toString());
                deeplinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchActivity(context, OTBSummaryDeeplinkActivity.class);
                return;
            } else if (uri.getAuthority().toLowerCase().contains("chat.example")) {
                // Links on this authority open the full-screen web view with the ticket id.
                deeplinkIntent.putExtra("ticket_id", uri.getQueryParameter("tin"));
                deeplinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchActivity(context, FullScreenWebView.class);
                return;
            }
            else if (uri.getPath().toLowerCase().contains("customer-help")) {

                // The raw data parameter is passed to home with the gft_link flag.
                deeplinkIntent.putExtra("data", uri.getQueryParameter("data"));
                deeplinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                deeplinkIntent.putExtra("gft_link", true);
                launchActivity(context, Navigator.getHomeScreenClass());
                return;
            }
            else if(uri.getPath().toLowerCase().contains("appredirect")){
                // Opens home with BusinessUnit 5.
                deeplinkIntent.putExtra("BusinessUnit", 5);
                launchActivity(context,Navigator.getHomeScreenClass());
                return;
            } else if (uri.getPath()!=null && uri.getPath().toLowerCase().contains("wallethistory")) {
                // CLEAR_TOP removes screens above an existing wallet screen.
                deeplinkIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                deeplinkIntent.putExtra("isDeepLinkLaunch", true);
                launchActivity(context, Navigator.getWalletClass());
                return;
            } else if (uri.getPath()!=null && uri.getPath().toLowerCase().contains("selfhelpv2")) {

                // Must stay before the generic help check, because "selfhelpv2" also contains
                // "help".
                deeplinkIntent.putExtra("queryData",uri.getQuery());
                deeplinkIntent.putExtra("uriPath",uri.getPath());
                deeplinkIntent.putExtra("isDeeplink",true);
                deeplinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                deeplinkIntent.putExtra("gft_link", true);
                launchActivity(context,  Navigator.getHomeScreenClass());
                return;
            } else if (uri.getPath()!=null && (uri.getPath().toLowerCase().contains("help") || uri.getPath().toLowerCase().contains("/info/redcare"))) {
                // Any remaining help or redcare path opens home with gft_link set.
                deeplinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                deeplinkIntent.putExtra("gft_link", true);
                launchActivity(context,  Navigator.getHomeScreenClass());
                return;
            }
            else if (uri.getPath()!=null && uri.getPath().toLowerCase().contains("myvouchers")) {
                // Opens home with shouldOpenMyTrips set.
                deeplinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                deeplinkIntent.putExtra("shouldOpenMyTrips", true);
                launchActivity(context,  Navigator.getHomeScreenClass());
                return;
            } else if (uri.getPath()!=null && uri.getPath().toLowerCase().contains("/ticket/voucher") && uri.getQueryParameter("isDBT")!= null && Boolean.parseBoolean(uri.getQueryParameter("isDBT"))) {
                // A voucher path with isDBT true goes to the DBT screen with a pgtype_id of "-1";
                // other voucher paths fall through to the next branch.
                deeplinkIntent.putExtra("order_id",uri.getQueryParameter("OrderId"));
                deeplinkIntent.putExtra("PaymentMethod",uri.getQueryParameter("PaymentMethod"));
                deeplinkIntent.putExtra("pgtype_id","-1");
                launchActivity(context, DBTActivity.class);
                return;
            } else if (uri.getPath()!=null && uri.getPath().toLowerCase().contains("/ticket/voucher")) {
                // Passes the order, payment method, voucher and bank values through unchanged.
                deeplinkIntent.putExtra("OrderId", uri.getQueryParameter("OrderId"));
                deeplinkIntent.putExtra("PaymentMethod", uri.getQueryParameter("PaymentMethod"));
                deeplinkIntent.putExtra("VoucherId", uri.getQueryParameter("VoucherId"));
                deeplinkIntent.putExtra("BankCode", uri.getQueryParameter("BankCode"));
                launchActivity(context,OfflineVoucherActivity.class);
                return;
            }
            else if(uri.getPath().toLowerCase().contains("groupchat")){
                // Opens home as an in-app chat with screen action 0, feature id "4", and the group
                // path and user id from the query.
                deeplinkIntent.putExtra("screen_action",0);
                deeplinkIntent.putExtra("groupPath",uri.getQueryParameter("path"));
                deeplinkIntent.putExtra("userId",uri.getQueryParameter("userId"));
                deeplinkIntent.putExtra("isInAppChat",true);
                deeplinkIntent.putExtra("feature_id","4");
                launchActivity(context,  Navigator.getHomeScreenClass());
                return;
            }
            else if (uri.getPath().contains("psrp")) {
                // The ride screen is opened only if its class exists in the build; otherwise this
                // returns without launching anything.
                if(Utility.isClassAvailableInProject("in.redbus.greenride.srp.RpoolSRPActivity")) {
                    deeplinkIntent.putExtra("PASSENGER_RIDE_OPTION_ID", uri.getQueryParameter("id"));
                    deeplinkIntent.putExtra("IS_DRIVER_SRP", false);
                    launchActivity(context, Class.forName("in.redbus.greenride.srp.RpoolSRPActivity"));
                }
                return;
            }
            else if (uri.getPath().contains("dsrp")) {
                if(Utility.isClassAvailableInProject("in.redbus.greenride.srp.RpoolSRPActivity")) {
                    deeplinkIntent.putExtra("DRIVER_RIDE_OPTION_ID", uri.getQueryParameter("id"));
                    deeplinkIntent.putExtra("IS_DRIVER_SRP", true);
                    launchActivity(context, Class.forName("in.redbus.greenride.srp.RpoolSRPActivity"));
                }
                return;
            }
            else if(uri.getPath().toLowerCase().contains("rpool")){
                // The whole URI is attached before choosing among the sub-routes below; a
                // sub-route that does not match launches nothing.
                deeplinkIntent.putExtra("RPOOL_URI",uri);
                deeplinkIntent.putExtra("IS_FROM_DL",true);
                if (uri.getPath().contains("psrp")) {
                    if(Utility.isClassAvailableInProject("in.redbus.greenride.srp.RpoolSRPActivity")) {
                        deeplinkIntent.putExtra("PASSENGER_RIDE_OPTION_ID", uri.getQueryParameter("id"));
                        deeplinkIntent.putExtra("IS_DRIVER_SRP", false);
                        launchActivity(context, Class.forName("in.redbus.greenride.srp.RpoolSRPActivity"));
                    }
                    return;
                }else if(uri.getPath().contains("rPool/link/refer")){
                    if(Utility.isClassAvailableInProject("in.redbus.greenride.home.RPoolReferralActivity")) {
                        deeplinkIntent.putExtra("IS_FROM_DL", true);
                        launchActivity(context, Class.forName("in.redbus.greenride.home.RPoolReferralActivity"));
                    }
                    return;
                } else if (uri.getPath().contains("dsrp")) {
                    if(Utility.isClassAvailableInProject("in.redbus.greenride.srp.RpoolSRPActivity")) {
                        deeplinkIntent.putExtra("DRIVER_RIDE_OPTION_ID", uri.getQueryParameter("id"));
                        deeplinkIntent.putExtra("IS_DRIVER_SRP", true);
                        launchActivity(context, Class.forName("in.redbus.greenride.srp.RpoolSRPActivity"));
                    }
                    return;
                }else if(uri.getPath().contains("rPool/link/referAndEarn")){
                    launchActivity(context, ReferNEarnActivity.class);
                    return;
                }else if(uri.getPath().contains("stage-coach-bus")){

                    return;
                }
            }

            else if (uri.getPath().toLowerCase().contains("xp")) {

                // Any path containing "xp" is handed to the food-and-fun router.
                openFoodAndFun(context, uri);

            }
            else if (uri.getHost().contains("wallet-redirection")) {

                // A "TTD" bu opens the activities order-status screen with a polling time of 3.
                // Other values open the payment redirection screen with the pass-based status
                // check turned on.
                String orderId = uri.getQueryParameter("orderId");
                String bu = uri.getQueryParameter("bu");
                if (bu!=null && bu.equalsIgnoreCase("TTD")){
                    if (AppCommunicatorHelperImpl.Companion.getINSTANCE().getBookType()!=null &&  AppCommunicatorHelperImpl.Companion.getINSTANCE().getBookType()== "5"){
                        AppCommunicatorHelperImpl.Companion.getINSTANCE().setBookType("");
                    }
                    ActivityHelper.Companion.getActivityCommunicatorInstance().setActivitiesModule();
                    deeplinkIntent.putExtra("orderId",orderId);
                    deeplinkIntent.putExtra("Polling_time",3);
                    launchActivity(context, Class.forName("com.lorralin.kmp_activity.android.feature.orderStatus.ui.OrderStatusActivity"));

                }else {

                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", orderId);
                    bundle.putString("orderId", orderId);
                    bundle.putBoolean("isForWalletRedirection", true);
                    bundle.putBoolean("check_order_status_with_pass", true);
                    deeplinkIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    launchActivityWithBundle(context, AppCommunicatorHelperImpl.Companion.getINSTANCE().getPaymentRedirectionActivity(), bundle);
                }
                return;

            }
            else if (uri.getPath().contains("busPass")) {
                // Without the V2 home, the bus pass screen is chosen by the new-screen flag. With
                // it, home opens on the bus pass vertical.
                if (!MemCache.getFeatureConfig().isHomeV2Enabled()) {

                    if (MemCache.getFeatureConfig().isBusPassNewScreenEnabled()) {
                        launchActivity(context,  Class.forName("in.redbus.buspass.busPassNewHomePage.ui.views.BpNewHomeScreenActivity"));
                    } else {
                        launchActivity(context, Class.forName("in.redbus.buspass.busPassInfo.BusPassRouteInfoActivity"));
                    }
                }else {
                    deeplinkIntent.putExtra("vertical", Verticals.BUS_PASS.getVerticalTag());
                    launchActivity(context, Navigator.getHomeScreenClass());

                }

                return;
            }
            else if(uri.getPath().contains("ferry-tickets")){

                // All five of fromCityId, toCityId, doj, aCnt and cCnt must be non-empty to open
                // ferry search directly; otherwise the route name is resolved over the network.
                if(uri.getQueryParameter("fromCityId")!=null && !uri.getQueryParameter("fromCityId").isEmpty() && uri.getQueryParameter("toCityId")!=null && !uri.getQueryParameter("toCityId").isEmpty() && uri.getQueryParameter("doj")!=null && !uri.getQueryParameter("doj").isEmpty() && uri.getQueryParameter("aCnt")!= null && !uri.getQueryParameter("aCnt").isEmpty() && uri.getQueryParameter("cCnt")!=null &&  !uri.getQueryParameter("cCnt").isEmpty())
                    openFerrySearch(context,uri);
                else
                    handleSeoDeeplink(context,uri,BusinessUnit.FERRY);
                return;
            }
            else if (uri.getPath().contains("ferry")) {

                // Placed after ferry-tickets, since that path also contains "ferry".
                RBAnalyticsEventDispatcher.getInstance().getFerryGaEvents().ferryDeepLinkEvent("/ferry", "NA");

                if (!MemCache.getFeatureConfig().isHomeV2Enabled()){
                    if (!MemCache.getFeatureConfig().isFerryHomeV2Enabled()){

                        launchActivity(context, Class.forName("in.redbus.android.ferry.FerryHome.FerryHomeActivity"));
                    }else {
                        launchActivity(context, Class.forName("in.redbus.android.ferryV2.feature.ferryHome.FerryHomeV2Activity"));
                    }

                }else {

                    deeplinkIntent.putExtra("vertical", Verticals.FERRY.getVerticalTag());
                    launchActivity(context,  Navigator.getHomeScreenClass());

                }

                return;
            } else if (AppUtils.INSTANCE.getRtcKey(uri.getPath().replace("/", "")) != null) {
                // The path with every slash removed is looked up as a key, and a match opens that
                // key's home screen.
                String rtcId = AppUtils.INSTANCE.getRtcKey(uri.getPath().replace("/", ""));
                if (rtcId != null) {
                    RtcCommunicator.INSTANCE.openRtcHomeScreen(context, rtcId, null, null, null, null, true);
                }
                return;


            } else if (uri.getPath().contains("bus-timetable")) {
                // "/bus-timetable" splits to ["", "bus-timetable"] and opens the module home.
                // "/bus-timetable/x" has a third element, so "x" is sent as SRP_URL_END.
                String[] pathArray= uri.getPath().split("/");
                if(pathArray.length<3){
                    Bundle bundle=new Bundle();
                    bundle.putBoolean("isFromDeepLink",true);
                    launchActivityWithBundle(context,Class.forName("com.module.unreserved.home.ui.HomeActivity"),bundle);
                    return;
                }
                Bundle extras = new Bundle();
                extras.putBoolean("isFromDeepLink", true);
                extras.putString("SRP_URL_END", pathArray[2]);
                launchActivityWithBundle(context,Class.forName("com.module.unreserved.srp.ui.SRPActivity"),extras);
                return;
            } else if (uri.getPath().contains("train-ticket")) {

                // For "chennai-to-bangalore-train", cutting at the last dash gives
                // "chennai-to-bangalore" for openTrainTicket. Segments without "-train" open the
                // rails home.
                String pathSegment = uri.getLastPathSegment();
                if (pathSegment != null && pathSegment.contains("-train")) {
                    int index = pathSegment.lastIndexOf("-");
                    String srcDesCity = pathSegment.substring(0, index);
                    openTrainTicket(context, srcDesCity);
                } else {
                    launchRailHomeActivity(context, deeplinkIntent);
                }
                return;

            } else if (uri.getPath().matches(".*(train-running-status|pnrstatus|pnr-status|train-schedule|train-coach-position).*")
                    && !SplitManagerUtils.isModuleAvailable("dordeniaDynamicModule", context)) {
                // Their screens are in the rails module: without it the rails home (the home's RAILS tab) downloads it.
                launchRailHomeActivity(context, deeplinkIntent);
                return;
            } else if (uri.getPath().contains("train-running-status")) {
                // Reached only when the rails module is installed, since the branch above catches
                // these paths otherwise. Each status screen finishes the caller, which must be a
                // DeepLinkingActivity.
                Navigator.navigateToRailsLTSActivity(context, true);
                ((DeepLinkingActivity) context).finish();
                return;
            } else if (uri.getPath().contains("pnrstatus") || uri.getPath().contains("pnr-status")) {
                Navigator.navigateToRailsPNRActivity(context, true);
                ((DeepLinkingActivity) context).finish();
                return;
            } else if (uri.getPath().contains("train-schedule")) {
                Navigator.navigateToRailsTrainScheduleActivity(context, true);
                ((DeepLinkingActivity) context).finish();
                return;
            } else if (uri.getPath().contains("train-coach-position")) {
                Navigator.navigateToRailsCoachPosActivity(context, true);
                ((DeepLinkingActivity) context).finish();
                return;
            }
            else if(uri.getPath().contains("stage-coach-bus")){
                    // Delegates to openStageCoachBus, which handles a missing module itself.
                    openStageCoachBus(context);
                return;
            }
            else if (uri.getPath().contains("railways")) {
                launchRailHomeActivity(context, deeplinkIntent);
                return;
            } else if (uri.getPath().contains("things-to-do")) {
                openThingsToDo(context,uri);
                return;
            }
            else if (uri.getPath().toLowerCase().contains("/online-booking/") ||
                    uri.getPath().toLowerCase().contains("/travels/")) {
                // The last path segment is the operator key. It opens that operator's page and
                // logs an analytics event.
                String operId = uri.getLastPathSegment();
                if (operId != null) {
                    RtcCommunicator.INSTANCE.openRtcHomeScreen(context, operId, null, null, null, null, false);
                    sendRtcSeoDeeplinkEvent(operId);
                }

                return;
            } else if (uri.getPath().contains("activities/city")) {
                openActivitiesCityScreen(context, uri);
                return;
            } else if (uri.getPath() != null) {
                // Any unmatched path opens home.
                openHome(context);
            }
        } catch (Exception e) {
            // Catches every failure from the branches above, including missing classes and bad
            // numbers.
            showErrorAndGoHome(context);
            L.e(e);
        }
    }
    /**
     * Like openThingsToDo, but the country and city ids come from the path after "city/". Both ids
     * are needed for the city screen; otherwise home opens on the activities vertical. With the
     * module absent, nothing happens.
     */
    public static void openActivitiesCityScreen(Context context, Uri uri)
    {
        if (SplitManagerUtils.isModuleAvailable("activities",
                context)) {

            ActivityHelper.Companion companion  = ActivityHelper.Companion;
            CoreActivityCommunicator coreActivityCommunicator=companion.getActivityCommunicatorInstance();
            if (coreActivityCommunicator != null) {
                companion.getActivityCommunicatorInstance().setActivitiesModule();
                // For "/activities/city/12/34", the text after "city/" is "12/34", giving
                // countryId "12" and cityId "34".
                String[] url=uri.getPath().substring(uri.getPath().indexOf("city/")+5).split("/");
                String countryId = url.length > 0 ? url[0] : null;
                String cityId = url.length > 1 ? url[1] : null;
                String cityName = uri.getQueryParameter("cityName");
                String countryName = uri.getQueryParameter("countryName");
                if(countryId!=null && cityId!=null) {
                    Bundle extras = new Bundle();
                    extras.putBoolean("isFromDeepLink", true);
                    extras.putInt("countryId", Integer.parseInt(countryId));
                    extras.putInt("cityId", Integer.parseInt(cityId));
                    if (cityName != null) {
                        extras.putString("cityName", cityName);
                    }
                    extras.putBoolean("fromCity",true);
                    // As in openThingsToDo, countryName replaces the city name under the same key.
                    if(countryName!=null) {
                        extras.putString("cityName",  countryName);
                    }
                    try {
                        launchActivityWithBundle(context, Class.forName("com.lorralin.kmp_activity.android.feature.cityCountry.ui.CityCountryActivity"), extras);
                    } catch (ClassNotFoundException e) {
                        showErrorAndGoHome(context);
                        L.d(e);
                    }
                } else{
                    try {

                        deeplinkIntent.putExtra("vertical", Verticals.ACTIVITIES.getVerticalTag());
                        launchActivity(context, Navigator.getHomeScreenClass());

                    } catch (Exception e) {
                        showErrorAndGoHome(context);

                        L.d(e);
                    }
                }


            }
            else {
                Bundle extras = new Bundle();

                extras.putString("destination", "com.lorralin.kmp_activity.android.MainActivity");
                extras.putString("moduleName", "activities");

                deeplinkIntent.putExtras(extras);

                launchActivity(context, OnDemandModuleDownload.class);


            }
        }

    }

    /**
     * Always pushes a generic deeplink event. It adds a utm event and sends the URI to the
     * campaign tracker only if at least one of the five utm parameters is present.
     */
    public static void trackUtmParams(Uri deepLinkUri){
        if(deepLinkUri!=null) {
            String utmSource = deepLinkUri.getQueryParameter("utm_source");
            String utmMedium = deepLinkUri.getQueryParameter("utm_medium");
            String utmCampaign = deepLinkUri.getQueryParameter("utm_campaign");
            String utmTerm = deepLinkUri.getQueryParameter("utm_term");
            String utmContent = deepLinkUri.getQueryParameter("utm_content");
            HashMap<String,String> utmMap=new HashMap<>();
            if(utmSource!=null)
                utmMap.put("utm_source",utmSource);
            if(utmMedium!=null)
                utmMap.put("utm_medium",utmMedium);
            if(utmCampaign!=null)
                utmMap.put("utm_campaign",utmCampaign);
            if(utmTerm!=null)
                utmMap.put("utm_term",utmTerm);
            if(utmContent!=null)
                utmMap.put("utm_content",utmContent);
            AnalyticsEngine.Companion.getInstance().pushEvent("DeepLinkingGeneric");
            if(utmMap.size()>0) {
                AnalyticsEngine.Companion.getInstance().pushEvent("DeepLinking",utmMap);
                ET.sendCampaignToTracker(deepLinkUri.toString());
            }
        }

    }

    /**
     * Writes both cities to BookingDataStore even when null, clearing any earlier choice. A null
     * date stores today instead.
     */
    public static void storeJourneyData(CityData source, CityData dest, DateOfJourneyData pickedDate) {
        BookingDataStore bookingDataStore = BookingDataStore.getInstance();
        bookingDataStore.setSourceCity(source);
        bookingDataStore.setDestCity(dest);
        if (pickedDate != null)
            bookingDataStore.setDateOfJourneyData(pickedDate);
        else
            storeTodayJourneyDate();
    }
    /**
     * Builds today's date from the default-locale calendar's fields. It stores it, then sets the
     * stored object's calendar from todayDate.
     */
    public static void storeTodayJourneyDate() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        DateOfJourneyData todayDate = new DateOfJourneyData(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), calendar.get(Calendar.DAY_OF_WEEK));
        BookingDataStore.getInstance().setDateOfJourneyData(todayDate);
        BookingDataStore.getInstance().getDateOfJourneyData().setCalendar(todayDate.getCalendar());
    }

    /**
     * Entry point for a URI. context must implement IntentCallback, or the cast throws
     * ClassCastException. Extras and flags left from an earlier link are cleared before routing.
     */
    public static void registerLaunchIntentCallback(Context context, Uri uri){
        callback = (IntentCallback) context;
        // Passing null to replaceExtras drops all extras. setFlags(0) clears flags that routes set
        // directly.
        deeplinkIntent.replaceExtras((Bundle) null).setFlags(0);
        routeDeeplink(context,uri);
    }

    /**
     * Static, so it keeps the last registered context until another registration replaces it.
     */
    public static IntentCallback callback;

    /**
     * Routes food-and-fun links by their routeName query value; nothing happens when the module is
     * missing or routeName is absent. categoryTags must be comma-separated integers, or parseInt
     * throws.
     */
    public static void openFoodAndFun(Context context, Uri uri){
        if (SplitManagerUtils.isModuleAvailable("foodAndFun", context)) {

            String routeName = uri.getQueryParameter(Constants.FOOD_DEEP_LINK_QUERY_KEYS.routeName.toString());

            String title = uri.getQueryParameter("title");
            String activityId = uri.getQueryParameter("activity_id");
            String categoryIdData = uri.getQueryParameter("categoryTags");
            String cityId = uri.getQueryParameter("city_id");
            String cityName = uri.getQueryParameter("cityName");
            String cityLat = uri.getQueryParameter("lat");
            String cityLong = uri.getQueryParameter("lon");
            String isFreehold = uri.getQueryParameter("isFreehold");

            String[] categoryIds = categoryIdData != null ? categoryIdData.split(",") : new String[0];
            ArrayList<Integer> categoryIdsList =new ArrayList<>();
            for (String categoryId : categoryIds) {

                categoryIdsList.add(Integer.parseInt(categoryId));
            }
            UserCityData cityData = DataConverterUtils.convertToLocData(cityId, cityName, cityLat, cityLong);

            FoodAndFunCommunicator foodAndFunCommunicator = FoodAndFunHelper.Companion. getFoodAndFunCommunicatorInstance();
            if (routeName != null) {
                if (routeName.equalsIgnoreCase(Constants.DEEP_LINK_ACTIVITY.XPHome.toString())) {
                    // The home route passes city, location type and coordinates as strings. It
                    // launches only if a communicator exists.
                    String locType  = uri.getQueryParameter("loc_type");
                    Bundle bundle = new Bundle();
                    bundle.putString("cityName", cityName);
                    bundle.putString("city_id", cityId);
                    bundle.putString("loc_type", locType);
                    bundle.putString("lat", cityLat);
                    bundle.putString("lon", cityLong);
                    if(foodAndFunCommunicator!=null)
                        launchActivityWithBundle(context, foodAndFunCommunicator.getFoodAndFunActivityClass(),bundle);

                } else if (routeName.equalsIgnoreCase(Constants.DEEP_LINK_ACTIVITY.ActivitySearch.toString())) {

                    // The search route builds filters from optional query values. Essences and
                    // tags are comma-separated integers, prices are doubles, and durations and
                    // rating are integers; any bad number throws.
                    if (SplitManagerUtils.isModuleAvailable("foodAndFun", context)) {
                        Filters filters = new Filters();
                        String essences=uri.getQueryParameter("essences");
                        String[] essencesIds= essences !=null ? essences.split(","):new String[0];
                        if(essencesIds.length>0){
                            ArrayList<Integer> essencesList=new ArrayList<>();

                                    for (String essencesId:essencesIds){
                                        essencesList.add(Integer.parseInt(essencesId));
                                    }
                                    filters.setEssences(essencesList);
                                }
                        String minPrice=uri.getQueryParameter("minPrice");
                        if(minPrice!=null)
                            filters.setMinPrice(Double.valueOf(minPrice));
                        String maxPrice=uri.getQueryParameter("maxPrice");
                        if(maxPrice!=null)
                            filters.setMaxPrice(Double.valueOf(maxPrice));
                        String minDuration=uri.getQueryParameter("minDuration");
                        if(minDuration!=null)
                            filters.setMinDuration(Integer.valueOf(minDuration));
                        String maxDuration=uri.getQueryParameter("maxDuration");
                        if(maxDuration!=null)
                            filters.setMaxDuration(Integer.valueOf(maxDuration));
                        String minRating=uri.getQueryParameter("minRating");
                        if(minRating!=null)
                            filters.setMinRating(Integer.valueOf(minRating));
                        String tags=uri.getQueryParameter("tags");
                        String[] tagsIds=tags!=null ?tags.split(","):new String[0];
                        if(tagsIds.length>0){
                            ArrayList<Integer> tagsList=new ArrayList<>();
                            for(String tagsId:tagsIds){
                                tagsList.add(Integer.parseInt(tagsId));
                            }
                            filters.setTags(tagsList);
                        }
                        String sortBy=uri.getQueryParameter("sortBy");
                        // Results are sorted by popularity when no sortBy is given.
                        if(sortBy==null)
                            sortBy="popularity";
                        String startTime=uri.getQueryParameter("start_date");
                        String endDate=uri.getQueryParameter("end_date");
                        foodAndFunCommunicator= FoodAndFunHelper.Companion. getFoodAndFunCommunicatorInstance();
                        if (foodAndFunCommunicator != null) {
                            XPSearchParams xpSearchParams =new XPSearchParams(title,categoryIdsList,LocationParams.Companion.fromUserCityData(cityData),filters,sortBy,startTime,endDate);
                        foodAndFunCommunicator.navigateToXPSearchActivity( context,xpSearchParams,true);

                        }
                    }


                } else if (routeName.equalsIgnoreCase(Constants.DEEP_LINK_ACTIVITY.ActivityDetails.toString())) {
                    // The detail route treats isFreehold as true if the value contains "true".
                    if(foodAndFunCommunicator!=null)

                    foodAndFunCommunicator.launchActivityDetailPage( context, cityData,title,null,null,Constants.XPRouteParams.ActivityDetails,activityId,isFreehold!=null && isFreehold.contains("true"));



                } else if (routeName.equalsIgnoreCase(Constants.DEEP_LINK_ACTIVITY.AdditionalDetails.toString())) {
                    // The remaining routes, including unknown names, all open the main
                    // food-and-fun activity.
                    launchActivity(context, foodAndFunCommunicator.getFoodAndFunActivityClass());

                } else if (routeName.equalsIgnoreCase(Constants.DEEP_LINK_ACTIVITY.CustomerDetails.toString())) {
                    launchActivity(context, foodAndFunCommunicator.getFoodAndFunActivityClass());
                } else if (routeName.equalsIgnoreCase(Constants.DEEP_LINK_ACTIVITY.Confirmation.toString())) {
                    launchActivity(context, foodAndFunCommunicator.getFoodAndFunActivityClass());
                } else {
                    launchActivity(context, foodAndFunCommunicator.getFoodAndFunActivityClass());
                }
            }


        }
    }
    /**
     * Records which operator key an SEO operator link opened, as a home click event.
     */
    public static void  sendRtcSeoDeeplinkEvent(String operatorSlug) {
        HashMap<String, String> map = new HashMap<>();
        map.put("uxEventType", "OnClick");
        map.put("page", "Home");
        map.put("home_clicks", "rtcseodeeplink");
        map.put("home_values", operatorSlug);
        AnalyticsEngine.Companion.getInstance().pushEvent("RtcLsScreenLoaded", map);
    }

    /**
     * Implemented by the activity that registers itself; it receives each launch as an independent
     * intent.
     */
    public interface IntentCallback{
        void dispatchIntent(Intent intent);
    }

    /**
     * Sets the target on the shared intent and dispatches a copy. Later changes to deeplinkIntent
     * therefore do not alter an intent already handed over.
     */
    public static void launchActivity(Context context, Class destination){
        deeplinkIntent.setClass(context,destination);
        if (callback!=null){
            callback.dispatchIntent(new Intent(deeplinkIntent));
        }

    }

    /**
     * The bundle is merged into the shared intent, so its keys also stay on for any later launch
     * in the same pass.
     */
    public static void launchActivityWithBundle(Context context, Class destination, Bundle extras){
        deeplinkIntent.setClass(context,destination);
        deeplinkIntent.putExtras(extras);
        if (callback!=null){
            callback.dispatchIntent(new Intent(deeplinkIntent));
        }

    }

    /**
     * Shows the error toast and opens home. Any exception from either step is swallowed, so
     * callers can use this from their own catch blocks.
     */
    public static void showErrorAndGoHome(Context context){
        try {
            Toast.makeText(context, context.getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
            launchActivity(context,Navigator.getHomeScreenClass());
        }catch (Exception e){

        }

    }

}
