package in.redbus.android.data.objects.config;

import android.os.Parcelable;
import android.os.Parcel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.HashMap;
import java.util.List;

/**
 * The key constants are static final Strings. The public ones are
 * compile-time constants that Java copies into each class using them, so changing a public value
 * only reaches code that is recompiled. The private ones are visible only inside FeatureConfig.
 */
public class FeatureConfig implements Parcelable {
    /**
     * The strings in this class are all distinct. A new constant that reused an existing string
     * would be indistinguishable from it to any code keyed by these values.
     */
    private static final String IS_LMT_ENABLED = "IS_LMT_ENABLED";
    private static final String IS_PROGRESSIVE_STEPS_ENABLED = "IS_PROGRESSIVE_STEPS_ENABLED";
    private static final String IS_BHIM_ENABLED = "IS_BHIM_ENABLED";
    private static final String ENABLE_IN_APP_UPDATE_NOTIFICATION = "ENABLE_IN_APP_UPDATE_NOTIFICATION";
    private static final String FILTER_USAGE_TOOLTIME_DELAY_TIME = "FILTER_USAGE_TOOLTIME_DELAY_TIME";
    /**
     * This key is public so classes outside FeatureConfig can refer to it directly. Making it
     * private would break those references at compile time.
     */
    public static final String IS_LOGO_TO_BE_DISPLAYED = "IS_LOGO_TO_BE_DISPLAYED";
    /**
     * The constant name and its string are spelled differently. Users of the constant always get
     * "CHANNLE_ID", so renaming the constant changes nothing they see, while editing the string
     * changes every place that passes it.
     */
    private static final String CHANNEL_ID = "CHANNLE_ID";
    private static final String IS_GPS_FILTER_ENABLED = "IS_GPS_FILTER_ENABLED";
    private static final String HOME_REFERRAL_TITLE = "HOME_REFERRAL_TITLE";
    private static final String HOME_REFERRAL_BODY = "HOME_REFERRAL_BODY";
    private static final String AMAZON_VERIFICATION_URL = "AMAZON_VERIFICATION_URL";
    private static final String AMAZON_SIGNING_URL = "AMAZON_SIGNING_URL";
    private static final String CITIZENSHIP_BASED_INSURANCE = "CITIZENSHIP_BASED_INSURANCE";
    private static final String CITIZENSHIP_BASED_INSURANCE_LENGTH = "CITIZENSHIP_BASED_INSURANCE_LENGTH";
    private static final String ANDROID_LATEST_VERSION_CODE = "ANDROID_LATEST_VERSION_CODE";
    private static final String ANDROID_LATEST_VERSION_NAME = "ANDROID_LATEST_VERSION_NAME";
    private static final String ANDROID_LATEST_VERSION_NOTES = "ANDROID_LATEST_VERSION_NOTES";
    private static final String IS_CARS_ENABLED = "IS_CARS_ENABLED";
    private static final String IS_CARS_SAVED_CARD_ENABLED = "IS_CARS_SAVED_CARD_ENABLED";
    private static final String IS_BUS_DETAILS_ENABLED = "IS_BUS_DETAILS_ENABLED";
    public static final String IS_BUS_DETAILS_EXPANDED = "IS_BUS_DETAILS_EXPANDED";
    public static final String IS_BOARDING_PASS_ENABLED = "IS_BOARDING_PASS_ENABLED";
    public static final String IS_NORMAL_BUSFLOW_WHATSAPP_ENABLED = "IS_NORMAL_BUSFLOW_WHATSAPP_ENABLED";
    private static final String BUS_SEARCH_VERSION = "BUS_SEARCH_VERSION";
    private static final String IS_RBWALLET_ENABLED = "IS_RBWALLET_ENABLED";
    private static final String CROSS_SELL_NOTIF_MSG = "CROSS_SELL_NOTIF_MSG";
    private static final String CROSS_SELL_NOTIF_TIMER = "CROSS_SELL_NOTIF_TIMER";
    private static final String IS_LOGIN_ENABLED = "IS_LOGIN_ENABLED";
    public static final String IS_AMENITIES_FEEDBACK_ENABLED = "IS_AMENITIES_FEEDBACK_ENABLED";
    public static final String AMENITIES_FEEDBACK_PUSH_DELAY = "AMENITIES_FEEDBACK_PUSH_DELAY";
    private static final String DROPPING_PT_PUSH_DURATION = "DROPPING_PT_PUSH_DURATION";
    private static final String DROPPING_POINT_PUSH_DELAY_IN_MINUTES = "DROPPING_POINT_PUSH_DELAY_IN_MINUTES";
    private static final String ENABLE_LIVE_TRACKING_MARKER_RIPPLE = "ENABLE_LIVE_TRACKING_MARKER_RIPPLE";
    private static final String COMPLAINT_TRACKER_URL = "COMPLAINT_TRACKER_URL";
    public static final String IS_INTRO_CARD_ENABLED = "IS_INTRO_CARD_ENABLED";
    private static final String IS_CUSTOMER_SUPPORT_ENABLED = "IS_CUSTOMER_SUPPORT_ENABLED";
    /**
     * This is the only constant named in mixed case, but its string is the usual upper-case form
     * "FRAUD_CHECK_KEY". Callers see only the string.
     */
    private static final String FraudCheckKey = "FRAUD_CHECK_KEY";
    private static final String IS_OFFLINE_PAYABLE_AMOUNT_RESTRICT_ENABLED = "IS_OFFLINE_PAYABLE_AMOUNT_RESTRICT_ENABLED";
    private static final String ALLOWED_OFFLINE_PAYABLE_AMOUNT = "ALLOWED_OFFLINE_PAYABLE_AMOUNT";
    private static final String IS_ONBOARDING_ENABLED = "IS_ONBOARDING_ENABLED";
    private static final String IS_PAYU_BROWSER_ENABLED = "IS_PAYU_BROWSER_ENABLED";
    private static final String IS_CARD_FILTERING_ALLOWED = "IS_CARD_FILTERING_ALLOWED";
    /**
     * The constant name leaves out "PAYMENT" and "V3", which the string contains. Code that
     * searches for the name finds this constant, but anything comparing values must use
     * "IS_PAYMENT_GFT_V3_ENABLED".
     */
    private static final String IS_GFT_ENABLED = "IS_PAYMENT_GFT_V3_ENABLED";
    private static final String IS_GFT_HELP_ENABLED = "IS_GFT_HELP_ENABLED";
    public static final String IS_GFT_RETRY_ENABLED_FOR_SEA = "IS_GFT_RETRY_ENABLED_FOR_SEA";
    private static final String IS_ONE_CLICK_ENABLED_ON_SERVER = "IS_ONE_CLICK_ENABLED_ON_SERVER";
    public static final String IN_ENABLE_INSURANCE_AB = "IN_ENABLE_INSURANCE_AB";
    /**
     * The string ends in "_ENABLED" although the constant name does not. Keep the string as it is
     * if existing users rely on that exact spelling.
     */
    public static final String IN_INSURANCE_V2 = "IN_INSURANCE_V2_ENABLED";
    private static final String IS_INSURANCE_REMOVAL_ENABLED = "IS_INSURANCE_REMOVAL_ENABLED";
    private static final String IS_BANK_AUTO_SELECT_ENABLED = "IS_BANK_AUTO_SELECT_ENABLED";
    public static final String CX_NEFT_EXPECTED_CLOSURE_DAYS = "CX_NEFT_EXPECTED_CLOSURE_DAYS";
    /**
     * The string mixes upper and lower case, unlike the rest. A case-sensitive comparison such as
     * String.equals would not treat it as equal to an all-caps "IS_GIFLOADER_ENABLED".
     */
    private static final String IS_GIFLOADER_ENABLED = "IS_GIFLoader_ENABLED";
    private static final String IS_LEFT_HAND_DRIVE = "IS_LEFT_HAND_DRIVE";
    private static final String IS_HOTELS_ENABLED = "IS_HOTELS_ENABLED";
    private static final String HOTEL_NOTIFICATION_BEFORE_DOJ = "HOTEL_NOTIFICATION_BEFORE_DOJ";
    private static final String IS_NEW_BO_RATINGS_ENABLED = "IS_NEW_BO_RATINGS_ENABLED";
    private static final String IS_BO_RATINGS_TOOLTIP_ENABLED = "IS_BO_RATINGS_TOOLTIP_ENABLED";
    private static final String IS_NEW_RATING_REVIEW_DISPLAY_ENABLED = "IS_NEW_RATING_REVIEW_DISPLAY_ENABLED";
    private static final String FEEDBACK_DISPLAY_MAX_TAGS_TO_SHOW = "FEEDBACK_DISPLAY_MAX_TAGS_TO_SHOW";
    private static final String FEEDBACK_DISPLAY_REVIEW_COUNT_TO_NEGATIVE_TAGS = "FEEDBACK_DISPLAY_REVIEW_COUNT_TO_NEGATIVE_TAGS";
    private static final String FEEDBACK_DISPLAY_REVIEW_COUNT_TO_SORT = "FEEDBACK_DISPLAY_REVIEW_COUNT_TO_SORT";
    private static final String HAS_FEEDBACK_DISPLAY_TAGGED_BY_COUNT = "HAS_FEEDBACK_DISPLAY_TAGGED_BY_COUNT";
    private static final String FEEDBACK_DISPLAY_RATING_GREEN_COLOR_VALUE = "FEEDBACK_DISPLAY_RATING_GREEN_COLOR_VALUE";
    private static final String FEEDBACK_DISPLAY_RATING_ORANGE_COLOR_VALUE = "FEEDBACK_DISPLAY_RATING_ORANGE_COLOR_VALUE";
    private static final String GOOGLE_MAPS_COUNTRY_ISO_CODE = "GOOGLE_MAPS_COUNTRY_ISO_CODE";
    private static final String IS_GOOGLE_REST_STOPS_SHOWN = "IS_GOOGLE_REST_STOPS_SHOWN";
    private static final String IS_PROMOTION_SUBSCRIPTION_ENABLED = "IS_PROMOTION_SUBSCRIPTION_ENABLED";
    private static final String IS_BUS_ROUTES_ENABLED = "IS_BUS_ROUTES_ENABLED";
    private static final String IS_AMENITIES_FILTER_ENABLED = "IS_AMENITIES_FILTER_ENABLED";
    private static final String IS_INLINE_FILTER_ENABLED = "IS_INLINE_FILTER_ENABLED";
    private static final String IS_MFILTER_ENABLED = "IS_MFILTER_ENABLED";
    private static final String IS_BUS_SEAT_TYPE_FILTER_ENABLED = "IS_BUS_SEAT_TYPE_FILTER_ENABLED";
    private static final String IS_BUS_CLASS_FILTER_ENABLED = "IS_BUS_CLASS_FILTER_ENABLED";
    private static final String EXTRA_BUS_TYPE_FILTER_ENABLED = "EXTRA_BUS_TYPE_FILTER_ENABLED";
    private static final String IS_FEEDBACK_ENABLED = "IS_FEEDBACK_ENABLED";
    public static final String IS_HOME_PAGE_REFERRAL_SUCCESS_CARD_ENABLED = "IS_HOME_PAGE_REFERRAL_SUCCESS_CARD_ENABLED";
    private static final String IS_REFERREL_HOME_ENABLED = "IS_REFERREL_HOME_ENABLED";
    private static final String IS_RBWALLET_DEFAULT = "IS_RBWALLET_DEFAULT";
    private static final String IS_RBWALLET_HOTEL_DEFAULT = "IS_RBWALLET_HOTEL_DEFAULT";
    private static final String IS_RB_HOTELWALLET_ENABLED = "IS_RB_HOTELWALLET_ENABLED";
    private static final String BPDP_FILTER_WORDS = "BPDP_FILTER_WORDS";
    /**
     * IS_MYTRIPS_ENABLED has no underscore between "MY" and "TRIPS", while
     * IS_MY_TRIPS_RATING_ENABLED has one. Keep each string exactly as written when looking either
     * one up.
     */
    private static final String IS_MYTRIPS_ENABLED = "IS_MYTRIPS_ENABLED";

