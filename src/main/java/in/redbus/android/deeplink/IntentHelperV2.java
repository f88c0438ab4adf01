/*
 * Routes incoming deep-link URIs and push-notification extras to app screens. Deep links go
 * through registerLaunchIntentCallback, which resets the static shared intent, picks a handler
 * from the URI path or host, and lets that handler add extras before launchScreen or
 * launchScreenWithExtras sets the target class and passes the intent to the registered callback.
 * For notifications, parseActionItems splits the comma-separated action lists, and
 * createNotificationIntent builds one target intent per action, which the pending-action builders
 * wrap in PendingIntents. Handlers also write the chosen cities and journey date into the
 * BookingDataStore singleton, which notification intents read back as SOURCE, DESTINATION and DOJ.
 */
package in.redbus.android.deeplink;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.common.mytrips.BPDetails;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.feature.vehicletracking.VehicleTrackingActivity;

import in.redbus.android.App;
import in.redbus.android.FullScreenWebView;
import in.redbus.android.R;
import in.redbus.android.analytics.AnalyticsHelper;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.otbBooking.summary.OTBSummaryDeeplinkActivity;
import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.data.objects.ActionItems;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.PendingActions;
import in.redbus.android.data.objects.SeoResponse;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.events.GaCampaignTracking;
import in.redbus.android.feedback.BusOperatorRatingActivity;
import in.redbus.android.feedback.UserFeedbackActivity;
import in.redbus.android.myBookings.LocalUgcPushHelper;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.network.AutoSyncTicketHelper;
import in.redbus.android.offers.OffersListActivity;
import in.redbus.android.root.SplashScreen;
import in.redbus.android.util.Constants;
import in.redbus.android.util.ET;
import in.redbus.android.util.PushBackStackBuilder;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.WebviewActivity;

import org.jetbrains.annotations.NotNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Static-only helper; every handler writes into the single shared intent and the single callback
 * below, so two deep links handled back to back share state unless registerLaunchIntentCallback
 * resets it first.
 */
public class IntentHelperV2 {

    /**
     * Intent shared by all deep link handlers; it collects the extras and target screen and is
     * handed to the callback when a screen is launched.
     */
    public static final Intent sharedIntent = new Intent();

    /**
     * Callback that dispatches the prepared intent; set from the deep linking context.
     */
    public static IntentCallback intentCallback;

    /**
     * Builds one ActionItems per comma-separated id in the "sid" extra and pairs each with the
     * message and icon at the same index from "sidmsg" and "sidicon". For example, sid "3, 8" with
     * sidmsg "Book" gives item 3 with text "Book" and item 8 with no text. Any parse failure
     * returns an empty array, never a partial one.
     */
    public static ActionItems[] parseActionItems(Intent intent) {
        ActionItems[] items = null;
        try {
            String actionIDs = intent.getStringExtra("sid");
            // A notification without "sid" is treated as the single action id 0, so at least one
            // item is produced.
            if (actionIDs == null)
                actionIDs = "0";
            String[] splitIDs = actionIDs.split(",");
            String[] splitMessages = null;
            String[] splitIcons = null;
            String actionMessages = intent.getStringExtra("sidmsg");
            if (actionMessages != null)
                splitMessages = actionMessages.split(",");

            String actionIcons = intent.getStringExtra("sidicon");
            if (actionIcons != null)
                splitIcons = actionIcons.split(",");

            // The result length follows the id list only; message and icon lists may be shorter or
            // longer without affecting it.
            items = new ActionItems[splitIDs.length];
            for (int i = 0; i < splitIDs.length; i++) {
                // Ids are trimmed before parsing, so "3, 8" parses; a non-numeric id throws and
                // falls to the catch below.
                items[i] = new ActionItems(Integer.valueOf(splitIDs[i].trim()));

                // Bounds check lets a shorter message list leave the remaining items without text
                // instead of throwing.
                if (splitMessages != null && i < splitMessages.length) {
                    items[i].setAction_text(splitMessages[i]);
                }

                if (splitIcons != null && i < splitIcons.length) {
                    // Icon entries are parsed as they stand without trimming, and a value that is
                    // not a whole integer throws, which empties the whole result via the catch.
                    items[i].setIcon_id(Integer.valueOf(splitIcons[i]));
                }
            }

        } catch (Exception e) {
            L.d("EXception in parsing action items");
            L.e(e);
            // Callers index and loop over the result, so failure yields an empty array rather than
            // null.
            items = new ActionItems[0];
        }

        return items;

    }

