/*
 * Holds the app's shared keys, endpoint paths, request codes and labels as static fields, nested
 * interfaces and enums, plus three static methods that pick or build request URLs. Most fields are
 * compile-time string or number constants that other classes copy in when they compile. The rest
 * are filled once by the static block when the class is first initialized: it joins paths onto
 * base URLs read from RBUrlProvider and builds two tables of screen classes. That block runs in
 * textual order after the field initializers above it and reads some mutable public fields, so
 * later writes to those fields do not change URLs already built. getCityListUrl and
 * getPackageCityListUrl prefer a URL from MemCache's URL config and otherwise fall back to a fixed
 * default, while getSeatLayoutUrl reads the current BookingDataStore selection to add query
 * parameters to SEAT_LAYOUT.
 */
package in.redbus.android.util;

import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.feature.velrenia.VelreNiaActivity;

import in.redbus.android.App;
import in.redbus.android.FullScreenWebView;
import in.redbus.android.addons.ui.views.AddonActivity;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.busBooking.velrenia.ui.VelreNiaV3Activity;
import in.redbus.android.busBooking.home.busPersonalization.PersonalizedBusCategoryHomeFragment;
import in.redbus.android.common.screens.web.WebViewV2Activity;
import in.redbus.android.crowdSourcing.CrowdSourcingActivity;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.feedback.AmenitiesFeedbackActivity;
import in.redbus.android.feedback.BusOperatorRatingActivity;
import in.redbus.android.feedback.RestStopFeedbackActivity;
import in.redbus.android.feedback.UserFeedbackActivity;
import in.redbus.android.feedback.multimedia.MMNotification;
import in.redbus.android.homeV2.AutoRideActivity;
import in.redbus.android.myBookings.MyTripsScreen;
import in.redbus.android.myBookings.busBooking.OldVelreNiaActivity;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.offers.OffersListActivity;
import in.redbus.android.payment.bus.voucher.PayAtBusVoucherActivity;

import java.util.Arrays;
import java.util.List;