    private static final String IS_BOC_ENABLED = "IS_BOC_ENABLED";
    private static final String IS_AUTO_APPROVE = "IS_AUTO_APPROVE";
    private static final String IS_AUTO_SELECT_OTP = "IS_AUTO_SELECT_OTP";
    private static final String IS_CUSTOMISED_TICKET = "IS_CUSTOMISED_TICKET";
    private static final String IS_BUS_BUDDY_TRACKING_CARD_MAP_ENABLED = "IS_BUS_BUDDY_TRACKING_CARD_MAP_ENABLED";
    private static final String IS_BUS_BUDDY_CHAT_ENABLED = "IS_BUS_BUDDY_CHAT_ENABLED";
    /**
     * The string uses "TRACK" where the name uses "TRACKING". The two cannot be swapped without
     * changing the key that callers pass.
     */
    private static final String IS_LIVE_TRACKING_V2_ENABLED = "IS_LIVE_TRACK_V2_ENABLED";
    private static final String IS_FRAUD_CHECK_ENABLED_NEW = "IS_FRAUD_CHECK_ENABLED_NEW";
    private static final String IS_ADD_ON_ENABLED = "IS_ADD_ON_ENABLED";
    private static final String IS_FULL_SCREEN_ADDON_ENABLED = "IS_FULL_SCREEN_ADDON_ENABLED";
    private static final String IS_IN_FUNNEL_ADDON_ENABLED = "IS_IN_FUNNEL_ADDON_ENABLED";
    private static final String IS_POST_FUNNEL_ADDON_ENABLED = "IS_POST_FUNNEL_ADDON_ENABLED";
    private static final String IS_OTB_ENABLED = "IS_OTB_ENABLED";
    private static final String IS_OTB_DATE_SELECTION_AB_ENABLED = "IS_OTB_DATE_SELECTION_AB_ENABLED";
    /**
     * The string is much shorter than the constant name. Rely on the string, not the name, when
     * matching this entry by value.
     */
    private static final String IS_BEARING_ANIMATION_ENABLED = "IS_BA_ENABLED";
    private static final String IS_IMAGE_FROM_INTERNATIONAL_SYSTEM = "IS_IMAGE_FROM_INTERNATIONAL_SYSTEM";
    private static final String IS_PASSENGER_PREFILL_ENABLED = "IS_PASSENGER_PREFILL_ENABLED";
    private static final String IS_PANO_ENABLED = "IS_PANO_ENABLED";
    private static final String IS_HOTEL_CUST_INFO_AB_ENABLED = "IS_HOTEL_CUST_INFO_AB_ENABLED";
    private static final String IS_MMR_ENABLED = "IS_MMR_ENABLED";
    private static final String IS_REFERNEARN_FOR_LATAM_ENABLED = "IS_REFERNEARN_FOR_LATAM_ENABLED";
    private static final String IS_APP_VIRALITY_ENABLED = "IS_APP_VIRALITY_ENABLED";
    private static final String IS_FEEDBACK_LOCAL_PUSH_ENABLED = "IS_FEEDBACK_LOCAL_PUSH_ENABLED";
    private static final String IS_FEEDBACK_SECOND_LOCAL_PUSH_ENABLED = "IS_FEEDBACK_SECOND_LOCAL_PUSH_ENABLED";
    private static final String FEEDBACK_SECOND_PUSH_TIME_UTC = "FEEDBACK_SECOND_PUSH_TIME_UTC";
    private static final String FEEDBACK_MAX_TRIP_SESSION_LIMIT = "FEEDBACK_MAX_TRIP_SESSION_LIMIT";
    private static final String FEEDBACK_MAX_TRIP_DAY_LIMIT = "FEEDBACK_MAX_TRIP_DAY_LIMIT";
    private static final String FEEDBACK_MAX_TRIP_TO_REVIEW_LIMIT = "FEEDBACK_MAX_TRIP_TO_REVIEW_LIMIT";
    private static final String FEEDBACK_MAX_NEGATIVE_RATING_LIMIT = "FEEDBACK_MAX_NEGATIVE_RATING_LIMIT";
    private static final String IMMIGRATION_PUSH_TRIGGER_TIME = "IMMIGRATION_PUSH_TRIGGER_TIME";
    private static final String INLINE_FILTER_ACTION_ITEM_POSITION = "INLINE_FILTER_ACTION_ITEM_POSITION";
    private static final String IS_CANCELLABLE_FLAG_SRP_ENABLED = "IS_CANCELLABLE_FLAG_SRP_ENABLED";
    private static final String BUS_SORT_ID = "BUS_SORT_ID";
    private static final String IS_RATINGS_ENABLED = "IS_RATINGS_ENABLED";

