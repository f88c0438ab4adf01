/*
 * Carries a large set of feature switches and tuning values that Gson fills from JSON, each
 * private field bound to its key by @SerializedName, and exposes them through getters and a few
 * setters. Most getters return the stored value, but several replace zero or null with a default,
 * turn minutes or seconds into milliseconds, create an empty object on first use, or ask the
 * remote config from App.getFirebaseConfig() instead, often only when the app's country equals its
 * COUNTRY_CODE. The object also crosses Android components as a Parcelable, where writeToParcel
 * and the Parcel constructor must agree value by value on order and type.
 */
package in.redbus.android.data.objects.config;

import android.os.Parcelable;
import android.os.Parcel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.HashMap;
import java.util.List;
import in.redbus.android.data.objects.PaymentTexts;
import java.util.ArrayList;
import in.redbus.android.data.objects.AddOnLoginPromoCard;
import in.redbus.android.App;
import java.util.LinkedHashMap;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.root.Model;
import in.redbus.android.util.AuthUtils;

/**
 * The key constants are static final Strings. The public ones are
 * compile-time constants that Java copies into each class using them, so changing a public value
 * only reaches code that is recompiled. The private ones are visible only inside FeatureConfig.
 */
public class FeatureConfig implements Parcelable {
    /**
     * Each string is the literal key it stands for, and it is compared exactly and
     * case-sensitively. Most strings equal their constant's name. Where they differ, as with
     * IS_GFT_ENABLED holding IS_PAYMENT_GFT_V3_ENABLED, the quoted text is what matches. These
     * constants are static, so neither Gson nor the parcel code reads or writes them; only
     * instance fields carry configuration values.
     */
    private static final String IS_LMT_ENABLED = "IS_LMT_ENABLED";
    private static final String IS_PROGRESSIVE_STEPS_ENABLED = "IS_PROGRESSIVE_STEPS_ENABLED";
    private static final String IS_BHIM_ENABLED = "IS_BHIM_ENABLED";
    private static final String ENABLE_IN_APP_UPDATE_NOTIFICATION = "ENABLE_IN_APP_UPDATE_NOTIFICATION";
    private static final String FILTER_USAGE_TOOLTIME_DELAY_TIME = "FILTER_USAGE_TOOLTIME_DELAY_TIME";
    public static final String IS_LOGO_TO_BE_DISPLAYED = "IS_LOGO_TO_BE_DISPLAYED";
    /**
     * The key text is CHANNLE_ID as written. That is a separate string from the CHANNEL_ID key
     * that fills the channelId field, so a lookup by one will not find the other.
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
    /**
     * Used in two places. It is the JSON key that fills busSearchVersion, and getBusSearchVersion
     * passes the same name as a literal to read a long from the remote config. When the country
     * matches, that remote read replaces the JSON value.
     */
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
     * A camel-case constant whose text, FRAUD_CHECK_KEY, is the same key bound to the
     * fraudCheckKey field.
     */
    private static final String FraudCheckKey = "FRAUD_CHECK_KEY";
    private static final String IS_OFFLINE_PAYABLE_AMOUNT_RESTRICT_ENABLED = "IS_OFFLINE_PAYABLE_AMOUNT_RESTRICT_ENABLED";
    private static final String ALLOWED_OFFLINE_PAYABLE_AMOUNT = "ALLOWED_OFFLINE_PAYABLE_AMOUNT";
    private static final String IS_ONBOARDING_ENABLED = "IS_ONBOARDING_ENABLED";
    private static final String IS_PAYU_BROWSER_ENABLED = "IS_PAYU_BROWSER_ENABLED";
    private static final String IS_CARD_FILTERING_ALLOWED = "IS_CARD_FILTERING_ALLOWED";
    private static final String IS_GFT_ENABLED = "IS_PAYMENT_GFT_V3_ENABLED";
    private static final String IS_GFT_HELP_ENABLED = "IS_GFT_HELP_ENABLED";
    public static final String IS_GFT_RETRY_ENABLED_FOR_SEA = "IS_GFT_RETRY_ENABLED_FOR_SEA";
    private static final String IS_ONE_CLICK_ENABLED_ON_SERVER = "IS_ONE_CLICK_ENABLED_ON_SERVER";
    public static final String IN_ENABLE_INSURANCE_AB = "IN_ENABLE_INSURANCE_AB";
    public static final String IN_INSURANCE_V2 = "IN_INSURANCE_V2_ENABLED";
    private static final String IS_INSURANCE_REMOVAL_ENABLED = "IS_INSURANCE_REMOVAL_ENABLED";
    private static final String IS_BANK_AUTO_SELECT_ENABLED = "IS_BANK_AUTO_SELECT_ENABLED";
    public static final String CX_NEFT_EXPECTED_CLOSURE_DAYS = "CX_NEFT_EXPECTED_CLOSURE_DAYS";
    /**
     * The key text mixes cases as IS_GIFLoader_ENABLED. JSON keys are matched case-sensitively, so
     * only that exact spelling fills isGifLoaderEnabled.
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
    private static final String IS_MYTRIPS_ENABLED = "IS_MYTRIPS_ENABLED";

    private static final String IS_BOC_ENABLED = "IS_BOC_ENABLED";
    private static final String IS_AUTO_APPROVE = "IS_AUTO_APPROVE";
    private static final String IS_AUTO_SELECT_OTP = "IS_AUTO_SELECT_OTP";
    private static final String IS_CUSTOMISED_TICKET = "IS_CUSTOMISED_TICKET";
    private static final String IS_BUS_BUDDY_TRACKING_CARD_MAP_ENABLED = "IS_BUS_BUDDY_TRACKING_CARD_MAP_ENABLED";
    private static final String IS_BUS_BUDDY_CHAT_ENABLED = "IS_BUS_BUDDY_CHAT_ENABLED";
    /**
     * The key shortens TRACKING to TRACK, and isLiveTrackV2Enabled is bound to this same text.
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
     * Holds the short key IS_BA_ENABLED, which also fills the deprecated isBearingAniationEnabled
     * field.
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
     * Holds CX_SECURE_HASH, the key that fills cxFireBaseApiEndPointHash, not the text of the
     * constant's own name.
     */
    private static final String CX_FIREBASE_API_HASH = "CX_SECURE_HASH";

    public static final String BOOKING_FETCH_COUNT = "BOOKING_FETCH_COUNT";
    public static final String IS_AIRPORT_TRANSFER_ENABLED = "IS_AIRPORT_TRANSFER_ENABLED";
    public static final String IS_BUS_BUDDY_TRIP_FEEDBACK_ENABLED = "IS_BUS_BUDDY_TRIP_FEEDBACK_ENABLED";
    public static final String IS_AIRPORT_TRANSFER_WHATSAPP_ENABLED = "IS_AIRPORT_TRANSFER_WHATSAPP_ENABLED";
    /**
     * Its text is IS_SRP_REC_FILTERS_ENABLED, the same key that fills isRecFiltersEnalbed.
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

    /**
     * Names the key of the deprecated isDpAlarmChecked field, which Gson still fills and the
     * parcel still carries.
     */
    private static final String IS_DP_ALARM_CHECKED = "IS_DP_ALARM_CHECKED";
    private static final String IS_APPLY_OFFER = "IS_APPLY_OFFER";
    /**
     * getIsAutoDetectBpEnabled passes this text to the remote config as a literal instead of using
     * the constant, so the two strings must be kept equal by hand.
     */
    private static final String IS_AUTO_DETECT_BP_ENABLED = "IS_AUTO_DETECT_BP_ENABLED";
    private static final String IS_LADIES_SEAT_ENABLED = "IS_LADIES_SEAT_ENABLED";

    private static final String IS_PIP_FEATURE_ENABLED = "IS_PIP_FEATURE_ENABLED";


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
    /**
     * This key and the next appear as literals in isSeatLayoutBottomSheetEnabled.
     * IS_SEAT_LAYOUT_AB_ENABLED opens the remote A/B gate, and only after that does
     * IS_SEAT_LAYOUT_BOTTOM_SHEET_ENABLED decide the result.
     */
    private static final String IS_SEAT_LAYOUT_AB_ENABLED = "IS_SEAT_LAYOUT_AB_ENABLED";
    private static final String IS_SEAT_LAYOUT_BOTTOM_SHEET_ENABLED = "IS_SEAT_LAYOUT_BOTTOM_SHEET_ENABLED";
    private static final String IS_SEAT_LEVEL_OFFER_API_ENABLED = "IS_SEAT_LEVEL_OFFER_API_ENABLED";
    private static final String IS_SEAT_NUMBER_SHOWN = "IS_SEAT_NUMBER_SHOWN";
    private static final String IS_SEAT_OFFER_ENABLED = "IS_SEAT_OFFER_ENABLED";
    /**
     * Read as a literal in isSeatProgressEnabled, and only when the app's country equals the
     * remote COUNTRY_CODE.
     */
    private static final String IS_SEAT_PROGRESS_ENABLED = "IS_SEAT_PROGRESS_ENABLED";
    private static final String IS_SEAT_SELECT_MESSAGING_ENABLED = "IS_SEAT_SELECT_MESSAGING_ENABLED";
    private static final String IS_SEAT_STATUS_ENABLED = "IS_SEAT_STATUS_ENABLED";
    private static final String IS_SELFHELP_GCWV_ENABLED = "IS_SELFHELP_GCWV_ENABLED";
    private static final String IS_SERVICE_DETAILS_ENABLED = "IS_SERVICE_DETAILS_ENABLED";
    /**
     * Read as a literal in isShortRoutesABEnabled, after the same country check.
     */
    private static final String IS_SHORT_ROUTE_ENABLED_AB = "IS_SHORT_ROUTE_ENABLED_AB";
    private static final String IS_SOLAR_ACTIVE = "IS_SOLAR_ACTIVE";
    public static final String IS_SORT_AND_FILTER_V2_ENABLED = "IS_SORT_AND_FILTER_V2_ENABLED";
    private static final String IS_SRP_BOTTOM_FILTER_ENABLED = "IS_SRP_BOTTOM_FILTER_ENABLED";
    /**
     * Read as a literal in isSRPFilterABEnabled, after the same country check.
     */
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
     * An int of 30. getMimConfirmationTime returns the same 30 as a literal when
     * mimConfirmationTime is 0, so the two values must change together.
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
     * The key text contains an ampersand, REDHOTELS_T&C. It fills redHotelTAndC and is matched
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
     * Same text as the public SIGNUP_WIFI_DATA_AMOUNT above, so both name the key of
     * signUpWifiDataAmount. SIGNUP_WIFI_ONBOARDING_AMOUNT1 below pairs with its public twin in the
     * same way.
     */
    private static final String SIGNUP_WIFI_DATA_AMOUNT1 = "SIGNUP_WIFI_DATA_AMOUNT";
    public static final String SIGNUP_WIFI_ONBOARDING_AMOUNT = "SIGNUP_WIFI_ONBOARDING_AMOUNT";
    private static final String SIGNUP_WIFI_ONBOARDING_AMOUNT1 = "SIGNUP_WIFI_ONBOARDING_AMOUNT";
    /**
     * getSrpFilterUsageAb reads this as a literal, straight from the remote config, with no
     * country check and no field behind it.
     */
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
     * Android's Parcel code finds this public static field reflectively by the exact name CREATOR,
     * so it must stay public, static and named this way. The unused warning is suppressed because
     * nothing in the class calls it directly.
     */
    @SuppressWarnings("unused")
    public static final Creator<FeatureConfig> CREATOR = new Creator<FeatureConfig>() {
        @Override
        public FeatureConfig createFromParcel(Parcel in) {
            return new FeatureConfig(in);
        }

        @Override
        public FeatureConfig[] newArray(int size) {
            return new FeatureConfig[size];
        }
    };

    /**
     * Returned raw by getBulkSmsExcludeCountryCode, so it is null when the key is absent. Unlike
     * bulkSmsThreshold it has no fallback.
     */
    @SerializedName("BULK_SMS_EXCLUDE_COUNTRY_CODE")
    private String bulkSmsExcludeCountryCode;

    /**
     * Zero, which is also the value when the key is absent, is reported as 20 by
     * getBulkSmsThreshold, so this key cannot set a threshold of 0.
     */
    @SerializedName("BULK_SMS_THRESHOLD")
    private int bulkSmsThreshold;

    /**
     * Keyed by the JSON entry CHANNEL_ID. getChannelMapId returns this same map when it holds at
     * least one entry, and otherwise builds a one-entry default.
     */
    @SerializedName("CHANNEL_ID")
    private HashMap<String, Integer> channelId;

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

    /**
     * Both refer-and-earn limits here are kept as strings, so no number is parsed.
     * getMaxReferEarnPeopleBenefited and getMaxReferEarnAmt return the text exactly as delivered,
     * or null.
     */
    @SerializedName("MAX_REFER_EARN_PEOPLE_BENEFITED")
    private String maxPeopleBenefited;

    @SerializedName("MAX_REFER_EARN_AMOUNT")
    private String maxReferEarnAmt;

    /**
     * getOtbCoolOfInMins returns this raw. Unlike the MMR times, no scaling from minutes to
     * milliseconds is applied.
     */
    @SerializedName("OTB_COOL_OFF_IN_MINS")
    private int otbCoolOfInMins;

    @SerializedName("REFER_EARN_IMAGE_URL")
    private String referEarnImage;

    /**
     * Bound to the REFER_EARN_VERSION key and returned unchanged by getReferEarnSearchVersion; it
     * is 0 when absent.
     */
    @SerializedName("REFER_EARN_VERSION")
    private int referEarnSearchVersion;

    /**
     * Bound to SHARE_APP_ID. getShareIntentMapId returns this map whole when it holds any entry,
     * and a sixteen-entry default otherwise.
     */
    @SerializedName("SHARE_APP_ID")
    private HashMap<String, Integer> shareAppId;

    @SerializedName("SHOULD_CALL_LOGOUT_API")
    private boolean shouldCallLogout;

    /**
     * Starts at 3, set by both this initializer and the no-argument constructor. Gson replaces it
     * when BUS_SEARCH_VERSION is present, and each call to getBusSearchVersion may replace it
     * again from the remote config.
     */
    @Expose
    @SerializedName("BUS_SEARCH_VERSION")
    private int busSearchVersion = 3;

    /**
     * Java requires every constructor to assign final fields like this exactly once. The
     * no-argument constructor gives defaults and the Parcel constructor gives parcelled values.
     * Gson sets them by reflection when their keys appear in the JSON.
     */
    @Expose
    @SerializedName("ANDROID_LATEST_VERSION_NOTES")
    private final String androidLatestVersionNotes;

    @Expose
    @SerializedName("CAB_BOOKING_DURATION_IN_MINS")
    private final String cabBookingDurationInMins;

    @Expose
    @SerializedName("ANDROID_LATEST_VERSION_CODE")
    private final String androidLatestVersionCode;

    @Expose
    @SerializedName("ANDROID_LATEST_VERSION_NAME")
    private final String androidLatestVersionName;

    @Expose
    @SerializedName("RBWALLET_CANCELLATION_TEXT")
    private final String mobAppWalletCancellation;

    @Expose
    @SerializedName("RBWALLET_ONBOARDING_TEXT")
    private final String mobAppWalletOnboarding;

    /**
     * The field has the same name as its type. In new RBNowData() and RBNowData.class the name
     * refers to the type; everywhere else it refers to this field. getRBNowData replaces a null
     * here with a new instance.
     */
    @Expose
    @SerializedName("RBNOW_DATA")
    private RBNowData RBNowData;

    @Expose
    @SerializedName("COMPLAINT_TRACKER_URL")
    private final String complaintTrackerUrl;

    /**
     * Leads the parcel layout: it is written first with writeDouble and read first with
     * readDouble. Every later value's position depends on it staying first.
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

    /**
     * Stored in the minutes the JSON delivers. getMmrEduTime multiplies it by 60 and by 1000, so 2
     * becomes 120000 ms. Because the field is a long, the product uses long arithmetic.
     */
    @Expose
    @SerializedName("MMR_EDU_TIME")
    private long mmrEduTime;

    /**
     * Zero, which is also the value when the key is absent, is reported as 30 by
     * getMimConfirmationTime. The parcel carries the raw value, zero included.
     */
    @SerializedName("MIM_CONFIRMATION_TIME")
    private int mimConfirmationTime;

    @Expose
    @SerializedName("MMR_BUSINTERIOR_TIME")
    private long mmrBusInteriorsTime;

    /**
     * Minutes, like mmrEduTime. getMmrDepartureTime returns it times 60000, so 10 becomes 600000
     * ms.
     */
    @Expose
    @SerializedName("MMR_DEPARTURE_TIME")
    private long mmrDepartureTime;

    /**
     * Minutes as delivered. getJourneyReminderTime scales it by 60000, so 30 becomes 1800000 ms.
     */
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


	@SerializedName("IS_CURRENCY_AS_POINT_ENABLED")
	private boolean isCurrencyPointEnabled;

	@SerializedName("IS_APPLY_OFFER")
	private boolean isApplyOffer;

	@SerializedName("BUS_SORT_ID")
	private int busSortId;

	@Expose
	@SerializedName("IS_SEAT_OFFER_ENABLED")
	private boolean isSeatOfferEnabled;

	@SerializedName("IS_OTB_ENABLED")
	private boolean isOTBEnabled;

	@SerializedName("IS_UNBLOCK_SEATS_ENABLED")
	private boolean isUnblockSeatsEnabled;

	@SerializedName("IS_CARS_ENABLED")
	private boolean isCarsEnabled;

	@Expose
	@SerializedName("IS_CARS_SAVED_CARD_ENABLED")
	private boolean isCarsSavedCardEnabled;

	@SerializedName("IS_CANCELLATION_POLICY_ENABLED")
	private boolean isCancellationPolicyEnabled;

	@SerializedName("IMMIGRATION_PUSH_TRIGGER_TIME")
	private long immigrationPushTriggerTime;

	/**
	 * Zero, the value when the key is absent, is reported as 20 by getSrpThreshold. Any other
	 * value, negatives included, passes through.
	 */
	@SerializedName("SRP_THRESHOLD")
	private long srpThreshold;

	/**
	 * getPaymentTimerDuration returns this unchanged. By contrast, the getter for
	 * paymentPollingStartTime multiplies by 1000.
	 */
	@SerializedName("PAYMENT_TIMER_DURATION")
	private long paymentTimerDuration;

	@SerializedName("PAYMENT_POLLING_TIME")
	@Expose
	private long paymentPollingTime;

	@SerializedName("PAYMENT_POLLING_START_TIME")
	@Expose
	private long paymentPollingStartTime;

	@SerializedName("IS_RETRY_BOOKING_ENABLED")
	@Expose
	private boolean isRetryBookingEnabled;

	@SerializedName("PAYMENT_NAVIGATION_CUTOFF_TIME")
	@Expose
	private int paymentNavigationCutoffTime;

	/**
	 * A JSON array of strings, left null if the key is absent. writeStringList and
	 * createStringArrayList carry that null through the parcel unchanged.
	 */
	@SerializedName("POLLING_ENABLED_PGTYPE_ID")
	private List<String> pollingEnabledPGTypeId;

	/**
	 * Keyed by the string App.getAppLanguage() returns. getMessageFilterUsage picks the entry for
	 * the current language and falls back to an empty string when none applies.
	 */
	@SerializedName("MESSAGE_FILTER_USAGE")
	@Expose
	private HashMap<String, String> messageFilterUsage;

	@SerializedName("FILTER_USAGE_TOOLTIME_DELAY_TIME")
	@Expose
	private int filterUsageToolTipDelayTime;

	@SerializedName("DROPPING_PT_PUSH_DURATION")
	@Expose
	private int droppingPtAlarmPushDuration;

	@Expose
	@SerializedName("IS_SAVEDCARD_ENABLED")
	private boolean isSavedCardEnabled;

	/**
	 * Minutes as delivered. getHotelNotificationBeforeDoj returns it times 60000, so 1440 becomes
	 * 86400000 ms.
	 */
	@Expose
	@SerializedName("HOTEL_NOTIFICATION_BEFORE_DOJ")
	private long hotelNotificationBeforeDoj;

	@Expose
	@SerializedName("EXTRA_BUS_TYPE_FILTER_ENABLED")
	private boolean isExtraBusTypeFilterEnabled;

	@Expose
	@SerializedName("OFFLINE_INSTRUCTIONS_URL")
	private String offlineInstructionsUrl;

