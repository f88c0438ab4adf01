package in.redbus.android.data.objects.config;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import in.redbus.android.data.objects.AddOnLoginPromoCard;
import java.util.HashMap;

/**
 * Remote feature-flag and configuration values. Time values are received in
 * minutes and returned in milliseconds by their accessors.
 */
public class FeatureConfig implements Parcelable {
    /**
     * The default of 3 applies when the key is missing. A field initializer does not survive a
     * JSON key set to another number.
     */
    @Expose
    @SerializedName("BUS_SEARCH_VERSION")
    private int busSearchVersion = 3;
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
    @SerializedName("ENABLE_BP_DP_LOCATION")
    private boolean enableBpDpLocation;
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
    @SerializedName("IS_INTERNATIONALCARD_ENABLED")
    private boolean isInternationalCardEnabled;
    @Expose
    @SerializedName("IS_FNF_ENABLED")
    private boolean isFriendsAndFamilyEnabled;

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
    /**
     * An int with no default. A missing key gives position 0.
     */
    @SerializedName("PILGRIMAGE_ACTION_ITEM_POSITION")
    private int pilgrimageActionItemPosition;
    @SerializedName("PILGRIMAGE_POPUP_PER_DAY_COUNT")
    private int pilgrimagePopupPerDayCount;
    @SerializedName("IS_INSURANCE_REMOVAL_ENABLED")
    private boolean isInsuarnceRemovalEnabled;
    @SerializedName("RPOOL_DESCRIPTION_URL")
    private String rpoolDescriptionUrl;
    @SerializedName("GOOGLE_MAPS_COUNTRY_ISO_CODE")
    private String googleMapsCountryIsoCode;
    @SerializedName("IS_PILGRIMAGE_DETAIL_PAGE_DISABLED")
    private boolean isPilgrimageDetailPageDisabled;
    @SerializedName("IS_PILGRIMAGE_TICKET_SHARABLE")
    private boolean isPilgrimageTicketSharable;
    /**
     * Null when the key is absent. Callers that compile this pattern must handle null.
     */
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
    /**
     * A missing key gives position 0, the same as an explicit 0.
     */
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
    /**
     * A missing key gives 0.
     */
    @SerializedName("RESUME_BOOKING_MAX_STATE")
    private int resumeBookingMaxState;
    @SerializedName("IS_WHATS_APP_OTP_ENABLED")
    private boolean isWhatsAppOtpEnabled;
    @SerializedName("IS_BOARDING_PASS_ENABLED")
    private boolean isBoardingPassEnabled;
    /**
     * This value already arrives in milliseconds. No accessor here converts it, unlike the
     * minute-based times.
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
    @SerializedName("FERRY_TITLE")
    private String ferryTitle;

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
     * Gson builds this object through this no-arg constructor, so any value set here stays when
     * the key is absent from the JSON. Every blank final field below must be assigned in each
     * constructor, including one added later.
     */
    public FeatureConfig() {
        // These fields get empty or "0" strings instead of null, so a missing key never leaves
        // them null.
        androidLatestVersionNotes = "";
        cabBookingDurationInMins = "0";
        androidLatestVersionCode = "0";
        androidLatestVersionName = "0";
        mobAppWalletCancellation = "";
        mobAppWalletOnboarding = "";
        // The field has the same name as its type. After new, the name means the type. In plain
        // expressions, the simple name means the field. The default object keeps the field
        // non-null when the key is missing.
        RBNowData = new RBNowData();
        complaintTrackerUrl = "";
        // Repeats the field initializer. Both must change together, or the constructor value wins.
        busSearchVersion = 3;
    }

    /**
     * The accessors in this class are private. Code outside the class cannot call them and must
     * read the values some other way.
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

    /**
     * These fields hold whole minutes. Their getters return milliseconds, as the class comment
     * states. A missing key leaves 0.
     */
    @Expose
    @SerializedName("MMR_EDU_TIME")
    private long mmrEduTime;
    @Expose
    @SerializedName("MMR_DEPARTURE_TIME")
    private long mmrDepartureTime;
    @Expose
    @SerializedName("JOURNEY_REMINDER_TIME")
    private long journeyReminderTime;
    @Expose
    @SerializedName("HOTEL_NOTIFICATION_BEFORE_DOJ")
    private long hotelNotificationBeforeDoj;