    private static final String IS_FILTERS_ENABLED = "IS_FILTERS_ENABLED";
    private static final String IS_LAST_ROW_MSG_ENABLED = "IS_LAST_ROW_MSG_ENABLED";
    /**
     * The name mentions "FIREBASE_API", but the string is "CX_SECURE_HASH". The string is what
     * every user of this constant receives.
     */
    private static final String CX_FIREBASE_API_HASH = "CX_SECURE_HASH";

    public static final String BOOKING_FETCH_COUNT = "BOOKING_FETCH_COUNT";
    public static final String IS_AIRPORT_TRANSFER_ENABLED = "IS_AIRPORT_TRANSFER_ENABLED";
    public static final String IS_BUS_BUDDY_TRIP_FEEDBACK_ENABLED = "IS_BUS_BUDDY_TRIP_FEEDBACK_ENABLED";
    public static final String IS_AIRPORT_TRANSFER_WHATSAPP_ENABLED = "IS_AIRPORT_TRANSFER_WHATSAPP_ENABLED";
    /**
     * The name's spelling differs from the string's "IS_SRP_REC_FILTERS_ENABLED". Since the
     * constant is public, other classes hold the string inlined, so changing it needs a rebuild of
     * those users as well.
     */
    public static final String IS_RECOMENDATION_FILTER_ENABLED = "IS_SRP_REC_FILTERS_ENABLED";
    private static final String IS_BUS_HIRE_DYNAMIC_FEATURE_AB = "IS_BUS_HIRE_DYNAMIC_FEATURE_AB";
    private static final String IS_BUS_HIRE_ENABLED = "IS_BUS_HIRE_ENABLED";
    public static final String IS_CUSTINFO_PHONENO_VALIDATION_LOCALLY = "IS_CUSTINFO_PHONENO_VALIDATION_LOCALLY";
    private static final String IS_HOTELS_WHATSAPP_OPTIN = "IS_HOTELS_WHATSAPP_OPTIN";
    private static final String IS_HOTELS_WHATSAPP_NOTIF_ENABLED = "IS_HOTELS_WHATSAPP_NOTIF_ENABLED";
    public static final String IS_GEOFENCING_ENABLED = "IS_GEOFENCING_ENABLED";
    public static final String IS_GEOFENCE_ENABLED_FOR_TRACKING = "IS_GEOFENCE_ENABLED_FOR_TRACKING";
    private static final String IS_PERSONALIZATION_AB_ENABLED = "IS_PERSONALIZATION_AB_ENABLED";
    private static final String HOTEL_PERSONALIZATION_API_TIMEOUT = "HOTEL_PERSONALIZATION_API_TIMEOUT";
    private static final String HOTEL_CROSS_SELL_TILE_POSITION = "HOTEL_CROSS_SELL_TILE_POSITION";
    private static final String IS_CS_ENABLED = "IS_CS_ENABLED";
    private static final String IS_PREVIOUS_BOOKED_BUSES_FILTER_ENABLED = "IS_PREVIOUS_BOOKED_BUSES_FILTER_ENABLED";
    public static final String IS_PRIMO_FEEDBACK_ENABLED = "IS_PRIMO_FEEDBACK_ENABLED";
    private static final String IS_BP_DP_AUTO_SELECTED = "IS_BP_DP_AUTO_SELECTED";
    private static final String IS_CAB_BOOKING_ENABLED = "IS_CAB_BOOKING_ENABLED";
    private static final String CAB_BOOKING_DURATION_IN_MINS = "CAB_BOOKING_DURATION_IN_MINS";
    public static final String IS_APP_UPDATE_BOTTOM_SHEET_ENABLED = "IS_APP_UPDATE_BOTTOM_SHEET_ENABLED";
    public static final String IS_BOOST_WEB_ONLY_FLOW_ENABLED = "IS_BOOST_WEB_ONLY_FLOW_ENABLED";
    public static final String IS_BOOST_APP_ONLY_FLOW_ENABLED = "IS_BOOST_APP_ONLY_FLOW_ENABLED";
    private static final String IS_FNF_ENABLED = "IS_FNF_ENABLED";
    public static final String IS_DYNAMIC_SHORTCUTS_ENABLE = "IS_DYNAMIC_SHORTCUTS_ENABLE";
    private static final String IS_OPERATOR_OFFER_FILTER_ENABLED = "IS_OPERATOR_OFFER_FILTER_ENABLED";
    private static final String IS_CURRENCY_AS_POINT_ENABLED = "IS_CURRENCY_AS_POINT_ENABLED";
    private static final String IS_MY_VOUCHERS_SCREEN_ENABLED = "IS_MY_VOUCHERS_SCREEN_ENABLED";
    private static final String IS_CANCELLATION_POLICY_ENABLED = "IS_CANCELLATION_POLICY_ENABLED";
    private static final String IS_RB_GUARANTEE_FILTER_ENABLED = "IS_RB_GUARANTEE_FILTER_ENABLED";
    private static final String IS_CAB_FILTER_ENABLED = "IS_CAB_FILTER_ENABLED";
    private static final String IS_NEW_PACKAGE_SCREEN_ENABLED = "IS_NEW_PACKAGE_SCREEN_ENABLED";
    private static final String IS_REFERRAL_CONVERSION_SCREEN_ENABLED = "IS_REFERRAL_CONVERSION_SCREEN_ENABLED";
    private static final String IS_OFFERS_ENABLED = "IS_OFFERS_ENABLED";
    private static final String IS_OFFERS_DIALOG_ENABLED = "IS_OFFERS_DIALOG_ENABLED";
    private static final String IS_FRAUD_CHECK_BYPASS_FOR_SAVED_CARD = "IS_FRAUD_CHECK_BYPASS_FOR_SAVED_CARD";
    private static final String IS_DETAILED_RESUME_BOOKING_ENABLED = "IS_DETAILED_RESUME_BOOKING_ENABLED";
    /**
     * The name puts "DETAILED" before "BUS", but the string puts "BUS" first. The next constant
     * does the same with "PACKAGE", so copying the name pattern into the string would yield a
     * different key.
     */
    private static final String IS_DETAILED_BUS_RESUME_BOOKING_ENABLED = "IS_BUS_DETAILED_RESUME_BOOKING_ENABLED";
    private static final String IS_DETAILED_PACKAGE_RESUME_BOOKING_ENABLED = "IS_PACKAGE_DETAILED_RESUME_BOOKING_ENABLED";
    private static final String IS_INTERNATIONALCARD_ENABLED = "IS_INTERNATIONALCARD_ENABLED";
    private static final String IS_PROMO_SUBSCRIPTION_CHECKED = "IS_PROMO_SUBSCRIPTION_CHECKED";
    public static final String IS_MY_TRIPS_RATING_ENABLED = "IS_MY_TRIPS_RATING_ENABLED";
    public static final String IS_LOGGING_ENABLE = "IS_LOGGING_ENABLE";
    private static final String IS_PILGRIMAGE_DETAIL_PAGE_DISABLED = "IS_PILGRIMAGE_DETAIL_PAGE_DISABLED";
    private static final String IS_PILGRIMAGE_ENABLED = "IS_PILGRIMAGE_ENABLED";
    private static final String IS_PILGRIMAGE_PACKAGE_ENABLED = "IS_PILGRIMAGE_PACKAGE_ENABLED";
    private static final String IS_PILGRIMAGE_TICKET_SHARABLE = "IS_PILGRIMAGE_TICKET_SHARABLE";
    private static final String IS_NEW_TRIP_FEEDBACK_ENABLED = "IS_NEW_TRIP_FEEDBACK_ENABLED";