	@Expose
	@SerializedName("IS_LAST_ROW_MSG_ENABLED")
	private boolean isLastRowMsgEnabled;

	@SerializedName("TICKET_TEMPLATE_ID")
	private int ticketTemplateID;

	@SerializedName("IS_RBWALLET_DEFAULT")
	private boolean isRedBusWalletCheckedByDefault;

	@SerializedName("IS_RBWALLET_HOTEL_DEFAULT")
	private boolean isRedBusHotelWalletCheckedByDefault;

	@SerializedName("IS_CS_ENABLED")
	private boolean isCrowdSourcingEnabled;

	@Expose
	@SerializedName("IS_LEFT_HAND_DRIVE")
	private boolean isLeftHandDrive;

	@SerializedName("IS_PROMOTION_SUBSCRIPTION_ENABLED")
	private boolean isPromotionSubscriptionEnabled;

	@SerializedName("IS_BOC_ENABLED")
	private boolean isBookOfComplaintsEnabled;

	@SerializedName("IS_PANO_ENABLED")
	private boolean isPanoEnabled;

	@SerializedName("IS_TOP_MTICKET_ENABLED")
	private boolean isMTicketToBeShown;

	@SerializedName("IS_CANCELLABLE_FLAG_SRP_ENABLED")
	private boolean isCancellableFlagShown;

	@SerializedName("SIGNUP_WIFI_ONBOARDING_AMOUNT")
	private String signUpWifiOnboardingAmount;

	@SerializedName("SIGNUP_WIFI_DATA_AMOUNT")
	private String signUpWifiDataAmount;

	@SerializedName("IS_GIFLoader_ENABLED")
	private boolean isGifLoaderEnabled;

	@SerializedName("IS_CARD_FILTERING_ALLOWED")
	private boolean isCardFilteringAllowed;

	@SerializedName("IS_CAB_FILTER_ENABLED")
	private boolean isCabFilterEnabled;

	/**
	 * getSeatLayoutCacheExpiryTimeInMillis returns this unchanged, so the JSON value is used as a
	 * millisecond count without scaling.
	 */
	@SerializedName("SEATLAYOUT_CACHE_EXPIRY_MS")
	private long seatLayoutCacheExpiryTime;

	/**
	 * Although deprecated, Gson still fills it, toString prints it and the parcel carries it. The
	 * annotation only produces compile-time warnings where code uses it.
	 */
	@SerializedName("IS_DP_ALARM_CHECKED")
	@Deprecated
	private boolean isDpAlarmChecked;

	@SerializedName("IS_SOLAR_ACTIVE")
	private boolean isSolarActive;

	@Expose
	@SerializedName("IS_BHIM_ENABLED")
	private boolean isBHIMEnabled;

	@SerializedName("MAX_LMT_DISTANCE_KM")
	private int maxLimitDistance;

	/**
	 * Gson reads JSON object keys as text and converts them to Long for this map, so each key must
	 * be a whole number. The parcel code stores the map with writeSerializable, which succeeds
	 * only if every LmtCityData value is itself Serializable.
	 */
	@SerializedName("LMT_DATA")
	private HashMap<Long, LmtCityData> lmtData;

	@SerializedName("LMT_RADIUS_LIMIT")
	private int lmtRadiusLmtInKm;

	@SerializedName("IS_LMT_ENABLED")
	private boolean isLmtEnabled;

	@SerializedName("IS_REFERREL_HOME_ENABLED")
	private boolean isReferralHomeEnabled;

	@SerializedName("HOME_REFERRAL_TITLE")
	private String homeReferralTitle;

	@SerializedName("HOME_REFERRAL_BODY")
	private String homeReferralBody;

	@SerializedName("IS_MFILTER_ENABLED")
	private boolean isMFilterItPermissionEnabled;

	@SerializedName("IS_FRAUD_CHECK_ENABLED_NEW")
	private boolean isFraudCheckEnabled;

	@SerializedName("IS_IMAGE_FROM_INTERNATIONAL_SYSTEM")
	private boolean isImagesFromInternationalSystemEnabled;

	@SerializedName("IS_PREVIOUS_BOOKED_BUSES_FILTER_ENABLED")
	private boolean isPreviousBookedBusesFilterEnabled;

	@SerializedName("AMAZON_SIGNING_URL")
	private String amazonSigningURL;

	@SerializedName("AMAZON_VERIFICATION_URL")
	private String amazonVerificationURL;

	@SerializedName("IS_RESUME_SESSION_ENABLED")
	private boolean isResumeSessionEnabled;

	@SerializedName("FRAUD_CHECK_KEY")
	private String fraudCheckKey;

	@SerializedName("IS_SEAT_LEVEL_OFFER_API_ENABLED")
	private boolean isSeatLevelOfferAPIEnabled;

	@SerializedName("SHOULD_DISPLAY_CO_TRAVELLERS")
	private boolean shouldDisplayCoTravellers;

	@SerializedName("IS_CUSTOMER_SUPPORT_ENABLED")
	private boolean isCustomerSupportEnabled;

	@SerializedName("IS_OFFERS_DIALOG_ENABLED")
	private boolean isOffersDialogEnabled;

	@SerializedName("SHOW_OFFERS_HOMEPAGE")
	private boolean showOfferOnHomePage;

	@SerializedName("IS_RESUME_BOOKING_ENABLED")
	private boolean isResumeBookingEnabled;

	@SerializedName("RESUME_BOOKING_TIMER_DURATION")
	private int resumeBookingTimerDuration;

	@SerializedName("IS_LOW_RATED_MSG_ENABLED")
	private boolean isLowRatedMsgEnabled;

	@SerializedName("MFILTER_IT_REDBUS_KEY")
	private String mFilterItRedbusKey;

	@SerializedName("REDHOTELS_T&C")
	private String redHotelTAndC;

	@SerializedName("IS_BOOK_RETURN_WITH_TIN_ENABLED")
	private boolean isBookReturnWithTinOfferEnabled;

	@SerializedName("IS_REFUNDABLE_MESSAGE_SHOWN")
	private boolean isRefundableMessageShown;

	@SerializedName("IS_MOBILE_NUMBER_VALIDATION_ENABLED")
	private boolean isMobileNumberValidationEnabled;

	@SerializedName("BPDP_FILTER_WORDS")
	private List<String> bpdpFilterWordList;

	/**
	 * Gson fills this field and the parcel carries it, but getIsAutoDetectBpEnabled answers from
	 * the remote config and never reads it.
	 */
	@SerializedName("IS_AUTO_DETECT_BP_ENABLED")
	private boolean isAutoDetectBpEnabled;

	@SerializedName("IS_RECHARGE_ENABLED")
	private boolean isRechargeEnabled;

	@SerializedName("IS_REBOOK_ENABLED")
	private boolean isRebookEnabled;

	@SerializedName("SIGINUP_WITH_OTP")
	private boolean signUpWithOTP;

	@SerializedName("IS_LAZY_PAY_ENABLED")
	private boolean isLazyPayEnabled;

	@SerializedName("IS_PAYMENT_ERROR_LOG_ENABLED")
	private boolean isPaymentErrorLogEnabled;

	@SerializedName("IS_GFT_HELP_ENABLED")
	private boolean gftHelp;

	@SerializedName("IS_BP_DP_AUTO_SELECTED")
	private boolean isBpDpAutoSelected;

	/**
	 * A single string kept unparsed. getSeaFilterPositions and setSeaFilterPositions pass it
	 * through, and toString labels it seaFilterPositionDifference.
	 */
	@SerializedName("SEA_FILTER_POSITIONS")
	private String seaFilterPositions;

	@SerializedName("IS_CITY_LIST_SAVE_SWITCH_ENABLED")
	private boolean isCityListSaveSwitchEnabled;

	@Expose
	@SerializedName("HOTEL_PERSONALIZATION_API_TIMEOUT")
	private long hotelPersonalizationApiTimeOut;

	@SerializedName("IS_ROUTING_ENABLED")
	private boolean isRoutingEnabled;

	@SerializedName("IS_BA_ENABLED")
	@Deprecated
	private boolean isBearingAniationEnabled;

	/**
	 * Null when UNSUPPORTED_CARDS is absent. getUnsupportedCards returns the stored list itself,
	 * so changing the result changes this object.
	 */
	@Expose
	@SerializedName("UNSUPPORTED_CARDS")
	private List<String> unsupportedCards;

	/**
	 * Declared as ArrayList, which is the type createStringArrayList returns, so the Parcel
	 * constructor assigns it without a cast. getrbmapFallBackCodeList hands out this list itself,
	 * not a copy.
	 */
	@Expose
	@SerializedName("RBMAPS_FALLBACK_CODES")
	private ArrayList<String> rbmapFallbackCodeList;

	@SerializedName("RBMAPS_SWITCH_TO_GMAP")
	private boolean rbmapSwitchToGmap;

	@Expose
	@SerializedName("IS_GOOGLE_REST_STOPS_SHOWN")
	private boolean isGoogleRestStopsShown;

	@SerializedName("IS_BUS_PERSONALIZATION_ENABLED")
	private boolean isBusPersonalizationEnabled;

	/**
	 * Zero means unset. getGetRestoreSessionAPITimeoutInMillis stores 1000 here on its first read,
	 * so after that call this object, toString and any parcel written later all carry 1000 instead
	 * of 0.
	 */
	@SerializedName("GET_RESTORE_SESSION_API_TIMEOUT")
	private int sessionApiTimeOut;

	/**
	 * Read back through getSRPTemplateId, whose name differs from the NEW_SRPTUPLE_ID key.
	 */
	@SerializedName("NEW_SRPTUPLE_ID")
	private int srpTupleId;

	@SerializedName("GET_FIREBASE_TOKEN")
	private boolean firebaseTokenNeeded;

	@SerializedName("IS_KIBANA_ERROR_LOG_ENABLED")
	private boolean isKibanaErrorLogEnabled;

	@SerializedName("SHOULD_SHOW_MOB_WEB")
	private boolean shouldShowMobWeb;

	@Expose
	@SerializedName("IS_LIVE_TRACK_V2_ENABLED")
	private boolean isLiveTrackV2Enabled;

	@SerializedName("IS_PILGRIMAGE_ENABLED")
	private boolean isPilgrimageEnabled;

	@SerializedName("IS_PIP_FEATURE_ENABLED")
	private boolean isPipFeatureEnabled;

	@Expose
	@SerializedName("IS_TERMS_UPDATE_ENABLED")
	private boolean isTermsUpdateEnabled;

	@SerializedName("IS_LORROVIA_ENABLED")
	private boolean isLorroviaEnabled;

	@SerializedName("CITIZENSHIP_BASED_INSURANCE")
	private boolean citizenShipBasedInsurance;

	@SerializedName("CITIZENSHIP_BASED_INSURANCE_LENGTH")
	private int citizenShipBasedInsuranceLength;

	@Expose
	@SerializedName("IS_DYNAMIC_SHORTCUTS_ENABLE")
	private boolean isShortcutsEnable;

	@SerializedName("IS_OTG_BANNER_ENABLED")
	private boolean otgPromotionEnabled;

	/**
	 * getOtgMaxCountToshow reports 5 for any value at or below zero, so an absent key and a
	 * negative count behave alike.
	 */
	@SerializedName("MAX_OTG_BANNER_COUNT")
	private int maxOtgCount;

	@SerializedName("OTG_AVAIL_CITIES")
	private List<String> otgAvailCities;

	@SerializedName("PERSUASION_TAG_AVAIL_CITIES")
	private List<String> persuasionTagAvailCities;

	@SerializedName("OTG_IMAGE_URL")
	private List<String> otgImageUrl;

	/**
	 * Zero, the value when the key is absent, is reported as 72 by getWalletExpiryHour.
	 * walletCreationHour below falls back to 24 in the same way.
	 */
	@SerializedName("WALLET_EXPIRY_DURATION_HOUR")
	private int walletExpiryHour;

	@SerializedName("WALLET_CREATION_DURATION_HOUR")
	private int walletCreationHour;

	@Expose
	@SerializedName("BOOKING_FETCH_COUNT")
	private int bookingFetchCount;

	@Expose
	@SerializedName("REFUND_CANCELLATION_FALLBACK")
	private boolean refundCancellationFallbackEnabled;

	@Expose
	@SerializedName("IS_REFUND_CANCELLATION_ENABLED")
	private boolean isRefundCancellationEnabled;

	@SerializedName("IS_BUS_TYPEID_RATING_REVIEW_ENABLED")
	private boolean isBusTypeRatingReviewEnabled;

	@SerializedName("IS_RESCHEDULE_ENABLED")
	private boolean isRescheduleEnabled;

	@SerializedName("IS_SEAT_NUMBER_SHOWN")
	private boolean isSeatNumberShown;

	@SerializedName("IS_WHATSAPP_OPT_IN_ENABLED")
	private boolean isWhatsAppOptInEnabled;

	@SerializedName("IS_HOTELS_WHATSAPP_OPTIN")
	private boolean isHotelWhatsAppNotifOpted;

	@SerializedName("IS_HOTELS_WHATSAPP_NOTIF_ENABLED")
	private boolean isHotelWhatppNotifEnabled;

	@SerializedName("IS_FIRST_BP_TIME_ENABLED")
	private boolean isFirstBpTimeEnabled;

	@SerializedName("IS_PLINE_NEXT_ENABLED")
	@Deprecated
	private boolean isPlineNextEnabled;

	@SerializedName("IS_REVIEW_CLASSIFICATION_ENABLED")
	private boolean isReviewClassificationEnabled;

	@SerializedName("IS_DETAILED_RESUME_BOOKING_ENABLED")
	private boolean isDetailedResumeBookingEnabled;

	/**
	 * A plain int that setLocationSearchType can overwrite at run time. packageLocationSearchType
	 * further down is a separate value with its own key.
	 */
	@SerializedName("LOCATION_SEARCH_TYPE")
	private int locationSearchType;

	@Expose
	@SerializedName("TAG_ROUTES_AB")
	private List<String> routesForReviewsAB;

	@Expose
	@SerializedName("IS_SEAT_ASSURANCE_ENABLED")
	private boolean isSeatAssuranceEnabled;

	@Expose
	@SerializedName("IS_SEAT_SELECT_MESSAGING_ENABLED")
	private boolean isSeatSelectMessagingEnabled;

	@SerializedName("IS_BANK_AUTO_SELECT_ENABLED")
	private boolean isBankAutoSelectEnabled;

	/**
	 * Written with writeParcelable and read back with the PaymentTexts class loader. A null value
	 * stays null through the trip, so getPaymentTexts can return null.
	 */
	@SerializedName("PAYMENT_DIALOG_TEXTS")
	private PaymentTexts paymentTexts;

	@SerializedName("IS_V3SRP_BPFILTER_HINT_ENABLED")
	private boolean isV3SrpBpFilterHintEnabled;

	@SerializedName("SRP_BPFILTER_AVAIL_CITIES")
	private List<String> srpBpFilterAvailCities;

	@SerializedName("CROSS_SELL_NOTIF_TIMER")
	private int crossSellNotifTimer;

	@SerializedName("CROSS_SELL_NOTIF_MSG")
	private String crossSellNotifMsg;

	@SerializedName("IS_VOUCHER_REMINDER_ENABLED")
	private boolean isVoucherReminderEnabled;

	@SerializedName("IS_SRP_BOTTOM_FILTER_ENABLED")
	private boolean isSRPBottomFilterEnabled;

	@SerializedName("IS_NEW_TRIP_FEEDBACK_ENABLED")
	private boolean isNewTripFeedbackEnabled;

	@SerializedName("FEEDBACK_MAX_TRIP_DAY_LIMIT")
	private int feedbackMaxTripDayLimit;

	@SerializedName("FEEDBACK_MAX_TRIP_TO_REVIEW_LIMIT")
	private int feedbackMaxTripToReviewLimit;

	@SerializedName("FEEDBACK_MAX_TRIP_SESSION_LIMIT")
	private int feedbackMaxTripSessionLimit;

	@SerializedName("FEEDBACK_MAX_NEGATIVE_RATING_LIMIT")
	private int feedbackMaxNegativeRatingLimit;

	@SerializedName("IS_REFERNEARN_FOR_LATAM_ENABLED")
	private boolean isReferNEarnForLatamEnabled;

	@SerializedName("IS_ADD_ON_ENABLED")
	private boolean isAddOnEnabled;

	@SerializedName("IS_WHATS_APP_PAY_ENABLED")
	private boolean isWhatsAppPayEnabled;

	@SerializedName("ADD_ON_HEADER")
	private String addOnHeaderText;

	@SerializedName("IS_RESCHEDULE_MESSAGE_SHOWN")
	private boolean isReschduleMessageShown;

	@SerializedName("IS_TEZ_INAPP_ENABLED")
	private boolean isTezInAppEnabled;

	@SerializedName("IS_SHARE_OR_REFRESH_SHOWN")
	@Deprecated
	private boolean isShareOrRefreshShown;

	@SerializedName("IS_RESCHEDULE_OFFER_OR_WALLET_SHOWN")
	private boolean isRescheduleOfferOrWalletShown;

	@SerializedName("IS_XP_SHOWN")
	private boolean isXPShown;

	/**
	 * getShortRoutesCityList turns a null here into an empty list and keeps it. The Parcel
	 * constructor always builds a fresh ArrayList before filling it, so either path gives callers
	 * a list, possibly an empty one.
	 */
	@SerializedName("SHORT_ROUTE_CITY_LIST")
	private List<Long> shortRoutesCityList;

	@SerializedName("SHORT_ROUTES_CANCELLATION_POLICY")
	private String shortRoutesCancellationPolicy;

	@SerializedName("SHORT_ROUTE_ETA_BUFFER")
	private int shortRoutesEtaBuffer;

	@SerializedName("IS_PROGRESSIVE_STEPS_ENABLED")
	private boolean isProgressiveStepsEnabled;

	@SerializedName("IS_CAPI_RED_DEALS_ENABLED")
	private boolean isCapiRedDealsEnabled;

	@SerializedName("IS_AMAZON_PUB_SUB_ENABLED")
	private boolean isAmazonPubSubEnabled;

	@SerializedName("SHOULD_SHOW_TIME_IN_AMPM_FORMAT")
	private boolean isAMPMTimeFormat;

	@SerializedName("IS_RESCHEDULE_DETAILS_MESSAGE_SHOWN")
	private boolean isRescheduleDetailMessageShown;

	@SerializedName("IS_NEW_RATING_REVIEW_DISPLAY_ENABLED")
	private boolean isNewRatingReviewDisplayEnabled;

	@SerializedName("SRP_RATING_ORANGE_COLOR_VALUE")
	private double srpRatingOrangeColorValue;

	@SerializedName("SRP_RATING_GREEN_COLOR_VALUE")
	private double srpRatingGreenColorValue;

	/**
	 * Has both a getter and setMaxDisplayTagsToShow, so code can override the JSON value after
	 * parsing. The neighbouring review-count thresholds work the same way.
	 */
	@SerializedName("FEEDBACK_DISPLAY_MAX_TAGS_TO_SHOW")
	private int maxDisplayTagsToShow;

	@SerializedName("FEEDBACK_DISPLAY_REVIEW_COUNT_TO_SORT")
	private int minDisplayReviewCountForSort;

	@SerializedName("FEEDBACK_DISPLAY_RATING_ORANGE_COLOR_VALUE")
	private double feedbackDisplayRatingOrangeColorValue;

	@SerializedName("FEEDBACK_DISPLAY_RATING_GREEN_COLOR_VALUE")
	private double feedbackDisplayRatingGreenColorValue;

	@SerializedName("FEEDBACK_DISPLAY_REVIEW_COUNT_TO_NEGATIVE_TAGS")
	private int minDisplayReviewCountForNegativeTags;

	@SerializedName("IS_BO_RATINGS_TOOLTIP_ENABLED")
	private boolean isBoRatingToolTipEnabled;

	@SerializedName("IS_NEW_BO_RATINGS_ENABLED")
	private boolean isNewBORatingsEnabled;

	@SerializedName("IS_SELF_HELP_CALL_TRIPS_ENABLED")
	private boolean isSelfHelpMyTripsCallEnabled;

	@SerializedName("IS_SELF_HELP_CALL_SERVICEHISTORY_ENABLED")
	private boolean isSelfHelpServiceHistoryCallEnabled;

