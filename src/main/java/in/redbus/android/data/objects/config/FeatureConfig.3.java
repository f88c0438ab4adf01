package in.redbus.android.data.objects.config;

import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import in.redbus.android.data.objects.PaymentTexts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeatureConfig implements Parcelable {

	/**
	 * The quoted string is the contract with the server and must match the JSON key exactly,
	 * including case and spelling. Java field names can be renamed freely; changing the quoted key
	 * silently drops the value to its default.
	 */
	@SerializedName("IS_CURRENCY_AS_POINT_ENABLED")
	private boolean isCurrencyPointEnabled;

	@SerializedName("IS_APPLY_OFFER")
	private boolean isApplyOffer;

	/**
	 * A JSON value outside int range or with a fractional part fails Gson's int parsing and aborts
	 * the whole object, not just this field.
	 */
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

	/**
	 * The long fields accept larger values than the int fields, so swapping a long for an int
	 * narrows what the server may send.
	 */
	@SerializedName("IMMIGRATION_PUSH_TRIGGER_TIME")
	private long immigrationPushTriggerTime;

	@SerializedName("SRP_THRESHOLD")
	private long srpThreshold;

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
	 * Null, not an empty list, when the key is missing or JSON null, so readers must check for
	 * null before iterating.
	 */
	@SerializedName("POLLING_ENABLED_PGTYPE_ID")
	private List<String> pollingEnabledPGTypeId;

	/**
	 * Gson builds a HashMap from a JSON object, with its keys as the map keys. This is null when
	 * the key is absent.
	 */
	@SerializedName("MESSAGE_FILTER_USAGE")
	@Expose
	private HashMap<String, String> messageFilterUsage;

	/**
	 * The key string and the field name differ in spelling. The key must stay as written to keep
	 * matching the server.
	 */
	@SerializedName("FILTER_USAGE_TOOLTIME_DELAY_TIME")
	@Expose
	private int filterUsageToolTipDelayTime;

	@SerializedName("DROPPING_PT_PUSH_DURATION")
	@Expose
	private int droppingPtAlarmPushDuration;

	@Expose
	@SerializedName("IS_SAVEDCARD_ENABLED")
	private boolean isSavedCardEnabled;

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
	 * The server key marks this value in milliseconds. A missing key gives 0.
	 */
	@SerializedName("SEATLAYOUT_CACHE_EXPIRY_MS")
	private long seatLayoutCacheExpiryTime;

	@SerializedName("IS_DP_ALARM_CHECKED")
	@Deprecated
	private boolean isDpAlarmChecked;

	@SerializedName("IS_SOLAR_ACTIVE")
	private boolean isSolarActive;

	@Expose
	@SerializedName("IS_BHIM_ENABLED")
	private boolean isBHIMEnabled;

	/**
	 * The server key marks this value in kilometres.
	 */
	@SerializedName("MAX_LMT_DISTANCE_KM")
	private int maxLimitDistance;

	/**
	 * JSON object keys are strings, and Gson converts each one to a Long for this map. A key that
	 * is not a whole number fails the parse of the whole config. For example, "12" becomes 12L,
	 * while "abc" throws.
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

	/**
	 * The ampersand is part of the key and must be kept exactly for the value to bind.
	 */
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

	@SerializedName("IS_AUTO_DETECT_BP_ENABLED")
	private boolean isAutoDetectBpEnabled;

	@SerializedName("IS_RECHARGE_ENABLED")
	private boolean isRechargeEnabled;

	@SerializedName("IS_REBOOK_ENABLED")
	private boolean isRebookEnabled;

	/**
	 * The key is matched as written. Correcting its spelling here would stop it matching the
	 * server key.
	 */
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

	@SerializedName("SEA_FILTER_POSITIONS")
	private String seaFilterPositions;

	@SerializedName("IS_CITY_LIST_SAVE_SWITCH_ENABLED")
	private boolean isCityListSaveSwitchEnabled;

	@Expose
	@SerializedName("HOTEL_PERSONALIZATION_API_TIMEOUT")
	private long hotelPersonalizationApiTimeOut;

	@SerializedName("IS_ROUTING_ENABLED")
	private boolean isRoutingEnabled;

	/**
	 * Deprecated like the alarm flag above, and still read from JSON.
	 */
	@SerializedName("IS_BA_ENABLED")
	@Deprecated
	private boolean isBearingAniationEnabled;

	@Expose
	@SerializedName("UNSUPPORTED_CARDS")
	private List<String> unsupportedCards;

	/**
	 * Declared as ArrayList, so Gson builds an ArrayList. It is null when the key is absent, like
	 * the other list fields.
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

	@SerializedName("GET_RESTORE_SESSION_API_TIMEOUT")
	private int sessionApiTimeOut;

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

	@SerializedName("MAX_OTG_BANNER_COUNT")
	private int maxOtgCount;

	@SerializedName("OTG_AVAIL_CITIES")
	private List<String> otgAvailCities;

	@SerializedName("PERSUASION_TAG_AVAIL_CITIES")
	private List<String> persuasionTagAvailCities;

	@SerializedName("OTG_IMAGE_URL")
	private List<String> otgImageUrl;

	/**
	 * The server key marks this value in hours, as it does for the wallet creation value below.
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
	 * A nested object parsed by its own Gson mapping. It is null when the server sends no
	 * PAYMENT_DIALOG_TEXTS.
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

	/**
	 * The four feedback limits each default to 0 when absent. Code comparing against them sees a
	 * limit of 0 rather than "no limit".
	 */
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
	 * Each element must be a whole JSON number to become a Long. A fractional value fails the
	 * parse.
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

	/**
	 * The rating colour values are doubles and default to 0.0 when absent, as do the two feedback
	 * display colour values.
	 */
	@SerializedName("SRP_RATING_ORANGE_COLOR_VALUE")
	private double srpRatingOrangeColorValue;

	@SerializedName("SRP_RATING_GREEN_COLOR_VALUE")
	private double srpRatingGreenColorValue;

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

	/**
	 * The server key marks this delay in minutes. Callers scheduling with millisecond APIs need to
	 * convert it, for example 5 becomes 300000 ms.
	 */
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
}