    private static final String IS_DP_ALARM_CHECKED = "IS_DP_ALARM_CHECKED";
    private static final String IS_APPLY_OFFER = "IS_APPLY_OFFER";
    private static final String IS_AUTO_DETECT_BP_ENABLED = "IS_AUTO_DETECT_BP_ENABLED";
    private static final String IS_LADIES_SEAT_ENABLED = "IS_LADIES_SEAT_ENABLED";

    private static final String IS_PIP_FEATURE_ENABLED = "IS_PIP_FEATURE_ENABLED";


    /**
     * These constants are JSON key strings. Public ones can be referenced from outside this class,
     * so their values must stay equal to the server keys.
     */
    private static final String IS_REFUNDABLE_MESSAGE_SHOWN = "IS_REFUNDABLE_MESSAGE_SHOWN";
    public static final String IS_REFUND_CANCELLATION_ENABLED = "IS_REFUND_CANCELLATION_ENABLED";
    private static final String IS_REMOVE_BOOST_OPTION_ENABLED = "IS_REMOVE_BOOST_OPTION_ENABLED";
    private static final String IS_RESCHEDULE_DETAILS_MESSAGE_SHOWN = "IS_RESCHEDULE_DETAILS_MESSAGE_SHOWN";
    private static final String IS_RESCHEDULE_ENABLED = "IS_RESCHEDULE_ENABLED";
    public static final String IS_RESCHEDULE_V2_SCREEN_ENABLED = "IS_RESCHEDULE_V2_SCREEN_ENABLED";
    public static final String IS_REST_STOP_FEEDBACK_ENABLED = "IS_REST_STOP_FEEDBACK_ENABLED";
    private static final String IS_RESUME_BOOKING_ENABLED = "IS_RESUME_BOOKING_ENABLED";
    private static final String IS_RESUME_SESSION_ENABLED = "IS_RESUME_SESSION_ENABLED";
    private static final String IS_RETRY_BOOKING_ENABLED = "IS_RETRY_BOOKING_ENABLED";
    private static final String IS_REVIEW_CLASSIFICATION_ENABLED = "IS_REVIEW_CLASSIFICATION_ENABLED";
    private static final String IS_ROUTING_ENABLED = "IS_ROUTING_ENABLED";
    private static final String IS_RPOOL_CHAT_ENABLED = "IS_RPOOL_CHAT_ENABLED";
    private static final String IS_SAVEDCARD_ENABLED = "IS_SAVEDCARD_ENABLED";
    private static final String IS_SAVE_CARDS_NONLOGGEDIN_ENABLED = "IS_SAVE_CARDS_NONLOGGEDIN_ENABLED";
    private static final String IS_SEAT_LAYOUT_AB_ENABLED = "IS_SEAT_LAYOUT_AB_ENABLED";
    private static final String IS_SEAT_LAYOUT_BOTTOM_SHEET_ENABLED = "IS_SEAT_LAYOUT_BOTTOM_SHEET_ENABLED";
    private static final String IS_SEAT_LEVEL_OFFER_API_ENABLED = "IS_SEAT_LEVEL_OFFER_API_ENABLED";
    private static final String IS_SEAT_NUMBER_SHOWN = "IS_SEAT_NUMBER_SHOWN";
    private static final String IS_SEAT_OFFER_ENABLED = "IS_SEAT_OFFER_ENABLED";
    private static final String IS_SEAT_PROGRESS_ENABLED = "IS_SEAT_PROGRESS_ENABLED";
    private static final String IS_SEAT_SELECT_MESSAGING_ENABLED = "IS_SEAT_SELECT_MESSAGING_ENABLED";
    private static final String IS_SEAT_STATUS_ENABLED = "IS_SEAT_STATUS_ENABLED";
    private static final String IS_SELFHELP_GCWV_ENABLED = "IS_SELFHELP_GCWV_ENABLED";
    private static final String IS_SERVICE_DETAILS_ENABLED = "IS_SERVICE_DETAILS_ENABLED";
    private static final String IS_SHORT_ROUTE_ENABLED_AB = "IS_SHORT_ROUTE_ENABLED_AB";
    private static final String IS_SOLAR_ACTIVE = "IS_SOLAR_ACTIVE";
    public static final String IS_SORT_AND_FILTER_V2_ENABLED = "IS_SORT_AND_FILTER_V2_ENABLED";
    private static final String IS_SRP_BOTTOM_FILTER_ENABLED = "IS_SRP_BOTTOM_FILTER_ENABLED";
    private static final String IS_SRP_FILTER_AB_ENABLED = "IS_SRP_FILTER_AB_ENABLED";
    private static final String IS_TICKET_CANCELLATION_ENABLED = "IS_TICKET_CANCELLATION_ENABLED";
    private static final String IS_TOP_MTICKET_ENABLED = "IS_TOP_MTICKET_ENABLED";
    private static final String IS_TRUE_CALLER_ENABLED = "IS_TRUE_CALLER_ENABLED";
    public static final String IS_UGC_REVIEW_CARD_ENABLED = "IS_UGC_REVIEW_CARD_ENABLED";
    private static final String IS_UNBLOCK_SEATS_ENABLED = "IS_UNBLOCK_SEATS_ENABLED";
    private static final String IS_LORROVIA_ENABLED = "IS_LORROVIA_ENABLED";
    private static final String IS_VOICE_NOTE_ENABLED = "IS_VOICE_NOTE_ENABLED";
    private static final String IS_VOUCHER_REMINDER_ENABLED = "IS_VOUCHER_REMINDER_ENABLED";
    private static final String IS_WALLET_DETAILS_ENABLED = "IS_WALLET_DETAILS_ENABLED";
    private static final String IS_WHATSAPP_OPT_IN_ENABLED = "IS_WHATSAPP_OPT_IN_ENABLED";
    private static final String IS_WHATS_APP_PAY_ENABLED = "IS_WHATS_APP_PAY_ENABLED";
    private static final String IS_WOMEN_HELPLINE_ENABLED = "IS_WOMEN_HELPLINE_ENABLED";
    private static final String JOURNEY_REMINDER_TIME = "JOURNEY_REMINDER_TIME";
    private static final String LMT_DATA = "LMT_DATA";
    private static final String LMT_RADIUS_LIMIT = "LMT_RADIUS_LIMIT";
    private static final String LOCATION_SEARCH_TYPE = "LOCATION_SEARCH_TYPE";
    public static final String LOGGING_LEVEL = "LOGGING_LEVEL";
    public static final String LOGGING_ZIP_ENABLE = "LOGGING_ZIP_ENABLE";
    public static final String LOG_SYNC_DURATION = "LOG_SYNC_DURATION";
    private static final String MAX_LMT_DISTANCE_KM = "MAX_LMT_DISTANCE_KM";
    private static final String MESSAGE_FILTER_USAGE = "MESSAGE_FILTER_USAGE";
    private static final String MFILTER_IT_REDBUS_KEY = "MFILTER_IT_REDBUS_KEY";
    private static final String MIM_CONFIRMATION_TIME = "MIM_CONFIRMATION_TIME";
    /**
     * This is an int value, unlike the key strings around it. This field does not apply it by
     * itself.
     */
    private static final int MIM_DEFAULT_CONFIRMATION_TIME = 30;
    private static final String MMR_BUSINTERIOR_TIME = "MMR_BUSINTERIOR_TIME";
    private static final String MMR_DEPARTURE_TIME = "MMR_DEPARTURE_TIME";
    private static final String MMR_EDU_TIME = "MMR_EDU_TIME";
    public static final String MRI_END_POINT = "MRI_END_POINT";
    private static final String OFFLINE_INSTRUCTIONS_URL = "OFFLINE_INSTRUCTIONS_URL";
    private static final String PACKAGE_LOCATION_SEARCH_TYPE = "PACKAGE_LOCATION_SEARCH_TYPE";
    private static final String PAYMENT_DIALOG_TEXTS = "PAYMENT_DIALOG_TEXTS";
    private static final String PAYMENT_NAVIGATION_CUTOFF_TIME = "PAYMENT_NAVIGATION_CUTOFF_TIME";
    private static final String PAYMENT_POLLING_START_TIME = "PAYMENT_POLLING_START_TIME";
    private static final String PAYMENT_POLLING_TIME = "PAYMENT_POLLING_TIME";
    private static final String PAYMENT_TIMER_DURATION = "PAYMENT_TIMER_DURATION";
    private static final String PILGRIMAGE_ACTION_ITEM_POSITION = "PILGRIMAGE_ACTION_ITEM_POSITION";
    private static final String PILGRIMAGE_POPUP_PER_DAY_COUNT = "PILGRIMAGE_POPUP_PER_DAY_COUNT";
    private static final String POLLING_ENABLED_PGTYPE_ID = "POLLING_ENABLED_PGTYPE_ID";
    public static final String RATING_DELAY_IN_MINUTES = "RATING_DELAY_IN_MINUTES";
    public static final String RBMAPS_FALLBACK_CODES = "RBMAPS_FALLBACK_CODES";
    public static final String RBMAPS_SWITCH_TO_GMAP = "RBMAPS_SWITCH_TO_GMAP";
    private static final String RBNOW_DATA = "RBNOW_DATA";
    private static final String RBWALLET_CANCELLATION_TEXT = "RBWALLET_CANCELLATION_TEXT";
    private static final String RBWALLET_ONBOARDING_AMOUNT = "RBWALLET_ONBOARDING_AMOUNT";
    private static final String RBWALLET_ONBOARDING_TEXT = "RBWALLET_ONBOARDING_TEXT";
    /**
     * The key contains '&' and so differs from the constant name. It must match the server key
     * character for character.
     */
    private static final String REDHOTELS_T_AND_C = "REDHOTELS_T&C";
    public static final String REFUND_CANCELLATION_FALLBACK = "REFUND_CANCELLATION_FALLBACK";
    public static final String REGEX_FOR_VERIFICATION = "REGEX_FOR_VERIFICATION";
    public static final String REST_STOP_FEEDBACK_PUSH_DELAY = "REST_STOP_FEEDBACK_PUSH_DELAY";
    private static final String RESUME_BOOKING_TIMER_DURATION = "RESUME_BOOKING_TIMER_DURATION";
    private static final String RPOOL_DESCRIPTION_URL = "RPOOL_DESCRIPTION_URL";
    private static final String RTR_DELAY_IN_MILLISECONDS = "RTR_DELAY_IN_MILLISECONDS";
    private static final String SEARCH_TEMPLATE_ID = "SEARCH_TEMPLATE_ID";
    private static final String SEATLAYOUT_CACHE_EXPIRY_MS = "SEATLAYOUT_CACHE_EXPIRY_MS";
    private static final String SHARE_APP_ID = "SHARE_APP_ID";
    private static final String SHORT_ROUTES_CANCELLATION_POLICY = "SHORT_ROUTES_CANCELLATION_POLICY";
    /**
     * The key string says ROUTE, singular, while the constant name says ROUTES. Look-ups use the
     * string, so keep it exactly as the server sends it.
     */
    private static final String SHORT_ROUTES_CITY_LIST = "SHORT_ROUTE_CITY_LIST";
    private static final String SHORT_ROUTE_ETA_BUFFER = "SHORT_ROUTE_ETA_BUFFER";
    private static final String SHOULD_CALL_GOOGLE_MAPS_API = "SHOULD_CALL_GOOGLE_MAPS_API";
    private static final String SHOULD_DISPLAY_CO_TRAVELLERS = "SHOULD_DISPLAY_CO_TRAVELLERS";
    private static final String SHOULD_SHOW_TIME_IN_AMPM_FORMAT = "SHOULD_SHOW_TIME_IN_AMPM_FORMAT";
    private static final String SHOW_OFFERS_HOMEPAGE = "SHOW_OFFERS_HOMEPAGE";
    private static final String SHOW_OFFERS_PACKAGEPAGE = "SHOW_OFFERS_PACKAGEPAGE";
    private static final String SIGINUP_WITH_OTP = "SIGINUP_WITH_OTP";
    public static final String SIGNUP_WIFI_DATA_AMOUNT = "SIGNUP_WIFI_DATA_AMOUNT";
    /**
     * This holds the same key as SIGNUP_WIFI_DATA_AMOUNT, so both read one entry. Changing one
     * string without the other makes them read different entries.
     */
    private static final String SIGNUP_WIFI_DATA_AMOUNT1 = "SIGNUP_WIFI_DATA_AMOUNT";
    public static final String SIGNUP_WIFI_ONBOARDING_AMOUNT = "SIGNUP_WIFI_ONBOARDING_AMOUNT";
    /**
     * This holds the same key as SIGNUP_WIFI_ONBOARDING_AMOUNT. The two must stay equal to keep
     * reading the same entry.
     */
    private static final String SIGNUP_WIFI_ONBOARDING_AMOUNT1 = "SIGNUP_WIFI_ONBOARDING_AMOUNT";
    private static final String SRP_FILTER_USAGE_AB = "SRP_FILTER_USAGE_AB";
    private static final String SRP_RATING_GREEN_COLOR_VALUE = "SRP_RATING_GREEN_COLOR_VALUE";
    private static final String SRP_RATING_ORANGE_COLOR_VALUE = "SRP_RATING_ORANGE_COLOR_VALUE";
    private static final String SRP_THRESHOLD = "SRP_THRESHOLD";
    private static final String TICKET_TEMPLATE_ID = "TICKET_TEMPLATE_ID";
    public static final String TPP_TNC_LINK = "TPP_TNC_LINK";
    private static final String UNSUPPORTED_CARDS = "UNSUPPORTED_CARDS";
    public static final String VERIFY_OTP_PREREGISTER = "VERIFY_OTP_PREREGISTER";
    private static final String WOMEN_HELPLINE_NUMBER = "WOMEN_HELPLINE_NUMBER";