	@SerializedName("IS_SELF_HELP_RAY_CHAT_ENABLED")
	private boolean isSelfHelpRayChatEnabled;

	@SerializedName("IS_FEEDBACK_LOCAL_PUSH_ENABLED")
	private boolean isFeedbackLocalPushEnabled;

	@SerializedName("DROPPING_POINT_PUSH_DELAY_IN_MINUTES")
	private int droppingPointPushDelay;

	@SerializedName("IS_PROMO_SUBSCRIPTION_CHECKED")
	private boolean isPromoSubscriptionChecked;

	@SerializedName("SHOULD_CALL_GOOGLE_MAPS_API")
	private boolean shouldCallGoogleMapsApi;

	@SerializedName("IS_RPOOL_ENABLED")
	private boolean isRpoolEnabled;

	@SerializedName("SHOW_BPDP_CHMRK")
	private boolean shouldShowBPDPCHKMark;

	@SerializedName("IS_BPDP_STANDARDIZATION_ENABLED")
	private boolean isBPDPStandardizationEnabled;

	@SerializedName("IS_FRAUD_CHECK_BYPASS_FOR_SAVED_CARD")
	private boolean isFraudCheckByPassForSavedCards;

	@SerializedName("IS_WALLET_DETAILS_ENABLED")
	private boolean isWalletDetailsEnabled;

    @SerializedName("ENABLE_BP_DP_LOCATION")
    private boolean enableBpDpLocation;

    @SerializedName("IS_REFERRAL_CONVERSION_SCREEN_ENABLED")
    private boolean isReferralConversionScreenEnabled;

    @SerializedName("IS_REMOVE_BOOST_OPTION_ENABLED")
    private boolean isRemoveBoostOptionEnabled;

    @SerializedName("IS_BOOST_APP_ONLY_FLOW_ENABLED")
    private boolean isBoostAppOnlyFlowEnabled;

    @SerializedName("IS_BOOST_WEB_ONLY_FLOW_ENABLED")
    private boolean isBoostWebOnlyFlowEnabled;

    @SerializedName("IS_LOYALTY_PROGRAM_ENABLED")
    private boolean isLoyaltyProgramEnabled;

    @SerializedName("IS_VIA_ROUTE_ENABLED")
    private boolean isViaRouteEnabled;

    @SerializedName("PILGRIMAGE_ACTION_ITEM_POSITION")
    private int pilgrimageActionItemPosition;

    @SerializedName("PILGRIMAGE_POPUP_PER_DAY_COUNT")
    private int pilgrimagePopupPerDayCount;

    @SerializedName("IS_INSURANCE_REMOVAL_ENABLED")
    private boolean isInsuarnceRemovalEnabled;

    @SerializedName("RPOOL_DESCRIPTION_URL")
    private String rpoolDescriptionUrl;

    /**
     * Read through getGoogleMapsPlacesCountryIsoCode, whose name adds Places; it is the same
     * field.
     */
    @SerializedName("GOOGLE_MAPS_COUNTRY_ISO_CODE")
    private String googleMapsCountryIsoCode;

    @SerializedName("IS_PILGRIMAGE_DETAIL_PAGE_DISABLED")
    private boolean isPilgrimageDetailPageDisabled;

    @SerializedName("IS_PILGRIMAGE_TICKET_SHARABLE")
    private boolean isPilgrimageTicketSharable;

    @SerializedName("REGEX_FOR_VERIFICATION")
    private String regexForVerification;

    @SerializedName("OTP_BLOCK_DURATION")
    private long otpBlockDuration;

    @SerializedName("IS_BP_DP_PROCEED_ENABLED")
    private boolean isBPDPProceedButtonEnabled;

    @SerializedName("IS_BUS_DETAILS_ENABLED")
    private boolean isBusDetailsEnabled;

    @SerializedName("IS_SEARCH_BP_DP_DOCK_ENABLED")
    private boolean isSearchBpDpDockEnabled;

    @SerializedName("IS_AIRPORT_TRANSFER_ENABLED")
    private boolean isAirportTransferEnabled;

    @SerializedName("IS_REGEX_VALIDATION_ENABLED")
    private boolean isRegexValidationEnabled;

    @SerializedName("IS_SAVE_CARDS_NONLOGGEDIN_ENABLED")
    private boolean isSaveCardsNonLoggedInEnabled;

    @SerializedName("SHOULD_SHOW_SEAT_COUNT")
    private boolean shouldShowSeatCount;

    @SerializedName("IS_AIRPORT_TRANSFER_WHATSAPP_ENABLED")
    private boolean isATWhatsAppEnabled;

    @SerializedName("IS_NORMAL_BUSFLOW_WHATSAPP_ENABLED")
    private boolean isNormalFlowWhatsAppEnabled;

    @SerializedName("IS_PILGRIMAGE_PACKAGE_ENABLED")
    private boolean isPilgrimagePackageEnabled;

    /**
     * A string, not a number, and read through cxNeftExpectedClosureDays(), which has no get
     * prefix. It is null when the key is absent.
     */
    @SerializedName("CX_NEFT_EXPECTED_CLOSURE_DAYS")
    private String cxNeftExpectedClosureDays;

    @SerializedName("IS_SCRATCH_CARD_OFFERS_ENABLED")
    private boolean isScratchCardEnabled;

    @SerializedName("ENABLE_IN_APP_UPDATE_NOTIFICATION")
    private boolean isInAppUpdateNotificationEnabled;

    @SerializedName("SHOULD_SHOW_HELP_BUTTON_IN_BUS_BUDDY_V3")
    private boolean shouldShowHelpButtonInVelreNiaV3;

    @SerializedName("IS_SURVEY_LINK_ENABLED")
    private boolean isSurveyLinkEnabled;

    @SerializedName("ENABLE_LIVE_TRACKING_MARKER_RIPPLE")
    @Deprecated
    private boolean enableLiveTrackingMarkerRipple;

    @SerializedName("IS_CUSTINFO_PHONENO_VALIDATION_LOCALLY")
    private boolean isCustInfoPhnNoValidationLocally;

    @SerializedName("PACKAGE_LOCATION_SEARCH_TYPE")
    private int packageLocationSearchType;

    @SerializedName("IS_BUS_DETAILED_RESUME_BOOKING_ENABLED")
    private boolean isDetailedBusResumeBookingEnabled;

    @SerializedName("IS_PACKAGE_DETAILED_RESUME_BOOKING_ENABLED")
    private boolean isDetailedPackageResumeBookingEnabled;

    @SerializedName("IS_RPOOL_CHAT_ENABLED")
    private boolean isRPoolChatEnabled;

    @SerializedName("IS_RPOOL_DRIVER_OFFERSLAB_AVAILABLE")
    private boolean isRpoolOfferSlabAvailable;

    @SerializedName("IS_PASSENGER_PREFILL_ENABLED")
    private boolean isPassengerPrefillEnabled;

    @SerializedName("IS_MY_VOUCHERS_SCREEN_ENABLED")
    private boolean isMyVouchersScreenEnabled;

    @SerializedName("IS_REVIEW_HELPFULNESS_ENABLED")
    private boolean isReviewHelpfulnessEnabled;

    /**
     * getRpoolReferAndEarnTextDesc turns a null here into an empty string, so callers never see
     * null from that getter.
     */
    @SerializedName("RPOOL_REFER_AND_EARN_DESC_TEXT")
    private String rpoolReferAndEarnTextDesc;

    @SerializedName("IS_REFER_AND_EARN_NONLOGGEDIN_ENABLED")
    private boolean isReferNEarnNonLoggedInEnabled;

    @SerializedName("MAXIMUM_REWARD_AMOUNT")
    private String maximumRewardAmount;

    @SerializedName("IS_RESEND_MESSAGE_ENABLED")
    private boolean isResendMessageLayoutEnabled;

    @SerializedName("IS_NEW_PACKAGE_SCREEN_ENABLED")
    private boolean isNewPackageScreenEnabled;

    @SerializedName("SHOW_OFFERS_PACKAGEPAGE")
    private boolean showOfferOnPackagePage;

    @Expose
    @SerializedName("IS_REFER_AND_EARN_PROMO_ENABLED")
    private boolean isReferAndEarnPromoEnabled;

    @SerializedName("IS_GENERIC_FEATURE_PROMOTION_ENABLE")
    private boolean isGenericFeaturePromotionEnable;

    @SerializedName("IS_PQR_POLICY_ENABLED")
    private boolean isPQRPolicyEnabled;

    @SerializedName("IS_PAYMENT_V3_ENABLED")
    @Deprecated
    private boolean isPaymentV3;

    @SerializedName("IS_PAYMENT_V3_REGEX_ENABLED")
    private boolean isPaymentV3RegexEnabled;

    @SerializedName("IS_HOME_PAGE_REFERRAL_SUCCESS_CARD_ENABLED")
    private boolean isHomePageReferralSuccessCardEnabled;

    @SerializedName("AIRPORT_TRANSFER_ACTION_POSITION")
    private int airportTransferActionPosition;

    @SerializedName("IS_TNC_USER_AGREEMENT_ENABLE")
    private boolean isTncUserAgreementEnable;

    @SerializedName("IS_SELF_HELP_V2_ENABLED")
    private boolean isSelfHelpV2Enabled;

    @SerializedName("IS_IN_FUNNEL_ADDON_ENABLED")
    private boolean isInFunnelAddonEnabled;

    @SerializedName("IS_HOME_SCREEN_V3_ENABLED")
    private boolean isHomeScreenV3Enabled;

    @SerializedName("IS_SELFHELP_GCWV_ENABLED")
    private boolean isSelfHelpGroupChatWebViewEnabled;

    @SerializedName("IS_UGC_REVIEW_CARD_ENABLED")
    private boolean isUgcReviewCardEnabled;

    @SerializedName("IS_BUS_BUDDY_FIRST_SCREEN_ENABLED")
    private boolean isVelreNiaFirstScreenEnabled;

    @SerializedName("IS_DEFERRED_DEEPLINK_ENABLED")
    private boolean isDeferredDeeplinkEnabled;

    @SerializedName("SHOW_COUNTRY_NAME_ON_LAUNCH")
    private boolean showCountryNameOnLaunch;

    @SerializedName("IS_POST_FUNNEL_ADDON_ENABLED")
    private boolean isPostFunnelAddonEnabled;

    @SerializedName("CYBER_SOURCE_MERCHANT_ID")
    private String cyberSourceMerchantId;

    @SerializedName("IS_OPEN_TICKET_ENABLE")
    private boolean isOpenTicketEnable;

    @SerializedName("OT_CUST_INFO_DIALOG_ENABLE")
    private boolean isCustInfoDialogEnable;

    @SerializedName("IS_OT_OFFER_ENABLE")
    private boolean isOTOfferEnable;

    @SerializedName("OT_SELF_REDEEM_ENABLE")
    private boolean isOTSelfRedeemEnable;

    @SerializedName("IS_REDEEM_ONLINE_ENABLE")
    private boolean isRedeemOnlineEnable;

    @SerializedName("RESUME_BOOKING_MAX_STATE")
    private int resumeBookingMaxState;

    @SerializedName("IS_WHATS_APP_OTP_ENABLED")
    private boolean isWhatsAppOtpEnabled;

    @SerializedName("IS_BOARDING_PASS_ENABLED")
    private boolean isBoardingPassEnabled;

    /**
     * Returned and set without scaling, so the stored number is used as is.
     */
    @SerializedName("RTR_DELAY_IN_MILLISECONDS")
    private long rtrDelayInMilliseconds;

    @SerializedName("IS_BUS_BUDDY_TRACKING_CARD_MAP_ENABLED")
    private boolean isVelreNiaTrackingCardMapEnabled;

    @SerializedName("IS_INTRO_CARD_ENABLED")
    private boolean isIntroCardEnabled;

    @SerializedName("IS_RTR_RUC_ENABLED")
    private boolean isReturnTripRUCEnabled;

    @SerializedName("IS_GFT_RETRY_ENABLED_FOR_SEA")
    private boolean isGFTRetryEnabledForSEA;

    @SerializedName("IS_SORT_AND_FILTER_V2_ENABLED")
    private boolean isSortAndFilterV2Enabled;

    @SerializedName("IS_GEOFENCING_ENABLED")
    private boolean isGeofencingEnabled;

    @SerializedName("IS_BUS_DETAILS_EXPANDED")
    private boolean isBusDetailsExpanded;

    @SerializedName("SHOW_OOPS_FEEDBACK_DIALOG")
    private boolean showOopsFeedbackDialog;

    @SerializedName("IS_CANCELLATION_V2_ENABLED")
    private boolean isCancellationV2Enabled;

    @SerializedName("SHOW_NATIVE_WEB")
    private boolean showNativeWebView;

    @SerializedName("IS_FERRY_ENABLED")
    private boolean isFerryEnabled;

    @SerializedName("IS_PAYMENT_WFT_V2_ENABLED")
    private boolean isPaymentWFTV2Enabled;

    @SerializedName("IS_EMAIL_SUPPORT_ENABLED")
    private boolean isEmailSupportEnabled;

    @SerializedName("IS_CALL_SUPPORT_ENABLED")
    private boolean isCallSupportEnabled;

    @SerializedName("IS_VEHICLE_TRACKING_V3_ENABLED")
    @Deprecated
    private boolean isVehicleTrackingV3Enabled;

    @SerializedName("IS_DETAILED_VEHICLE_MARKER_ANIMATION_ENABLED")
    private boolean isDetailedVehicleMarkerAnimationEnabled;

    @SerializedName("IS_BUS_BUDDY_TRIP_FEEDBACK_ENABLED")
    private boolean isVelreNiaTripFeedbackEnabled;

    @SerializedName("IS_MY_TRIPS_RATING_ENABLED")
    private boolean isMyTripsRatingEnabled;

    @SerializedName("IS_V4_SRP_ENABLED")
    private boolean isV4SRPEnabled;

    /**
     * Exposed through getHomeFerryTitle, whose name differs from both the field and the
     * FERRY_TITLE key.
     */
    @SerializedName("FERRY_TITLE")
    private String ferryTitle;

    /**
     * The only public instance field: any class can read or overwrite it directly, with no
     * accessor. The parcel carries it like the private flags.
     */
    @Expose
    @SerializedName("VERIFY_OTP_PREREGISTER")
    public boolean isOtpVerificationRequiredInNotifyMeRegistration;

    @SerializedName("IS_WALLET_TRANSACTION_SCREEN_V2_ENABLED")
    private boolean isWalletTransactionScreenV2Enabled;

    @SerializedName("IS_CURRENCY_OPTION_ONSRP_ENABLED")
    private boolean isCurrencySelectionOptionOnSRPEnabled;

    @SerializedName("IS_CHECK_PAYMENT_STATUS_ENABLED")
    private boolean isCheckPaymentStatusEnabled;

    @SerializedName("IS_CONTEXTUAL_LOGIN_ENABLED")
    private boolean isContextualLoginEnabled;

    /**
     * Gson calls a no-argument constructor when one exists, so every instance built from JSON
     * starts with these values. A key missing from the JSON leaves the value set here, and other
     * fields keep their initializers or the Java defaults false, 0 and null.
     */
    public FeatureConfig() {
        // The final strings get empty or "0" values instead of null, so toString and the getters
        // return a real string when their keys are absent.
        androidLatestVersionNotes = "";
        cabBookingDurationInMins = "0";
        androidLatestVersionCode = "0";
        androidLatestVersionName = "0";
        mobAppWalletCancellation = "";
        mobAppWalletOnboarding = "";
        // Starts non-null. Only the Parcel constructor or an explicit JSON null can leave it null,
        // and getRBNowData covers that case.
        RBNowData = new RBNowData();
        complaintTrackerUrl = "";
        busSearchVersion = 3;
    }

    /**
     * Private accessors like this one can be called only inside the class, for example by
     * toString; other classes read these flags through the public methods.
     */
    private boolean isCabBookingEnabled() {
        return isCabBookingEnabled;
    }

    private String getComplaintTrackerUrl() {
        return complaintTrackerUrl;
    }

    private String getAndroidLatestVersionName() {
        return androidLatestVersionName;
    }

    @SuppressWarnings("unused,UnusedDeclaration")
    private String getAndroidLatestVersionNotes() {
        return androidLatestVersionNotes;
    }

    @SuppressWarnings("unused,UnusedDeclaration")
    private String getCabBookingDurationInMins() {
        return cabBookingDurationInMins;
    }

    private boolean isAutoApprove() {
        return isAutoApprove;
    }

    private boolean isAutoSelectOtp() {
        return isAutoSelectOtp;
    }

    @SuppressWarnings("unused,UnusedDeclaration")
    private boolean isInternationalCardEnabled() {
        return isInternationalCardEnabled;
    }

    private boolean isFriendsAndFamilyEnabled() {
        return isFriendsAndFamilyEnabled;
    }

    @SuppressWarnings("unused,UnusedDeclaration")
    private long getMmrEduTime() {
        // 5 minutes gives 5 * 60 * 1000 = 300000 ms. The multiplication starts from the long
        // field, so it stays in long arithmetic and cannot overflow an int.
        return (mmrEduTime * 60 * 1000);
    }

    @SuppressWarnings("unused,UnusedDeclaration")
    private long getMmrDepartureTime() {
        return (mmrDepartureTime * 60 * 1000);
    }

    @SuppressWarnings("unused,UnusedDeclaration")
    private long getJourneyReminderTime() {
        // For example, 45 minutes gives 2700000 ms. The stored field keeps 45, and only this
        // getter scales it.
        return (journeyReminderTime * 60 * 1000);

    }

    @SuppressWarnings("unused,UnusedDeclaration")
    private long getHotelNotificationBeforeDoj() {
        // 1440 minutes, one day, gives 86400000 ms. As with the other time fields, the parcel
        // carries the unscaled minutes.
        return (hotelNotificationBeforeDoj * 60 * 1000);
    }

    private String getOfflineInstructionsUrl() {
        return offlineInstructionsUrl;
    }

    /**
     * A field declared among the methods. Where it is declared matters to neither Java nor Gson,
     * but its place in the parcel sequence is fixed by writeToParcel and the Parcel constructor.
     */
    @SerializedName("IS_CALL_GMAPS")
    private boolean isCallGmaps;


    @SerializedName("IS_OFFLINE_VOUCHERS_POLLING_ENABLED")
    private boolean isOfflineVouchersPollingEnabled;

    @SerializedName("IS_LOGIN_REQUIRED_FOR_ADDON")
    private boolean isLoginRequiredForAddOn;

    /**
     * Stored in the parcel with writeSerializable, so every AddOnLoginPromoCard value must be
     * Serializable. getMapLoginPromoCard returns the map itself, or null when the key is absent.
     */
    @SerializedName("ADDON_LOGIN_PROMOCARD_DETAIL")
    private HashMap<String, AddOnLoginPromoCard> mapLoginPromoCard;

    @SerializedName("CANCELLATION_POLICY_DISPLAY_MODE")
    private int cancellationPolicyDisplayMode;

    @SerializedName("IS_BUS_ROTATION_ENABLED")
    private boolean isBusRotationEnabled;

    @SerializedName("PAYMENT_V3_CARD_PAYMENT_ENHANCEMENT_ENABLED")
    private boolean isCardPaymentEnhancementEnabled;

    @SerializedName("IS_INT_ADDON_ENABLED")
    private boolean isIntAddOnEnabled;

    @SerializedName("IS_BUSPASS_ENABLED")
    private boolean isBusPassEnabled;

    /**
     * Read through busPassRedemptionBufferDays(), which has no get prefix; it is 0 when the key is
     * absent.
     */
    @SerializedName("BUSPASS_VALIDITY_BUFFER_DAYS")
    private int busPassRedemptionBufferDays;

    @SerializedName("BUSPASS_OFFER_PERCENT")
    private int busPassOfferPercent;

    @SerializedName("IS_FENBENOR_FRAUD_CHECK_ENABLED")
    private boolean isFenbenorFraudCheckEnabled;

    @SerializedName("CX_SECURE_HASH")
    private String cxFireBaseApiEndPointHash;

    @SerializedName("IS_REST_STOP_FEEDBACK_ENABLED")
    private boolean isRestStopFeedbackEnabled;

    @SerializedName("REST_STOP_FEEDBACK_PUSH_DELAY")
    private int restStopFeedbackPushDelay;

    @SerializedName("INLINE_FILTER_ACTION_ITEM_POSITION")
    private int inlineFilterActionItemPosition;

