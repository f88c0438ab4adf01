package com.lorralin.core.utils.data;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.common.PaymentTexts;
import com.lorralin.core.entities.common.config.LmtCityData;
import com.lorralin.core.entities.common.config.RBNowData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.lorralin.core.entities.common.CoverGeniusDetail;
import com.lorralin.core.utils.communicator.AppCommunicatorHelper;

/**
 * Server-driven feature switches and configuration values, each mapped to its remote key.
 */
public class FeatureConfig implements Parcelable {

    @Expose
    @SerializedName("RBWALLET_ONBOARDING_TEXT")
    private final String mobAppWalletOnboarding;

    /**
     * The field shares its simple name with its type. Inside this class a bare RBNowData in an
     * expression resolves to the field, so references to the type have to use the full package
     * name.
     */
    @Expose
    @SerializedName("RBNOW_DATA")
    private RBNowData RBNowData;

    @Expose
    @SerializedName("COMPLAINT_TRACKER_URL")
    private final String complaintTrackerUrl;

    @SerializedName("ENABLE_DOWNTIME_BANNER")
    private boolean isDownTimeBannerEnabled;

    /**
     * A fractional value such as 150.5 is kept as sent. The int fields below do not accept
     * fractions.
     */
    @SerializedName("ALLOWED_OFFLINE_PAYABLE_AMOUNT")
    private double allowedOfflinePayableAmount;

    @SerializedName("IS_OFFLINE_PAYABLE_AMOUNT_RESTRICT_ENABLED")
    private boolean isOfflinePayableAmtRestrictEnabled;

    /**
     * For a primitive boolean, a JSON null leaves the field at false, because Gson skips assigning
     * null to primitive fields.
     */
    @Expose
    @SerializedName("IS_ONE_CLICK_ENABLED_ON_SERVER")
    private boolean isOneClickEnabled ;
    @Expose
    @SerializedName("IS_CAB_BOOKING_ENABLED")
    private boolean isCabBookingEnabled ;
    @Expose
    @SerializedName("IS_AUTO_APPROVE")
    private boolean isAutoApprove ;
    @Expose
    @SerializedName("IS_AUTO_SELECT_OTP")
    private boolean isAutoSelectOtp;

    @Expose
    @SerializedName("RBWALLET_ONBOARDING_AMOUNT")
    private int mobAppWalletOnboardingAmount ;
    @Expose
    @SerializedName("IS_APP_VIRALITY_ENABLED")
    private boolean isCyveRiaEnabled ;
    @Expose
    @SerializedName("IS_BUS_HIRE_ENABLED")
    private boolean isBusHireEnabled ;
    @Expose
    @SerializedName("IS_TRUE_CALLER_ENABLED")
    private boolean isTrueCallerEnabled ;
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
    private boolean isInternationalCardEnabled ;
    @Expose
    @SerializedName("IS_OFFERS_ENABLED")
    private boolean isOffersEnabled ;
    @Expose
    @SerializedName("IS_LADIES_SEAT_ENABLED")
    private boolean isLadiesSeatEnabled ;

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
    private boolean isVoiceNoteEnabled ;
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

    /**
     * Gson reads int fields as exact integers. A value like 2.5, or one beyond the int range,
     * fails the parse of the whole config, not just this field.
     */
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
     * This and the other time and duration fields hold the raw number from the payload. No unit
     * conversion happens here.
     */
    @Expose
    @SerializedName("MMR_EDU_TIME")
    private long mmrEduTime;

    @SerializedName("MIM_CONFIRMATION_TIME")
    private int mimConfirmationTime ;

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

    @Expose
    @SerializedName("IS_SAVEDCARD_ENABLED")
    private boolean isSavedCardEnabled;

    @Expose
    @SerializedName("HOTEL_NOTIFICATION_BEFORE_DOJ")
    private long hotelNotificationBeforeDoj ;

    @Expose
    @SerializedName("EXTRA_BUS_TYPE_FILTER_ENABLED")
    private boolean isExtraBusTypeFilterEnabled ;

    @Expose
    @SerializedName("OFFLINE_INSTRUCTIONS_URL")
    private String offlineInstructionsUrl;

    @SerializedName("IS_CURRENCY_AS_POINT_ENABLED")
    private boolean isCurrencyPointEnabled;

    @Expose
    @SerializedName("IS_LAST_ROW_MSG_ENABLED")
    private boolean isLastRowMsgEnabled;

    @SerializedName("TICKET_TEMPLATE_ID")
    private int ticketTemplateID;

    @Expose
    @SerializedName("IS_SEAT_OFFER_ENABLED")
    private boolean isSeatOfferEnabled;

    @SerializedName("IS_APPLY_OFFER")
    private boolean  isApplyOffer ;

    @SerializedName("BUS_SORT_ID")
    private int  busSortId ;

    @SerializedName("IS_RBWALLET_DEFAULT")
    private boolean isRedBusWalletCheckedByDefault;

    @SerializedName("IS_RBWALLET_HOTEL_DEFAULT")
    private boolean isRedBusHotelWalletCheckedByDefault;

    @SerializedName("IS_CS_ENABLED")
    private boolean isCrowdSourcingEnabled;