public class Constants {
    /**
     * Static final fields with a literal value are compile-time constants: other classes get the
     * value copied in when they compile, so reading one does not initialize Constants or run its
     * static block, and a changed value takes effect only in classes that are rebuilt.
     */
    public static final String ACCESS_KEY = "auth_key";
    public static final String ACTION_OK_GOOGLE = "com.google.android.gms.actions.SEARCH_ACTION";
    public static final String ACTIVATION_SKIPPABLE = "activation_skippable";
    public static final String ACTIVITY_ID = "activityID";
    public static final String ADDITIONAL_DETAIL_PARAMS = "additionalDetailParams";
    public static final String ADDON_ORDER_IDS_EXTRA = "AddonOrderIds";
    /**
     * The wss scheme makes this a TLS WebSocket endpoint, to be opened with a WebSocket client
     * rather than a plain HTTP request; COD_WEB_SOCKET and PAYMENT_WEB_SOCKET have the same form.
     */
    public static final String ADDON_WEB_SOCKET = "wss://pubsub.travelapp-global.example/api/pubsub/ws/open";
    public static final String ADULT_ID = "60";
    public static final String ADVICE_COD_REF_NO = "CodRefNo";
    public static final String ADVICE_IS_COD = "IsCod";
    public static final String ADVICE_TIN = "TIN";
    /**
     * The amenity labels in this class come in several spellings of one amenity, such as
     * "Air-condition" and "Air Conditioning", and some end in a space (BAR_LOUNGE_,
     * SPECIALITY_RESTAURANT, DISABLED_FACILITY); equals compares exactly, so each spelling and
     * each trailing space counts as different text.
     */
    public static final String AIR_CONDITION = "Air-condition";
    public static final String AIR_CONDITIONING = "Air Conditioning";
    /**
     * Relative paths like this have no leading slash, so any base they are joined to must end with
     * one; the capiUrl paths in the static block follow the same rule.
     */
    public static final String ALLIANCE_OFFERS_DATA = "OfferAPI/v1/AllianceOfferTiles";
    public static final int AMAZON_PAY_BANK_ID = 128;
    public static final int AMENITIES = 3;
    public static final String AMENITIES_PUSH_SERVICE = "amenities_push_service";
    public static final String APP_VIRALITY_SDK_INIT = "app_virality_sdk_init";
    public static final String AUTH_TOKEN_PZATION = "AuthToken";
    public static final String AUTO_DEEPLINK_FLAG = "isFromDeepLink";
    public static final String AUTO_MY_TRIPS_FRAGMENT = "com.lorralin.feature.ondcAuto.ui.myBookings.OndcAutoBookingFragment";
    public static final String AUTO_SCROLL_TO_CARD = "scrollTo";
    public static final String AV_WELCOME_ORIGIN = "avWelcomeOrigin";
    /**
     * Unlike GET_ALL_HOTEL_OFFERS, which the static block builds from the same path, this relative
     * form keeps the AllBusinessUnit=true query, so any further parameter has to be added with &
     * rather than ?.
     */
    public static final String All_ACTIVE_OFFERS_V2 = "OfferAPI/v2/GetAllActiveOffersWithTiles?AllBusinessUnit=true";
    public static final String BACK_TO_PAYMENT = "BACK_TO_PAYMENT";
    public static final String BACK_TO_SOURCE = "BACK_TO_SOURCE";
    /**
     * The PGTYPE_ID values (30 here, and 28, 59, 48, 93 and 65 further down) are strings, so
     * comparing one with an int needs a conversion first; "30" never equals the Integer 30.
     */
    public static final String BANK_TRANSFER_PGTYPE_ID = "30";
    public static final String BAR_LOUNGE = "Bar / Lounge";
    public static final String BAR_LOUNGE_ = "Bar / Lounge ";
    /**
     * The BASE_URL_ values end in a slash, so a file name is appended with no separator, and
     * FORMAT_PNG and FORMAT_GIF already include their dot; for example a base plus "logo" plus
     * FORMAT_PNG ends in "/logo.png".
     */
    public static final String BASE_URL_AIRPORT_TRANSFER_URL = "http://origin-static.travelapp.example/apps/images/metro/";
    public static final String BASE_URL_HOW_TO_PAY = "http://origin-static.travelapp.example/apps/offline_payment/";
    public static final String BASE_URL_LOYALTY_PROGRAM = "http://origin-static.travelapp.example/apps/images/offer-images/";
    public static final String BASE_URL_S3_IMAGES = "https://static.travelapp.example/Images/";
    public static final String BATHKIT = "Bathkit";
    public static final String BATH_KIT = "Bathkit (Bathkit)";
    public static final String BHIM_IMAGE_URL = "http://origin-static.travelapp.example/images/Mobile/Banks/bhim.png";
    public static final String BHIM_PACKAGE_NAME = "in.org.npci.upiapp";
    public static final int BHIM_PG_ID = 36;
    public static final int BOARDING_POINTS = 1;
    /**
     * BOARDING_POINTS_EXTRA (1001) and DROPPING_POINTS_EXTRA (1002) differ, so code that receives
     * either number can tell the two apart by it alone.
     */
    public static final int BOARDING_POINTS_EXTRA = 1001;
    public static final String BOARDING_TIME = "boarding time";
    public static final String BOOKING_CANCELLATION_INITIATED = "CANCELLATION_INITIATED";
    /**
     * A field that is static but not final, like this one, is not copied into other classes at
     * compile time; reading it initializes Constants, and any class can reassign it at run time.
     */
    public static String BOOKING_CANCELLATION_URL = "booking_cancellation_url";
    /**
     * BOOKING_CANCELLED_STR ("Cancelled") and BOOKING_CANCELLED_STR_INTL
     * ("CANCELLATION_COMPLETED") are different words for a cancelled booking, and CANCELLED is a
     * third form; a check against only one of them does not match the others, and equals is
     * case-sensitive.
     */
    public static final String BOOKING_CANCELLED_STR = "Cancelled";
    public static final String BOOKING_CANCELLED_STR_INTL = "CANCELLATION_COMPLETED";
    public static final int BOOKING_CONFIRMED = 3;
    public static final String BOOKING_CONFIRMED_STR = "Booked";
    public static final String BOOKING_PENDING_STR = "Pending";
    public static final int BOOST_ID = 64;
    public static final String BOOST_PACKAGE_NAME = "my.com.myboost";
    /**
     * Ends with a slash so an id is appended directly; BUS_ROUTE_V3 in the static block is capiUrl
     * followed by this same path text.
     */
    public static final String BP_DP_DETAIL = "Bus/v3/RouteBpDp/";
    /**
     * The three BROADCAST_FROM_ values (2, 3 and 4) are distinct, so one branch on the number can
     * separate them; 1 is not among them.
     */
    public static final int BROADCAST_FROM_GPS_AVAILABILITY = 2;
    public static final int BROADCAST_FROM_NAVIGATION_NOTIFICATION = 4;
    public static final int BROADCAST_FROM_TIPS_NOTIFICATION = 3;
    public static final String BROADCAST_RECEIVED_TIME = "BROADCAST_RECEIVED_TIME";
    public static final String BUCKET_NAME = "central-multimedia";
    public static final String BUCKET_TYPE = "buckettype";
    public static final String BUNDLE_DO_NOT_RELOAD_PAGE = "do_not_reload_page";
    // Keys of the Kredivo screen's extras (PaymentNavigationSideEffect); GUESS: values after the key names.
    public static final String KEY_BUNDLE_KREDIVO_BOOKING_ID = "kredivo_booking_id";
    public static final String KEY_BUNDLE_KREDIVO_CUSTOMER_TOKEN = "kredivo_customer_token";
    public static final String KEY_BUNDLE_KREDIVO_IN_STORE_URL_DATA = "kredivo_in_store_url_data";
    public static final String KEY_BUNDLE_KREDIVO_IS_IN_STORE_ENABLED = "kredivo_is_in_store_enabled";
    public static final String KEY_BUNDLE_KREDIVO_TRANSACTION_ID = "kredivo_transaction_id";
    public static final String KEY_BUNDLE_KREDIVO_URL = "kredivo_url";
    /**
     * The BUNDLE_SP_ and BUNDLE_DP_ keys use sourceId, sourceName, destinationId and
     * destinationName, which differ from BundleExtras.SOURCE_ID ("srcId") and DESTINATION_ID
     * ("destId"); a value put under one of these names is not found under the other.
     */
    public static final String BUNDLE_DP_ID = "destinationId";
    public static final String BUNDLE_DP_NAME = "destinationName";
    public static final String BUNDLE_HOTEL_DATA = "bundle_hotel_data";
    public static final String BUNDLE_OPERATOR_NAME = "operatorName";
    public static final String BUNDLE_SP_ID = "sourceId";
    public static final String BUNDLE_SP_NAME = "sourceName";
    /**
     * Lower-case "bus" is not equal to BUS_VERTICAL ("BUS") under equals; only equalsIgnoreCase
     * treats the two alike.
     */
    public static final String BUS = "bus";
    /**
     * The BUSHIRE_..._PARAMS values are status words for one query value; several statuses are
     * joined with commas, as BUSHIRE_UPCOMING_TRIPS_PARAMS does with "UPCOMING,BOOKED".
     */
    public static String BUSHIRE_CANCELLED_TRIPS_PARAMS = "CANCELLED";
    public static String BUSHIRE_CLIENT_ID = "RB_IND_BUSHIRE_WEB";
    public static String BUSHIRE_CLIENT_TOKEN = "YOUR_BUSHIRE_CLIENT_TOKEN";
    public static String BUSHIRE_COMPLETED_RATING_URL = "https://m.travelapp.example/bushire/rating.html?mobile=true&query=";
    /**
     * Spliced into a query string. The '&' starts a second parameter, and the quote codes follow
     * "quotecodes=" directly, giving for example "COMPLETED&quotecodes=" followed by the codes.
     */
    public static String BUSHIRE_COMPLETED_TRIPS_BY_QUOTECODE = "COMPLETED&quotecodes=";
    public static String BUSHIRE_COMPLETED_TRIPS_PARAMS = "COMPLETED";
    public static final String BUSHIRE_COMPLETED_TRIP_RATING = "completed_trip_rating";
    /**
     * The bus-hire paths in this run begin with a slash and are joined in the static block to the
     * bushire_CAPI or bushire_mWeb_API base; the join happens once, at class initialization, so
     * reassigning one of these fields later leaves the built URL unchanged.
     */
    public static String BUSHIRE_CREATE_ORDER = "/v1/payment/order";
    /**
     * Ends in "quotecode=" so the quote code is appended as the parameter value;
     * BUSHIRE_DOWNLOADTICKET below spells its parameter "QuoteCode=", so the two tails are
     * different text and not interchangeable.
     */
    public static String BUSHIRE_DOWNLOADINVOICE = "/generateInvoice?quotecode=";
    public static String BUSHIRE_DOWNLOADTICKET = "/payment/confirmation/download?QuoteCode=";
    /**
     * Not the same as BUSHIRE_DOWNLOADTICKET above: this final field is a short key, while that
     * one is a path that the static block joins into BUSHIRE_DOWNLOADTICKET_URL.
     */
    public static final String BUSHIRE_DOWNLOAD_TICKET = "download_ticket";
    /**
     * Carries a /v2 prefix that BUSHIRE_IN_TRIP_FEEDBACK_END_POINT lacks; the static block joins
     * this one to bushire_CAPI for BUSHIRE_INTRIP_FEEDBACK_URL and that one to bushire_mWeb_API
     * for BUSHIRE_IN_TRIP_ISSUE_URL.
     */
    public static String BUSHIRE_INTRIPFEEDBACK = "/v2/customer/intripfeedback";
    public static final String BUSHIRE_INTRIP_FEEDBACK = "intrip_rating";
    public static String BUSHIRE_IN_TRIP_FEEDBACK_END_POINT = "/customer/intripfeedback";
    /**
     * Ends in "cipher=", so BUSHIRE_IN_TRIP_FEEDBACK_STATUS_URL, built from it, takes the cipher
     * value appended directly after the equals sign.
     */
    public static String BUSHIRE_IN_TRIP_FEEDBACK_STATUS = "/v1/question/intripfeedback?cipher=";
    public static String BUSHIRE_NOT_RATED_PARAMS = "NOTRATED";
    public static String BUSHIRE_OFFER_API = "/v1/offer";
    public static String BUSHIRE_PAYREMAMOUNT = "/payment.html?id=";
    public static final String BUSHIRE_PAY_REM_AMOUNT = "pay_rem_amount";
    /**
     * Spliced the same way as BUSHIRE_COMPLETED_TRIPS_BY_QUOTECODE: after the statuses UPCOMING
     * and NOTBOOKED, the & starts a second parameter, isExtendedSearch=true.
     */
    public static String BUSHIRE_PERSONLISATION_PARAMS = "UPCOMING,NOTBOOKED&isExtendedSearch=true";
    public static final String BUSHIRE_QUOTES = "bushire_quotes";
    public static String BUSHIRE_RATINGAPI = "/ratingapi/ratingapi";
    public static String BUSHIRE_RATINGFORHOMEPAGE = "/RRForHomePage";
    public static String BUSHIRE_TERMS_AND_CONDITIONS = "bushire_tnc";
    /**
     * Same splicing as BUSHIRE_COMPLETED_TRIPS_BY_QUOTECODE, with UPCOMING as the status before
     * the quote codes are appended.
     */
    public static String BUSHIRE_UPCOMING_TRIPS_BY_QUOTECODE = "UPCOMING&quotecodes=";
    /**
     * RUNNING,BOOKED differs from BUSHIRE_UPCOMING_TRIPS_PARAMS (UPCOMING,BOOKED) only in its
     * first status.
     */
    public static String BUSHIRE_UPCOMING_TRIPS_FOR_HOMEPAGE_PARAMS = "RUNNING,BOOKED";
    public static String BUSHIRE_UPCOMING_TRIPS_PARAMS = "UPCOMING,BOOKED";
    public static String BUSHIRE_UPDATE_CUSTOMER = "/customer/updateCustomer";
    /**
     * BUSINESSUNIT and BUSINESS_UNIT hold the same text, so a value stored under either is read
     * back under the other, and changing only one would split them; ORIGIN and ORIGIN_NAME,
     * DIFFERENTLY_ABLE and DIFFERENTLY_ABLED, and the other same-valued pairs here work the same
     * way.
     */
    public static final String BUSINESSUNIT = "BusinessUnit";
    public static final String BUSINESS_SERVICES = "Business Services";
    public static final String BUSINESS_UNIT = "BusinessUnit";
    public static final String BUSINESS_UNIT_TTD = "TTD";
    public static final String BUS_BUDDY = "VelreNia";
    public static final String BUS_BUDDY_SOURCE_SCREEN = "velreNiaSource";
    /**
     * BUS_DETAIL is the bare prefix of BUS_DETAILS_V3; the latter names four segments in braces,
     * sId, dId, routeId and doj, and each has to be replaced by its value before the path is
     * requested.
     */
    public static final String BUS_DETAIL = "Bus/v3/Details/";
    public static final String BUS_DETAILS_V3 = "Bus/v3/Details/{sId}/{dId}/{routeId}/{doj}";
    public static final String BUS_FEATURES_META = "Ticket/v1/BusFeaturesMeta";
    public static final String BUS_GET_BANK_CARD_OFFER = "OfferAPI/v2/GetBankCardOffer";
    public static final String BUS_GET_SAVED_CARDS = "User/v1/SavedCards";
    /**
     * Fully qualified class names kept as strings, like this one, are resolved by name at run
     * time, so the compiler does not catch a class that is renamed or moved; the text has to
     * follow the class's package and name exactly.
     */
    public static final String BUS_HIRE_BASE_FRAGMENT = "in.redbus.bushire.BusHireBaseFragment";
    public static String BUS_HIRE_CANCEL_BOOKING_END_POINT = "/cancellation.html";
    public static final String BUS_HIRE_COMPLETED_TRIP_RATING_DIALOG = "in.redbus.ryde.rydehome.RateYourCompletedTripDialog";
    public static String BUS_HIRE_DEEP_LINK_URL = "deep_link_url";
    public static String BUS_HIRE_GO_CARS = "go_cars";
    public static final String BUS_HIRE_GPS_TRACKING_FRAGMENT = "in.redbus.ryde.srp.ui.GPSTrackingFragment";
    public static final String BUS_HIRE_IN_TRIP_RATING_DIALOG = "in.redbus.ryde.rydehome.IntripFeedbackDialog";
    public static final String BUS_HIRE_MY_TRIPS_FRAGMENT = "in.redbus.ryde.home_v2.ui.MyTripsFragment";
    public static final String BUS_HIRE_PAGE_TYPE = "busHirePageType";
    public static String BUS_HIRE_SAFETY_PLUS_FEATURE_STATUS_END_POINT = "/v1/android/config";
    public static String BUS_HIRE_SAVE_EMERGENCY_CONTACT_DATA_END_POINT = "/v1/customer/passenger/common";
    public static String BUS_HIRE_SAVE_PASSENGER_DATA_END_POINT = "/v1/customer/passenger";
    public static String BUS_HIRE_SUBMIT_CALL_BACK_TIME_END_POINT = "/v1/sfa/trip";
    public static final String BUS_HIRE_TERMS_AND_CONDITIONS = "bus_hire_terms_and_Conditions";
    public static final String BUS_HIRE_VERTICAL = "BUS_HIRE";
    // Same path as BusPaymentApiService.makePaymentForBus ("Payment/v1/{orderId}"); guessed.
    public static final String BUS_MAKE_PAYMENT = "Payment/v1/";
    public static final String BUS_PASS_HOME = "in.redbus.buspass.busPassInfo.BusPassRouteInfoActivity";
    public static final String BUS_PASS_ORDER_LIST = "in.redbus.buspass.busPassSelection.OperatorBusPassListActivity";
    public static final String BUS_PASS_PAYMENT = "bus_pass_payment";
    /**
     * Matches BUS_SORT.BUSSCORE.name(), as RATING, DEPARTURE and FARE match BUS_SORT.RATING,
     * DEP_TIME and FARE, so a sort key held as one of these strings turns back into the enum with
     * BUS_SORT.valueOf; valueOf throws IllegalArgumentException for any other text.
     */
    public static final String BUS_SCORE = "BUSSCORE";
    /**
     * Differs from PICK_UP ("Bus/Train/Airport Pick Up") in spacing and in "Pickup" against "Pick
     * Up", so the two labels never compare equal.
     */
    public static final String BUS_TRAIN_AIRPORT_PICKUP = "Bus/Train/ Airport Pickup";
    public static final String BUS_V2_MPAX = "Bus/v2/MpaxAttribute";
    public static final String BUS_VERTICAL = "BUS";
    public static final String Buddy_SHOULD_LAUNCH_HOME_PIP = "Buddy_SHOULD_LAUNCH_HOME_PIP";
    public static final String CALENDAR_EVENT_ID_KEY = "calendarEventId";
    public static final String CAMPAIGN_DEEPLING_BUNDLE = "campaign_deepling_bundle";
    public static final String CANCELLATION_OPERATION_URL_RETRO = "Ticket/v1/Cancel";
    public static final int CANCELLATION_POLICY = 2;
    public static final String CANCELLED = "CANCELLED";
    /**
     * CANCELLED_TICKET_COUNT, COMPLETED_TICKET_COUNT and FUTURE_TICKET_COUNT are all 20; the
     * booking-list URLs built in the static block end in count=%d, a format slot that takes an
     * integer such as these.
     */
    public static final int CANCELLED_TICKET_COUNT = 20;
    public static final String CASH_PAYMENT_PGTYPE_ID = "28";
    public static final String CATEGORY_TAGS = "categoryTags";
    public static final String CHANNEL = "Channel";
    public static final String CHECK_IN_24_HOURS = "24 Hours Check-In";
    /**
     * Each CHECK_USER_ piece ends in = and carries no & or ?, so a caller that joins several adds
     * the separators itself; the email and mobile pieces become emailId=<value>&mobile=<value>.
     */
    public static final String CHECK_USER_EMAIL_PARAM = "emailId=";
    public static final String CHECK_USER_MOBILE_PARAM = "mobile=";
    public static final String CHECK_USER_PHONE_CODE = "phoneCode=";
    public static final String CHILD_ID = "61";
    public static final String CHROME_PACKAGE_NAME = "com.android.chrome";
    public static final String CIPHER_FOR_IN_TRIP = "cipherForIntrip";
    public static final String CITY_ID = "cityID";
    public static final String CITY_NAME = "cityName";
    public static final String CITY_TYPE = "cityType";
    public static final String CLM_APPID = "YOUR_CLM_APP_ID";
    public static final String CLOSE_ON_SRP_BACK_PRESS = "closeOnSrpBackPress";
    public static final String COD_PGTYPE_ID = "59";
    public static final String COD_WEB_SOCKET = "wss://capi.travelapp-global.example/api/COD/v1/TrackService";
    public static final String COGNITO_POOL_ID = "YOUR_COGNITO_POOL_ID";
    public static final String COL = "COL";
    public static final int COLLAPSED = 0;
    public static final String COMPLETED_BUS_CARD_POSITION_MY_TRIPS = "card_position";
    public static final int COMPLETED_TICKET_COUNT = 20;
    public static String COMPLETED_TRIP_RATING_URL = "completed_trip_rating_url";
    public static final String CONFIRMED = "CONFIRMED";
    @Deprecated
    public static final String CONTACT_PICKER = "contactPicker";
    public static final String COUNTRY_CODE_INDIA = "91";
    public static final String COUPON_ID = "couponId";
    public static String COVID_GUIDE_LINES_URL = "covid_guidelines_url";
    /**
     * Its placeholder is {orderid} in lower case, as in GET_REFUND_MODES, while other paths here
     * use camel-case names such as {routeId}; a placeholder is replaced only under its exact
     * spelling.
     */
    public static final String CREDIT_GFT_MONEY = "v1/refundfailedOrder/{orderid}";
    public static final String CRED_PROD_PACKAGE_NAME = "com.dreamplug.androidapp";
    public static final String CRED_STAG_PACKAGE_NAME = "com.dreamplug.androidapp.dev";
    /**
     * Keys with spaces, like this one and IS_LAUNCHED_FROM_NOTIFICATION, work as map or extra
     * keys, but a space placed in a URL has to be encoded.
     */
    public static final String CROWD_SOURCING_ANSWER_URL = "CROWD SOURCING ANSWER URL";
    public static final String CROWD_SOURCING_QUESTION_ID = "Crowd sourcing question id";
    public static final String CUST_INFO_PARAMS = "custInfoParams";
    public static final String CX_FEATURE_ID = "cx_feature_id";
    public static final String CX_INPUT_DATA = "cx_input_data";
    public static final String CX_SECURE_KEY = "cx_secure_hash";
    public static final String DAILY_ROOM_CLEANING = "Daily Room Cleaning";
    public static final String DATE = "date";
    public static final String DATETYPE = "DATETYPE";
    public static final String DATE_HINT = "dateHint";
    public static final String DATE_RANGE = "dateRange";
    /**
     * DAY_START_CHECK_IN_TIME, SIX_AM and TEN_O_CLOCK_CHECK_IN_TIME share a four-digit
     * hour-and-minute text form, so string comparison orders them like times: "0000" < "0600" <
     * "1000" under compareTo.
     */
    public static final String DAY_START_CHECK_IN_TIME = "0000";
    public static final String DEALS = "Deals";
    /**
     * As a compile-time constant, a test on DEBUG in another class is settled when that class
     * compiles; with true, code under if (DEBUG) is kept and runs.
     */
    public static final boolean DEBUG = true;
    public static final String DEEPLINK_AUTO_HOME = "/auto/home";
    public static final String DEEPLINK_METRO_HOME = "/metro/home";
    public static final String DEEPLINK_RAIL_HOME = "/rail/home";
    public static final String DEEPLINK_WALLET_REDIRECTION = "wallet-redirection";
    public static final String DEFAULT = "default";
    public static final float DEFAULT_CROP_AREA = 0.95F;
    public static final float DEFAULT_CROP_MARGIN = 0.1F;
    public static final String DEFAULT_DURATION = "3";
    public static final String DEFERRED_DEEPLINK_DATA = "DEFERRED_DEEPLINK_DATA";
    public static final String DELETE_SAVED_CARDS = "User/v1/DeleteSavedCard/{cardToken}";
    public static final String DEPARTURE = "DEP_TIME";
    /**
     * Differs from INSTALL_REFF_FILE ("ref_file_secure") only by the suffix, so the two name
     * separate files; each DEPRECATED_PREF_ name relates to its PREF_ name the same way, lacking
     * the Secure ending, and data written under one is not read under the other.
     */
    public static final String DEPRECATED_INSTALL_REFF_FILE = "ref_file";
    public static final String DEPRECATED_PREF_PACKAGES_SHARED_PREFERENCES = "SharedPrefsPackagesSharedPreferences";
    public static final String DEPRECATED_PREF_REST_STOP_FEEDBACK_SHARED_PREFERENCES = "SharedPrefsRestStopFeedbackSharedPreferences";
    public static final String DEPRECATED_PREF_UGC_SHARED_PREFERENCES = "SharedPrefsUGCSharedPreferences";
    public static final int DESTINATION = 1;
    public static final String DESTINATION_NAME = "destination";
    public static final String DEST_SCREEN_NAME = "screenName";
    public static final String DEVICE_LANGUAGE = "device_language";
    public static final String DEVICE_LAT_LNG = "lat_lng";
    public static final String DEVICE_MANUFACTURE = "manufacturer";
    public static final String DEVICE_MODEL = "model";
    public static final String DEVICE_NETWORK = "device_network";
    public static final String DEVICE_SDK_VERSION = "SDK_Version";
    public static final String DIFFERENTLY_ABLE = "Differently Abled";
    public static final String DIFFERENTLY_ABLED = "Differently Abled";
    public static final String DISABLED_FACILITY = "Disabled Friendly Facilities ";
    public static final String DISABLED_GUEST = "Facilities for disabled guests";
    public static final int DROPPING_POINTS_EXTRA = 1002;
    public static final String DROPPING_POINT_PUSH_SERVICE = "dropping_point_push_service";
    public static final String DROPPING_POINT_SERVICE = "dropping_point_service";
    public static final String EARLY_CHECKIN = "Early Check-in";
    public static final String EARLY_CHECKIN_KEY = "Early Check in";
    public static final String EMAIL = "email";
    /**
     * The charset name for String-based overloads such as URLEncoder.encode(String, String), which
     * throw UnsupportedEncodingException for an unknown name; UTF-8 is one every Java platform
     * must support, so that exception does not arise with this value.
     */
    public static final String ENCODE_FORMAT_UTF = "UTF-8";
    public static final String EN_LOCALE_LANGUAGE = "en";
    public static final String ESSENCES = "essences";
    public static final int EXPANDED = 1;
    /**
     * EXTRA_ACCEPT, EXTRA_APP_ENCODING and EXTRA_CONTENT_TYPE are standard HTTP header names, with
     * EXTRA_GZIP and EXTRA_APPLICATION_JSON as their usual values; HTTP matches header names
     * without regard to case, unlike the other keys in this class.
     */
    public static final String EXTRA_ACCEPT = "Accept";
    public static final String EXTRA_APPLICATION_JSON = "application/json";
    public static final String EXTRA_APPVERSION = "appversion";
    public static final String EXTRA_APPVERSION_CODE = "AppVersionCode";
    public static final String EXTRA_APP_ENCODING = "Accept-Encoding";
    public static final String EXTRA_AUTH_PROVIDER = "auth_provider";
    public static final String EXTRA_AUTH_TOKEN = "auth_token";
    public static final String EXTRA_CHANNEL = "Channel_Name";
    public static final String EXTRA_CODE = "ERRORCODE";
    public static final String EXTRA_CONTENT_TYPE = "Content-Type";
    public static final String EXTRA_COUNTRY = "Country";
    public static final String EXTRA_COUNTRY_ISO_NAME = "Country_Name";
    public static final String EXTRA_DEVICE_ID = "DeviceId";
    /**
     * EXTRA_DEVICE_OS and EXTRA_OS_VERSION are both "OSVersion", so as header or map keys they
     * name one slot, and whichever is written last wins.
     */
    public static final String EXTRA_DEVICE_OS = "OSVersion";
    public static final String EXTRA_ENTITY = "Entity";
    public static final String EXTRA_ERROR_CODE = "EXTRAERRORCODE";
    public static final String EXTRA_GZIP = "gzip";
    public static final String EXTRA_IS_EXTENDED = "ISEXTENDED";
    public static final String EXTRA_LOCATION_POINT_KEY = "extra_location_point_key";
    /**
     * 86400000 is 24 × 60 × 60 × 1000, one day in milliseconds, the same as ONE_DAY_IN_MILLIS; the
     * L suffix keeps it a long, so sums of days stay in long arithmetic, where an int would
     * overflow past about 24.8 days.
     */
    public static final long EXTRA_OFFSET_24_HOURS = 86400000L;
    public static final String EXTRA_ORDERID = "ORDERID";
    public static final String EXTRA_OS = "os";
    public static final String EXTRA_OS_VERSION = "OSVersion";
    public static final String EXTRA_PI = "DEFAULTPI";
    public static final String EXTRA_REVIEWS_TYPE = "extra_reviews_type";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_VOUCHERID = "extra_voucher_id";
    public static final String EX_LOGIN_ACTIVITY = "in.redbus.auth.login.LoginActivity";
    /**
     * The EX_OPEN_TICKET_ names use other packages than the OPEN_TICKET_ names further down:
     * EX_OPEN_TICKET_EDUCATE_ACTIVITY and OPEN_TICKET_EDUCATE_ACTIVITY both end in
     * OpenTktIntroActivity but in different packages, so they resolve to different classes.
     */
    public static final String EX_OPEN_TICKET_EDUCATE_ACTIVITY = "in.redbus.android.busBooking.openTicket.educate.view.OpenTktIntroActivity";
    public static final String EX_OPEN_TICKET_MULTI_ROUTES = "in.redbus.android.busBooking.openTicket.educate.view.OpenTktRoutesSelectionActivity";
    public static final String EX_OPEN_TICKET_SRP_ACTIVITY = "in.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.ui.OpenTicketSRPActivity";
    public static final int E_VOUCHER_TICKET_TEMPLATE = 2;
    public static final String FACEBOOK = "Facebook";
    public static final String FACILITIES_DISABLE_GUESTS = "Facilities for disabled guests";
    public static final String FARE = "FARE";
    public static final String FEEDBACK = "FeedBack";
    /**
     * FEMALE here is 1 and MALE is 0, while OTB_MPAX and the MPAX_ strings code the same genders
     * as 23 and 22; the two schemes are separate and a value from one cannot be read with the
     * other.
     */
    public static final int FEMALE = 1;
    public static final String FERRY = "FERRY";
    public static final String FERRY_HOME_PATH = "in.redbus.android.ferry.FerryHome.FerryHomeActivity";
    /**
     * FERRY_RETURN_LISTING has the same template as this, including the {onwardDoj} name, so a
     * return request differs only in the values placed into it.
     */
    public static final String FERRY_ONWARD_LISTING = "Bus/v3/routeList/{sourceID}/{destinationId}/{operatorID}/{onwardDoj}";
    public static final String FERRY_RETURN_LISTING = "Bus/v3/routeList/{sourceID}/{destinationId}/{operatorID}/{onwardDoj}";
    public static final String FERRY_TICKET_DETAILS_PATH = "in.redbus.android.ferry.FerryTicketDetails.FerryTicketDetailsActivity";
    public static final String FETCH_HOTEL_ADDONS = "addonForRPC";
    /**
     * Ends with ?, so the first appended parameter follows directly with no leading &, and each
     * later one is joined with &.
     */
    public static final String FETCH_HOTEL_CROSS_SELL_URL = "http://hotelsapi.travelapp.example/v2/GetRecommendedHotels?";
    public static final String FETCH_HOTEL_FARE_DETAILS = "fare";
    public static final String FETCH_HOTEL_POI_INTERESTS = "GetPointOfInterests";
    public static final String FETCH_HOTEL_POLICY = "hotels/BookingAgreement";
    public static final String FETCH_HOTEL_REVIEW = "hotels/HotelReview";
    public static final String FETCH_HOTEL_REVIEWS_AND_TAGS_BY_TYPE = "HotelReviews/forMobileV3";
    public static final String FETCH_HOTEL_REVIEW_TAGS_AND_RATINGS_NUMBER = "Hotels/snapshot";
    public static final String FETCH_MMR_USER_IMAGES_URL = "RatingsReviews/v1/Images/List/{routeId}";
    public static final String FETCH_USER_PROFILE = "User/v1/Details";
    public static final String FILTERS = "filters";
    public static final String FILTER_STATE = "filterState";
    public static final String FIREBASE_TOKEN_UPDATE_URL = "User/v1/Firebase";
    public static final String FITNESS_CENTER = "Fitness Centre";
    public static final String FONTS_URL = "http://static.travelapp.example/Images/capi_config/fonts/fonts.zip";
    public static final String FOOD_EXTRA_DATA = "Food Extra Bundle";
    public static final String FORMAT_GIF = ".gif";
    public static final String FORMAT_PNG = ".png";
    public static final String FPAY_URL = "fpayapp.com:";
    public static final String FREE_HOLD = "isFreehold";
    public static final String FREE_INTERNET = "Free Internet";
    public static final String FREE_PARKING = "Free Parking";
    public static final String FREE_WIFI = "Free WiFi";
    public static final String FREE_WIFI_INTERNET = "Free WiFi Internet";
    public static final int FRIEND_PAY_PG_ID = 45;
    public static final String FRIEND_REFERRAL_CODE = "ReferrerReferralCode";
    public static final String FROM_AV = "FROM_AV";
    public static final String FROM_VELRENIA = "isFromVelreNia";
    public static final String FROM_BUS_BUDDY = "FROM_BUS_BUDDY";
    public static final String FROM_COMMON_HOME = "fromCommonHome";
    public static final String FROM_SPLASH_SCREEN = "FROM_SPLASH_SCREEN";
    public static final String FRONT_DESK = "Front Desk";
    public static final String FRONT_dESK = "Front desk";
    public static final String FT_BASE_URL = "https://static.travelapp.example/Images/FTNew/";
    public static final int FUTURE_TICKET_COUNT = 20;
    public static final String GCM_ID = "regid";
    public static final String GCM_UPDATED_POST_LOGIN = "gcm_updated_post_login";
    /**
     * The eight GENDER_ codes are distinct, running from 39199 to 39899 in steps of 100, so each
     * can be a separate case label in one switch; a new code has to avoid these eight values.
     */
    public static final int GENDER_FEMALE_SEAT_EXISTS = 39499;
    public static final int GENDER_GENDER_RESTRICTION = 39899;
    public static final int GENDER_GENERIC_ERROR = 39399;
    public static final int GENDER_MALE_RESTRICTION = 39699;
    public static final int GENDER_MAX_LADIES_SEAT = 39599;
    public static final int GENDER_RESERVED_FOR_GENTS = 39199;
    public static final int GENDER_RESERVED_FOR_LADIES = 39299;
    public static final int GENDER_RESTRICTED_SEATS = 39799;
    public static final String GENERATE_MRI_ID = "User/v1/GenerateMriId";
    public static final String GENERIC_EVENT_NAME = "bus_event";
    public static final String GENERIC_PROMOTION = "OfferAPI/v1/GetMilestoneCampaignOffers";
    public static final int GEOFENCE_ENTRY = 1;
    public static final int GEOFENCE_EXIT = 0;
    public static final String GEO_API_KEY = "geoAPIKey";
    public static final String GEO_FENCE_RECEIVER = "geo_fence_receiver";
    public static final String GEO_FENCE_REGISTER = "geo_fence_register";
    public static final String GET_ALL_BANNERS_API = "OfferAPI/v1/GetAllBanners";
    public static final String GET_ALL_SCRATCH_CARD = "OfferAPI/v1/getAllScratchCards";
    public static final String GET_CITY_LIST = "COD/v1/GetCityList";
    public static final String GET_CONFIG_KEY_VALUE = "Config/v1/ConfigKeyValue";
    public static final String GET_HOME_PAGE_STATICS = "https://www.travelapp.example/hotels/api/homepageStatics";
    public static final String GET_HOTEL_OFFER = "personalization/offers";
    public static final String GET_LOYALTY_PASS = "lps/custInfoData";
    public static final String GET_MEAL_DETAILS = "Booking/mealtype";
    public static final String GET_MPAX = "Bus/v1/GetMpaxAttribute/{routeId}/{dateOfJourney}/{operatorId}";
    public static final String GET_OFFER_CATEGORY = "OfferAPI/v1/GetOfferCategory";
    public static final String GET_PERSONALIZATION_DETAIL = "personalization";
    public static final String GET_REFERANDEARN_DETAILS = "Reward/v1/ReferralCode";
    public static final String GET_REFFERAL_DETAILS = "Reward/v1/GetReferralDetails";
    public static final String GET_REFUND_MODES = "v1/getrefundmodes/{orderid}";
    public static final String GET_SERVICABLE_AREAS = "COD/v1/GetServicableArea";
    public static final String GET_UPCOMING_TRIP = "personalization/upcoming-bookings";
    public static final String GET_USER_BY_DEVICEID = "User/v1/GetUserByDeviceId";
    public static final String GET_USER_SPECIFIC_PAYMENTS = "Payment/v1/UserSpecificInstrument";
    public static final String GFT_BOOKINGTYPE = "5";
    public static final String GMAIL = "Gmail";
    public static final String GOOGLE_ADVERTISING_ID = "Google_Aid";
    public static final String GOOGLE_ADVISER_ID_DEFAULT = "00000000-0000-0000-0000-000000000000";
    public static final String GOOGLE_TEZ_PACKAGE_NAME = "com.google.android.apps.nbu.paisa.user";
    public static final int GOOGLE_TEZ_PG_ID = 41;
    public static final int GO_PAY_ID = 51;
    public static final String GO_PAY_PACKAGE_NAME = "com.gojek.app";
    public static final String GO_STAYS = "GoStays";
    public static final String GPS_BOARDING_POINT = "BOARDING_POINT";
    public static final String GPS_FROM_CITY = "FROM_CITY";
    public static final String GPS_TO_CITY = "TO_CITY";
    public static final int GRAVITY_TOP_CUSTOM = 800;
    public static final String GROUP_CHAT_IS_IN_APP_CHAT = "isInAppChat";
    public static final String GROUP_CHAT_PATH = "groupPath";
    public static final String GROUP_CHAT_USER_ID = "userId";
    public static final String GUEST_USER_VALUE = "GUEST";
    public static final String GYM_FACILITY = "Health Club / Gym Facility Available";
    public static final String HAS_CUSTOM_HEADER = "HasCustomHeader";
    public static final String HAS_REFERRER = "hasReferrer";
    public static final String HEALTH_SPA = "Health-Spa";
    public static final String HEALTH_SPA_ = "Health - Spa";
    public static final int HERO_555_VALUE = 2;
    public static final String HOME_V2_ACTIVITY = "in.redbus.android.homeV2.HomeV2Activity";
    public static final String HOTEL = "hotel";
    public static final String HOTELS_TANDC = "https://m.travelapp.example/hotels/termsandconditions";
    /**
     * The star and price prefixes end in a hyphen, as HOTEL_DEEP_LINK_STRING does, so slugs join
     * by plain concatenation; for example HOTEL_3_STAR + HOTEL_DEEP_LINK_STRING gives
     * "3-star-hotels-in-".
     */
    public static final String HOTEL_1_STAR = "1-star-";
    public static final String HOTEL_2_STAR = "2-star-";
    public static final String HOTEL_3_STAR = "3-star-";
    public static final String HOTEL_4_STAR = "4-star-";
    public static final String HOTEL_5_STAR = "5-star-";
    public static final String HOTEL_BUDGET = "budget-";
    /**
     * A date pattern in the letters used by SimpleDateFormat and DateTimeFormatter: MM is the
     * month and mm would be minutes, and yyyy is the calendar year, so swapping in the other case
     * changes the output.
     */
    public static final String HOTEL_CONFIRMATION_DATE_FORMAT = "yyyy-MM-dd";
    public static final String HOTEL_CROSS_SELL_RATING = "3.5";
    public static final String HOTEL_DEEP_LINK_PRICE = "hotel_deep_link_type";
    public static final String HOTEL_DEEP_LINK_RATING = "hotel_deep_link_rating";
    public static final String HOTEL_DEEP_LINK_STRING = "hotels-in-";
    public static final String HOTEL_ECONOMY = "cheap-";
    public static final String HOTEL_FILE_PREFIX = "Hotel";
    public static final String HOTEL_LUXURY = "luxury-";
    public static final String HOTEL_NAME = "hotel_name";
    public static final int HOTEL_PAGINATION_OFFSET = 10;
    /**
     * HOTEL_PHOTOS, USER_PHOTOS, USER_REVIEW_PHOTOS and HOTEL_ROOM_PHOTOS take 1 to 4, one each;
     * HOTEL_POLICY shares 1 with HOTEL_PHOTOS, so the two cannot be case labels in the same
     * switch.
     */
    public static final int HOTEL_PHOTOS = 1;
    public static final int HOTEL_POLICY = 1;
    /**
     * The HOTEL_REVIEWS_TYPE_ numbers (HELPFULL 1, ALL 2, POSITIVE 3, NEGATIVE 4) and the
     * REVIEW_TYPE_ strings ("all", "pos", "neg", "img") are separate codes; nothing here maps one
     * onto the other, and "img" has no number counterpart.
     */
    public static final int HOTEL_REVIEWS_TYPE_ALL = 2;
    public static final int HOTEL_REVIEWS_TYPE_HELPFULL = 1;
    public static final int HOTEL_REVIEWS_TYPE_NEGATIVE = 4;
    public static final int HOTEL_REVIEWS_TYPE_POSITIVE = 3;
    public static final int HOTEL_ROOM_PHOTOS = 4;
    public static final int HOURS_BEFORE_BUS_LOCATION_FETCH = 4;
    public static final String HYPER_TRACK_DEVICE_ID = "DraneTecDeviceId";
    public static final String ID = "id";
    /**
     * IDN, IND, KHM, MYS, SGP and VNM are three-letter ISO 3166 country codes, all upper case; a
     * lower-case code would not match them under equals.
     */
    public static final String IDN = "IDN";
    public static final String IMMIGRATION_TIPS_URL = "immigration_tip_url";
    public static final String IND = "IND";
    public static final String INDOOR_ENTERTAINMENT = "Indoor Entertainment";
    public static final String INITIATE_WALLET_ACTIVATION_FLOW = "initiateWalletActivation";
    public static final String INSTALL_REFF_FILE = "ref_file_secure";
    public static final String INSTRUMENT_NAME = "instrumentName";
    public static final String INTENT_IDENTIFIER = "Intent Identifier";
    public static final String INTERNET = "Internet";
    public static final String IRON_BOARD = "Iron & Ironing Board";
    public static final String IRON_FACILITY = "Ironing Facility";
    public static final String IRON_IRON_BOARD = "Iron & Iron Board";
    public static final String ISFROM_DYNAMIC_DEEPLINK = "is_from_dynamic_deeplink";
    public static final String ISFROM_MYTRIPS = "isFromMyTrips";
    public static final String ISFROM_RECENTBOOKING_SHORTCUT = "isfrom_recentbooking_shortcut";
    public static final String ISFROM_UPCOMING_SHORTCUT = "isfrom_upcoming_shortcut";
    public static final String IS_API_SUCCESS = "isApiSuccess";
    public static final String IS_BUS_PASS_NOTIFY = "busPassNotifyFlow";
    public static final String IS_BUS_PASS_REFERRAL_FLOW = "isBusPassReferralFlow";
    public static final String IS_CALENDAR_WITH_IN_RANGE = "isCalendarWithInRange";
    public static final String IS_CANCELLATION_FLOW = "IS_CANCELLATION_FLOW";
    public static final String IS_CANCELLED = "IsCancelled";
    public static final String IS_DP_ALARM_PUSH = "fromDpAlarmPush";
    public static final String IS_FIRST_LAUNCH_FOR_INTL_LOGIN = "firstLaunchForIntl";
    public static final String IS_FROM_BUS_BUDDY = "IS_FROM_BUS_BUDDY";
    public static final String IS_FROM_GFT_FUNNEL = "is_from_gft_funnel";
    public static final String IS_FROM_REACT_NATIVE_MODULE = "IS_FROM_REACT_NATIVE_MODULE";
    public static final String IS_FROM_REDBUS_HOME_PAGE = "is_from_redbus_home_page";
    public static final String IS_FROM_RUBICON_HOME_PAGE = "is_from_rubicon_home_page";
    public static final String IS_GFT_FLOW = "isGftFlow";
    public static final String IS_LAUNCHED_FROM_BUS_BUDDY = "is_launched_from_bus_buddy";
    public static final String IS_LAUNCHED_FROM_NOTIFICATION = "is launched from notification";
    public static final String IS_LAUNCH_FOR_COUNTRY_CHANGE = "launchForCountryChange";
    public static final String IS_LOGIN = "login";
    public static final String IS_POLL = "is_poll";
    public static final String IS_PROFILE_CALL_REQ = "is profile call req";
    public static final String IS_RED_HOTEL_AVAILABLE = "isRedHotelAvailable";
    public static final String IS_REGION_ENABLED = "isRegionEnabled";
    public static final String IS_REVIEW_ENABLED = "is_review_enabled";
    public static final String IS_ROUNDTRIP_SELECTED = "IS_ROUNDTRIP_SELECTED";
    public static final String IS_SHARE_BTN_ENABLED = "is_share_btn_enabled";
    public static final String IS_SIGNUPSCREEN_TO_BE_SHOWN = "IS_SIGNUP_SCREEN_TO_BE_SHOWN";
    public static final String IS_SIGN_UP_FLOW = "isSignUpFlow";
    public static final String IS_SIX_AM_HOTEL_AVAILABLE = "isSixAmHotelAvailable";
    public static final String IS_TYPE_LOGIN = "type_login";
    public static final String IS_TYPE_SIGNUP = "type_signup";
    public static final String IS_TYPE_WINDOW = "type_window";
    public static final String IS_UGC_REVIEW_CARD_ENABLED = "is_ugc_review_card_enabled";
    public static final String IS_UNIFIED_SRP_CALL = "isUnifiedSrpCall";
    public static final String IS_UPCOMING = "isUpcoming";
    public static final String IS_ZERO_CANCELLATION = "ZEROCANCELLATION";
    public static final String ITEM_POSITION = "pos";
    public static final String ITINERARY_DETAIL = "package-service/itinerary/";
    public static final String JOURNEY_DETAILS_EXTRA = "JourneyDetails";
    public static final String JOURNEY_REMINDER_SERVICE = "journey_reminder_service";
    public static final String KHM = "KHM";
    public static final String LANDING_PAGE_DATA = "data";
    public static final String LANGUAGE = "Language";
    /**
     * A request code comes back in onActivityResult only when it is 0 or more; 22 here,
     * SEAT_SELECT_REQUEST_CODE (20) and REVIEW_REQUEST_CODE (99) meet that and differ from one
     * another, so replies to one screen can be told apart.
     */
    public static final int LANGUAGE_SELECTION_REQUEST_CODE = 22;
    public static final String LAT_LNG = "latLon";
    public static final String LAUNCHED_FROM = "launchfrom";
    public static final String LAUNCH_FROM = "launch_from";
    public static final String LAUNCH_GPS_TRACKING_SCREEN = "launch_gps_tracking_screen";
    public static final String LAUNDRY = "Laundry";
    public static final String LAUNDRY_LAUNDRY = "Laundry (Laundry)";
    public static final String LAUNDRY_SERVICE = "Laundry Service";
    public static final String LAUNDRY_SERVICE_AVAILABLE = "Laundry Service Available";
    public static final String LAZY_PAY_ELIGIBILITY = "v2/checkeligibility";
    public static final String LIFT = "Lift";
    public static final String LIST_RATE_INVENTORY = "listRateInventory";
    public static final String LOC = "loc";
    /**
     * LOGGED_IN and NO_INTERNET are both 101, so a received 101 does not show by itself which was
     * meant, and the two cannot be case labels in one switch.
     */
    public static final int LOGGED_IN = 101;
    public static final String LOGIN_CONTEXT_TEXT = "login_context";
    /**
     * The flow ids SIGN_UP_FLOW_ID 1, LOGIN_FLOW_ID 2, XP_FLOW_ID 4 and RPOOL_CHAT_FLOW_ID 5 are
     * distinct; 3 is not used among them.
     */
    public static final int LOGIN_FLOW_ID = 2;
    public static final String LOGIN_MOBILE = "mobileno";
    public static final String LOGIN_TYPE = "login_type";
    public static final String LOGIN_TYPE_HOTEL = "hotel";
    public static final String LOGIN_TYPE_MOBILE_NUMBER = "MobileNo";
    public static final String LOGIN_TYPE_PASSWORD = "Password";
    public static final String LOGIN_TYPE_SOCIAL = "Social";
    public static final String LOGOUT_USER = "User/v1/SignOut";
    public static final String LOTTIE_ACTIVE_STATE_LOADER_FILE = "active_state.json";
    public static final String LOTTIE_LOADER_FILE = "Rotating.json";
    public static final String LOTTIE_LOADER_TO_FAILURE_FILE = "Fail.json";
    public static final String LOTTIE_LOADER_TO_SUCCESS_FILE = "Success.json";
    public static final int LOWER = 0;
    public static final String LP_NOTIF_MESSAGE = "lp_message";
    public static final String LUGGAGE_STORAGE = "Luggage Storage";
    public static final String LUGGAGE_sTORAGE = "Luggage storage";
    /**
     * The field named Long holds a String. Inside Constants a variable takes precedence over a
     * type of the same name, so Long.valueOf(x) there calls String.valueOf through this field and
     * Long.parseLong fails to compile; java.lang.Long has to be written out in full inside this
     * class.
     */
    public static final String Lat = "latitude";
    public static final String Long = "longitude";
    public static final int MALE = 0;
    public static final String MANUAL_BANK_TRANSFER_PGTYPE_ID = "48";
    public static final String MARKET_URL = "https://market.android.com/details?id=in.redbus.android";
    public static final String MAX_DURATION = "maxDuration";
    /**
     * 43200000 ms is 12 × 60 × 60 × 1000, twelve hours, half of ONE_DAY_IN_MILLIS.
     */
    public static final long MAX_JOUNRNEY_DURATION = 43200000L;
    public static final String MAX_PRICE = "maxPrice";
    public static final int MAX_RECENT_ITEMS = 5;
    public static final int MAX_REVIEW_CHAR_COUNT = 90;
    public static final int MAX_REVIEW_LINES = 500;
    public static final int MAX_UPLOAD_IMAGE_COUNT_PER_TIN = 20;
    public static final String MENU_ACTION = "menu_action";
    public static final String METRO_MY_TRIPS_FRAGMENT = "in.redbus.metroticketing.ui.myBooking.MyBookingOndcFragment";
    public static final String MILESTONE_V2_PROMOTION = "OfferAPI/v2/GetMilestoneCampaignOffers";
    public static final int MINUTES_BEFORE_BUS_LOCATION_FETCH = 60;
    public static final String MIN_DURATION = "minDuration";
    public static final String MIN_PRICE = "minPrice";
    public static final String MIN_RATING = "minRating";
    public static final String MI_APP_ID = "YOUR_MI_APP_ID";
    public static final String MI_APP_KEY = "YOUR_MI_APP_KEY";
    public static final String MMR_FOR_ROUTE = "RatingsReviews/v1/Route/List/";
    public static final String MOBILE_CIRCLE_PLAN = "Tel/v1/Circle/Plan";
    public static final String MOBILE_OPERATOR = "Tel/v1/Operator";
    public static final String MOBILE_OPERATOR_CIRCLE = "Tel/v1/Operator/Circle";
    public static final String MOBILE_OPERATOR_PLAN = "Tel/v1/Operator/Plan";
    public static final String MOBILE_ORDER = "Tel/v1/Order";
    /**
     * MPAX_MALE "22", MPAX_FEMALE "23" and MPAX_NAME "4" are the numbers of OTB_MPAX.MALE_ID,
     * OTB_MPAX.FEMALE_ID and RescheduleConstants.NAME_ID held as text; comparing one with an int
     * needs Integer.parseInt or String.valueOf first.
     */
    public static final String MPAX_FEMALE = "23";
    public static final String MPAX_MALE = "22";
    public static final String MPAX_NAME = "4";
    public static final String MPAX_ROUND_TRIP = "Bus/v1/MpaxAttribute";
    public static final String MRI_CLIENT_ID = "MriClientId";
    public static final String MRI_SESSIONID = "MriSessionId";
    public static final String MYS = "MYS";
    public static final String NAME = "name";
    public static final String NAME_BOTTOM_FILTER = "bottom_filters_fragment";
    public static final String NAV_PARAMS = "navParams";
    public static final String NEQUI_PGTYPE_ID = "93";
    public static final String NETWOR_TYPE = "networkType";
    public static final String NETWOR_TYPE_ISHIGHSPEED = "isHighSpeed";
    public static final String NEW_BUS_PASS_HOME = "in.redbus.buspass.busPassNewHomePage.ui.views.BpNewHomeScreenActivity";
    public static final String NEW_LAUNCH = "new_launch";
    public static final String NEW_USER = "isNewUser";
    /**
     * NEW_USER_VALUE "NEW", OLD_USER_VALUE "RETURNING" and GUEST_USER_VALUE "GUEST" match
     * LOGIN_USER_STATUS's "new", "returning" and "guest" only under equalsIgnoreCase; under equals
     * they differ.
     */
    public static final String NEW_USER_VALUE = "NEW";
    public static final String NITRO_DEAL = "NITRO_DEAL";
    public static final String NOTIF_ACTION_ICON = "sidicon";
    public static final String NOTIF_ACTION_TITLE = "sidmsg";
    public static final String NOTIF_AUTOSYNC = "auto_sync";
    public static final String NOTIF_BUSINESS_UNIT = "businessUnit";
    public static final String NOTIF_DESTINATION_ID = "desid";
    public static final String NOTIF_DOJ = "doj";
    public static final String NOTIF_EMAIL = "email_id";
    public static final String NOTIF_EVENT_TYPE = "eventType";
    public static final String NOTIF_FEATURE_ID = "feature_id";
    public static final String NOTIF_FILTER = "filter";
    public static final String NOTIF_ICON = "icon";
    public static final String NOTIF_IMAGE = "image";
    public static final String NOTIF_MESSAGE = "message";
    public static final String NOTIF_OFFER_CODE = "offercode";
    public static final String NOTIF_OPEN_BUBBLE = "is_bubble_open";
    public static final String NOTIF_PERSISTANT_FLAG = "p_flag";
    public static final String NOTIF_PERSON_NAME = "personName";
    public static final String NOTIF_RATING = "rating";
    public static final String NOTIF_RED_TV_DURATION = "duration";
    /**
     * NOTIF_RED_TV_ID is "id", the same text as ID and HotelRequestsParam.ID, and NOTIF_TIN is
     * "tin" like TIN_KEY; in one payload these pairs share a slot, so the two meanings cannot both
     * be carried under that key.
     */
    public static final String NOTIF_RED_TV_ID = "id";
    public static final String NOTIF_RED_TV_TYPE = "type";
    public static final String NOTIF_RED_TV_VIDEO_ID = "vid";
    public static final String NOTIF_RED_TV_VIDEO_URL = "videoUrl";
    public static final String NOTIF_SCREEN_ID = "sid";
    public static final String NOTIF_SOUND = "sound";
    public static final String NOTIF_SOURCE_ID = "scid";
    public static final String NOTIF_SUB_FILTER = "subfilter";
    public static final String NOTIF_TIN = "tin";
    public static final String NOTIF_TITLE = "title";
    public static final String NOTIF_TONE = "is_tone_req";
    public static final String NOTIF_URL = "url";
    public static final int NOT_SHORTLISTED = 0;
    public static final int NO_INTERNET = 101;
    public static final String NPS_SHOWN = "NPS_SHOWN";
    /**
     * The four-letter text "null", which is also what string concatenation writes for a null
     * reference; comparing with it catches a value that went through such a join or was stored as
     * that word, but it is not a test for a null reference.
     */
    public static final String NULL_VALUE = "null";
    public static final int OFFERS_SCREEN = 909;
    public static final String OFFER_DETAILS = "OfferAPI/v1/GetPersonalizedOffers";
    public static final String OLD_USER_VALUE = "RETURNING";
    public static final String ONBOARDING_SCREEN_ACTIVITY = "in.redbus.onboardingmodule.OnBoardingAnimationActivity";
    public static final long ONE_DAY_IN_MILLIS = 86400000L;
    public static final String ONLINE_PG = "OnlinePG";
    public static final String ON_BOARDING = "onBoarding";
    public static final String OPEN_CONTEXTUAL_LOGIN = "in.redbus.auth.login.ContextualLoginActivity";
    public static final String OPEN_RIDE_SCREEN = "OPEN_RIDE_SCREEN";
    public static final String OPEN_TICKET_CUST_INFO_ACTIVITY = "in.redbus.openticket.purchase.view.OpenTktCustInfoActivity";
    public static final String OPEN_TICKET_EDUCATE_ACTIVITY = "in.redbus.openticket.educate.view.OpenTktIntroActivity";
    public static final String OPEN_TICKET_MULTI_ROUTES = "in.redbus.openticket.routeselection.view.OpenTktRoutesSelectionActivity";
    public static final String OPEN_TICKET_SRP_ACTIVITY = "in.redbus.openticket.bookings.view.trip.ui.OpenTktTripDetailsActivity";
    public static final String OPTIONAL_ACTIVITY = "activity";
    public static final String OPTIONAL_BOARDING_PASS = "boarding_pass";
    public static final String OPTIONAL_COUPON = "coupon";
    public static final String OPTIONAL_GEOFENCE_COUNTRY = "geofence_country";
    public static final String OPTIONAL_GEOFENCE_ID = "geofence_id";
    public static final String OPTIONAL_INSURANCE_PROVIDER_NAME = "optional_insurance_provider_name";
    public static final String OPTIONAL_IS_PACKAGE_DESTINATION = "isPackageDestination";
    public static final String OPTIONAL_IS_RESCHEDULED_KEY = "optional_is_reschedule_key";
    public static final String OPTIONAL_ITINERARY = "itinerary";
    public static final String OPTIONAL_LAYOVER_DATA = "layoverData";
    public static final String OPTIONAL_LAYOVER_DATA_TEXT = "layoverData";
    public static final String OPTIONAL_METRO_EXPIRY_DATE = "optional_metro_expiry_date";
    public static final String OPTIONAL_METRO_EXPIRY_DATE_BOOKING = "optional_metro_expiry_date_booking";
    public static final String OPTIONAL_METRO_RND_TRIP = "optional_metro_rnd_trip";
    /**
     * Same text as BundleExtras.ORDER_ITEM_UUID, so the two names read and write one slot.
     */
    public static final String OPTIONAL_ORDER_ITEM_KEY = "OrderItemUUID";
    public static final String OPTIONAL_PACKAGE = "package";
    public static final String OPTIONAL_QR_CODE_URL_KEY = "optional_qr_code_url_key";
    public static final String OPTIONAL_TICKET_ADDONS = "addons_ticket";
    public static final String OPTIONAL_TRIP_ADDON = "addon_trip";
    public static final String OPTIONAL_TRIP_RATING_COUNT = "trip_rating_count";
    public static final String OP_ID_FROM_DEEPLINK = "opIDFromDeeplink";
    /**
     * ORDER_ID ("orderId") and ORDER_IDD ("orderID") differ only in the case of the last letter,
     * so they are separate keys; BundleExtras.ORDER_ID ("order_id") is a third one.
     */
    public static final String ORDER_ID = "orderId";
    public static final String ORDER_IDD = "orderID";
    /**
     * These values are not android.content.res.Configuration's orientation constants, where
     * portrait is 1 and landscape 2; an orientation read from a Configuration has to be translated
     * before it is compared with these.
     */
    public static final int ORIENTATION_LANDSCAPE = 1;
    public static final int ORIENTATION_PORTRAIT = 2;
    public static final String ORIGIN = "origin";
    public static final String ORIGIN_NAME = "origin";
    public static final String OT_REDEMPTION_ACTIVITY = "in.redbus.otRedemption.qrscan.ui.QRScannerActivity";
    public static final String OT_REDEMPTION_SEAT_ACTIVITY = "in.redbus.otRedemption.seatlayout.ui.SeatSelectionActivity";
    public static final String OT_TKT_CONFIRM_ACTIVITY = "in.redbus.otRedemption.seatlayout.ui.RedemptionConfirmationActivity";
    public static final String OUTDOOR_ACTIVITIES = "Outdoor Activities";
    public static final String OUTDOOR_ENTERTAINMENT = "Outdoor Entertainment";
    public static final String OUTDOOR_PARKING_SECURED = "Outdoor Parking - Secured";
    public static final int OVO_WALLET_ID = 70;
    public static final String PACKAGE = "Packages";
    public static final String PACKAGE_SERVICE = "package-service/index";
    public static final String PARAM_STR = "paramsStr";
    public static final String PARKING_FACILITY = "Parking Facility";
    public static final String PARKING_FACILITY_AVAILABLE = "Parking Facilities Available";
    public static final String PARTIAL_INTERVAL = "partial_interval";
    public static final String PASSENGER_DETAIL = "passgengerData";
    /**
     * Two lookaheads require at least one ASCII letter and one digit, a third requires one
     * character from the bracketed symbol set, and .{6,16} limits the whole input to 6 through 16
     * characters between ^ and $; for example "Pass1!" matches, "password1" fails for lack of a
     * symbol, and a 17-character input fails on length.
     */
    public static final String PASSWORD_REGEX = "^(?=.*?([A-Z]|[a-z]))(?=.*?[0-9])(?=.*?[\\{\\}\\[\\]\\(\\)#?!@$%^&*-+=|.:;,><?~_!]).{6,16}$";
    /**
     * Same text as COUPON_ID, so both names read the same slot.
     */
    public static final String PASS_COUPON_ID = "couponId";
    public static final String PASS_DATA = "passData";
    public static final int PAYMENT_ERROR_UNEXPECTED = -1;
    public static final String PAYMENT_ERROR_UNKNOWN = "payment_unknown";
    public static final String PAYMENT_FAILURE_REF_NUMBER = "payment_failure_reference";
    public static final String PAYMENT_FAILURE_TYPE = "payment_failure_type";
    public static final String PAYMENT_FAILURE_URL = "https://m.travelapp.example/hotels/failure";
    public static final String PAYMENT_ITEM_UID = "payment_itemuid";
    public static final int PAYMENT_SESSION_FAILED = 1;
    public static final String PAYMENT_STATUS = "paymentStatus";
    /**
     * A value appended after ourl= that itself holds & or ? is read as separate parameters unless
     * it is percent-encoded first.
     */
    public static final String PAYMENT_SURL = "https://m.travelapp.example/hotels/confirm?source=app&ourl=";
    public static final String PAYMENT_WEB_SOCKET = "wss://pubsub.travelapp-global.example/api/WebSocket";
    public static final String PAYMENT_WEB_SOCKET_PP = "ws://10.5.40.88:8420/api/WS";
    public static final String PER = "PER";
    public static final String PHONE_CODE = "PHONE_CODE";
    public static final int PHONE_PE_BANK_ID = 164;
    public static final String PICK_UP = "Bus/Train/Airport Pick Up";
    public static final String PIGEON_DID = "PigeonDID";
    public static final String PIGEON_RECEIVED = "RECEIVED";
    public static final String PIGEON_SUBSCRIBE = "https://pigeon.notify-partner.example/notifier/subscribe/?flavour=android&app=travelapp";
    public static final String POI_ALTERNATIVE_HOTEL = "Alternate Hotels";
    public static final String POI_BP_DP_POINTS = "Bus Stops";
    public static final String POI_CURRENT_HOTEL = "current_hotel";
    public static final String POI_FILTER_RELIGIOUS_SPOTS = "Religious Spots";
    public static final String POI_FILTER_RESTAURANTS = "Restaurants";
    public static final String POI_FILTER_SHOPPING_ENTERTAINMENT = "Shopping malls";
    public static final String POI_FILTER_SIGHT_SEEING = "Sightseeing";
    public static final String POLICY_DATA_INFO = "Bus/v1/GetCancelReschPolicyForTicket";
    public static final String POLLING_TIME = "Polling_time";
    /**
     * Already carries a query after ?, so further parameters have to be appended with &; a second
     * ? would become part of a value.
     */
    public static final String POLYLINE_URL = "https://maps.googleapis.com/maps/api/directions/json?mode=driving&alternatives=true";
    public static final String POST_RESUME_HOTEL = "personalization/booking";
    /**
     * PREFERRED_BOARDING_POINT has the same text as SELECTED_GRID_BPS_COUNT, so both names read
     * one slot; PREFERRED_DROPPING_POINT's "gridDroppingPointsCount" has no such twin.
     */
    public static final String PREFERRED_BOARDING_POINT = "gridBoardingPointsCount";
    public static final String PREFERRED_DROPPING_POINT = "gridDroppingPointsCount";
    public static final String PREF_FALIED_AUTO_SYNC_TINS = "failed_Sync_Tickets";
    /**
     * Names of SharedPreferences files; getSharedPreferences with a new or mistyped name does not
     * fail but returns an empty store, so a changed name here loses access to the data saved under
     * the old one.
     */
    public static final String PREF_GLOBAL_SHARED_PREFERENCES = "SharedPrefsGlobalSharedPreferencesSecure";
    public static final String PREF_LOCATION_SHARED_PREFERENCES = "SharedPrefsLocationSharedPreferencesSecure";
    public static final String PREF_PACKAGES_SHARED_PREFERENCES = "SharedPrefsPackagesSharedPreferencesSecure";
    public static final String PREF_REST_STOP_FEEDBACK_SHARED_PREFERENCES = "SharedPrefsRestStopFeedbackSharedPreferencesSecure";
    public static final String PREF_UGC_SHARED_PREFERENCES = "SharedPrefsUGCSharedPreferencesSecure";
    public static final String PREF_UPLOAD_OVER_WIFI = "upload_over_wifi";
    public static final int PRESSED_BACK_FROM_PI = 0;
    public static final String PREVIOUS_SELECTED_COUNTRY_ISO = "previousSelectedCountry";
    public static final String PRIMARY_PASSENGER_DATA = "primary_pass";
    public static final int PRIMO_VALUE = 2;
    public static final int PROMO_WIDGET_ITEM_SIZE = 5;
    public static final String PUSH_RECEIVE_TIME = "push_receive_time";
    public static final String QR_CODE_DETAILS = "qrCodeDetails";
    public static final String QUERY_LAT = "lat";
    public static final String QUERY_LON = "lon";
    public static final String QUOTE_CODE = "QuoteCode";
    public static final String QUOTE_CODE_FOR_RATING = "quoteCodeForRating";
    /**
     * QUOTE_DETAIL_END_POINT and TRIP_QUOTES_END_POINT share the /v2/quotes path but end in
     * different parameters, quotecode= here and tcode= there; neither is joined to a base in the
     * static block.
     */
    public static String QUOTE_DETAIL_END_POINT = "/v2/quotes?quotecode=";
    public static final String RAILS_PAYMENT_REDIRECTION = "irctcurl";
    public static final String RAILS_VERTICAL = "RAILS";
    public static final String RATE_INVENTORY = "rateInventory";
    public static final String RATING = "RATING";
    /**
     * RATING_UUID has the same text as REVIEW_MESSAGE, "review_message", so the two names read the
     * same slot.
     */
    public static final String RATING_UUID = "review_message";
    public static final String RB_GUARANTEE_URL = "Config/v1/RBGTerms";
    public static final String RB_NOW_ON_BOARDING = "rbNowOnBoarding";
    public static final String RB_USER = "rbuser";
    public static final String RB_USER_DETAILS = "rb_user_details";
    public static final String RECHARGE_DEEPLINK = "recharge";
    public static final String REDBUS_HOTELS_CUSTOMER_CARE_PHONE = "01234567890";
    public static final String RED_DEALS = "red Deals";
    public static final String REFERRAL_AMOUNT = "referralAmount";
    public static final String REFERRAL_CODE = "ReferralCode";
    public static final String REFERRAL_CODE_FRAGMENT = "referralCodeFragment";
    public static final String REFERRAL_EXPIRY_DATE = "referralExpiryDate";
    public static final String REFERRAL_LINK = "ReferralLink";
    public static final String REGION_LANGUAGE = "regionLang";
    public static final String REGION_NAME = "regionName";
    public static final int RESEND_EMAIL_API_ID = 5;
    public static final int RESEND_SMS_API_ID = 6;
    public static final String RESTAURANT = "Restaurant/Coffee Shop";
    /**
     * REST_NO_DATA 404, REST_SERVER_ERROR 500 and REST_UNAUTHERIZED 401 equal the HTTP status
     * codes Not Found, Internal Server Error and Unauthorized; USER_NOT_FOUND also holds 404.
     */
    public static final int REST_NO_DATA = 404;
    public static final int REST_SERVER_ERROR = 500;
    public static final String REST_STOPS = "Stops";
    public static final String REST_STOP_ID_KEY = "RestStopId";
    public static final String REST_STOP_NAME_KEY = "RestStopName";
    public static final String REST_STOP_PUSH_SERVICE = "rest_stop_push_service";
    public static final String REST_STOP_USER_NAME = "UserName";
    public static final int REST_UNAUTHERIZED = 401;
    public static final String REVIEW_MESSAGE = "review_message";
    public static final int REVIEW_REQUEST_CODE = 99;
    public static final String REVIEW_TYPE_ALL = "all";
    public static final String REVIEW_TYPE_IMG = "img";
    public static final String REVIEW_TYPE_NEG = "neg";
    public static final String REVIEW_TYPE_POS = "pos";
    public static final String ROOM_SERVICE = "Room Service";
    public static final String ROOM_SERVICE_24_7 = "24 hour room service";
    public static final String ROOM_SERVICE_24_HR = "Room Service (24 Hours)";
    public static final String ROUTE_DEALS = "Route Deals";
    public static final String ROUTE_NAME = "routeName";
    public static final int RPOOL_CHAT_FLOW_ID = 5;
    public static final String RPOOL_COVID = "link/covid";
    public static final String RPOOL_DEEPLINK_ECO_PAGE = "link/ecoPage";
    public static final String RPOOL_DEEPLINK_HOME = "rpool";
    public static final String RPOOL_DEEPLINK_PREF = "link/pref";
    public static final String RPOOL_DEEPLINK_REDEEM = "link/redeem";
    public static final String RPOOL_DEEPLINK_RIDE_GIVER = "link/createRideGiver";
    public static final String RPOOL_DEEPLINK_RIDE_TAKER = "link/createRideTaker";
    public static final String RPOOL_DEEPLINK_WALLET = "link/wallet";
    public static final String RS = "rs";
    public static final String RYDE = "RYDE";
    /**
     * Joined to the bushire_CAPI base in the static block, so RYDE_GET_LIST_OF_PASSENGERS_URL ends
     * in QuoteCode= and the quote code goes right after it.
     */
    public static String RYDE_LIST_OF_PASSENGER_END_POINT = "/v1/customer/passenger?QuoteCode=";
    public static final String R_TIN = "return_ticket_id";
    public static final String R_UUID = "r_uuid";
    public static final int SEARCH_RESULT_PAGE_SIZE = 20;
    public static final String SEATLAYOUT_SEAT_STATUS = "Bus/v1/SeatStatus";
    public static final String SEATNOS = "seat_nos";
    public static final String SEAT_LAYOUT_CANCELLATION_POLICY = "Bus/v3/Cancelpolicy";
    public static final String SEAT_LAYOUT_OPEN_TKT = "Bus/v1/GetSeatLayoutByBusNumber";
    /**
     * The template form of the path that getSeatLayoutUrl builds by hand from SEAT_LAYOUT:
     * routeId, dateOfJourney and operatorId in this same order; SEAT_META_INFO uses the same three
     * segment names.
     */
    public static final String SEAT_LAYOUT_URL = "Bus/v1/SeatLayout/{routeId}/{dateOfJourney}/{operatorId}";
    public static final String SEAT_META_INFO = "Bus/v1/SeatLayout/Meta/{routeId}/{dateOfJourney}/{operatorId}";
    public static final int SEAT_SELECT_REQUEST_CODE = 20;
    public static final String SELECTED_GRID_BPS_COUNT = "gridBoardingPointsCount";
    public static final String SELECTED_PARTNER_OFFER = "SELECTED_PARTNER_OFFER";
    public static final String SELF_HELP_FEATURE_ID = "5";
    public static final String SEND_BULK_SMS = "Notification/v1/PushNotify";
    public static final String SERVICE_NUMBER = "serviceNumber";
    public static final String SESSION_GET = "https://sessionservice.travelapp-global.example/api/Limitless/GetSession";
    public static final String SESSION_SET = "https://sessionservice.travelapp-global.example/api/Limitless/SetSession";
    public static final String SGP = "SGP";
    public static final String SHARE_URL = "ShareUrl";
    public static final String SHOPEE_PACKAGE_NAME_ID = "com.shopee.id";
    public static final String SHOPEE_PACKAGE_NAME_MY = "com.shopee.my";
    public static final int SHORTLISTED = 1;
    public static final int SHORTLIST_ICON_DISABLED = 0;
    public static final int SHORTLIST_ICON_ENABLED = 1;
    public static String SHOULD_LAUNCH_HOME = "should_launch_home";
    public static final String SHOULD_SHOW_TOOL_BAR = "should_show_tool_bar";
    public static final String SHOW_BOTTOMSHEET = "show_bottomsheet";
    public static final String SHOW_COUNT_TOAST = "show_count_toast";
    public static final String SHOW_SEAT_GUARANTEE = "SHOW_SEAT_GUARANTEE";
    public static final int SIGN_UP_FLOW_ID = 1;
    public static final String SIX_AM = "0600";
    public static final String SIX_AM_CHECKIN = "6 AM Checkin";
    public static final String SL_API = "services/apexrest/redBus/ComplaintTracker";
    public static final String SL_BASE_URL = "https://cs5.salesforce.com";
    public static final String SORT_BY = "sortBy";
    public static final int SORT_ORDER_CHECKIN_TIME = 4;
    public static final int SORT_ORDER_HOTEL_FARE = 1;
    public static final int SORT_ORDER_POPULARITY = 3;
    public static final int SORT_ORDER_RATINGS = 2;
    public static final int SOURCE = 0;
    public static final String SOURCE_BUSINESS = "SourceBusiness";
    // Intent extra naming the screen that opened the safety audit (key a guess); TICKET_DETAILS as in BundleExtras.
    public static final String SOURCE_ACTIVITY = "sourceActivity";
    /**
     * This copies BundleExtras.TICKET_DETAILS, "TicketDetails", which differs from TICKET_DETAIL's
     * "ticketDetails" in case and in the final s, so the two keys never meet.
     */
    public static final String TICKET_DETAILS = BundleExtras.TICKET_DETAILS;
    public static final String SPA = "Spa";
    public static final String SPA_WELLNESS = "Spa and Wellness centre (Spa new)";
    public static final String SPA_WELLNESS_CENTER = "Spa and Wellness centre";
    public static final String SPECIALITY_RESTAURANT = "Speciality Restaurant ";
    public static final String SPECIAL_QUOTA = "SENIOR_CITIZEN";
    public static final int STATUS_FAILED = 4;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_NOT_UPLOADED = 0;
    public static final int STATUS_PAUSED = 3;
    public static final int STATUS_UPLOADING = 1;
    public static final String SWIMMING_POOL = "Swimming Pool";
    public static final String SYNC_USER_AUTHENTICATED = "sync_user_authenticated";
    public static final String TAB_AMENITIES = "Amenities";
    public static final String TAB_POLICY = "Policies";
    public static final String TAB_REVIEWS = "Reviews";
    public static final String TAG = "tag";
    public static final String TAGS = "tags";
    public static final String TAG_BOTTOM_FILTER = "tag_bottom_filters";
    public static final String TAG_HOTEL_POLICIES_FRAGMENT = "hotelPoliciesFragment";
    public static final String TAG_MANUAL_OTP = "manualotp";
    public static final String TAG_PHONE_NUMBER_LOGIN = "phonenumberlogin";
    public static final String TAG_UPDATE_EMAIL = "emailUpdateFragment";
    public static final String TAG_WALLET_ACTIVATE = "walletActivate";
    public static final String TELEGRAM_APP_PACKAGE_NAME = "org.telegram.messenger";
    public static final String TEN_O_CLOCK_CHECK_IN_TIME = "1000";
    public static final String TERMS_AND_CONDITIONS = "terms_conditions";
    public static final String TEXT_LESS = "less";
    public static final String TEXT_MORE = "more";
    public static final String THIRD_PARTY_SALES_CHANNEL = "ThirdPartySalesChannel";
    public static final String TICKET_DETAIL = "ticketDetails";
    /**
     * TIN ("ticket_id"), TIN_KEY and TIN_SMALL ("tin"), KEY_TIN ("tin", set in the static block),
     * BundleExtras.TIN ("Tin") and BundleExtras.EXTRA_TIN ("TIN") are different texts; only those
     * with the exact same characters read the same extra.
     */
    public static final String TIN = "ticket_id";
    public static final String TIN_KEY = "tin";
    public static final String TIN_SMALL = "tin";
    public static final String TITLE = "title";
    public static final String TNC_ENDPOINT = "https://www.acko.com/redbus_hire/tc/";
    public static final String TOTAL_COUNT = "totalCount";
    public static final int TOTAL_CURATED_PRIMARY_CATEGORY = 4;
    public static final String TOTAL_INTERVAL = "total_interval";
    public static final int TOTAL_PRIMARY_CATEGORY = 7;
    public static final int TRAVELS = 0;
    public static final String TRAVEL_ASSISTANCE = "Travel Assistance";
    public static final String TRAVEL_DESK = "Travel Desk";
    public static final String TRAVEL_PROTECTION_INFO_ACTIVITY = "in.redbus.android.busBooking.travelProtection.TravelProtectionInfoActivity";
    public static final String TRIP_ID = "tripId";
    public static String TRIP_QUOTES_END_POINT = "/v2/quotes?tcode=";
    public static final String TRUECALLER = "TrueCaller";
    public static final String TRUE_CALLER_PACKAGE_NAME = "com.truecaller";
    public static final String TWENTY_FOUR_FRONT_DESK = "24-hour front desk";
    public static final String TWENTY_FOUR_HOURS_CHECKIN = "24 Hours Check in";
    public static final String TYPES = "types";
    /**
     * The UGC_ feature ids "1", "2", "3", "4" and "6", with SELF_HELP_FEATURE_ID "5", are six
     * distinct strings covering "1" to "6"; the next unused one is "7".
     */
    public static final String UGC_AMENITIES_FEEDBACK_FEATURE_ID = "2";
    public static final String UGC_COLLECTION_FEATURE_ID = "1";
    public static final String UGC_FEATURE_ID_GROUP_CHAT = "4";
    public static final String UGC_FEATURE_ID_TIN_HELP = "3";
    public static final String UGC_QUERY_AMENITIES = "Amenities rating";
    public static final String UGC_QUERY_REST_STOP = "RestStop";
    public static final String UGC_QUERY_REST_STOP_BUS_BUDDY = "buddyrsrating";
    public static final String UGC_RATED_TRIP_FEATURE_ID = "6";
    public static final String UGC_REST_STOP_CHANNEL = "inapp";
    public static final String UGC_REVIEW_CARD_DATA = "ugc_review_card_data";
    public static final String UGC_RE_RATING = "Re-Rating";
    public static final String UGC_WORKER_RETRY = "ugc_worker_retry";
    public static final String UGC_WORK_MANAGER_DATA = "data";
    public static final String UMS = "ums";
    public static final String UNIQUE_INSTALLATION = "unique_installation";
    /**
     * The quoted 'T' is printed as a literal letter, HH is the hour from 00 to 23 and mm the
     * minute, so 6:05 in the evening appears as "T18:05"; there is no seconds field, so seconds
     * are dropped when formatting.
     */
    public static final String UNIXTIME_DATE_PATTERN_WITHOUT_SECONDS = "yyyy-MM-dd'T'HH:mm";
    public static final String UPDATE_SCRATCH_CARD = "OfferAPI/v1/updateScratchCard";
    public static final int UPI_PG_ID = 37;
    public static final int UPPER = 1;
    /**
     * The URL_ numbers from URL_PRIVACY 1 to URL_OP_REG 10 are all distinct, so they can be case
     * labels of one switch; the next unused value is 11.
     */
    public static final int URL_ABOUT = 2;
    public static final int URL_AT_SCHEDULE = 7;
    public static final int URL_LOYALTY_PROGRAM = 6;
    public static final int URL_OP_REG = 10;
    public static final int URL_PQR_POLICY = 9;
    public static final int URL_PRIVACY = 1;
    public static final int URL_SEAT_ASSURANCE = 4;
    public static final int URL_TERMS_AND_CONDITION = 8;
    public static final int URL_TERM_OF_USE = 3;
    public static final String URL_TITLE = "url_title";
    public static final int URL_WALLET_FAQ = 5;
    public static final String USER_ID_HASH = "userIdHash";
    public static final String USER_KEY = "UserKey";
    public static final int USER_NOT_FOUND = 404;
    public static final int USER_PHOTOS = 2;
    public static final String USER_PROFILE = "userProfile";
    public static final int USER_REVIEW_PHOTOS = 3;
    public static final String USER_UUID = "userUuid";
    public static final String USER_V1_USER_DETAILS = "User/v1/Details";
    public static final String USER_V2_CO_TRAVELLERS = "User/v2/CoTravellers";
    public static final String USER_VALUE = "UserType";
    public static final String UTM_CAMPAIGN = "utm_campaign";
    public static final String UTM_MEDIUM = "utm_medium";
    public static final String UTM_SOURCE = "utm_source";
    public static final String UUID = "uuid";
    public static final String UUID_AT_SRP = "UuidAtSRP";
    public static final String UUID_V2 = "UUID_V2";
    public static final String VALIDATE_RSRTC = "validate/concession";
    public static final String VEHICLE_TRACKING_FEEDBACK = "vehicle_tracking_feedback";
    public static final String VERSION = "version";
    public static final String VIA_ROUTES = "Bus Routes";
    public static final String VIRTUAL_BANK_TRANSFER_PGTYPE_ID = "65";
    public static final String VNM = "VNM";
    public static final String WALLET_BALANCE = "wallet_balance";
    public static final String WALLET_DEFAULT_CURRENCY = "WalletDefaultCurrency";
    public static final String WALLET_ENABLE = "wallet_enable";
    public static final String WALLET_RECHARGE = "WALLET_RECHARGE";
    public static final String WALLET_REFUND = "Wallet";
    public static final String WALLET_TRANSACTION_HISTORY = "Wallet/v1/History";
    public static final String WELCOME_SCREEN_INITIATED = "WELCOME_SCREEN_INITIATED";
    public static final int WHATSAPP_PG_ID = 54;
    public static final String WHATS_APP_PACKAGE_NAME = "com.whatsapp";
    public static final String WIFI = "wi fi";
    public static final String WIFI_INTERNET = "WiFi Internet";
    public static final String XP_DEEP_LINK = "XpDeepLink";
    public static final int XP_FLOW_ID = 4;
    public static final String XP_LOCALITY_STR = "locality";
    /**
     * The three XP_PAYMENT_ result URLs (cancel, failure, success) end in order_id=, so the order
     * id is appended directly; they differ only in the path word before the query.
     */
    public static final String XP_PAYMENT_CURL = "https://www.travelapp-global.example/xp-app/payment/cancel?order_id=";
    public static final String XP_PAYMENT_FURL = "https://www.travelapp-global.example/xp-app/payment/failure?order_id=";
    public static final String XP_PAYMENT_INSTRUMENTS = "payment-instruments";
    public static final String XP_PAYMENT_SESSION = "orders/payment-session";
    public static final String XP_PAYMENT_SURL = "https://www.travelapp-global.example/xp-app/payment/success?order_id=";
    public static final String XP_SEARCH_METADATA = "xpSearchMetadata";
    public static final String XP_TITLE_FEMALE = "Ms";
    public static final String XP_TITLE_MALE = "Mr";
    public static final String XP_URL = "xpURL";
    public static final String YOURBUS_PERSONALIZED_FETCH = "ci/redbus24_api/LiveBusLocation";
    public static final String checkIN_dayOfMonthIdentifier = "checkIn_dayOfMonth";
    public static final String checkIN_monthIdentifier = "checkIn_month";
    public static final String checkIN_yearIdentifier = "checkIn_year";
    public static final String checkOut_dayOfMonthIdentifier = "checkOut_dayOfMonth";
    public static final String checkOut_monthIdentifier = "checkOut_month";
    public static final String checkOut_yearIdentifier = "checkOut_year";
    public static final String cityIdentifier = "city";
    public static final String dateObj = "dateObj";
    public static final String dateOfJourney = "dateOfJourney";
    public static final String dayOfMonthIdentifier = "dayOfMonth";
    public static final String female = "female";
    public static final String flowID = "flowId";
    public static final String male = "male";
    public static final String monthIdentifier = "month";
    public static final String rOOM_sERVICE = "room service";
    public static final String selectedcontacts = "SELECTED_CONTACTS";
    public static final String yearIdentifier = "year";
    public static final String years = "years";
    /**
     * This field and the URL fields after it have no initializer; they stay null until the static
     * block assigns them, and since they are not final any class may overwrite them later.
     */
    public static String BUSHIRE_INTRIP_FEEDBACK_URL;
    public static String BUSHIRE_RATING_URL;
    public static String BUSHIRE_RATINGFORHOMEPAGE_URL;
    public static String BUSHIRE_DOWNLOADTICKET_URL;
    public static String BUSHIRE_DOWNLOADINVOICE_URL;
    public static String BUSHIRE_IN_TRIP_FEEDBACK_STATUS_URL;
    public static String BUSHIRE_IN_TRIP_ISSUE_URL;
    public static String BUSHIRE_SUBMIT_CALL_BACK_TIME_URL;
    public static String BUS_HIRE_SAFETY_PLUS_FEATURE_STATUS_URL;
    public static String BUS_HIRE_UPDATE_CUSTOMER_DETAILS_URL;
    public static String BUS_HIRE_CREATE_ORDER_URL;
    public static String BUS_HIRE_OFFER_URL;
    public static String BUS_HIRE_SAVE_PASSENGER_DATA_URL;
    public static String RYDE_GET_LIST_OF_PASSENGERS_URL;
    public static String BUS_HIRE_SAVE_EMERGENCY_CONTACT_DATA_URL;
    public static String DIRECT_TO_PHONE_FRAGMENT;
    /**
     * Each blank final field in this group has to be assigned exactly once in the static block or
     * the class does not compile, and it is not a compile-time constant, so reading it initializes
     * Constants; the non-final ones mixed in, such as FIRST_USE, REDBUS_BLOG_URL and KEY_TIN, can
     * still be reassigned.
     */
    @Deprecated
    public static final String URL_FETCH_ALL_CITIES_2;
    public static final String BUS_PAYMENT_INSTRUMENTS;
    public static final String WALLET_BALANCE_SPLIT_POST_URL;
    public static final String RECHARGE_WALLET_BALANCE_SPLIT_POST_URL;
    @Deprecated
    public static final String SEAT_LAYOUT;
    public static final String BUS_ROUTE_V3;
    public static final String REMOVE_OBSOLETE_OTB;
    @Deprecated
    public static final String GET_USER_PROFILE;
    public static final String AV_REFERRER;
    public static final String GET_ALL_HOTEL_OFFERS;
    public static final String GET_PERSUASION_META;
    /**
     * A fixed-size list over a 23-slot array: position is the lookup key and null slots hold no
     * screen; set works, but add and remove throw UnsupportedOperationException.
     */
    public static final List<Class> SCREEN_IDS;
    /**
     * A plain array, so although the field is final its slots can still be written by any class;
     * it is not wrapped in a list as SCREEN_IDS is.
     */
    public static final Class[] NotifyScreens;
    /**
     * A fixed-size list of five labels, so only indexes 0 to 4 are valid; get(5) throws an
     * IndexOutOfBoundsException, and add or remove throw UnsupportedOperationException.
     */
    public static final List<String> BUS_REVIEWS;
    public static String FIRST_USE;
    public static String FIRST_TIME_LAUNCH;
    public static final String HOTEL_PAYMENT_INSTRUMENTS;
    public static final String HOTEL_APPLY_OFFERS;
    public static final String HOTEL_CREATE_ORDER;
    public static final String UPCOMING_TICKETS_URL;
    public static final String PAST_TICKETS_URL;
    public static final String CANCELLED_TICKETS_URL;
    public static String REDBUS_BLOG_URL;
    public static final String DELETE_COPASSENGER;
    public static final String CO_PASSENGER;
    public static final String UPDATE_CO_PASSENGER;
    public static String BUS_HIRE_SAFETY_PLUS_SCREEN;
    public static String KEY_TIN;
    public static String KEY_SORT_BY_TYPE;
    /**
     * A boxed Integer; == between two Integer objects compares references and is only dependable
     * inside the cached range -128 to 127, which 647 is outside, so comparisons need equals or an
     * int value.
     */
    public static final Integer BUS_HIRE_COMPLETED_TRIP_RATING_STATUS_CODE;
    /**
     * The list position is the only rank information held: indexOf(299) gives 0, indexOf(301)
     * gives 1, and an id not listed gives -1. indexOf uses equals, so an int argument is boxed and
     * compared by value.
     */
    public static final List<Integer> XP_ESSENCE_RANK;
    /**
     * Twenty location type names in precedence order, first highest; within the sublocality and
     * administrative_area groups the levels run from 5 down, so sublocality_level_5 comes before
     * sublocality_level_1.
     */
    public static final List<String> XP_LOCATION_TYPE_PRECEDENCE;
    /**
     * Read from RBUrlProvider under "cxToken" like the base URLs, but kept as a value with no path
     * added.
     */
    public static final String CX_TOKEN;