    @SerializedName("IS_INLINE_FILTER_ENABLED")
    private boolean isInlineFilterEnabled;

    @SerializedName("IS_PRIMO_FEEDBACK_ENABLED")
    private boolean isPrimoFeedbackEnabled;

    @SerializedName("IS_INAPP_RR_ENABLED")
    private boolean isInAppRatingsAndReviewsEnabled;

    @SerializedName("IN_APP_RR_BUFFER")
    private int inAppRatingsAndReviewBuffer;

    @SerializedName("LINK_SELFHELP_ENABLED")
    private boolean linkSelfhelpEnabled;

    @SerializedName("IS_LOGGING_ENABLE")
    private boolean isLoggingEnable;

    @SerializedName("LOGGING_ZIP_ENABLE")
    private boolean loggingZipEnable;

    @SerializedName("MRI_END_POINT")
    private String mriEndPoint;

    @SerializedName("LOGGING_LEVEL")
    private int loggingLevel;

    @SerializedName("LOG_SYNC_DURATION")
    private long logSyncDuration;

    @SerializedName("IS_OT_THANKYOU_USAGE_ENABLED")
    private boolean isOTThankyouUsageEnable;

    @SerializedName("FEEDBACK_SECOND_PUSH_TIME_UTC")
    private int feedbackSecondPushTimeUtc;

    @SerializedName("IS_FEEDBACK_SECOND_LOCAL_PUSH_ENABLED")
    private boolean isFeedbackSecondLocalPushEnabled;

    /**
     * The key SRP_Tuple_V3 mixes cases and is matched exactly; isSrpTupleV3Enabled returns this
     * field.
     */
    @SerializedName("SRP_Tuple_V3")
    private boolean srpTupleV3;


    @SerializedName("RATING_DELAY_IN_MINUTES")
    private int ratingDelayInMinutes;

    @SerializedName("IS_RESCHEDULE_V2_SCREEN_ENABLED")
    private boolean isRescheduleV2ScreenEnabled;

    @SerializedName("IS_DEFERRED_OTP_ENABLED")
    private boolean isDeferredOtpEnabled;

    @SerializedName("IS_APP_UPDATE_BOTTOM_SHEET_ENABLED")
    private boolean isAppUpdateBottomSheetEnabled;

    @SerializedName("IS_VISA_NO_OTP_FLOW_ENABLED")
    private boolean isVisaNoOtpFlowEnabled;

    @SerializedName("IS_AMENITIES_FEEDBACK_ENABLED")
    private boolean isAmenitiesFeedbackEnabled;

    @SerializedName("AMENITIES_FEEDBACK_PUSH_DELAY")
    private int amenitiesFeedbackPushDelay;

    @SerializedName("IS_NATIVE_WEBVIEW_PAYMENT_FLOW")
    private boolean isNativeWebViewPaymentFlow;

    @SerializedName("IS_PAYMENT_GFT_V2_ENABLED")
    private boolean isPaymentGFTV2Enabled;

    @SerializedName("IS_GEOFENCE_ENABLED_FOR_TRACKING")
    private boolean isGeofenceEnabledForTracking;

    @SerializedName("IS_TRAVEL_PROTECTION_PLAN_ENABLED")
    private boolean isTravelProtectionPlanEnabled;

    @SerializedName("TPP_TNC_LINK")
    private String tppTncLink;

    public int getTicketTemplateID() {
        return ticketTemplateID;
    }

    /**
     * Returns the stored list itself, or null when RBMAPS_FALLBACK_CODES was absent; a caller that
     * adds to it changes this object.
     */
    public ArrayList<String> getrbmapFallBackCodeList() {
        return rbmapFallbackCodeList;
    }

    public boolean getrbmapSwitchToGmap() {
        return rbmapSwitchToGmap;
    }

    public boolean isAMPMTimeFormat() {
        return isAMPMTimeFormat;
    }

    public String getGoogleMapsPlacesCountryIsoCode() {
        return googleMapsCountryIsoCode;
    }

    public String getHomeReferralTitle() {
        return homeReferralTitle;
    }

    public String getHomeReferralBody() {
        return homeReferralBody;
    }

    /**
     * Returns ferryTitle, null when FERRY_TITLE is absent; the getter's name is the only place
     * Home appears.
     */
    public String getHomeFerryTitle() {
        return ferryTitle;
    }

    public boolean getShouldCallGoogleMapsApi() {
        return shouldCallGoogleMapsApi;
    }

    public String getCyberSourceMerchantId() {
        return cyberSourceMerchantId;
    }

    public String getCxFireBaseApiEndPointHash() {
        return cxFireBaseApiEndPointHash;
    }

    public String getBulkSmsExcludeCountryCode() {
        return bulkSmsExcludeCountryCode;
    }

    /**
     * 0 becomes 20 and 15 stays 15. Negative values pass through, because only zero is replaced.
     */
    public int getBulkSmsThreshold() {
        return bulkSmsThreshold == 0 ? 20 : bulkSmsThreshold;
    }

    /**
     * Same pattern as getBulkSmsThreshold: 0 becomes 30, and any other value, such as 45, is
     * returned as is.
     */
    public int getMimConfirmationTime() {
        return mimConfirmationTime == 0 ? 30 : mimConfirmationTime;
    }

    /**
     * A raw int with no unit conversion, 0 when the key is absent.
     */
    public int getFilterUsageToolTipDelayTime() {
        return filterUsageToolTipDelayTime;
    }

    public int getDroppingPointPushDelay() {
        return droppingPointPushDelay;
    }

    public String getMobAppWalletOnboarding() {
        return mobAppWalletOnboarding;
    }

    public String getMobAppWalletCancellation() {
        return mobAppWalletCancellation;
    }

    /**
     * Returns the stored map itself, or null when the key was absent; changes made through the
     * result alter this object.
     */
    public HashMap<String, AddOnLoginPromoCard> getMapLoginPromoCard() {
        return mapLoginPromoCard;
    }

    public int getInAppRatingsAndReviewBuffer() {
        return inAppRatingsAndReviewBuffer;
    }

    public String getRedHotelTAndC() {
        return redHotelTAndC;
    }

    public int getSearchTemplateId() {
        return searchTemplateId;
    }

    public int getBookingFetchCount() {
        return bookingFetchCount;
    }

    public int getRatingDelayInMinutes() {
        return ratingDelayInMinutes;
    }

    // Configured in minutes, returned in milliseconds.
    public long getMmrBusInteriorsTime() {
        // For example, 3 minutes gives 180000 ms.
        return (long) mmrBusInteriorsTime * 60 * 1000;
    }

    public List<Long> getFriendPayList() {
        return friendPayList;
    }

    /**
     * Returns isInsuarnceRemovalEnabled, the field bound to IS_INSURANCE_REMOVAL_ENABLED; the
     * field's spelling differs from the getter's.
     */
    public boolean getIsInsuranceRemovalEnabled() {
        return isInsuarnceRemovalEnabled;
    }

    public boolean getIsPilgrimageEnabled() {
        return isPilgrimageEnabled;
    }

    public boolean getIsPromoSubscriptionChecked() {
        return isPromoSubscriptionChecked;
    }

    /**
     * Raw accessor for SHARE_APP_ID. Unlike getShareIntentMapId, it applies no fallback and can
     * return null.
     */
    public HashMap<String, Integer> getShareAppId() {
        return shareAppId;
    }

    /**
     * Gives the share-target ids to use: the configured SHARE_APP_ID map when it holds at least
     * one entry, otherwise a built-in table.
     */
    public HashMap<String, Integer> getShareIntentMapId() {
        HashMap<String, Integer> map = new HashMap<>();
        HashMap<String, Integer> fireBaseMap = getShareAppId();
        // A configured map is used whole and never merged with the defaults. {whatsapp=7} yields
        // only that one entry, while a null or empty map yields the sixteen built-in ids.
        if(fireBaseMap != null && fireBaseMap.size()>0)
            return fireBaseMap;
        else{
            // The fallback ids run from 1 to 16. The table is built anew on every call that falls
            // back, so callers may change it without affecting later calls. HashMap matches the
            // lower-case labels exactly.
            map.put("whatsapp", 1);
            map.put("direct", 2);
            map.put("facebook", 3);
            map.put("tweet", 4);
            map.put("gmail", 5);
            map.put("hangouts", 6);
            map.put("shareit", 7);
            map.put("linkedin", 8);
            map.put("telegram", 9);
            map.put("messenger", 10);
            map.put("messages", 11);
            map.put("messaging", 12);
            map.put("save to drive", 13);
            map.put("bluetooth", 14);
            map.put("direct message", 15);
            map.put("google+", 16);
        }
        return map;
    }

    public HashMap<String, Integer> getChannelId() {
        return channelId;
    }

    /**
     * Same shape as getShareIntentMapId, but for CHANNEL_ID. A configured non-empty map is
     * returned as is; otherwise a new map with the single entry android=1000 is returned.
     */
    public HashMap<String,Integer> getChannelMapId() {
        HashMap<String, Integer> map;
        HashMap<String, Integer> fireBaseMap = getChannelId();
        if(fireBaseMap != null && fireBaseMap.size()>0)
            return fireBaseMap;
        else {
            map = new HashMap<>();
            map.put("android", 1000);
        }
        return map;
    }