    @Expose
    @SerializedName("IS_LEFT_HAND_DRIVE")
    private boolean isLeftHandDrive;

    @SerializedName("IS_OTB_ENABLED")
    private boolean isOTBEnabled;


    @SerializedName("IS_UNBLOCK_SEATS_ENABLED")
    private boolean isUnblockSeatsEnabled;
    @SerializedName("IS_CANCELLATION_POLICY_ENABLED")
    private boolean isCancellationPolicyEnabled;

    @SerializedName("IS_PROMOTION_SUBSCRIPTION_ENABLED")
    private boolean isPromotionSubscriptionEnabled;

    @SerializedName("IMMIGRATION_PUSH_TRIGGER_TIME")
    private long immigrationPushTriggerTime;

    @SerializedName("IS_BOC_ENABLED")
    private boolean isBookOfComplaintsEnabled;
    @SerializedName("IS_PANO_ENABLED")
    private boolean isPanoEnabled;

    @SerializedName("IS_TOP_MTICKET_ENABLED")
    private boolean isMTicketToBeShown;
    @SerializedName("IS_CANCELLABLE_FLAG_SRP_ENABLED")
    private boolean isCancellableFlagShown;

    /**
     * Amounts under these keys are kept as text and are never parsed into numbers here, so any
     * formatting the server sends passes through unchanged.
     */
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
     * The key names the unit as milliseconds. The value is held as long, so counts above the int
     * range still parse.
     */
    @SerializedName("SEATLAYOUT_CACHE_EXPIRY_MS")
    private long seatLayoutCacheExpiryTime;

    @SerializedName("SRP_THRESHOLD")
    private long srpThreshold;

    @SerializedName("PAYMENT_TIMER_DURATION")
    private long paymentTimerDuration;

    @SerializedName("IS_CARS_ENABLED")
    private boolean isCarsEnabled;

    @SerializedName("IS_DP_ALARM_CHECKED")
    @Deprecated
    private boolean isDpAlarmChecked;

    @SerializedName("IS_SOLAR_ACTIVE")
    @Deprecated
    private boolean isSolarActive;

    @SerializedName("IS_BHIM_ENABLED")
    @Expose
    private boolean isBHIMEnabled;

    @SerializedName("IS_CARS_SAVED_CARD_ENABLED")
    @Expose
    private boolean isCarsSavedCardEnabled;

    @SerializedName("DROPPING_PT_PUSH_DURATION")
    @Expose
    private int droppingPtAlarmPushDuration;

    @SerializedName("IS_RETRY_BOOKING_ENABLED")
    @Expose
    private boolean isRetryBookingEnabled;

    @SerializedName("PAYMENT_NAVIGATION_CUTOFF_TIME")
    @Expose
    private int paymentNavigationCutoffTime;

    @SerializedName("MAX_LMT_DISTANCE_KM")
    private int maxLimitDistance;

    /**
     * JSON object keys are strings, and Gson converts each one to Long. For example, {"12": {...}}
     * gives the key 12L. A non-numeric key, or the same key appearing twice, makes the whole
     * config fail to parse.
     */
    @SerializedName("LMT_DATA")
    private HashMap<Long,LmtCityData> lmtData;

    @SerializedName("LMT_RADIUS_LIMIT")
    private int lmtRadiusLmtInKm;

    @SerializedName("IS_LMT_ENABLED")
    private boolean isLmtEnabled;

    @SerializedName("PAYMENT_POLLING_TIME")
    @Expose
    private long paymentPollingTime;

    @SerializedName("PAYMENT_POLLING_START_TIME")
    @Expose
    private long paymentPollingStartTime;

    /**
     * Holds null, not an empty list, when the key is absent, so callers must handle null before
     * iterating or calling contains.
     */
    @SerializedName("POLLING_ENABLED_PGTYPE_ID")
    private List<String> pollingEnabledPGTypeId;

    @SerializedName("IS_REFERREL_HOME_ENABLED")
    private boolean isReferralHomeEnabled;

    @SerializedName("HOME_REFERRAL_TITLE")
    private String homeReferralTitle;

    @SerializedName("HOME_REFERRAL_BODY")
    private String homeReferralBody;

    /**
     * This key and the other new key names below must match the server's spelling exactly. Gson
     * compares keys case-sensitively and character by character.
     */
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
     * The ampersand is part of the key. JSON allows it, and it has to stay for the match to work.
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
     * The key is matched exactly as written here, so this spelling has to stay the same as the one
     * the server sends.
     */
    @SerializedName("SIGINUP_WITH_OTP")
    private boolean signUpWithOTP;

    @SerializedName("IS_LAZY_PAY_ENABLED")
    private boolean isLazyPayEnabled;

    @SerializedName("IS_PAYMENT_ERROR_LOG_ENABLED")
    private boolean isPaymentErrorLogEnabled;
    @SerializedName("IS_GFT_HELP_ENABLED")
    private boolean gftHelp;

    /**
     * A duplicated key in this JSON object makes Gson reject the whole payload rather than keep
     * the last value. The map is null when the key is absent.
     */
    @Expose
    @SerializedName("MESSAGE_FILTER_USAGE")
    private HashMap<String, String > messageFilterUsage;