    static {
        // Every getUrl call below reads from this one provider while Constants initializes; the
        // value for each key is used as returned, and a null would turn into the text "null" at
        // the start of the joined string.
        RBUrlProvider provider = RBUrlProvider.INSTANCE;
        // Each bus-hire URL is a base from getUrl plus the current value of a path field; those
        // path fields are initialized above this block, and static initializers run in textual
        // order, so moving a path field below the block would leave it null here and the URL would
        // end in "null".
        BUSHIRE_INTRIP_FEEDBACK_URL = provider.getUrl("bushire_CAPI") + BUSHIRE_INTRIPFEEDBACK;
        BUSHIRE_RATING_URL = provider.getUrl("bushire_mWeb_raw_API") + BUSHIRE_RATINGAPI;
        BUSHIRE_RATINGFORHOMEPAGE_URL = provider.getUrl("bushire_mWeb_API") + BUSHIRE_RATINGFORHOMEPAGE;
        BUSHIRE_DOWNLOADTICKET_URL = provider.getUrl("bushire_mWeb_API") + BUSHIRE_DOWNLOADTICKET;
        BUSHIRE_DOWNLOADINVOICE_URL = provider.getUrl("bushire_CAPI") + BUSHIRE_DOWNLOADINVOICE;
        BUSHIRE_IN_TRIP_FEEDBACK_STATUS_URL = provider.getUrl("bushire_CAPI") + BUSHIRE_IN_TRIP_FEEDBACK_STATUS;
        BUSHIRE_IN_TRIP_ISSUE_URL = provider.getUrl("bushire_mWeb_API") + BUSHIRE_IN_TRIP_FEEDBACK_END_POINT;
        BUSHIRE_SUBMIT_CALL_BACK_TIME_URL = provider.getUrl("bushire_CAPI") + BUS_HIRE_SUBMIT_CALL_BACK_TIME_END_POINT;
        BUS_HIRE_SAFETY_PLUS_FEATURE_STATUS_URL = provider.getUrl("bushire_CAPI")
                + BUS_HIRE_SAFETY_PLUS_FEATURE_STATUS_END_POINT;
        BUS_HIRE_UPDATE_CUSTOMER_DETAILS_URL = provider.getUrl("bushire_mWeb_API") + BUSHIRE_UPDATE_CUSTOMER;
        BUS_HIRE_CREATE_ORDER_URL = provider.getUrl("bushire_CAPI") + BUSHIRE_CREATE_ORDER;
        BUS_HIRE_OFFER_URL = provider.getUrl("bushire_CAPI") + BUSHIRE_OFFER_API;
        BUS_HIRE_SAVE_PASSENGER_DATA_URL = provider.getUrl("bushire_CAPI") + BUS_HIRE_SAVE_PASSENGER_DATA_END_POINT;
        RYDE_GET_LIST_OF_PASSENGERS_URL = provider.getUrl("bushire_CAPI") + RYDE_LIST_OF_PASSENGER_END_POINT;
        BUS_HIRE_SAVE_EMERGENCY_CONTACT_DATA_URL = provider.getUrl("bushire_CAPI")
                + BUS_HIRE_SAVE_EMERGENCY_CONTACT_DATA_END_POINT;
        // Assigned here rather than at the declaration; because the field is not final, its value
        // is not copied into other classes, and reading it initializes Constants.
        DIRECT_TO_PHONE_FRAGMENT = "PHONE_FRAGMENT";
        // capiUrl and hotelUrl are read once and reused for every path below; the paths have no
        // leading slash, so a capiUrl ending in a slash plus "Config/v2/GetAllCities" forms one
        // path, while a base without the slash would run the two words together.
        String capiUrl = provider.getUrl("cApiUrl");
        String hotelUrl = provider.getUrl("hotelUrl");
        URL_FETCH_ALL_CITIES_2 = capiUrl + "Config/v2/GetAllCities";
        BUS_PAYMENT_INSTRUMENTS = capiUrl + "Payment/v1/instruments";
        WALLET_BALANCE_SPLIT_POST_URL = capiUrl + "FareBreakUpAPI/v1/GetWalletSpit";
        RECHARGE_WALLET_BALANCE_SPLIT_POST_URL = capiUrl + "Tel/v1/WalletSplit";
        // Keeps a trailing slash because getSeatLayoutUrl appends the route id straight after it.
        SEAT_LAYOUT = capiUrl + "Bus/v1/SeatLayout/";
        BUS_ROUTE_V3 = capiUrl + "Bus/v3/RouteBpDp/";
        REMOVE_OBSOLETE_OTB = capiUrl + "User/v3/RemoveOTB";
        // Same path text as FETCH_USER_PROFILE and USER_V1_USER_DETAILS, here joined to capiUrl.
        GET_USER_PROFILE = capiUrl + "User/v1/Details";
        AV_REFERRER = capiUrl + "Reward/v1/Referrer";
        // Built from the path of All_ACTIVE_OFFERS_V2 without its AllBusinessUnit=true query, so
        // the first parameter added to it needs ?.
        GET_ALL_HOTEL_OFFERS = capiUrl + "OfferAPI/v2/GetAllActiveOffersWithTiles";
        // Unlike the others, this is the provider value itself with no path added.
        GET_PERSUASION_META = provider.getUrl("GET_PERSUASION_META_URL");
        // Filled slot by slot so each screen keeps its fixed position; a new screen goes in a new
        // slot at the end with the array size raised to match, because shifting any entry changes
        // what every later position stands for.
        Class[] screenIdClasses = new Class[23];
        screenIdClasses[0] = PersonalizedBusCategoryHomeFragment.class;
        // Navigator chooses this class, and the ones in slots 10, 13 and 14, once, when the block
        // runs; a different answer from Navigator later does not change the stored entry.
        screenIdClasses[1] = Navigator.getSrpScreenClass();
        screenIdClasses[2] = null;
        screenIdClasses[3] = OffersListActivity.class;
        screenIdClasses[4] = null;
        screenIdClasses[5] = MyTripsScreen.class;
        // The same class literal as the one stored in slot 6; it is kept in a local so the
        // NotifyScreens choice below can use it as its fallback branch.
        Class<VelreNiaV3Activity> velreNiaV3Class = VelreNiaV3Activity.class;
        screenIdClasses[6] = VelreNiaV3Activity.class;
        screenIdClasses[7] = null;
        screenIdClasses[8] = null;
        screenIdClasses[9] = BusOperatorRatingActivity.class;
        screenIdClasses[10] = Navigator.getHomeScreenClass();
        screenIdClasses[11] = WebviewActivity.class;
        screenIdClasses[12] = null;
        screenIdClasses[13] = Navigator.getReferAndEarnClass();
        screenIdClasses[14] = Navigator.getWalletClass();
        screenIdClasses[15] = null;
        screenIdClasses[16] = null;
        screenIdClasses[17] = null;
        screenIdClasses[18] = null;
        screenIdClasses[19] = null;
        screenIdClasses[20] = null;
        screenIdClasses[21] = null;
        screenIdClasses[22] = null;
        // Arrays.asList wraps screenIdClasses without copying, and the local array reference ends
        // with the block, so the list is the only way left to reach those slots.
        SCREEN_IDS = Arrays.asList(screenIdClasses);
        // The array is built once at class load, and each entry's index is its position: 43 slots,
        // from 0 to 42. The home screen class sits at 0, 10 and 20, and the refer-and-earn class
        // at 13 and 39. Slot 6 takes VelreNiaActivity only if the feature config is present and
        // isRubiconVelreNiaEnabled is set at that moment. Otherwise, including when the config is
        // null, it takes VelreNiaV3Activity. A config that arrives later does not change the
        // choice. Slots 0 and 7 differ from SCREEN_IDS, while the others up to 14 match it. The
        // login class and the classes looked up by name are also fixed at load. Append new screens
        // at the end.
        NotifyScreens = new Class[]{Navigator.getHomeScreenClass(), Navigator.getSrpScreenClass(), null,
                OffersListActivity.class, null, MyTripsScreen.class,
                MemCache.getFeatureConfig() != null && MemCache.getFeatureConfig().isRubiconVelreNiaEnabled
                        ? VelreNiaActivity.class : velreNiaV3Class, OldVelreNiaActivity.class, null, BusOperatorRatingActivity.class,
                Navigator.getHomeScreenClass(), WebviewActivity.class, null, Navigator.getReferAndEarnClass(),
                Navigator.getWalletClass(), null, null, null, null, null, Navigator.getHomeScreenClass(),
                Module.getClass("com.lorralin.feature.ondcAuto.ui.selectLocation.OndcSelectLocationOnMapActivity"), null,
                null, CrowdSourcingActivity.class, FullScreenWebView.class, MMNotification.class, null, null,
                AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginActivityClass(),
                Module.getClass("in.redbus.android.foodandfun.ui.activity.FoodHomeActivity"), WebViewV2Activity.class,
                AmenitiesFeedbackActivity.class,
                Module.getClass("in.redbus.android.vehicletracking.ui.feedback.VehicleTrackingFeedbackActivity"),
                Module.getClass("com.lorralin.feature.vehicletracking.VehicleTrackingActivity"), AddonActivity.class,
                RestStopFeedbackActivity.class,
                Module.getClass("in.redbus.buspass.busPassSelection.OperatorBusPassListActivity"),
                PayAtBusVoucherActivity.class, Navigator.getReferAndEarnClass(), UserFeedbackActivity.class,
                Module.getClass("com.lorralin.redtv.ui.RedTvActivity"), AutoRideActivity.class};
        // Order is the data: index 0 holds "very bad" and index 4 "excellent", so a 0-based score
        // of 2 reads "average".
        BUS_REVIEWS = Arrays.asList(new String[]{"very bad", "bad", "average", "good", "excellent"});
        FIRST_USE = "firstUser";
        FIRST_TIME_LAUNCH = "first_time_launch";
        // The hotel paths are joined to hotelUrl with no slash, so that base has to end in one;
        // for example a base ending in /api/ plus "orders" gives a path ending in /api/orders.
        HOTEL_PAYMENT_INSTRUMENTS = hotelUrl + "app/PaymentInstruments";
        HOTEL_APPLY_OFFERS = hotelUrl + "offer";
        HOTEL_CREATE_ORDER = hotelUrl + "orders";
        // The three booking-list URLs end in count=%d, a Formatter slot, and leave date= empty;
        // String.format(UPCOMING_TICKETS_URL, 20) gives a URL ending in count=20, while appending
        // text instead would leave %d in the query. A % sign inside capiUrl would also be read as
        // a format specifier by that call.
        UPCOMING_TICKETS_URL = capiUrl + "User/v1/Bookings/?type=future&date=&status=CONFIRMED&count=%d";
        PAST_TICKETS_URL = capiUrl + "User/v1/Bookings/?type=past&date=&status=CONFIRMED&count=%d";
        CANCELLED_TICKETS_URL = capiUrl + "User/v1/Bookings/?type=ALL&date=&status=Cancelled&count=%d";
        // Takes one string through the positional %1$s slot in the host name; String.format with a
        // value puts it right after the blog- prefix, and text that is never formatted keeps the
        // literal %1$s.
        REDBUS_BLOG_URL = "http://blog-%1$s.travelapp.example";
        // DELETE_COPASSENGER, CO_PASSENGER and UPDATE_CO_PASSENGER are three equal strings,
        // capiUrl plus the path of USER_V2_CO_TRAVELLERS; anything that tells delete, read and
        // update apart lies in the request made with them, not in the URL.
        DELETE_COPASSENGER = capiUrl + "User/v2/CoTravellers";
        CO_PASSENGER = capiUrl + "User/v2/CoTravellers";
        UPDATE_CO_PASSENGER = capiUrl + "User/v2/CoTravellers";
        BUS_HIRE_SAFETY_PLUS_SCREEN = "in.redbus.busHire.safetyplus.ui.SafetyPlusDetailFragment";
        KEY_TIN = "tin";
        KEY_SORT_BY_TYPE = "sortByType";
        BUS_HIRE_COMPLETED_TRIP_RATING_STATUS_CODE = 647;
        // The order of these 31 ids is the ranking, so inserting an id shifts the position of
        // every id after it.
        XP_ESSENCE_RANK = Arrays.asList(new Integer[]{299, 301, 303, 305, 307, 313, 315, 327, 337, 339, 349, 351, 353,
                355, 267, 261, 341, 197, 253, 179, 191, 249, 193, 251, 247, 255, 181, 207, 183, 201, 189});
        // A new location type is inserted at its precedence, not appended, since list position is
        // what gives precedence.
        XP_LOCATION_TYPE_PRECEDENCE = Arrays.asList(new String[]{"point_of_interest", "park", "airport",
                "natural_feature", "premise", "street_address", "intersection", "route", "neighborhood",
                "sublocality_level_5", "sublocality_level_4", "sublocality_level_3", "sublocality_level_2",
                "sublocality_level_1", "locality", "colloquial_area", "administrative_area_level_5",
                "administrative_area_level_4", "administrative_area_level_3", "administrative_area_level_2"});
        // The last provider read; like the other getUrl results it is fixed once class
        // initialization completes.
        CX_TOKEN = provider.getUrl("cxToken");
    }