    /**
     * Android uses this to rebuild the object from a Parcel. The Parcel constructor must read
     * values in the same order and with the same types as they were written, or every later field
     * is read shifted.
     */
    @SuppressWarnings("unused")
    public static final Creator<FeatureConfig> CREATOR = new Creator<FeatureConfig>() {
        @Override
        public FeatureConfig createFromParcel(Parcel in) {
            return new FeatureConfig(in);
        }

        @Override
        public FeatureConfig[] newArray(int size) {
            // The array holds only nulls. The caller fills it, so nothing here may assume its
            // elements exist.
            return new FeatureConfig[size];
        }
    };

    @SerializedName("BULK_SMS_EXCLUDE_COUNTRY_CODE")
    private String bulkSmsExcludeCountryCode;

    @SerializedName("BULK_SMS_THRESHOLD")
    private int bulkSmsThreshold;

    /**
     * This stays null when the key is absent. Values are boxed Integers, so a JSON null value
     * throws on unboxing to int.
     */
    @SerializedName("CHANNEL_ID")
    private HashMap<String, Integer> channelId;

    /**
     * JSON numbers become Long. A value outside the long range fails parsing for the whole config.
     */
    @SerializedName("FRIEND_PAY_LIST")
    private List<Long> friendPayList;

    @SerializedName("ENABLE_REDBUS_INSURANCE")
    private boolean isBcpEnabled;