    /**
     * The key is matched exactly as written, including the TOOLTIME spelling.
     */
    @Expose
    @SerializedName("FILTER_USAGE_TOOLTIME_DELAY_TIME")
    private int filterUsageToolTipDelayTime;

    @SerializedName("IS_BP_DP_AUTO_SELECTED")
    private boolean isBpDpAutoSelected;


    /**
     * Positions arrive as one string and are not split or validated here.
     */
    @SerializedName("SEA_FILTER_POSITIONS")
    private String seaFilterPositions;

    @SerializedName("IS_CITY_LIST_SAVE_SWITCH_ENABLED")
    @Deprecated
    private boolean isCityListSaveSwitchEnabled;

    @SerializedName("HOTEL_PERSONALIZATION_API_TIMEOUT")
    @Expose
    private long hotelPersonalizationApiTimeOut;

    @SerializedName("IS_ROUTING_ENABLED")
    private boolean isRoutingEnabled;

    @SerializedName("IS_BA_ENABLED")
    @Deprecated
    private boolean isBearingAniationEnabled;

    /**
     * Null when absent. An empty list and a missing key are different states for any check that
     * reads this field.
     */
    @SerializedName("UNSUPPORTED_CARDS")
    @Expose
    private List<String> unsupportedCards;

    /**
     * Declared as ArrayList, so the field's static type stays ArrayList even though Gson also uses
     * ArrayList for fields declared as List.
     */
    @SerializedName("RBMAPS_FALLBACK_CODES")
    @Expose
    private ArrayList<String> rbmapFallbackCodeList;

    @SerializedName("RBMAPS_SWITCH_TO_GMAP")
    private boolean rbmapSwitchToGmap;

    @SerializedName("IS_GOOGLE_REST_STOPS_SHOWN")
    @Expose
    private boolean isGoogleRestStopsShown;

    @SerializedName("IS_BUS_PERSONALIZATION_ENABLED")
    @Deprecated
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

    @SerializedName("IS_LIVE_TRACK_V2_ENABLED")
    @Expose
    private boolean isLiveTrackV2Enabled;

    @SerializedName("IS_PILGRIMAGE_ENABLED")
    private boolean isPilgrimageEnabled;

    @SerializedName("IS_PIP_FEATURE_ENABLED")
    private boolean isPipFeatureEnabled;

    @SerializedName("IS_TERMS_UPDATE_ENABLED")
    @Expose
    private boolean isTermsUpdateEnabled;

    @SerializedName("IS_LORROVIA_ENABLED")
    private boolean isLorroviaEnabled;

    @SerializedName("CITIZENSHIP_BASED_INSURANCE")
    private boolean citizenShipBasedInsurance;

    /**
     * An int, so a fractional length in the payload fails the parse, as with the other int fields.
     */
    @SerializedName("CITIZENSHIP_BASED_INSURANCE_LENGTH")
    private int citizenShipBasedInsuranceLength;

    @SerializedName("IS_DYNAMIC_SHORTCUTS_ENABLE")
    @Expose
    private boolean isShortcutsEnable;

    @SerializedName("IS_OTG_BANNER_ENABLED")
    private boolean otgPromotionEnabled;

    /**
     * A count of 0 is also what a missing key produces, so the two cases cannot be told apart from
     * this field alone.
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
     * The two hour values are independent ints. Nothing here checks how they relate to each other.
     */
    @SerializedName("WALLET_EXPIRY_DURATION_HOUR")
    private int walletExpiryHour;

    @SerializedName("WALLET_CREATION_DURATION_HOUR")
    private int walletCreationHour;

    @SerializedName("BOOKING_FETCH_COUNT")
    @Expose
    private int bookingFetchCount;

    @SerializedName("REFUND_CANCELLATION_FALLBACK")
    @Expose
    private boolean refundCancellationFallbackEnabled;

    @SerializedName("IS_REFUND_CANCELLATION_ENABLED")
    @Expose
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

    @Deprecated
    @SerializedName("IS_PLINE_NEXT_ENABLED")
    private boolean isPlineNextEnabled;

    @SerializedName("IS_REVIEW_CLASSIFICATION_ENABLED")
    private boolean isReviewClassificationEnabled;

    @SerializedName("IS_DETAILED_RESUME_BOOKING_ENABLED")
    private boolean isDetailedResumeBookingEnabled;

    @SerializedName("LOCATION_SEARCH_TYPE")
    private int locationSearchType;

    @SerializedName("TAG_ROUTES_AB")
    @Expose
    private List<String> routesForReviewsAB;
    
    @SerializedName("IS_SEAT_ASSURANCE_ENABLED")
    @Expose
    private boolean isSeatAssuranceEnabled;

    @SerializedName("IS_SEAT_SELECT_MESSAGING_ENABLED")
    @Expose
    private boolean isSeatSelectMessagingEnabled;

    @SerializedName("IS_BANK_AUTO_SELECT_ENABLED")
    private boolean isBankAutoSelectEnabled;

