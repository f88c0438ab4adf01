package in.redbus.android.data.objects.config;

import android.os.Parcelable;

/**
 * Every member is a static final String, so nothing here varies per instance. The public ones are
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
}