    @SuppressWarnings("unused,UnusedDeclaration")
    private long getMmrEduTime() {
        // Converts minutes to milliseconds. For example, 30 becomes 30 * 60 * 1000 = 1,800,000.
        // The field is a long, so the multiplication runs in long arithmetic and cannot overflow
        // int. A negative value is not rejected and stays negative.
        return (mmrEduTime * 60 * 1000);
    }

    @SuppressWarnings("unused,UnusedDeclaration")
    private long getMmrDepartureTime() {
        // Same conversion as the other minute fields. For example, 120 minutes becomes 7,200,000
        // ms. A missing key leaves 0, which returns 0 ms.
        return (mmrDepartureTime * 60 * 1000);
    }

    @SuppressWarnings("unused,UnusedDeclaration")
    private long getJourneyReminderTime() {
        // Same minute-to-millisecond conversion. For example, 15 becomes 900,000.
        return (journeyReminderTime * 60 * 1000);

    }

    @SuppressWarnings("unused,UnusedDeclaration")
    private long getHotelNotificationBeforeDoj() {
        // Same minute-to-millisecond conversion. For example, 1440 becomes 86,400,000, one day.
        return (hotelNotificationBeforeDoj * 60 * 1000);
    }

    /**
     * This blank final is declared after the constructor but still assigned there. Declaration
     * order does not matter for final assignment.
     */
    @Expose
    @SerializedName("COMPLAINT_TRACKER_URL")
    private final String complaintTrackerUrl;

    /**
     * This field is not final, so Gson may replace the default object, or set null if the JSON
     * holds an explicit null.
     */
    @Expose
    @SerializedName("RBNOW_DATA")
    private RBNowData RBNowData;

    @Expose
    @SerializedName("OFFLINE_INSTRUCTIONS_URL")
    private String offlineInstructionsUrl;

    private String getOfflineInstructionsUrl() {
        return offlineInstructionsUrl;
    }

    @SerializedName("IS_CALL_GMAPS")
    private boolean isCallGmaps;


    @SerializedName("IS_OFFLINE_VOUCHERS_POLLING_ENABLED")
    private boolean isOfflineVouchersPollingEnabled;

    @SerializedName("IS_LOGIN_REQUIRED_FOR_ADDON")
    private boolean isLoginRequiredForAddOn;

    /**
     * This map has no default. It stays null when the key is absent, so readers must handle null
     * as well as an empty map.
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
     * A missing key gives 0 buffer days.
     */
    @SerializedName("BUSPASS_VALIDITY_BUFFER_DAYS")
    private int busPassRedemptionBufferDays;

    /**
     * A missing key gives a 0 offer percent.
     */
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

    /**
     * A missing key gives position 0, the same as an explicit 0.
     */
    @SerializedName("INLINE_FILTER_ACTION_ITEM_POSITION")
    private int inlineFilterActionItemPosition;

    @SerializedName("IS_INLINE_FILTER_ENABLED")
    private boolean isInlineFilterEnabled;

    @SerializedName("IS_PRIMO_FEEDBACK_ENABLED")
    private boolean isPrimoFeedbackEnabled;

    @SerializedName("IS_INAPP_RR_ENABLED")
    private boolean isInAppRatingsAndReviewsEnabled;

    /**
     * A missing key gives a buffer of 0.
     */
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
     * The JSON key uses mixed case. Gson matches names exactly, so "SRP_TUPLE_V3" would not fill
     * this field.
     */
    @SerializedName("SRP_Tuple_V3")
    private boolean srpTupleV3;


    /**
     * Stored in minutes as received. No accessor here converts it to milliseconds.
     */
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

}