    /**
     * Null when the key is absent. The nested object is parsed with the same Gson rules, so a
     * malformed nested value fails the whole config.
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
	 * The three feedback limits default to 0 when missing, and 0 is indistinguishable from an
	 * explicit zero sent by the server.
	 */
	@SerializedName("FEEDBACK_MAX_TRIP_DAY_LIMIT")
    private int feedbackMaxTripDayLimit;

    @SerializedName("FEEDBACK_MAX_TRIP_TO_REVIEW_LIMIT")
    private int feedbackMaxTripToReviewLimit;

    @SerializedName("FEEDBACK_MAX_TRIP_SESSION_LIMIT")
    private int feedbackMaxTripSessionLimit;

  /**
   * Fields with an initializer keep that value only when the key is absent from the payload. Gson
   * builds this object through the no-argument constructor, so the initializers and the
   * constructor body run first, and keys present in the payload then overwrite them. For a
   * reference field like this one, an explicit JSON null also replaces the default with null. For
   * primitive fields, a JSON null is skipped and the default stays.
   */
  @SerializedName(value = "RAILS_LTS_TITLE")
  private String railsLtsName = "Live Train Status";

  @SerializedName(value = "FERRY_TITLE")
  private String ferryTitle;

  @Expose
  @SerializedName(value = "ANDROID_LATEST_VERSION_CODE")
  private final String androidLatestVersionCode;
  @Expose
  @SerializedName(value = "ANDROID_LATEST_VERSION_NOTES")
  private final String androidLatestVersionNotes;
  /**
   * Defaults to true, unlike the other flags, which are false when the key is missing.
   */
  @SerializedName(value = "IS_LOCO_LOG_ENABLE")
  private boolean isLocoLogEnable = true;

  /**
   * Defaults to 1 when the key is missing. Every other int setting here without an initializer,
   * such as the popup intervals and timeouts, is 0 in that case.
   */
  @SerializedName(value = "REVIEW_RATING_THRESHOLD")
  private int reviewRatingThreshold = 1;

  @SerializedName(value = "IS_NEW_TICKET_DETAIL")
  private boolean isNewTicketDetail = false;

  /**
   * Kept as a string, and the constructor default is "0", so callers must parse it before doing
   * arithmetic with it.
   */
  @Expose
  @SerializedName(value = "CAB_BOOKING_DURATION_IN_MINS")
  private final String cabBookingDurationInMins;

  @Expose
  @SerializedName(value = "ANDROID_LATEST_VERSION_NAME")
  private final String androidLatestVersionName;

  @SerializedName(value = "VISA_NO_OTP_ENROLLMENT_INTERVAL_AFTER_DENROLLMENT")
  public int visaNoOtpEnrollmentIntervalAfterDenrollment;

  @SerializedName(value = "IS_BUS_BUDDY_TRIP_FEEDBACK_ENABLED")
  private boolean isVelreNiaTripFeedbackEnabled;

  @SerializedName(value = "IS_MY_TRIPS_RATING_ENABLED")
  private boolean isMyTripsRatingEnabled;

  @SerializedName(value = "IS_PAYMENT_GFT_V2_ENABLED")
  private boolean isPaymentGFTV2Enabled;

  @SerializedName(value = "IS_V4_SRP_ENABLED")
  private boolean isV4SRPEnabled;

  @SerializedName(value = "IS_GEOFENCE_ENABLED_FOR_TRACKING")
  private boolean isGeofenceEnabledForTracking;

  @SerializedName(value = "RATING_DELAY_IN_MINUTES")
  private int ratingDelayInMinutes;

  @SerializedName(value = "IS_DEFERRED_OTP_ENABLED")
  private boolean isDeferredOtpEnabled;

  @SerializedName(value = "ENABLE_BP_DP_LOCATION")
  private boolean enableBpDpLocation;

  @SerializedName(value = "IS_TRAVEL_PROTECTION_PLAN_ENABLED")
  private boolean isTravelProtectionPlanEnabled;

  @SerializedName(value = "TPP_TNC_LINK")
  private String tppTncLink;

  @SerializedName(value = "IS_WALLET_TRANSACTION_SCREEN_V2_ENABLED")
  private boolean isWalletTransactionScreenV2Enabled;

  @SerializedName(value = "IS_CURRENCY_OPTION_ONSRP_ENABLED")
  private boolean isCurrencySelectionOptionOnSRPEnabled;

  @SerializedName(value = "IS_CHECK_PAYMENT_STATUS_ENABLED")
  private boolean isCheckPaymentStatusEnabled;

  @SerializedName(value = "IS_CONTEXTUAL_LOGIN_ENABLED")
  private boolean isContextualLoginEnabled;

  /**
   * Null when the key is absent, since no empty list is supplied. The same holds for the other
   * collections and objects without an initializer: onboardingOffer, bPIssuesNotificationEmails,
   * coverGeniusDetail, custInfoNationalityList, ferryAnimatedPersuasionList and
   * profileWalletAnimation.
   */
  @SerializedName(value = "PAY_AT_BUS_PUSH_SCHEDULE")
  private ArrayList<Integer> pushSchedule;

  @SerializedName(value = "ENABLE_INT_SHORT_ROUTE")
  private boolean intShortRouteEnabled;