    /**
     * Builds the target intent for one notification action. actionID indexes
     * Constants.NotifyScreens, so it must be a valid index or the lookup throws, and nothing here
     * catches that. offset is the action's position and picks its entry from a comma-separated
     * offercode list. Besides reading the notification, this writes operator-rating preferences,
     * may start a ticket download, and adds flags to the notification intent itself. Callers pass
     * the same notification for every action, so those additions carry over to later calls.
     */
    public static Intent createNotificationIntent(int actionID, int offset, Intent notification) {
        Intent pendingIntent = new Intent();
        // NEW_TASK lets the intent start an activity from the application context; CLEAR_TOP
        // reuses an existing instance of the target and drops the activities above it.
        pendingIntent.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pendingIntent.putExtra("sid", actionID);

        // Actions from 20 upward receive a copy of every notification extra, taken now. Extras
        // added to the notification further down in this call are therefore missing from this
        // intent, though later calls that copy will include them.
        if (actionID >= 20) {
            pendingIntent.putExtra("BusinessUnit", 5);
            pendingIntent.putExtras(notification.getExtras());
        }

        Class<?> notifyScreen = Constants.NotifyScreens[actionID];
        // Source, destination and date come from the current booking selection in the singleton,
        // not from the notification, so they reflect whatever the last search or deep link saved.
        pendingIntent.putExtra("SOURCE", BookingDataStore.getInstance().getSourceCity());
        pendingIntent.putExtra("DESTINATION", BookingDataStore.getInstance().getDestCity());
        pendingIntent.putExtra("DOJ", BookingDataStore.getInstance().getDateOfJourneyData());
        pendingIntent.setClass(App.getContext(), notifyScreen);

        // For the screen at index 8 the flags go on the notification, not on the returned intent;
        // they only reach targets built later that copy all extras.
        if (notifyScreen.equals(Constants.NotifyScreens[8])) {
            notification.putExtra("p_flag", "1");
            notification.putExtra("your_bus", true);
        }

        if (notifyScreen.equals(Constants.NotifyScreens[25])) {
            // Screen 25 receives the notification's ticket_id under the key "tin".
            pendingIntent.putExtra("tin", notification.getStringExtra("ticket_id"));
        }

        // A "tin" extra supplies the ticket_id, the uuid and the my-trips flag. A later
        // "ticket_id" extra in the same notification overwrites this ticket_id.
        if (notification.hasExtra("tin")) {

            String tin = notification.getStringExtra("tin").trim();

            final String uuid = notification.getStringExtra("uuid");

            pendingIntent.putExtra("ticket_id", tin);
            pendingIntent.putExtra("uuid", uuid);
            pendingIntent.putExtra("isFromMyTrips", true);

            // Stores this ticket for the operator-rating prompt, resets its prompt count to zero
            // and marks the prompt as skipped.
            SharedPreferenceManager.setTinForOperatorRating(tin);
            SharedPreferenceManager.setOperatorRatingPromptCount(0);
            SharedPreferenceManager.setIsUserSkippedOperatorRating(true);


            try {
                // auto_sync is read as a string and passed to Boolean.parseBoolean, so only a
                // case-insensitive "true" enables it.
                boolean isAutoSyncEnabled = notification.hasExtra("auto_sync") ? Boolean.parseBoolean(notification.getExtras().getString("auto_sync", "false")) : false;
                if (isAutoSyncEnabled) {

                    pendingIntent.putExtra("auto_sync", isAutoSyncEnabled);

                    if (notification.hasExtra("Country"))
                        pendingIntent.putExtra("Country_Name", notification.getExtras().get("Country").toString());

                    // Starts saving the ticket for this uuid in the background. Any exception here
                    // is only recorded to Crashlytics and does not stop the intent from being
                    // built.
                    new AutoSyncTicketHelper().downloadAndSaveInDB(App.getContext(), uuid, false);
                }

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Auto sync error caused " + e));
            }
        }

        if (notification.hasExtra("ticket_id")) {
            pendingIntent.putExtra("ticket_id", notification.getStringExtra("ticket_id").trim());
        }

        if (notification.hasExtra("offercode")) {
            // Each action takes its own code by position. For "A, B", offset 1 gives "B" and
            // offset 2 gives "-1", the marker for no code.
            String[] offerCodes = notification.getStringExtra("offercode").split(",");
            pendingIntent.putExtra("offercode", offerCodes.length > offset ? offerCodes[offset].trim() : "-1");
        }

        if (notification.hasExtra("scid")) {
            pendingIntent.putExtra("scid", notification.getStringExtra("scid").trim());
        }
        if (notification.hasExtra("desid")) {
            pendingIntent.putExtra("desid", notification.getStringExtra("desid").trim());
        }

        if (notification.hasExtra("doj")) {
            String dojDate = notification.getStringExtra("doj").trim();
            // Pattern dd-MM-yyyy with a default, lenient SimpleDateFormat; an out-of-range day
            // such as 32 rolls into the next month instead of failing.
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            Date doj;
            DateOfJourneyData dateOfJourney = null;
            try {
                doj = df.parse(dojDate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(doj);
                // Calendar.MONTH is zero-based, so DateOfJourneyData receives January as 0; the
                // day of week uses Calendar's Sunday-first numbering starting at 1.
                dateOfJourney = new DateOfJourneyData(calendar.get(Calendar.DATE), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), calendar.get(Calendar.DAY_OF_WEEK));

            } catch (ParseException e) {
                // An unparseable date is only logged; BOARDING_DATE is then left out rather than
                // set to a fallback.
                L.e(e);
            }


            if (dateOfJourney != null)
                pendingIntent.putExtra("BOARDING_DATE", dateOfJourney);

        }

        if (notification.hasExtra("url")) {
            pendingIntent.putExtra("url", notification.getStringExtra("url").trim());
        }


        // subfilter is copied only together with filter; a subfilter without a filter is dropped.
        if (notification.hasExtra("filter")) {

            pendingIntent.putExtra("filter", notification.getStringExtra("filter").trim());
            if (notification.hasExtra("subfilter"))
                pendingIntent.putExtra("subfilter", notification.getStringExtra("subfilter").trim());
        }

        if (notification.hasExtra("launch_hotel_search_by_doj")) {
            pendingIntent.putExtra("launch_hotel_search_by_doj", notification.getBooleanExtra("launch_hotel_search_by_doj", false));
            if(notification.hasExtra("bus_journey_data")){
                // The journey data is copied as a parcelable, and only when the hotel-search flag
                // is also present.
                pendingIntent.putExtra("bus_journey_data", (JourneyFeatureData) notification.getParcelableExtra("bus_journey_data"));
            }
        }

        // A cross-sell push builds the journey data from separate flat extras. It overwrites any
        // bus_journey_data copied above and always switches hotel search on.
        if (notification.hasExtra("CrossSellPush")) {

            //set bus journey widget data for cross sell
            JourneyFeatureData mReviewModel = new JourneyFeatureData();
            if (notification.hasExtra("DestinationCity"))
                mReviewModel.setDestination(notification.getStringExtra("DestinationCity"));

            if(notification.hasExtra("NumberOfSeat"))
                mReviewModel.setNoofSeats(notification.getStringExtra("NumberOfSeat"));
            else
                mReviewModel.setNoofSeats("1");

            if (notification.hasExtra("TIN"))
                mReviewModel.setTicketNo(notification.getStringExtra("TIN"));

            if(notification.hasExtra("UserName"))
                mReviewModel.setName(notification.getStringExtra("UserName"));

            if(notification.hasExtra("CheckInTime")){
                // Only the check-in time is set on the boarding-point details; the other BPDetails
                // fields stay at their defaults.
                BPDetails bpDetails = new BPDetails();
                bpDetails.setDateTimeValue(notification.getStringExtra("CheckInTime"));
                mReviewModel.setBPDetails(bpDetails);
            }

            pendingIntent.putExtra("bus_journey_data", mReviewModel);
            pendingIntent.putExtra("launch_hotel_search_by_doj", true);

        }

        if (notification.hasExtra("immigration_tip_url")) {
            pendingIntent.putExtra("immigration_tip_url", notification.getStringExtra("immigration_tip_url"));
        }

        if (notification.hasExtra("fromDpAlarmPush")) {
            pendingIntent.putExtra("fromDpAlarmPush", notification.getBooleanExtra("fromDpAlarmPush", false));
        }


        if (notification.hasExtra("cartId")) {
            pendingIntent.putExtra("cartId", notification.getStringExtra("cartId"));
        }

        if (notification.hasExtra("caseId")) {
            pendingIntent.putExtra("caseId", notification.getStringExtra("caseId"));
        }

        // bubble push
        pendingIntent.putExtra("is_bubble_open", notification.getBooleanExtra("is_bubble_open", false));
        // bubble push end
        if (notification.hasExtra("ServiceProviderName")) {
            // The following blocks copy UGC and review keys unchanged, except that the integer
            // extras fall back to defaults if present with a non-integer value.
            pendingIntent.putExtra("ServiceProviderName", notification.getStringExtra("ServiceProviderName"));
        }

        if (notification.hasExtra("Source")) {
            pendingIntent.putExtra("Source", notification.getStringExtra("Source"));
        }
        if (notification.hasExtra("Destination")) {
            pendingIntent.putExtra("Destination", notification.getStringExtra("Destination"));
        }
        if (notification.hasExtra("Doj")) {
            pendingIntent.putExtra("Doj", notification.getStringExtra("Doj"));

        }
        if (notification.hasExtra("OrderItemUUID")) {
            pendingIntent.putExtra("OrderItemUUID", notification.getStringExtra("OrderItemUUID"));

        }
        if (notification.hasExtra("Tin")) {
            pendingIntent.putExtra("Tin", notification.getStringExtra("Tin"));

        }

        if (notification.hasExtra("RATING_COUNT")) {
            // RATING_COUNT falls back to 0 when the stored value is not an int.
            pendingIntent.putExtra("RATING_COUNT", notification.getIntExtra("RATING_COUNT", 0));
        }

        if (notification.hasExtra("UgcCountryISO")) {
            pendingIntent.putExtra("UgcCountryISO", notification.getStringExtra("UgcCountryISO"));
        }
        if (notification.hasExtra("UgcCountryLanguage")) {
            pendingIntent.putExtra("UgcCountryLanguage", notification.getStringExtra("UgcCountryLanguage"));
        }
        if (notification.hasExtra("PUSH_TYPE")) {
            // The default push type is FIRST_PUSH's value, used only when the key exists with a
            // non-int value.
            pendingIntent.putExtra("PUSH_TYPE", notification.getIntExtra("PUSH_TYPE", LocalUgcPushHelper.PushType.FIRST_PUSH.getValue()));
        }
        // Screen 32 receives the lowercase "tin" as "Tin", replacing any "Tin" copied earlier. The
        // service flag is set on the notification only.
        if (notifyScreen.equals(Constants.NotifyScreens[32])) {
            if (notification.hasExtra("tin")) {
                pendingIntent.putExtra("Tin", notification.getStringExtra("tin"));
            }
            if (notification.hasExtra("OrderItemUUID")) {
                pendingIntent.putExtra("OrderItemUUID", notification.getStringExtra("OrderItemUUID"));
            }
            if (notification.hasExtra("ROUTE_ID")) {
                pendingIntent.putExtra("ROUTE_ID", notification.getStringExtra("ROUTE_ID"));
            }
            notification.putExtra("amenities_push_service", true);
        }
        // Screen 36 follows the same pattern with a rest-stop id; its flag also goes on the
        // notification, not on the returned intent.
        if (notifyScreen.equals(Constants.NotifyScreens[36])) {
            if (notification.hasExtra("tin")) {
                pendingIntent.putExtra("Tin", notification.getStringExtra("tin"));
            }
            if (notification.hasExtra("OrderItemUUID")) {
                pendingIntent.putExtra("OrderItemUUID", notification.getStringExtra("OrderItemUUID"));
            }
            if (notification.hasExtra("RestStopId")) {
                pendingIntent.putExtra("RestStopId", notification.getStringExtra("RestStopId"));
            }
            notification.putExtra("rest_stop_push_service", true);
        }

        return pendingIntent;

    }


