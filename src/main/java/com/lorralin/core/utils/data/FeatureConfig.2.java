package com.lorralin.core.utils.data;

import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.common.CoverGeniusDetail;
import com.lorralin.core.entities.common.config.RBNowData;
import com.lorralin.core.utils.communicator.AppCommunicatorHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Feature flags and settings read from remote configuration, with their defaults.
 */
public class FeatureConfig implements Parcelable {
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
  @SerializedName("RBWALLET_ONBOARDING_TEXT")
  @Expose
  private final String mobAppWalletOnboarding;
  /**
   * This field has the same name as its type. In an expression context the name resolves to this
   * field, so static members of the type would need the fully qualified class name inside this
   * class. In a new expression the name is read as a type and refers to the class.
   */
  @SerializedName(value = "RBNOW_DATA")
  @Expose
  private RBNowData RBNowData;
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
  @Expose
  @SerializedName("COMPLAINT_TRACKER_URL")
  private final String complaintTrackerUrl;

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