  @SerializedName(value = "IS_LOCATION_PICKER_ENABLED")
  private boolean isLocationPickerEnabled;

  @SerializedName(value = "IS_LOCATION_SUGGESTION_API_ENABLED")
  public boolean isLocationSuggestionApiEnabled;

  @SerializedName(value = "SALESFORCE_CHAT_POD_NAME")
  private String salesforceChatPodName;

  /**
   * Calls the core communicator at construction time, so the communicator instance must be
   * reachable before any FeatureConfig is created, including when Gson creates one. A
   * BUS_SEARCH_VERSION key in the payload overrides the value obtained here.
   */
  @SerializedName("BUS_SEARCH_VERSION")
  @Expose
  private int busSearchVersion = AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getAppSearchVersion();

  @SerializedName(value = "IS_REVIEW_TAG_FEEDBACK_ENABLED")
  private boolean isReviewTagFeedbackEnabled;

  @SerializedName(value = "IS_RAILS_ENABLE")
  private boolean isRailsEnable;

  @SerializedName(value = "IS_RAILS_LTS_ENABLED")
  private boolean isRailsLTSEnabled;

  @SerializedName(value = "IS_RETRY_AUTH_DISABLED")
  private boolean isRetryAuthDisabled;

  @SerializedName(value = "DISABLE_RUBICON_REDPAY_RAILS")
  private boolean shouldDisableRubiconPayment;

  @SerializedName(value = "IS_IRCTC_API_RETRY")
  private boolean isIrctcApiRetry;

  @SerializedName(value = "IS_IRCTC_PAGE_RETRY")
  private boolean isIrctcPageRetry;

  @SerializedName(value = "IRCTC_HOME_PAGE_API_TIMEOUT")
  private int irctcHomePageApiTimeout;

  @SerializedName(value = "IRCTC_PAGE_REFRESH_TIME")
  private int irctcPageRefreshTime;

  @SerializedName(value = "IS_SEAT_COLOR_ENABLED")
  private boolean isSeatColoringEnabled;

  @SerializedName(value = "ONBOARDING_OFFER")
  private HashMap<String, String> onboardingOffer;

  @SerializedName(value = "REFERRAL_SCUCCESS_HOME_BS")
  private boolean referralSuccessHomeBs;

  @SerializedName(value = "IS_JUTA_CONVERSION_ENABLED")
  private boolean isJutaConversionEnabled;

  @SerializedName(value = "IS_NEW_REFERNEARN_SCREEN_ENABLED")
  private boolean isNewReferralScreenEnabled;

  @SerializedName(value = "IS_AMENITIES_REQUIRE_SAFETY_AUDIT")
  private boolean isAmenitiesRequireSafetyAudit;
  @SerializedName("RBWALLET_CANCELLATION_TEXT")
  @Expose
  private final String mobAppWalletCancellation;
  @SerializedName(value = "LOGIN_BOTTOM_SHEET_ENABLED")
  private boolean isLoginBottomSheetEnabled;

  @SerializedName(value = "SHOW_SELECTED_BP_DP_CUSTINFO")
  private boolean isShowSelectedBpDpOnCustInfo;

  @SerializedName(value = "SHOW_SOCIAL_PROOFING")
  private boolean isShowSocialProofing;

  @SerializedName(value = "IS_MYACCOUNT_FEEDBACK_ENABLED")
  private boolean isMyaccountFeedbackEnabled;

  @SerializedName(value = "IS_SRP_CLEAR_FILTER_ENABLED")
  private boolean isSRPClearFilterEnabled;

  @SerializedName(value = "IS_BUSPASS_DIRECT_NEW")
  private boolean isBusPassNewScreenEnabled;

  @SerializedName(value = "IS_SEAT_RELEASED_ENABLED")
  private boolean isSeatReleasedEnabled;

  @SerializedName(value = "IS_LOGIN_REQUIRED_FOR_SELFHELP")
  private boolean isLoginRequiredForSelfHelp;

  @SerializedName(value = "IS_CUST_INFO_V2_ENABLED")
  private boolean isCustInfoV2Enabled;

  @SerializedName(value = "POS_TRUST_MARKER_CARD")
  private int posTrustMarkerCard;

  @SerializedName(value = "IS_COMMON_PERSONALIZATION_SCREEN_ENABLED")
  private boolean isCommonPersonalizationScreenEnabled;
  @SerializedName("BP_ISSUES_NOTIFICATION_EMAILS")
  private ArrayList<String> bPIssuesNotificationEmails;

  /**
   * Holds a string from SHOW_PROMO_ON_SPLASH, not a flag, and is null when the key is absent.
   */
  @SerializedName(value = "SHOW_PROMO_ON_SPLASH")
  private String promoCode;

  @SerializedName(value = "IS_PAYMENT_OFFERS_API_ENABLED")
  public boolean isPaymentOffersApiEnabled;

  @SerializedName(value = "IS_SEAT_SELECT_V2_ENABLED")
  private boolean isSeatSelectV2Enabled;

  @SerializedName(value = "PAYMENT_HIDE_APPLY_CODE")
  private boolean isPaymentHideApplyCodeEnabled;