    /**
     * Open Review Screen
     *
     * @param context
     * @param data
     */
    public static void openReviewDeeplink(Context context, Uri data) {

        // Every parameter may be absent and then stays null in the bundle, apart from the ones
        // converted below.
        String oid = data.getQueryParameter("oid");
        String mCount = data.getQueryParameter("cnt");
        String mUgcCountryISO = data.getQueryParameter("iso");
        String mUgcCountryLanguage = data.getQueryParameter("la");
        String mUtmSource = data.getQueryParameter("utm_medium");
        String utmCampaign = data.getQueryParameter("utm_campaign");
        // Any non-empty value turns these flags on; "0" or "false" also counts as on.
        boolean disableTags = !TextUtils.isEmpty(data.getQueryParameter("tdstate"));
        boolean mIsReRatingFlow = !TextUtils.isEmpty(data.getQueryParameter("isReRatingFlow"));

        Bundle bundle = new Bundle();
        bundle.putString("OrderItemUUID", oid);
        // A non-numeric cnt throws here. The exception reaches the catch in
        // registerLaunchIntentCallback, so no screen is launched.
        bundle.putInt("RATING_COUNT", TextUtils.isEmpty(mCount) ? 0 : Integer.parseInt(mCount));
        bundle.putString("UgcCountryISO", mUgcCountryISO);
        bundle.putString("UgcCountryLanguage", mUgcCountryLanguage);
        // With utm_medium "email" and a non-empty tdstate, the stored medium becomes
        // "email_NoTags". Without utm_medium the campaign is used instead, and a missing campaign
        // gives "Medium - null".
        if (mUtmSource != null) {
            mUtmSource += (disableTags ? "_NoTags" : "");
            bundle.putString("UgcUtmMediumForDeeplink", mUtmSource);
        } else
            bundle.putString("UgcUtmMediumForDeeplink", "Medium - " + utmCampaign);
        bundle.putBoolean("DISABLE_TAGS", disableTags);
        bundle.putBoolean("RE_RATING_FLOW", mIsReRatingFlow);
        // The review screen needs an order item id; without one the user lands on home.
        if (oid == null || oid.length() == 0)
            launchScreen(context, Navigator.getHomeScreenClass());
        else
            launchScreenWithExtras(context, UserFeedbackActivity.class, bundle);
    }