    @SerializedName("IS_BUS_BUDDY_CHAT_ENABLED")
    private boolean isBusChatEnabled;

    @SerializedName("IS_BUS_ROUTES_ENABLED")
    private boolean isBusRoutesEnabled;

    @SerializedName("IS_FULL_SCREEN_ADDON_ENABLED")
    private boolean isFullScreenAddonEnabled;

    @Expose
    @SerializedName("IS_PAYMENT_GFT_V3_ENABLED")
    private boolean isGFTEnabled;

    /**
     * The key starts with "IN_", not "IS_", and must match the server exactly.
     */
    @SerializedName("IN_ENABLE_INSURANCE_AB")
    private boolean isInsuranceAbEnabled;

    @Expose
    @SerializedName("IN_INSURANCE_V2_ENABLED")
    private boolean isInsuranceV2Enabled;

    @SerializedName("IS_NEW_BUS_BUDDY_ENABLED")
    private boolean isNewVelreNiaEnabled;

    @SerializedName("IS_OTB_OFFER_ENABLED")
    private boolean isOTBOfferListEnabled;

    @SerializedName("IS_PI_LOGGER_ENABLED")
    private boolean isPILoggerEnabled;

    @SerializedName("IS_PAYMENT_WFT_V3_ENABLED")
    private boolean isPaymentWFTV3Enabled;