    /**
     * Returns the city list URL from MemCache's URL config when the config exists and its value is
     * non-null and non-empty, and the built-in default otherwise; for example a config holding ""
     * yields the default. The config is fetched again on each call and nothing is cached, so a
     * config loaded later is picked up on the next call.
     */
    public static String getCityListUrl() {
        // && stops at the first false test, so getCityListUrl() is called on the config only after
        // the config is known to be non-null, and length() only after the value is known to be
        // non-null.
        return MemCache.getURLConfig() != null && MemCache.getURLConfig().getCityListUrl() != null
                && MemCache.getURLConfig().getCityListUrl().length() != 0 ? MemCache.getURLConfig().getCityListUrl()
                : "https://www.travelapp-global.example/pathfinder/v4/getlist";
    }

    /**
     * Same three checks as getCityListUrl but on the config's getPackageCityListUrl; when either
     * config value is missing or empty, the two methods return the same default address.
     */
    public static String getPackageCityListUrl() {
        return MemCache.getURLConfig() != null && MemCache.getURLConfig().getPackageCityListUrl() != null
                && MemCache.getURLConfig().getPackageCityListUrl().length() != 0
                ? MemCache.getURLConfig().getPackageCityListUrl() : "https://www.travelapp-global.example/pathfinder/v4/getlist";
    }