    /**
     * Open Bus Select Screen
     *
     * @param context
     * @param data
     */
    public static void openBusSelectDeeplink(Context context, Uri data) {
        // Only the city name is logged; routing uses the numeric ids below.
        L.d(data.getQueryParameter("fromCityName"));

        CityData fromCity = null, toCity = null;
        DateOfJourneyData date = null;
        try {
            // The three lookups share one try. If fromCityId fails to parse, all three stay null.
            // If only doj fails, the cities are kept and the date becomes today in
            // saveBookingSelection.
            fromCity = MemCache.getCityByCityId(Integer.parseInt(data.getQueryParameter("fromCityId")));
            toCity = MemCache.getCityByCityId(Integer.parseInt(data.getQueryParameter("toCityId")));
            date = DateOfJourneyData.parse(data.getQueryParameter("doj"));
        } catch (Exception e) {
            L.print(e);
        }

        saveBookingSelection(fromCity, toCity, date);
        sharedIntent.putExtra("SOURCE", fromCity);
        sharedIntent.putExtra("DESTINATION", toCity);
        sharedIntent.putExtra("DOJ", date);
        // The result screen is launched even when the lookups left nulls; the SOURCE and
        // DESTINATION extras are then null.
        launchScreen(context, Navigator.getSrpScreenClass());

    }