  @SerializedName(value = "COVER_GENIUS_DETAILS")
  private CoverGeniusDetail coverGeniusDetail;

  @SerializedName(value = "IS_COVER_GENIUS_ENABLED")
  private boolean iSCoverGeniusEnabled;

  @SerializedName(value = "SHOW_SEAT_LEGEND")
  private boolean showSeatLegend;

  @SerializedName(value = "ROUND_TRIP_FLOW_ENABLED")
  private boolean isRoundTripFlowEnabled;

  @SerializedName(value = "NO_VERTICAL_AVAILABLE")
  private boolean isVerticalNotAvailable;

  @SerializedName(value = "IS_CALENDER_BOTTOM_SHEET_ENABLED")
  private boolean isCalenderBottomSheetEnable;

  @SerializedName(value = "AKAP_AB_EXP_ENABLE")
  private boolean akapAbExpEnable;

  @SerializedName("GFT_WFT_API_SUPPORT")
  private boolean isGFTWFTapiSuppotEnabled;

  @SerializedName("SKIP_REFERRAL_CODE_SCREEN")
  private boolean skipReferralCodeScreen;

  @SerializedName("SHOW_PAYMENT_SCREEN_TRUST_MARKERS")
  public boolean showPaymentScreenTrustMarkers;

  @SerializedName("ENABLE_SEAT_SELECTION")
  private boolean enableSeatSelection;

  @SerializedName("SHOW_SEAT_COUNT_FOR_SL")
  private boolean showSeatCountForSL;

  @SerializedName("ROUND_TRIP_NUDGE_ENABLED")
  private boolean isRoundTripNudgeEnabled;

  @SerializedName("IS_WHATSAPP_PRE_REGISTRATION")
  private boolean isWhatsAppPreRegistration;

  @SerializedName("TIME_INTERVAL_TO_SHOW_POPUP")
  private int timeIntervalToShowRoundTripNudgePopup;

  @SerializedName("TIME_INTERVAL_TO_SHOW_RED_DEAL_POPUP")
  private int intervalToShowRedDealNudge;

  @SerializedName("TIME_INTERVAL_TO_SHOW_BUSPASS_POPUP")
  private int timeIntervalToShowBusPassPopup;

  @SerializedName("IS_BP_DP_BUSPASS_DIRECT_FLOW")
  private boolean isBpDPBusPassDirectFlow;

  @SerializedName("TIME_INTERVAL_TO_MANDATE_INSURANCE")
  private int timeIntervalToPreselectInsurance;

  @SerializedName("RED_PAY")
  public boolean isRedPayEnabled;

  @SerializedName("IS_LOCATION_PERMISSION_ENABLED")
  private boolean isLocationPermissionRequired;

  /**
   * A string despite the flag-like name, and null when the key is absent.
   */
  @SerializedName("SRP_SORT_ENABLED")
  private String srpSortEnable;

  @SerializedName(value = "IS_BP_DP_MAP_VIEW_ENABLED")
  private boolean isbpdpmapViewEnabled;

  @SerializedName(value = "IS_OOPS_SUGGESTION_SCREEN_ENABLED")
  private boolean isOopsSuggestionScreenEnabled;

  @SerializedName(value = "IS_ACCOUNT_DELETION_ENABLED")
  public boolean isAccountDeletionEnabled;

  @SerializedName(value = "ISNEWPAYATBUS")
  public boolean isNewPayAtBus;

  @SerializedName(value = "CUSTINFO_REFUND_GUARANTEE")
  private boolean custInfoRefundGuarantee;

  @SerializedName(value = "IS_PNR_TOOLKIT_ENABLED")
  public boolean isPnrToolKitEnabled;

  @SerializedName(value = "RED_TV")
  public boolean isRedTvEnabled;

  @SerializedName(value = "IS_HOME_V2_ENABLED")
  private boolean isHomeV2Enabled;

  @SerializedName(value = "IS_SRP_V2_ENABLED")
  private boolean isSrpV2Enabled;

  @SerializedName(value = "IS_SL_V2_ENABLED")
  private boolean isSeatLayoutEnabled;

  @SerializedName(value = "FILTER_SORT_API_CALL_ENABLED")
  private boolean filterSortApiCallEnabled;

  @SerializedName(value = "IS_GRABPAY_NATIVE_WEBVIEW_ENABLED")
  private boolean isNativeWebViewEnabledForGrabPay;

  @SerializedName(value = "IS_VOUCHER_REVAMP_UI_ENABLED")
  private boolean isVoucherV2;

  @SerializedName(value = "IS_FREE_BOARDING_PASS_ENABLED")
  private boolean isFreeBoardingPassEnabled;

  @SerializedName(value = "IS_MULTI_SEAT_SUPPORT_ENABLED")
  private boolean isMultiSeatSupportEnabled;

  @SerializedName(value = "DISPLAY_AMENITIES")
  private boolean displayAmenities;

  @SerializedName(value = "DISPLAY_REDTV_HIGHLIGHTS")
  public boolean displayRedTvHighlights;

  @SerializedName(value = "REDLOUNGE_V2")
  private boolean redLoungeV2;

  @SerializedName(value = "STARTS_FROM_VIA_ROUTE_ENABLED")
  private boolean isStartsfromViaRouteEnabled;