    // Without a booking store the user is sent back to the home screen and null is returned.
    @Deprecated
    public static String getSeatLayoutUrl(BusData busData, DateOfJourneyData dateOfJourneyData) {
        // The store supplies the selected bus and its boarding and dropping points, while busData
        // and dateOfJourneyData give the route, operator and date; the result follows the
        // SEAT_LAYOUT_URL shape: SEAT_LAYOUT, route id, slash, date, slash, operator id, then the
        // query.
        BookingDataStore instance = BookingDataStore.getInstance();
        // Everything, the URL build and the home-screen start alike, sits inside the try, so a
        // NullPointerException from a null argument, selected bus or point is caught below and
        // turns into a null result.
        try {
            if (instance != null) {
                // When getIsBpDpRequired() is false only preferdCurrency is added; when true, bpId
                // and dpId come first, both read through getBoardingPointId of their point. For
                // route 101, operator 7 and currency INR the first form ends
                // "101/<date>/7?preferdCurrency=INR" and the second
                // "7?bpId=<bp>&dpId=<dp>&preferdCurrency=INR".
                return !instance.getSelectedBus().getIsBpDpRequired()
                        ? SEAT_LAYOUT + busData.getRouteId() + "/" + dateOfJourneyData.getDateOfJourney(2) + "/"
                        + busData.getOperatorId() + "?preferdCurrency=" + AppUtils.INSTANCE.getAppCurrencyName()
                        : SEAT_LAYOUT + busData.getRouteId() + "/" + dateOfJourneyData.getDateOfJourney(2) + "/"
                        + busData.getOperatorId() + "?bpId=" + instance.getBoardingPoint().getBoardingPointId()
                        + "&dpId=" + instance.getDroppingPoint().getBoardingPointId() + "&preferdCurrency="
                        + AppUtils.INSTANCE.getAppCurrencyName();
            }
            // The intent targets the class Navigator gives at this call, not the one stored in
            // SCREEN_IDS when the class loaded.
            Intent intent = new Intent(App.getContext(), Navigator.getHomeScreenClass());
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context that is not an
            // Activity, and FLAG_ACTIVITY_CLEAR_TASK, which takes effect only together with it,
            // removes the task's existing activities first, so back does not return to the screen
            // that asked for the URL.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getContext().startActivity(intent);
        } catch (Exception e) {
            // The failure is logged through L.e and also sent to Crashlytics as a non-fatal
            // report; the caller sees only the null return.
            L.e(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Every path except a successful build ends here, so callers have to treat null as no URL.
        return null;
    }

    /**
     * Fields in an interface are implicitly public, static and final, and a member interface of a
     * class is implicitly static, so these nested interfaces serve as named groups of constants
     * reached by qualified name, for example PLAY_SCREEN_BOTTOM_SCREENS.HOME.
     */
    public interface PLAY_SCREEN_BOTTOM_SCREENS {
        String BUS_BUDDY = "BUS_BUDDY";
        String HOME = "HOME";
        String REFER = "REFER";
        String RTC = "RTC";
        String WALLET = "WALLET";
    }

    public interface MINIMAL_CUST_INFO {
        String CUST_INFO_PROCEED_ACTION = "cust Info Proceed";
        String ERROR_ACTION = "Validation error";
        String GST_CITY_EDIT_ACTION = "GST city edit";
        String GST_STATE_EDIT_ACTION = "GST state edit";
        String LOADED_ACTION = "cust Info Loaded";
        String PAYMENT_LOADED_ACTION = "payment page launched";
    }

    /**
     * SENIOR_CITIZEN_CARD_INT and SENIOR_CITIZEN_CARD_STRING are the same number 107 as int and as
     * text, so a change to one has to be made to the other.
     */
    public interface MPAX_KEYS {
        int SENIOR_CITIZEN_CARD_INT = 107;
        String SENIOR_CITIZEN_CARD_STRING = "107";
        int SENIOR_CITIZEN_LABEL = 72;
    }

    /**
     * CAPSEATER's value is "CAPSEAT", not its field name, while the other values match their
     * names; matching is on the value.
     */
    public interface SEAT_TYPE {
        String CAPSEATDLEGREST = "CAPSEATDLEGREST";
        String CAPSEATER = "CAPSEAT";
        String CAPSEATLEGREST = "CAPSEATLEGREST";
        String DLEGREST = "DLEGREST";
        String LEGREST = "LEGREST";
        String SEATER = "SEATER";
        String SLEEPER = "SLEEPER";
    }

    /**
     * The error codes are kept as text, so "1.93" and "1.930" compare as different strings under
     * equals even though they read as the same number.
     */
    public interface UGC_AUTH {
        String GUEST_USER_ERROR_CODE = "1.93";
        String UNAUTHORIZED_ERROR_CODE = "1.94";
        String UNAUTHORIZED_USER = "UNAUTHORIZED USER";
    }

    public interface PRIMO_USER_INTERACTION {
        String AUTO_DISMISS = "auto dismiss 10sec";
        String CLOSE_BUTTON = "X icon";
        String FILTER_APPLIED = "filter applied";
        String OKAY_BUTTON = "okay icon";
        String OUTSIDE_CLICK = "outside click";
    }

    public interface BUS_BUDDY_SOURCE {
        String MY_TRIPS = "my_trips";
        String PAYMENTS = "payments";
        String UNKNOWN_STATE = "others";
        String UPCOMING_TRIPS = "upcoming_trips";
    }

    /**
     * SHOW_NATIVE is the boxed Boolean.TRUE; it unboxes in a condition, and as an interface field
     * it is final, so it cannot be switched off at run time.
     */
    public interface PLAY_STORE_RATINGS {
        int DAYS_LOOK_BACK = 15;
        int DELAY = 3;
        Boolean SHOW_NATIVE = Boolean.TRUE;
    }

    public interface LOGIN_USER_STATUS {
        String ERROR_INFO_API = "error";
        String GUEST_USER = "guest";
        String NEW_USER = "new";
        String RETURNING_USER = "returning";
    }

    public interface CONTEXTUAL_FILTERS_SRP_EVENT_ACTIONS {
        String BO_CLICKED = "BOClicked";
        String BO_CONTEXTUAL_FILTER_APPLIED = "BOContextualFilterApplied";
        String BP_CONTEXTUAL_FILTER_APPLIED = "BPContextualFilterApplied";
        String BP_DP_CLICKED = "BPDPClicked";
        String DP_CONTEXTUAL_FILTER_APPLIED = "DPContextualFilterApplied";
        String FILTER_LOADED = "FiltersLoaded";
        String NA = "NA";
    }

    public interface MANDATORY_INSURANCE_AB_ACTION {
        String CUST_INFO_LAUNCHED = "Cust info Launched";
        String INSURANNCE_ERROR_DISPLAYED = "Insurance Error shown";
        String INSURANNCE_NO_AFTER_ERROR = "No after Error";
        String INSURANNCE_NO_BEFORE_ERROR = "No before Error";
        String INSURANNCE_YES_AFTER_ERROR = "Yes after Error";
        String INSURANNCE_YES_BEFORE_ERROR = "Yes before Error";
        String PAYMENT_LAUCH = "Payment launch";
        String TRANSACTION_COMPLETE = "Transaction complete";
    }

    public interface NATIVE_TOKENIZATION_EVENTS {
        String KNOW_MORE_CLICKED = "Know More Clicked";
        String PROCEED_WITHOUT_SECURE = "Proceed without secure";
        String SECURE_AND_PAY = "Secure and Pay";
        String TOGGLE_DESELECETED = "Toggle de-selected";
        String TOGGLE_SELECETED = "Toggle selected";
    }

    public interface NITRO_EVENTS_ACTION {
        String PAYMENT_LOAD_HOT_DEALS_AVAILABLE = "Payment hot deal avbl";
        String PAYMENT_LOAD_HOT_DEALS_GONE = "Payment hot deal gone";
        String PAYMENT_LOAD_OFFER_SHOWN = "Payment offers shown";
        String PAYMENT_OFFER_LOGIN_SUCCESS = "Payment login success";
        String PAYMENT_OFFER_LOGIN_TAPPED = "Payment login tapped";
        String SL_LOAD_HOT_DEAL_AVAILABLE = "SL load hot deals avbl";
        String SL_LOAD_HOT_DEAL_GONE = "SL load hot deals gone";
        String SL_LOAD_OFFER_SHOWN = "SL load offer shown";
        String SL_OFFER_LOGIN_SUCCESS = "SL offer login success";
        String SL_OFFER_LOGIN_TAPPED = "SL offer login tapped";
        String SL_PROCEED_HOT_DEAL_AVAILABLE = "SL proceed Hot Deal avbl";
        String SRP_LAUNCH_HOT_DEAL = "SRP Hot Deal available";
        String SRP_LAUNCH_ROUTE_DETAILS = "SRP Route Details";
        String SRP_TUPLE_CLICK_HOT_DEALS = "SRP Load hot deals";
    }

    /**
     * The feature ids are distinct: every value from 1 to 12 is used, along with 14 and 16, and
     * BOTTOM_SHEET_DEFAULT is -1, so 13, 15 and 17 onward are free.
     */
    public interface PromoCardFeatureId {
        int ADDONS = 4;
        int BOTTOM_SHEET_DEFAULT = -1;
        int BOTTOM_SHEET_NITRO = 14;
        int BOTTOM_SHEET_OFFERS = 12;
        int BOTTOM_SHEET_RED_DEALS = 11;
        int BOTTOM_SHEET_RED_DEALS_RETURN = 16;
        int BOTTOM_SHEET_WALLET_ACTIVATION = 10;
        int BUS_PASS = 7;
        int GENERIC = 6;
        int OFFERS = 3;
        int PAY_AT_BUS = 1;
        int REFEREE_ON_BOARDING = 9;
        int REFERRAL_WALLET_ACTIVATION = 8;
        int REFER_N_EARN = 5;
        int REFUND_GUARANTEE = 2;
    }

    /**
     * Inside this interface the simple name SEAT_LAYOUT means its own "GFT_2", not the outer
     * SEAT_LAYOUT URL field of the same name; the three values run GFT_0 to GFT_2.
     */
    public interface GFT_REDIRECTION_TYPE {
        String HOME = "GFT_0";
        String SEARCH = "GFT_1";
        String SEAT_LAYOUT = "GFT_2";
    }

    public interface WFT_MODES {
        String TRY_AGAIN = "WFT_TRY_AGAIN";
    }

    public interface GFT_MODES {
        String REBOOK = "GFT_REBOOK_IDN";
        String REFUND = "GFT_REFUND";
        String REFUND_IDN = "GFT_REFUND_IDN";
        String RETRY = "GFT_RETRY";
    }

    /**
     * DESTINATION_ACTIVITY's "destination" is the same text as the outer DESTINATION_NAME, so both
     * names read one slot.
     */
    public interface DYNAMIC_MODULE_NAMES {
        String DESTINATION_ACTIVITY = "destination";
        String MODULE_NAME = "moduleName";
    }

    /**
     * The int codes 11, 22, 33, 44 and 55 pair by name with SUCCESS, FAILURE, EXCEPTION, INITIATED
     * and EXIT; they are distinct, so each can be a separate case label.
     */
    public interface DYNAMIC_MODULE_STATUS {
        String AGENT = "Agent";
        String CANCELED = "Canceled";
        String CANCELING = "canceling";
        String DM_EVENT_NAME = "eventName";
        int DM_EXCEPTION = 33;
        int DM_EXIT = 55;
        int DM_FAILURE_CODE = 22;
        int DM_INITIATED = 44;
        String DM_STATUS_CODE = "DMStatusCode";
        int DM_SUCCESS_CODE = 11;
        String DOWNLOADED = "DownloadFinished";
        String DOWNLOADING = "Downloading";
        String EXCEPTION = "Dynamic_module_SI_EXCP";
        String EXIT = "exit";
        String FAILED = "DownloadFailed";
        String FAILURE = "Dynamic_module_failure";
        String INITIATED = "Dynamic_module_initiated";
        String INSTALLED = "ModuleInstalled";
        String INSTALLING = "Installing";
        String PENDING = "Pending";
        String POOR_NETWORK_ERROR = "PoorNetwork";
        String REQUIRES_USER_CONFIRMATION = "RequiresUserConfirmation";
        String STARTED = "DownloadStarted";
        String SUCCESS = "Dynamic_module_success";
        String UNKNOWN = "unknown";
        /**
         * Holds nine entries drawn from eight names, with INSTALLED at both index 2 and 3;
         * STARTED, INSTALLING and the Dynamic_module_ values are not in it. The array reference is
         * final, but its slots can be written.
         */
        String[] dynamic_module_states = {DOWNLOADED, DOWNLOADING, INSTALLED, INSTALLED, FAILED,
                REQUIRES_USER_CONFIRMATION, PENDING, CANCELED, CANCELING};
    }

    public interface XP_DETAIL_API_ERROR {
        String INVALID_INPUT = "INVALID_INPUT";
        String UNAUTHORISED = "UNAUTHORISED";
        String UNAVAILABLE = "UNAVAILABLE";
    }

    /**
     * ordinal() follows declaration order, Deals 0 through Similar 8, so inserting a constant
     * renumbers every constant after it.
     */
    public enum XPDetailsSectionTag {
        Deals,
        Highlights,
        About,
        Inclusions,
        Address,
        Tips,
        UsefulInfo,
        ServiceProvider,
        Similar
    }

    public interface XPUnitType {
        int ASCI = 2;
        int Vouchers = 1;
    }

    /**
     * The 18 amenity ids are every odd number from 211 to 245, one each, so a new amenity takes a
     * value outside that run.
     */
    public interface XPAmenity {
        int BaggageStorage = 223;
        int CharginPoint = 215;
        int CreditCards = 217;
        int DoctorOnCall = 227;
        int DrinkingWater = 221;
        int FirstAidKit = 229;
        int Guide = 239;
        int MobileVoucher = 235;
        int OnsiteParking = 211;
        int OpenDateTicket = 233;
        int PickupDrop = 243;
        int PowerBackup = 225;
        int Refreshments = 245;
        int Restrooms = 231;
        int ShopsOnSite = 213;
        int VideoPhotoShooting = 241;
        int Wifi = 219;
        int ZeroCancellation = 237;
    }

    public interface XPPriceBreakupType {
        int OFFER = 5;
        int WALLET_CORE = 6;
        int WALLET_OFFER = 7;
    }

    /**
     * VOUCHER 0 and the passenger types 1 to 4 are distinct; ADULT and CHILD here (1 and 2) are
     * not the outer ADULT_ID "60" and CHILD_ID "61".
     */
    public interface XPVoucherType {
        int ADULT = 1;
        int CHILD = 2;
        int INFANT = 3;
        int SENIOR = 4;
        int VOUCHER = 0;
    }

    public interface XPSortBy {
        String NearMe = "near_me";
        String Popularity = "popularity";
        String PriceHigh = "price_high";
        String PriceLow = "price_low";
        String StarRating = "star_rating";
    }

    /**
     * AddonState.ASSURANCE_SERVICE has the same text as AddonType.ASSURANCE_SERVICE, and CONFIRMED
     * matches the outer CONFIRMED, so a string alone does not show whether it is a state or a
     * type; the field that holds it decides.
     */
    public interface AddonState {
        String ASSURANCE_SERVICE = "ASSURANCE_SERVICE";
        String CANCELLATION_SUCCESSFUL = "CANCELLATION_SUCCESSFUL";
        String CONFIRMATION_FAILURE = "CONFIRMATION_FAILURE";
        String CONFIRMED = "CONFIRMED";
        String DISCARDED = "DISCARDED";
    }

    public interface AddonType {
        String ASSURANCE_SERVICE = "ASSURANCE_SERVICE";
        String INSURANCE = "INSURANCE";
    }

    /**
     * Several keys repeat the text of outer constants (CATEGORY_TAGS, ESSENCES, FREE_HOLD, the
     * MIN_ and MAX_ keys, SORT_BY, TAGS, TITLE, CITY_NAME), but ACTIVITY_ID and CITY_ID are
     * "activity_id" and "city_id" here against the outer "activityID" and "cityID"; inside this
     * interface the simple names mean these fields.
     */
    public interface XPDeepLinkKeys {
        String ACTIVITY_ID = "activity_id";
        String CATEGORY_TAGS = "categoryTags";
        String CHECK_INV_URL = "checkInvStatusApi";
        String CITY_ID = "city_id";
        String CITY_NAME = "cityName";
        String END_DATE = "end_date";
        String ESSENCES = "essences";
        String FREE_HOLD = "isFreehold";
        String IS_METADATA_REQUIRED = "is_metadata_req";
        String LAT = "lat";
        String LOC_TYPE = "loc_type";
        String LON = "lon";
        String MAX_DURATION = "maxDuration";
        String MAX_PRICE = "maxPrice";
        String MIN_DURATION = "minDuration";
        String MIN_PRICE = "minPrice";
        String MIN_RATING = "minRating";
        String OFFSET = "off_set";
        String SIZE = "size";
        String SORT_BY = "sortBy";
        String START_DATE = "start_date";
        String TAGS = "tags";
        String TITLE = "title";
    }

    /**
     * XPRouteParams declares the same six names in the same order, but the two are separate enum
     * types: their constants never equal each other, and converting between them goes through
     * name() and valueOf.
     */
    public enum DEEP_LINK_ACTIVITY {
        XPHome,
        ActivitySearch,
        ActivityDetails,
        AdditionalDetails,
        CustomerDetails,
        Confirmation
    }

    /**
     * name() gives "routeName" and "paramsStr", the same text as ROUTE_NAME and PARAM_STR above,
     * so either form reads the same key.
     */
    public enum FOOD_DEEP_LINK_QUERY_KEYS {
        routeName,
        paramsStr
    }

    /**
     * Shares its name with the String field CATEGORY_TAGS ("categoryTags"); where the name is read
     * as a value Java takes the field, so the two cannot be mixed by simple name in one
     * expression. The constant names essences and tags equal the ESSENCES and TAGS texts.
     */
    public enum CATEGORY_TAGS {
        essences, tags, categories
    }

    /**
     * The 18 codes take every value from 1 to 19 except 11, once each, so they fit a single
     * switch; NO_INTERNET here is 4, apart from the outer NO_INTERNET of 101.
     */
    public interface UIConstants {
        int CUSTINFO_LOGIN_FAILED = 14;
        int CUSTINFO_PAYMENT_FAIL = 16;
        int CUSTINFO_PAYMENT_SUCCESS = 15;
        int DETAIL_PAGE_LOADED = 18;
        int ERROR_RETRY = 8;
        int FILTER_APPLIED = 6;
        int HIDE_PROGRESS = 2;
        int NESTED_ERROR = 12;
        int NESTED_ERROR_RETRY = 13;
        int NESTED_HIDE_PROGRESS = 10;
        int NESTED_SHOW_PROGRESS = 9;
        int NETWORK_ERROR = 3;
        int NO_DATA = 5;
        int NO_INTERNET = 4;
        int ON_SEARCH_LOADED = 19;
        int PAGE_ERROR = 17;
        int SHOW_PROGRESS = 1;
        int SORT_APPLIED = 7;
    }

    public interface SelfHelpConstants {
        String CART_ID = "cartId";
        String CASE_ID = "caseId";
        String IS_SELF_HELP_CASE_HISTORY_ENABLED = "isSelfHelpCaseHistoryEnabled";
        String IS_SELF_HELP_RAY_CHAT_ENABLED = "isSelfHelpRayChatEnabled";
        String IS_SELF_HELP_TRIP_ENABLED = "isSelfHelpTripsEnabled";
        String SELF_HELP_CURRENCY_NAME = "currencyName";
        String SELF_HELP_CURRENCY_UNICODE = "currencyUnicode";
        String SELF_HELP_NEFT_EXPECTED_CLOSURE_DAYS = "neftExpectedClosureDateDays";
    }

    public interface JobServiceTags {
        String VOUCHER_VALIDITY_CHECKER_SERVICE = "voucher_validity_checker_service";
    }

    /**
     * The seven ids run from 1001 to 1007 with no repeat; a new job takes 1008 or another unused
     * number so no two share an id.
     */
    public interface JobIds {
        int BUILD_BULK_SMS_REQUEST_JOB_ID = 1004;
        int BULK_SMS_SEND_JOB_ID = 1002;
        int CROUDSOURCING_QUESTION_RETRIEVER_JOB_ID = 1001;
        int GCM_INTENT_JOB_ID = 1006;
        int RBINSTALL_REFERRER_SERVICE_JOB_ID = 1007;
        int UPDATE_LOCATION_RETRIEVER_JOB_ID = 1005;
        int VOUCHER_VALIDITY_CHECK_JOB_ID = 1003;
    }

    /**
     * Lower-case constant names, so name() gives "confirm", "cancelled" and "rated", and
     * valueOf("CONFIRM") or any other case throws IllegalArgumentException.
     */
    public enum AutoSyncEventType {
        confirm, cancelled, rated
    }

    /**
     * These nested static classes declare no constructor, so each gets a public default one and
     * can be instantiated; only FIREBASE_CONFIG blocks that.
     */
    public static class FIREBASE_ANALYTICS {
        public static class EVENT {
            public static final String CONFIG_INITIATED = "config_initiated_new";
            public static final String CONFIG_SUCCESS = "config_success_new";
        }

        public static class USER_PROPERTY {
            public static final String DEVICE_ID = "device_id";
            public static final String USER_COUNTRY = "user_country";
        }
    }

    public static class FIREBASE_CONFIG {
        public static final String IS_FIREBASE_CONFIG_ACTIVE = "IS_FIREBASE_CONFIG_ACTIVE";

        /**
         * The private constructor keeps other classes from creating a FIREBASE_CONFIG, which holds
         * only its static key.
         */
        private FIREBASE_CONFIG() {

        }
    }

    /**
     * FEMALE_ID is a non-final static int while MALE_ID is final, so FEMALE_ID is read at run time
     * and can be reassigned by any class, whereas MALE_ID's 22 is copied into users at compile
     * time.
     */
    public static class OTB_MPAX {
        public static final String AGE = "age";
        public static final String EMAIL = "email";
        public static final String FEMALE = "female";
        public static int FEMALE_ID = 23;
        public static final String FIRST_NAME = "firstName";
        public static final String LAST_NAME = "lastName";
        public static final String MALE = "male";
        public static final int MALE_ID = 22;
        public static final String MOBILENO = "mobileno";
        /**
         * The same "1000" as RescheduleConstants.MOBILE_ID, and MALE_ID 22 and FEMALE_ID 23 match
         * that interface's MALE_ID and FEMALE_ID in text form.
         */
        public static final String MOBILE_CODE = "1000";
        public static final String NAME = "name";
        public static final String PHONE_CODE = "phonecode";
    }

    /**
     * The slug prefixes are "luxury-", "budget-" and "cheap-", so ECONOMY does not map to its
     * prefix by lower-casing its name: ECONOMY.name().toLowerCase() + "-" gives "economy-", which
     * matches no HOTEL_ value.
     */
    public enum HOTEL_DEEP_LINK_CAT {
        LUXURY, BUDGET, ECONOMY
    }

    /**
     * PREVIOUSLY_BOOKED has no matching String field in this class, so that sort key exists only
     * as this enum constant.
     */
    public enum BUS_SORT {
        BUSSCORE, RATING, DEP_TIME, FARE, PREVIOUSLY_BOOKED
    }

    /**
     * The six values cover 0 to 5 once each.
     */
    @Deprecated
    public interface DateConstant {
        int DAY0FMONTH = 0;
        int DAYOFWEEKINLONG = 3;
        int DAYOFWEEKINSHORT = 5;
        int MONTH = 1;
        int TIME = 4;
        int YEAR = 2;
    }

    /**
     * FULL is "1" and PARTIAL "0" as strings, so comparing them with a boolean or int needs an
     * explicit conversion.
     */
    public interface cancellationType {
        String FULL = "1";
        String PARTIAL = "0";
    }

    public enum XPTypes {
        category,
        activity
    }

    public enum XPRouteParams {
        XPHome,
        ActivitySearch,
        ActivityDetails,
        AdditionalDetails,
        CustomerDetails,
        Confirmation
    }

    public interface iCAPI {
        interface header {
            String CONTENT_ENCODING = "Content-Encoding";
            /**
             * KEY_CONTENT_TYPE and value_CONTENT_TYPE equal EXTRA_CONTENT_TYPE and
             * EXTRA_APPLICATION_JSON above; the inner interface header is implicitly static as a
             * member of an interface.
             */
            String KEY_CONTENT_TYPE = "Content-Type";
            String KEY_CURRENCY = "Currency";
            /**
             * "preferdCurrency" is the same parameter name that getSeatLayoutUrl writes into its
             * query string.
             */
            String KEY_PREFERED_CURRENCY = "preferdCurrency";
            String KEY_SELECTED_CURRENCY = "SelectedCurrency";
            String value_CONTENT_TYPE = "application/json";
        }
    }

    public interface LaunchedFrom {
        String FEEDBACK = "feedback";
        String HOME_SCREEN = "Home";
        String PUSH = "push";
        String RATING_HOME = "rating";
    }

    public interface IAlarmType {
        int CROSS_COUNTRY = 5;
    }

    /**
     * The ten unit numbers are distinct, every value from 0 to 9 except 3, plus CARS at 29, so
     * they fit one switch.
     */
    public interface IBusinessUnits {
        int ACTIVITIES = 1;
        int AIRPORTTRANSFERS = 8;
        int BUSES = 0;
        int CARS = 29;
        int HOTELS = 5;
        int PILGRIMAGES = 4;
        int RAILS = 9;
        int RECHARGE = 6;
        int RIDES = 7;
        int RYDE = 2;
    }

    /**
     * Several keys here repeat each other's text: IS_OPEN_TICKET and IS_OPEN_TKT_BOOKING
     * ("isOpenTicketBooking"), EMAIl and REFUND_EMAIL ("email"), PHONE and REFUND_PHONE_NUMBER
     * ("phone"), EXTRA_USER_NAME and USER_NAME ("UserName"); each pair reads and writes one slot,
     * so two different values cannot ride under both names at once.
     */
    public interface BundleExtras {
        String ACTIVATE_WALLET = "ACTIVATE_WALLET";
        String ADD_UPI_INSTRUMENT = "ADD_UPI_INSTRUMENT";
        String ADULT_FARE = "adultFare";
        String ALLOW_LADIES_TO_BOOK_DOUBLE_SEATS = "allowLadiesToBookDoubleSeats";
        String ALLOW_LADY_NEXT_TO_MALE = "allowLadyNextToMale";
        String ALlOWED_FORCED_SEATS = "allowed_forced_seats";
        String AMBASSADOR_LINK = "ambassador_link";
        String AMOUNT_TO_PAY = "AMOUNT_TO_PAY";
        String AREA_ID = "area_id";
        String AREA_NAME = "area_name";
        String ARRIVAL_TIME = "arrival_time";
        String BANKDETAILS = "BankDetails";
        String BOARDING_POINT_DATA = "boarding_point_data";
        String BOOKING_FLOW = "BookingFlow";
        String BOOKING_TYPE = "bookingType";
        String BOOK_RETURN_RYDE = "is_ryde_return_book";
        String BOOK_RETURN_TRIP_FLAG = "book_return";
        String BOTTOM_CALENDER_VIEW = "BOTTOM_CALENDER_VIEW";
        String BOTTOM_CANCELLATION_VIEW = "BOTTOM_CANCELLATION_VIEW";
        String BOTTOM_CUST_INFO_VIEW = "BottomCustInfoView";
        String BOTTOM_REDEEM_VIEW = "BOTTOM_REDEEM_VIEW";
        String BOTTOM_SEAT_FLEXI_VIEW = "SeatFlexibilityBottomSheet";
        String BOTTOM_SHEET_IN_FUNNEL_FLOW = "BusPassInFunnelFlowBottomSheet";
        String BOTTOM_TC_VIEW = "BOTTOM_TERMS_COND_VIEW";
        String BPDP_CLEANUP_RULE = "BPDPCLEANUPRULE";
        String BP_DIALOG_VIEW_FILTER = "BP_DIALOG_VIEW_FILTER";
        String BP_ID = "bpId";
        String BP_ID_FROM_SHORT_ROUTES = "bp_id_from_short_routes";
        String BP_ID_MATCHED_LOC = "bp_id_matched";
        String BP_LIST = "bp_list";
        String BP_LIST_VIEW_FILTER = "BOARDING_POINT_LIST_FILTER";
        String BUSINESS_UNIT_EXTRA = "businessunit";
        String BUS_COUNT = "bus_count";
        String BUS_CREATE_ORDER = "bus_create_order";
        String BUS_DOB = "busDOB";
        String BUS_FREQ_AFTERNOON = "bfAfternoon";
        String BUS_FREQ_EVENING = "bfEvening";
        String BUS_FREQ_MORNING = "bfMorning";
        String BUS_FREQ_NIGHT = "bfNight";
        String BUS_JOURNEY_DATA = "bus_journey_data";
        String BUS_PASS_IN_FUNNEL_FLOW = "BUS_PASS_IN_FUNNEL_FLOW";
        String CANCELATION_POLICY = "cancelation_policy";
        String CANCELLATION_DATA = "Cancellation_data";
        String CANCELLATION_STATUS = "CANCELLATION_STATUS";
        String CANCEL_CONFIRM_SCREEN = "CancellationConfirmScreen";
        String CANCEL_SCREEN = "CancellationScreen";
        String CARD_INSTRUMENT = "CARD_INSTRUMENT";
        String CARD_REGEX = "CARD_REGEX";
        String CHEAPER_THAN_COUNTER_TEXT = "cheaperThanCounterText";
        String CHILD_FARE = "childFare";
        String CITY_ID = "city_id";
        String CITY_NAME = "city_name";
        String CONFIG_STATUS = "config_status";
        String COUNTRY_LIST = "COUNTRY_LIST";
        String COUPON_CODE_DISCOUNT_SEATLAYOUT = "couponCodeDiscountSeatLayout";
        String COUPON_CODE_SEATLAYOUT = "couponCodeSeatLayout";
        String COUPON_INSTRUMENT = "COUPON_INSTRUMENT";
        String CO_TRAVELLER_DATA = "CO_TRAVELLER_DATA";
        String CROSS_SELL_PUSH = "CrossSellPush";
        String CURRENCY = "currency";
        String DATA_SEAT_LAYOUT = "SEAT_LAYOUT";
        String DATE_OF_ARRIVAL = "ARRIVAL_DATE";
        String DATE_OF_CREATION = "DateOfCreation";
        /**
         * DATE_OF_JOURNEY's text is "BOARDING_DATE", unlike its name; DOJ ("Doj") and
         * OT_DATE_OF_JOURNEY ("doj") differ from it and from each other by case.
         */
        String DATE_OF_JOURNEY = "BOARDING_DATE";
        String DEEP_LINK_SCREEN = "DeepLink";
        String DEPARTURE_TIME = "departure_time";
        String DESTINATION = "Destination";
        String DESTINATION_CITY = "DESTINATION_CITY";
        String DESTINATION_CITY_ID = "destination_city_id";
        String DESTINATION_ID = "destId";
        String DESTINATION_NAME = "dest";
        String DEST_ID = "busDestID";
        String DEST_NAME = "busDestName";
        String DIALOG_DESC = "dialog_desc";
        String DIALOG_IMAGES_RESOURCE = "image_source";
        String DIALOG_IMAGE_URL = "dialog_icon_url";
        String DIALOG_TITLE = "dialog_title";
        String DISABLE_TAGS = "DISABLE_TAGS";
        String DISCOUNT_PRICE = "disc_price";
        String DISCOUNT_TEXT = "DISCOUNT_TEXT";
        String DOJ = "Doj";
        String DP_ID = "dpId";
        String DP_ID_FROM_SHORT_ROUTES = "dp_id_from_short_routes";
        String DP_LIST = "dp_list";
        String DP_NAME = "dp_name";
        String DRIVER_RIDE_OPTION_ID = "DRIVER_RIDE_OPTION_ID";
        /**
         * The key texts of DROPPING_POINT_DATA and EXTRA_INPUT_ROOMS_DETAIL are spelled
         * differently from their field names, so a key retyped from the name would not match;
         * reads and writes have to go through the fields.
         */
        String DROPPING_POINT_DATA = "droppping_point_data";
        String EDUCATE_DETAILS = "EducateDetails";
        String EMAIl = "email";
        String ERROR_MSG = "ERROR_MSG";
        String EXIT_APP = "exit_app";
        String EXTRA_CHECKIN_TIME = "CheckInTime";
        String EXTRA_DESTINATION_CITY = "DestinationCity";
        String EXTRA_GALLERY_IMAGES = "selectedImages";
        String EXTRA_GENERIC_PROMOTION = "genericPromotion";
        String EXTRA_INPUT_ROOMS_DETAIL = "extra_input_roooms_detail";
        String EXTRA_LIST = "extra_list";
        String EXTRA_LOCATION = "location";
        String EXTRA_NO_OF_SEAT = "NumberOfSeat";
        String EXTRA_TIN = "TIN";
        String EXTRA_TRAVELS_NAME = "travels_name";
        String EXTRA_USER_NAME = "UserName";
        String FALLBACK_PG_INFO = "FALLBACK_PG_INFO";
        String FORCED_SEATS_GENDER = "forced_seats_gender";
        String FORM_POST_DATA = "form post data";
        String FORM_POST_URL = "form_post_url";
        String FROM_FEEDBACK = "from_feedback";
        String FROM_PAYMENT = "FromPaymentScreen";
        String FULL_NAME = "full_name";
        String FULL_SCREEN_ADDONS = "full_screen_addons";
        String GENDER = "gender";
        String GENDER_TENTATIVE_FAILURE_ACTION = "gender_tentative_error";
        String GFT_IS_POLL = "GFT_isPoll";
        String GFT_ONWARDITEMUUID = "onwardItemUuid";
        /**
         * GFT_ORDERID ("orderId") matches the outer ORDER_ID, while ORDER_ID in this interface is
         * "order_id", so the two names inside BundleExtras are different keys.
         */
        String GFT_ORDERID = "orderId";
        String GFT_PRICE = "GftPrice";
        String GFT_PRICE_VALUE = "gftPriceValue";
        String GFT_REBOOK = "GFT_REBOOK";
        String GFT_REBOOK_DATA = "gft_rebook_data";
        String GFT_REFUND_SEARCH_REDIRECTION = "searchRedirection";
        String GFT_RETRY_BOOKING_DATA = "gft_retry_booking_data";
        String GO_CAR_DETAILS = "gocar_details";
        String HOTEL_ID = "hotel_id";
        String HOTEL_NAME = "hotel_name";
        String HOTEL_PRICE = "hotel_price";
        String HOTEL_SIX_AM_ADDON_AMOUNT = "six_am_addon_amount";
        String HOTEL_WALLET_AMOUNT = "hotelWalletAmount";
        String ICONS_BASE_URL = "icons_base_url";
        String ID_PROOF_REQ = "id_proof_req";
        String IMAGE_POSITION = "image_position";
        String IMAGE_URI = "IMAGE_URI";
        String INSTRUMENT_NAME = "instrumentName";
        String IS_BIN_BASED_OFFER = "IS_BIN_BASED_OFFER";
        String IS_BP_DP_AUTO_SELECTED = "isBpDpAutoSelected";
        String IS_BUS_PASS_FLOW = "isBusPassFlow";
        String IS_CARD_ELIGIBLE_FOR_OFFER = "is_card_eligible_for_offer";
        String IS_EXACT_MATCH = "is_exact_match";
        String IS_FORCED_OFFER_APPLY = "IS_FORCED_OFFER_APPLY";
        String IS_FROM_BUS_PASS_OFFLINE = "isFromBusPassOffline";
        String IS_FROM_CROSS_SELL_PUSH = "is_from_cross_sell_push";
        String IS_FROM_DEEPLINK_RPOOL = "IS_FROM_DL";
        String IS_FROM_GFT = "isFromGFT";
        String IS_FROM_MY_VOUCHERS = "isFromMyVouchers";
        String IS_FROM_OPEN_TICKET = "isFromOpenTicket";
        String IS_FROM_PREFERRED_SECTION = "IS_FROM_PREFERRED_SECTION";
        String IS_FROM_PUSH = "isFrmPush";
        String IS_FROM_SAVE_CARDS_LOGIN = "isFromSaveCardsLogin";
        String IS_FROM_WFT = "isFromWFT";
        String IS_GFT_REBOOKING = "is_gft_rebooking";
        String IS_GFT_RETRY_BOOKING = "is_gft_retry_booking";
        String IS_HOME = "Home";
        String IS_LADIES_SEAT = "isLadiesSeat";
        String IS_LP_AVBL = "IsLoyaltyPassAvailable";
        String IS_NEFT_REFUND_ENABLED = "isNEFTRefundEnabled";
        String IS_OPEN_TICKET = "isOpenTicketBooking";
        String IS_OPEN_TKT_BOOKING = "isOpenTicketBooking";
        String IS_OTB_FLOW = "is_otb_flow";
        String IS_OT_SERVICE = "is_open_tkt_service";
        String IS_PUB_SUB_REQ = "is_pub_sub_req";
        String IS_REFUND_GUARANTEE = "isRefundGuaranteeAvailable";
        String IS_REGION_OFFER_AVAILABLE = "isRegionOfferAvailable";
        String IS_RETURN_TICKET = "IS_RETURN_TRIP";
        String IS_ROUND_TRIP_FLOW = "isRoundTripFlow";
        String IS_SCRATCHED_EARNED = "IsScratchEarned";
        String IS_SELF_REDEMPTION = "isSelfRedemptionFlow";
        String IS_SHORT_ROUTES = "is_short_routes";
        String IS_SHOW_LOGIN_SCREEN = "IS_SHOW_LOGIN_SCREEN";
        String IS_SHOW_SIGNUP_SCREEN = "IS_SHOW_SIGNUP_SCREEN";
        String IS_SINGLE_LADY = "isSingleLady";
        /**
         * IS_STAGE_CARRIAGE ("isSC") and IS_STAGE_CARRIER ("IsStageCarrier") are different keys,
         * so a flag set under one is not seen under the other.
         */
        String IS_STAGE_CARRIAGE = "isSC";
        String IS_STAGE_CARRIER = "IsStageCarrier";
        String IS_TUTORIAL = "is_tutorial";
        String IS_UGC_NOTIFICATION = "IS_UGC_NOTIFICATION";
        String IS_UNBLOCK_SUCCESSFUL = "IS_UNBLOCK_SUCCESSFUL";
        String IS_UPPER_DECK_AVAILABLE = "isUpperDeckAvailable";
        String IS_YOUR_BUS_PUSH = "your_bus";
        String ITEM_TYPE_COUPON = "COUPON";
        String LANGUAGE_SELECTED = "language_selected";
        String LAT_LNG = "lat_lng";
        String LAUNCH_HOTEL_DEEP_LINK = "launch_hotel_search_by_deeplink";
        String LAUNCH_HOTEL_SEARCH_BY_DOJ = "launch_hotel_search_by_doj";
        String LIST_OF_COUNTRIES = "list_of_countries";
        String LMB_FILTER_ID = "LMB_FILTER_ID";
        String LMRD_EXPIRY_EPOCH = "LMRD_EXPIRY_EPOCH";
        String LOCATION_ENABLED = "LocationEnabled";
        String LOCATION_PERMISSION_GRANTED = "LocationPermissionGranted";
        String MAX_CF = "max_convenienceFee";
        String MAX_CHILD_AGE = "maxChildAge";
        String MAX_SEAT = "max_seat";
        String MIN_ADULT_AGE = "minAdultAge";
        String MIN_CHILD_AGE = "minChildAge";
        String MMR_IMG_ERROR = "img_error";
        String MMR_RESTORE_RATING = "restore_rating";
        String NEARBY_META = "nearby_meta";
        String NEQUIPUSH = "NEQUIPUSH";
        String NETBANK_LIST = "NETBANK_LIST";
        String NOTIFICATION_TYPE = "NotificationType";
        String NO_INTERNET_SCREEN_SUB_TITLE = "NO_INTERNET_SCREEN_SUB_TITLE";
        String NO_INTERNET_SCREEN_TITLE = "NO_INTERNET_SCREEN_TITLE";
        String OFFER_CODE = "OFFER_CODE";
        String OFFLINE_BANK_OR_STORE_LOGOS = "OFFLINE_BANK_OR_STORE_LOGOS";
        String OFFLINE_BLOCK_DURATION = "OFFLINE_BLOCK_DURATION";
        String OFFLINE_ORDER_NUMBER = "offline_order_number";
        String OFFLINE_PAYMENT_METHOD = "offline_payment_method";
        String OFFLINE_VOUCHER_CODE = "offline_voucher_code";
        String ONWARD_DOJ_GREATER_THEN_RETURN = "ONWARD_DOJ_GREATER_THEN_RETURN";
        String OPEN_APP_RATINGS_BOTTOM_SHEET = "openAppRating";
        String OPEN_MY_TRIPS = "openMyTrips";
        String OPEN_MY_TRIPS_AFTER_LOGIN = "OPEN_MY_TRIPS_AFTER_LOGIN";
        String OPEN_RIDES_TRIPS_SCREEN = "OPEN_RIDES_TRIPS_SCREEN";
        String OPEN_TICKET = "OpenTicket";
        String OPERATOR_ID = "OperatorId";
        String ORDER_DETAILS = "OrderDetails";
        String ORDER_ID = "order_id";
        String ORDER_ITEM_UUID = "OrderItemUUID";
        String ORDER_UUID = "OrderUUID";
        String OTB_ERROR = "OTB_ERROR";
        String OT_BP_LIST = "OT_BP_LIST";
        String OT_CALENDER_SAVE_STATE = "OT_CALENDER_SAVE_STATE";
        String OT_CURRENCY = "OT_CURRENCY";
        String OT_CUST_INFO = "openTicketCustInfo";
        String OT_CUST_INFO_OVERLAY = "OpenTicketCustInfoOverlay";
        String OT_DATE_OF_JOURNEY = "doj";
        String OT_DEFAULT_BP = "OT_DEFAULT_BP";
        String OT_DESTINATION = "OT_DESTINATION";
        String OT_DOJ_FARE = "fare";
        String OT_HOLIDAY_NUMBER = "OT_HOLIDAY_NUMBER";
        String OT_OPERATOR_LIST = "operator_list";
        String OT_SEARCH = "isOpenTicketFromSearch";
        String OT_SOURCE = "OT_SOURCE";
        String OT_SOURCE_SCREEN = "sourcePage";
        String OT_SOURCE_TAP = "OT_SOURCE_TAP";
        String OT_STK_FARE = "stkfare";
        String OT_TICKET_DETAIL = "OT_TICKET_DETAIL";
        String OT_WEEKDAY_FARE = "OT_WEEKDAY_FARE";
        String OT_WEEKEND_FARE = "OT_WEEKEND_FARE";
        String PACKAGE_EVENT_HELPER = "package_event_helper";
        String PASSENGERS = "PASSENGERS";
        String PASSENGER_RIDE_OPTION_ID = "PASSENGER_RIDE_OPTION_ID";
        String PAX_LIST = "passengerInfo";
        String PAYER_NAME = "PAYER_NAME";
        String PAYMENT_DATA = "payment_data";
        String PAYMENT_INSTRUMENT = "PAYMENT_INSTRUMENT";
        String PAYMENT_METHOD = "PaymentMethod";
        String PAYMENT_TOKEN = "payment_token";
        String PGTYPE_ID = "pgtype_id";
        String PG_OFFER_ERROR_MSG = "PG_OFFER_ERROR_MSG";
        String PHONE = "phone";
        String PHONE_NUMBER = "phNumber";
        String PHONE_NUMBER_EXTRA = "phoneNumberExtra";
        String POLICY_TYPE = "policy_type";
        String POSITION = "position";
        String PREV_SELECTED_OFFER_TEXT = "PREV_SELECTED_OFFER_TEXT";
        String PRE_APPLIED_OFFER_AMT = "pre_offer_amt";
        String PRE_APPLIED_OFFER_CODE = "pre_offer_code";
        String PROMOTION_SCREEN = "PromotionBanner";
        String PUSH_TYPE = "PUSH_TYPE";
        String QR_CODE = "QR_CODE";
        String RATING_COUNT = "RATING_COUNT";
        String RATING_REVIEWS = "rating_review";
        String RB_BP_ID = "rbBpID";
        String RB_DP_ID = "rbDpID";
        String RB_GUARANTEE = "rb_gurantee";
        String RECOMMENDED_MESSAGE = "RECOMMENDED_MESSAGE";
        String RECOMMENDED_TITLE = "RECOMMENDED_TITLE";
        String REFERRAL_REWARD_AMOUNT = "referralRewardAmount";
        String REFERRER_CODE_EXTRA = "referralCodeExtra";
        String REFUND_AMOUNT = "REFUND_AMOUNT";
        String REFUND_EMAIL = "email";
        String REFUND_PHONE_NUMBER = "phone";
        String REQ_CODE = "req_code";
        String REST_STOP_ID = "RestStopId";
        String REST_STOP_LIST = "rest_stop_list";
        String RESUME_BOOKING = "RESUME_BOOKING";
        String RESUME_BOOKING_PROGRESS = "resume_booking_progress";
        String RETURN_DATE_OF_JOURNEY = "RETURN_BOARDING_DATE";
        String RETURN_TRIP_VELRENIA = "returnTripVelrenia";
        String RETURN_TRIP_CARD = "ReturnTripCard";
        String RETURN_TRIP_PROMO_OFFER = "RETURN_TRIP_PROMO_OFFER";
        String RETURN_TRIP_RED_DEAL = "returnTripRedDeal";
        String REVIEW_POSITION = "review_position";
        String REVIEW_TYPE = "review_type";
        String RE_RATING_FLOW = "RE_RATING_FLOW";
        String RGB_PROGRAM_VALUE = "rgb_program_value";
        String RIDE_TYPE_RPOOL = "RIDE_TYPE";
        String ROUTE_ID = "ROUTE_ID";
        String RPOOL_DYNAMIC_PARAMS = "dynamicParams";
        String RPOOL_URI = "RPOOL_URI";
        String RSRTC_REQUEST_PARAMS = "RsrtcRequestParams";
        String RTO_MPAX_PRE_DATA = "rto_mpax_pre_data";
        String RTO_SEARCH_DATA = "rtoSearchData";
        String RTR_BUS_BUDDY = "rtoSearchVelreNia";
        String SAVED_CARD = "SAVED_CARD";
        String SCREEN_ACTION = "screen_action";
        /**
         * Inside BundleExtras, SEAT_LAYOUT is this key "seat_layout", DATA_SEAT_LAYOUT is the
         * upper-case "SEAT_LAYOUT", and the outer class's SEAT_LAYOUT is a URL, so the three
         * cannot be swapped.
         */
        String SEAT_LAYOUT = "seat_layout";
        String SEAT_META_INFO = "seatMetaInfo";
        String SEAT_NUMBER = "Seatno";
        String SELECTED_ADDONS = "selected_addons";
        String SELECTED_BOARDING_POINT = "SELECTED_BOARDING_POINT";
        String SELECTED_BUS = "SELECTED_BUS";
        String SELECTED_COUNTRY = "selected_country";
        String SELECTED_DECK = "selected_deck";
        String SELECTED_DROPPING_POINT = "SELECTED_DROPPING_POINT";
        String SELECTED_INSTRUMENT = "SELECTED_INSTRUMENT";
        String SELECTED_NEAR_BY_CITY = "selectedNearbyCity";
        String SELECTED_OFFER = "SELECTED_OFFER";
        String SELECTED_SEATS = "SELECTED_SEATS";
        String SELECTED_SEATS_BY_ROUTE_ID = "selectedSeatsByRouteId";
        String SELF_REDEEM_DATA_BUNDLE = "SelfRedemptionBundle";
        String SERVICE_ID = "ServiceId";
        String SERVICE_PROVIDER_NAME = "ServiceProviderName";
        String SHOULD_CLEAR_RETURN_TRIP_INFO = "should_clear_return_trip_info";
        String SOURCE = "Source";
        String SOURCE_CITY = "SOURCE_CITY";
        String SOURCE_CITY_ID = "source_city_id";
        /**
         * SOURCE_ID and SOURCE_NAME ("srcId", "src") and SRC_ID and SRC_NAME ("busSrcID",
         * "busSrcName") are two separate key pairs; DESTINATION_ID and DESTINATION_NAME against
         * DEST_ID and DEST_NAME split the same way.
         */
        String SOURCE_ID = "srcId";
        String SOURCE_NAME = "src";
        String SOURCE_SCREEN = "SourceScreen";
        String SRC_ID = "busSrcID";
        String SRC_NAME = "busSrcName";
        String SRP_BANNER_SCREEN = "SrpBanner";
        String SRP_TUPLE_SCREEN = "SrpTuple";
        String STARS_RATED = "STARS_RATED";
        String START_DESTINATION = "startDestination";
        String TAB_POS = "tab_pos";
        String TAB_POSITION = "tabPosition";
        String TAX_PRICE = "tax_price";
        /**
         * The outer TICKET_DETAILS is initialized from this field, so a change here changes that
         * key as well.
         */
        String TICKET_DETAILS = "TicketDetails";
        String TICKET_NUMBER = "TICKET_NUMBER";
        String TIN = "Tin";
        String TRANSACTION_DATA = "transactionData";
        String TRANSACTION_FARE = "transaction_fare";
        String TRAVELS_NAME = "TRAVELS_NAME";
        String TRAVEL_NAME = "TRAVEL_NAME";
        String UGC_ALARM_KEY = "UgcAlarmKey";
        String UGC_COUNTRY_ISO = "UgcCountryISO";
        String UGC_COUNTRY_LANGUAGE = "UgcCountryLanguage";
        String UGC_UTM_MEDIUM_FOR_DEEPLINK = "UgcUtmMediumForDeeplink";
        String USER_ADDRESS = "user_address";
        String USER_NAME = "UserName";
        String USER_SEARCH_SCREEN = "UserSearch";
        String VALIDITY_TILL = "VALIDITY_TILL";
        String VEHICLE_NUMBER = "VehicleNumber";
        String VERTICAL_TAG = "verticalTag";
        String WALLET_OFFER_INFO = "wallet_offer_info";
        String WEB_VIEW_BOTTOM_SHEET = "webViewBottomSheet";
        String WEEKDAY_FARE = "wkDayFare";
        String WEEKEND_FARE = "wkEndFare";
        String YB_DATA = "yb_data";
        String kEY_GFT_HELP_LINK = "gft_link";
    }

    /**
     * HOTEL_LATITUDE and HOTEL_LONGITUDE are "lat" and "lon" like QUERY_LAT and QUERY_LON,
     * LOCATION is "loc" like LOC, and DESTINATION is "dest" as in BundleExtras.DESTINATION_NAME.
     */
    public interface HotelRequestsParam {
        String AC = "ac";
        String CUSTOM_META_DATA = "customer_meta";
        String DESTINATION = "dest";
        String DURATION = "dur";
        String HOTEL_CODE = "hotelCode";
        String HOTEL_LATITUDE = "lat";
        String HOTEL_LONGITUDE = "lon";
        String ID = "id";
        String IS_CROSS_SELL = "isCrossSell";
        String LOCATION = "loc";
        String POI_DISTANCE = "distance";
        String PRICE = "price";
    }

    public enum GenderTentativeFailureAction {
        DISABLE_NON_FEMALE_SEATS,
        NO_ACTION,
        MARK_MALE_SEAT,
        DISABLE_SELECTED_SEAT
    }

    /**
     * UNKNOWN comes first, so its ordinal is 0 and inserting a constant shifts the ordinals after
     * it; FACEBOOK.name() is "FACEBOOK", not the outer FACEBOOK field's "Facebook".
     */
    public enum AuthProviders {
        UNKNOWN,
        GOOGLE,
        FACEBOOK,
        REDBUS,
        PHONE_OR_EMAIL
    }

    /**
     * The values drop the BH_ prefix of the field names, and BH_HOME's value is "BUS_HIRE_HOME";
     * matching is on the value.
     */
    public interface DestinationScreen {
        String BH_COMPLETED_TRIP_RATING_SCREEN = "COMPLETED_TRIP_RATING_SCREEN";
        String BH_DRIVER_ASSIGNED = "DRIVER_ASSIGNED";
        String BH_HOME = "BUS_HIRE_HOME";
        String BH_JOURNEY_TYPE_SCREEN = "JOURNEY_TYPE_SCREEN";
        String BH_QUOTES_RECEIVED = "QUOTES_RECEIVED";
        String BH_SRP_PAYMENT_CONFIRMATION_SCREEN = "SRP_PAYMENT_CONFIRMATION_SCREEN";
        String BH_SRP_QUOTE_DETAIL_SCREEN = "SRP_QUOTE_DETAIL_SCREEN";
        String BH_SRP_QUOTE_SCREEN = "SRP_QUOTE_SCREEN";
    }

    public enum GST_SUGGESTER_TYPE {
        IP_SRC_DST_BASED,
        SOLR_BASED
    }

    public interface AutoStartEnabledPhone {
        String OPPO = "oppo";
        String VIVO = "vivo";
        String XIAOMI = "xiaomi";
    }

    /**
     * GENDER_ID and MALE_ID are both "22", FEMALE_ID is "23" and NAME_ID "4", the same numbers as
     * the MPAX_ strings and the OTB_MPAX ids; GENDER_ACRONYM is the single letter "M".
     */
    public interface RescheduleConstants {
        String AGE_ID = "1";
        String Amount = "Amount";
        String Charges = "Charges";
        String EMAIL_ID = "5";
        String FEMALE_ID = "23";
        String GENDER_ACRONYM = "M";
        String GENDER_ID = "22";
        String MALE_ID = "22";
        String MOBILE_ID = "1000";
        String NAME_ID = "4";
        String OLD_TIN = "OLD_TIN";
        String PHONE_ID = "6";
        String RESCHEDULEDATA = "RESCHEDULEDATA";
        String RESCHEDULING_OPT_NAME = "RESCHEDULING_OPT_NAME";
        String Reschedule = "Reschedule";
        String TOTAL_FARE = "TOTAL_FARE";
    }
}