    @SerializedName("IS_SRP_REC_FILTERS_ENABLED")
    private boolean isRecFiltersEnalbed;

    @SerializedName("MAX_REFER_EARN_PEOPLE_BENEFITED")
    private String maxPeopleBenefited;

    @SerializedName("MAX_REFER_EARN_AMOUNT")
    private String maxReferEarnAmt;

    /**
     * An absent key leaves 0.
     */
    @SerializedName("OTB_COOL_OFF_IN_MINS")
    private int otbCoolOfInMins;

    @SerializedName("REFER_EARN_IMAGE_URL")
    private String referEarnImage;

    @SerializedName("REFER_EARN_VERSION")
    private int referEarnSearchVersion;

    /**
     * This reads the same JSON key as the SHARE_APP_ID constant.
     */
    @SerializedName("SHARE_APP_ID")
    private HashMap<String, Integer> shareAppId;

    @SerializedName("SHOULD_CALL_LOGOUT_API")
    private boolean shouldCallLogout;

    /**
     * The value 3 stands only if the object is built through a constructor that runs field
     * initializers. When BUS_SEARCH_VERSION is present in the JSON, it replaces the 3.
     */
    @Expose
    @SerializedName("BUS_SEARCH_VERSION")
    private int busSearchVersion = 3;

    /**
     * Gson fills final instance fields through reflection. Java code can only assign them in a
     * constructor.
     */
    @Expose
    @SerializedName("ANDROID_LATEST_VERSION_NOTES")
    private final String androidLatestVersionNotes;

    /**
     * This is a String, so it must be parsed before any arithmetic. A missing key leaves null, and
     * non-numeric text fails on parse.
     */
    @Expose
    @SerializedName("CAB_BOOKING_DURATION_IN_MINS")
    private final String cabBookingDurationInMins;

    /**
     * The version code arrives as a String. Compare it as a number: as text "10" sorts before "9",
     * so a plain string comparison would get the order wrong.
     */
    @Expose
    @SerializedName("ANDROID_LATEST_VERSION_CODE")
    private final String androidLatestVersionCode;

    @Expose
    @SerializedName("ANDROID_LATEST_VERSION_NAME")
    private final String androidLatestVersionName;

    /**
     * This uses the same key as RBWALLET_CANCELLATION_TEXT.
     */
    @Expose
    @SerializedName("RBWALLET_CANCELLATION_TEXT")
    private final String mobAppWalletCancellation;