  @SerializedName(value = "IS_RUBICON_REDPAY_ENABLED")
  public boolean isRubiconRedPayEnabled;

  @SerializedName("IS_POLICIES_TAB_LAYOUT_ENABLED")
  private boolean isPoliciesTabLayout;

  @SerializedName("IS_INSURANCE_ATTACH_ENABLED")
  private boolean isInsuranceAttachEnabled;

  @SerializedName("IS_SEAT_LABEL_ENABLED")
  private boolean isSeatLabelEnabled;

  @SerializedName("IS_BUS_DETAILS_LOTTIE_ENABLED")
  private boolean isBusDetailsLottieEnabled;

  @SerializedName("IS_RESCHEDULE_ERROR_ENABLED")
  private boolean isRescheduleErrorEnabled;

  @SerializedName("IS_BP_FEEDBACK_ENABLED")
  public boolean isBpFeedbackEnabled;

  @SerializedName("SHOW_WALLET_DATA_IN_SRP")
  private boolean showWalletDataInSrp;

  @SerializedName("IS_TUPLE_MERGE_EXP_ENABLED")
  private boolean isTupleMergeExpEnabled;

  @SerializedName("HIDE_PAYMENT_TIMER")
  private boolean hidePaymentTimer;

  @SerializedName("SHOW_RD_AS_PROMO")
  private boolean showRdAsPromo;

  @SerializedName("RTR_NEW_CARD_ENABLED")
  private boolean isRtrNewCard;

  @SerializedName("IS_RUBICON_VELRENIA_ENABLED")
  public boolean isRubiconVelreNiaEnabled;

  @SerializedName("SL_AMENITY_PERSUASION_TAG_ENABLED")
  private boolean showSlAmenityPersuasionTag;

  @SerializedName("IDN_SEAT_IMAGES_ENABLED")
  private boolean showIDNSeatImages;

  @SerializedName("SHOW_NPS_IN_HOME")
  private boolean showNpsInHome;

  @SerializedName("IS_FESTIVAL_HOME_ENABLED")
  private boolean isFestivalHomeEnabled;

  @SerializedName("ENABLE_BD_EXP")
  private boolean enableBusDetailExp;

  @SerializedName("IS_AUTO_ENABLED")
  private boolean isAutoEnabled;

  @Expose
  @SerializedName("IS_MINIMAL_CUSTINFO_POPUP_ENABLED")
  public boolean isMinimalCustinfoPopUpEnable;

  @SerializedName("REMOVE_LEADING_ZERO")
  public boolean shouldRemoveLeadingZero;

  @SerializedName("SEARCH_LOTTIE_CACHE_STRATEGY")
  private int searchLottieCacheStrategy;

  @SerializedName("IS_PASSWORD_SAVE_DISABLED")
  private boolean isPasswordSaveDisabled;

  @SerializedName("IS_CUST_INFO_RDL_ENABLED")
  private boolean isCustInfoRdlEnabled;

  @SerializedName("CUST_INFO_NATIONALITY_LIST")
  private List<String> custInfoNationalityList;

  @SerializedName("IS_RUBICON_CITY_SELECTION_ENABLED")
  private boolean isRubiconCitySelectionScreenEnabled;

  @SerializedName("IS_RDL_LIVE_TRACKING_ENABLED")
  private boolean isRdlLiveTrackingEnabled;

  @SerializedName("IS_LANGUAGE_SWITCH_ENABLED")
  private boolean isLanguageSwitchEnabled;

  @SerializedName("IS_IDN_REFUND_GUARANTEE")
  private boolean isIdnRefundGuarantee;

  @SerializedName("IS_HOME_WALLET_ANIMATION_ENABLED")
  private boolean isHomeWalletAnimationEnabled;

  @SerializedName("IS_METRO_ENABLED")
  private boolean isMetroEnabled;

  @SerializedName("IS_HELP_PAGE_DISABLED")
  private boolean isHelpPageDisabled;

  @SerializedName("IS_IDN_NO_SL_ENABLED")
  private boolean isIdnNoSLEnabled;

  @SerializedName("IS_CALENDER_MIN_PRICE_ENABLED")
  private boolean isCalenderMinPriceEnabled;

  @SerializedName("ROUTE_INFO_ENABLED")
  private boolean isRouteInfoEnabled;

  @SerializedName("IS_NOTIFICATION_SETTINGS_ENABLED")
  private boolean isNotificationSettingsEnabled;

  @SerializedName("IS_PROMO_SCREEN_ENABLED")
  private boolean isPromoScreenEnabled;

  @SerializedName("PROMO_SCREEN_COUPON")
  private String promoScreenCoupon;

  @SerializedName("IS_CURRENCY_SYMBOL_AFTER_PRICE")
  private boolean isCurrencySymbolAfterPrice;

  @SerializedName("IS_OP_REGULATION_ENABLED")
  private boolean isOpRegulationEnabled;

  @SerializedName("IS_BEST_PRICE_ENABLED")
  private boolean isBestPrice;

  @SerializedName("IS_RDL_PROFILE_ENABLED")
  private boolean isRdlProfileEnabled;