    /**
     * Labels two client-type strings with the codes N and J, in that order, and the LinkedHashMap
     * keeps that order when iterated. The array needs at least two elements, or indexing throws
     * ArrayIndexOutOfBoundsException. Extra elements are ignored, and a null array throws
     * NullPointerException.
     */
    public LinkedHashMap<String, String> getClientTypes(String[] clientTypes) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("N", clientTypes[0]);
        map.put("J", clientTypes[1]);
        return map;
    }

    /**
     * Pairs nine codes with the first nine array elements by position; for example, instruments[4]
     * becomes the value for IDC. Iteration follows insertion order from CC to TI. An array shorter
     * than nine throws ArrayIndexOutOfBoundsException at the first missing index, and any further
     * elements are ignored.
     */
    public LinkedHashMap<String,String> getIdentificationInstruments(String[] instruments) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("CC", instruments[0]);
        map.put("CE", instruments[1]);
        map.put("CEL", instruments[2]);
        map.put("DE", instruments[3]);
        map.put("IDC", instruments[4]);
        map.put("NIT", instruments[5]);
        map.put("PP", instruments[6]);
        map.put("RC", instruments[7]);
        map.put("TI", instruments[8]);

        return map;
    }

    /**
     * Returns the stored map, or null when LMT_DATA was absent. The keys are Long, so a lookup
     * must pass a Long; an Integer or String key finds nothing.
     */
    public HashMap<Long, LmtCityData> getLmtData() {
        return lmtData;
    }

    public int getLmtRadiusLmtInKm() {
        return lmtRadiusLmtInKm;
    }

    public int getLocationSearchType() {
        return locationSearchType;
    }

    public int getPackageLocationSearchType() {
        return packageLocationSearchType;
    }

    public String getRegexForVerification() {
        return regexForVerification;
    }

    public String getGetMfilterItRedbusKey() {
        return mFilterItRedbusKey;
    }

    public String getFraudCheckKey() {
        return fraudCheckKey;
    }

    public String getAmazonSigningURL() {
        return amazonSigningURL;
    }

    public String getAmazonVerificationURL() {
        return amazonVerificationURL;
    }

    public List<String> getBpdpFilterWordList() {
        return bpdpFilterWordList;
    }


    public boolean getLoggingZipEnable() {
        return loggingZipEnable;
    }

    public long getLogSyncDuration() {
        return logSyncDuration;
    }

    public int getLoggingLevel() {
        return loggingLevel;
    }

    /**
     * Returned raw as a long, 0 when the key is absent; no unit conversion is applied.
     */
    public long getOtpBlockDuration() {
        return otpBlockDuration;
    }

    public List<String> getSrpBpFilterAvailCities() {
        return srpBpFilterAvailCities;
    }

    public List<String> getOtgAvailCities() {
        return otgAvailCities;
    }

    public List<String> getOtgImageUrl() {
        return otgImageUrl;
    }

    /**
     * The fallback covers zero and negatives: 0 and -2 both give 5, while 3 gives 3.
     */
    public int getOtgMaxCountToshow() {
        return  maxOtgCount <= 0 ? 5 : maxOtgCount;
    }

    public int getMaxLimitDistanceInKm() {
        return maxLimitDistance;
    }

    public long getRtrDelayInMilliseconds() {
        return rtrDelayInMilliseconds;
    }

    public String getCrossSellNotifMsg() {
        return crossSellNotifMsg;
    }

    public int getCrossSellNotifTimer() {
        return crossSellNotifTimer;
    }

    public String getShortRoutesCancellationPolicy() {
        return shortRoutesCancellationPolicy;
    }

    /**
     * Can return null when PAYMENT_DIALOG_TEXTS was absent or the parcel carried null.
     */
    public PaymentTexts getPaymentTexts() {
        return paymentTexts;
    }

    public int getInlineFilterActionItemPosition() {
        return inlineFilterActionItemPosition;
    }

    public int getAirportTransferActionPosition() {
        return airportTransferActionPosition;
    }

    public int getCitizenShipBasedInsuranceLength() {

        return citizenShipBasedInsuranceLength;
    }

    public List<String> getPollingEnabledPGTypeId() {
        return pollingEnabledPGTypeId;
    }

    public int getPaymentNavigationCutoffTime() {
        return paymentNavigationCutoffTime;
    }

    public List<String> getRoutesForReviewsAB() {
        return routesForReviewsAB;
    }

    public String getSeaFilterPositions() {
        return seaFilterPositions;
    }

     public List<String> getPersuasionTagAvailCities() {
        return persuasionTagAvailCities;
    }

     public int getMaxDisplayTagsToShow() {
        return maxDisplayTagsToShow;
    }

     public int getMinDisplayReviewCountForSort() {
        return minDisplayReviewCountForSort;
    }

     public int getMinDisplayReviewCountForNegativeTags() {
        return minDisplayReviewCountForNegativeTags;
    }

    public String getWomenHelplineNumber() {
        return womenHelplineNumber;
    }

    @Deprecated
    public boolean getIsSelfHelpGroupChatWebViewEnabled() {
        return isSelfHelpGroupChatWebViewEnabled;
    }

    public boolean getIsPrimoFeedbackEnabled() {
        return isPrimoFeedbackEnabled;
    }

    public boolean getIsOperatorOfferFilterEnabled() {
        return isOperatorOfferFilterEnabled;
    }

    public boolean getIsRbGuaranteeFilterEnabled() {
        return isRbGuaranteeFilterEnabled;
    }

    public int getShortRoutesEtaBuffer() {
        return shortRoutesEtaBuffer;
    }

    public List<Long> getShortRoutesCityList() {
        // On the first call with a null field, an empty list is created and stored, so later calls
        // and the parcel see that same list.
        if(shortRoutesCityList == null){
            shortRoutesCityList = new ArrayList<>();
        }
        return shortRoutesCityList;
    }

    /**
     * Returns tppTncLink; the getter says Url where the field and the key say LINK.
     */
    public String getTppTncUrl() {
        return tppTncLink;
    }

    public double getFeedbackDisplayRatingOrangeColorValue() {
        return feedbackDisplayRatingOrangeColorValue;
    }

    public double getFeedbackDisplayRatingGreenColorValue() {
        return feedbackDisplayRatingGreenColorValue;
    }

    public int getAmenitiesFeedbackPushDelay() {
        return amenitiesFeedbackPushDelay;
    }

    public int getFeedbackSecondPushTimeUtc() {
        return feedbackSecondPushTimeUtc;
    }

    public int getFeedbackMaxNegativeRatingLimit() {
        return feedbackMaxNegativeRatingLimit;
    }

    public int getFeedbackMaxTripSessionLimit() {
        return feedbackMaxTripSessionLimit;
    }

    public int getFeedbackMaxTripToReviewLimit() {
        return feedbackMaxTripToReviewLimit;
    }

    public int getFeedbackMaxTripDayLimit() {
        return feedbackMaxTripDayLimit;
    }

    public boolean getIsTncUserAgreementEnable() {
        return isTncUserAgreementEnable;
    }

    public String getAddOnHeaderText() {
        return addOnHeaderText;
    }

    public double getAllowedOfflinePayableAmount() {
        return allowedOfflinePayableAmount;
    }

    public List<String> getUnsupportedCards() {
        return unsupportedCards;
    }

    public double getSrpRatingOrangeColorValue() {
        return srpRatingOrangeColorValue;
    }

    public double getSrpRatingGreenColorValue() {
        return srpRatingGreenColorValue;
    }

    private boolean isLadiesSeatEnabled() {
        return isLadiesSeatEnabled;
    }

    private boolean isOffersEnabled() {
        return isOffersEnabled;
    }

    private boolean isPayUBrowserEnabled() {
        return isPayUBrowserEnabled;
    }

    /**
     * Has no get prefix and returns the raw string, null when the key was absent.
     */
    public String cxNeftExpectedClosureDays() {
        return cxNeftExpectedClosureDays;
    }

    public String getMriEndPoint() {
        return mriEndPoint;
    }

    public int busPassRedemptionBufferDays() { return busPassRedemptionBufferDays; }

    public int getBusPassOfferPercent() {
        return busPassOfferPercent;
    }

    public boolean getCustInfoDialogEnable() {
        return isCustInfoDialogEnable;
    }

    public int getOtbCoolOfInMins() {
        return  otbCoolOfInMins;
    }

    public int getDroppingPtAlarmPushDuration() {
        return droppingPtAlarmPushDuration;
    }

    public int getRestStopFeedbackPushDelay() {
        return restStopFeedbackPushDelay;
    }

    public int getPilgrimageActionItemPosition() {
        return pilgrimageActionItemPosition;
    }

    public int getPilgrimagePopupPerDayCount() {
        return pilgrimagePopupPerDayCount;
    }

    // Configured in seconds, returned in milliseconds.
    public long getPaymentPollingStartTime() {

        // 5 seconds gives 5000 ms. The L suffix makes the product a long, and since the field is
        // already long the result cannot overflow an int.
        return paymentPollingStartTime*1000L;
    }

    public long getPaymentTimerDuration() {
        return paymentTimerDuration;
    }

    public int getCancellationPolicyDisplayMode() {
        return cancellationPolicyDisplayMode;
    }

    public int getBusSortId(){
        return busSortId;
    }

    public String getRpoolDescriptionUrl() {
        return rpoolDescriptionUrl;
    }

    public boolean getIsBusHireEnabled() {
        return isBusHireEnabled;
    }

    public boolean getIsFraudCheckByPassForSavedCards() {
        return isFraudCheckByPassForSavedCards;
    }

    public int getResumeBookingMaxState() {
        return resumeBookingMaxState;
    }

    public int getResumeBookingTimerDuration() {
        return resumeBookingTimerDuration;
    }

    public int getSRPTemplateId() {
        return srpTupleId;
    }

    public long getSrpThreshold() {
        // 0 gives 20; the int literal widens to long to match the field.
        return srpThreshold == 0 ? 20 : srpThreshold;
    }

    public int getMobAppWalletOnboardingAmount() {
        return mobAppWalletOnboardingAmount;
    }

    public String getRpoolReferAndEarnTextDesc() {
        // Never returns null: a missing key, or a parcel that carried null, gives an empty string.
        return rpoolReferAndEarnTextDesc != null ? rpoolReferAndEarnTextDesc : "";
    }

    public String getSignUpWifiOnboardingAmount() {
        return signUpWifiOnboardingAmount;
    }

    public String getSignUpWifiDataAmount() {
        return signUpWifiDataAmount;
    }

    public int getWalletExpiryHour() {
        // 0 gives 72 and 48 stays 48. Negative values are returned unchanged, because only zero is
        // replaced.
        return walletExpiryHour == 0 ? 72 : walletExpiryHour;
    }

    public int getWalletCreationHour() {
        // 0 gives 24; any other value passes through.
        return walletCreationHour == 0 ? 24 : walletCreationHour;
    }


    public boolean getIsGpsFilterenEnabled(){
        return isGpsFilterenEnabled;
    }

    public boolean getIsReferNEarnEnabled() {
        return isReferNEarnForLatamEnabled;
    }

    public String getMessageFilterUsage(){
        // Returns the text for the current app language. It returns "" when the map is null, the
        // language is null, or the map has no such key. For example, with {hi=X} and language hi
        // it returns X. A key present with a null value returns null, because containsKey succeeds
        // and get yields that null.
        return messageFilterUsage != null && App.getAppLanguage() != null && messageFilterUsage
            .containsKey(App.getAppLanguage()) ? messageFilterUsage.get(App.getAppLanguage()) : "";
    }

    // Falls back to 1000 ms when no timeout is configured.
    public int getGetRestoreSessionAPITimeoutInMillis() {
        // The fallback is written into the field, so the first call turns 0 into 1000 for good,
        // and toString and later parcels see 1000. A configured 2500 is returned unchanged.
        if (sessionApiTimeOut == 0) {
            sessionApiTimeOut = 1000;
        }
        return sessionApiTimeOut;
    }

    public boolean getIsBORatingToopTipEnabled(){
        return isBoRatingToolTipEnabled;
    }

    public boolean getIsCyveRiaEnabled(){ return isCyveRiaEnabled;}

    public boolean getIsBusDetailsEnabled(){
        return isBusDetailsEnabled;
    }

    /**
     * Returns the string as stored, which is "0" by default from the no-argument constructor;
     * comparing versions numerically requires parsing it.
     */
    public String getAndroidLatestVersionCode(){ return androidLatestVersionCode;}

    public boolean getIsAutoDetectBpEnabled() {
        // Answers straight from the remote config, so the isAutoDetectBpEnabled field, though
        // filled by Gson and parcelled, has no effect on the result.
        return App.getFirebaseConfig().getBoolean("IS_AUTO_DETECT_BP_ENABLED");
    }

    public long getSeatLayoutCacheExpiryTimeInMillis() {return seatLayoutCacheExpiryTime;}

    public boolean getSrpFilterUsageAb(){
        // Reads the remote flag directly, with no country check, unlike the A/B getters further
        // down.
        return App.getFirebaseConfig().getBoolean("SRP_FILTER_USAGE_AB");
    }

    public boolean getIsNewBORatingsEnabled() {
        return isNewBORatingsEnabled;
    }

    public boolean getIsNewRatingReviewDisplayEnabled() {
        return isNewRatingReviewDisplayEnabled;
    }

    public boolean getOpenTicketEnable() {
        return isOpenTicketEnable;
    }

    public boolean getOTOfferEnable() {
        return isOTOfferEnable;
    }

    /**
     * Public twin of the private isAutoApprove(); both return the same field. getIsAutoSelectOtp
     * below pairs with isAutoSelectOtp() in the same way.
     */
    public boolean getIsAutoApprove() {
        return isAutoApprove;
    }

    public boolean getIsAutoSelectOtp() {
        return isAutoSelectOtp;
    }

    public String getMaximumRewardAmount() {
        return maximumRewardAmount;
    }

    public String getMaxReferEarnAmt() {
        return maxReferEarnAmt;
    }

    public String getMaxReferEarnPeopleBenefited() {
        return maxPeopleBenefited;
    }

    public RBNowData getRBNowData() {
        // Replaces a null, which the Parcel constructor or a JSON null can leave, with a fresh
        // RBNowData and stores it, so repeated calls return one object.
        if (RBNowData == null) {
            RBNowData = new RBNowData();
        }
        return RBNowData;
    }

    public long getHotelPersonalizationApiTimeOut() {
        return hotelPersonalizationApiTimeOut;
    }

    public long getImmigrationPushTriggerTime() {
        return immigrationPushTriggerTime;
    }

    // Remote config overrides the search version when its country code matches the app's country.
    public int getBusSearchVersion() {
        // Compares the app country with the remote COUNTRY_CODE, ignoring case, so in and IN
        // match. On a match it stores the remote BUS_SEARCH_VERSION, cast from long to int, in the
        // field, replacing both the JSON value and any earlier setBusSearchVersion call. The write
        // persists into later calls and parcels. App.getAppCountryISO() must not be null, because
        // equalsIgnoreCase is called on it.
        if (App.getAppCountryISO().equalsIgnoreCase(
                App.getFirebaseConfig().getString("COUNTRY_CODE")))
            busSearchVersion = (int) App.getFirebaseConfig().getLong("BUS_SEARCH_VERSION");
        // Without a match the field keeps whatever was last stored: the default 3, the JSON value,
        // a setter value or an earlier remote value.
        return busSearchVersion;
    }

    public int getReferEarnSearchVersion() {
        return referEarnSearchVersion;
    }

    public String getReferEarnImage() {
        return referEarnImage;
    }

    public boolean getIsReferNEarnNonLoggedInEnabled() {
        return isReferNEarnNonLoggedInEnabled;
    }

    public boolean isReviewClassificationEnabled() {
        return isReviewClassificationEnabled;
    }

    public boolean isReferAndEarnPromoEnabled() {
        return isReferAndEarnPromoEnabled;
    }

    public boolean isReferralConversionScreenEnabled() {
        return isReferralConversionScreenEnabled;
    }

    public boolean isSavedCardEnabled() {
        return isSavedCardEnabled;
    }

    public boolean isRedeemOnlineEnable() { return isRedeemOnlineEnable; }

    public boolean isRBHotelWalletEnabled() {
        return isRBHotelWalletEnabled;
    }

    // For signed-in users the wallet also requires the user's country and wallet currency to match the app's.
    public synchronized boolean isRBWalletEnabled() {
        // Holds this instance's lock for the whole check; other getters of the class do not take
        // it. A signed-out user gets the configured flag alone, while for a signed-in user the
        // flag is only the first of several conditions.
        if (!AuthUtils.isUserSignedIn()) {
            return isRBWalletEnabled;
        } else {
            RBLoginResponse mLoginPrimaryData = Model.getPrimaryPassengerData();
            // With no primary passenger data the result is false, even when the flag is on.
            if (mLoginPrimaryData == null) {
                return false;
            }
            // Needs the flag, a non-null user country, and that country equal to the app country,
            // ignoring case. For example, flag true with user country IN and app country in passes
            // this step, while user country SG returns false.
            if (isRBWalletEnabled && mLoginPrimaryData.getUserCountry() != null && App.getAppCountryISO().equalsIgnoreCase(mLoginPrimaryData.getUserCountry())) {
                // The last step compares the wallet currency with App.getAppCurrencyName(),
                // ignoring case; a missing wallet model or currency gives false. With INR on both
                // sides the result is true.
                return mLoginPrimaryData.getWalletModel() != null && mLoginPrimaryData.getWalletModel().getCurrency() != null && App.getAppCurrencyName().equalsIgnoreCase(mLoginPrimaryData.getWalletModel().getCurrency());
            } else {
                return false;
            }
        }
    }

    public boolean isVisaNoOtpFlowEnabled() {
        return isVisaNoOtpFlowEnabled;
    }

    public boolean isServiceDetailsEnabled() {
        return isServiceDetailsEnabled;
    }

    public boolean isSeatNumberShown() {
        return isSeatNumberShown;
    }

    @Deprecated
    public boolean isVehicleTrackingV3Enabled() {
        return isVehicleTrackingV3Enabled;
    }

    public boolean isResumeSessionEnabled() {
        return isResumeSessionEnabled;
    }

    public boolean isReferralHomeEnabled() {
        return isReferralHomeEnabled;
    }

    public boolean isResumeBookingEnabled() {
        return isResumeBookingEnabled;
    }

    public boolean isRebookEnabled() {
        return isRebookEnabled;
    }

    public boolean isRoutingEnabled() {
        return isRoutingEnabled;
    }

    public boolean isRpoolEnabled() {
        return isRpoolEnabled;
    }

    public boolean isRPoolChatEnabled() {
        return isRPoolChatEnabled;
    }

    public boolean isRatingsEnabled() {
        return isRatingsEnabled;
    }

    public boolean isRefundableMessageShown() {
        return isRefundableMessageShown;
    }

    public boolean isReschduleMessageShown() {
        return isReschduleMessageShown;
    }

    /**
     * Returns isRescheduleOfferOrWalletShown; the getter's name orders the words differently from
     * the field and the key.
     */
    public boolean isReschduleWalletOrOfferShown() {
        return isRescheduleOfferOrWalletShown;
    }

    public boolean isRescheduleDetailMessageShown() {
        return isRescheduleDetailMessageShown;
    }

    public boolean isRescheduleEnabled() {
        return isRescheduleEnabled;
    }

    public boolean isResendMessageLayoutEnabled() {
        return isResendMessageLayoutEnabled;
    }

    public boolean isShortRoutesABEnabled() {
        // Both parts must hold. Because && short-circuits, the second remote read happens only
        // when the countries match, so a country mismatch gives false whatever
        // IS_SHORT_ROUTE_ENABLED_AB says.
        return App.getAppCountryISO().equalsIgnoreCase(App.getFirebaseConfig().getString("COUNTRY_CODE")) && App.getFirebaseConfig().getBoolean("IS_SHORT_ROUTE_ENABLED_AB");
    }

    public boolean isRechargeEnabled() {
        return isRechargeEnabled;
    }

    public boolean isRedBusWalletCheckedByDefault() {
        return isRedBusWalletCheckedByDefault;
    }

    public boolean isRedBusHotelWalletCheckedByDefault() {
        return isRedBusHotelWalletCheckedByDefault;
    }

    /**
     * Returns isSRPBottomFilterEnabled, the field bound to IS_SRP_BOTTOM_FILTER_ENABLED, under a
     * getter named Shown.
     */
    public boolean isSRPBottomFilterShown() {
        return isSRPBottomFilterEnabled;
    }

    public boolean isShowOfferOnPackagePage() {
        return showOfferOnPackagePage;
    }

    public boolean isShowOfferOnHomePage() {
        return showOfferOnHomePage;
    }

    public boolean isSRPFilterABEnabled() {
        // Same two-part rule as isShortRoutesABEnabled: a country mismatch gives false before
        // IS_SRP_FILTER_AB_ENABLED is read.
        return App.getAppCountryISO().equalsIgnoreCase(App.getFirebaseConfig().getString("COUNTRY_CODE")) && App.getFirebaseConfig().getBoolean("IS_SRP_FILTER_AB_ENABLED");
    }

    public boolean isSearchBpDpDockEnabled() {
        return isSearchBpDpDockEnabled;
    }

    public boolean isSeatSelectMessagingEnabled() {
        return isSeatSelectMessagingEnabled;
    }

    public boolean isShowCountryNameOnLaunch() {
        return showCountryNameOnLaunch;
    }

    public boolean isWomenHelplineEnabled() {
        return isWomenHelplineEnabled;
    }

    public boolean isTermsUpdateEnabled() {
        return isTermsUpdateEnabled;
    }

    public boolean isRegexValidationEnabled() {
        return isRegexValidationEnabled;
    }

    public boolean isSaveCardsNonLoggedInEnabled() {
        return isSaveCardsNonLoggedInEnabled;
    }

    public boolean isViaRouteEnabled() {
        return isViaRouteEnabled;
    }

    public boolean isV4SRPEnabled() {
        return isV4SRPEnabled;
    }

    public boolean isSeatStatusEnabled() {
        return isSeatStatusEnabled;
    }

    public boolean isRestStopFeedbackEnabled() {
        return isRestStopFeedbackEnabled;
    }

    public boolean isWhatsAppPayEnabled() {
        return isWhatsAppPayEnabled;
    }

    public boolean isUgcReviewCardEnabled() {
        return isUgcReviewCardEnabled;
    }

    public boolean isReviewHelpfulnessEnabled() {
        return isReviewHelpfulnessEnabled;
    }

    /**
     * Returns isVoiceNoteEnabled, bound to IS_VOICE_NOTE_ENABLED, under a getter that says
     * VoiceSupport.
     */
    public boolean isVoiceSupportEnabled() {
        return isVoiceNoteEnabled;
    }

    public boolean isSurveyLinkEnabled() {
        return isSurveyLinkEnabled;
    }

    @Deprecated
    public boolean isShareAndRefreshShown() {
        return isShareOrRefreshShown;
    }

    public boolean isRecFiltersEnalbed() {
        return isRecFiltersEnalbed;
    }

    public boolean isRefundCancellationEnabled() {
        return isRefundCancellationEnabled;
    }

    public boolean isRefundCancellationFallbackEnabled() {
        return refundCancellationFallbackEnabled;
    }

    public boolean isRemoveBoostOptionEnabled() {
        return isRemoveBoostOptionEnabled;
    }

    public boolean isRescheduleV2ScreenEnabled() {
        return isRescheduleV2ScreenEnabled;
    }

    public boolean isRetryBookingEnabled() {
        return isRetryBookingEnabled;
    }

    public boolean isReturnTripRUCEnabled() {
        return isReturnTripRUCEnabled;
    }

    public boolean isFenbenorFraudCheckEnabled() {
        return isFenbenorFraudCheckEnabled;
    }

    public boolean isRpoolOfferSlabAvailable() {
        return isRpoolOfferSlabAvailable;
    }

    public boolean isScratchCardEnabled() {
        return isScratchCardEnabled;
    }

    public boolean isSeatAssuranceEnabled() {
        return isSeatAssuranceEnabled;
    }

    // Enabled by default; only the A/B test for the app's country can turn it off.
    public boolean isSeatLayoutBottomSheetEnabled() {
        // If the country differs or IS_SEAT_LAYOUT_AB_ENABLED is false, control falls through to
        // return true. For a matching country with the gate on,
        // IS_SEAT_LAYOUT_BOTTOM_SHEET_ENABLED decides; false there gives false.
        if (App.getAppCountryISO().equalsIgnoreCase(App.getFirebaseConfig().getString("COUNTRY_CODE"))
                && App.getFirebaseConfig().getBoolean("IS_SEAT_LAYOUT_AB_ENABLED")) {
            return App.getFirebaseConfig().getBoolean("IS_SEAT_LAYOUT_BOTTOM_SHEET_ENABLED");
        }
        return true;
    }

    public boolean isSeatLevelOfferAPIEnabled() {
        return isSeatLevelOfferAPIEnabled;
    }

    public boolean isSeatOfferEnabled() {
        return isSeatOfferEnabled;
    }

    public boolean isSeatProgressEnabled() {
        // Only a matching country lets the remote IS_SEAT_PROGRESS_ENABLED value through.
        if (App.getAppCountryISO().equalsIgnoreCase(App.getFirebaseConfig().getString("COUNTRY_CODE"))) {
            return App.getFirebaseConfig().getBoolean("IS_SEAT_PROGRESS_ENABLED");
        }
        // Defaults to false outside the configured country, the opposite of the default in
        // isSeatLayoutBottomSheetEnabled.
        return false;
    }

    public boolean isSelfHelpMyTripsCallEnabled() {
        return isSelfHelpMyTripsCallEnabled;
    }

    public boolean isSelfHelpRayChatEnabled() {
        return isSelfHelpRayChatEnabled;
    }

    public boolean isSelfHelpServiceHistoryCallEnabled() {
        return isSelfHelpServiceHistoryCallEnabled;
    }

    public boolean isSelfHelpV2Enabled() {
        return isSelfHelpV2Enabled;
    }

    public boolean isShowOopsFeedbackDialog() {
        return showOopsFeedbackDialog;
    }

    public boolean isSignUpWithOTPEnabled() {
        return signUpWithOTP;
    }

    public boolean isSolarActive() {
        return isSolarActive;
    }

    public boolean isSortAndFilterV2Enabled() {
        return isSortAndFilterV2Enabled;
    }

    public boolean isSrpTupleV3Enabled() {
        return srpTupleV3;
    }

    public boolean isTezInAppEnabled() {
        return isTezInAppEnabled;
    }

    public boolean isTicketCancellationEnabled() {
        return isTicketCancellationEnabled;
    }

    public boolean isTravelProtectionPlanEnabled() {
        return isTravelProtectionPlanEnabled;
    }

    public boolean isTrueCallerEnabled() {
        return isTrueCallerEnabled;
    }

    public boolean isUnblockSeatsEnabled() {
        return isUnblockSeatsEnabled;
    }

    public boolean isLorroviaEnabled() {
        return isLorroviaEnabled;
    }

    public boolean isV3SrpBpFilterHintEnabled() {
        return isV3SrpBpFilterHintEnabled;
    }

    public boolean isVoucherReminderEnabled() {
        return isVoucherReminderEnabled;
    }

    public boolean isWalletDetailsEnabled() {
        return isWalletDetailsEnabled;
    }

    public boolean isWalletTransactionScreenV2Enabled() {
        return isWalletTransactionScreenV2Enabled;
    }

    public boolean isWhatsAppOptInEnabled() {
        return isWhatsAppOptInEnabled;
    }

    public boolean isWhatsAppOtpEnabled() {
        return isWhatsAppOtpEnabled;
    }

    public boolean isXPShown() {
        return isXPShown;
    }

    /**
     * Setters like this one change only this instance in memory. A parcel written afterwards
     * carries the new value; one written earlier keeps the old value.
     */
    public void setAMPMTimeFormat(boolean isAMPMTimeFormat) {
        this.isAMPMTimeFormat = isAMPMTimeFormat;
    }

    public void setAmenitiesFeedbackEnabled(boolean isAmenitiesFeedbackEnabled) {
        this.isAmenitiesFeedbackEnabled = isAmenitiesFeedbackEnabled;
    }

    public void setAmenitiesFeedbackPushDelay(int amenitiesFeedbackPushDelay) {
        this.amenitiesFeedbackPushDelay = amenitiesFeedbackPushDelay;
    }

    public void setBoostAppOnlyFlowEnabled(boolean isBoostAppOnlyFlowEnabled) {
        this.isBoostAppOnlyFlowEnabled = isBoostAppOnlyFlowEnabled;
    }

    public void setBoostWebOnlyFlowEnabled(boolean isBoostWebOnlyFlowEnabled) {
        this.isBoostWebOnlyFlowEnabled = isBoostWebOnlyFlowEnabled;
    }

    public void setBpdpFilterWordList(List<String> bpdpFilterWordList) {
        this.bpdpFilterWordList = bpdpFilterWordList;
    }

    public void setVelreNiaTrackingCardMapEnabled(boolean isVelreNiaTrackingCardMapEnabled) {
        this.isVelreNiaTrackingCardMapEnabled = isVelreNiaTrackingCardMapEnabled;
    }

    public void setBusChatEnabled(boolean isBusChatEnabled) {
        this.isBusChatEnabled = isBusChatEnabled;
    }

    /**
     * A value set here lasts only until the next getBusSearchVersion call in which the app country
     * matches the remote COUNTRY_CODE, because that call overwrites the field.
     */
    public void setBusSearchVersion(int busSearchVersion) {
        this.busSearchVersion = busSearchVersion;
    }

    public void setCancellationV2Enabled(boolean isCancellationV2Enabled) {
        this.isCancellationV2Enabled = isCancellationV2Enabled;
    }

    public void setDetailedBusResumeBookingEnabled(boolean isDetailedBusResumeBookingEnabled) {
        this.isDetailedBusResumeBookingEnabled = isDetailedBusResumeBookingEnabled;
    }

    public void setDetailedPackageResumeBookingEnabled(boolean isDetailedPackageResumeBookingEnabled) {
        this.isDetailedPackageResumeBookingEnabled = isDetailedPackageResumeBookingEnabled;
    }

    public void setDetailedResumeBookingEnabled(boolean isDetailedResumeBookingEnabled) {
        this.isDetailedResumeBookingEnabled = isDetailedResumeBookingEnabled;
    }

    public void setDetailedVehicleMarkerAnimationEnabled(boolean isDetailedVehicleMarkerAnimationEnabled) {
        this.isDetailedVehicleMarkerAnimationEnabled = isDetailedVehicleMarkerAnimationEnabled;
    }

    public void setDroppingPointPushDelay(int droppingPointPushDelay) {
        this.droppingPointPushDelay = droppingPointPushDelay;
    }

    public void setFeedbackDisplayRatingGreenColorValue(double feedbackDisplayRatingGreenColorValue) {
        this.feedbackDisplayRatingGreenColorValue = feedbackDisplayRatingGreenColorValue;
    }

    public void setFeedbackDisplayRatingOrangeColorValue(double feedbackDisplayRatingOrangeColorValue) {
        this.feedbackDisplayRatingOrangeColorValue = feedbackDisplayRatingOrangeColorValue;
    }

    public void setFeedbackLocalPushEnabled(boolean isFeedbackLocalPushEnabled) {
        this.isFeedbackLocalPushEnabled = isFeedbackLocalPushEnabled;
    }

    public void setFeedbackMaxNegativeRatingLimit(int feedbackMaxNegativeRatingLimit) {
        this.feedbackMaxNegativeRatingLimit = feedbackMaxNegativeRatingLimit;
    }

    public void setFeedbackMaxTripDayLimit(int feedbackMaxTripDayLimit) {
        this.feedbackMaxTripDayLimit = feedbackMaxTripDayLimit;
    }

    public void setFeedbackMaxTripSessionLimit(int feedbackMaxTripSessionLimit) {
        this.feedbackMaxTripSessionLimit = feedbackMaxTripSessionLimit;
    }

    public void setFeedbackMaxTripToReviewLimit(int feedbackMaxTripToReviewLimit) {
        this.feedbackMaxTripToReviewLimit = feedbackMaxTripToReviewLimit;
    }

    public void setFeedbackSecondLocalPushEnabled(boolean isFeedbackSecondLocalPushEnabled) {
        this.isFeedbackSecondLocalPushEnabled = isFeedbackSecondLocalPushEnabled;
    }

    public void setFeedbackSecondPushTimeUtc(int feedbackSecondPushTimeUtc) {
        this.feedbackSecondPushTimeUtc = feedbackSecondPushTimeUtc;
    }

    public void setFraudCheckEnabled(boolean isFraudCheckEnabled) {
        this.isFraudCheckEnabled = isFraudCheckEnabled;
    }

    public void setFraudCheckKey(String fraudCheckKey) {
        this.fraudCheckKey = fraudCheckKey;
    }

    /**
     * Writes gftHelp, the field bound to IS_GFT_HELP_ENABLED.
     */
    public void setGFTHelpEnabled(boolean gftHelp) {
        this.gftHelp = gftHelp;
    }

    /**
     * Paired with getGetMfilterItRedbusKey, and both keep the doubled Get in their names; together
     * they replace or read mFilterItRedbusKey.
     */
    public void setGetMfilterItRedbusKey(String mFilterItRedbusKey) {
        this.mFilterItRedbusKey = mFilterItRedbusKey;
    }

    public void setInFunnelAddonEnabled(boolean isInFunnelAddonEnabled) {
        this.isInFunnelAddonEnabled = isInFunnelAddonEnabled;
    }

    public void setIsAppUpdateBottomSheetEnabled(boolean isAppUpdateBottomSheetEnabled) {
        this.isAppUpdateBottomSheetEnabled = isAppUpdateBottomSheetEnabled;
    }

    public void setIsBcpEnabled(boolean isBcpEnabled) {
        this.isBcpEnabled = isBcpEnabled;
    }

    public void setIsNewRatingReviewDisplayEnabled(boolean isNewRatingReviewDisplayEnabled) {
        this.isNewRatingReviewDisplayEnabled = isNewRatingReviewDisplayEnabled;
    }

    public void setIsPreviousBookedBusesFilterEnabled(boolean isPreviousBookedBusesFilterEnabled) {
        this.isPreviousBookedBusesFilterEnabled = isPreviousBookedBusesFilterEnabled;
    }

    public void setLazyPayEnabled(boolean isLazyPayEnabled) {
        this.isLazyPayEnabled = isLazyPayEnabled;
    }

    public void setLocationSearchType(int locationSearchType) {
        this.locationSearchType = locationSearchType;
    }

    public void setLoyaltyProgramEnabled(boolean isLoyaltyProgramEnabled) {
        this.isLoyaltyProgramEnabled = isLoyaltyProgramEnabled;
    }

    public void setMaxDisplayTagsToShow(int maxDisplayTagsToShow) {
        this.maxDisplayTagsToShow = maxDisplayTagsToShow;
    }

    /**
     * Returns shouldCallLogout, bound to SHOULD_CALL_LOGOUT_API; the getter appends API to the
     * field's name.
     */
    public boolean shouldCallLogoutAPI() {
        return shouldCallLogout;
    }

    public boolean shouldShowMobWebPage() {
        return shouldShowMobWeb;
    }

    public boolean shouldShowNativeWebView() {
        return showNativeWebView;
    }


    public boolean shouldShowSeatCount() {
        return shouldShowSeatCount;
    }

    public void setRefundableMessageShown(final boolean refundableMessageShown) {
        isRefundableMessageShown = refundableMessageShown;
    }

    public void setSeatNumberShown(final boolean seatNumberShown) {
        isSeatNumberShown = seatNumberShown;
    }

    public void setTrueCallerEnabled(final boolean trueCallerEnabled) {
        isTrueCallerEnabled = trueCallerEnabled;
    }

    public void setShowOfferOnPackagePage(final boolean showOfferOnPackagePage) {
        this.showOfferOnPackagePage = showOfferOnPackagePage;
    }

    public void setShowOfferOnHomePage(final boolean showOfferOnHomePage) {
        this.showOfferOnHomePage = showOfferOnHomePage;
    }

    public void setSeaFilterPositions(final String seaFilterPositions) {
        this.seaFilterPositions = seaFilterPositions;
    }

    public boolean shouldDisplayCoTravellers() {
        return shouldDisplayCoTravellers;
    }

    public void setResumeBookingEnabled(final boolean resumeBookingEnabled) {
        isResumeBookingEnabled = resumeBookingEnabled;
    }

    public void setResumeBookingTimerDuration(final int resumeBookingTimerDuration) {
        this.resumeBookingTimerDuration = resumeBookingTimerDuration;
    }

    public void setVoucherReminderEnabled(boolean voucherReminderEnabled) {
        isVoucherReminderEnabled = voucherReminderEnabled;
    }

    public void setNewTripFeedbackEnabled(boolean newTripFeedbackEnabled) {
        isNewTripFeedbackEnabled = newTripFeedbackEnabled;
    }

    public void setWalletDetailsEnabled(boolean walletDetailsEnabled) {
        isWalletDetailsEnabled = walletDetailsEnabled;
    }

    public void setSignUpWithOTP(boolean signUpWithOTP) {
        this.signUpWithOTP = signUpWithOTP;
    }

    public void setPilgrimageActionItemPosition(final int pilgrimageActionItemPosition) {
        this.pilgrimageActionItemPosition = pilgrimageActionItemPosition;
    }

    public void setMinDisplayReviewCountForSort(final int minDisplayReviewCountForSort) {
        this.minDisplayReviewCountForSort = minDisplayReviewCountForSort;
    }

    public void setMinDisplayReviewCountForNegativeTags(final int minDisplayReviewCountForNegativeTags) {
        this.minDisplayReviewCountForNegativeTags = minDisplayReviewCountForNegativeTags;
    }

    public void setSrpRatingOrangeColorValue(final double srpRatingOrangeColorValue) {
        this.srpRatingOrangeColorValue = srpRatingOrangeColorValue;
    }

    public void setSrpRatingGreenColorValue(final double srpRatingGreenColorValue) {
        this.srpRatingGreenColorValue = srpRatingGreenColorValue;
    }

    public void setResumeSessionEnabled(boolean resumeSessionEnabled) {
        isResumeSessionEnabled = resumeSessionEnabled;
    }

    public boolean shouldShowBPDPCHKMark() {
        return shouldShowBPDPCHKMark;
    }

    public void setRtrDelayInMilliseconds(final long rtrDelayInMilliseconds) {
        this.rtrDelayInMilliseconds = rtrDelayInMilliseconds;
    }

    public void setNewPackageScreenEnabled(boolean newPackageScreenEnabled) {
        this.isNewPackageScreenEnabled = newPackageScreenEnabled;
    }

    public void setPilgrimagePackageEnabled(boolean pilgrimagePackageEnabled) {
        isPilgrimagePackageEnabled = pilgrimagePackageEnabled;
    }

    public void setRegexForVerification(final String regexForVerification) {
        this.regexForVerification = regexForVerification;
    }

    public void setPilgrimagePopupPerDayCount(final int pilgrimagePopupPerDayCount) {
        this.pilgrimagePopupPerDayCount = pilgrimagePopupPerDayCount;
    }

    public void setPilgrimageDetailPageDisabled(final boolean pilgrimageDetailPageDisabled) {
        isPilgrimageDetailPageDisabled = pilgrimageDetailPageDisabled;
    }

    public void setRemoveBoostOptionEnabled(final boolean removeBoostOptionEnabled) {
        isRemoveBoostOptionEnabled = removeBoostOptionEnabled;
    }

    public void setPilgrimageTicketSharable(final boolean pilgrimageTicketSharable) {
        isPilgrimageTicketSharable = pilgrimageTicketSharable;
    }

    public boolean shouldShowHelpButtonInVelreNiaV3() {
        return shouldShowHelpButtonInVelreNiaV3;
    }

    public void setNativeWebViewPaymentFlow(boolean nativeWebViewPaymentFlow) {
        isNativeWebViewPaymentFlow = nativeWebViewPaymentFlow;
    }

    public void setRescheduleV2ScreenEnabled(boolean rescheduleV2ScreenEnabled) {
        isRescheduleV2ScreenEnabled = rescheduleV2ScreenEnabled;
    }

    /**
     * Writes the deprecated isVehicleTrackingV3Enabled field, which the deprecated getter and the
     * parcel still read.
     */
    public void setVehicleTrackingV3Enabled(boolean vehicleTrackingV3Enabled) {
        isVehicleTrackingV3Enabled = vehicleTrackingV3Enabled;
    }

    public void setVisaNoOtpFlowEnabled(boolean visaNoOtpFlowEnabled) {
        isVisaNoOtpFlowEnabled = visaNoOtpFlowEnabled;
    }

    public void setWalletTransactionScreenV2Enabled(boolean walletTransactionScreenV2Enabled) {
        isWalletTransactionScreenV2Enabled = walletTransactionScreenV2Enabled;
    }

    /**
     * @param paymentWFTV3Enabled the isPaymentWFTV3Enabled to set
     */
    public void setPaymentWFTV3Enabled(boolean paymentWFTV3Enabled) {
        isPaymentWFTV3Enabled = paymentWFTV3Enabled;
    }

    @Override
    public String toString() {
        // Builds a debug string by calling getters rather than reading fields alone, so it
        // inherits their effects. getBusSearchVersion may overwrite busSearchVersion,
        // isRBWalletEnabled takes the lock and reads login data, and one entry queries
        // IS_FIREBASE_CONFIG_ACTIVE from the remote config. The time getters print milliseconds
        // and the fallback getters print defaults, so a stored mimConfirmationTime of 0 prints as
        // 30.
        return "FeatureConfig{isOneClickEnabled=" + isOneClickEnabled() +
                ", androidLatestVersionNotes='" + getAndroidLatestVersionNotes() + '\'' +
                ", isCabBookingEnabled=" + isCabBookingEnabled() +
                ", cabBookingDurationInMins='" + getCabBookingDurationInMins() + '\'' +
                ", isAutoApprove=" + isAutoApprove() +
                ", isAutoSelectOtp=" + isAutoSelectOtp() +
                ", androidLatestVersionCode='" + getAndroidLatestVersionCode() + '\'' +
                ", androidLatestVersionName='" + getAndroidLatestVersionName() + '\'' +
                ", mobAppWalletCancellation='" + getMobAppWalletCancellation() + '\'' +
                ", mobAppWalletOnboarding='" + getMobAppWalletOnboarding() + '\'' +
                ", mobAppWalletOnboardingAmount=" + getMobAppWalletOnboardingAmount() +
                ", isCyveRiaEnabled=" + getIsCyveRiaEnabled() +
                ", isBusHireEnabled=" + getIsBusHireEnabled() +
                ", RBNowData=" + RBNowData +
                ", isTrueCallerEnabled=" + isTrueCallerEnabled() +
                ", isPayUBrowserEnabled=" + isPayUBrowserEnabled() +
                ", isHotelsEnabled=" + isHotelsEnabled() +
                ", complaintTrackerUrl='" + getComplaintTrackerUrl() + '\'' +
                ", isLoginEnabled=" + isLoginEnabled() +
                ", isTicketCancellationEnabled=" + isTicketCancellationEnabled() +
                ", isOnboardingEnabled=" + isOnboardingEnabled() +
                ", isMyTripsEnabled=" + isMyTripsEnabled() +
                ", isInternationalCardEnabled=" + isInternationalCardEnabled() +
                ", isOffersEnabled=" + isOffersEnabled() +
                ", isLadiesSeatEnabled=" + isLadiesSeatEnabled() +
                ", isRatingsEnabled=" + isRatingsEnabled() +
                ", isFiltersEnabled=" + isFiltersEnabled() +
                ", isCustomisedTicket=" + isCustomisedTicket() +
                ", isFeedbackEnabled=" + isFeedbackEnabled() +
                ", isVoiceNoteEnabled=" + isVoiceSupportEnabled() +
                ", isRBWalletEnabled=" + isRBWalletEnabled() +
                ", isSeatStatusEnabled=" + isSeatStatusEnabled() +
                ", isFriendsAndFamilyEnabled=" + isFriendsAndFamilyEnabled() +
                ", isServiceDetailsEnabled=" + isServiceDetailsEnabled() +
                ", isWomenHelplineEnabled=" + isWomenHelplineEnabled() +
                ", womenHelplineNumber='" + isWomenHelplineEnabled() + '\'' +
                ", searchTemplateId=" + getSearchTemplateId() +
                ", isGpsFilterenEnabled=" + getIsGpsFilterenEnabled() +
                ", isOperatorOfferFilterEnabled=" + getIsOperatorOfferFilterEnabled() +
                ", isRbGuaranteeFilterEnabled=" + getIsRbGuaranteeFilterEnabled() +
                ", isMMREnabled=" + isMMREnabled() +
                ", mmrEduTime=" + getMmrEduTime() +
                ", mimConfirmationTime=" + getMimConfirmationTime() +
                ", mmrBusInteriorsTime=" + getMmrBusInteriorsTime() +
                ", mmrDepartureTime=" + getMmrDepartureTime() +
                ", journeyReminderTime=" + getJourneyReminderTime() +
                ", isAmenitiesFilterEnabled=" + isAmenitiesFilterEnabled() +
                ", isBusClassFilterEnabled=" + isBusClassFilterEnabled() +
                ", isBusSeatTypeFilterEnabled=" + isBusSeatTypeFilterEnabled() +
                ", isSavedCardEnabled=" + isSavedCardEnabled() +
                ", hotelNotificationBeforeDoj=" + getHotelNotificationBeforeDoj() +
                ", isExtraBusTypeFilterEnabled=" + isExtraBusTypeFilterEnabled() +
                ", offlineInstructionsUrl='" + getOfflineInstructionsUrl() + '\'' +
                ", isCurrencyPointEnabled=" + isCurrencyPointEnabled() +
                ", isLastRowMsgEnabled=" + isLastRowMsgEnabled() +
                ", ticketTemplateID=" + getTicketTemplateID() +
                ", isSeatOfferEnabled=" + isSeatOfferEnabled() +
                ", isApplyOffer=" + isApplyOffer() +
                ", busSortId=" + getBusSortId() +
                ", busSearchVersion=" + getBusSearchVersion() +
                ", isRedBusWalletCheckedByDefault=" + isRedBusWalletCheckedByDefault() +
                ", isCrowdSourcingEnabled=" + isCrowdSourcingEnabled() +
                ", isLeftHandDrive=" + isLeftHandDrive() +
                ", isOTBEnabled=" + isOTBEnabled() +
                ", isUnblockSeatsEnabled=" + isUnblockSeatsEnabled() +
                ", isCancellationPolicyEnabled=" + isCancellationPolicyEnabled() +
                ", isPromotionSubscriptionEnabled=" + isPromotionSubscriptionEnabled() +
                ", immigrationPushTriggerTime=" + getImmigrationPushTriggerTime() +
                ", isBookOfComplaintsEnabled=" + isBookOfComplaintsEnabled() +
                ", isPanoEnabled=" + isPanoEnabled() +
                ", isMTicketToBeShown=" + isMTicketToBeShown() +
                ", isCancellableFlagShown=" + isCancellableFlagShown() +
                ", signUpWifiOnboardingAmount='" + getSignUpWifiOnboardingAmount() + '\'' +
                ", signUpWifiDataAmount='" + getSignUpWifiDataAmount() + '\'' +
                ", isGifLoaderEnabled=" + isGifLoaderEnabled() +
                ", isCardFilteringAllowed=" + isCardFilteringAllowed() +
                ", isCabFilterEnabled=" + isCabFilterEnabled() +
                ", isSolarActive=" + isSolarActive() +
                ", isDpAlarmChecked=" + isDpAlarmChecked() +
                ", isBHIMEnabled=" + isBHIMEnabled() +
                ", isConfigEnabled=" + App.getFirebaseConfig().getBoolean("IS_FIREBASE_CONFIG_ACTIVE") +
                ", isRetryBookingEnabled=" + isRetryBookingEnabled() +
                ", isRbHotelWalletEnabled=" + isRBHotelWalletEnabled() +
                ", pollingTypePGId =" + pollingEnabledPGTypeId +
                ", amazonSigningURL =" + amazonSigningURL +
                ", amazonVerificationURL =" + amazonVerificationURL + '\'' +
                ", lazyPayEnabled = " + isLazyPayEnabled() +
                ", messageFilterUsage = " + getMessageFilterUsage() +
                ", filterUsageToolTipDelayTime = " + getFilterUsageToolTipDelayTime() +
                ", seaFilterPositionDifference = " + getSeaFilterPositions() +
                ", hotelPersonalizationApiTimeOut = " + getHotelPersonalizationApiTimeOut() +
                ", citizenShipBasedInsurance = " + isCitizenShipBasedInsurance() +
                ", citizenShipBasedInsuranceLength = " + getCitizenShipBasedInsuranceLength() +
                ", bookingFetchCount = " + getBookingFetchCount() +
                ", refundCancellationFallback = " + isRefundCancellationFallbackEnabled() +
                ", refundCancellationFallback = " + isRefundCancellationEnabled() +
                ", isSeatNumberShown = " + isSeatNumberShown() +
                ", citizenShipBasedInsurance = " + isCitizenShipBasedInsurance() +
                ", citizenShipBasedInsuranceLength = " + getCitizenShipBasedInsuranceLength() +
                ", bookingFetchCount = " + getBookingFetchCount() +
                ", refundCancellationFallback = " + isRefundCancellationFallbackEnabled() +
                ", refundCancellationFallback = " + isRefundCancellationEnabled() +
                ", isSeatNumberShown = " + isSeatNumberShown() +
                ",isBottomSrpFilterShown =" + isSRPBottomFilterEnabled +
                ",rpoolDescriptionUrl =" + rpoolDescriptionUrl +
                ",shouldShowHelpButtonInVelreNiaV3 =" + shouldShowHelpButtonInVelreNiaV3 +
                ",cxNeftExpectedClosureDays =" + cxNeftExpectedClosureDays +
                ",isInAppUpdateNotificationEnabled = " + isInAppUpdateNotificationEnabled() +
                ",isMyVouchersScreenEnabled = " + isMyVouchersScreenEnabled() +
                ",isReviewHelpfulnessEnabled = " + isReviewHelpfulnessEnabled +
                ",isSelfHelpV2Enabled = " + isSelfHelpV2Enabled() +
                ",isSelfHelpGroupChatWebViewEnabled = " + isSelfHelpGroupChatWebViewEnabled +
                ",rtrDelayInMilliseconds = " + rtrDelayInMilliseconds +
                ",velreNiaTrackingCardMap = " + isVelreNiaTrackingCardMapEnabled +
                ",isCancellationV2Enabled = " + isCancellationV2Enabled +
                ",isVehicleTrackingV3Enabled = " + isVehicleTrackingV3Enabled +
                ",isDetailedVehicleMarkerAnimationEnabled = " + isDetailedVehicleMarkerAnimationEnabled +
                ",isOtpVerificationRequiredInNotifyMeRegistration= " + isOtpVerificationRequiredInNotifyMeRegistration +
                "isBusPassEnabled= " + isBusPassEnabled +
                "busPassRedemptionBufferDays=" + busPassRedemptionBufferDays +
                "isLoggingEnable=" + isLoggingEnable +
                "logSyncDuration=" + logSyncDuration +
                "loggingLevel=" + loggingLevel +
                "loggingZipEnable=" + loggingZipEnable +
                "mriEndPoints=" + mriEndPoint +
                "isVisaNoOtpFlowEnabled= " + isVisaNoOtpFlowEnabled +
                "isWalletTransactionScreenV2Enabled= " + isWalletTransactionScreenV2Enabled +
                ",tppTncLink='" + getTppTncUrl() + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Defines the parcel layout. Values are appended in exactly this sequence with no names or
        // tags, and the Parcel constructor reads them back in sequence. Inserting, removing or
        // reordering a line here requires the same change at the matching place there, or every
        // later value is read from the wrong position.
        dest.writeDouble(this.allowedOfflinePayableAmount);
        // Booleans go out as a single byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isOfflinePayableAmtRestrictEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOneClickEnabled ? (byte) 1 : (byte) 0);
        // writeString accepts null and readString gives it back as null, so string fields need no
        // null check before writing.
        dest.writeString(this.androidLatestVersionNotes);
        dest.writeByte(this.isCabBookingEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.cabBookingDurationInMins);
        dest.writeByte(this.isAutoApprove ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAutoSelectOtp ? (byte) 1 : (byte) 0);
        dest.writeString(this.androidLatestVersionCode);
        dest.writeString(this.androidLatestVersionName);
        dest.writeString(this.mobAppWalletCancellation);
        dest.writeString(this.mobAppWalletOnboarding);
        dest.writeInt(this.mobAppWalletOnboardingAmount);
        dest.writeByte(this.isCyveRiaEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBusHireEnabled ? (byte) 1 : (byte) 0);
        // When RBNowData is null, writeParcelable writes a null marker and readParcelable later
        // returns null; getRBNowData replaces that null on first read.
        dest.writeParcelable(this.RBNowData, flags);
        dest.writeByte(this.isTrueCallerEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPayUBrowserEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHotelsEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.complaintTrackerUrl);
        dest.writeByte(this.isLoginEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTicketCancellationEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOnboardingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMyTripsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isInternationalCardEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOffersEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLadiesSeatEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRatingsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFiltersEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCustomisedTicket ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFeedbackEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVoiceNoteEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRBWalletEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRBHotelWalletEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSeatStatusEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFriendsAndFamilyEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isServiceDetailsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isWomenHelplineEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.womenHelplineNumber);
        dest.writeInt(this.searchTemplateId);
        dest.writeByte(this.isGpsFilterenEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOperatorOfferFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRbGuaranteeFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMMREnabled ? (byte) 1 : (byte) 0);
        // Time values go out raw, in the units the JSON delivered. The scaling from minutes to
        // milliseconds happens only in the getters, so the reader restores the unscaled numbers.
        dest.writeLong(this.mmrEduTime);
        dest.writeInt(this.mimConfirmationTime);
        dest.writeLong(this.mmrBusInteriorsTime);
        dest.writeLong(this.mmrDepartureTime);
        dest.writeLong(this.journeyReminderTime);
        dest.writeByte(this.isAmenitiesFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBusClassFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBusSeatTypeFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSavedCardEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.hotelNotificationBeforeDoj);
        dest.writeByte(this.isExtraBusTypeFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.offlineInstructionsUrl);
        dest.writeByte(this.isCurrencyPointEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLastRowMsgEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ticketTemplateID);
        dest.writeByte(this.isSeatOfferEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isApplyOffer ? (byte) 1 : (byte) 0);
        dest.writeInt(this.busSortId);
        // Writes the field as it stands now, which may already be the remote value if
        // getBusSearchVersion ran before this call.
        dest.writeInt(this.busSearchVersion);
        dest.writeByte(this.isRedBusWalletCheckedByDefault ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRedBusHotelWalletCheckedByDefault ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCrowdSourcingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLeftHandDrive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOTBEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUnblockSeatsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCancellationPolicyEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPromotionSubscriptionEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.immigrationPushTriggerTime);
        dest.writeByte(this.isBookOfComplaintsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPanoEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMTicketToBeShown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCancellableFlagShown ? (byte) 1 : (byte) 0);
        dest.writeString(this.signUpWifiOnboardingAmount);
        dest.writeString(this.signUpWifiDataAmount);
        dest.writeByte(this.isGifLoaderEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCardFilteringAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCabFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.seatLayoutCacheExpiryTime);
        dest.writeLong(this.srpThreshold);
        dest.writeLong(this.paymentTimerDuration);
        dest.writeByte(this.isCarsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDpAlarmChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSolarActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBHIMEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCarsSavedCardEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.droppingPtAlarmPushDuration);
        dest.writeByte(this.isRetryBookingEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.paymentNavigationCutoffTime);
        dest.writeInt(this.maxLimitDistance);
        // writeSerializable serializes the whole HashMap with Java serialization, so every
        // LmtCityData value must be Serializable or the write fails with a runtime exception.
        dest.writeSerializable(this.lmtData);
        dest.writeInt(this.lmtRadiusLmtInKm);
        dest.writeByte(this.isLmtEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.paymentPollingTime);
        dest.writeLong(this.paymentPollingStartTime);
        // writeStringList writes a length marker before the strings, and a null list becomes a
        // marker that createStringArrayList turns back into null.
        dest.writeStringList(this.pollingEnabledPGTypeId);
        dest.writeByte(this.isReferralHomeEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.homeReferralTitle);
        dest.writeString(this.homeReferralBody);
        dest.writeByte(this.isMFilterItPermissionEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFraudCheckEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isImagesFromInternationalSystemEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPreviousBookedBusesFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.amazonSigningURL);
        dest.writeString(this.amazonVerificationURL);
        dest.writeByte(this.isResumeSessionEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.fraudCheckKey);
        dest.writeByte(this.isSeatLevelOfferAPIEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shouldDisplayCoTravellers ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCustomerSupportEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOffersDialogEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showOfferOnHomePage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isResumeBookingEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.resumeBookingTimerDuration);
        dest.writeByte(this.isLowRatedMsgEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.mFilterItRedbusKey);
        dest.writeString(this.redHotelTAndC);
        dest.writeByte(this.isBookReturnWithTinOfferEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRefundableMessageShown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMobileNumberValidationEnabled ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.bpdpFilterWordList);
        dest.writeByte(this.isAutoDetectBpEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRechargeEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRebookEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.signUpWithOTP ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLazyPayEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPaymentErrorLogEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.gftHelp ? (byte) 1 : (byte) 0);
        // The language-to-message map travels by Java serialization; its String keys and values
        // are Serializable.
        dest.writeSerializable(this.messageFilterUsage);
        dest.writeInt(this.filterUsageToolTipDelayTime);
        dest.writeByte(this.isBpDpAutoSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.seaFilterPositions);
        dest.writeByte(this.isCityListSaveSwitchEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.hotelPersonalizationApiTimeOut);
        dest.writeByte(this.isRoutingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBearingAniationEnabled ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.unsupportedCards);
        dest.writeStringList(this.rbmapFallbackCodeList);
        dest.writeByte(this.rbmapSwitchToGmap ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGoogleRestStopsShown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBusPersonalizationEnabled ? (byte) 1 : (byte) 0);
        // Carries 1000 rather than 0 once getGetRestoreSessionAPITimeoutInMillis has run, because
        // that getter writes its fallback back into the field.
        dest.writeInt(this.sessionApiTimeOut);
        dest.writeInt(this.srpTupleId);
        dest.writeByte(this.firebaseTokenNeeded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isKibanaErrorLogEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shouldShowMobWeb ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLiveTrackV2Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPilgrimageEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPipFeatureEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTermsUpdateEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLorroviaEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.citizenShipBasedInsurance ? (byte) 1 : (byte) 0);
        dest.writeInt(this.citizenShipBasedInsuranceLength);
        dest.writeByte(this.isShortcutsEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.otgPromotionEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.maxOtgCount);
        dest.writeStringList(this.otgAvailCities);
        dest.writeStringList(this.persuasionTagAvailCities);
        dest.writeStringList(this.otgImageUrl);
        dest.writeInt(this.walletExpiryHour);
        dest.writeInt(this.walletCreationHour);
        dest.writeInt(this.bookingFetchCount);
        dest.writeByte(this.refundCancellationFallbackEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRefundCancellationEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBusTypeRatingReviewEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRescheduleEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSeatNumberShown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isWhatsAppOptInEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHotelWhatsAppNotifOpted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHotelWhatppNotifEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFirstBpTimeEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPlineNextEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReviewClassificationEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDetailedResumeBookingEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.locationSearchType);
        dest.writeStringList(this.routesForReviewsAB);
        dest.writeByte(this.isSeatAssuranceEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSeatSelectMessagingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBankAutoSelectEnabled ? (byte) 1 : (byte) 0);
        // Delegates to the Parcelable implementation of PaymentTexts; a null writes only a marker.
        dest.writeParcelable(this.paymentTexts, flags);
        dest.writeByte(this.isV3SrpBpFilterHintEnabled ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.srpBpFilterAvailCities);
        dest.writeInt(this.crossSellNotifTimer);
        dest.writeString(this.crossSellNotifMsg);
        dest.writeByte(this.isVoucherReminderEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSRPBottomFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNewTripFeedbackEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.feedbackMaxTripDayLimit);
        dest.writeInt(this.feedbackMaxTripToReviewLimit);
        dest.writeInt(this.feedbackMaxTripSessionLimit);
        dest.writeInt(this.feedbackMaxNegativeRatingLimit);
        dest.writeByte(this.isReferNEarnForLatamEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAddOnEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isWhatsAppPayEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.addOnHeaderText);
        dest.writeByte(this.isReschduleMessageShown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShareOrRefreshShown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRescheduleOfferOrWalletShown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isXPShown ? (byte) 1 : (byte) 0);
        // writeList writes each boxed Long with a type tag, so the reader needs a class loader
        // that can resolve Long, which the Parcel constructor passes.
        dest.writeList(this.shortRoutesCityList);
        dest.writeString(this.shortRoutesCancellationPolicy);
        dest.writeInt(this.shortRoutesEtaBuffer);
        dest.writeByte(this.isProgressiveStepsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCapiRedDealsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAmazonPubSubEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAMPMTimeFormat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRescheduleDetailMessageShown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNewRatingReviewDisplayEnabled ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.srpRatingOrangeColorValue);
        dest.writeDouble(this.srpRatingGreenColorValue);
        dest.writeInt(this.maxDisplayTagsToShow);
        dest.writeInt(this.minDisplayReviewCountForSort);
        dest.writeDouble(this.feedbackDisplayRatingOrangeColorValue);
        dest.writeDouble(this.feedbackDisplayRatingGreenColorValue);
        dest.writeInt(this.minDisplayReviewCountForNegativeTags);
        dest.writeByte(this.isBoRatingToolTipEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNewBORatingsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelfHelpMyTripsCallEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelfHelpServiceHistoryCallEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelfHelpRayChatEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFeedbackLocalPushEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.droppingPointPushDelay);
        dest.writeByte(this.isPromoSubscriptionChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRpoolEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shouldShowBPDPCHKMark ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBPDPStandardizationEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFraudCheckByPassForSavedCards ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isWalletDetailsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReferralConversionScreenEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRemoveBoostOptionEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBoostAppOnlyFlowEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBoostWebOnlyFlowEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLoyaltyProgramEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isViaRouteEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pilgrimageActionItemPosition);
        dest.writeInt(this.pilgrimagePopupPerDayCount);
        dest.writeByte(this.isInsuarnceRemovalEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.srpTupleV3 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shouldCallGoogleMapsApi ? (byte) 1 : (byte) 0);
        dest.writeString(this.googleMapsCountryIsoCode);
        dest.writeByte(this.isPilgrimageDetailPageDisabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPilgrimageTicketSharable ? (byte) 1 : (byte) 0);
        dest.writeString(this.regexForVerification);
        dest.writeLong(this.otpBlockDuration);
        dest.writeString(this.rpoolDescriptionUrl);
        dest.writeByte(this.isBPDPProceedButtonEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBusDetailsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSearchBpDpDockEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAirportTransferEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRegexValidationEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSaveCardsNonLoggedInEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shouldShowSeatCount ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isATWhatsAppEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNormalFlowWhatsAppEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPilgrimagePackageEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.cxNeftExpectedClosureDays);
        dest.writeByte(this.isScratchCardEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isInAppUpdateNotificationEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shouldShowHelpButtonInVelreNiaV3 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCustInfoPhnNoValidationLocally ? (byte) 1 : (byte) 0);
        dest.writeInt(this.packageLocationSearchType);
        dest.writeByte(this.isDetailedBusResumeBookingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDetailedPackageResumeBookingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSurveyLinkEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableLiveTrackingMarkerRipple ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRPoolChatEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRpoolOfferSlabAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPassengerPrefillEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMyVouchersScreenEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReviewHelpfulnessEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.rpoolReferAndEarnTextDesc);
        dest.writeByte(this.isReferNEarnNonLoggedInEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.maximumRewardAmount);
        dest.writeByte(this.isResendMessageLayoutEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNewPackageScreenEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showOfferOnPackagePage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReferAndEarnPromoEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGenericFeaturePromotionEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPQRPolicyEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPaymentV3 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPaymentV3RegexEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHomePageReferralSuccessCardEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.airportTransferActionPosition);
        dest.writeByte(this.isTncUserAgreementEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelfHelpV2Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isInFunnelAddonEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBusRotationEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHomeScreenV3Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelfHelpGroupChatWebViewEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUgcReviewCardEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVelreNiaFirstScreenEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDeferredDeeplinkEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showCountryNameOnLaunch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPostFunnelAddonEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.cyberSourceMerchantId);
        // This cast form yields the same single byte as the (byte) 1 : (byte) 0 form used
        // elsewhere.
        dest.writeByte((byte) (this.isOpenTicketEnable ? 1 : 0));
        dest.writeByte((byte) (this.isOTOfferEnable ? 1 : 0));
        dest.writeByte((byte) (this.isOTSelfRedeemEnable ? 1 : 0));
        dest.writeByte((byte) (this.isRedeemOnlineEnable ? 1 : 0));
        dest.writeByte((byte) (this.isCustInfoDialogEnable ? 1 : 0));
        dest.writeInt(this.resumeBookingMaxState);
        dest.writeByte(this.isWhatsAppOtpEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBoardingPassEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.rtrDelayInMilliseconds);
        dest.writeByte(this.isVelreNiaTrackingCardMapEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isIntroCardEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReturnTripRUCEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGFTRetryEnabledForSEA ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBusDetailsExpanded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showOopsFeedbackDialog ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSortAndFilterV2Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGeofencingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBusDetailsExpanded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showOopsFeedbackDialog ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCancellationV2Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showNativeWebView ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFerryEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPaymentWFTV2Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPaymentWFTV3Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAmenitiesFeedbackEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.amenitiesFeedbackPushDelay);
        dest.writeByte(this.isEmailSupportEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCallSupportEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVehicleTrackingV3Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDetailedVehicleMarkerAnimationEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOtpVerificationRequiredInNotifyMeRegistration ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCallGmaps ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOfflineVouchersPollingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLoginRequiredForAddOn ? (byte) 1 : (byte) 0);
        // Another Java-serialized map; every AddOnLoginPromoCard value must be Serializable for
        // the write to succeed.
        dest.writeSerializable(this.mapLoginPromoCard);
        dest.writeInt(this.cancellationPolicyDisplayMode);
        dest.writeByte(this.isCardPaymentEnhancementEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isIntAddOnEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBusPassEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.busPassRedemptionBufferDays);
        dest.writeInt(this.busPassOfferPercent);
        dest.writeByte(this.isFenbenorFraudCheckEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.cxFireBaseApiEndPointHash);
        dest.writeByte(this.isRestStopFeedbackEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.restStopFeedbackPushDelay);
        dest.writeInt(this.inlineFilterActionItemPosition);
        dest.writeByte(this.isInlineFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPrimoFeedbackEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isInAppRatingsAndReviewsEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.inAppRatingsAndReviewBuffer);
        // Parcel.writeBoolean exists only from API level 29, and the matching readBoolean has the
        // same requirement; the other booleans use plain bytes.
        dest.writeBoolean(this.linkSelfhelpEnabled);
        dest.writeByte(this.isLoggingEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.loggingZipEnable ? (byte) 1 : (byte) 0);
        dest.writeString(this.mriEndPoint);
        dest.writeInt(this.loggingLevel);
        dest.writeLong(this.logSyncDuration);
        dest.writeBoolean(this.isOTThankyouUsageEnable);
        dest.writeInt(this.feedbackSecondPushTimeUtc);
        dest.writeByte(this.isFeedbackSecondLocalPushEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNativeWebViewPaymentFlow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRescheduleV2ScreenEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAppUpdateBottomSheetEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVisaNoOtpFlowEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVelreNiaTripFeedbackEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMyTripsRatingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPaymentGFTV2Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNativeWebViewPaymentFlow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTravelProtectionPlanEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.ferryTitle);
        dest.writeByte(this.isV4SRPEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGenericFeaturePromotionEnable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ratingDelayInMinutes);
        dest.writeByte(this.isDeferredOtpEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableBpDpLocation ? (byte) 1 : (byte) 0);
        dest.writeString(this.tppTncLink);
        dest.writeByte(this.isWalletTransactionScreenV2Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCurrencySelectionOptionOnSRPEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCheckPaymentStatusEnabled ? (byte) 1 : (byte) 0);
        // The last value in the layout. A new value goes after this write and after the final read
        // in the Parcel constructor together, which keeps the two sequences aligned.
        dest.writeByte(this.isContextualLoginEnabled ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel, reached through CREATOR. Field
     * initializers run before this body, so busSearchVersion starts at 3 until the parcelled value
     * replaces it. Any field this body never assigns keeps its initializer or the Java default
     * false, 0 or null.
     */
    protected FeatureConfig(Parcel in) {
        // Must remain the first read, matching the first writeDouble.
        allowedOfflinePayableAmount = in.readDouble();
        // Any nonzero byte reads as true, so only 0 gives false.
        isOfflinePayableAmtRestrictEnabled = in.readByte() != 0;
        isOneClickEnabled = in.readByte() != 0;
        // readString gives back null for a string written as null, so these final fields can be
        // null here even though the no-argument constructor never leaves them null.
        androidLatestVersionNotes = in.readString();
        isCabBookingEnabled = in.readByte() != 0;
        cabBookingDurationInMins = in.readString();
        isAutoApprove = in.readByte() != 0;
        isAutoSelectOtp = in.readByte() != 0;
        androidLatestVersionCode = in.readString();
        androidLatestVersionName = in.readString();
        mobAppWalletCancellation = in.readString();
        mobAppWalletOnboarding = in.readString();
        mobAppWalletOnboardingAmount = in.readInt();
        isCyveRiaEnabled = in.readByte() != 0;
        isBusHireEnabled = in.readByte() != 0;
        // readParcelable uses the RBNowData class loader to create the object and returns null
        // when a null marker was written.
        RBNowData = in.readParcelable(RBNowData.class.getClassLoader());
        isTrueCallerEnabled = in.readByte() != 0;
        isPayUBrowserEnabled = in.readByte() != 0;
        isHotelsEnabled = in.readByte() != 0;
        complaintTrackerUrl = in.readString();
        isLoginEnabled = in.readByte() != 0;
        isTicketCancellationEnabled = in.readByte() != 0;
        isOnboardingEnabled = in.readByte() != 0;
        isMyTripsEnabled = in.readByte() != 0;
        isInternationalCardEnabled = in.readByte() != 0;
        isOffersEnabled = in.readByte() != 0;
        isLadiesSeatEnabled = in.readByte() != 0;
        isRatingsEnabled = in.readByte() != 0;
        isFiltersEnabled = in.readByte() != 0;
        isCustomisedTicket = in.readByte() != 0;
        isFeedbackEnabled = in.readByte() != 0;
        isVoiceNoteEnabled = in.readByte() != 0;
        isRBWalletEnabled = in.readByte() != 0;
        isRBHotelWalletEnabled = in.readByte() != 0;
        isSeatStatusEnabled = in.readByte() != 0;
        isFriendsAndFamilyEnabled = in.readByte() != 0;
        isServiceDetailsEnabled = in.readByte() != 0;
        isWomenHelplineEnabled = in.readByte() != 0;
        womenHelplineNumber = in.readString();
        searchTemplateId = in.readInt();
        isGpsFilterenEnabled = in.readByte() != 0;
        isOperatorOfferFilterEnabled = in.readByte() != 0;
        isRbGuaranteeFilterEnabled = in.readByte() != 0;
        isMMREnabled = in.readByte() != 0;
        mmrEduTime = in.readLong();
        mimConfirmationTime = in.readInt();
        mmrBusInteriorsTime = in.readLong();
        mmrDepartureTime = in.readLong();
        journeyReminderTime = in.readLong();
        isAmenitiesFilterEnabled = in.readByte() != 0;
        isBusClassFilterEnabled = in.readByte() != 0;
        isBusSeatTypeFilterEnabled = in.readByte() != 0;
        isSavedCardEnabled = in.readByte() != 0;
        hotelNotificationBeforeDoj = in.readLong();
        isExtraBusTypeFilterEnabled = in.readByte() != 0;
        offlineInstructionsUrl = in.readString();
        isCurrencyPointEnabled = in.readByte() != 0;
        isLastRowMsgEnabled = in.readByte() != 0;
        ticketTemplateID = in.readInt();
        isSeatOfferEnabled = in.readByte() != 0;
        isApplyOffer = in.readByte() != 0;
        busSortId = in.readInt();
        // Replaces the 3 from the field initializer with the parcelled value, which may be a
        // remote value if getBusSearchVersion ran before the write.
        busSearchVersion = in.readInt();
        isRedBusWalletCheckedByDefault = in.readByte() != 0;
        isRedBusHotelWalletCheckedByDefault = in.readByte() != 0;
        isCrowdSourcingEnabled = in.readByte() != 0;
        isLeftHandDrive = in.readByte() != 0;
        isOTBEnabled = in.readByte() != 0;
        isUnblockSeatsEnabled = in.readByte() != 0;
        isCancellationPolicyEnabled = in.readByte() != 0;
        isPromotionSubscriptionEnabled = in.readByte() != 0;
        immigrationPushTriggerTime = in.readLong();
        isBookOfComplaintsEnabled = in.readByte() != 0;
        isPanoEnabled = in.readByte() != 0;
        isMTicketToBeShown = in.readByte() != 0;
        isCancellableFlagShown = in.readByte() != 0;
        signUpWifiOnboardingAmount = in.readString();
        signUpWifiDataAmount = in.readString();
        isGifLoaderEnabled = in.readByte() != 0;
        isCardFilteringAllowed = in.readByte() != 0;
        isCabFilterEnabled = in.readByte() != 0;
        seatLayoutCacheExpiryTime = in.readLong();
        srpThreshold = in.readLong();
        paymentTimerDuration = in.readLong();
        isCarsEnabled = in.readByte() != 0;
        isDpAlarmChecked = in.readByte() != 0;
        isSolarActive = in.readByte() != 0;
        isBHIMEnabled = in.readByte() != 0;
        isCarsSavedCardEnabled = in.readByte() != 0;
        droppingPtAlarmPushDuration = in.readInt();
        isRetryBookingEnabled = in.readByte() != 0;
        paymentNavigationCutoffTime = in.readInt();
        maxLimitDistance = in.readInt();
        // The raw HashMap cast is unchecked: the key and value types are not verified here, so a
        // mismatch surfaces only when entries are later used as Long and LmtCityData.
        lmtData = (HashMap) in.readSerializable();
        lmtRadiusLmtInKm = in.readInt();
        isLmtEnabled = in.readByte() != 0;
        paymentPollingTime = in.readLong();
        paymentPollingStartTime = in.readLong();
        // createStringArrayList returns null for a list written as null, and a new ArrayList
        // otherwise.
        pollingEnabledPGTypeId = in.createStringArrayList();
        isReferralHomeEnabled = in.readByte() != 0;
        homeReferralTitle = in.readString();
        homeReferralBody = in.readString();
        isMFilterItPermissionEnabled = in.readByte() != 0;
        isFraudCheckEnabled = in.readByte() != 0;
        isImagesFromInternationalSystemEnabled = in.readByte() != 0;
        isPreviousBookedBusesFilterEnabled = in.readByte() != 0;
        amazonSigningURL = in.readString();
        amazonVerificationURL = in.readString();
        isResumeSessionEnabled = in.readByte() != 0;
        fraudCheckKey = in.readString();
        isSeatLevelOfferAPIEnabled = in.readByte() != 0;
        shouldDisplayCoTravellers = in.readByte() != 0;
        isCustomerSupportEnabled = in.readByte() != 0;
        isOffersDialogEnabled = in.readByte() != 0;
        showOfferOnHomePage = in.readByte() != 0;
        isResumeBookingEnabled = in.readByte() != 0;
        resumeBookingTimerDuration = in.readInt();
        isLowRatedMsgEnabled = in.readByte() != 0;
        mFilterItRedbusKey = in.readString();
        redHotelTAndC = in.readString();
        isBookReturnWithTinOfferEnabled = in.readByte() != 0;
        isRefundableMessageShown = in.readByte() != 0;
        isMobileNumberValidationEnabled = in.readByte() != 0;
        bpdpFilterWordList = in.createStringArrayList();
        isAutoDetectBpEnabled = in.readByte() != 0;
        isRechargeEnabled = in.readByte() != 0;
        isRebookEnabled = in.readByte() != 0;
        signUpWithOTP = in.readByte() != 0;
        isLazyPayEnabled = in.readByte() != 0;
        isPaymentErrorLogEnabled = in.readByte() != 0;
        gftHelp = in.readByte() != 0;
        // Another unchecked raw cast; entries are assumed to be String to String, as writeToParcel
        // stored them.
        messageFilterUsage = (HashMap) in.readSerializable();
        filterUsageToolTipDelayTime = in.readInt();
        isBpDpAutoSelected = in.readByte() != 0;
        seaFilterPositions = in.readString();
        isCityListSaveSwitchEnabled = in.readByte() != 0;
        hotelPersonalizationApiTimeOut = in.readLong();
        isRoutingEnabled = in.readByte() != 0;
        isBearingAniationEnabled = in.readByte() != 0;
        unsupportedCards = in.createStringArrayList();
        rbmapFallbackCodeList = in.createStringArrayList();
        rbmapSwitchToGmap = in.readByte() != 0;
        isGoogleRestStopsShown = in.readByte() != 0;
        isBusPersonalizationEnabled = in.readByte() != 0;
        sessionApiTimeOut = in.readInt();
        srpTupleId = in.readInt();
        firebaseTokenNeeded = in.readByte() != 0;
        isKibanaErrorLogEnabled = in.readByte() != 0;
        shouldShowMobWeb = in.readByte() != 0;
        isLiveTrackV2Enabled = in.readByte() != 0;
        isPilgrimageEnabled = in.readByte() != 0;
        isPipFeatureEnabled = in.readByte() != 0;
        isTermsUpdateEnabled = in.readByte() != 0;
        isLorroviaEnabled = in.readByte() != 0;
        citizenShipBasedInsurance = in.readByte() != 0;
        citizenShipBasedInsuranceLength = in.readInt();
        isShortcutsEnable = in.readByte() != 0;
        otgPromotionEnabled = in.readByte() != 0;
        maxOtgCount = in.readInt();
        otgAvailCities = in.createStringArrayList();
        persuasionTagAvailCities = in.createStringArrayList();
        otgImageUrl = in.createStringArrayList();
        walletExpiryHour = in.readInt();
        walletCreationHour = in.readInt();
        bookingFetchCount = in.readInt();
        refundCancellationFallbackEnabled = in.readByte() != 0;
        isRefundCancellationEnabled = in.readByte() != 0;
        isBusTypeRatingReviewEnabled = in.readByte() != 0;
        isRescheduleEnabled = in.readByte() != 0;
        isSeatNumberShown = in.readByte() != 0;
        isWhatsAppOptInEnabled = in.readByte() != 0;
        isHotelWhatsAppNotifOpted = in.readByte() != 0;
        isHotelWhatppNotifEnabled = in.readByte() != 0;
        isFirstBpTimeEnabled = in.readByte() != 0;
        isPlineNextEnabled = in.readByte() != 0;
        isReviewClassificationEnabled = in.readByte() != 0;
        isDetailedResumeBookingEnabled = in.readByte() != 0;
        locationSearchType = in.readInt();
        routesForReviewsAB = in.createStringArrayList();
        isSeatAssuranceEnabled = in.readByte() != 0;
        isSeatSelectMessagingEnabled = in.readByte() != 0;
        isBankAutoSelectEnabled = in.readByte() != 0;
        // Returns null when a null marker was written, which leaves getPaymentTexts returning
        // null.
        paymentTexts = in.readParcelable(PaymentTexts.class.getClassLoader());
        isV3SrpBpFilterHintEnabled = in.readByte() != 0;
        srpBpFilterAvailCities = in.createStringArrayList();
        crossSellNotifTimer = in.readInt();
        crossSellNotifMsg = in.readString();
        isVoucherReminderEnabled = in.readByte() != 0;
        isSRPBottomFilterEnabled = in.readByte() != 0;
        isNewTripFeedbackEnabled = in.readByte() != 0;
        feedbackMaxTripDayLimit = in.readInt();
        feedbackMaxTripToReviewLimit = in.readInt();
        feedbackMaxTripSessionLimit = in.readInt();
        feedbackMaxNegativeRatingLimit = in.readInt();
        isReferNEarnForLatamEnabled = in.readByte() != 0;
        isAddOnEnabled = in.readByte() != 0;
        isWhatsAppPayEnabled = in.readByte() != 0;
        addOnHeaderText = in.readString();
        isReschduleMessageShown = in.readByte() != 0;
        isTezInAppEnabled = in.readByte() != 0;
        isShareOrRefreshShown = in.readByte() != 0;
        isRescheduleOfferOrWalletShown = in.readByte() != 0;
        isXPShown = in.readByte() != 0;
        // A fresh list is created before readList fills it, so this field is never null after
        // unparcelling, even if the list was null when written.
        shortRoutesCityList = new ArrayList<>();
        in.readList(shortRoutesCityList, Long.class.getClassLoader());
        shortRoutesCancellationPolicy = in.readString();
        shortRoutesEtaBuffer = in.readInt();
        isProgressiveStepsEnabled = in.readByte() != 0;
        isCapiRedDealsEnabled = in.readByte() != 0;
        isAmazonPubSubEnabled = in.readByte() != 0;
        isAMPMTimeFormat = in.readByte() != 0;
        isRescheduleDetailMessageShown = in.readByte() != 0;
        isNewRatingReviewDisplayEnabled = in.readByte() != 0;
        srpRatingOrangeColorValue = in.readDouble();
        srpRatingGreenColorValue = in.readDouble();
        maxDisplayTagsToShow = in.readInt();
        minDisplayReviewCountForSort = in.readInt();
        feedbackDisplayRatingOrangeColorValue = in.readDouble();
        feedbackDisplayRatingGreenColorValue = in.readDouble();
        minDisplayReviewCountForNegativeTags = in.readInt();
        isBoRatingToolTipEnabled = in.readByte() != 0;
        isNewBORatingsEnabled = in.readByte() != 0;
        isSelfHelpMyTripsCallEnabled = in.readByte() != 0;
        isSelfHelpServiceHistoryCallEnabled = in.readByte() != 0;
        isSelfHelpRayChatEnabled = in.readByte() != 0;
        isFeedbackLocalPushEnabled = in.readByte() != 0;
        droppingPointPushDelay = in.readInt();
        isPromoSubscriptionChecked = in.readByte() != 0;
        shouldCallGoogleMapsApi = in.readByte() != 0;
        isRpoolEnabled = in.readByte() != 0;
        shouldShowBPDPCHKMark = in.readByte() != 0;
        isBPDPStandardizationEnabled = in.readByte()!=0;
        isFraudCheckByPassForSavedCards = in.readByte()!=0;
        isWalletDetailsEnabled = in.readByte()!=0;
        isReferralConversionScreenEnabled = in.readByte()!=0;
        isRemoveBoostOptionEnabled = in.readByte()!=0;
        isBoostAppOnlyFlowEnabled = in.readByte()!=0;
        isBoostWebOnlyFlowEnabled = in.readByte()!=0;
        isLoyaltyProgramEnabled = in.readByte()!=0;
        isViaRouteEnabled = in.readByte()!=0;
        pilgrimageActionItemPosition = in.readInt();
        pilgrimagePopupPerDayCount = in.readInt();
        isInsuarnceRemovalEnabled = in.readByte() != 0;
        srpTupleV3 = in.readByte()!=0;
        shouldCallGoogleMapsApi = in.readByte()!=0;
        googleMapsCountryIsoCode = in.readString();
        isPilgrimageDetailPageDisabled = in.readByte()!=0;
        isPilgrimageTicketSharable = in.readByte()!=0;
        regexForVerification = in.readString();
        otpBlockDuration = in.readLong();
        rpoolDescriptionUrl = in.readString();
        isBPDPProceedButtonEnabled = in.readByte()!=0;
        isBusDetailsEnabled = in.readByte()!=0;
        isSearchBpDpDockEnabled =  in.readByte()!=0;
        isAirportTransferEnabled = in.readByte()!=0;
        isRegexValidationEnabled = in.readByte()!=0;
        isSaveCardsNonLoggedInEnabled = in.readByte()!=0;
        shouldShowSeatCount = in.readByte()!=0;
        isATWhatsAppEnabled = in.readByte()!=0;
        isNormalFlowWhatsAppEnabled = in.readByte()!=0;
        isPilgrimagePackageEnabled = in.readByte()!=0;
        cxNeftExpectedClosureDays = in.readString();
        isScratchCardEnabled = in.readByte() != 0;
        isInAppUpdateNotificationEnabled = in.readByte()!=0;
        shouldShowHelpButtonInVelreNiaV3 = in.readByte()!=0;
        isSurveyLinkEnabled = in.readByte() != 0;
        enableLiveTrackingMarkerRipple = in.readByte()!=0;
        isCustInfoPhnNoValidationLocally = in.readByte()!=0;
        packageLocationSearchType = in.readInt();
        isDetailedBusResumeBookingEnabled = in.readByte() != 0;
        isDetailedPackageResumeBookingEnabled = in.readByte() != 0;
        isRPoolChatEnabled = in.readByte()!=0;
        isRpoolOfferSlabAvailable = in.readByte() != 0;
        isPassengerPrefillEnabled = in.readByte() != 0;
        isMyVouchersScreenEnabled = in.readByte() != 0;
        isReviewHelpfulnessEnabled = in.readByte() != 0;
        rpoolReferAndEarnTextDesc = in.readString();
        isReferNEarnNonLoggedInEnabled = in.readByte()!=0;
        maximumRewardAmount = in.readString();
        isResendMessageLayoutEnabled = in.readByte()!=0;
        isNewPackageScreenEnabled = in.readByte() != 0;
        showOfferOnPackagePage = in.readByte()!=0;
        isReferAndEarnPromoEnabled = in.readByte()!=0;
        isGenericFeaturePromotionEnable=in.readByte()!=0;
        isPQRPolicyEnabled = in.readByte()!=0;
        isPaymentV3 = in.readByte() != 0;
        isPaymentV3RegexEnabled = in.readByte() != 0;
        isHomePageReferralSuccessCardEnabled = in.readByte() != 0;
        airportTransferActionPosition = in.readInt();
        isTncUserAgreementEnable = in.readByte()!=0;
        isSelfHelpV2Enabled = in.readByte()!=0;
        isInFunnelAddonEnabled = in.readByte()!=0;
        isBusRotationEnabled = in.readByte()!=0;
        isHomeScreenV3Enabled = in.readByte() != 0;
        isSelfHelpGroupChatWebViewEnabled = in.readByte() != 0;
        isUgcReviewCardEnabled = in.readByte() != 0;
        isVelreNiaFirstScreenEnabled = in.readByte() != 0;
        isDeferredDeeplinkEnabled = in.readByte() != 0;
        showCountryNameOnLaunch = in.readByte() != 0;
        isPostFunnelAddonEnabled = in.readByte() != 0;
        cyberSourceMerchantId = in.readString();
        isOpenTicketEnable = in.readByte() != 0;
        isCustInfoDialogEnable = in.readByte() != 0;
        isOTOfferEnable = in.readByte() != 0;
        isOTSelfRedeemEnable = in.readByte() != 0;
        isRedeemOnlineEnable = in.readByte() != 0;
        resumeBookingMaxState = in.readInt();
        isWhatsAppOtpEnabled = in.readByte() != 0;
        isBoardingPassEnabled = in.readByte() != 0;
        rtrDelayInMilliseconds = in.readLong();
        isVelreNiaTrackingCardMapEnabled = in.readByte() != 0;
        isIntroCardEnabled = in.readByte() != 0;
        isReturnTripRUCEnabled = in.readByte() != 0;
        isGFTRetryEnabledForSEA = in.readByte() != 0;
        isSortAndFilterV2Enabled = in.readByte() !=0;
        isGeofencingEnabled = in.readByte() != 0;
        isBusDetailsExpanded = in.readByte()!=0;
        showOopsFeedbackDialog = in.readByte()!=0;
        isCancellationV2Enabled = in.readByte()!=0;
        showNativeWebView = in.readByte()!=0;
        isFerryEnabled = in.readByte()!=0;
        isPaymentWFTV2Enabled = in.readByte()!=0;
        isAmenitiesFeedbackEnabled = in.readByte()!=0;
        amenitiesFeedbackPushDelay = in.readInt();
        isEmailSupportEnabled = in.readByte()!=0;
        isCallSupportEnabled = in.readByte()!=0;
        isVehicleTrackingV3Enabled = in.readByte()!=0;
        isDetailedVehicleMarkerAnimationEnabled = in.readByte()!=0;
        isOtpVerificationRequiredInNotifyMeRegistration = in.readByte()!=0;
        isCallGmaps = in.readByte()!=0;
        isOfflineVouchersPollingEnabled = in.readByte()!=0;
        isLoginRequiredForAddOn = in.readByte()!=0;
        // Unchecked raw cast back to the promo-card map; it is null when the written map was null.
        mapLoginPromoCard = (HashMap) in.readSerializable();
        cancellationPolicyDisplayMode = in.readInt();
        isCardPaymentEnhancementEnabled = in.readByte() != 0;
        isIntAddOnEnabled=in.readByte() != 0;
        isBusPassEnabled= in.readByte() != 0;
        busPassRedemptionBufferDays = in.readInt();
        busPassOfferPercent = in.readInt();
        isFenbenorFraudCheckEnabled = in.readByte() != 0;
        cxFireBaseApiEndPointHash = in.readString();
        isRestStopFeedbackEnabled = in.readByte() != 0;
        restStopFeedbackPushDelay = in.readInt();
        inlineFilterActionItemPosition = in.readInt();
        isInlineFilterEnabled = in.readByte() != 0;
        isPrimoFeedbackEnabled = in.readByte() != 0;
        isInAppRatingsAndReviewsEnabled = in.readByte() != 0;
        inAppRatingsAndReviewBuffer = in.readInt();
        // readBoolean, like writeBoolean, exists only from API level 29.
        linkSelfhelpEnabled = in.readBoolean();
        isLoggingEnable = in.readByte() != 0;
        loggingZipEnable = in.readByte() != 0;
        mriEndPoint = in.readString();
        loggingLevel = in.readInt();
        logSyncDuration = in.readLong();
        isOTThankyouUsageEnable = in.readBoolean();
        feedbackSecondPushTimeUtc = in.readInt();
        isFeedbackSecondLocalPushEnabled = in.readByte() != 0;
        isNativeWebViewPaymentFlow = in.readByte() != 0;
        isRescheduleV2ScreenEnabled = in.readByte() != 0;
        isAppUpdateBottomSheetEnabled = in.readByte() != 0;
        isVisaNoOtpFlowEnabled = in.readByte() != 0;
        isVelreNiaTripFeedbackEnabled = in.readByte() != 0;
        isMyTripsRatingEnabled = in.readByte() != 0;
        isPaymentGFTV2Enabled = in.readByte() != 0;
        ferryTitle = in.readString();
        isV4SRPEnabled = in.readByte() != 0;
        isGeofenceEnabledForTracking = in.readByte() != 0;
        ratingDelayInMinutes = in.readInt();
        isDeferredOtpEnabled = in.readByte() != 0;
        enableBpDpLocation = in.readByte() != 0;
        isTravelProtectionPlanEnabled = in.readByte() != 0;
        tppTncLink = in.readString();
        isWalletTransactionScreenV2Enabled = in.readByte() != 0;
        isCurrencySelectionOptionOnSRPEnabled = in.readByte() != 0;
        isCheckPaymentStatusEnabled = in.readByte() != 0;
        // The final read. A value added to the layout goes after this read and after the last
        // write in writeToParcel, keeping the two sequences aligned.
        isContextualLoginEnabled = in.readByte() != 0;
    }
}