    /**
     * This uses the same key as RBWALLET_ONBOARDING_TEXT.
     */
    @Expose
    @SerializedName("RBWALLET_ONBOARDING_TEXT")
    private final String mobAppWalletOnboarding;

    /**
     * The field has the same name as its type. In an ambiguous spot inside this class, such as
     * RBNowData.something, Java resolves the name to this field rather than to the class, so any
     * static access to that class resolves through the field.
     */
    @Expose
    @SerializedName("RBNOW_DATA")
    private RBNowData RBNowData;

    @Expose
    @SerializedName("COMPLAINT_TRACKER_URL")
    private final String complaintTrackerUrl;

    /**
     * An absent key leaves 0.0.
     */
    @SerializedName("ALLOWED_OFFLINE_PAYABLE_AMOUNT")
    private double allowedOfflinePayableAmount;

    @SerializedName("IS_OFFLINE_PAYABLE_AMOUNT_RESTRICT_ENABLED")
    private boolean isOfflinePayableAmtRestrictEnabled;

    @Expose
    @SerializedName("IS_ONE_CLICK_ENABLED_ON_SERVER")
    private boolean isOneClickEnabled;

    @Expose
    @SerializedName("IS_CAB_BOOKING_ENABLED")
    private boolean isCabBookingEnabled;

    @Expose
    @SerializedName("IS_AUTO_APPROVE")
    private boolean isAutoApprove;

    @Expose
    @SerializedName("IS_AUTO_SELECT_OTP")
    private boolean isAutoSelectOtp;

    @Expose
    @SerializedName("RBWALLET_ONBOARDING_AMOUNT")
    private int mobAppWalletOnboardingAmount;

    @Expose
    @SerializedName("IS_APP_VIRALITY_ENABLED")
    private boolean isCyveRiaEnabled;

    @Expose
    @SerializedName("IS_BUS_HIRE_ENABLED")
    private boolean isBusHireEnabled;

    @Expose
    @SerializedName("IS_TRUE_CALLER_ENABLED")
    private boolean isTrueCallerEnabled;

    @Expose
    @SerializedName("IS_PAYU_BROWSER_ENABLED")
    private boolean isPayUBrowserEnabled;

    @Expose
    @SerializedName("IS_HOTELS_ENABLED")
    private boolean isHotelsEnabled;

    @Expose
    @SerializedName("IS_LOGIN_ENABLED")
    private boolean isLoginEnabled;

    @Expose
    @SerializedName("IS_TICKET_CANCELLATION_ENABLED")
    private boolean isTicketCancellationEnabled;

    @Expose
    @SerializedName("IS_ONBOARDING_ENABLED")
    private boolean isOnboardingEnabled;

    @Expose
    @SerializedName("IS_MYTRIPS_ENABLED")
    private boolean isMyTripsEnabled;

    @Expose
    @SerializedName("IS_INTERNATIONALCARD_ENABLED")
    private boolean isInternationalCardEnabled;

    @Expose
    @SerializedName("IS_OFFERS_ENABLED")
    private boolean isOffersEnabled;

    @Expose
    @SerializedName("IS_LADIES_SEAT_ENABLED")
    private boolean isLadiesSeatEnabled;

    @Expose
    @SerializedName("IS_RATINGS_ENABLED")
    private boolean isRatingsEnabled;

    @Expose
    @SerializedName("IS_FILTERS_ENABLED")
    private boolean isFiltersEnabled;

    @Expose
    @SerializedName("IS_CUSTOMISED_TICKET")
    private boolean isCustomisedTicket;

    @Expose
    @SerializedName("IS_FEEDBACK_ENABLED")
    private boolean isFeedbackEnabled;

    @Expose
    @SerializedName("IS_VOICE_NOTE_ENABLED")
    private boolean isVoiceNoteEnabled;

    @Expose
    @SerializedName("IS_RBWALLET_ENABLED")
    private boolean isRBWalletEnabled;

    @Expose
    @SerializedName("IS_RB_HOTELWALLET_ENABLED")
    private boolean isRBHotelWalletEnabled;

    @Expose
    @SerializedName("IS_SEAT_STATUS_ENABLED")
    private boolean isSeatStatusEnabled;

    @Expose
    @SerializedName("IS_FNF_ENABLED")
    private boolean isFriendsAndFamilyEnabled;

    @Expose
    @SerializedName("IS_SERVICE_DETAILS_ENABLED")
    private boolean isServiceDetailsEnabled;

    @Expose
    @SerializedName("IS_WOMEN_HELPLINE_ENABLED")
    private boolean isWomenHelplineEnabled;

    @Expose
    @SerializedName("WOMEN_HELPLINE_NUMBER")
    private String womenHelplineNumber;

    @Expose
    @SerializedName("SEARCH_TEMPLATE_ID")
    private int searchTemplateId;

    @Expose
    @SerializedName("IS_GPS_FILTER_ENABLED")
    private boolean isGpsFilterenEnabled;

    @Expose
    @SerializedName("IS_OPERATOR_OFFER_FILTER_ENABLED")
    private boolean isOperatorOfferFilterEnabled;

    @Expose
    @SerializedName("IS_RB_GUARANTEE_FILTER_ENABLED")
    private boolean isRbGuaranteeFilterEnabled;

    @Expose
    @SerializedName("IS_MMR_ENABLED")
    private boolean isMMREnabled;

    @Expose
    @SerializedName("MMR_EDU_TIME")
    private long mmrEduTime;

    @SerializedName("MIM_CONFIRMATION_TIME")
    private int mimConfirmationTime;

    @Expose
    @SerializedName("MMR_BUSINTERIOR_TIME")
    private long mmrBusInteriorsTime;

    @Expose
    @SerializedName("MMR_DEPARTURE_TIME")
    private long mmrDepartureTime;

    @Expose
    @SerializedName("JOURNEY_REMINDER_TIME")
    private long journeyReminderTime;

    @Expose
    @SerializedName("IS_AMENITIES_FILTER_ENABLED")
    private boolean isAmenitiesFilterEnabled;

    @Expose
    @SerializedName("IS_BUS_CLASS_FILTER_ENABLED")
    private boolean isBusClassFilterEnabled;

    @Expose
    @SerializedName("IS_BUS_SEAT_TYPE_FILTER_ENABLED")
    private boolean isBusSeatTypeFilterEnabled;
}