  @SerializedName("PRIORITIZE_DISPLAYING_PERSUASION_TAGS")
  private boolean prioritizeDisplayingPersuationTag;

  @SerializedName("REDTV_LIVETRACKING_ENABLED")
  private boolean isRedTvLiveTrackigEnabled;

  @SerializedName("IS_ADDONS_V2_ENABLED")
  private boolean isAddonsV2Enabled;

  @SerializedName("IS_COMPOSITE_OFFER_ENABLED")
  private boolean isCompositeOfferEnabled;

  @SerializedName("IS_GOOGLE_WALLET_ENABLED")
  private boolean isGoogleWalletEnabled;

  @SerializedName("SHOW_CUST_INFO_NAME_CALLOUT")
  private boolean showCustInfoNameCallout;

  @SerializedName("IS_RETURN_TRIP_NUDGE")
  private boolean isReturnTripNudge;

  @SerializedName("IS_BPG_GUEST")
  private boolean isBpgGuest;

  @SerializedName("IS_TOP_BO_CARD_ENABLED")
  private boolean isTopBoCardEnabled;

  @SerializedName("IS_NEFT_REFUND_TOKENISATION")
  private boolean isNeftRefundTokenisation;

  @SerializedName("SHOW_RETURN_PROMO_NUDGE")
  private boolean showReturnPromoNudge;

  @SerializedName("IS_CANCELLATION_FEEDBACK_ENABLED")
  private boolean isCancellationFeedbackEnabled;

  @SerializedName("IS_FERRY_HOME_V2_ENABLED")
  private boolean isFerryHomeV2Enabled;

  @SerializedName("IS_VARNAC_SEARCH_ENABLED")
  private boolean isVernacSearchEnabled;

  @SerializedName("SHOULD_CLEAR_SEARCH_DATA")
  private boolean shouldClearSearchData;

  @SerializedName("SHOULD_REFER_DEFAULT_REFUND_GUARANTEE")
  private boolean shouldReferDefaultRefundGuarantee;

  @SerializedName("DISPLAY_CI_CTA_SCROLL")
  private boolean display_ci_cta_scroll;

  @SerializedName("HIDE_CI_TAX_TEXT")
  private boolean hideCiTaxText;

  @SerializedName("FORCE_LOCATION_ACCESS_AUTO")
  private boolean forceLocationAccessAuto;

  @SerializedName("PUSH_AUTO_PUBSUB_LOG_METRICS")
  private boolean pushAutoPubsubLogMetrics;

  @SerializedName("IS_GPAY_RETRY_ENABLED")
  private boolean isGpayRetryEnabled;

  @SerializedName("SR_POKUS_ENABLED")
  private boolean srPokusEnabled;

  @SerializedName("IS_PROFILE_IRCTC_ENABLED")
  private boolean isProfileIRCTCEnabled;

  @SerializedName("SHOW_LOGIN_CONTEXT")
  private boolean showLoginContext;

  @SerializedName("IS_FERRY_SRP_V2_ENABLED")
  private boolean isFerrySrpV2Enabled;

  @SerializedName("FERRY_ANIMATED_PERSUASION_LIST")
  private List<String> ferryAnimatedPersuasionList;

  @SerializedName(value = "RESTRICT_AGE_LESS_THAN_YEAR")
  private boolean restrictAgeLessThanYear;

  @SerializedName("ENABLE_FARE_BREAKUP_INSURANCE_REMOVAL")
  private boolean enableFareBreakupIsuranceRemoval;

  @SerializedName("DO_NOT_REFER_INSURANCE_MANDATORY_SELECTION")
  private boolean do_not_refer_insurance_mandatory_default_selection;

  @SerializedName("IS_GOOGLE_NATIVE_RATING_ENABLED")
  private boolean isGoogleNativeRatingEnabled;

  @SerializedName("PROFILE_WALLET_ANIMATION")
  private ProfileWalletAnimation profileWalletAnimation;

  @SerializedName("IS_MOE_PERZ_ENABLED")
  private boolean isMoePerzEnabled;

  @SerializedName("IS_ROUTE_TYPE_CHECK_ENABLED")
  private boolean isRouteTypeCheckEnabled;

  @SerializedName("IS_NEW_EMAIL_SUPPORT")
  private boolean newEmailEnabled;

  /**
   * Gives the final fields their values for the case where the payload omits them. The version
   * code, version name and cab duration default to "0", which parses as a number, while the text
   * and URL fields default to the empty string.
   */
  public FeatureConfig() {
    androidLatestVersionNotes = "";
    cabBookingDurationInMins = "0";
    androidLatestVersionCode = "0";
    androidLatestVersionName = "0";
    mobAppWalletCancellation = "";
    mobAppWalletOnboarding = "";
    // Keeps this field non-null after construction. It becomes null only if the payload sends an
    // explicit JSON null for RBNOW_DATA.
    RBNowData = new RBNowData();
    complaintTrackerUrl = "";
    // Runs after the field initializer, so getAppSearchVersion is called twice per construction.
    // This second result is the one kept until Gson applies BUS_SEARCH_VERSION.
    busSearchVersion = AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getAppSearchVersion();
  }
}