    /**
     * Open bus-ticket deep link. Source and destination are looked up by name in the cache; if
     * either is missing they are fetched from the api. In both cases the user is redirected to SRP.
     */
    public static void openBusTicketsDeeplink(Context context, Uri data) {
        // Without a known app country the city cache cannot be trusted for this lookup, so the
        // splash screen handles setup instead.
        if (AppUtils.INSTANCE.getAppCountryISO() == null || AppUtils.INSTANCE.getAppCountryISO().equalsIgnoreCase("NA") || AppUtils.INSTANCE.getAppCountryISO().equalsIgnoreCase("UNKNOWN")) {
            launchScreen(context, SplashScreen.class);
            return;
        }
        CityData fromCity = null,
                toCity = null;
        DateOfJourneyData date ;
        try {
            // Takes the last path segment without ".aspx" and splits on "-to-". For example,
            // "/bus-tickets/alpha-to-beta.aspx" gives "alpha" and "beta". A segment without "-to-"
            // leaves one element, the index 1 access throws, and the catch shows an error and
            // opens home.
            String url = data.getPath();
            url = url.replace(".aspx", "");
            String splitByDateSource[] = url.split("/");
            String sourceAndDest = splitByDateSource[splitByDateSource.length - 1];
            String sdArray[] = sourceAndDest.split("-to-");
            fromCity = MemCache.getCityByCityName(sdArray[0]);
            toCity = MemCache.getCityByCityName(sdArray[1]);
            // On a cache miss the ids are fetched by name. This handler returns immediately, and
            // the callback launches later using the same shared intent.
            if (fromCity == null || toCity == null) {
                String sourceName = sdArray[0];
                String destinationName = sdArray[1];
                DeeplinkNetworkManager deeplinkingNetworkManager = new DeeplinkNetworkManager();
                deeplinkingNetworkManager.fetchSEOData(sourceName, destinationName, new ApiCommunicator<SeoResponse>() {
                    @Override
                    public void onSuccess(SeoResponse response) {
                        L.d("SEO Response Success" + response.toString());
                        try {
                            // When either name is missing from the response, nothing is launched
                            // and the user stays on the deep-link screen.
                            if (response.getCityNameSource() != null && response.getCityNameDestination() != null) {
                                // Ids arrive as strings. A non-numeric id throws
                                // NumberFormatException, which is only logged, so no screen opens.
                                CityData fromCity = new CityData(Long.parseLong(response.getCityIdSource()), response.getCityNameSource());
                                CityData toCity = new CityData(Long.parseLong(response.getCityIdDestination()), response.getCityNameDestination());
                                //Date not mention in deeplink  so defaulting it to today
                                saveBookingSelection(fromCity, toCity, null);
                                sharedIntent.putExtra("SOURCE", fromCity);
                                sharedIntent.putExtra("DESTINATION", toCity);
                                launchScreen(context, Navigator.getSrpScreenClass());
                            }
                        } catch (NumberFormatException numberFormatException) {
                            L.e("Could not get correct source or destination id fetchIDfromAPI ");
                        }
                    }

                    @Override
                    public void onError(@NotNull NetworkErrorType error) {
                        L.e("SEO Response Failure");
                        try {
                            // This runs when a network error is reported; the user sees a toast
                            // and lands on home.
                            Toast.makeText(context, context.getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
                            launchScreen(context, Navigator.getHomeScreenClass());
                        } catch (Exception exception) {

                        }

                    }

                    @Override
                    public void onInternetFailure() {

                    }
                });
                return;
            }
            // The path carries no date, so a cache hit searches for today.
            date = new DateOfJourneyData(Calendar.getInstance());

        } catch (Exception e) {
            try {
                // Covers the split, the lookups and the request setup; any failure shows the same
                // error toast and opens home.
                Toast.makeText(context, context.getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
                launchScreen(context, Navigator.getHomeScreenClass());
            } catch (Exception ex) {

            }
            return;
        }

        //Date not mention in deeplink  so defaulting it to today
        saveBookingSelection(fromCity, toCity, date);
        sharedIntent.putExtra("SOURCE", fromCity);
        sharedIntent.putExtra("DESTINATION", toCity);
        sharedIntent.putExtra("DOJ", date);
        launchScreen(context, Navigator.getSrpScreenClass());

    }


    public static void openVehicleTrackingDeeplink(Context context, Uri uri) {
        // The ticket can arrive under three parameter names; all three are copied, and missing
        // ones are stored as null extras.
        String tin = uri.getQueryParameter("tin");
        sharedIntent.putExtra("tin", tin);
        String tinParam = uri.getQueryParameter("TIN");
        sharedIntent.putExtra("TIN", tinParam);
        String ticketID = uri.getQueryParameter("ticket_id");
        sharedIntent.putExtra("ticket_id", ticketID);
        sharedIntent.putExtra("frompush", true);

        // With no ticket reference at all the case is only recorded to Crashlytics and no screen
        // opens.
        if (tin == null && tinParam == null && ticketID == null) {
            try {
                FirebaseCrashlytics.getInstance().recordException(new Exception("Invalid inputs for vehicle tracking"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                    Class<?> trackingScreen = VehicleTrackingActivity.class;
                    if (false) {
                        throw new ClassNotFoundException();
                    }

                    // The tracking screen reads whichever of tin, TIN or ticket_id is non-null
                    // from the shared intent, along with the frompush flag.
                    launchScreen(context, trackingScreen);

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static void openOffersDeeplink(Context context, Uri data) {
        try {
            String mOfferCode = null;
            // if there is query param offercode gather and search using that field.
            if (( data.getQueryParameter("offercode") != null)) {
                mOfferCode = data.getQueryParameter("offercode");
            }
            // here find the offercode in path
            else if ((Integer.parseInt(data.getLastPathSegment()) > 0)) {
                mOfferCode = data.getLastPathSegment();
            }


            // The offers list always opens; the code extra is added only when it is non-blank.
            if (mOfferCode != null && !mOfferCode.trim().isEmpty()) {
                sharedIntent.putExtra("offercode", mOfferCode);
                launchScreen(context, OffersListActivity.class);
            } else {
                launchScreen(context, OffersListActivity.class);
            }

        } catch (Exception e) {
            L.e(e);
            launchScreen(context, OffersListActivity.class);
        }
    }


    /**
     * Returns the shared intent as built by the last handled deep link. The launchIntent argument
     * does not change what is returned.
     */
    public static Intent getLaunchIntent(Context context, Intent launchIntent) {
        if (launchIntent != null) {
            "com.google.android.gms.actions.SEARCH_ACTION".equals(launchIntent.getAction());
        }

        return sharedIntent;
    }

    /**
     * Implemented by the context passed to registerLaunchIntentCallback, which casts it;
     * dispatchIntent receives the shared intent, which already carries the target class.
     */
    public interface IntentCallback {
        void dispatchIntent(Intent intent);
    }

    /**
     * Produces one PendingActions per parsed action, pairing each ActionItems with a PendingIntent
     * from PushBackStackBuilder. The loop index i is both the offercode offset and the second
     * argument to getPendingIntent. An unparseable notification yields an empty array.
     */
    public static PendingActions[] getNotificationPendingActions(Intent intent) {
        ActionItems[] mActionItems = parseActionItems(intent);
        PendingActions[] mPendingActions = new PendingActions[mActionItems.length];

        Context app = App.getContext();
        PendingActions pendingAction;
        PushBackStackBuilder pushBackStackBuilder;
        for (int i = 0; i < mActionItems.length; i++) {
            // The same id indexes NotifyScreens again inside createNotificationIntent, so the
            // back-stack class and the intent's target agree.
            Class<?> activityClass = Constants.NotifyScreens[mActionItems[i].getAction_id()];
            pushBackStackBuilder = new PushBackStackBuilder(app, activityClass);
            pendingAction = new PendingActions(pushBackStackBuilder.getPendingIntent(createNotificationIntent(mActionItems[i]
                    .getAction_id(), i, intent), i), mActionItems[i]);

            mPendingActions[i] = pendingAction;

        }

        return mPendingActions;
    }

    /**
     * Builds broadcast PendingIntents for UGC notifications. Request codes are i + pushType, so
     * with pushType 10 and two actions the codes are 10 and 11. Different codes keep the
     * PendingIntents separate instead of the system returning an existing one.
     */
    public static PendingActions[] getMultipleNotificationPendingActions(Intent intent, int pushType) {

        ActionItems[] mActionItems = parseActionItems(intent);
        PendingActions[] mPendingActions = new PendingActions[mActionItems.length];

        PendingActions pendingAction;
        for (int i = 0; i < mActionItems.length; i++) {
            // The flag is set on the notification before each build, so it reaches only targets
            // with ids from 20 upward, which copy every extra.
            intent.putExtra("IS_UGC_NOTIFICATION", true);
            PendingIntent pi = PendingIntent.getBroadcast(App.getContext(),
                    i + pushType, createNotificationIntent(mActionItems[i]
                            .getAction_id(), i, intent), PendingIntent.FLAG_IMMUTABLE);
            pendingAction = new PendingActions(pi, mActionItems[i]);

            mPendingActions[i] = pendingAction;

        }
        return mPendingActions;
    }


    /**
     * Open Bus Search with prepopulated fields of From City, To City and DOJ
     *
     * @param context current context
     * @param data    contains query params 'fromCityName', 'toCityName','fromCityId','toCityId' and 'doj'
     */
    public static void openSearchDeeplink(Context context, Uri data) {

        // Names and ids come as separate parameters; the doj format is whatever
        // DateOfJourneyData.parse accepts.
        String mFromCityName = data.getQueryParameter("fromCityName");
        String mToCityName = data.getQueryParameter("toCityName");
        String mFromCityId = data.getQueryParameter("fromCityId");
        String mToCityId = data.getQueryParameter("toCityId");
        String mDatOfJourney = data.getQueryParameter("doj");
        try {

            // Tracked before any parsing, so the event also fires for links that later fall back
            // to home.
            ET.trackDeepLinking("search", mFromCityName + "-" + mToCityName);
            CityData mFromCity = null;
            CityData mToCity = null;

            // if both From city name and To city name is not null
            if (mFromCityName != null && mToCityName != null) {
                mFromCity = new CityData(Integer.parseInt(mFromCityId), mFromCityName);
                mToCity = new CityData(Integer.parseInt(mToCityId), mToCityName);
            } else { // get both the city data from mem-cache

                // if from city path is empty
                if (TextUtils.isEmpty(mFromCityName))
                    mFromCity = MemCache.getCityByCityId(Integer.valueOf(mFromCityId));
                // if to city path is empty
                if (TextUtils.isEmpty(mToCityName))
                    mToCity = MemCache.getCityByCityId(Integer.valueOf(mToCityId));

            }
            DateOfJourneyData date = DateOfJourneyData.parse(mDatOfJourney);

            // The selection is saved before launch so that the result screen and later
            // notification intents see the same cities and date.
            saveBookingSelection(mFromCity, mToCity, date);
            sharedIntent.putExtra("SOURCE", mFromCity);
            sharedIntent.putExtra("DESTINATION", mToCity);
            sharedIntent.putExtra("DOJ", date);

            launchScreen(context, Navigator.getSrpScreenClass());

        } catch (Exception e) {
            // Any failure in parsing or lookup falls back to home instead of showing search
            // results with partial data.
            L.print(e);
            launchScreen(context, Navigator.getHomeScreenClass());
        }
    }

    /**
     * Overwrites the global booking selection, storing null cities as they are. A null date is
     * replaced by today, so the store always has a journey date after this call.
     */
    public static void saveBookingSelection(CityData mFromCity, CityData mToCity, DateOfJourneyData date) {
        BookingDataStore store = BookingDataStore.getInstance();
        store.setSourceCity(mFromCity);
        store.setDestCity(mToCity);
        if (date != null)
            store.setDateOfJourneyData(date);
        else
            setTodayAsJourneyDate();
    }

    public static void setTodayAsJourneyDate() {
        // Uses the device's default locale and time zone to decide which day is today.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Month and day of week follow Calendar's numbering: month from 0, weekday from 1 for
        // Sunday.
        DateOfJourneyData dateOfJourneyData = new DateOfJourneyData(calendar.get(Calendar.DATE), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), calendar.get(Calendar.DAY_OF_WEEK));
        BookingDataStore.getInstance().setDateOfJourneyData(dateOfJourneyData);
        // Also sets the stored object's calendar from the newly built one, so the date fields and
        // the calendar describe the same day.
        BookingDataStore.getInstance().getDateOfJourneyData().setCalendar(dateOfJourneyData.getCalendar());
    }

    /**
     * Sets only the target class; all extras and flags collected by the earlier handler go along.
     * With no callback registered, nothing is dispatched and the call is silent.
     */
    public static void launchScreen(Context context, Class<?> screen) {
        sharedIntent.setClass(context, screen);
        if (intentCallback != null)
            intentCallback.dispatchIntent(sharedIntent);
    }

    public static void launchScreenWithExtras(Context context, Class<?> screen, Bundle extras) {
        sharedIntent.setClass(context, screen);
        // putExtras merges the bundle into the shared intent, so keys already set by a handler are
        // overwritten by the same keys in extras.
        sharedIntent.putExtras(extras);
        if (intentCallback != null)
            intentCallback.dispatchIntent(sharedIntent);
    }

    /**
     * Entry point for a deep link and the one place the shared state is reset. It must run before
     * any open handler. The context has to implement IntentCallback, and this cast sits outside
     * the try, so a mismatch throws to the caller.
     */
    public static void registerLaunchIntentCallback(Context context, Uri data) {

        intentCallback = (IntentCallback) context;
        // The intent is static and outlives each link, so extras and flags from the previous link
        // are cleared before routing.
        sharedIntent.replaceExtras(new Bundle());
        sharedIntent.setFlags(0);
        // Gives every handler a default journey date of today; handlers that parse a date
        // overwrite it.
        setTodayAsJourneyDate();
        try {
            // Here the context must also be a DeepLinkingActivity; otherwise the cast throws
            // inside the try, which only logs it, and nothing is launched.
            new GaCampaignTracking((DeepLinkingActivity) context);

            AnalyticsHelper.INSTANCE.pushOpenScreenReopenEvent(context,"DeepLink");
            // Checks run in order and the first match wins. For example, "/home/offers" opens
            // offers, not home, because "offer" is tested first.
            if (data.getPath().toLowerCase().contains("offer")) {
                openOffersDeeplink(context, data);
                return;
            }

            // Survey links also contain "home", so they are excluded here and caught by the
            // home/survey branch further down.
            boolean isData = data.getPath().toLowerCase().contains("home") && !data.getPath().contains("home/survey");

            if (isData) {
                sharedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchScreen(context, Navigator.getHomeScreenClass());
                return;
            }

            // Some checks lower-case the path and others do not. "Review" matches here, but
            // "Bus-Tickets" does not match the next branch.
            if (data.getPath().toLowerCase().contains("review")) {
                openReviewDeeplink(context, data);
                return;
            } else if (data.getPath().contains("bus-tickets")) {
                openBusTicketsDeeplink(context, data);
                return;
            } else if (data.getPath().contains("buslocation") ||
                    data.getPath().contains("trackbus")) {
                openVehicleTrackingDeeplink(context, data);
                return;

            } else if (data.getPath().contains("BusSelect")) {
                openBusSelectDeeplink(context, data);
                return;
            } else if (data.getPath().contains("search")) {
                openSearchDeeplink(context, data);
                return;
            } else if (data.getHost().contains("rbwallet")) {
                launchScreen(context, Navigator.getWalletClass());
                return;
            } else if (data.getHost().contains("rbrefer")) {
                launchScreen(context, Navigator.getReferAndEarnClass());
                return;
            }else if(data.getPath().contains("home/survey")){
                Bundle bundle = new Bundle();
                // The survey page is loaded from the full deep-link URI in the web view.
                bundle.putString("url", data.toString());
                bundle.putString("url_title", "Feedback");
                launchScreenWithExtras(context, WebviewActivity.class, bundle);
                return;
            } else if (data.getHost().contains("rating-review")) {
                String tin = data.getQueryParameter("tin");
                String uuid = data.getQueryParameter("uuid");

                Bundle bundle = new Bundle();
                bundle.putString("TICKET_NUMBER", tin);
                bundle.putString("uuid", uuid);

                launchScreenWithExtras(context, BusOperatorRatingActivity.class, bundle);
                sharedIntent.putExtra("auto_sync", true);
                // Starts saving the ticket for uuid, with the boolean set to true as in the other
                // deep-link downloads, while the rating screen opens.
                new AutoSyncTicketHelper().downloadAndSaveInDB(App.getContext(), uuid, true);
                return;
            } else if (data.getHost().contains("ticket-details")) {

                // Launches no screen itself. It only flags auto_sync on the shared intent and
                // starts the ticket download for uuid.
                String tin = data.getQueryParameter("tin");
                String country = data.getQueryParameter("country");
                String uuid = data.getQueryParameter("uuid");


                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromMyTrips", true);
                bundle.putString("ticket_id", tin);
                bundle.putString("Country_Name", country);
                bundle.putBoolean("isFromMyTrips", true);
                bundle.putString("uuid", uuid);

                sharedIntent.putExtra("auto_sync", true);

                new AutoSyncTicketHelper().downloadAndSaveInDB(App.getContext(), uuid, true);
                return;

            } else if (data.getPath().contains("/refer")) {
                launchScreenWithExtras(context, Navigator.getReferAndEarnClass(), new Bundle());
                return;
            } else if (data.getPath().contains("/livetracking")) {
                // Live tracking receives the ticket through the extras bundle as ticket_id, unlike
                // the buslocation branch, which writes three keys straight onto the shared intent.
                String mTicketId = data.getQueryParameter("tin");
                Bundle bundle = new Bundle();
                bundle.putString("ticket_id", mTicketId);

                try {
                    Class<?> trackingScreen = VehicleTrackingActivity.class;
                    if (false) {
                        throw new ClassNotFoundException();
                    }

                    launchScreenWithExtras(context, trackingScreen, bundle);
                    return;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
            } else if (data.getPath().toLowerCase().contains("recharge")) {
                launchScreen(context, Navigator.getHomeScreenClass());
                // Recharge links open home and record a recharge screen entry with the source
                // "DEEPLINK".
                RBAnalyticsEventDispatcher.getInstance().getMobileRechargeEvents().sendRechargeScreenEntry("DEEPLINK");
                return;
            } else if (data.getPath().toLowerCase().contains("payment")) {
                // The whole URI is passed on so the summary screen can read its own parameters.
                sharedIntent.putExtra("ambassador_link", data.toString());
                sharedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchScreen(context, OTBSummaryDeeplinkActivity.class);
                return;
            } else if (data.getAuthority().toLowerCase().contains("chat.ticketing.example")) {
                // Links with this authority open the full-screen web view with the tin as
                // ticket_id.
                sharedIntent.putExtra("ticket_id", data.getQueryParameter("tin"));
                sharedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchScreen(context, FullScreenWebView.class);
                return;
            } else if (data.getPath().toLowerCase().contains("customer-help")) {
                // The raw data parameter is passed to home unchanged, with gft_link set so home
                // can tell this case apart.
                sharedIntent.putExtra("data", data.getQueryParameter("data"));
                sharedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sharedIntent.putExtra("gft_link", true);
                launchScreen(context, Navigator.getHomeScreenClass());
                return;
            } else if (data.getPath().toLowerCase().contains("appredirect")) {
                // Sets BusinessUnit 5, the same value createNotificationIntent gives action ids
                // from 20 upward.
                sharedIntent.putExtra("BusinessUnit", 5);
                launchScreen(context, Navigator.getHomeScreenClass());
                return;
            }
            // Any link that matched no branch but has a path opens home, so the user does not stay
            // on the deep-link screen.
            if (data.getPath() != null)
                launchScreen(context, Navigator.getHomeScreenClass());
        } catch (Exception e) {
            // Exceptions from handlers and URI access are only logged; nothing is launched in that
            // case.
            L.e(e);
        }
    }
}
