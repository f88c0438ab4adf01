/*
 * Holds the app's server-driven feature configuration. Gson fills each field from the JSON key
 * named in its @SerializedName, and the public no-argument constructor gives the final strings,
 * RBNowData and busSearchVersion their starting values. Android Parcel support moves the same
 * state between components: writeToParcel writes fields one after another, and the Parcel
 * constructor reads them back by position, so both sequences must agree in order and type. Most
 * getters return a field unchanged; a few scale stored numbers by 1000 or 60 000, substitute
 * defaults for zero or null, build fallback maps, or combine a parsed flag with remote config, the
 * app country or the signed-in user's wallet. Some of those getters also write back into fields,
 * so a later writeToParcel or toString reflects what they stored.
 */
package com.lorralin.core.utils.data;

import com.lorralin.core.entities.personalization.RBLoginResponse;

import com.lorralin.core.utils.AuthUtil;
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
import android.os.Parcel;
import androidx.annotation.Nullable;
import com.lorralin.core.entities.common.AddOnLoginPromoCard;
import com.lorralin.core.entities.common.intShortRoutes.ShortRoute;
import com.lorralin.core.utils.AppUtils;
import java.util.LinkedHashMap;

/**
 * Server-driven feature switches and configuration values, each mapped to its remote key.
 */
public class FeatureConfig implements Parcelable {

    /**
     * Gson fills this from IS_SRP_REC_FILTERS_ENABLED, and when the key is missing the primitive
     * keeps false. isRecFiltersEnalbed() near the end of the class returns it unchanged; only the
     * annotation ties the misspelled field to the server key.
     */
    @SerializedName("IS_SRP_REC_FILTERS_ENABLED")
    private boolean isRecFiltersEnalbed;

    // Read by the app through the getters below; the server keys are not known here.
    private boolean isIDNSocialProofing;
    private boolean isInsuranceV3Enabled;
    private boolean isInFunnelConfigAddonEnabled;
    private boolean isInsuranceEnabled;
    private boolean isIntShortRouteEnabled;
    private boolean isIsbpdpmapViewEnabled;
    private boolean isLinkSelfhelpEnabled;
    private boolean isMriLoggingEnabled;
    private boolean isNameUniqueCheckEnabled;
    private boolean isNewEmailEnabled;
    private boolean isNewVelreNiaEnabled;
    private boolean isOTBDateSelectionEnabled;
    private boolean isOTBOfferListEnabled;
    private boolean isPrioritizeDisplayingPersuationTag;
    private boolean isRDLSeatLayoutEnabled;
    private boolean isReferralSuccessHomeBs;
    private boolean isRestrictAgeLessThanYear;


    /**
     * The Java name differs from the key CX_SECURE_HASH. getCxFireBaseApiEndPointHash() returns
     * the string as received, or null when the key is absent, and the Parcel code carries it with
     * writeString/readString, which keep null as null.
     */
    @SerializedName("CX_SECURE_HASH")
    private String cxFireBaseApiEndPointHash;

    @SerializedName("CYBER_SOURCE_MERCHANT_ID")
    private String cyberSourceMerchantId;

	/**
	 * DROPPING_POINT_PUSH_DELAY_IN_MINUTES arrives as an int, and getDroppingPointPushDelay()
	 * returns it unscaled, unlike the MMR and journey times, which their getters convert;
	 * setDroppingPointPushDelay() can replace it at run time.
	 */
	@SerializedName("DROPPING_POINT_PUSH_DELAY_IN_MINUTES")
	private int droppingPointPushDelay;

    /**
     * Deprecated, yet the Parcel code still writes and reads it as one byte. Removing it means
     * removing both entries together, or every value after it shifts by one position.
     */
    @SerializedName("ENABLE_LIVE_TRACKING_MARKER_RIPPLE")
    @Deprecated
    private boolean enableLiveTrackingMarkerRipple;

	/**
	 * A double threshold that setFeedbackDisplayRatingGreenColorValue() can overwrite at run time.
	 * writeDouble/readDouble carry all 64 bits, so the exact value survives a parcel round trip;
	 * the orange counterpart below is handled the same way.
	 */
	@SerializedName("FEEDBACK_DISPLAY_RATING_GREEN_COLOR_VALUE")
	private double feedbackDisplayRatingGreenColorValue;

	@SerializedName("FEEDBACK_DISPLAY_RATING_ORANGE_COLOR_VALUE")
	private double feedbackDisplayRatingOrangeColorValue;

	/**
	 * Int limit returned by getFeedbackMaxNegativeRatingLimit() and replaceable through its
	 * setter; no default is applied, so a missing key gives 0.
	 */
	@SerializedName("FEEDBACK_MAX_NEGATIVE_RATING_LIMIT")
	private int feedbackMaxNegativeRatingLimit;

    /**
     * Int returned unchanged by getFeedbackSecondPushTimeUtc(); it is paired with the
     * isFeedbackSecondLocalPushEnabled flag, and both have setters for run-time changes.
     */
    @SerializedName("FEEDBACK_SECOND_PUSH_TIME_UTC")
    private int feedbackSecondPushTimeUtc;

    /**
     * Gson builds this list from a JSON array using the declared Long element type, so each number
     * becomes a Long. A missing key leaves null, and getFriendPayList() returns this same list
     * object rather than a copy.
     */
    @SerializedName("FRIEND_PAY_LIST")
    private List<Long> friendPayList;

    /**
     * Reached through getGoogleMapsPlacesCountryIsoCode(), whose name differs from the field; the
     * string is passed on exactly as parsed.
     */
    @SerializedName("GOOGLE_MAPS_COUNTRY_ISO_CODE")
    private String googleMapsCountryIsoCode;

    /**
     * Int from IN_APP_RR_BUFFER, returned unscaled by getInAppRatingsAndReviewBuffer(); zero is
     * returned as is, with no fallback.
     */
    @SerializedName("IN_APP_RR_BUFFER")
    private int inAppRatingsAndReviewBuffer;

    /**
     * Int position returned as is by getInlineFilterActionItemPosition(). It pairs with
     * isInlineFilterEnabled, and nothing in this class checks it against any list size.
     */
    @SerializedName("INLINE_FILTER_ACTION_ITEM_POSITION")
    private int inlineFilterActionItemPosition;

	@SerializedName("IS_AMAZON_PUB_SUB_ENABLED")
	private boolean isAmazonPubSubEnabled;

    @SerializedName("IS_AMENITIES_FEEDBACK_ENABLED")
    private boolean isAmenitiesFeedbackEnabled;

    @SerializedName("IS_APP_UPDATE_BOTTOM_SHEET_ENABLED")
    private boolean isAppUpdateBottomSheetEnabled;

    /**
     * The Java name adds "Button", which the key IS_BP_DP_PROCEED_ENABLED lacks;
     * isBPDPProceedButtonEnabled() is its reader.
     */
    @SerializedName("IS_BP_DP_PROCEED_ENABLED")
    private boolean isBPDPProceedButtonEnabled;

	@SerializedName("IS_BPDP_STANDARDIZATION_ENABLED")
	private boolean isBPDPStandardizationEnabled;

    /**
     * The JSON key and the field name differ. isBcpEnabled() reads the value and setIsBcpEnabled()
     * can replace the parsed value later.
     */
    @SerializedName("ENABLE_REDBUS_INSURANCE")
    private boolean isBcpEnabled;

	@SerializedName("IS_BO_RATINGS_TOOLTIP_ENABLED")
	private boolean isBoRatingToolTipEnabled;

    @SerializedName("IS_BOARDING_PASS_ENABLED")
    private boolean isBoardingPassEnabled;

    @SerializedName("IS_BOOST_APP_ONLY_FLOW_ENABLED")
    private boolean isBoostAppOnlyFlowEnabled;

    @SerializedName("IS_BOOST_WEB_ONLY_FLOW_ENABLED")
    private boolean isBoostWebOnlyFlowEnabled;

    /**
     * Has both isBusChatEnabled() and setBusChatEnabled(), so the parsed value can be changed
     * locally after parsing, and writeToParcel then carries the changed value.
     */
    @SerializedName("IS_BUS_BUDDY_CHAT_ENABLED")
    private boolean isBusChatEnabled;

    @SerializedName("IS_BUS_DETAILS_ENABLED")
    private boolean isBusDetailsEnabled;

    @SerializedName("IS_BUS_DETAILS_EXPANDED")
    private boolean isBusDetailsExpanded;

    @SerializedName("IS_BUSPASS_ENABLED")
    private boolean isBusPassEnabled;

    @SerializedName("IS_BUS_ROTATION_ENABLED")
    private boolean isBusRotationEnabled;

    @SerializedName("IS_BUS_ROUTES_ENABLED")
    private boolean isBusRoutesEnabled;

    @SerializedName("IS_CALL_GMAPS")
    private boolean isCallGmaps;

    @SerializedName("IS_CALL_SUPPORT_ENABLED")
    private boolean isCallSupportEnabled;

    @SerializedName("IS_CANCELLATION_V2_ENABLED")
    private boolean isCancellationV2Enabled;

	@SerializedName("IS_CAPI_RED_DEALS_ENABLED")
	private boolean isCapiRedDealsEnabled;

    /**
     * Mapped from PAYMENT_V3_CARD_PAYMENT_ENHANCEMENT_ENABLED. isCardPaymentEnhancementEnabled()
     * returns it without looking at any of the payment-version flags.
     */
    @SerializedName("PAYMENT_V3_CARD_PAYMENT_ENHANCEMENT_ENABLED")
    private boolean isCardPaymentEnhancementEnabled;

    /**
     * Mapped from OT_CUST_INFO_DIALOG_ENABLE and read through getCustInfoDialogEnable(), whose get
     * prefix differs from the field's is prefix.
     */
    @SerializedName("OT_CUST_INFO_DIALOG_ENABLE")
    private boolean isCustInfoDialogEnable;

    @SerializedName("IS_CUSTINFO_PHONENO_VALIDATION_LOCALLY")
    private boolean isCustInfoPhnNoValidationLocally;

    @SerializedName("IS_DEFERRED_DEEPLINK_ENABLED")
    private boolean isDeferredDeeplinkEnabled;

    /**
     * Bus-specific counterpart of the generic detailed-resume flag. Each of the three detailed
     * resume-booking flags has its own key, getter and setter, and none is derived from another.
     */
    @SerializedName("IS_BUS_DETAILED_RESUME_BOOKING_ENABLED")
    private boolean isDetailedBusResumeBookingEnabled;

    @SerializedName("IS_PACKAGE_DETAILED_RESUME_BOOKING_ENABLED")
    private boolean isDetailedPackageResumeBookingEnabled;

    @SerializedName("IS_DETAILED_VEHICLE_MARKER_ANIMATION_ENABLED")
    private boolean isDetailedVehicleMarkerAnimationEnabled;

    @SerializedName("IS_EMAIL_SUPPORT_ENABLED")
    private boolean isEmailSupportEnabled;

	@SerializedName("IS_FEEDBACK_LOCAL_PUSH_ENABLED")
	private boolean isFeedbackLocalPushEnabled;

    @SerializedName("IS_FEEDBACK_SECOND_LOCAL_PUSH_ENABLED")
    private boolean isFeedbackSecondLocalPushEnabled;

    @SerializedName("IS_FENBENOR_FRAUD_CHECK_ENABLED")
    private boolean isFenbenorFraudCheckEnabled;

    @SerializedName("IS_FERRY_ENABLED")
    private boolean isFerryEnabled;

	@SerializedName("IS_FRAUD_CHECK_BYPASS_FOR_SAVED_CARD")
	private boolean isFraudCheckByPassForSavedCards;

    @Expose
    @SerializedName("IS_PAYMENT_GFT_V3_ENABLED")
    private boolean isGFTEnabled;

    @SerializedName("IS_GFT_RETRY_ENABLED_FOR_SEA")
    private boolean isGFTRetryEnabledForSEA;

    @SerializedName("IS_GENERIC_FEATURE_PROMOTION_ENABLE")
    private boolean isGenericFeaturePromotionEnable;

    @SerializedName("IS_GEOFENCING_ENABLED")
    private boolean isGeofencingEnabled;

    @SerializedName("IS_HOME_PAGE_REFERRAL_SUCCESS_CARD_ENABLED")
    private boolean isHomePageReferralSuccessCardEnabled;

    @SerializedName("IS_HOME_SCREEN_V3_ENABLED")
    private boolean isHomeScreenV3Enabled;

    @SerializedName("IS_INAPP_RR_ENABLED")
    private boolean isInAppRatingsAndReviewsEnabled;

    /**
     * The key starts with ENABLE_ rather than IS_; isInAppUpdateNotificationEnabled() returns the
     * value unchanged.
     */
    @SerializedName("ENABLE_IN_APP_UPDATE_NOTIFICATION")
    private boolean isInAppUpdateNotificationEnabled;

    @SerializedName("IS_IN_FUNNEL_ADDON_ENABLED")
    private boolean isInFunnelAddonEnabled;

    @SerializedName("IS_INLINE_FILTER_ENABLED")
    private boolean isInlineFilterEnabled;

    /**
     * The field name is spelled differently from its getter getIsInsuranceRemovalEnabled().
     * Renaming the field means updating that getter and both Parcel entries together.
     */
    @SerializedName("IS_INSURANCE_REMOVAL_ENABLED")
    private boolean isInsuarnceRemovalEnabled;

    @SerializedName("IS_INT_ADDON_ENABLED")
    private boolean isIntAddOnEnabled;

    @SerializedName("IS_INTRO_CARD_ENABLED")
    private boolean isIntroCardEnabled;

    @SerializedName("IS_LOGGING_ENABLE")
    private boolean isLoggingEnable;

    @SerializedName("IS_LOGIN_REQUIRED_FOR_ADDON")
    private boolean isLoginRequiredForAddOn;

    @SerializedName("IS_LOYALTY_PROGRAM_ENABLED")
    private boolean isLoyaltyProgramEnabled;

    @SerializedName("IS_MY_VOUCHERS_SCREEN_ENABLED")
    private boolean isMyVouchersScreenEnabled;

    @SerializedName("IS_NATIVE_WEBVIEW_PAYMENT_FLOW")
    private boolean isNativeWebViewPaymentFlow;

	@SerializedName("IS_NEW_BO_RATINGS_ENABLED")
	private boolean isNewBORatingsEnabled;

	@SerializedName("IS_NEW_RATING_REVIEW_DISPLAY_ENABLED")
	private boolean isNewRatingReviewDisplayEnabled;

    @SerializedName("IS_NORMAL_BUSFLOW_WHATSAPP_ENABLED")
    private boolean isNormalFlowWhatsAppEnabled;

    @SerializedName("IS_OT_OFFER_ENABLE")
    private boolean isOTOfferEnable;

    @SerializedName("OT_SELF_REDEEM_ENABLE")
    private boolean isOTSelfRedeemEnable;

    @SerializedName("IS_OT_THANKYOU_USAGE_ENABLED")
    private boolean isOTThankyouUsageEnable;

    @SerializedName("IS_OFFLINE_VOUCHERS_POLLING_ENABLED")
    private boolean isOfflineVouchersPollingEnabled;

    @SerializedName("IS_OPEN_TICKET_ENABLE")
    private boolean isOpenTicketEnable;

    /**
     * Public, so other code can read or write it directly;
     * isOtpVerificationRequiredInNotifyMeRegistration() returns the same value. Its key
     * VERIFY_OTP_PREREGISTER shares no words with the field name.
     */
    @Expose
    @SerializedName("VERIFY_OTP_PREREGISTER")
    public boolean isOtpVerificationRequiredInNotifyMeRegistration;

    @SerializedName("IS_PQR_POLICY_ENABLED")
    private boolean isPQRPolicyEnabled;

    @SerializedName("IS_PASSENGER_PREFILL_ENABLED")
    private boolean isPassengerPrefillEnabled;

    /**
     * Deprecated, yet still one byte in the Parcel sequence, so its slot must be kept or removed
     * on both the writing and reading sides together.
     */
    @SerializedName("IS_PAYMENT_V3_ENABLED")
    @Deprecated
    private boolean isPaymentV3;

    @SerializedName("IS_PAYMENT_V3_REGEX_ENABLED")
    private boolean isPaymentV3RegexEnabled;

    @SerializedName("IS_PAYMENT_WFT_V2_ENABLED")
    private boolean isPaymentWFTV2Enabled;

    @SerializedName("IS_POST_FUNNEL_ADDON_ENABLED")
    private boolean isPostFunnelAddonEnabled;

    @SerializedName("IS_PRIMO_FEEDBACK_ENABLED")
    private boolean isPrimoFeedbackEnabled;

	@SerializedName("IS_PROGRESSIVE_STEPS_ENABLED")
	private boolean isProgressiveStepsEnabled;

	@SerializedName("IS_PROMO_SUBSCRIPTION_CHECKED")
	private boolean isPromoSubscriptionChecked;

    /**
     * Chat flag kept apart from isRpoolEnabled and isRpoolOfferSlabAvailable; each has its own key
     * and getter, and none is derived from another.
     */
    @SerializedName("IS_RPOOL_CHAT_ENABLED")
    private boolean isRPoolChatEnabled;

    @SerializedName("IS_REDEEM_ONLINE_ENABLE")
    private boolean isRedeemOnlineEnable;

    @Expose
    @SerializedName("IS_REFER_AND_EARN_PROMO_ENABLED")
    private boolean isReferAndEarnPromoEnabled;

	@SerializedName("IS_REFERNEARN_FOR_LATAM_ENABLED")
	private boolean isReferNEarnForLatamEnabled;

    @SerializedName("IS_REFER_AND_EARN_NONLOGGEDIN_ENABLED")
    private boolean isReferNEarnNonLoggedInEnabled;

    @SerializedName("IS_REFERRAL_CONVERSION_SCREEN_ENABLED")
    private boolean isReferralConversionScreenEnabled;

    @SerializedName("IS_REGEX_VALIDATION_ENABLED")
    private boolean isRegexValidationEnabled;

	@SerializedName("IS_RESCHEDULE_MESSAGE_SHOWN")
	private boolean isReschduleMessageShown;

	@SerializedName("IS_RESCHEDULE_DETAILS_MESSAGE_SHOWN")
	private boolean isRescheduleDetailMessageShown;

	@SerializedName("IS_RESCHEDULE_OFFER_OR_WALLET_SHOWN")
	private boolean isRescheduleOfferOrWalletShown;

    /**
     * The key is IS_RESEND_MESSAGE_ENABLED, while the field adds "Layout". It is distinct from the
     * unannotated isResendSmsDisabled, whose sense is the opposite.
     */
    @SerializedName("IS_RESEND_MESSAGE_ENABLED")
    private boolean isResendMessageLayoutEnabled;

    @SerializedName("IS_REST_STOP_FEEDBACK_ENABLED")
    private boolean isRestStopFeedbackEnabled;

    /**
     * Key IS_RTR_RUC_ENABLED; isReturnTripRUCEnabled() returns it unchanged.
     */
    @SerializedName("IS_RTR_RUC_ENABLED")
    private boolean isReturnTripRUCEnabled;

    @SerializedName("IS_REVIEW_HELPFULNESS_ENABLED")
    private boolean isReviewHelpfulnessEnabled;

    /**
     * Key IS_SELFHELP_GCWV_ENABLED. Its getter getIsSelfHelpGroupChatWebViewEnabled() is marked
     * deprecated, though the field itself is not.
     */
    @SerializedName("IS_SELFHELP_GCWV_ENABLED")
    private boolean isSelfHelpGroupChatWebViewEnabled;

    @SerializedName("IS_SORT_AND_FILTER_V2_ENABLED")
    private boolean isSortAndFilterV2Enabled;

    @SerializedName("IS_SURVEY_LINK_ENABLED")
    private boolean isSurveyLinkEnabled;

	@SerializedName("IS_TEZ_INAPP_ENABLED")
	private boolean isTezInAppEnabled;

    @SerializedName("IS_TNC_USER_AGREEMENT_ENABLE")
    private boolean isTncUserAgreementEnable;

    @SerializedName("IS_UGC_REVIEW_CARD_ENABLED")
    private boolean isUgcReviewCardEnabled;

    /**
     * The field name differs from its JSON key; isVelreNiaFirstScreenEnabled() reads it.
     */
    @SerializedName("IS_BUS_BUDDY_FIRST_SCREEN_ENABLED")
    private boolean isVelreNiaFirstScreenEnabled;

    @SerializedName("IS_BUS_BUDDY_TRACKING_CARD_MAP_ENABLED")
    private boolean isVelreNiaTrackingCardMapEnabled;

    @SerializedName("IS_VIA_ROUTE_ENABLED")
    private boolean isViaRouteEnabled;

    @SerializedName("IS_WHATS_APP_OTP_ENABLED")
    private boolean isWhatsAppOtpEnabled;

	@SerializedName("IS_WHATS_APP_PAY_ENABLED")
	private boolean isWhatsAppPayEnabled;

	@SerializedName("IS_XP_SHOWN")
	private boolean isXPShown;

    /**
     * Annotated LINK_SELFHELP_ENABLED flag. The Parcel code carries this field, not the similarly
     * named unannotated field declared near the top.
     */
    @SerializedName("LINK_SELFHELP_ENABLED")
    private boolean linkSelfhelpEnabled;

    /**
     * Long returned unscaled by getLogSyncDuration(); unlike the MMR times, no minute conversion
     * is applied.
     */
    @SerializedName("LOG_SYNC_DURATION")
    private long logSyncDuration;

    /**
     * Int level returned unchanged by getLoggingLevel(); nothing in this class limits its range.
     */
    @SerializedName("LOGGING_LEVEL")
    private int loggingLevel;

    @SerializedName("LOGGING_ZIP_ENABLE")
    private boolean loggingZipEnable;

    /**
     * Gson builds a HashMap with AddOnLoginPromoCard values from the JSON object. The Parcel code
     * stores it with writeSerializable, so every value must be Serializable for parcelling to
     * succeed; getMapLoginPromoCard() returns this same map.
     */
    @SerializedName("ADDON_LOGIN_PROMOCARD_DETAIL")
    private HashMap<String, AddOnLoginPromoCard> mapLoginPromoCard;

	/**
	 * Int read by getMaxDisplayTagsToShow() and replaceable through setMaxDisplayTagsToShow();
	 * zero passes through without a fallback.
	 */
	@SerializedName("FEEDBACK_DISPLAY_MAX_TAGS_TO_SHOW")
	private int maxDisplayTagsToShow;

    /**
     * Kept as a String rather than a number, so the server controls the formatting;
     * getMaxReferEarnPeopleBenefited() reads it under a longer name.
     */
    @SerializedName("MAX_REFER_EARN_PEOPLE_BENEFITED")
    private String maxPeopleBenefited;

    @SerializedName("MAX_REFER_EARN_AMOUNT")
    private String maxReferEarnAmt;

    /**
     * String amount returned by getMaximumRewardAmount(); null when the key is absent, with no
     * fallback.
     */
    @SerializedName("MAXIMUM_REWARD_AMOUNT")
    private String maximumRewardAmount;

	/**
	 * Int minimum with a setter; it and the sort minimum below are both returned unchanged, and 0
	 * is a possible result.
	 */
	@SerializedName("FEEDBACK_DISPLAY_REVIEW_COUNT_TO_NEGATIVE_TAGS")
	private int minDisplayReviewCountForNegativeTags;

	@SerializedName("FEEDBACK_DISPLAY_REVIEW_COUNT_TO_SORT")
	private int minDisplayReviewCountForSort;

    /**
     * Endpoint string returned by getMriEndPoint(); no validation or URL parsing happens in this
     * class.
     */
    @SerializedName("MRI_END_POINT")
    private String mriEndPoint;

    /**
     * Key OTB_COOL_OFF_IN_MINS. getOtbCoolOfInMins() returns the raw number without converting
     * minutes to any other unit.
     */
    @SerializedName("OTB_COOL_OFF_IN_MINS")
    private int otbCoolOfInMins;

    /**
     * Long returned as is by getOtpBlockDuration(), with no unit conversion.
     */
    @SerializedName("OTP_BLOCK_DURATION")
    private long otpBlockDuration;

    /**
     * Package counterpart of locationSearchType. getPackageLocationSearchType() returns it, and
     * only the general one has a setter.
     */
    @SerializedName("PACKAGE_LOCATION_SEARCH_TYPE")
    private int packageLocationSearchType;

    @SerializedName("REFER_EARN_IMAGE_URL")
    private String referEarnImage;

    /**
     * Key REFER_EARN_VERSION; read by getReferEarnSearchVersion(), whose name adds "Search".
     */
    @SerializedName("REFER_EARN_VERSION")
    private int referEarnSearchVersion;

    @SerializedName("REST_STOP_FEEDBACK_PUSH_DELAY")
    private int restStopFeedbackPushDelay;

    /**
     * Int ceiling returned by getResumeBookingMaxState(); zero is passed on unchanged.
     */
    @SerializedName("RESUME_BOOKING_MAX_STATE")
    private int resumeBookingMaxState;

	/**
	 * Key SHOW_BPDP_CHMRK; shouldShowBPDPCHKMark() reads it.
	 */
	@SerializedName("SHOW_BPDP_CHMRK")
	private boolean shouldShowBPDPCHKMark;

    /**
     * The JSON key and the field name differ; shouldShowHelpButtonInVelreNiaV3() reads the value.
     */
    @SerializedName("SHOULD_SHOW_HELP_BUTTON_IN_BUS_BUDDY_V3")
    private boolean shouldShowHelpButtonInVelreNiaV3;

    @SerializedName("SHOULD_SHOW_SEAT_COUNT")
    private boolean shouldShowSeatCount;

    /**
     * Key SHOW_NATIVE_WEB; read by shouldShowNativeWebView().
     */
    @SerializedName("SHOW_NATIVE_WEB")
    private boolean showNativeWebView;

    /**
     * Gson matches keys case-sensitively, so the server must send exactly SRP_Tuple_V3 with this
     * mixed casing; isSrpTupleV3Enabled() reads it.
     */
    @SerializedName("SRP_Tuple_V3")
    private boolean srpTupleV3;

    // Read and written by the Parcel code and getters below; the server keys are not known here.
    private boolean isHelpEmailSupportEnabled;
    private boolean isNameCheckEnabled;
    private boolean isNativeOtpFlowEnabled;
    private boolean isNativeOtpFlowEnabledRail;
    private boolean isOneWayFerryEnabled;
    private boolean isResendSmsDisabled;
    private boolean isZaloOtpEnabled;
    private boolean shouldShowTotalSeatCount;
    private boolean visaNoOtpDefaultSelection;


    /**
     * Final, yet Gson still writes it through reflection after the no-argument constructor has set
     * it to an empty string. The Parcel constructor assigns it from the stream, as Java requires
     * each constructor to assign a blank final exactly once.
     */
    @Expose
    @SerializedName("RBWALLET_ONBOARDING_TEXT")
    private final String mobAppWalletOnboarding;

    /**
     * The field has the same name as its type: new RBNowData() and RBNowData.class refer to the
     * type, and a bare RBNowData expression refers to this field. getRBNowData() replaces a null
     * with a fresh instance.
     */
    @Expose
    @SerializedName("RBNOW_DATA")
    private RBNowData RBNowData;

    /**
     * Final like the other server strings set in the no-argument constructor; it is an empty
     * string until parsing or the Parcel constructor supplies a value.
     */
    @Expose
    @SerializedName("COMPLAINT_TRACKER_URL")
    private final String complaintTrackerUrl;

    /**
     * Key ENABLE_DOWNTIME_BANNER. isDowntimeBannerEnabled() returns it boxed as a Boolean, which
     * is never null because the field is primitive.
     */
    @SerializedName("ENABLE_DOWNTIME_BANNER")
    private boolean isDownTimeBannerEnabled;

    /**
     * Double amount, read together with isOfflinePayableAmtRestrictEnabled below;
     * getAllowedOfflinePayableAmount() returns it as received, and 0.0 when the key is absent.
     */
    @SerializedName("ALLOWED_OFFLINE_PAYABLE_AMOUNT")
    private double allowedOfflinePayableAmount;

    @SerializedName("IS_OFFLINE_PAYABLE_AMOUNT_RESTRICT_ENABLED")
    private boolean isOfflinePayableAmtRestrictEnabled;

    /**
     * Key IS_ONE_CLICK_ENABLED_ON_SERVER; isOneClickEnabled() reads it, and toString() prints it
     * as its first entry.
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

    /**
     * Int amount paired with the onboarding text above; getMobAppWalletOnboardingAmount() returns
     * it unchanged.
     */
    @Expose
    @SerializedName("RBWALLET_ONBOARDING_AMOUNT")
    private int mobAppWalletOnboardingAmount ;
    /**
     * The key and the field name differ; getIsCyveRiaEnabled() reads it.
     */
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

    /**
     * isTicketCancellationEnabled() reads it; it is separate from the refund-cancellation flags
     * further down, and none of them depends on another.
     */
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
    /**
     * Read through the private isLadiesSeatEnabled(), which toString() calls.
     */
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
    /**
     * isRBWalletEnabled() and getRBWalletEnabledState() both start from this flag. The second
     * returns it as parsed, while the first adds sign-in, country and currency checks.
     */
    @Expose
    @SerializedName("IS_RBWALLET_ENABLED")
    private boolean isRBWalletEnabled;

    @Expose
    @SerializedName("IS_RB_HOTELWALLET_ENABLED")
    private boolean isRBHotelWalletEnabled;
    @Expose
    @SerializedName("IS_SEAT_STATUS_ENABLED")
    private boolean isSeatStatusEnabled;
    /**
     * Read by the private isFriendsAndFamilyEnabled(), which toString() calls.
     */
    @Expose
    @SerializedName("IS_FNF_ENABLED")
    private boolean isFriendsAndFamilyEnabled;
    @Expose
    @SerializedName("IS_SERVICE_DETAILS_ENABLED")
    private boolean isServiceDetailsEnabled;

    @Expose
    @SerializedName("IS_WOMEN_HELPLINE_ENABLED")
    private boolean isWomenHelplineEnabled;

    /**
     * Helpline number stored as a String, so leading zeros and a plus sign are kept; null when the
     * key is absent.
     */
    @Expose
    @SerializedName("WOMEN_HELPLINE_NUMBER")
    private String womenHelplineNumber;

    /**
     * Int id returned by getSearchTemplateId(). It is distinct from ticketTemplateID and from the
     * SRP template id that getSRPTemplateId() reads from srpTupleId.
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
     * Stored as received; getMmrEduTime() multiplies it by 60 000, so a stored 5 is returned as
     * 300 000. The Parcel code copies the unscaled value, which keeps repeated round trips from
     * multiplying again.
     */
    @Expose
    @SerializedName("MMR_EDU_TIME")
    private long mmrEduTime;

    /**
     * getMimConfirmationTime() turns 0 into 30, but passes any other value, negative ones
     * included, through unchanged.
     */
    @SerializedName("MIM_CONFIRMATION_TIME")
    private int mimConfirmationTime ;

    /**
     * Scaled by getMmrBusInteriorsTime(), which multiplies by 60L and 1000L in long arithmetic; a
     * stored 2 becomes 120 000.
     */
    @Expose
    @SerializedName("MMR_BUSINTERIOR_TIME")
    private long mmrBusInteriorsTime;

    /**
     * getMmrDepartureTime() returns this times 60 000; the field is long, so the product is
     * computed in long arithmetic, and a stored 30 returns 1 800 000.
     */
    @Expose
    @SerializedName("MMR_DEPARTURE_TIME")
    private long mmrDepartureTime;

    /**
     * getJourneyReminderTime() returns this times 60 000. Because the field is long, the int
     * literals are widened, so large values do not wrap at the int limit.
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

    @Expose
    @SerializedName("IS_SAVEDCARD_ENABLED")
    private boolean isSavedCardEnabled;

    /**
     * Multiplied by 60 000 in getHotelNotificationBeforeDoj(); a stored 90 returns 5 400 000.
     */
    @Expose
    @SerializedName("HOTEL_NOTIFICATION_BEFORE_DOJ")
    private long hotelNotificationBeforeDoj ;

    @Expose
    @SerializedName("EXTRA_BUS_TYPE_FILTER_ENABLED")
    private boolean isExtraBusTypeFilterEnabled ;

    @Expose
    @SerializedName("OFFLINE_INSTRUCTIONS_URL")
    private String offlineInstructionsUrl;

    /**
     * Key IS_CURRENCY_AS_POINT_ENABLED; isCurrencyPointEnabled() reads it.
     */
    @SerializedName("IS_CURRENCY_AS_POINT_ENABLED")
    private boolean isCurrencyPointEnabled;

    @Expose
    @SerializedName("IS_LAST_ROW_MSG_ENABLED")
    private boolean isLastRowMsgEnabled;

    /**
     * Int id returned by getTicketTemplateID(); no default is applied, so a missing key gives 0.
     */
    @SerializedName("TICKET_TEMPLATE_ID")
    private int ticketTemplateID;

    @Expose
    @SerializedName("IS_SEAT_OFFER_ENABLED")
    private boolean isSeatOfferEnabled;

    @SerializedName("IS_APPLY_OFFER")
    private boolean  isApplyOffer ;

    /**
     * Int id returned by getBusSortId(); 0 when the key is absent.
     */
    @SerializedName("BUS_SORT_ID")
    private int  busSortId ;

    @SerializedName("IS_RBWALLET_DEFAULT")
    private boolean isRedBusWalletCheckedByDefault;

    @SerializedName("IS_RBWALLET_HOTEL_DEFAULT")
    private boolean isRedBusHotelWalletCheckedByDefault;

    /**
     * Key IS_CS_ENABLED; isCrowdSourcingEnabled() reads it.
     */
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

    /**
     * Long returned unscaled by getImmigrationPushTriggerTime(), unlike the MMR times.
     */
    @SerializedName("IMMIGRATION_PUSH_TRIGGER_TIME")
    private long immigrationPushTriggerTime;

    /**
     * Key IS_BOC_ENABLED; read by isBookOfComplaintsEnabled().
     */
    @SerializedName("IS_BOC_ENABLED")
    private boolean isBookOfComplaintsEnabled;
    @SerializedName("IS_PANO_ENABLED")
    private boolean isPanoEnabled;

    /**
     * Key IS_TOP_MTICKET_ENABLED; isMTicketToBeShown() reads it.
     */
    @SerializedName("IS_TOP_MTICKET_ENABLED")
    private boolean isMTicketToBeShown;
    /**
     * Key IS_CANCELLABLE_FLAG_SRP_ENABLED; isCancellableFlagShown() reads it.
     */
    @SerializedName("IS_CANCELLABLE_FLAG_SRP_ENABLED")
    private boolean isCancellableFlagShown;

    /**
     * Amount kept as a String exactly as the server sends it; returned unchanged by
     * getSignUpWifiOnboardingAmount(), and the data amount below is handled the same way.
     */
    @SerializedName("SIGNUP_WIFI_ONBOARDING_AMOUNT")
    private String signUpWifiOnboardingAmount;

    @SerializedName("SIGNUP_WIFI_DATA_AMOUNT")
    private String signUpWifiDataAmount;

    /**
     * The key IS_GIFLoader_ENABLED uses mixed case, and Gson compares keys exactly, so the
     * spelling must match the payload character for character.
     */
    @SerializedName("IS_GIFLoader_ENABLED")
    private boolean isGifLoaderEnabled;

    @SerializedName("IS_CARD_FILTERING_ALLOWED")
    private boolean isCardFilteringAllowed;

    @SerializedName("IS_CAB_FILTER_ENABLED")
    private boolean isCabFilterEnabled;

    /**
     * The key names milliseconds, and getSeatLayoutCacheExpiryTimeInMillis() returns the value
     * unscaled.
     */
    @SerializedName("SEATLAYOUT_CACHE_EXPIRY_MS")
    private long seatLayoutCacheExpiryTime;

    /**
     * getSrpThreshold() replaces 0 with 20; any other value, including negatives, is returned
     * unchanged.
     */
    @SerializedName("SRP_THRESHOLD")
    private long srpThreshold;

    /**
     * Long returned unscaled by getPaymentTimerDuration().
     */
    @SerializedName("PAYMENT_TIMER_DURATION")
    private long paymentTimerDuration;

    /**
     * isCarsEnabled() may overwrite this field with the remote config value when the remote
     * COUNTRY_CODE matches the app country. After such a call, writeToParcel carries the remote
     * value.
     */
    @SerializedName("IS_CARS_ENABLED")
    private boolean isCarsEnabled;

    /**
     * Deprecated; isDpAlarmChecked() still returns it and the Parcel code still carries its byte.
     */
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

    /**
     * Int returned unscaled by getDroppingPtAlarmPushDuration(); it is separate from
     * droppingPointPushDelay near the top, and each has its own key.
     */
    @SerializedName("DROPPING_PT_PUSH_DURATION")
    @Expose
    private int droppingPtAlarmPushDuration;

    @SerializedName("IS_RETRY_BOOKING_ENABLED")
    @Expose
    private boolean isRetryBookingEnabled;

    /**
     * Int returned unchanged by getPaymentNavigationCutoffTime().
     */
    @SerializedName("PAYMENT_NAVIGATION_CUTOFF_TIME")
    @Expose
    private int paymentNavigationCutoffTime;

    /**
     * Key MAX_LMT_DISTANCE_KM; getMaxLimitDistanceInKm() returns it as an int without conversion.
     */
    @SerializedName("MAX_LMT_DISTANCE_KM")
    private int maxLimitDistance;

    /**
     * Gson converts each JSON object key to a Long for this map, so a non-numeric key makes the
     * parse fail. The Parcel code moves the map with writeSerializable, which needs the
     * LmtCityData values to be Serializable.
     */
    @SerializedName("LMT_DATA")
    private HashMap<Long,LmtCityData> lmtData;

    /**
     * Key LMT_RADIUS_LIMIT; getLmtRadiusLmtInKm() reads it.
     */
    @SerializedName("LMT_RADIUS_LIMIT")
    private int lmtRadiusLmtInKm;

    @SerializedName("IS_LMT_ENABLED")
    private boolean isLmtEnabled;

    @SerializedName("PAYMENT_POLLING_TIME")
    @Expose
    private long paymentPollingTime;

    /**
     * getPaymentPollingStartTime() multiplies this by 1000L, so a stored 5 is returned as 5000;
     * the Parcel code keeps the unscaled number.
     */
    @SerializedName("PAYMENT_POLLING_START_TIME")
    @Expose
    private long paymentPollingStartTime;

    /**
     * getPollingEnabledPGTypeId() returns this same list, or null when the key is absent. Null
     * also survives parcelling, because writeStringList and createStringArrayList preserve it.
     */
    @SerializedName("POLLING_ENABLED_PGTYPE_ID")
    private List<String> pollingEnabledPGTypeId;

    /**
     * The key is spelled REFERREL. Gson needs the key exactly as written, so correcting the
     * spelling here would stop the value from loading.
     */
    @SerializedName("IS_REFERREL_HOME_ENABLED")
    private boolean isReferralHomeEnabled;

    @SerializedName("HOME_REFERRAL_TITLE")
    private String homeReferralTitle;

    @SerializedName("HOME_REFERRAL_BODY")
    private String homeReferralBody;

    /**
     * Key IS_MFILTER_ENABLED; the field name adds "ItPermission".
     */
    @SerializedName("IS_MFILTER_ENABLED")
    private boolean isMFilterItPermissionEnabled;

    /**
     * Key IS_FRAUD_CHECK_ENABLED_NEW; isFraudCheckEnabled() reads it and setFraudCheckEnabled()
     * can replace it.
     */
    @SerializedName("IS_FRAUD_CHECK_ENABLED_NEW")
    private boolean isFraudCheckEnabled;

    @SerializedName("IS_IMAGE_FROM_INTERNATIONAL_SYSTEM")
    private boolean isImagesFromInternationalSystemEnabled;

    /**
     * Has a setter, setIsPreviousBookedBusesFilterEnabled(), alongside
     * isPreviousBookedBusesFilterEnabled().
     */
    @SerializedName("IS_PREVIOUS_BOOKED_BUSES_FILTER_ENABLED")
    private boolean isPreviousBookedBusesFilterEnabled;

    @SerializedName("AMAZON_SIGNING_URL")
    private String amazonSigningURL;

    @SerializedName("AMAZON_VERIFICATION_URL")
    private String amazonVerificationURL;

    @SerializedName("IS_RESUME_SESSION_ENABLED")
    private boolean isResumeSessionEnabled;

    /**
     * String returned by getFraudCheckKey() and replaceable through setFraudCheckKey(); null when
     * the key is absent.
     */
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

    /**
     * Key SHOW_OFFERS_HOMEPAGE. It has both isShowOfferOnHomePage() and setShowOfferOnHomePage(),
     * and the package-page counterpart further down follows the same pattern.
     */
    @SerializedName("SHOW_OFFERS_HOMEPAGE")
    private boolean showOfferOnHomePage;

    @SerializedName("IS_RESUME_BOOKING_ENABLED")
    private boolean isResumeBookingEnabled;

    /**
     * Int returned by getResumeBookingTimerDuration() and replaceable with
     * setResumeBookingTimerDuration(); no unit conversion is applied.
     */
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

    /**
     * getBpdpFilterWordList() returns this list; setBpdpFilterWordList() swaps in a different list
     * object rather than copying into this one.
     */
    @SerializedName("BPDP_FILTER_WORDS")
    private List<String> bpdpFilterWordList;

    /**
     * Parsed and parcelled, while getIsAutoDetectBpEnabled() answers from the remote config key of
     * the same name instead of from this field.
     */
    @SerializedName("IS_AUTO_DETECT_BP_ENABLED")
    private boolean isAutoDetectBpEnabled;

    @SerializedName("IS_RECHARGE_ENABLED")
    private boolean isRechargeEnabled;

    @SerializedName("IS_REBOOK_ENABLED")
    private boolean isRebookEnabled;

    /**
     * The key is spelled SIGINUP_WITH_OTP; read by isSignUpWithOTPEnabled() and set by
     * setSignUpWithOTP().
     */
    @SerializedName("SIGINUP_WITH_OTP")
    private boolean signUpWithOTP;

    @SerializedName("IS_LAZY_PAY_ENABLED")
    private boolean isLazyPayEnabled;

    @SerializedName("IS_PAYMENT_ERROR_LOG_ENABLED")
    private boolean isPaymentErrorLogEnabled;
    /**
     * Key IS_GFT_HELP_ENABLED; isGftHelpEnabled() reads it and setGFTHelpEnabled() writes it.
     */
    @SerializedName("IS_GFT_HELP_ENABLED")
    private boolean gftHelp;

    /**
     * Map from a language code to a message. getMessageFilterUsage() looks up the current app
     * language and returns an empty string when the map, the language or the entry is missing.
     */
    @Expose
    @SerializedName("MESSAGE_FILTER_USAGE")
    private HashMap<String, String > messageFilterUsage;

    /**
     * The key reads TOOLTIME; Gson matches it exactly, so the spelling must stay as it is.
     */
    @Expose
    @SerializedName("FILTER_USAGE_TOOLTIME_DELAY_TIME")
    private int filterUsageToolTipDelayTime;

    /**
     * Key IS_BP_DP_AUTO_SELECTED; read by isBpDpAutoSelected().
     */
    @SerializedName("IS_BP_DP_AUTO_SELECTED")
    private boolean isBpDpAutoSelected;


    /**
     * String returned by getSeaFilterPositions() and replaceable with setSeaFilterPositions();
     * this class never parses its contents.
     */
    @SerializedName("SEA_FILTER_POSITIONS")
    private String seaFilterPositions;

    /**
     * Deprecated; its getter isCityListSaveSwitchEnabled() returns false without reading this
     * field, though the Parcel code still carries its byte.
     */
    @SerializedName("IS_CITY_LIST_SAVE_SWITCH_ENABLED")
    @Deprecated
    private boolean isCityListSaveSwitchEnabled;

    /**
     * Long timeout returned unscaled by getHotelPersonalizationApiTimeOut().
     */
    @SerializedName("HOTEL_PERSONALIZATION_API_TIMEOUT")
    @Expose
    private long hotelPersonalizationApiTimeOut;

    @SerializedName("HOTEL_CROSS_SELL_TILE_POSITION")
    private int hotelCrossSellTilePos;

    @SerializedName("IS_ROUTING_ENABLED")
    private boolean isRoutingEnabled;

    /**
     * Deprecated; isBearingAniationEnabled() still returns it and the Parcel code carries its
     * byte.
     */
    @SerializedName("IS_BA_ENABLED")
    @Deprecated
    private boolean isBearingAniationEnabled;

    @SerializedName("UNSUPPORTED_CARDS")
    @Expose
    private List<String> unsupportedCards;

    /**
     * Declared as ArrayList rather than List to match the return type of
     * getrbmapFallBackCodeList(); parcelled with writeStringList.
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

    /**
     * getGetRestoreSessionAPITimeoutInMillis() writes 1000 into this field when it finds 0, so
     * after that call the Parcel code also carries 1000.
     */
    @SerializedName("GET_RESTORE_SESSION_API_TIMEOUT")
    private int sessionApiTimeOut;

    /**
     * Key NEW_SRPTUPLE_ID; read by getSRPTemplateId().
     */
    @SerializedName("NEW_SRPTUPLE_ID")
    private int srpTupleId;

    /**
     * Key GET_FIREBASE_TOKEN; isFirebaseTokenNeeded() reads it.
     */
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

    /**
     * isLorroviaEnabled() returns it unchanged.
     */
    @SerializedName("IS_LORROVIA_ENABLED")
    private boolean isLorroviaEnabled;

    /**
     * Used together with citizenShipBasedInsuranceLength below; isCitizenShipBasedInsurance() and
     * getCitizenShipBasedInsuranceLength() return them separately, and neither getter checks the
     * other.
     */
    @SerializedName("CITIZENSHIP_BASED_INSURANCE")
    private boolean citizenShipBasedInsurance;

    @SerializedName("CITIZENSHIP_BASED_INSURANCE_LENGTH")
    private int citizenShipBasedInsuranceLength;

    /**
     * Key IS_DYNAMIC_SHORTCUTS_ENABLE; read by isDynamicShortcutEnabled().
     */
    @SerializedName("IS_DYNAMIC_SHORTCUTS_ENABLE")
    @Expose
    private boolean isShortcutsEnable;

    @SerializedName("IS_OTG_BANNER_ENABLED")
    private boolean otgPromotionEnabled;

    /**
     * getOtgMaxCountToshow() returns 5 when this is 0 or negative, and otherwise the value itself;
     * for example -2 gives 5 and 3 gives 3.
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
     * getWalletExpiryHour() substitutes 72 when this is 0, and the creation hour below falls back
     * to 24 the same way.
     */
    @SerializedName("WALLET_EXPIRY_DURATION_HOUR")
    private int walletExpiryHour;

    @SerializedName("WALLET_CREATION_DURATION_HOUR")
    private int walletCreationHour;

    /**
     * Int returned unchanged by getBookingFetchCount().
     */
    @SerializedName("BOOKING_FETCH_COUNT")
    @Expose
    private int bookingFetchCount;

    /**
     * Key REFUND_CANCELLATION_FALLBACK; isRefundCancellationFallbackEnabled() reads it,
     * independently of isRefundCancellationEnabled below.
     */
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

    /**
     * Key IS_HOTELS_WHATSAPP_OPTIN; read by isHotelWhatsAppNotifOpted(), separate from the
     * notification-enabled flag below.
     */
    @SerializedName("IS_HOTELS_WHATSAPP_OPTIN")
    private boolean isHotelWhatsAppNotifOpted;

    @SerializedName("IS_HOTELS_WHATSAPP_NOTIF_ENABLED")
    private boolean isHotelWhatppNotifEnabled;

    // JSON key GUESSED from the getter name (hotel customer-info A/B screen flag)
    @SerializedName("IS_HOTEL_CUSTOMER_INFO_AB_ENABLED")
    private boolean isHotelCustomerInfoABEnabled;

    @SerializedName("IS_FIRST_BP_TIME_ENABLED")
    private boolean isFirstBpTimeEnabled;

    /**
     * Deprecated, yet isPlineNextEnabled() still returns it and the Parcel code carries its byte.
     */
    @Deprecated
    @SerializedName("IS_PLINE_NEXT_ENABLED")
    private boolean isPlineNextEnabled;

    @SerializedName("IS_REVIEW_CLASSIFICATION_ENABLED")
    private boolean isReviewClassificationEnabled;

    @SerializedName("IS_DETAILED_RESUME_BOOKING_ENABLED")
    private boolean isDetailedResumeBookingEnabled;

    /**
     * Int returned by getLocationSearchType() and replaceable with setLocationSearchType().
     */
    @SerializedName("LOCATION_SEARCH_TYPE")
    private int locationSearchType;

    /**
     * Key TAG_ROUTES_AB; getRoutesForReviewsAB() returns the list itself.
     */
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

    @SerializedName("PAYMENT_DIALOG_TEXTS")
    private PaymentTexts paymentTexts;

    @SerializedName("IS_V3SRP_BPFILTER_HINT_ENABLED")
    private boolean isV3SrpBpFilterHintEnabled;

    @SerializedName("SRP_BPFILTER_AVAIL_CITIES")
    private List<String> srpBpFilterAvailCities;

    /**
     * Int returned unchanged by getCrossSellNotifTimer(); the message string below is returned the
     * same way.
     */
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
	 * The three feedback trip limits each have a getter and a setter and no default, so a missing
	 * key gives 0.
	 */
	@SerializedName("FEEDBACK_MAX_TRIP_DAY_LIMIT")
    private int feedbackMaxTripDayLimit;

    @SerializedName("FEEDBACK_MAX_TRIP_TO_REVIEW_LIMIT")
    private int feedbackMaxTripToReviewLimit;

    @SerializedName("FEEDBACK_MAX_TRIP_SESSION_LIMIT")
    private int feedbackMaxTripSessionLimit;

  /**
   * The default applies when Gson creates the object through the public no-argument constructor
   * and the key is missing; an explicit JSON null replaces it with null. The Parcel constructor
   * also sets this text before reading the parcelled value over it.
   */
  @SerializedName(value = "RAILS_LTS_TITLE")
  private String railsLtsName = "Live Train Status";

  @SerializedName(value = "FERRY_TITLE")
  private String ferryTitle;

  /**
   * Final, set to "0" by the no-argument constructor; Gson still writes a parsed value into it
   * through reflection.
   */
  @Expose
  @SerializedName(value = "ANDROID_LATEST_VERSION_CODE")
  private final String androidLatestVersionCode;
  @Expose
  @SerializedName(value = "ANDROID_LATEST_VERSION_NOTES")
  private final String androidLatestVersionNotes;
  /**
   * True unless the payload sends false, because the initializer runs as part of the no-argument
   * constructor Gson uses; the Parcel constructor reads the parcelled value over it.
   */
  @SerializedName(value = "IS_LOCO_LOG_ENABLE")
  private boolean isLocoLogEnable = true;

  /**
   * Defaults to 1 through the same initializer mechanism; getReviewRatingThreshold() returns it
   * without further checks.
   */
  @SerializedName(value = "REVIEW_RATING_THRESHOLD")
  private int reviewRatingThreshold = 1;

  @SerializedName(value = "IS_NEW_TICKET_DETAIL")
  private boolean isNewTicketDetail = false;

  /**
   * Final string set to "0" by the no-argument constructor; reached through the private
   * getCabBookingDurationInMins(), which toString() calls.
   */
  @Expose
  @SerializedName(value = "CAB_BOOKING_DURATION_IN_MINS")
  private final String cabBookingDurationInMins;

  @Expose
  @SerializedName(value = "ANDROID_LATEST_VERSION_NAME")
  private final String androidLatestVersionName;

  /**
   * Public int, also returned by getVisaNoOtpEnrollmentIntervalAfterDenrollment().
   */
  @SerializedName(value = "VISA_NO_OTP_ENROLLMENT_INTERVAL_AFTER_DENROLLMENT")
  public int visaNoOtpEnrollmentIntervalAfterDenrollment;

  /**
   * The key wording differs from the field name; isVelreNiaTripFeedbackEnabled() reads it.
   */
  @SerializedName(value = "IS_BUS_BUDDY_TRIP_FEEDBACK_ENABLED")
  private boolean isVelreNiaTripFeedbackEnabled;

  /**
   * isMyTripsRatingEnabled() reads it; it is separate from isMyTripsEnabled earlier in the class.
   */
  @SerializedName(value = "IS_MY_TRIPS_RATING_ENABLED")
  private boolean isMyTripsRatingEnabled;

  @SerializedName(value = "IS_PAYMENT_GFT_V2_ENABLED")
  private boolean isPaymentGFTV2Enabled;

  /**
   * isV4SRPEnabled() reads it; the other SRP version flags have their own keys, and none implies
   * another.
   */
  @SerializedName(value = "IS_V4_SRP_ENABLED")
  private boolean isV4SRPEnabled;

  /**
   * Separate from isGeofencingEnabled; each has its own key and getter.
   */
  @SerializedName(value = "IS_GEOFENCE_ENABLED_FOR_TRACKING")
  private boolean isGeofenceEnabledForTracking;

  /**
   * Int minutes value returned unscaled by getRatingDelayInMinutes().
   */
  @SerializedName(value = "RATING_DELAY_IN_MINUTES")
  private int ratingDelayInMinutes;

  /**
   * isDeferredOtpEnabled() returns it; nothing in this class relates it to
   * isDeferredDeeplinkEnabled.
   */
  @SerializedName(value = "IS_DEFERRED_OTP_ENABLED")
  private boolean isDeferredOtpEnabled;

  /**
   * Key ENABLE_BP_DP_LOCATION; read by isEnableBpDpLocation().
   */
  @SerializedName(value = "ENABLE_BP_DP_LOCATION")
  private boolean enableBpDpLocation;

  @SerializedName(value = "IS_TRAVEL_PROTECTION_PLAN_ENABLED")
  private boolean isTravelProtectionPlanEnabled;

  /**
   * Key TPP_TNC_LINK; read by getTppTncUrl().
   */
  @SerializedName(value = "TPP_TNC_LINK")
  private String tppTncLink;

  @SerializedName(value = "IS_WALLET_TRANSACTION_SCREEN_V2_ENABLED")
  private boolean isWalletTransactionScreenV2Enabled;

  /**
   * Key IS_CURRENCY_OPTION_ONSRP_ENABLED; isCurrencySelectionOptionOnSRPEnabled() reads it.
   */
  @SerializedName(value = "IS_CURRENCY_OPTION_ONSRP_ENABLED")
  private boolean isCurrencySelectionOptionOnSRPEnabled;

  @SerializedName(value = "IS_CHECK_PAYMENT_STATUS_ENABLED")
  private boolean isCheckPaymentStatusEnabled;

  @SerializedName(value = "IS_CONTEXTUAL_LOGIN_ENABLED")
  private boolean isContextualLoginEnabled;

  /**
   * ArrayList of Integer. The Parcel code uses writeList and readList with the Integer class
   * loader, and a null list written out comes back as an empty list.
   */
  @SerializedName(value = "PAY_AT_BUS_PUSH_SCHEDULE")
  private ArrayList<Integer> pushSchedule;

  /**
   * Key ENABLE_INT_SHORT_ROUTE; isIntShortRouteEnabled() returns this field.
   */
  @SerializedName(value = "ENABLE_INT_SHORT_ROUTE")
  private boolean intShortRouteEnabled;

  @SerializedName(value = "IS_LOCATION_PICKER_ENABLED")
  private boolean isLocationPickerEnabled;

  @SerializedName(value = "IS_LOCATION_SUGGESTION_API_ENABLED")
  public boolean isLocationSuggestionApiEnabled;

  @SerializedName(value = "SALESFORCE_CHAT_POD_NAME")
  private String salesforceChatPodName;

  /**
   * The initializer asks the core communicator for the app search version, and both constructors
   * ask again, so building any FeatureConfig needs that communicator ready. Gson replaces the
   * value when BUS_SEARCH_VERSION is present, and getBusSearchVersion() may replace it again from
   * remote config.
   */
  @SerializedName("BUS_SEARCH_VERSION")
  @Expose
  private int busSearchVersion = AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getAppSearchVersion();

  /**
   * Has a setter, setReviewTagFeedbackEnabled(), for run-time changes.
   */
  @SerializedName(value = "IS_REVIEW_TAG_FEEDBACK_ENABLED")
  private boolean isReviewTagFeedbackEnabled;

  /**
   * getIsRailsEnable() boxes this into a Boolean; the LTS flag below is exposed the same way.
   */
  @SerializedName(value = "IS_RAILS_ENABLE")
  private boolean isRailsEnable;

  @SerializedName(value = "IS_RAILS_LTS_ENABLED")
  private boolean isRailsLTSEnabled;

  @SerializedName(value = "IS_RETRY_AUTH_DISABLED")
  private boolean isRetryAuthDisabled;

  /**
   * Key DISABLE_RUBICON_REDPAY_RAILS; shouldDisableRubiconPayment() returns it boxed.
   */
  @SerializedName(value = "DISABLE_RUBICON_REDPAY_RAILS")
  private boolean shouldDisableRubiconPayment;

  @SerializedName(value = "IS_IRCTC_API_RETRY")
  private boolean isIrctcApiRetry;

  @SerializedName(value = "IS_IRCTC_PAGE_RETRY")
  private boolean isIrctcPageRetry;

  /**
   * Int timeout returned unscaled by getIrctcHomePageApiTimeout(); the refresh time below is
   * returned the same way.
   */
  @SerializedName(value = "IRCTC_HOME_PAGE_API_TIMEOUT")
  private int irctcHomePageApiTimeout;

  @SerializedName(value = "IRCTC_PAGE_REFRESH_TIME")
  private int irctcPageRefreshTime;

  /**
   * Key IS_SEAT_COLOR_ENABLED; isSeatColoringEnabled() reads it.
   */
  @SerializedName(value = "IS_SEAT_COLOR_ENABLED")
  private boolean isSeatColoringEnabled;

  /**
   * HashMap of strings returned as is by getOnboardingOffer(); parcelled through
   * writeSerializable.
   */
  @SerializedName(value = "ONBOARDING_OFFER")
  private HashMap<String, String> onboardingOffer;

  /**
   * The key is spelled SCUCCESS, and Gson needs that exact spelling.
   */
  @SerializedName(value = "REFERRAL_SCUCCESS_HOME_BS")
  private boolean referralSuccessHomeBs;

  @SerializedName(value = "IS_JUTA_CONVERSION_ENABLED")
  private boolean isJutaConversionEnabled;

  @SerializedName(value = "IS_NEW_REFERNEARN_SCREEN_ENABLED")
  private boolean isNewReferralScreenEnabled;

  @SerializedName(value = "IS_AMENITIES_REQUIRE_SAFETY_AUDIT")
  private boolean isAmenitiesRequireSafetyAudit;
  /**
   * Final string like the other wallet texts; the no-argument constructor sets it to empty, and
   * the Parcel constructor assigns it from the stream.
   */
  @SerializedName("RBWALLET_CANCELLATION_TEXT")
  @Expose
  private final String mobAppWalletCancellation;
  @SerializedName(value = "LOGIN_BOTTOM_SHEET_ENABLED")
  private boolean isLoginBottomSheetEnabled;

  /**
   * Key SHOW_SELECTED_BP_DP_CUSTINFO; isShowSelectedBpDpOnCustInfo() reads it.
   */
  @SerializedName(value = "SHOW_SELECTED_BP_DP_CUSTINFO")
  private boolean isShowSelectedBpDpOnCustInfo;

  @SerializedName(value = "SHOW_SOCIAL_PROOFING")
  private boolean isShowSocialProofing;

  @SerializedName(value = "IS_MYACCOUNT_FEEDBACK_ENABLED")
  private boolean isMyaccountFeedbackEnabled;

  @SerializedName(value = "IS_SRP_CLEAR_FILTER_ENABLED")
  private boolean isSRPClearFilterEnabled;

  /**
   * Key IS_BUSPASS_DIRECT_NEW; read by isBusPassNewScreenEnabled().
   */
  @SerializedName(value = "IS_BUSPASS_DIRECT_NEW")
  private boolean isBusPassNewScreenEnabled;

  @SerializedName(value = "IS_SEAT_RELEASED_ENABLED")
  private boolean isSeatReleasedEnabled;

  @SerializedName(value = "IS_LOGIN_REQUIRED_FOR_SELFHELP")
  private boolean isLoginRequiredForSelfHelp;

  @SerializedName(value = "IS_CUST_INFO_V2_ENABLED")
  private boolean isCustInfoV2Enabled;

  /**
   * Int returned unchanged by getPosTrustMarkerCard().
   */
  @SerializedName(value = "POS_TRUST_MARKER_CARD")
  private int posTrustMarkerCard;

  @SerializedName(value = "IS_COMMON_PERSONALIZATION_SCREEN_ENABLED")
  private boolean isCommonPersonalizationScreenEnabled;
  /**
   * ArrayList of strings returned as is by getbPIssuesNotificationEmailList(); parcelled with
   * writeStringList.
   */
  @SerializedName("BP_ISSUES_NOTIFICATION_EMAILS")
  private ArrayList<String> bPIssuesNotificationEmails;

  /**
   * Key SHOW_PROMO_ON_SPLASH; getPromoCode() returns the code string, or null when absent.
   */
  @SerializedName(value = "SHOW_PROMO_ON_SPLASH")
  private String promoCode;

  @SerializedName(value = "IS_PAYMENT_OFFERS_API_ENABLED")
  public boolean isPaymentOffersApiEnabled;

  @SerializedName(value = "IS_SEAT_SELECT_V2_ENABLED")
  private boolean isSeatSelectV2Enabled;

  /**
   * Key PAYMENT_HIDE_APPLY_CODE; isPaymentHideApplyCodeEnabled() reads it.
   */
  @SerializedName(value = "PAYMENT_HIDE_APPLY_CODE")
  private boolean isPaymentHideApplyCodeEnabled;

  @SerializedName(value = "COVER_GENIUS_DETAILS")
  private CoverGeniusDetail coverGeniusDetail;

  @SerializedName(value = "IS_COVER_GENIUS_ENABLED")
  private boolean iSCoverGeniusEnabled;

  @SerializedName(value = "SHOW_SEAT_LEGEND")
  private boolean showSeatLegend;

  /**
   * Key ROUND_TRIP_FLOW_ENABLED; it has a setter as well as isRoundTripFlowEnabled().
   */
  @SerializedName(value = "ROUND_TRIP_FLOW_ENABLED")
  private boolean isRoundTripFlowEnabled;

  /**
   * Key NO_VERTICAL_AVAILABLE; true states the negative, as isVerticalNotAvailable() reports it.
   */
  @SerializedName(value = "NO_VERTICAL_AVAILABLE")
  private boolean isVerticalNotAvailable;

  /**
   * The key is spelled CALENDER; getIsCalenderBottomSheetEnable() and
   * setIsCalenderBottomSheetEnable() access it.
   */
  @SerializedName(value = "IS_CALENDER_BOTTOM_SHEET_ENABLED")
  private boolean isCalenderBottomSheetEnable;

  @SerializedName(value = "AKAP_AB_EXP_ENABLE")
  private boolean akapAbExpEnable;

  /**
   * Key GFT_WFT_API_SUPPORT; isGFTWFTapiSuppotEnabled() reads it.
   */
  @SerializedName("GFT_WFT_API_SUPPORT")
  private boolean isGFTWFTapiSuppotEnabled;

  /**
   * skipReferralCodeScreen() returns it unchanged.
   */
  @SerializedName("SKIP_REFERRAL_CODE_SCREEN")
  private boolean skipReferralCodeScreen;

  @SerializedName("SHOW_PAYMENT_SCREEN_TRUST_MARKERS")
  public boolean showPaymentScreenTrustMarkers;

  /**
   * Key ENABLE_SEAT_SELECTION; isSeatSelectionEnabled() reads it.
   */
  @SerializedName("ENABLE_SEAT_SELECTION")
  private boolean enableSeatSelection;

  @SerializedName("SHOW_SEAT_COUNT_FOR_SL")
  private boolean showSeatCountForSL;

  @SerializedName("ROUND_TRIP_NUDGE_ENABLED")
  private boolean isRoundTripNudgeEnabled;

  @SerializedName("IS_WHATSAPP_PRE_REGISTRATION")
  private boolean isWhatsAppPreRegistration;

  /**
   * Int intervals returned unchanged by their getters; the bus-pass one further down is read by
   * getTimeIntervalToShowBusPassSLNudgePopup().
   */
  @SerializedName("TIME_INTERVAL_TO_SHOW_POPUP")
  private int timeIntervalToShowRoundTripNudgePopup;

  @SerializedName("TIME_INTERVAL_TO_SHOW_RED_DEAL_POPUP")
  private int intervalToShowRedDealNudge;

  @SerializedName("TIME_INTERVAL_TO_SHOW_BUSPASS_POPUP")
  private int timeIntervalToShowBusPassPopup;

  @SerializedName("IS_BP_DP_BUSPASS_DIRECT_FLOW")
  private boolean isBpDPBusPassDirectFlow;

  /**
   * Key TIME_INTERVAL_TO_MANDATE_INSURANCE; getTimeIntervalToPreselectInsurance() reads it.
   */
  @SerializedName("TIME_INTERVAL_TO_MANDATE_INSURANCE")
  private int timeIntervalToPreselectInsurance;

  /**
   * Public flag mapped from RED_PAY; isRedPayEnabled() returns the same field.
   */
  @SerializedName("RED_PAY")
  public boolean isRedPayEnabled;

  /**
   * Key IS_LOCATION_PERMISSION_ENABLED, read by isLocationPermissionRequired(); the Parcel code
   * uses writeBoolean/readBoolean for it.
   */
  @SerializedName("IS_LOCATION_PERMISSION_ENABLED")
  private boolean isLocationPermissionRequired;

  /**
   * A String rather than a boolean despite the name; getSrpSortEnabledKey() returns it.
   */
  @SerializedName("SRP_SORT_ENABLED")
  private String srpSortEnable;

  /**
   * Key IS_BP_DP_MAP_VIEW_ENABLED; this annotated field is the one the Parcel code carries.
   */
  @SerializedName(value = "IS_BP_DP_MAP_VIEW_ENABLED")
  private boolean isbpdpmapViewEnabled;

  @SerializedName(value = "IS_OOPS_SUGGESTION_SCREEN_ENABLED")
  private boolean isOopsSuggestionScreenEnabled;

  /**
   * Public; the Parcel code uses writeBoolean/readBoolean for it and for isNewPayAtBus.
   */
  @SerializedName(value = "IS_ACCOUNT_DELETION_ENABLED")
  public boolean isAccountDeletionEnabled;

  /**
   * The key ISNEWPAYATBUS has no separators, and Gson matches it exactly.
   */
  @SerializedName(value = "ISNEWPAYATBUS")
  public boolean isNewPayAtBus;

  /**
   * Key CUSTINFO_REFUND_GUARANTEE; isCustInfoRefundGuarantee() reads it.
   */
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

  /**
   * Key IS_SL_V2_ENABLED; isSeatLayoutV2Enabled() reads it.
   */
  @SerializedName(value = "IS_SL_V2_ENABLED")
  private boolean isSeatLayoutEnabled;

  @SerializedName(value = "FILTER_SORT_API_CALL_ENABLED")
  private boolean filterSortApiCallEnabled;

  @SerializedName(value = "IS_GRABPAY_NATIVE_WEBVIEW_ENABLED")
  private boolean isNativeWebViewEnabledForGrabPay;

  /**
   * Key IS_VOUCHER_REVAMP_UI_ENABLED; isVoucherV2() reads it.
   */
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

  /**
   * Public field. Code reading it directly gets the parsed value, while
   * getIsRubiconRedPayEnabled() returns true for the country code IND regardless of it.
   */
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

  /**
   * Key RTR_NEW_CARD_ENABLED; isRtrNewCard() reads it.
   */
  @SerializedName("RTR_NEW_CARD_ENABLED")
  private boolean isRtrNewCard;

  @SerializedName("IS_RUBICON_VELRENIA_ENABLED")
  public boolean isRubiconVelreNiaEnabled;

  /**
   * Key SL_AMENITY_PERSUASION_TAG_ENABLED; isShowSlAmenityPersuasionTag() reads it.
   */
  @SerializedName("SL_AMENITY_PERSUASION_TAG_ENABLED")
  private boolean showSlAmenityPersuasionTag;

  /**
   * Key IDN_SEAT_IMAGES_ENABLED; isShowIDNSeatImages() reads it.
   */
  @SerializedName("IDN_SEAT_IMAGES_ENABLED")
  private boolean showIDNSeatImages;

  @SerializedName("SHOW_NPS_IN_HOME")
  private boolean showNpsInHome;

  @SerializedName("IS_FESTIVAL_HOME_ENABLED")
  private boolean isFestivalHomeEnabled;

  /**
   * Key ENABLE_BD_EXP; isEnableBusDetailExp() reads it.
   */
  @SerializedName("ENABLE_BD_EXP")
  private boolean enableBusDetailExp;

  @SerializedName("IS_AUTO_ENABLED")
  private boolean isAutoEnabled;

  /**
   * Public, with no accessor method in this class, so callers read the field directly.
   */
  @Expose
  @SerializedName("IS_MINIMAL_CUSTINFO_POPUP_ENABLED")
  public boolean isMinimalCustinfoPopUpEnable;

  /**
   * Public; shouldRemoveLeadingZero() returns the same value.
   */
  @SerializedName("REMOVE_LEADING_ZERO")
  public boolean shouldRemoveLeadingZero;

  /**
   * Int strategy code returned unchanged by getSearchLottieCacheStrategy(); this class gives no
   * meaning to its values.
   */
  @SerializedName("SEARCH_LOTTIE_CACHE_STRATEGY")
  private int searchLottieCacheStrategy;

  @SerializedName("IS_PASSWORD_SAVE_DISABLED")
  private boolean isPasswordSaveDisabled;

  @SerializedName("IS_CUST_INFO_RDL_ENABLED")
  private boolean isCustInfoRdlEnabled;

  /**
   * getCustInfoNationalityList() returns this list as is; it is parcelled with writeStringList.
   */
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

  /**
   * Key IS_HELP_PAGE_DISABLED; isHelpDisabled() reads it, so true hides rather than shows.
   */
  @SerializedName("IS_HELP_PAGE_DISABLED")
  private boolean isHelpPageDisabled;

  @SerializedName("IS_IDN_NO_SL_ENABLED")
  private boolean isIdnNoSLEnabled;

  @SerializedName("IS_CALENDER_MIN_PRICE_ENABLED")
  private boolean isCalenderMinPriceEnabled;

  /**
   * Key ROUTE_INFO_ENABLED; isRouteInfoEnabled() reads it.
   */
  @SerializedName("ROUTE_INFO_ENABLED")
  private boolean isRouteInfoEnabled;

  @SerializedName("IS_NOTIFICATION_SETTINGS_ENABLED")
  private boolean isNotificationSettingsEnabled;

  @SerializedName("IS_PROMO_SCREEN_ENABLED")
  private boolean isPromoScreenEnabled;

  /**
   * Coupon string returned by getPromoScreenCouponCode().
   */
  @SerializedName("PROMO_SCREEN_COUPON")
  private String promoScreenCoupon;

  /**
   * isCurrencySymbolAfterPrice() returns it unchanged.
   */
  @SerializedName("IS_CURRENCY_SYMBOL_AFTER_PRICE")
  private boolean isCurrencySymbolAfterPrice;

  @SerializedName("IS_OP_REGULATION_ENABLED")
  private boolean isOpRegulationEnabled;

  /**
   * Key IS_BEST_PRICE_ENABLED; isBestPrice() reads it.
   */
  @SerializedName("IS_BEST_PRICE_ENABLED")
  private boolean isBestPrice;

  @SerializedName("IS_RDL_PROFILE_ENABLED")
  private boolean isRdlProfileEnabled;

  /**
   * Key PRIORITIZE_DISPLAYING_PERSUASION_TAGS; this annotated field is the one the Parcel code
   * carries.
   */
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

  /**
   * The key is spelled VARNAC; Gson matches it exactly.
   */
  @SerializedName("IS_VARNAC_SEARCH_ENABLED")
  private boolean isVernacSearchEnabled;

  @SerializedName("SHOULD_CLEAR_SEARCH_DATA")
  private boolean shouldClearSearchData;

  @SerializedName("SHOULD_REFER_DEFAULT_REFUND_GUARANTEE")
  private boolean shouldReferDefaultRefundGuarantee;

  /**
   * Snake_case field read by display_ci_cta_as_scroll().
   */
  @SerializedName("DISPLAY_CI_CTA_SCROLL")
  private boolean display_ci_cta_scroll;

  /**
   * Key HIDE_CI_TAX_TEXT; shouldHideCiTaxText() reads it.
   */
  @SerializedName("HIDE_CI_TAX_TEXT")
  private boolean hideCiTaxText;

  /**
   * Key FORCE_LOCATION_ACCESS_AUTO; shouldForceLocationAccessAuto() reads it.
   */
  @SerializedName("FORCE_LOCATION_ACCESS_AUTO")
  private boolean forceLocationAccessAuto;

  /**
   * Key PUSH_AUTO_PUBSUB_LOG_METRICS; read by pushAutoPubSubMetrics().
   */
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

  /**
   * getFerryAnimatedPersuasionList() returns this list as is; it is parcelled with
   * writeStringList.
   */
  @SerializedName("FERRY_ANIMATED_PERSUASION_LIST")
  private List<String> ferryAnimatedPersuasionList;

  /**
   * Annotated RESTRICT_AGE_LESS_THAN_YEAR flag; this is the field the Parcel code carries.
   */
  @SerializedName(value = "RESTRICT_AGE_LESS_THAN_YEAR")
  private boolean restrictAgeLessThanYear;

  /**
   * Read by isEnableFareBreakupIsuranceRemoval(), which writeToParcel calls instead of reading the
   * field.
   */
  @SerializedName("ENABLE_FARE_BREAKUP_INSURANCE_REMOVAL")
  private boolean enableFareBreakupIsuranceRemoval;

  /**
   * Snake_case field with a getter of the same name; Java keeps methods and fields in separate
   * namespaces.
   */
  @SerializedName("DO_NOT_REFER_INSURANCE_MANDATORY_SELECTION")
  private boolean do_not_refer_insurance_mandatory_default_selection;

  @SerializedName("IS_GOOGLE_NATIVE_RATING_ENABLED")
  private boolean isGoogleNativeRatingEnabled;

  /**
   * Nested object parsed by Gson and parcelled with writeParcelable/readParcelable;
   * getProfileWalletAnimation() may return null.
   */
  @SerializedName("PROFILE_WALLET_ANIMATION")
  private ProfileWalletAnimation profileWalletAnimation;

  @SerializedName("IS_MOE_PERZ_ENABLED")
  private boolean isMoePerzEnabled;

  @SerializedName("IS_ROUTE_TYPE_CHECK_ENABLED")
  private boolean isRouteTypeCheckEnabled;

  @SerializedName("IS_NEW_EMAIL_SUPPORT")
  private boolean newEmailEnabled;

  /**
   * Used by Gson and by direct construction. It gives the final strings non-null starting values,
   * RBNowData an empty instance and busSearchVersion the communicator's value, all of which a
   * parsed payload may overwrite. Field initializers such as railsLtsName run before this body.
   */
  public FeatureConfig() {
    // Text fields start empty and the version and duration strings start as "0", so a numeric
    // parse of these untouched defaults yields 0 rather than failing on null.
    androidLatestVersionNotes = "";
    cabBookingDurationInMins = "0";
    androidLatestVersionCode = "0";
    androidLatestVersionName = "0";
    mobAppWalletCancellation = "";
    mobAppWalletOnboarding = "";
    // An empty RBNowData keeps getRBNowData() and toString() from seeing null before parsing.
    RBNowData = new RBNowData();
    complaintTrackerUrl = "";
    // Runs after the field initializer has already fetched the same value, so the result differs
    // only if the communicator's answer changed between the two calls.
    busSearchVersion = AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getAppSearchVersion();
  }

    /**
     * Gson fills this list with ShortRoute objects; getIntShortRoutes() replaces a null list with
     * an empty one and stores it.
     */
    @SerializedName("INT_SHORT_ROUTES_CITIES_ID")
    private ArrayList<ShortRoute> intShortRoutes;


    /**
     * Rebuilds an instance from a Parcel. Reading is positional: each call consumes the next value
     * in the stream, so this sequence must match writeToParcel entry for entry in both order and
     * type. Fields not read here keep their initializer values or Java defaults.
     */
    public FeatureConfig(Parcel in) {
        // Sets the communicator's search version first; a readInt further down replaces it with
        // the parcelled value.
        busSearchVersion = AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getAppSearchVersion();
        // Initializer defaults repeated explicitly; each of these four is read again from the
        // parcel later in this constructor.
        isLocoLogEnable = true;
        railsLtsName = "Live Train Status";
        reviewRatingThreshold = 1;
        isNewTicketDetail = false;
        // Each boolean travels as one byte, and any non-zero byte reads as true.
        isDownTimeBannerEnabled = in.readByte() != 0;
        // readDouble returns the exact bit pattern that writeDouble stored.
        allowedOfflinePayableAmount = in.readDouble();
        isOfflinePayableAmtRestrictEnabled = in.readByte() != 0;
        isOneClickEnabled = in.readByte() != 0;
        // readString returns null when null was written, so this final field can end up null,
        // although the no-argument constructor always sets it to a string.
        androidLatestVersionNotes = in.readString();
        isCabBookingEnabled = in.readByte() != 0;
        cabBookingDurationInMins = in.readString();
        isAutoApprove = in.readByte() != 0;
        isAutoSelectOtp = in.readByte() != 0;
        androidLatestVersionCode = in.readString();
        androidLatestVersionName = in.readString();
        mobAppWalletCancellation = in.readString();
        mobAppWalletOnboarding = in.readString();
        // Ints, longs and doubles are read with the matching typed call; reading a different type
        // than was written would misalign every later value.
        mobAppWalletOnboardingAmount = in.readInt();
        isCyveRiaEnabled = in.readByte() != 0;
        isBusHireEnabled = in.readByte() != 0;
        // Uses RBNowData's class loader to rebuild the nested object. A null written by
        // writeParcelable comes back as null, which getRBNowData() later replaces.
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
        // The MMR minute values come back unscaled; the getters apply the 60 000 factor on each
        // call.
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
        // Overwrites the communicator value assigned at the top with the version carried in the
        // parcel.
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
        // Raw stored values come back, so getSrpThreshold()'s default of 20 still applies after a
        // round trip when 0 was parcelled.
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
        // readSerializable returns an Object; the raw HashMap cast does not check key or value
        // types.
        lmtData = (HashMap) in.readSerializable();
        lmtRadiusLmtInKm = in.readInt();
        isLmtEnabled = in.readByte() != 0;
        paymentPollingTime = in.readLong();
        paymentPollingStartTime = in.readLong();
        // createStringArrayList returns null when the writer passed a null list, so a missing
        // server list stays null.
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
        // The nested PaymentTexts is rebuilt with its own class loader and can be null.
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
        // The list is created first because readList appends into an existing list; if a null list
        // was written, it stays empty rather than null.
        shortRoutesCityList = new ArrayList<>();
        // Long's class loader is passed for the element lookup; the boxed numbers come back as the
        // types they were written with.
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
        isBPDPStandardizationEnabled = in.readByte() != 0;
        isFraudCheckByPassForSavedCards = in.readByte() != 0;
        isWalletDetailsEnabled = in.readByte() != 0;
        isReferralConversionScreenEnabled = in.readByte() != 0;
        isRemoveBoostOptionEnabled = in.readByte() != 0;
        isBoostAppOnlyFlowEnabled = in.readByte() != 0;
        isBoostWebOnlyFlowEnabled = in.readByte() != 0;
        isLoyaltyProgramEnabled = in.readByte() != 0;
        isViaRouteEnabled = in.readByte() != 0;
        pilgrimageActionItemPosition = in.readInt();
        pilgrimagePopupPerDayCount = in.readInt();
        isInsuarnceRemovalEnabled = in.readByte() != 0;
        srpTupleV3 = in.readByte() != 0;
        shouldCallGoogleMapsApi = in.readByte() != 0;
        googleMapsCountryIsoCode = in.readString();
        isPilgrimageDetailPageDisabled = in.readByte() != 0;
        isPilgrimageTicketSharable = in.readByte() != 0;
        regexForVerification = in.readString();
        otpBlockDuration = in.readLong();
        rpoolDescriptionUrl = in.readString();
        isBPDPProceedButtonEnabled = in.readByte() != 0;
        isBusDetailsEnabled = in.readByte() != 0;
        isSearchBpDpDockEnabled = in.readByte() != 0;
        isAirportTransferEnabled = in.readByte() != 0;
        isRegexValidationEnabled = in.readByte() != 0;
        isSaveCardsNonLoggedInEnabled = in.readByte() != 0;
        shouldShowSeatCount = in.readByte() != 0;
        shouldShowTotalSeatCount = in.readByte() != 0;
        isATWhatsAppEnabled = in.readByte() != 0;
        isNormalFlowWhatsAppEnabled = in.readByte() != 0;
        isPilgrimagePackageEnabled = in.readByte() != 0;
        cxNeftExpectedClosureDays = in.readString();
        isScratchCardEnabled = in.readByte() != 0;
        isInAppUpdateNotificationEnabled = in.readByte() != 0;
        shouldShowHelpButtonInVelreNiaV3 = in.readByte() != 0;
        isSurveyLinkEnabled = in.readByte() != 0;
        enableLiveTrackingMarkerRipple = in.readByte() != 0;
        isCustInfoPhnNoValidationLocally = in.readByte() != 0;
        packageLocationSearchType = in.readInt();
        isDetailedBusResumeBookingEnabled = in.readByte() != 0;
        isDetailedPackageResumeBookingEnabled = in.readByte() != 0;
        isRPoolChatEnabled = in.readByte() != 0;
        isRpoolOfferSlabAvailable = in.readByte() != 0;
        isPassengerPrefillEnabled = in.readByte() != 0;
        isMyVouchersScreenEnabled = in.readByte() != 0;
        isReviewHelpfulnessEnabled = in.readByte() != 0;
        rpoolReferAndEarnTextDesc = in.readString();
        isReferNEarnNonLoggedInEnabled = in.readByte() != 0;
        maximumRewardAmount = in.readString();
        isResendMessageLayoutEnabled = in.readByte() != 0;
        isResendSmsDisabled = in.readByte() != 0;
        isNewPackageScreenEnabled = in.readByte() != 0;
        showOfferOnPackagePage = in.readByte() != 0;
        isReferAndEarnPromoEnabled = in.readByte() != 0;
        isGenericFeaturePromotionEnable = in.readByte() != 0;
        isPQRPolicyEnabled = in.readByte() != 0;
        isPaymentV3 = in.readByte() != 0;
        isPaymentV3RegexEnabled = in.readByte() != 0;
        isHomePageReferralSuccessCardEnabled = in.readByte() != 0;
        airportTransferActionPosition = in.readInt();
        isTncUserAgreementEnable = in.readByte() != 0;
        isSelfHelpV2Enabled = in.readByte() != 0;
        isInFunnelAddonEnabled = in.readByte() != 0;
        isBusRotationEnabled = in.readByte() != 0;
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
        isSMSOtpDisabled = in.readByte() != 0;
        isWhatsAppOtpEnabled = in.readByte() != 0;
        isZaloOtpEnabled = in.readByte() != 0;
        isBoardingPassEnabled = in.readByte() != 0;
        rtrDelayInMilliseconds = in.readLong();
        isVelreNiaTrackingCardMapEnabled = in.readByte() != 0;
        isIntroCardEnabled = in.readByte() != 0;
        isReturnTripRUCEnabled = in.readByte() != 0;
        isGFTRetryEnabledForSEA = in.readByte() != 0;
        isSortAndFilterV2Enabled = in.readByte() != 0;
        isGeofencingEnabled = in.readByte() != 0;
        isBusDetailsExpanded = in.readByte() != 0;
        showOopsFeedbackDialog = in.readByte() != 0;
        isCancellationV2Enabled = in.readByte() != 0;
        showNativeWebView = in.readByte() != 0;
        isFerryEnabled = in.readByte() != 0;
        isOneWayFerryEnabled = in.readByte() != 0;
        isPaymentWFTV2Enabled = in.readByte() != 0;
        isAmenitiesFeedbackEnabled = in.readByte() != 0;
        amenitiesFeedbackPushDelay = in.readInt();
        isEmailSupportEnabled = in.readByte() != 0;
        isHelpEmailSupportEnabled = in.readByte() != 0;
        isCallSupportEnabled = in.readByte() != 0;
        isVehicleTrackingV3Enabled = in.readByte() != 0;
        isDetailedVehicleMarkerAnimationEnabled = in.readByte() != 0;
        isOtpVerificationRequiredInNotifyMeRegistration = in.readByte() != 0;
        isCallGmaps = in.readByte() != 0;
        isOfflineVouchersPollingEnabled = in.readByte() != 0;
        isLoginRequiredForAddOn = in.readByte() != 0;
        // Same raw cast as the other maps; the promo-card values come back through Java
        // serialization.
        mapLoginPromoCard = (HashMap) in.readSerializable();
        cancellationPolicyDisplayMode = in.readInt();
        isCardPaymentEnhancementEnabled = in.readByte() != 0;
        isIntAddOnEnabled = in.readByte() != 0;
        isBusPassEnabled = in.readByte() != 0;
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
        isNameCheckEnabled = in.readByte() != 0;
        inAppRatingsAndReviewBuffer = in.readInt();
        linkSelfhelpEnabled = in.readByte() != 0;
        isLoggingEnable = in.readByte() != 0;
        loggingZipEnable = in.readByte() != 0;
        mriEndPoint = in.readString();
        loggingLevel = in.readInt();
        logSyncDuration = in.readLong();
        isOTThankyouUsageEnable = in.readByte() != 0;
        feedbackSecondPushTimeUtc = in.readInt();
        isFeedbackSecondLocalPushEnabled = in.readByte() != 0;
        isNativeWebViewPaymentFlow = in.readByte() != 0;
        isRescheduleV2ScreenEnabled = in.readByte() != 0;
        isAppUpdateBottomSheetEnabled = in.readByte() != 0;
        isVisaNoOtpFlowEnabled = in.readByte() != 0;
        isNativeOtpFlowEnabled = in.readByte() != 0;
        isNativeOtpFlowEnabledRail = in.readByte() != 0;
        visaNoOtpDefaultSelection = in.readByte() != 0;
        // Public int, assigned here like the private fields.
        visaNoOtpEnrollmentIntervalAfterDenrollment = in.readInt();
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
        isContextualLoginEnabled = in.readByte() != 0;
        // Same create-then-fill pattern as the short-route city list, with Integer elements.
        pushSchedule = new ArrayList<>();
        in.readList(pushSchedule, Integer.class.getClassLoader());
        intShortRouteEnabled = in.readByte() != 0;
        isLocationPickerEnabled = in.readByte() != 0;
        isLocationSuggestionApiEnabled = in.readByte() != 0;
        salesforceChatPodName = in.readString();
        isReviewTagFeedbackEnabled = in.readByte() != 0;
        isRailsEnable = in.readByte() != 0;
        isRailsLTSEnabled = in.readByte() != 0;
        isRetryAuthDisabled = in.readByte() != 0;
        shouldDisableRubiconPayment = in.readByte() != 0;
        isIrctcApiRetry = in.readByte() != 0;
        isIrctcPageRetry = in.readByte() != 0;
        irctcHomePageApiTimeout = in.readInt();
        irctcPageRefreshTime = in.readInt();
        isSeatColoringEnabled = in.readByte() != 0;
        // Filled with ShortRoute elements; ShortRoute's class loader lets Parcel find that class.
        intShortRoutes = new ArrayList<ShortRoute>();
        in.readList(intShortRoutes, ShortRoute.class.getClassLoader());
        onboardingOffer = (HashMap) in.readSerializable();
        referralSuccessHomeBs = in.readByte() != 0;
        isJutaConversionEnabled = in.readByte() != 0;
        isNewReferralScreenEnabled = in.readByte() != 0;
        isAmenitiesRequireSafetyAudit = in.readByte() != 0;
        isLoginBottomSheetEnabled = in.readByte() != 0;
        isShowSelectedBpDpOnCustInfo = in.readByte() != 0;
        isShowSocialProofing = in.readByte() != 0;
        isMyaccountFeedbackEnabled = in.readByte() != 0;
        isSRPClearFilterEnabled = in.readByte() != 0;
        isBusPassNewScreenEnabled = in.readByte() != 0;
        isSeatReleasedEnabled = in.readByte() != 0;
        isLoginRequiredForSelfHelp = in.readByte() != 0;
        isCustInfoV2Enabled = in.readByte() != 0;
        posTrustMarkerCard = in.readInt();
        isCommonPersonalizationScreenEnabled = in.readByte() != 0;
        bPIssuesNotificationEmails = in.createStringArrayList();
        promoCode = in.readString();
        isPaymentOffersApiEnabled = in.readByte() != 0;
        isSeatSelectV2Enabled = in.readByte() != 0;
        isPaymentHideApplyCodeEnabled = in.readByte() != 0;
        // Nested object rebuilt with its own class loader; the result may be null.
        coverGeniusDetail = in.readParcelable(CoverGeniusDetail.class.getClassLoader());
        iSCoverGeniusEnabled = in.readByte() != 0;
        showSeatLegend = in.readByte() != 0;
        isRoundTripFlowEnabled = in.readByte() != 0;
        isVerticalNotAvailable = in.readByte() != 0;
        isCalenderBottomSheetEnable = in.readByte() != 0;
        akapAbExpEnable = in.readByte() != 0;
        isGFTWFTapiSuppotEnabled = in.readByte() != 0;
        // Replaces the true set at the top of this constructor with the parcelled value.
        isLocoLogEnable = in.readByte() != 0;
        // Replaces the default title with the parcelled string, which may be null.
        railsLtsName = in.readString();
        skipReferralCodeScreen = in.readByte() != 0;
        showPaymentScreenTrustMarkers = in.readByte() != 0;
        enableSeatSelection = in.readByte() != 0;
        showSeatCountForSL = in.readByte() != 0;
        isRoundTripNudgeEnabled = in.readByte() != 0;
        isWhatsAppPreRegistration = in.readByte() != 0;
        timeIntervalToShowRoundTripNudgePopup = in.readInt();
        intervalToShowRedDealNudge = in.readInt();
        timeIntervalToShowBusPassPopup = in.readInt();
        isBpDPBusPassDirectFlow = in.readByte() != 0;
        timeIntervalToPreselectInsurance = in.readInt();
        isRedPayEnabled = in.readByte() != 0;
        isLocationPermissionRequired = in.readByte() != 0;
        srpSortEnable = in.readString();
        isbpdpmapViewEnabled = in.readByte() != 0;
        isOopsSuggestionScreenEnabled = in.readByte() != 0;
        // readBoolean, like writeBoolean on the writing side, needs API level 29 or higher.
        isAccountDeletionEnabled = in.readBoolean();
        isNewPayAtBus = in.readBoolean();
        custInfoRefundGuarantee = in.readByte() != 0;
        isPnrToolKitEnabled = in.readByte() != 0;
        isRedTvEnabled = in.readByte() != 0;
        isHomeV2Enabled = in.readByte() != 0;
        isSrpV2Enabled = in.readByte() != 0;
        isSeatLayoutEnabled = in.readByte() != 0;
        filterSortApiCallEnabled = in.readByte() != 0;
        isNativeWebViewEnabledForGrabPay = in.readByte() != 0;
        isVoucherV2 = in.readByte() != 0;
        isFreeBoardingPassEnabled = in.readByte() != 0;
        isMultiSeatSupportEnabled = in.readByte() != 0;
        displayAmenities = in.readByte() != 0;
        displayRedTvHighlights = in.readByte() != 0;
        redLoungeV2 = in.readByte() != 0;
        isStartsfromViaRouteEnabled = in.readByte() != 0;
        isRubiconRedPayEnabled = in.readByte() != 0;
        isPoliciesTabLayout = in.readByte() != 0;
        isInsuranceAttachEnabled = in.readByte() != 0;
        isSeatLabelEnabled = in.readByte() != 0;
        isBusDetailsLottieEnabled = in.readByte() != 0;
        isRescheduleErrorEnabled = in.readByte() != 0;
        isBpFeedbackEnabled = in.readByte() != 0;
        showWalletDataInSrp = in.readByte() != 0;
        isTupleMergeExpEnabled = in.readByte() != 0;
        hidePaymentTimer = in.readByte() != 0;
        showRdAsPromo = in.readByte() != 0;
        isRtrNewCard = in.readByte() != 0;
        isRubiconVelreNiaEnabled = in.readByte() != 0;
        showSlAmenityPersuasionTag = in.readByte() != 0;
        showIDNSeatImages = in.readByte() != 0;
        showNpsInHome = in.readByte() != 0;
        isFestivalHomeEnabled = in.readByte() != 0;
        enableBusDetailExp = in.readByte() != 0;
        isAutoEnabled = in.readByte() != 0;
        isMinimalCustinfoPopUpEnable = in.readByte() != 0;
        shouldRemoveLeadingZero = in.readByte() != 0;
        searchLottieCacheStrategy = in.readInt();
        isPasswordSaveDisabled = in.readByte() != 0;
        isCustInfoRdlEnabled = in.readByte() != 0;
        custInfoNationalityList = in.createStringArrayList();
        isRubiconCitySelectionScreenEnabled = in.readByte() != 0;
        isRdlLiveTrackingEnabled = in.readByte() != 0;
        isLanguageSwitchEnabled = in.readByte() != 0;
        isIdnRefundGuarantee = in.readByte() != 0;
        isHomeWalletAnimationEnabled = in.readByte() != 0;
        isMetroEnabled = in.readByte() != 0;
        isHelpPageDisabled = in.readByte() != 0;
        isIdnNoSLEnabled = in.readByte() != 0;
        isCalenderMinPriceEnabled = in.readByte() != 0;
        isRouteInfoEnabled = in.readByte() != 0;
        isNotificationSettingsEnabled = in.readByte() != 0;
        isPromoScreenEnabled = in.readByte() != 0;
        promoScreenCoupon = in.readString();
        isCurrencySymbolAfterPrice = in.readByte() != 0;
        isOpRegulationEnabled = in.readByte() != 0;
        isBestPrice = in.readByte() != 0;
        isRdlProfileEnabled = in.readByte() != 0;
        prioritizeDisplayingPersuationTag = in.readByte() != 0;
        isRedTvLiveTrackigEnabled = in.readByte() != 0;
        isAddonsV2Enabled = in.readByte() != 0;
        isCompositeOfferEnabled = in.readByte() != 0;
        isGoogleWalletEnabled = in.readByte() != 0;
        showCustInfoNameCallout = in.readByte() != 0;
        isReturnTripNudge = in.readByte() != 0;
        isBpgGuest = in.readByte() != 0;
        isTopBoCardEnabled = in.readByte() != 0;
        isNeftRefundTokenisation = in.readByte() != 0;
        showReturnPromoNudge = in.readByte() != 0;
        isCancellationFeedbackEnabled = in.readByte() != 0;
        isFerryHomeV2Enabled = in.readByte() != 0;
        isVernacSearchEnabled = in.readByte() != 0;
        shouldClearSearchData = in.readByte() != 0;
        shouldReferDefaultRefundGuarantee = in.readByte() != 0;
        display_ci_cta_scroll = in.readByte() != 0;
        hideCiTaxText = in.readByte() != 0;
        forceLocationAccessAuto = in.readByte() != 0;
        pushAutoPubsubLogMetrics = in.readByte() != 0;
        isGpayRetryEnabled = in.readByte() != 0;
        srPokusEnabled = in.readByte() != 0;
        isProfileIRCTCEnabled = in.readByte() != 0;
        showLoginContext = in.readByte() != 0;
        isFerrySrpV2Enabled = in.readByte() != 0;
        ferryAnimatedPersuasionList = in.createStringArrayList();
        restrictAgeLessThanYear = in.readByte() != 0;
        enableFareBreakupIsuranceRemoval = in.readByte() != 0;
        do_not_refer_insurance_mandatory_default_selection = in.readByte() != 0;
        // Replaces the explicit false default set at the top.
        isNewTicketDetail = in.readByte() != 0;
        // Replaces the default of 1 set at the top.
        reviewRatingThreshold = in.readInt();
        isGoogleNativeRatingEnabled = in.readByte() != 0;
        // ProfileWalletAnimation is rebuilt with its own class loader and may be null.
        profileWalletAnimation = in.readParcelable(ProfileWalletAnimation.class.getClassLoader());
        isMoePerzEnabled = in.readByte() != 0;
        isRouteTypeCheckEnabled = in.readByte() != 0;
        newEmailEnabled = in.readByte() != 0;
    }

    /**
     * Int position returned unchanged by getAirportTransferActionPosition().
     */
    @SerializedName("AIRPORT_TRANSFER_ACTION_POSITION")
    private int airportTransferActionPosition;

    /**
     * Int mode returned by getCancellationPolicyDisplayMode(); this class does not interpret its
     * values.
     */
    @SerializedName("CANCELLATION_POLICY_DISPLAY_MODE")
    private int cancellationPolicyDisplayMode;

    /**
     * Key BUSPASS_VALIDITY_BUFFER_DAYS; busPassRedemptionBufferDays() reads it.
     */
    @SerializedName("BUSPASS_VALIDITY_BUFFER_DAYS")
    private int busPassRedemptionBufferDays;


    public int getInAppRatingsAndReviewBuffer() {
        return inAppRatingsAndReviewBuffer;
    }


    /**
     * Returns the parsed CHANNEL_ID map when it has at least one entry; otherwise it builds a new
     * one-entry map of "android" to 1000. The fallback is a fresh HashMap on each call, while the
     * configured map is returned by reference, so changes made through it alter this config.
     */
    public HashMap<String, Integer> getChannelMapId() {
        HashMap<String, Integer> channelId = getChannelId();
        // An empty map counts as missing, so {} from the server also leads to the fallback.
        if (channelId != null && channelId.size() > 0) {
            return channelId;
        }
        HashMap<String, Integer> map = new HashMap<>();
        map.put("android", 1000);
        return map;
    }


    /**
     * The method shares its name with the field declared just below; Java keeps methods and fields
     * in separate namespaces.
     */
    public String cxNeftExpectedClosureDays() {
        return cxNeftExpectedClosureDays;
    }


    @SerializedName("CX_NEFT_EXPECTED_CLOSURE_DAYS")
    private String cxNeftExpectedClosureDays;


    public int getRestStopFeedbackPushDelay() {
        return restStopFeedbackPushDelay;
    }


    public long getImmigrationPushTriggerTime() {
        return immigrationPushTriggerTime;
    }


    /**
     * Builds an insertion-ordered map with keys N then J, taken from values[0] and values[1]; for
     * {"a","b"} it returns {N=a, J=b}. A shorter array throws ArrayIndexOutOfBoundsException, and
     * extra elements are ignored.
     */
    public LinkedHashMap<String, String> getClientTypes(String[] values) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("N", values[0]);
        map.put("J", values[1]);
        return map;
    }


    public List<String> getPollingEnabledPGTypeId() {
        return pollingEnabledPGTypeId;
    }


    /**
     * Multiplies by 1000L, so a stored 5 returns 5000; the multiplication is done in long
     * arithmetic.
     */
    public long getPaymentPollingStartTime() {
        return paymentPollingStartTime * 1000L;
    }


    public int getFeedbackMaxTripToReviewLimit() {
        return feedbackMaxTripToReviewLimit;
    }


    public int getFeedbackMaxTripSessionLimit() {
        return feedbackMaxTripSessionLimit;
    }


    public int getFeedbackSecondPushTimeUtc() {
        return feedbackSecondPushTimeUtc;
    }


    public int getFeedbackMaxNegativeRatingLimit() {
        return feedbackMaxNegativeRatingLimit;
    }


    public int getFeedbackMaxTripDayLimit() {
        return feedbackMaxTripDayLimit;
    }


    public List<String> getPersuasionTagAvailCities() {
        return persuasionTagAvailCities;
    }


    /**
     * Named with get although the field starts with is.
     */
    public boolean getCustInfoDialogEnable() {
        return isCustInfoDialogEnable;
    }


    public List<String> getOtgImageUrl() {
        return otgImageUrl;
    }


    public boolean getIsTncUserAgreementEnable() {
        return isTncUserAgreementEnable;
    }


    public boolean getIsCalenderBottomSheetEnable() {
        return isCalenderBottomSheetEnable;
    }


    public List<String> getOtgAvailCities() {
        return otgAvailCities;
    }


    public String getHomeReferralTitle() {
        return homeReferralTitle;
    }


    public boolean getIsCyveRiaEnabled() {
        return isCyveRiaEnabled;
    }



    /**
     * Returns the parsed flag only, without the sign-in, country and currency checks that
     * isRBWalletEnabled() applies.
     */
    public boolean getRBWalletEnabledState() {
        return isRBWalletEnabled;
    }


    public HashMap<String, AddOnLoginPromoCard> getMapLoginPromoCard() {
        return mapLoginPromoCard;
    }


    public String getReferEarnImage() {
        return referEarnImage;
    }


    public String getFraudCheckKey() {
        return fraudCheckKey;
    }


    /**
     * Private; toString() calls it.
     */
    private boolean isLadiesSeatEnabled() {
        return isLadiesSeatEnabled;
    }


    /**
     * Treats 0 as unset and returns 20; any non-zero value, negatives included, is returned as
     * configured.
     */
    public int getBulkSmsThreshold() {
        return bulkSmsThreshold == 0 ? 20 : bulkSmsThreshold;
    }


    /**
     * Key BULK_SMS_THRESHOLD, resolved through getBulkSmsThreshold() with its fallback of 20.
     */
    @SerializedName("BULK_SMS_THRESHOLD")
    private int bulkSmsThreshold;


    public int getRatingDelayInMinutes() {
        return ratingDelayInMinutes;
    }


    public String getBulkSmsExcludeCountryCode() {
        return bulkSmsExcludeCountryCode;
    }


    public boolean getLoggingZipEnable() {
        return loggingZipEnable;
    }


    /**
     * String returned unchanged by getBulkSmsExcludeCountryCode(); null when the key is absent.
     */
    @SerializedName("BULK_SMS_EXCLUDE_COUNTRY_CODE")
    private String bulkSmsExcludeCountryCode;


    public int getResumeBookingTimerDuration() {
        return resumeBookingTimerDuration;
    }


    public long getOtpBlockDuration() {
        return otpBlockDuration;
    }


    /**
     * Resolves the message for the current app language. Returns an empty string when the map is
     * null, the language is null or the map lacks that key; a key present with a null value
     * returns null. The language is fetched up to three times, so each call sees the current
     * setting.
     */
    public String getMessageFilterUsage() {
        if (messageFilterUsage != null) {
            AppUtils appUtils = AppUtils.INSTANCE;
            if (appUtils.getAppLanguage() != null && messageFilterUsage.containsKey(appUtils.getAppLanguage())) {
                return messageFilterUsage.get(appUtils.getAppLanguage());
            }
        }
        return "";
    }


    public int getFilterUsageToolTipDelayTime() {
        return filterUsageToolTipDelayTime;
    }



    public boolean getIsNewRatingReviewDisplayEnabled() {
        return isNewRatingReviewDisplayEnabled;
    }


    public boolean getIsGpsFilterenEnabled() {
        return isGpsFilterenEnabled;
    }


    public boolean getIsBusDetailsEnabled() {
        return isBusDetailsEnabled;
    }


    /**
     * Private; toString() calls it.
     */
    private String getAndroidLatestVersionName() {
        return androidLatestVersionName;
    }


    public int getAmenitiesFeedbackPushDelay() {
        return amenitiesFeedbackPushDelay;
    }


    /**
     * Key AMENITIES_FEEDBACK_PUSH_DELAY; it has both a getter and a setter.
     */
    @SerializedName("AMENITIES_FEEDBACK_PUSH_DELAY")
    private int amenitiesFeedbackPushDelay;


    private boolean isPayUBrowserEnabled() {
        return isPayUBrowserEnabled;
    }


    private String getAndroidLatestVersionNotes() {
        return androidLatestVersionNotes;
    }


    public boolean getIsAutoSelectOtp() {
        return isAutoSelectOtp;
    }


    private boolean isAutoApprove() {
        return isAutoApprove;
    }


    private boolean isOffersEnabled() {
        return isOffersEnabled;
    }


    private boolean isCabBookingEnabled() {
        return isCabBookingEnabled;
    }


    private String getComplaintTrackerUrl() {
        return complaintTrackerUrl;
    }


    private boolean isInternationalCardEnabled() {
        return isInternationalCardEnabled;
    }


    /**
     * Reads IS_AUTO_DETECT_BP_ENABLED from the remote config through the core communicator on each
     * call, not from the parsed field of the same name, so a config refresh takes effect without
     * reparsing.
     */
    public boolean getIsAutoDetectBpEnabled() {
        return AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig()
                .getBoolean("IS_AUTO_DETECT_BP_ENABLED");
    }


    /**
     * For the country code IND the answer is always true; elsewhere the parsed flag decides. The
     * comparison uses equals, so it is case-sensitive, unlike the equalsIgnoreCase country checks
     * in the other remote-config getters.
     */
    public boolean getIsRubiconRedPayEnabled() {
        if (AppUtils.INSTANCE.getAppCountryISO().equals("IND")){
            return true;
        }else {
            return isRubiconRedPayEnabled;
        }
    }


    public String getRegexForVerification() {
        return regexForVerification;
    }


    public int getLoggingLevel() {
        return loggingLevel;
    }


    public String getAmazonSigningURL() {
        return amazonSigningURL;
    }


    public String getAmazonVerificationURL() {
        return amazonVerificationURL;
    }


    private boolean isFriendsAndFamilyEnabled() {
        return isFriendsAndFamilyEnabled;
    }


    public int getBusSortId() {
        return busSortId;
    }


    public List<String> getBpdpFilterWordList() {
        return bpdpFilterWordList;
    }



    /**
     * Builds an insertion-ordered map of nine fixed codes (CC, CE, CEL, DE, IDC, NIT, PP, RC, TI)
     * to values[0] through values[8], in that order. An array with fewer than nine elements throws
     * ArrayIndexOutOfBoundsException, and later elements are ignored; for example values[4]
     * becomes the IDC entry.
     */
    public LinkedHashMap<String, String> getIdentificationInstruments(String[] values) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("CC", values[0]);
        map.put("CE", values[1]);
        map.put("CEL", values[2]);
        map.put("DE", values[3]);
        map.put("IDC", values[4]);
        map.put("NIT", values[5]);
        map.put("PP", values[6]);
        map.put("RC", values[7]);
        map.put("TI", values[8]);
        return map;
    }


    @Deprecated
    public boolean getIsSelfHelpGroupChatWebViewEnabled() {
        return isSelfHelpGroupChatWebViewEnabled;
    }


    public boolean getIsNewBORatingsEnabled() {
        return isNewBORatingsEnabled;
    }


    public boolean getIsOperatorOfferFilterEnabled() {
        return isOperatorOfferFilterEnabled;
    }


    public boolean getIsPilgrimageEnabled() {
        return isPilgrimageEnabled;
    }


    /**
     * Int returned unchanged; the BUSPASS_OFFER_PERCENT field is declared just below.
     */
    public int getBusPassOfferPercent() {
        return busPassOfferPercent;
    }


    @SerializedName("BUSPASS_OFFER_PERCENT")
    private int busPassOfferPercent;


    public int getPilgrimagePopupPerDayCount() {
        return pilgrimagePopupPerDayCount;
    }


    public int getPilgrimageActionItemPosition() {
        return pilgrimageActionItemPosition;
    }


    public int getInlineFilterActionItemPosition() {
        return inlineFilterActionItemPosition;
    }


    public ProfileWalletAnimation getProfileWalletAnimation() {
        return profileWalletAnimation;
    }


    public String getMaxReferEarnAmt() {
        return maxReferEarnAmt;
    }


    /**
     * Returns maxPeopleBenefited, parsed from MAX_REFER_EARN_PEOPLE_BENEFITED, as a String.
     */
    public String getMaxReferEarnPeopleBenefited() {
        return maxPeopleBenefited;
    }


    public String getCyberSourceMerchantId() {
        return cyberSourceMerchantId;
    }


    /**
     * The name differs from the field; returns the country code string as parsed.
     */
    public String getGoogleMapsPlacesCountryIsoCode() {
        return googleMapsCountryIsoCode;
    }


    public int getLocationSearchType() {
        return locationSearchType;
    }

    public int getPackageLocationSearchType() {
        return packageLocationSearchType;
    }


    /**
     * Multiplies by 60L and 1000L, so 2 becomes 120 000; all factors are long.
     */
    public long getMmrBusInteriorsTime() {
        return mmrBusInteriorsTime * 60L * 1000L;
    }


    /**
     * Returns ferryTitle, parsed from FERRY_TITLE.
     */
    public String getHomeFerryTitle() {
        return ferryTitle;
    }


    public HashMap<Long, LmtCityData>  getLmtData() {
        return lmtData;
    }


    public int getLmtRadiusLmtInKm() {
        return lmtRadiusLmtInKm;
    }


    /**
     * Returns maxLimitDistance, parsed from MAX_LMT_DISTANCE_KM, without conversion.
     */
    public int getMaxLimitDistanceInKm() {
        return maxLimitDistance;
    }


    public int getMinDisplayReviewCountForNegativeTags() {
        return minDisplayReviewCountForNegativeTags;
    }


    public int getMinDisplayReviewCountForSort() {
        return minDisplayReviewCountForSort;
    }


    public int getReviewRatingThreshold() {
        return reviewRatingThreshold;
    }


    public long getPaymentTimerDuration() {
        return paymentTimerDuration;
    }


    private String getOfflineInstructionsUrl() {
        return offlineInstructionsUrl;
    }


    /**
     * Multiplies the long field by 60 and 1000; a stored 10 returns 600 000.
     */
    public long getJourneyReminderTime() {
        return journeyReminderTime * 60 * 1000;
    }


    public boolean getIsPrimoFeedbackEnabled() {
        return isPrimoFeedbackEnabled;
    }


    public long getLogSyncDuration() {
        return logSyncDuration;
    }


    public int getBookingFetchCount() {
        return bookingFetchCount;
    }


    public String getAddOnHeaderText() {
        return addOnHeaderText;
    }


    @SerializedName("ADD_ON_HEADER")
    private String addOnHeaderText;


    public String getPromoCode() {
        return promoCode;
    }


    public String getPromoScreenCouponCode() {
        return promoScreenCoupon;
    }


    public List<String> getFerryAnimatedPersuasionList() {
        return this.ferryAnimatedPersuasionList;
    }


    public String getCrossSellNotifMsg() {
        return crossSellNotifMsg;
    }


    public int getCrossSellNotifTimer() {
        return crossSellNotifTimer;
    }


    public String getHomeReferralBody() {
        return homeReferralBody;
    }


    public boolean getIsReferNEarnNonLoggedInEnabled() {
        return  isReferNEarnNonLoggedInEnabled;
    }


    /**
     * Returns the IS_REFERNEARN_FOR_LATAM_ENABLED flag despite the shorter name.
     */
    public boolean getIsReferNEarnEnabled() {
        return isReferNEarnForLatamEnabled;
    }


    /**
     * Map consulted by getChannelMapId(); getChannelId() returns it raw, possibly null.
     */
    @SerializedName("CHANNEL_ID")
    private HashMap<String, Integer> channelId;


    public HashMap<String, Integer> getChannelId() {
        return channelId;
    }


    private String getCabBookingDurationInMins() {
        return cabBookingDurationInMins;
    }


    /**
     * Multiplies by 60 000 in long arithmetic; a stored 45 returns 2 700 000.
     */
    public long getMmrDepartureTime() {
        return mmrDepartureTime * 60 * 1000;
    }


    /**
     * Same scaling as the departure time: a stored 1 returns 60 000.
     */
    public long getMmrEduTime() {
        return mmrEduTime * 60 * 1000;
    }


    /**
     * Same scaling; a stored 0 returns 0, since no default is applied.
     */
    public long getHotelNotificationBeforeDoj() {
        return hotelNotificationBeforeDoj * 60 * 1000;
    }


    public String getCxFireBaseApiEndPointHash() {
        return cxFireBaseApiEndPointHash;
    }


    public long getHotelPersonalizationApiTimeOut() {
        return hotelPersonalizationApiTimeOut;
    }


    public ArrayList<Integer> getPushSchedule() {
        return pushSchedule;
    }


    public PaymentTexts getPaymentTexts() {
        return paymentTexts;
    }


    /**
     * Same field as getPaymentTexts(); the annotation tells callers to handle null.
     */
    @Nullable
    public PaymentTexts getPaymentTextsNullable() {
        return paymentTexts;
    }


    /**
     * Returns the same value as the public displayRedTvHighlights field.
     */
    public boolean displayRedTvHighLights() {
        return displayRedTvHighlights;
    }


    public HashMap<String, String> getOnboardingOffer() {
        return onboardingOffer;
    }


    public String getMobAppWalletCancellation() {
        return mobAppWalletCancellation;
    }


    public String getMobAppWalletOnboarding() {
        return mobAppWalletOnboarding;
    }


    public int getMobAppWalletOnboardingAmount() {
        return mobAppWalletOnboardingAmount;
    }


    private boolean isAutoSelectOtp() {
        return isAutoSelectOtp;
    }


    /**
     * A method without the get prefix, returning the BUSPASS_VALIDITY_BUFFER_DAYS value.
     */
    public int busPassRedemptionBufferDays() {
        return busPassRedemptionBufferDays;
    }


    /**
     * writeToParcel writes no file descriptors, so 0 is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Reads display_ci_cta_scroll under a slightly different name.
     */
    public boolean display_ci_cta_as_scroll() {
        return display_ci_cta_scroll;
    }


    public boolean do_not_refer_insurance_mandatory_default_selection() {
        return do_not_refer_insurance_mandatory_default_selection;
    }


    public int getAirportTransferActionPosition() {
        return airportTransferActionPosition;
    }


    public double getAllowedOfflinePayableAmount() {
        return allowedOfflinePayableAmount;
    }


    public String getAndroidLatestVersionCode() {
        return androidLatestVersionCode;
    }


    /**
     * Besides the override, the remote value is stored in the field, so writeToParcel and later
     * calls carry it even if the country changes afterwards. The remote long is narrowed to int.
     */
    public int getBusSearchVersion() {
        String appCountryISO = AppUtils.INSTANCE.getAppCountryISO();
        AppCommunicatorHelper.Companion companion = AppCommunicatorHelper.Companion;
        // The remote config value overrides the configured version for the matching country
        if (appCountryISO.equalsIgnoreCase(companion.getCoreCommunicatorInstance().getFirebaseConfig()
                .getString("COUNTRY_CODE"))) {
            // Narrowing cast: a remote value outside the int range keeps only its low 32 bits
            // instead of failing.
            busSearchVersion = (int) companion.getCoreCommunicatorInstance().getFirebaseConfig()
                    .getLong("BUS_SEARCH_VERSION");
        }
        return busSearchVersion;
    }


    public int getCancellationPolicyDisplayMode() {
        return cancellationPolicyDisplayMode;
    }


    public int getCitizenShipBasedInsuranceLength() {
        return citizenShipBasedInsuranceLength;
    }


    public CoverGeniusDetail getCoverGeniusDetail() {
        return coverGeniusDetail;
    }


    public List<String> getCustInfoNationalityList() {
        return custInfoNationalityList;
    }


    public int getDroppingPointPushDelay() {
        return droppingPointPushDelay;
    }


    public int getDroppingPtAlarmPushDuration() {
        return droppingPtAlarmPushDuration;
    }


    public double getFeedbackDisplayRatingGreenColorValue() {
        return feedbackDisplayRatingGreenColorValue;
    }


    public double getFeedbackDisplayRatingOrangeColorValue() {
        return feedbackDisplayRatingOrangeColorValue;
    }


    public List<Long> getFriendPayList() {
        return friendPayList;
    }


    public String getGetMfilterItRedbusKey() {
        return mFilterItRedbusKey;
    }


    /**
     * Treats 0 as unset: stores 1000 in the field and returns it. Because the field itself
     * changes, later writeToParcel calls carry 1000 too; negative values pass through untouched.
     */
    public int getGetRestoreSessionAPITimeoutInMillis() {
        if (sessionApiTimeOut == 0) {
            sessionApiTimeOut = 1000;
        }
        return sessionApiTimeOut;
    }


    /**
     * Replaces a null list with a new empty ArrayList and keeps it, so callers always get a
     * non-null list, and anything they add stays in this config.
     */
    public ArrayList<ShortRoute> getIntShortRoutes() {
        if (intShortRoutes == null) {
            intShortRoutes = new ArrayList<>();
        }
        return intShortRoutes;
    }


    public int getIntervalToShowRedDealNudge() {
        return intervalToShowRedDealNudge;
    }


    public int getIrctcHomePageApiTimeout() {
        return irctcHomePageApiTimeout;
    }


    public int getIrctcPageRefreshTime() {
        return irctcPageRefreshTime;
    }


    public boolean getIsAutoApprove() {
        return isAutoApprove;
    }


    public boolean getIsBORatingToopTipEnabled() {
        return isBoRatingToolTipEnabled;
    }


    public boolean getIsBusHireEnabled() {
        return isBusHireEnabled;
    }


    public boolean getIsFraudCheckByPassForSavedCards() {
        return isFraudCheckByPassForSavedCards;
    }


    public boolean getIsInsuranceRemovalEnabled() {
        return isInsuarnceRemovalEnabled;
    }


    public boolean getIsNativeWebViewEnabledForGrabPay() {
        return isNativeWebViewEnabledForGrabPay;
    }


    public boolean getIsOopsSuggestionScreenEnabled() {
        return isOopsSuggestionScreenEnabled;
    }


    public boolean getIsPromoSubscriptionChecked() {
        return isPromoSubscriptionChecked;
    }


    /**
     * Returns a boxed Boolean; the field is primitive, so the result is never null.
     */
    public Boolean getIsRailsEnable() {
        return isRailsEnable;
    }


    public Boolean getIsRailsLTSEnabled() {
        return isRailsLTSEnabled;
    }


    public boolean getIsRbGuaranteeFilterEnabled() {
        return isRbGuaranteeFilterEnabled;
    }


    public boolean getIsRubiconVelreNiaEnabled() {
        return isRubiconVelreNiaEnabled;
    }


    public int getMaxDisplayTagsToShow() {
        return maxDisplayTagsToShow;
    }


    public String getMaximumRewardAmount() {
        return maximumRewardAmount;
    }


    /**
     * Copies the field to a local and returns 30 when it is 0; for example 45 returns 45, 0
     * returns 30 and -1 returns -1.
     */
    public int getMimConfirmationTime() {
        int mimConfirmationTime = this.mimConfirmationTime;
        return mimConfirmationTime == 0 ? 30 : mimConfirmationTime;
    }


    public String getMriEndPoint() {
        return mriEndPoint;
    }


    public boolean getOTOfferEnable() {
        return isOTOfferEnable;
    }


    public boolean getOpenTicketEnable() {
        return isOpenTicketEnable;
    }


    public int getOtbCoolOfInMins() {
        return otbCoolOfInMins;
    }


    /**
     * Returns 5 when the stored count is zero or negative, otherwise the count itself.
     */
    public int getOtgMaxCountToshow() {
        int maxOtgCount = this.maxOtgCount;
        return maxOtgCount <= 0 ? 5 : maxOtgCount;
    }


    public int getPaymentNavigationCutoffTime() {
        return paymentNavigationCutoffTime;
    }


    public int getPosTrustMarkerCard() {
        return posTrustMarkerCard;
    }


    /**
     * Replaces a null RBNowData, which the Parcel constructor can produce, with an empty instance
     * and keeps it, so callers never see null.
     */
    public RBNowData getRBNowData() {
        if (RBNowData == null) {
            RBNowData = new RBNowData();
        }
        return RBNowData;
    }


    public String getRailsLtsName() {
        return railsLtsName;
    }


    public String getRedHotelTAndC() {
        return redHotelTAndC;
    }


    public int getReferEarnSearchVersion() {
        return referEarnSearchVersion;
    }


    public int getResumeBookingMaxState() {
        return resumeBookingMaxState;
    }

  /**
   * Map read by getShareAppId(); getShareIntentMapId() uses it when it has at least one entry.
   */
  @SerializedName("SHARE_APP_ID") private HashMap<String, Integer> shareAppId;


  /**
   * List of Long ids; getShortRoutesCityList() replaces null with an empty list.
   */
  @SerializedName("SHORT_ROUTE_CITY_LIST") private List<Long> shortRoutesCityList;


  @SerializedName("SHORT_ROUTES_CANCELLATION_POLICY") private String shortRoutesCancellationPolicy;


  @SerializedName("SHORT_ROUTE_ETA_BUFFER") private int shortRoutesEtaBuffer;


  @SerializedName("RPOOL_DESCRIPTION_URL") private String rpoolDescriptionUrl;


  @SerializedName("IS_AIRPORT_TRANSFER_ENABLED") private boolean isAirportTransferEnabled;


  @SerializedName("IS_AIRPORT_TRANSFER_WHATSAPP_ENABLED") private boolean isATWhatsAppEnabled;


  @SerializedName("RPOOL_REFER_AND_EARN_DESC_TEXT") private String rpoolReferAndEarnTextDesc;


  public boolean isCurrencySymbolAfterPrice() {
    return isCurrencySymbolAfterPrice;
  }


  /**
   * Has the getter isAMPMTimeFormat() and the setter setAMPMTimeFormat().
   */
  @SerializedName("SHOULD_SHOW_TIME_IN_AMPM_FORMAT") private boolean isAMPMTimeFormat;


  /**
   * SRP rating thresholds, each with a public setter for run-time changes.
   */
  @SerializedName("SRP_RATING_ORANGE_COLOR_VALUE") private double srpRatingOrangeColorValue;


  @SerializedName("SRP_RATING_GREEN_COLOR_VALUE") private double srpRatingGreenColorValue;


  @Deprecated
  public boolean isBearingAniationEnabled() {
    return isBearingAniationEnabled;
  }


  public boolean isBankAutoSelectEnabled() {
    return isBankAutoSelectEnabled;
  }


  public boolean isCapiRedDealsEnabled() {
    return isCapiRedDealsEnabled;
  }


  public boolean isBHIMEnabled() {
    return isBHIMEnabled;
  }


  @SerializedName("SHOULD_CALL_GOOGLE_MAPS_API") private boolean shouldCallGoogleMapsApi;


  @SerializedName("IS_ADD_ON_ENABLED") private boolean isAddOnEnabled;


  /**
   * Long returned unchanged by getRtrDelayInMilliseconds(); setRtrDelayInMilliseconds() can
   * replace it.
   */
  @SerializedName("RTR_DELAY_IN_MILLISECONDS") private long rtrDelayInMilliseconds;


  public String getSeaFilterPositions() {
    return seaFilterPositions;
  }


  public boolean isBPDPProceedButtonEnabled() {
    return isBPDPProceedButtonEnabled;
  }


  public boolean isBPDPStandardizationEnabled() {
    return isBPDPStandardizationEnabled;
  }


  public boolean isBpDPBusPassDirectFlow() {
    return isBpDPBusPassDirectFlow;
  }


  public boolean isCitizenShipBasedInsurance() {
    return citizenShipBasedInsurance;
  }


  public boolean isFilterSortApiCallEnabled() {
    return filterSortApiCallEnabled;
  }


  /**
   * Returns the IS_HELP_PAGE_DISABLED value, so true means the page is off.
   */
  public boolean isHelpDisabled() {
    return isHelpPageDisabled;
  }


  public boolean isCoverGeniusEnabled() {
    return iSCoverGeniusEnabled;
  }


  public boolean isDeferredOtpEnabled() {
    return isDeferredOtpEnabled;
  }


  public boolean isHelpEmailSupportEnabled() {
    return isHelpEmailSupportEnabled;
  }


  public boolean isBusRotationEnabled() {
    return isBusRotationEnabled;
  }


  public boolean isBusTypeRatingReviewEnabled() {
    return isBusTypeRatingReviewEnabled;
  }


  /** Remote config overrides the flag only when it targets the app's current country. */
  public boolean isCarsEnabled() {
    // The override is written into the field, so after a matching call the remote value stays even
    // if the country later changes, and writeToParcel carries it.
    if (AppUtils.INSTANCE.getAppCountryISO()
        .equalsIgnoreCase(AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig()
            .getString("COUNTRY_CODE"))) {
      isCarsEnabled = AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig()
              .getBoolean("IS_CARS_ENABLED");
    }
    return isCarsEnabled;
  }


  public boolean isBestPrice() {
    return isBestPrice;
  }


  public boolean isBusPassEnabled() {
    return isBusPassEnabled;
  }


  public boolean isCheckPaymentStatusEnabled() {
    return this.isCheckPaymentStatusEnabled;
  }


  public boolean isBusPassNewScreenEnabled() {
    return this.isBusPassNewScreenEnabled;
  }


  @Deprecated
  public boolean isBusPersonalizationEnabled() {
    return this.isBusPersonalizationEnabled;
  }


  public int getTicketTemplateID() {
    return ticketTemplateID;
  }


  public boolean isCalenderMinPriceEnabled() {
    return isCalenderMinPriceEnabled;
  }


  public boolean isBookReturnWithTinOfferEnabled() {
    return isBookReturnWithTinOfferEnabled;
  }


  public boolean isBusClassFilterEnabled() {
    return this.isBusClassFilterEnabled;
  }


  public boolean isExtraBusTypeFilterEnabled() {
    return this.isExtraBusTypeFilterEnabled;
  }


  public boolean isBusSeatTypeFilterEnabled() {
    return this.isBusSeatTypeFilterEnabled;
  }


  public boolean isDetailedResumeBookingEnabled() {
    return isDetailedResumeBookingEnabled;
  }


  public boolean isDetailedBusResumeBookingEnabled() {
    return isDetailedBusResumeBookingEnabled;
  }


  public boolean isDetailedPackageResumeBookingEnabled() {
    return isDetailedPackageResumeBookingEnabled;
  }


  public boolean isDetailedVehicleMarkerAnimationEnabled() {
    return isDetailedVehicleMarkerAnimationEnabled;
  }


  public boolean isBcpEnabled() {
    return isBcpEnabled;
  }


  public boolean isAirportTransferEnabled() {
    return isAirportTransferEnabled;
  }


  public boolean isATWhatsAppEnabled() {
    return isATWhatsAppEnabled;
  }


  /**
   * Reads SRP_FILTER_USAGE_AB from the remote config on each call; no parsed field backs it, and
   * no country check applies.
   */
  public boolean getSrpFilterUsageAb() {
    return AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig()
        .getBoolean("SRP_FILTER_USAGE_AB");
  }


  public List<String> getUnsupportedCards() {
    return unsupportedCards;
  }


  public boolean isCardFilteringAllowed() {
    return isCardFilteringAllowed;
  }


  public ArrayList<String> getrbmapFallBackCodeList() {
    return rbmapFallbackCodeList;
  }


  public boolean getrbmapSwitchToGmap() {
    return rbmapSwitchToGmap;
  }


  public String getRpoolDescriptionUrl() {
    return rpoolDescriptionUrl;
  }


  /**
   * Returns an empty string instead of null when RPOOL_REFER_AND_EARN_DESC_TEXT is absent; the
   * field itself is not changed.
   */
  public String getRpoolReferAndEarnTextDesc() {
    if (rpoolReferAndEarnTextDesc != null) {
      return rpoolReferAndEarnTextDesc;
    }
    return "";
  }



  public long getRtrDelayInMilliseconds() {
    return rtrDelayInMilliseconds;
  }




  /**
   * Lazily creates and stores an empty list when the field is null, so later callers share that
   * list.
   */
  public List<Long> getShortRoutesCityList() {
    if (shortRoutesCityList == null) {
      shortRoutesCityList = new ArrayList<>();
    }
    return shortRoutesCityList;
  }


  public String getShortRoutesCancellationPolicy() {
    return shortRoutesCancellationPolicy;
  }




  public boolean isAMPMTimeFormat() {
    return isAMPMTimeFormat;
  }


  /**
   * Returns tppTncLink, parsed from TPP_TNC_LINK.
   */
  public String getTppTncUrl() {
    return tppTncLink;
  }


  public String getSalesforceChatPodName() {
    return salesforceChatPodName;
  }


  public boolean isGoogleRestStopsShown() {
    return isGoogleRestStopsShown;
  }


  public boolean isCommonPersonalizationScreenEnabled() {
    return isCommonPersonalizationScreenEnabled;
  }


  public boolean isAkapAbExpEnable() {
    return akapAbExpEnable;
  }


  public ArrayList<String> getbPIssuesNotificationEmailList() {
    return bPIssuesNotificationEmails;
  }


  public int getTimeIntervalToShowRoundTripNudgePopup() {
    return timeIntervalToShowRoundTripNudgePopup;
  }


  /**
   * Returns timeIntervalToShowBusPassPopup under a longer name.
   */
  public int getTimeIntervalToShowBusPassSLNudgePopup() {
    return timeIntervalToShowBusPassPopup;
  }


  public int getTimeIntervalToPreselectInsurance() {
    return timeIntervalToPreselectInsurance;
  }



  public String getSrpSortEnabledKey() {
    return srpSortEnable;
  }


  public boolean isCurrencySelectionOptionOnSRPEnabled() {
    return isCurrencySelectionOptionOnSRPEnabled;
  }


  /**
   * Constant false; no field or config value backs it.
   */
  public boolean isFullScreenAddonEnabled() {
    return false;
  }


  /**
   * Deprecated and constant false, whatever IS_CITY_LIST_SAVE_SWITCH_ENABLED held.
   */
  @Deprecated
  public boolean isCityListSaveSwitchEnabled() {
    return false;
  }


  public String getWomenHelplineNumber() {
    return womenHelplineNumber;
  }


  public boolean isEnableBusDetailExp() {
    return enableBusDetailExp;
  }


  @Deprecated
  public boolean isDpAlarmChecked() {
    return isDpAlarmChecked;
  }


  public List<String> getSrpBpFilterAvailCities() {
    return srpBpFilterAvailCities;
  }


  public String getSignUpWifiOnboardingAmount() {
    return signUpWifiOnboardingAmount;
  }


  public String getSignUpWifiDataAmount() {
    return signUpWifiDataAmount;
  }


  public boolean isFirstBpTimeEnabled() {
    return isFirstBpTimeEnabled;
  }

  public boolean isHotelWhatsAppNotifOpted() {
    return isHotelWhatsAppNotifOpted;
  }

  public boolean isHotelWhatppNotifEnabled() {
    return isHotelWhatppNotifEnabled;
  }

  public boolean isHotelCustomerInfoABEnabled() {
    return isHotelCustomerInfoABEnabled;
  }


  public boolean isHomeWalletAnimationEnabled() {
    return isHomeWalletAnimationEnabled;
  }


  public boolean isVelreNiaFirstScreenEnabled() {
    return isVelreNiaFirstScreenEnabled;
  }


  public boolean isVelreNiaTripFeedbackEnabled() {
    return isVelreNiaTripFeedbackEnabled;
  }


  /** Defaults to 20 when no threshold is configured. */
  public long getSrpThreshold() {
    // Only exactly 0 triggers the default; negative values are returned as stored.
    return srpThreshold == 0 ? 20 : srpThreshold;
  }



  /**
   * Returns the SEATLAYOUT_CACHE_EXPIRY_MS value without scaling, since the key already names
   * milliseconds.
   */
  public long getSeatLayoutCacheExpiryTimeInMillis() {
    return seatLayoutCacheExpiryTime;
  }


  public boolean isBusChatEnabled() {
    return isBusChatEnabled;
  }


  public boolean isFiltersEnabled() {
    return isFiltersEnabled;
  }


  public boolean isGftHelpEnabled() {
    return gftHelp;
  }


  public boolean isGFTRetryEnabledForSEA() {
    return isGFTRetryEnabledForSEA;
  }


  public boolean isEnableFareBreakupIsuranceRemoval() {
    return enableFareBreakupIsuranceRemoval;
  }


  public boolean isGoogleWalletEnabled() {
    return isGoogleWalletEnabled;
  }

  public boolean isContextualLoginEnabled() {
    return isContextualLoginEnabled;
  }


  public int getSearchTemplateId() {
    return searchTemplateId;
  }


  /**
   * Returns isGFTEnabled, parsed from IS_PAYMENT_GFT_V3_ENABLED.
   */
  public boolean isGftV3Enabled() {
    return isGFTEnabled;
  }


  /**
   * Returns the parsed SHARE_APP_ID map by reference, possibly null.
   */
  public HashMap<String, Integer> getShareAppId()
  {
    return shareAppId;
  }


  /** Returns the configured share-app ordering, or a built-in default when none is configured. */
  public HashMap<String, Integer> getShareIntentMapId()
  {
    HashMap<String, Integer> map = getShareAppId();
    // An empty configured map counts as missing, just as in getChannelMapId().
    if(map != null && map.size() > 0)
    {
          return map;
    }
    else
    {
      // The fallback is built fresh on each call with values 1 to 16 keyed by lowercase labels, so
      // callers may change it without touching this config.
      map = new HashMap<>();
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


  public boolean isGifLoaderEnabled() {
    return isGifLoaderEnabled;
  }


  public boolean isCancellationV2Enabled() {
    return isCancellationV2Enabled;
  }



  public boolean isGoogleNativeRatingEnabled() {
    return isGoogleNativeRatingEnabled;
  }



  public boolean isAmenitiesFeedbackEnabled() {
    return isAmenitiesFeedbackEnabled;
  }


  public boolean isAmenitiesFilterEnabled() {
    return isAmenitiesFilterEnabled;
  }


  public List<String> getRoutesForReviewsAB() {
    return routesForReviewsAB;
  }


  /**
   * Returns srpTupleId, parsed from NEW_SRPTUPLE_ID.
   */
  public int getSRPTemplateId() {
    return srpTupleId;
  }


  public int getSearchLottieCacheStrategy() {
    return searchLottieCacheStrategy;
  }


  public int getShortRoutesEtaBuffer() {
    return shortRoutesEtaBuffer;
  }


  public boolean getShouldCallGoogleMapsApi() {
    return shouldCallGoogleMapsApi;
  }


  public double getSrpRatingGreenColorValue() {
    return srpRatingGreenColorValue;
  }


  public double getSrpRatingOrangeColorValue() {
    return srpRatingOrangeColorValue;
  }


  /** Defaults to 24 hours when not configured. */
  public int getWalletCreationHour() {
    return walletCreationHour == 0 ? 24 : walletCreationHour;
  }


  /** Defaults to 72 hours when not configured. */
  public int getWalletExpiryHour() {
    return walletExpiryHour == 0 ? 72 : walletExpiryHour;
  }


  public boolean isAccountDeletionEnabled() {
    return isAccountDeletionEnabled;
  }


  public boolean isAddOnEnabled() {
    return isAddOnEnabled;
  }


  public boolean isAddonsV2Enabled() {
    return isAddonsV2Enabled;
  }


  public boolean isAmazonPubSubEnabled() {
    return isAmazonPubSubEnabled;
  }


  public boolean isAmenitiesRequireSafetyAudit() {
    return isAmenitiesRequireSafetyAudit;
  }


  public boolean isAppUpdateBottomSheetEnabled() {
    return isAppUpdateBottomSheetEnabled;
  }


  public boolean isApplyOffer() {
    return isApplyOffer;
  }


  public boolean isAutoEnabled() {
    return isAutoEnabled;
  }


  public boolean isBoardingPassEnabled() {
    // True only when both the parsed flag and MemCache.isPaymentV3Enabled() are true;
    // writeToParcel stores the raw field, not this combined result.
    return isBoardingPassEnabled && MemCache.isPaymentV3Enabled();
  }


  public boolean isBookOfComplaintsEnabled() {
    return isBookOfComplaintsEnabled;
  }


  public boolean isBoostAppOnlyFlowEnabled() {
    return isBoostAppOnlyFlowEnabled;
  }


  public boolean isBoostWebOnlyFlowEnabled() {
    return isBoostWebOnlyFlowEnabled;
  }


  public boolean isBpDpAutoSelected() {
    return isBpDpAutoSelected;
  }


  public boolean isBpgGuest() {
    return isBpgGuest;
  }


  public boolean isVelreNiaTrackingCardMapEnabled() {
    return isVelreNiaTrackingCardMapEnabled;
  }


  public boolean isBusDetailsExpanded() {
    return isBusDetailsExpanded;
  }


  public boolean isBusDetailsLottieEnabled() {
    return isBusDetailsLottieEnabled;
  }


  /** Enabled only when remote config targets the app's current country and the AB flag is on. */
  public boolean isBusHireDynamicFeatureEnabled() {
    // && short-circuits, so the AB flag is read only when the country matches; no parsed field is
    // consulted.
    return AppUtils.INSTANCE.getAppCountryISO()
        .equalsIgnoreCase(AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig()
            .getString("COUNTRY_CODE"))
        && AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig()
            .getBoolean("IS_BUS_HIRE_DYNAMIC_FEATURE_AB");
  }


  public boolean isBusRoutesEnabled() {
    return isBusRoutesEnabled;
  }


  public boolean isCabFilterEnabled() {
    return isCabFilterEnabled;
  }


  public boolean isCallGmaps() {
    return isCallGmaps;
  }


  public boolean isCallSupportEnabled() {
    return isCallSupportEnabled;
  }


  public boolean isCancellableFlagShown() {
    return isCancellableFlagShown;
  }


  public boolean isCancellationFeedbackEnabled() {
    return isCancellationFeedbackEnabled;
  }


  public boolean isCancellationPolicyEnabled() {
    return isCancellationPolicyEnabled;
  }


  public boolean isCardPaymentEnhancementEnabled() {
    return isCardPaymentEnhancementEnabled;
  }


  public boolean isCarsSavedCardEnabled() {
    return isCarsSavedCardEnabled;
  }


  public boolean isCompositeOfferEnabled() {
    return isCompositeOfferEnabled;
  }


  public boolean isCrowdSourcingEnabled() {
    return isCrowdSourcingEnabled;
  }


  public boolean isCurrencyPointEnabled() {
    return isCurrencyPointEnabled;
  }

  public boolean isPipFeatureEnabled() {
    return isPipFeatureEnabled;
  }


  public boolean isCustInfoPhnNoValidationLocally() {
    return isCustInfoPhnNoValidationLocally;
  }


  public boolean isCustInfoRdlEnabled() {
    return isCustInfoRdlEnabled;
  }


  public boolean isCustInfoRefundGuarantee() {
    return custInfoRefundGuarantee;
  }


  public boolean isCustInfoV2Enabled() {
    return isCustInfoV2Enabled;
  }


  public boolean isCustomerSupportEnabled() {
    return isCustomerSupportEnabled;
  }


  public boolean isCustomisedTicket() {
    return isCustomisedTicket;
  }


  public boolean isDeferredDeeplinkEnabled() {
    return isDeferredDeeplinkEnabled;
  }


  public boolean isDisplayAmenities() {
    return displayAmenities;
  }


  /**
   * Returns a boxed Boolean, never null because the field is primitive.
   */
  public Boolean isDowntimeBannerEnabled() {
    return isDownTimeBannerEnabled;
  }


  /**
   * Returns isShortcutsEnable, parsed from IS_DYNAMIC_SHORTCUTS_ENABLE.
   */
  public boolean isDynamicShortcutEnabled() {
    return isShortcutsEnable;
  }


  public boolean isEmailSupportEnabled() {
    return isEmailSupportEnabled;
  }


  public boolean isEnableBpDpLocation() {
    return enableBpDpLocation;
  }


  public boolean isFeedbackEnabled() {
    return isFeedbackEnabled;
  }


  public boolean isFeedbackLocalPushEnabled() {
    return isFeedbackLocalPushEnabled;
  }


  public boolean isFeedbackSecondLocalPushEnabled() {
    return isFeedbackSecondLocalPushEnabled;
  }


  public boolean isFerryEnabled() {
    return isFerryEnabled;
  }


  public boolean isFerryHomeV2Enabled() {
    return isFerryHomeV2Enabled;
  }


  public boolean isFerrySrpV2Enabled() {
    return isFerrySrpV2Enabled;
  }


  public boolean isFestivalHomeEnabled() {
    return isFestivalHomeEnabled;
  }


  public boolean isFirebaseTokenNeeded() {
    return firebaseTokenNeeded;
  }


  public boolean isFraudCheckEnabled() {
    return isFraudCheckEnabled;
  }


  public boolean isFreeBoardingPassEnabled() {
    return isFreeBoardingPassEnabled;
  }


  public boolean isGFTWFTapiSuppotEnabled() {
    return isGFTWFTapiSuppotEnabled;
  }


  public boolean isGenericFeaturePromotionEnable() {
    return isGenericFeaturePromotionEnable;
  }


  public boolean isGeofenceEnabledForTracking() {
    return isGeofenceEnabledForTracking;
  }


  public boolean isGeofencingEnabled() {
    return isGeofencingEnabled;
  }


  public boolean isGpayRetryEnabled() {
    return isGpayRetryEnabled;
  }


  public boolean isHidePaymentTimer() {
    return hidePaymentTimer;
  }


  public boolean isHomePageReferralSuccessCardEnabled() {
    return isHomePageReferralSuccessCardEnabled;
  }


  public boolean isHomeScreenV3Enabled() {
    return isHomeScreenV3Enabled;
  }


  public boolean isHomeV2Enabled() {
    return isHomeV2Enabled;
  }

/**
 * Deprecated field still carried by the Parcel code; isShareAndRefreshShown() returns it.
 */
@SerializedName("IS_SHARE_OR_REFRESH_SHOWN")
@Deprecated
private boolean isShareOrRefreshShown;

@SerializedName("IS_SELF_HELP_CALL_TRIPS_ENABLED")
private boolean isSelfHelpMyTripsCallEnabled;

@SerializedName("IS_SELF_HELP_CALL_SERVICEHISTORY_ENABLED")
private boolean isSelfHelpServiceHistoryCallEnabled;

@SerializedName("IS_SELF_HELP_RAY_CHAT_ENABLED")
private boolean isSelfHelpRayChatEnabled;

@SerializedName("IS_RPOOL_ENABLED")
private boolean isRpoolEnabled;

@SerializedName("IS_SEARCH_BP_DP_DOCK_ENABLED")
private boolean isSearchBpDpDockEnabled;

@SerializedName("IS_SAVE_CARDS_NONLOGGEDIN_ENABLED")
private boolean isSaveCardsNonLoggedInEnabled;

@SerializedName("IS_SCRATCH_CARD_OFFERS_ENABLED")
private boolean isScratchCardEnabled;

@SerializedName("IS_RPOOL_DRIVER_OFFERSLAB_AVAILABLE")
private boolean isRpoolOfferSlabAvailable;

@SerializedName("SHOW_OFFERS_PACKAGEPAGE")
private boolean showOfferOnPackagePage;

@SerializedName("IS_SELF_HELP_V2_ENABLED")
private boolean isSelfHelpV2Enabled;

@SerializedName("SHOW_COUNTRY_NAME_ON_LAUNCH")
private boolean showCountryNameOnLaunch;

@SerializedName("IS_SMS_OTP_DISABLED")
private boolean isSMSOtpDisabled;

@SerializedName("SHOW_OOPS_FEEDBACK_DIALOG")
private boolean showOopsFeedbackDialog;


public boolean isRpoolEnabled() {
    return isRpoolEnabled;
}


public boolean isRpoolOfferSlabAvailable() {
    return isRpoolOfferSlabAvailable;
}


public boolean isRtrNewCard() {
    return isRtrNewCard;
}


public boolean isRubiconCitySelectionScreenEnabled() {
    return isRubiconCitySelectionScreenEnabled;
}


public boolean isSMSOtpDisabled() {
    return isSMSOtpDisabled;
}


/**
 * Returns isSRPBottomFilterEnabled under a "Shown" name.
 */
public boolean isSRPBottomFilterShown() {
    return isSRPBottomFilterEnabled;
}


public boolean isSRPClearFilterEnabled() {
    return isSRPClearFilterEnabled;
}


/**
 * Reads IS_SRP_FILTER_AB_ENABLED only when the app country equals the remote COUNTRY_CODE,
 * ignoring case; any other country gets false without the flag being read.
 */
public boolean isSRPFilterABEnabled() {
    return AppUtils.INSTANCE.getAppCountryISO().equalsIgnoreCase(AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig().getString("COUNTRY_CODE"))
            ? AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig().getBoolean("IS_SRP_FILTER_AB_ENABLED") : false;
}


public boolean isSaveCardsNonLoggedInEnabled() {
    return isSaveCardsNonLoggedInEnabled;
}


public boolean isSavedCardEnabled() {
    return isSavedCardEnabled;
}


public boolean isScratchCardEnabled() {
    return isScratchCardEnabled;
}


public boolean isSearchBpDpDockEnabled() {
    return isSearchBpDpDockEnabled;
}


public boolean isSeatAssuranceEnabled() {
    return isSeatAssuranceEnabled;
}


public boolean isSeatColoringEnabled() {
    return isSeatColoringEnabled;
}


public boolean isSeatLabelEnabled() {
    return isSeatLabelEnabled;
}


@Deprecated
public boolean isSeatLayoutBottomSheetEnabled() {
    // Three outcomes: a country that differs from the remote COUNTRY_CODE gives true; a matching
    // country with IS_SEAT_LAYOUT_AB_ENABLED false also gives true; only a matching country with
    // that AB flag true lets IS_SEAT_LAYOUT_BOTTOM_SHEET_ENABLED decide. For example, a matching
    // country with AB true and bottom-sheet false returns false.
    return AppUtils.INSTANCE.getAppCountryISO().equalsIgnoreCase(AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig().getString("COUNTRY_CODE"))
            ? AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig().getBoolean("IS_SEAT_LAYOUT_AB_ENABLED") ?
            AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig().getBoolean("IS_SEAT_LAYOUT_BOTTOM_SHEET_ENABLED") :
            true : true;
}


/**
 * Returns the IS_SL_V2_ENABLED flag.
 */
public boolean isSeatLayoutV2Enabled() {
    return isSeatLayoutEnabled;
}


public boolean isSeatLevelOfferAPIEnabled() {
    return isSeatLevelOfferAPIEnabled;
}


public boolean isSeatNumberShown() {
    return isSeatNumberShown;
}


public boolean isSeatOfferEnabled() {
    return isSeatOfferEnabled;
}


/**
 * Returns IS_SEAT_PROGRESS_ENABLED from the remote config for a matching country, and false
 * otherwise.
 */
public boolean isSeatProgressEnabled() {
    return AppUtils.INSTANCE.getAppCountryISO().equalsIgnoreCase(AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig().getString("COUNTRY_CODE"))
            ? AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig().getBoolean("IS_SEAT_PROGRESS_ENABLED") : false;
}


public boolean isSeatReleasedEnabled() {
    return isSeatReleasedEnabled;
}


public boolean isSeatSelectMessagingEnabled() {
    return isSeatSelectMessagingEnabled;
}


public boolean isSeatSelectV2Enabled() {
    return isSeatSelectV2Enabled;
}


public boolean isSeatSelectionEnabled() {
    return enableSeatSelection;
}


public boolean isSeatStatusEnabled() {
    return isSeatStatusEnabled;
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


public boolean isServiceDetailsEnabled() {
    return isServiceDetailsEnabled;
}


@Deprecated
public boolean isShareAndRefreshShown() {
    return isShareOrRefreshShown;
}


/**
 * Equivalent to "country matches && IS_SHORT_ROUTE_ENABLED_AB"; the ternaries add nothing beyond
 * the boolean values, and && skips the flag read when the country differs.
 */
public boolean isShortRoutesABEnabled() {
    return (AppUtils.INSTANCE.getAppCountryISO().equalsIgnoreCase(AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig().getString("COUNTRY_CODE"))
            ? true : false) && (AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig().getBoolean("IS_SHORT_ROUTE_ENABLED_AB") ? true : false);
}


public boolean isShowCountryNameOnLaunch() {
    return showCountryNameOnLaunch;
}


public boolean isShowIDNSeatImages() {
    return showIDNSeatImages;
}


public boolean isShowNpsInHome() {
    return showNpsInHome;
}


public boolean isShowOfferOnHomePage() {
    return showOfferOnHomePage;
}


public boolean isShowOfferOnPackagePage() {
    return showOfferOnPackagePage;
}


public boolean isShowOopsFeedbackDialog() {
    return showOopsFeedbackDialog;
}


public boolean isShowRdAsPromo() {
    return showRdAsPromo;
}


public boolean isShowSeatCountForSL() {
    return showSeatCountForSL;
}


public boolean isShowSeatLegend() {
    return showSeatLegend;
}


public boolean isShowSelectedBpDpOnCustInfo() {
    return isShowSelectedBpDpOnCustInfo;
}


public boolean isShowSlAmenityPersuasionTag() {
    return showSlAmenityPersuasionTag;
}


public boolean isSignUpWithOTPEnabled() {
    return signUpWithOTP;
}


@Deprecated
public boolean isSolarActive() {
    return isSolarActive;
}


public boolean isSortAndFilterV2Enabled() {
    return isSortAndFilterV2Enabled;
}


public boolean isSrPokusEnabled() {
    return srPokusEnabled;
}


public boolean isSrpTupleV3Enabled() {
    return srpTupleV3;
}


public boolean isSrpV2Enabled() {
    return isSrpV2Enabled;
}


public boolean isStartsfromViaRouteEnabled() {
    return isStartsfromViaRouteEnabled;
}


public boolean isSurveyLinkEnabled() {
    return isSurveyLinkEnabled;
}


public boolean isTermsUpdateEnabled() {
    return isTermsUpdateEnabled;
}


public boolean isTezInAppEnabled() {
    return isTezInAppEnabled;
}


public boolean isTicketCancellationEnabled() {
    return isTicketCancellationEnabled;
}


public boolean isTopBoCardEnabled() {
    return isTopBoCardEnabled;
}


public boolean isTravelProtectionPlanEnabled() {
    return isTravelProtectionPlanEnabled;
}


public boolean isTrueCallerEnabled() {
    return isTrueCallerEnabled;
}


public boolean isTupleMergeExpEnabled() {
    return isTupleMergeExpEnabled;
}


public boolean isUgcReviewCardEnabled() {
    return isUgcReviewCardEnabled;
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


public boolean isV4SRPEnabled() {
    return isV4SRPEnabled;
}


@Deprecated
public boolean isVehicleTrackingV3Enabled() {
    return isVehicleTrackingV3Enabled;
}


public boolean isVernacSearchEnabled() {
    return isVernacSearchEnabled;
}


public boolean isVerticalNotAvailable() {
    return isVerticalNotAvailable;
}


public boolean isViaRouteEnabled() {
    return isViaRouteEnabled;
}


public boolean isVisaNoOtpFlowEnabled() {
    return isVisaNoOtpFlowEnabled;
}


/**
 * Returns isVoiceNoteEnabled, parsed from IS_VOICE_NOTE_ENABLED, under a different name.
 */
public boolean isVoiceSupportEnabled() {
    return isVoiceNoteEnabled;
}


public boolean isVoucherReminderEnabled() {
    return isVoucherReminderEnabled;
}


public boolean isVoucherV2() {
    return isVoucherV2;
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


public boolean isWhatsAppPayEnabled() {
    return isWhatsAppPayEnabled;
}


public boolean isWhatsAppPreRegistration() {
    return isWhatsAppPreRegistration;
}


public boolean isWomenHelplineEnabled() {
    return isWomenHelplineEnabled;
}


public boolean isXPShown() {
    return isXPShown;
}


public boolean isResendSmsDisabled() {
    return isResendSmsDisabled;
}


public boolean isZaloOtpEnabled() {
    return isZaloOtpEnabled;
}


public boolean pushAutoPubSubMetrics() {
    return pushAutoPubsubLogMetrics;
}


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
 * Overrides the stored version, but getBusSearchVersion() can still replace it with the remote
 * value when the remote country matches.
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
 * Writes gftHelp, which isGftHelpEnabled() reads back.
 */
public void setGFTHelpEnabled(boolean gftHelp) {
    this.gftHelp = gftHelp;
}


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


public void setIsCalenderBottomSheetEnable(boolean isCalenderBottomSheetEnable) {
    this.isCalenderBottomSheetEnable = isCalenderBottomSheetEnable;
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


public void setLocationPickerEnabled(boolean isLocationPickerEnabled) {
    this.isLocationPickerEnabled = isLocationPickerEnabled;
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


public void setMinDisplayReviewCountForNegativeTags(int minDisplayReviewCountForNegativeTags) {
    this.minDisplayReviewCountForNegativeTags = minDisplayReviewCountForNegativeTags;
}


public void setMinDisplayReviewCountForSort(int minDisplayReviewCountForSort) {
    this.minDisplayReviewCountForSort = minDisplayReviewCountForSort;
}


public void setNativeOtpFlowEnabled(boolean isNativeOtpFlowEnabled) {
    this.isNativeOtpFlowEnabled = isNativeOtpFlowEnabled;
}


public void setNativeWebViewPaymentFlow(boolean isNativeWebViewPaymentFlow) {
    this.isNativeWebViewPaymentFlow = isNativeWebViewPaymentFlow;
}


    /**
     * Key IS_PAYMENT_WFT_V3_ENABLED; it has a setter and isPaymentWFTV3Enabled().
     */
    @SerializedName("IS_PAYMENT_WFT_V3_ENABLED")
    private boolean isPaymentWFTV3Enabled;


    /**
     * Key SHOULD_CALL_LOGOUT_API; read by shouldCallLogoutAPI().
     */
    @SerializedName("SHOULD_CALL_LOGOUT_API")
    private boolean shouldCallLogout;


    // srp rating color runtime change
    public void setSrpRatingOrangeColorValue(double srpRatingOrangeColorValue) {
        this.srpRatingOrangeColorValue = srpRatingOrangeColorValue;
    }


    public void setSrpRatingGreenColorValue(double srpRatingGreenColorValue) {
        this.srpRatingGreenColorValue = srpRatingGreenColorValue;
    }


    /**
     * Key IS_WALLET_DETAILS_ENABLED; isWalletDetailsEnabled() and setWalletDetailsEnabled() access
     * it.
     */
    @SerializedName("IS_WALLET_DETAILS_ENABLED")
    private boolean isWalletDetailsEnabled;


    /**
     * This flag is to enable/disable removal of Boost Option in Wallet
     */
    @SerializedName("IS_REMOVE_BOOST_OPTION_ENABLED")
    private boolean isRemoveBoostOptionEnabled;


    @SerializedName("PILGRIMAGE_ACTION_ITEM_POSITION")
    private int pilgrimageActionItemPosition;


    @SerializedName("PILGRIMAGE_POPUP_PER_DAY_COUNT")
    private int pilgrimagePopupPerDayCount;



    @SerializedName("IS_PILGRIMAGE_DETAIL_PAGE_DISABLED")
    private boolean isPilgrimageDetailPageDisabled;



    @SerializedName("IS_PILGRIMAGE_TICKET_SHARABLE")
    private boolean isPilgrimageTicketSharable;


    /**
     * Regex text returned by getRegexForVerification() and replaceable with
     * setRegexForVerification(). This class never compiles it, so an invalid pattern surfaces only
     * where a caller uses it.
     */
    @SerializedName("REGEX_FOR_VERIFICATION")
    private String regexForVerification;


    @SerializedName("IS_PILGRIMAGE_PACKAGE_ENABLED")
    private boolean isPilgrimagePackageEnabled;


    @SerializedName("IS_NEW_PACKAGE_SCREEN_ENABLED")
    private boolean isNewPackageScreenEnabled;



    /**
     * Default Value: FALSE
     */
    @Deprecated
    @SerializedName("IS_VEHICLE_TRACKING_V3_ENABLED")
    private boolean isVehicleTrackingV3Enabled;




    /**
     * Key IS_RESCHEDULE_V2_SCREEN_ENABLED; it has both a getter and a setter.
     */
    @SerializedName("IS_RESCHEDULE_V2_SCREEN_ENABLED")
    private boolean isRescheduleV2ScreenEnabled;


    /**
     * ALLOW VISA to avail no otp flow
     */
    @SerializedName("IS_VISA_NO_OTP_FLOW_ENABLED")
    private boolean isVisaNoOtpFlowEnabled;



    public void setNewPackageScreenEnabled(boolean newPackageScreenEnabled) {
        isNewPackageScreenEnabled = newPackageScreenEnabled;
    }


    public void setNewTripFeedbackEnabled(boolean newTripFeedbackEnabled) {
        isNewTripFeedbackEnabled = newTripFeedbackEnabled;
    }


    public void setPaymentWFTV3Enabled(boolean paymentWFTV3Enabled) {
        isPaymentWFTV3Enabled = paymentWFTV3Enabled;
    }


    public void setPilgrimageActionItemPosition(int pilgrimageActionItemPosition) {
        this.pilgrimageActionItemPosition = pilgrimageActionItemPosition;
    }


    public void setPilgrimageDetailPageDisabled(boolean pilgrimageDetailPageDisabled) {
        isPilgrimageDetailPageDisabled = pilgrimageDetailPageDisabled;
    }


    public void setPilgrimagePackageEnabled(boolean pilgrimagePackageEnabled) {
        isPilgrimagePackageEnabled = pilgrimagePackageEnabled;
    }


    public void setPilgrimagePopupPerDayCount(int pilgrimagePopupPerDayCount) {
        this.pilgrimagePopupPerDayCount = pilgrimagePopupPerDayCount;
    }


    public void setPilgrimageTicketSharable(boolean pilgrimageTicketSharable) {
        isPilgrimageTicketSharable = pilgrimageTicketSharable;
    }


    public void setRailsLtsName(String railsLtsName) {
        this.railsLtsName = railsLtsName;
    }


    public void setRefundableMessageShown(boolean refundableMessageShown) {
        isRefundableMessageShown = refundableMessageShown;
    }


    public void setRegexForVerification(String regexForVerification) {
        this.regexForVerification = regexForVerification;
    }


    public void setRemoveBoostOptionEnabled(boolean removeBoostOptionEnabled) {
        isRemoveBoostOptionEnabled = removeBoostOptionEnabled;
    }


    public void setRescheduleV2ScreenEnabled(boolean rescheduleV2ScreenEnabled) {
        isRescheduleV2ScreenEnabled = rescheduleV2ScreenEnabled;
    }

    public boolean isRescheduleV2ScreenEnabled() {
        return isRescheduleV2ScreenEnabled;
    }

    public boolean isPaymentWFTV3Enabled() {
        return isPaymentWFTV3Enabled;
    }

    public boolean isPlineNextEnabled() {
        return isPlineNextEnabled;
    }

    public boolean isPreviousBookedBusesFilterEnabled() {
        return isPreviousBookedBusesFilterEnabled;
    }

    public boolean isPaymentGFTV2Enabled() {
        return isPaymentGFTV2Enabled;
    }

    public boolean isPaymentWFTV2Enabled() {
        return isPaymentWFTV2Enabled;
    }

    public boolean isReferralHomeEnabled() {
        return isReferralHomeEnabled;
    }

    public boolean isReferAndEarnPromoEnabled() {
        return isReferAndEarnPromoEnabled;
    }

    public boolean isLoyaltyProgramEnabled() {
        return isLoyaltyProgramEnabled;
    }

    public boolean isRoutingEnabled() {
        return isRoutingEnabled;
    }

    public boolean isRPoolChatEnabled() {
        return isRPoolChatEnabled;
    }

    public boolean isOTSelfRedeemEnable() {
        return isOTSelfRedeemEnable;
    }

    public boolean isRedeemOnlineEnable() {
        return isRedeemOnlineEnable;
    }

    public boolean isRedLoungeV2() {
        return redLoungeV2;
    }

    public int getHotelCrossSellTilePos() {
        return hotelCrossSellTilePos;
    }

    public boolean isInsuranceV3Enabled() {
        return isInsuranceV3Enabled;
    }


    public void setResumeBookingEnabled(boolean resumeBookingEnabled) {
        isResumeBookingEnabled = resumeBookingEnabled;
    }


    public void setResumeBookingTimerDuration(int resumeBookingTimerDuration) {
        this.resumeBookingTimerDuration = resumeBookingTimerDuration;
    }


    public void setResumeSessionEnabled(boolean resumeSessionEnabled) {
        isResumeSessionEnabled = resumeSessionEnabled;
    }


    public void setReturnTripNudge(boolean returnTripNudge) {
        isReturnTripNudge = returnTripNudge;
    }


    public void setReviewTagFeedbackEnabled(boolean reviewTagFeedbackEnabled) {
        isReviewTagFeedbackEnabled = reviewTagFeedbackEnabled;
    }


    public void setRoundTripFlowEnabled(boolean roundTripFlowEnabled) {
        isRoundTripFlowEnabled = roundTripFlowEnabled;
    }


    public void setRoundTripNudgeEnabled(boolean roundTripNudgeEnabled) {
        isRoundTripNudgeEnabled = roundTripNudgeEnabled;
    }


    public void setRtrDelayInMilliseconds(long rtrDelayInMilliseconds) {
        this.rtrDelayInMilliseconds = rtrDelayInMilliseconds;
    }


    public void setRubiconVelreNiaEnabled(boolean rubiconVelreNiaEnabled) {
        isRubiconVelreNiaEnabled = rubiconVelreNiaEnabled;
    }


    public void setSeaFilterPositions(String seaFilterPositions) {
        this.seaFilterPositions = seaFilterPositions;
    }


    public void setSeatNumberShown(boolean seatNumberShown) {
        isSeatNumberShown = seatNumberShown;
    }


    public void setSeatSelectV2Enabled(boolean seatSelectV2Enabled) {
        isSeatSelectV2Enabled = seatSelectV2Enabled;
    }


    public void setShowOfferOnHomePage(boolean showOfferOnHomePage) {
        this.showOfferOnHomePage = showOfferOnHomePage;
    }


    public void setShowOfferOnPackagePage(boolean showOfferOnPackagePage) {
        this.showOfferOnPackagePage = showOfferOnPackagePage;
    }


    public void setSignUpWithOTP(boolean signUpWithOTP) {
        this.signUpWithOTP = signUpWithOTP;
    }


    public void setTrueCallerEnabled(boolean trueCallerEnabled) {
        isTrueCallerEnabled = trueCallerEnabled;
    }


    public void setVehicleTrackingV3Enabled(boolean vehicleTrackingV3Enabled) {
        isVehicleTrackingV3Enabled = vehicleTrackingV3Enabled;
    }


    public void setVisaNoOtpFlowEnabled(boolean visaNoOtpFlowEnabled) {
        isVisaNoOtpFlowEnabled = visaNoOtpFlowEnabled;
    }


    public void setVoucherReminderEnabled(boolean voucherReminderEnabled) {
        isVoucherReminderEnabled = voucherReminderEnabled;
    }


    public void setWalletDetailsEnabled(boolean walletDetailsEnabled) {
        isWalletDetailsEnabled = walletDetailsEnabled;
    }


    /**
     * Returns the SHOULD_CALL_LOGOUT_API value.
     */
    public boolean shouldCallLogoutAPI() {
        return shouldCallLogout;
    }


    public boolean shouldClearSearchData() {
        return shouldClearSearchData;
    }



    /**
     * Returns a boxed Boolean, never null.
     */
    public Boolean shouldDisableRubiconPayment() {
        return shouldDisableRubiconPayment;
    }


    public boolean shouldDisplayCoTravellers() {
        return shouldDisplayCoTravellers;
    }



    public boolean shouldForceLocationAccessAuto() {
        return forceLocationAccessAuto;
    }



    public boolean shouldHideCiTaxText() {
        return hideCiTaxText;
    }



    public boolean shouldReferDefaultRefundGuarantee() {
        return shouldReferDefaultRefundGuarantee;
    }



    public boolean shouldRemoveLeadingZero() {
        return shouldRemoveLeadingZero;
    }




    public boolean shouldShowBPDPCHKMark() {
        return shouldShowBPDPCHKMark;
    }



    public boolean shouldShowHelpButtonInVelreNiaV3() {
        return shouldShowHelpButtonInVelreNiaV3;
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



    public boolean shouldShowTotalSeatCount() {
        return shouldShowTotalSeatCount;
    }



    public boolean shouldShowWalletDataInSrp() {
        return showWalletDataInSrp;
    }


    public boolean showCustInfoNameCallout() {
        return showCustInfoNameCallout;
    }


    public boolean showLoginContext() {
        return showLoginContext;
    }


    public boolean showReturnPromoNudge() {
        return showReturnPromoNudge;
    }


    public  boolean skipReferralCodeScreen(){
        return skipReferralCodeScreen;
    }


    /**
     * Builds a debug string from selected fields, mostly through getters, so it has side effects:
     * getBusSearchVersion() may store the remote version, getMessageFilterUsage() and
     * isRBWalletEnabled() consult app and user state, and the IS_FIREBASE_CONFIG_ACTIVE remote
     * value is read. Logging this object therefore touches remote config and can change
     * busSearchVersion.
     */
    @Override
    public String toString() {
        return "FeatureConfig{" +
                "isOneClickEnabled=" + isOneClickEnabled() +
                ", androidLatestVersionNotes='" + getAndroidLatestVersionNotes() + '\'' +
                ", isCabBookingEnabled=" + isCabBookingEnabled() +
                ", cabBookingDurationInMins='" + getCabBookingDurationInMins() + '\'' +
                ", isAutoApprove=" + isAutoApprove()+
                ", isAutoSelectOtp=" + isAutoSelectOtp()+
                ", androidLatestVersionCode='" + getAndroidLatestVersionCode() + '\'' +
                ", androidLatestVersionName='" + getAndroidLatestVersionName() + '\'' +
                ", mobAppWalletCancellation='" + getMobAppWalletCancellation() + '\'' +
                ", mobAppWalletOnboarding='" + getMobAppWalletOnboarding() + '\'' +
                ", mobAppWalletOnboardingAmount=" + getMobAppWalletOnboardingAmount()+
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
                ", isConfigEnabled=" + AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig()
                .getBoolean("IS_FIREBASE_CONFIG_ACTIVE") +
                ", isRetryBookingEnabled=" + isRetryBookingEnabled() +
                ", isRbHotelWalletEnabled=" + isRBHotelWalletEnabled() +
                ", pollingTypePGId =" + pollingEnabledPGTypeId +
                ", amazonSigningURL =" + amazonSigningURL +
                ", amazonVerificationURL =" + amazonVerificationURL +
                "', lazyPayEnabled = " + isLazyPayEnabled() +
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
                ",isBottomSrpFilterShown =" + isSRPBottomFilterEnabled+
                ",rpoolDescriptionUrl =" + rpoolDescriptionUrl+
                ",shouldShowHelpButtonInVelreNiaV3 =" + shouldShowHelpButtonInVelreNiaV3+
                ",cxNeftExpectedClosureDays =" + cxNeftExpectedClosureDays+
                ",isInAppUpdateNotificationEnabled = "+isInAppUpdateNotificationEnabled()+
                ",isMyVouchersScreenEnabled = " + isMyVouchersScreenEnabled() +
                ",isReviewHelpfulnessEnabled = " + isReviewHelpfulnessEnabled +
                ",isSelfHelpV2Enabled = " + isSelfHelpV2Enabled() +
                ",isSelfHelpGroupChatWebViewEnabled = " + isSelfHelpGroupChatWebViewEnabled +
                ",rtrDelayInMilliseconds = "+rtrDelayInMilliseconds+
                ",velreNiaTrackingCardMap = "+isVelreNiaTrackingCardMapEnabled +
                ",isCancellationV2Enabled = " + isCancellationV2Enabled+
                ",isVehicleTrackingV3Enabled = " + isVehicleTrackingV3Enabled+
                ",isDetailedVehicleMarkerAnimationEnabled = " + isDetailedVehicleMarkerAnimationEnabled+
                ",isOtpVerificationRequiredInNotifyMeRegistration= " + isOtpVerificationRequiredInNotifyMeRegistration
                 +"isBusPassEnabled= " + isBusPassEnabled + "isBusPassNewScreenEnabled= " + isBusPassNewScreenEnabled+
                 "busPassRedemptionBufferDays="+ busPassRedemptionBufferDays + "isLoggingEnable="+isLoggingEnable+"logSyncDuration="+logSyncDuration+
                 "loggingLevel=" +loggingLevel+"loggingZipEnable="+loggingZipEnable+
                 "mriEndPoints="+mriEndPoint+
                 "isVisaNoOtpFlowEnabled= " + isVisaNoOtpFlowEnabled+
                "isNativeOtpFlowEnabled= " + isNativeOtpFlowEnabled + "isNativeOtpFlowEnabledRail= " + isNativeOtpFlowEnabledRail + "isWalletTransactionScreenV2Enabled= " + isWalletTransactionScreenV2Enabled + ",tppTncLink='" + getTppTncUrl()+
                 "'isLocationPickerEnabled= "+isLocationPickerEnabled+"isLocationSuggestionApiEnabled"+isLocationSuggestionApiEnabled+"isRedPayEnabled"+isRedPayEnabled+"isRedTvEnabled"+isRedTvEnabled+
                "displayRedTvHighlights"+displayRedTvHighlights+
                '}';
    }


    /**
     * Writes each parcelled field in a fixed order that the Parcel constructor must consume
     * identically. Booleans become one byte (1 or 0), strings and string lists may be null, maps
     * go through Java serialization, and nested objects go through writeParcelable with the same
     * flags. Fields are written directly, so getter adjustments apply only where a getter has
     * already stored its result.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // First entry in the stream; the reader's matching read must have the same type and
        // meaning.
        dest.writeDouble(allowedOfflinePayableAmount);
        dest.writeByte(isOfflinePayableAmtRestrictEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isOneClickEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(androidLatestVersionNotes);
        dest.writeByte(isCabBookingEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(cabBookingDurationInMins);
        dest.writeByte(isAutoApprove ? (byte) 1 : (byte) 0);
        dest.writeByte(isAutoSelectOtp ? (byte) 1 : (byte) 0);
        dest.writeString(androidLatestVersionCode);
        dest.writeString(androidLatestVersionName);
        dest.writeString(mobAppWalletCancellation);
        dest.writeString(mobAppWalletOnboarding);
        dest.writeInt(mobAppWalletOnboardingAmount);
        dest.writeByte(isCyveRiaEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isBusHireEnabled ? (byte) 1 : (byte) 0);
        // Null is allowed; the reader gets null back, and getRBNowData() recovers with an empty
        // instance.
        dest.writeParcelable(RBNowData, flags);
        dest.writeByte(isTrueCallerEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isPayUBrowserEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isHotelsEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(complaintTrackerUrl);
        dest.writeByte(isLoginEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isTicketCancellationEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isOnboardingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isMyTripsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isInternationalCardEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isOffersEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isLadiesSeatEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isRatingsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isFiltersEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isCustomisedTicket ? (byte) 1 : (byte) 0);
        dest.writeByte(isFeedbackEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isVoiceNoteEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isRBWalletEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isRBHotelWalletEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isSeatStatusEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isFriendsAndFamilyEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isServiceDetailsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isWomenHelplineEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(womenHelplineNumber);
        dest.writeInt(searchTemplateId);
        dest.writeByte(isGpsFilterenEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isOperatorOfferFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isRbGuaranteeFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isMMREnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(mmrEduTime);
        // The raw confirmation time goes out, so 0 stays 0, and getMimConfirmationTime() still
        // returns 30 on the other side.
        dest.writeInt(mimConfirmationTime);
        dest.writeLong(mmrBusInteriorsTime);
        dest.writeLong(mmrDepartureTime);
        dest.writeLong(journeyReminderTime);
        dest.writeByte(isAmenitiesFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isBusClassFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isBusSeatTypeFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isSavedCardEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(hotelNotificationBeforeDoj);
        dest.writeByte(isExtraBusTypeFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(offlineInstructionsUrl);
        dest.writeByte(isCurrencyPointEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isLastRowMsgEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(ticketTemplateID);
        dest.writeByte(isSeatOfferEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isApplyOffer ? (byte) 1 : (byte) 0);
        dest.writeInt(busSortId);
        // Writes the field, not getBusSearchVersion(), so a remote override is included only if a
        // getter call has already stored it.
        dest.writeInt(busSearchVersion);
        dest.writeByte(isRedBusWalletCheckedByDefault ? (byte) 1 : (byte) 0);
        dest.writeByte(isRedBusHotelWalletCheckedByDefault ? (byte) 1 : (byte) 0);
        dest.writeByte(isCrowdSourcingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isLeftHandDrive ? (byte) 1 : (byte) 0);
        dest.writeByte(isOTBEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isUnblockSeatsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isCancellationPolicyEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isPromotionSubscriptionEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(immigrationPushTriggerTime);
        dest.writeByte(isBookOfComplaintsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isPanoEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isMTicketToBeShown ? (byte) 1 : (byte) 0);
        dest.writeByte(isCancellableFlagShown ? (byte) 1 : (byte) 0);
        dest.writeString(signUpWifiOnboardingAmount);
        dest.writeString(signUpWifiDataAmount);
        dest.writeByte(isGifLoaderEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isCardFilteringAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(isCabFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(seatLayoutCacheExpiryTime);
        dest.writeLong(srpThreshold);
        dest.writeLong(paymentTimerDuration);
        // The same holds for the cars flag: only an earlier isCarsEnabled() call with a matching
        // remote country has stored the override.
        dest.writeByte(isCarsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isDpAlarmChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(isSolarActive ? (byte) 1 : (byte) 0);
        dest.writeByte(isBHIMEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isCarsSavedCardEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(droppingPtAlarmPushDuration);
        dest.writeByte(isRetryBookingEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(paymentNavigationCutoffTime);
        dest.writeInt(maxLimitDistance);
        // Java serialization of the whole map; every key and value must be Serializable, or the
        // write fails.
        dest.writeSerializable(lmtData);
        dest.writeInt(lmtRadiusLmtInKm);
        dest.writeByte(isLmtEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(paymentPollingTime);
        dest.writeLong(paymentPollingStartTime);
        // writeStringList records null as a length of -1, so createStringArrayList returns null
        // again.
        dest.writeStringList(pollingEnabledPGTypeId);
        dest.writeByte(isReferralHomeEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(homeReferralTitle);
        dest.writeString(homeReferralBody);
        dest.writeByte(isMFilterItPermissionEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isFraudCheckEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isImagesFromInternationalSystemEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isPreviousBookedBusesFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(amazonSigningURL);
        dest.writeString(amazonVerificationURL);
        dest.writeByte(isResumeSessionEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(fraudCheckKey);
        dest.writeByte(isSeatLevelOfferAPIEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(shouldDisplayCoTravellers ? (byte) 1 : (byte) 0);
        dest.writeByte(isCustomerSupportEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isOffersDialogEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(showOfferOnHomePage ? (byte) 1 : (byte) 0);
        dest.writeByte(isResumeBookingEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(resumeBookingTimerDuration);
        dest.writeByte(isLowRatedMsgEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(mFilterItRedbusKey);
        dest.writeString(redHotelTAndC);
        dest.writeByte(isBookReturnWithTinOfferEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isRefundableMessageShown ? (byte) 1 : (byte) 0);
        dest.writeByte(isMobileNumberValidationEnabled ? (byte) 1 : (byte) 0);
        dest.writeStringList(bpdpFilterWordList);
        dest.writeByte(isAutoDetectBpEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isRechargeEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isRebookEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(signUpWithOTP ? (byte) 1:(byte)0);
        dest.writeByte(isLazyPayEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isPaymentErrorLogEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(gftHelp ? (byte) 1 : (byte) 0);
        // Map of strings serialized as a whole; null is allowed.
        dest.writeSerializable(messageFilterUsage);
        dest.writeInt(filterUsageToolTipDelayTime);
        dest.writeByte(isBpDpAutoSelected ? (byte) 1 : (byte) 0);
        dest.writeString(seaFilterPositions);
        dest.writeByte(isCityListSaveSwitchEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(hotelPersonalizationApiTimeOut);
        dest.writeByte(isRoutingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isBearingAniationEnabled ? (byte) 1 : (byte) 0);
        dest.writeStringList(unsupportedCards);
        dest.writeStringList(rbmapFallbackCodeList);
        dest.writeByte(rbmapSwitchToGmap ? (byte) 1 : (byte) 0);
        dest.writeByte(isGoogleRestStopsShown ? (byte) 1 : (byte) 0);
        dest.writeByte(isBusPersonalizationEnabled? (byte) 1 : (byte) 0);
        // Raw value: 0 stays 0 unless getGetRestoreSessionAPITimeoutInMillis() has already
        // replaced it with 1000.
        dest.writeInt(sessionApiTimeOut);
        dest.writeInt(srpTupleId);
        dest.writeByte(firebaseTokenNeeded ? (byte) 1 : (byte) 0);
        dest.writeByte(isKibanaErrorLogEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(shouldShowMobWeb ? (byte) 1 : (byte) 0);
        dest.writeByte(isLiveTrackV2Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isPilgrimageEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isPipFeatureEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isTermsUpdateEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isLorroviaEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(citizenShipBasedInsurance ? (byte) 1 : (byte) 0);
        dest.writeInt(citizenShipBasedInsuranceLength);
        dest.writeByte(isShortcutsEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(otgPromotionEnabled ? (byte) 1 : (byte) 0);
        // The OTG count is written raw; after reading, the getter applies the fallback of 5 again.
        dest.writeInt(maxOtgCount);
        dest.writeStringList(otgAvailCities);
        dest.writeStringList(persuasionTagAvailCities);
        dest.writeStringList(otgImageUrl);
        // Raw hours; the 72 and 24 fallbacks are applied again by the getters after reading.
        dest.writeInt(walletExpiryHour);
        dest.writeInt(walletCreationHour);
        dest.writeInt(bookingFetchCount);
        dest.writeByte(refundCancellationFallbackEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isRefundCancellationEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isBusTypeRatingReviewEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isRescheduleEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isSeatNumberShown ? (byte) 1 : (byte) 0);
        dest.writeByte(isWhatsAppOptInEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isHotelWhatsAppNotifOpted ? (byte) 1 : (byte) 0);
        dest.writeByte(isHotelWhatppNotifEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isFirstBpTimeEnabled ? (byte) 1:(byte)0);
        dest.writeByte(isPlineNextEnabled ? (byte) 1:(byte)0);
        dest.writeByte(isReviewClassificationEnabled ? (byte) 1:(byte) 0);
        dest.writeByte(isDetailedResumeBookingEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(locationSearchType);
        dest.writeStringList(routesForReviewsAB);
        dest.writeByte(isSeatAssuranceEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isSeatSelectMessagingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isBankAutoSelectEnabled ? (byte) 1 : (byte) 0);
        // Nested PaymentTexts, written with the same flags; null is allowed.
        dest.writeParcelable(paymentTexts, flags);
        dest.writeByte(isV3SrpBpFilterHintEnabled ? (byte) 1 : (byte) 0);
        dest.writeStringList(srpBpFilterAvailCities);
        dest.writeInt(crossSellNotifTimer);
        dest.writeString(crossSellNotifMsg);
        dest.writeByte(isVoucherReminderEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isSRPBottomFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isNewTripFeedbackEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(feedbackMaxTripDayLimit);
        dest.writeInt(feedbackMaxTripToReviewLimit);
        dest.writeInt(feedbackMaxTripSessionLimit);
        dest.writeInt(feedbackMaxNegativeRatingLimit);
        dest.writeByte(isReferNEarnForLatamEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isAddOnEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isWhatsAppPayEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(addOnHeaderText);
        dest.writeByte(isReschduleMessageShown? (byte) 1 : (byte) 0);
        dest.writeByte(isShareOrRefreshShown ? (byte) 1 : (byte) 0);
        dest.writeByte(isRescheduleOfferOrWalletShown ? (byte) 1:(byte)0);
        dest.writeByte(isXPShown ? (byte) 1:(byte)0);
        // writeList writes each Long with a type tag; the reader restores the elements into a
        // newly created list.
        dest.writeList(shortRoutesCityList);
        dest.writeString(shortRoutesCancellationPolicy);
        dest.writeInt(shortRoutesEtaBuffer);
        dest.writeByte(isProgressiveStepsEnabled ? (byte) 1:(byte)0);
        dest.writeByte(isCapiRedDealsEnabled ? (byte) 1:(byte) 0);
        dest.writeByte(isAmazonPubSubEnabled ? (byte) 1:(byte) 0);
        dest.writeByte(isAMPMTimeFormat ? (byte) 1:(byte) 0);
        dest.writeByte(isRescheduleDetailMessageShown ? (byte) 1:(byte)0);
        dest.writeByte(isNewRatingReviewDisplayEnabled ? (byte) 1:(byte)0);
        dest.writeDouble(srpRatingOrangeColorValue);
        dest.writeDouble(srpRatingGreenColorValue);
        dest.writeInt(maxDisplayTagsToShow);
        dest.writeInt(minDisplayReviewCountForSort);
        dest.writeDouble(feedbackDisplayRatingOrangeColorValue);
        dest.writeDouble(feedbackDisplayRatingGreenColorValue);
        dest.writeInt(minDisplayReviewCountForNegativeTags);
        dest.writeByte(isBoRatingToolTipEnabled ? (byte) 1:(byte)0);
        dest.writeByte(isNewBORatingsEnabled? (byte) 1:(byte) 0);
        dest.writeByte(isSelfHelpMyTripsCallEnabled? (byte) 1:(byte) 0);
        dest.writeByte(isSelfHelpServiceHistoryCallEnabled? (byte) 1:(byte) 0);
        dest.writeByte(isSelfHelpRayChatEnabled? (byte) 1:(byte) 0);
        dest.writeByte(isFeedbackLocalPushEnabled? (byte) 1:(byte) 0);
        dest.writeInt(droppingPointPushDelay);
        dest.writeByte(isPromoSubscriptionChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(isRpoolEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(shouldShowBPDPCHKMark ? (byte) 1 : (byte) 0);
        dest.writeByte(isBPDPStandardizationEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isFraudCheckByPassForSavedCards? (byte) 1:(byte)0);
        dest.writeByte(isWalletDetailsEnabled ? (byte) 1:(byte) 0);
        dest.writeByte(isReferralConversionScreenEnabled ? (byte) 1:(byte) 0);
        dest.writeByte(isRemoveBoostOptionEnabled ? (byte) 1:(byte) 0);
        dest.writeByte(isBoostAppOnlyFlowEnabled ? (byte) 1:(byte)0);
        dest.writeByte(isBoostWebOnlyFlowEnabled ? (byte) 1:(byte)0);
        dest.writeByte(isLoyaltyProgramEnabled?(byte)1:(byte)0);
        dest.writeByte(isViaRouteEnabled ? (byte)1 : (byte)0);
        dest.writeInt(pilgrimageActionItemPosition);
        dest.writeInt(pilgrimagePopupPerDayCount);
        dest.writeByte(isInsuarnceRemovalEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(srpTupleV3 ? (byte) 1 : (byte) 0);
        dest.writeByte(shouldCallGoogleMapsApi ? (byte) 1 : (byte) 0);
        dest.writeString(googleMapsCountryIsoCode);
        dest.writeByte(isPilgrimageDetailPageDisabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isPilgrimageTicketSharable? (byte) 1 : (byte) 0);
        dest.writeString(regexForVerification);
        dest.writeLong(otpBlockDuration);
        dest.writeString(rpoolDescriptionUrl);
        dest.writeByte(isBPDPProceedButtonEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isBusDetailsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isSearchBpDpDockEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isAirportTransferEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isRegexValidationEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isSaveCardsNonLoggedInEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(shouldShowSeatCount ? (byte) 1 : (byte) 0);
        dest.writeByte(shouldShowTotalSeatCount ? (byte) 1 : (byte) 0);
        dest.writeByte(isATWhatsAppEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isNormalFlowWhatsAppEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isPilgrimagePackageEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(cxNeftExpectedClosureDays);
        dest.writeByte(isScratchCardEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isInAppUpdateNotificationEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(shouldShowHelpButtonInVelreNiaV3 ? (byte) 1 : (byte) 0);
        dest.writeByte((byte) (isCustInfoPhnNoValidationLocally ? 1 : 0));
        dest.writeInt(packageLocationSearchType);
        dest.writeByte(isDetailedBusResumeBookingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isDetailedPackageResumeBookingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isSurveyLinkEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(enableLiveTrackingMarkerRipple ? (byte) 1 : (byte) 0);
        dest.writeByte(isRPoolChatEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isRpoolOfferSlabAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(isPassengerPrefillEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isMyVouchersScreenEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isReviewHelpfulnessEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(rpoolReferAndEarnTextDesc);
        dest.writeByte(isReferNEarnNonLoggedInEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(maximumRewardAmount);
        dest.writeByte(isResendMessageLayoutEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isResendSmsDisabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isNewPackageScreenEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(showOfferOnPackagePage ? (byte) 1 : (byte) 0);
        dest.writeByte(isReferAndEarnPromoEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isGenericFeaturePromotionEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(isPQRPolicyEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isPaymentV3 ? (byte) 1 : (byte) 0);
        dest.writeByte(isPaymentV3RegexEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isHomePageReferralSuccessCardEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(airportTransferActionPosition);
        dest.writeByte(isTncUserAgreementEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(isSelfHelpV2Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isInFunnelAddonEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isBusRotationEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isHomeScreenV3Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isSelfHelpGroupChatWebViewEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isUgcReviewCardEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isVelreNiaFirstScreenEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isDeferredDeeplinkEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(showCountryNameOnLaunch ? (byte) 1 : (byte) 0);
        dest.writeByte(isPostFunnelAddonEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(cyberSourceMerchantId);
        dest.writeByte((byte) (isOpenTicketEnable ? 1 : 0));
        dest.writeByte((byte) (isOTOfferEnable ? 1 : 0));
        dest.writeByte((byte) (isOTSelfRedeemEnable ? 1 : 0));
        dest.writeByte((byte) (isRedeemOnlineEnable ? 1 : 0));
        dest.writeByte((byte) (isCustInfoDialogEnable ? 1 : 0));
        dest.writeInt(resumeBookingMaxState);
        dest.writeByte(isSMSOtpDisabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isWhatsAppOtpEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isZaloOtpEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isBoardingPassEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(rtrDelayInMilliseconds);
        dest.writeByte(isVelreNiaTrackingCardMapEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isIntroCardEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isReturnTripRUCEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isGFTRetryEnabledForSEA ? (byte) 1 : (byte) 0);
        dest.writeByte(isBusDetailsExpanded ? (byte) 1 : (byte) 0);
        dest.writeByte(showOopsFeedbackDialog ? (byte) 1 : (byte) 0);
        dest.writeByte(isSortAndFilterV2Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isGeofencingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isBusDetailsExpanded ? (byte) 1 : (byte) 0);
        dest.writeByte(showOopsFeedbackDialog ? (byte) 1 : (byte) 0);
        dest.writeByte(isCancellationV2Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(showNativeWebView ? (byte) 1 : (byte) 0);
        dest.writeByte(isFerryEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isOneWayFerryEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isPaymentWFTV2Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isPaymentWFTV3Enabled ? (byte) 1 : (byte) 0);

        dest.writeByte(isAmenitiesFeedbackEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(amenitiesFeedbackPushDelay);

        dest.writeByte(isEmailSupportEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isHelpEmailSupportEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isCallSupportEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isVehicleTrackingV3Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isDetailedVehicleMarkerAnimationEnabled ? (byte) 1 : (byte) 0);

        dest.writeByte(isOtpVerificationRequiredInNotifyMeRegistration ? (byte) 1 : (byte) 0);
        dest.writeByte(isCallGmaps ? (byte) 1 : (byte) 0);
        dest.writeByte(isOfflineVouchersPollingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isLoginRequiredForAddOn ? (byte) 1 : (byte) 0);
        // Serializes the promo-card map; each AddOnLoginPromoCard value must be Serializable.
        dest.writeSerializable(mapLoginPromoCard);
        dest.writeInt(cancellationPolicyDisplayMode);
        dest.writeByte(isCardPaymentEnhancementEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isIntAddOnEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isBusPassEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(busPassRedemptionBufferDays);
        dest.writeInt(busPassOfferPercent);
        dest.writeByte(isFenbenorFraudCheckEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(cxFireBaseApiEndPointHash);
        dest.writeByte(isRestStopFeedbackEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(restStopFeedbackPushDelay);
        dest.writeInt(inlineFilterActionItemPosition);
        dest.writeByte(isInlineFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isPrimoFeedbackEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isInAppRatingsAndReviewsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isNameCheckEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(inAppRatingsAndReviewBuffer);
        dest.writeByte(linkSelfhelpEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isLoggingEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(loggingZipEnable ? (byte) 1 : (byte) 0);
        dest.writeString(mriEndPoint);
        dest.writeInt(loggingLevel);
        dest.writeLong(logSyncDuration);

        dest.writeByte(isOTThankyouUsageEnable ? (byte) 1 : (byte) 0);

        dest.writeInt(feedbackSecondPushTimeUtc);
        dest.writeByte(isFeedbackSecondLocalPushEnabled?(byte)1:(byte)0);
        dest.writeByte(isNativeWebViewPaymentFlow?(byte)1:(byte)0);
        dest.writeByte(isRescheduleV2ScreenEnabled?(byte)1:(byte)0);
        dest.writeByte(isAppUpdateBottomSheetEnabled?(byte)1:(byte)0);
        dest.writeByte(isVisaNoOtpFlowEnabled?(byte)1:(byte)0);
        dest.writeByte(isNativeOtpFlowEnabled?(byte)1:(byte)0);
        dest.writeByte(isNativeOtpFlowEnabledRail?(byte)1:(byte)0);
        dest.writeByte(visaNoOtpDefaultSelection?(byte)1:(byte)0);
        // Public int, written like the private fields.
        dest.writeInt(visaNoOtpEnrollmentIntervalAfterDenrollment);
        dest.writeByte(isVelreNiaTripFeedbackEnabled ? (byte)1 : (byte)0);
        dest.writeByte(isMyTripsRatingEnabled ? (byte)1 : (byte)0);
        dest.writeByte(isPaymentGFTV2Enabled ? (byte)1 : (byte)0);
        dest.writeByte(isNativeWebViewPaymentFlow ? (byte)1 : (byte)0);
        dest.writeByte(isTravelProtectionPlanEnabled ? (byte)1 : (byte)0);
        dest.writeString(ferryTitle);
        dest.writeByte(isV4SRPEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isGeofenceEnabledForTracking ? (byte) 1 : (byte) 0);
        dest.writeInt(ratingDelayInMinutes);
        dest.writeByte(isDeferredOtpEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(enableBpDpLocation ? (byte) 1 : (byte) 0);
        dest.writeString(tppTncLink);
        dest.writeByte(isWalletTransactionScreenV2Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isCurrencySelectionOptionOnSRPEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isCheckPaymentStatusEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isContextualLoginEnabled ? (byte) 1 : (byte) 0);
        // Integer elements go out through writeList; the reader refills a fresh ArrayList.
        dest.writeList(pushSchedule);
        dest.writeByte(intShortRouteEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isLocationPickerEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isLocationSuggestionApiEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(salesforceChatPodName);
        dest.writeByte(isReviewTagFeedbackEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isRailsEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(isRailsLTSEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isRetryAuthDisabled ? (byte) 1 : (byte) 0);
        dest.writeByte(shouldDisableRubiconPayment ? (byte) 1 : (byte) 0);
        dest.writeByte(isIrctcApiRetry ? (byte) 1 : (byte) 0);
        dest.writeByte(isIrctcPageRetry ? (byte) 1 : (byte) 0);
        dest.writeInt(irctcHomePageApiTimeout);
        dest.writeInt(irctcPageRefreshTime);

        dest.writeByte(isSeatColoringEnabled ? (byte) 1 : (byte) 0);
        // Each ShortRoute is written through writeList's per-element encoding, so ShortRoute must
        // be a type Parcel can write, such as a Parcelable or Serializable.
        dest.writeList(intShortRoutes);
        dest.writeSerializable(onboardingOffer);
        dest.writeByte((byte) (referralSuccessHomeBs ? 1:0));
        dest.writeByte(isJutaConversionEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isNewReferralScreenEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isAmenitiesRequireSafetyAudit ? (byte) 1 : (byte) 0);
        dest.writeByte(isLoginBottomSheetEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isShowSelectedBpDpOnCustInfo ? (byte) 1 : (byte) 0);
        dest.writeByte(isShowSocialProofing ? (byte) 1 : (byte) 0);
        dest.writeByte(isMyaccountFeedbackEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isSRPClearFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isBusPassNewScreenEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isSeatReleasedEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isLoginRequiredForSelfHelp ? (byte) 1 : (byte) 0);
        dest.writeByte(isCustInfoV2Enabled ? (byte) 1 : (byte) 0);
        dest.writeInt(posTrustMarkerCard);
        dest.writeByte(isCommonPersonalizationScreenEnabled ? (byte) 1 : (byte) 0);
        dest.writeStringList(bPIssuesNotificationEmails);
        dest.writeString(promoCode);
        dest.writeByte(isPaymentOffersApiEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isSeatSelectV2Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isPaymentHideApplyCodeEnabled ? (byte) 1 : (byte) 0);
        // Nested object written with the same flags; null is allowed.
        dest.writeParcelable(coverGeniusDetail, flags);
        dest.writeByte(iSCoverGeniusEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(showSeatLegend ? (byte) 1 : (byte) 0);
        dest.writeByte(isRoundTripFlowEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isVerticalNotAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(isCalenderBottomSheetEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(akapAbExpEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(isGFTWFTapiSuppotEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isLocoLogEnable ? (byte) 1 : (byte) 0);
        dest.writeString(railsLtsName);
        dest.writeByte(showPaymentScreenTrustMarkers ? (byte) 1 : (byte) 0);
        dest.writeByte(skipReferralCodeScreen ? (byte) 1 : (byte) 0);
        dest.writeByte(enableSeatSelection ? (byte) 1 : (byte) 0);
        dest.writeByte(showSeatCountForSL ? (byte) 1 : (byte) 0);
        dest.writeByte((byte) (isRoundTripNudgeEnabled ? 1 : 0));
        dest.writeByte((byte) (isWhatsAppPreRegistration ? 1 : 0));
        dest.writeInt(timeIntervalToShowRoundTripNudgePopup);
        dest.writeInt(intervalToShowRedDealNudge);
        dest.writeInt(timeIntervalToShowBusPassPopup);
        dest.writeByte((byte) (isBpDPBusPassDirectFlow ? 1 : 0));
        dest.writeInt(timeIntervalToPreselectInsurance);
        dest.writeByte((byte) (isRedPayEnabled ? 1 : 0));
        dest.writeByte((byte) (isDownTimeBannerEnabled ? 1 : 0));
        // writeBoolean requires API level 29 or higher.
        dest.writeBoolean(isLocationPermissionRequired);
        dest.writeString(srpSortEnable);
        dest.writeByte((byte) (isbpdpmapViewEnabled ? 1 : 0));
        dest.writeByte((byte) (isOopsSuggestionScreenEnabled ? 1 : 0));
        dest.writeBoolean(isAccountDeletionEnabled);
        dest.writeBoolean(isNewPayAtBus);
        dest.writeByte((byte) (custInfoRefundGuarantee?1:0));
        dest.writeByte((byte) (isPnrToolKitEnabled?1:0));
        dest.writeByte((byte) (isRedTvEnabled?1:0));
        dest.writeByte((byte) (isHomeV2Enabled?1:0));
        dest.writeByte((byte) (isSrpV2Enabled?1:0));
        dest.writeByte((byte) (isSeatLayoutEnabled?1:0));
        dest.writeByte((byte) (filterSortApiCallEnabled?1:0));
        dest.writeByte((byte) (isNativeWebViewEnabledForGrabPay?1:0));
        dest.writeByte((byte) (isVoucherV2?1:0));
        dest.writeByte((byte) (isFreeBoardingPassEnabled?1:0));
        dest.writeByte((byte) (isMultiSeatSupportEnabled?1:0));
        dest.writeByte((byte) (displayAmenities?1:0));
        dest.writeByte((byte) (displayRedTvHighlights?1:0));
        dest.writeByte((byte) (redLoungeV2?1:0));
        dest.writeByte((byte) (isStartsfromViaRouteEnabled?1:0));
        dest.writeByte((byte) (isRubiconRedPayEnabled?1:0));
        dest.writeByte((byte) (isPoliciesTabLayout?1:0));
        dest.writeByte((byte) (isInsuranceAttachEnabled?1:0));
        dest.writeByte((byte) (isSeatLabelEnabled?1:0));
        dest.writeByte((byte) (isRescheduleErrorEnabled?1:0));
        dest.writeByte((byte) (isBpFeedbackEnabled?1:0));
        dest.writeByte((byte) (isTupleMergeExpEnabled?1:0));
        dest.writeByte((byte) (hidePaymentTimer?1:0));
        dest.writeByte((byte) (showRdAsPromo?1:0));
        dest.writeByte((byte) (isRtrNewCard?1:0));
        dest.writeByte((byte) (isRubiconVelreNiaEnabled?1:0));
        dest.writeByte((byte) (showSlAmenityPersuasionTag?1:0));
        dest.writeByte((byte) (showNpsInHome?1:0));
        dest.writeByte((byte) (isFestivalHomeEnabled?1:0));
        dest.writeByte((byte) (enableBusDetailExp?1:0));
        dest.writeByte((byte) (isAutoEnabled?1:0));
        dest.writeByte((byte) (isMinimalCustinfoPopUpEnable?1:0));
        dest.writeByte((byte) (shouldRemoveLeadingZero?1:0));
        dest.writeInt(searchLottieCacheStrategy);
        dest.writeByte((byte) (isPasswordSaveDisabled?1:0));
        dest.writeByte((byte) (isCustInfoRdlEnabled?1:0));
        dest.writeStringList(custInfoNationalityList);
        dest.writeByte((byte) (isRubiconCitySelectionScreenEnabled?1:0));
        dest.writeByte((byte) (isRdlLiveTrackingEnabled?1:0));
        dest.writeByte((byte) (isLanguageSwitchEnabled?1:0));
        dest.writeByte((byte) (isIdnRefundGuarantee?1:0));
        dest.writeByte((byte) (isHomeWalletAnimationEnabled?1:0));
        dest.writeByte((byte) (isMetroEnabled?1:0));
        dest.writeByte((byte) (isHelpPageDisabled?1:0));
        dest.writeByte((byte) (isVernacSearchEnabled?1:0));
        dest.writeByte((byte) (isIdnNoSLEnabled?1:0));
        dest.writeByte((byte) (isCalenderMinPriceEnabled?1:0));
        dest.writeByte((byte) (isRouteInfoEnabled?1:0));
        dest.writeByte((byte) (isNotificationSettingsEnabled?1:0));
        dest.writeByte((byte) (isPromoScreenEnabled?1:0));
        dest.writeString(promoScreenCoupon);
        dest.writeByte((byte) (isCurrencySymbolAfterPrice?1:0));
        dest.writeByte((byte) (isOpRegulationEnabled?1:0));
        dest.writeByte((byte) (prioritizeDisplayingPersuationTag?1:0));
        dest.writeByte((byte) (isBestPrice?1:0));
        dest.writeByte((byte) (isRdlProfileEnabled?1:0));
        dest.writeByte((byte) (isRedTvLiveTrackigEnabled?1:0));
        dest.writeByte((byte) (isAddonsV2Enabled?1:0));
        dest.writeByte((byte) (isCompositeOfferEnabled?1:0));
        dest.writeByte((byte) (isGoogleWalletEnabled?1:0));
        dest.writeByte((byte) (showCustInfoNameCallout?1:0));
        dest.writeByte((byte) (isReturnTripNudge ? 1 : 0));
        dest.writeByte((byte) (isBpgGuest ? 1 : 0));
        dest.writeByte((byte) (isTopBoCardEnabled ? 1 : 0));
        dest.writeByte((byte) (isNeftRefundTokenisation ? 1 : 0));
        dest.writeByte((byte) (showReturnPromoNudge ? 1 : 0));
        dest.writeByte((byte) (isCancellationFeedbackEnabled ? 1 : 0));
        dest.writeByte((byte) (isFerryHomeV2Enabled?1:0));
        dest.writeByte((byte) (shouldClearSearchData ? 1 : 0));
        dest.writeByte((byte) (display_ci_cta_scroll ? 1 : 0));
        dest.writeByte((byte) (forceLocationAccessAuto ? 1 : 0));
        dest.writeByte((byte) (pushAutoPubsubLogMetrics ? 1 : 0));
        dest.writeByte((byte) (isGpayRetryEnabled ? 1 : 0));
        dest.writeByte((byte) (srPokusEnabled ? 1 : 0));
        dest.writeByte((byte) (isProfileIRCTCEnabled ? 1 : 0));
        dest.writeByte((byte) (restrictAgeLessThanYear ? 1 : 0));
        // Reads through the getter, which returns the same field.
        dest.writeByte((byte) (isEnableFareBreakupIsuranceRemoval() ? 1 : 0));
        dest.writeByte((byte) (showLoginContext ? 1 : 0));
        dest.writeByte((byte) (isFerrySrpV2Enabled? 1:0));
        dest.writeStringList(ferryAnimatedPersuasionList);
        dest.writeByte((byte) (do_not_refer_insurance_mandatory_default_selection ? 1 : 0));
        dest.writeByte((byte) (isNewTicketDetail ? 1 : 0));
        dest.writeInt(reviewRatingThreshold);
        // Another writeBoolean, which also needs API level 29 or higher.
        dest.writeBoolean(isGoogleNativeRatingEnabled);
        dest.writeByte((byte) (isMoePerzEnabled ? 1 : 0));
        dest.writeByte((byte) (isRouteTypeCheckEnabled ? 1 : 0));
        // Last entry; new fields belong after it on both the writing and reading sides, so earlier
        // positions stay put.
        dest.writeByte((byte) (newEmailEnabled ? 1 : 0));
    }

    public boolean isHotelsEnabled() {
        return isHotelsEnabled;
    }

    public boolean isInAppUpdateNotificationEnabled() {
        return isInAppUpdateNotificationEnabled;
    }

    public boolean isLastRowMsgEnabled() {
        return isLastRowMsgEnabled;
    }

    public boolean isLazyPayEnabled() {
        return isLazyPayEnabled;
    }

    public boolean isLeftHandDrive() {
        return isLeftHandDrive;
    }

    public boolean isLoginEnabled() {
        return isLoginEnabled;
    }

    public boolean isMMREnabled() {
        return isMMREnabled;
    }

    public boolean isMTicketToBeShown() {
        return isMTicketToBeShown;
    }

    public boolean isMyTripsEnabled() {
        return isMyTripsEnabled;
    }

    public boolean isMyVouchersScreenEnabled() {
        return isMyVouchersScreenEnabled;
    }

    public boolean isOTBEnabled() {
        return isOTBEnabled;
    }

    public boolean isOnboardingEnabled() {
        return isOnboardingEnabled;
    }

    public boolean isOneClickEnabled() {
        return isOneClickEnabled;
    }

    public boolean isPanoEnabled() {
        return isPanoEnabled;
    }

    public boolean isPromotionSubscriptionEnabled() {
        return isPromotionSubscriptionEnabled;
    }

    public boolean isRBHotelWalletEnabled() {
        return isRBHotelWalletEnabled;
    }

    public boolean isRatingsEnabled() {
        return isRatingsEnabled;
    }

    public boolean isRedBusWalletCheckedByDefault() {
        return isRedBusWalletCheckedByDefault;
    }

    public boolean isRefundCancellationEnabled() {
        return isRefundCancellationEnabled;
    }

    public boolean isRetryBookingEnabled() {
        return isRetryBookingEnabled;
    }

    public boolean isRefundCancellationFallbackEnabled() {
        return refundCancellationFallbackEnabled;
    }

    // For signed-in users the wallet also requires the user's country and wallet currency to match the app's.
    public synchronized boolean isRBWalletEnabled() {
        // The method is synchronized on this instance, so concurrent calls to it run one at a
        // time; the other getters are not synchronized. Signed-out users get the parsed flag as
        // is.
        if (!AuthUtil.INSTANCE.isUserSignedIn()) {
            return isRBWalletEnabled;
        }
        // A signed-in user without primary passenger data gets false, even when the flag is on.
        RBLoginResponse mLoginPrimaryData = AppUtils.INSTANCE.getPrimaryPassengerData();
        if (mLoginPrimaryData == null) {
            return false;
        }
        // Example: flag true, user country matching the app country ignoring case, and wallet
        // currency equal to the app currency ignoring case returns true; a null user country, null
        // wallet model or null currency returns false.
        if (isRBWalletEnabled && mLoginPrimaryData.getUserCountry() != null && AppUtils.INSTANCE.getAppCountryISO().equalsIgnoreCase(mLoginPrimaryData.getUserCountry())) {
            return mLoginPrimaryData.getWalletModel() != null && mLoginPrimaryData.getWalletModel().getCurrency() != null && AppUtils.INSTANCE.getAppCurrencyName().equalsIgnoreCase(mLoginPrimaryData.getWalletModel().getCurrency());
        }
        return false;
    }

    public boolean isRegexValidationEnabled() {
        return isRegexValidationEnabled;
    }

    public boolean getShowPaymentScreenTrustMarkers() {
        return showPaymentScreenTrustMarkers;
    }

    public boolean getVisaNoOtpDefaultSelection() {
        return visaNoOtpDefaultSelection;
    }

    public int getVisaNoOtpEnrollmentIntervalAfterDenrollment() {
        return visaNoOtpEnrollmentIntervalAfterDenrollment;
    }

    public boolean isBpFeedbackEnabled() {
        return isBpFeedbackEnabled;
    }

    public boolean isFenbenorFraudCheckEnabled() {
        return isFenbenorFraudCheckEnabled;
    }

    public boolean isIdnNoSLEnabled() {
        return isIdnNoSLEnabled;
    }

    public boolean isIdnRefundGuarantee() {
        return isIdnRefundGuarantee;
    }

    public boolean isImagesFromInternationalSystemEnabled() {
        return isImagesFromInternationalSystemEnabled;
    }

    public boolean isInAppRatingsAndReviewsEnabled() {
        return isInAppRatingsAndReviewsEnabled;
    }

    public boolean isInFunnelAddonEnabled() {
        return isInFunnelAddonEnabled;
    }

    public boolean isInlineFilterEnabled() {
        return isInlineFilterEnabled;
    }

    public boolean isInsuranceAttachEnabled() {
        return isInsuranceAttachEnabled;
    }

    public boolean isIntAddOnEnabled() {
        return isIntAddOnEnabled;
    }

    public boolean isIntroCardEnabled() {
        return isIntroCardEnabled;
    }

    public boolean isJutaConversionEnabled() {
        return isJutaConversionEnabled;
    }

    public boolean isKibanaErrorLogEnabled() {
        return isKibanaErrorLogEnabled;
    }

    public boolean isLanguageSwitchEnabled() {
        return isLanguageSwitchEnabled;
    }

    public boolean isLocationPermissionRequired() {
        return isLocationPermissionRequired;
    }

    public boolean isLocationPickerEnabled() {
        return isLocationPickerEnabled;
    }

    public boolean isLocationSuggestionApiEnabled() {
        return isLocationSuggestionApiEnabled;
    }

    public boolean isLoginBottomSheetEnabled() {
        return isLoginBottomSheetEnabled;
    }

    public boolean isLoginRequiredForAddOn() {
        return isLoginRequiredForAddOn;
    }

    public boolean isLowRatedMsgEnabled() {
        return isLowRatedMsgEnabled;
    }

    public boolean isMetroEnabled() {
        return isMetroEnabled;
    }

    public boolean isMobileNumberValidationEnabled() {
        return isMobileNumberValidationEnabled;
    }

    public boolean isMoePerzEnabled() {
        return isMoePerzEnabled;
    }

    public boolean isMultiSeatSupportEnabled() {
        return isMultiSeatSupportEnabled;
    }

    public boolean isMyTripsRatingEnabled() {
        return isMyTripsRatingEnabled;
    }

    public boolean isNativeOtpFlowEnabled() {
        return isNativeOtpFlowEnabled;
    }

    public boolean isNativeWebViewPaymentFlow() {
        return isNativeWebViewPaymentFlow;
    }

    public boolean isNeftRefundTokenisation() {
        return isNeftRefundTokenisation;
    }

    public boolean isNewPayAtBus() {
        return isNewPayAtBus;
    }

    public boolean isNewTripFeedbackEnabled() {
        return isNewTripFeedbackEnabled;
    }

    public boolean isNormalFlowWhatsAppEnabled() {
        return isNormalFlowWhatsAppEnabled;
    }

    public boolean isOffersDialogEnabled() {
        return isOffersDialogEnabled;
    }

    public boolean isOfflinePayableAmtRestrictEnabled() {
        return isOfflinePayableAmtRestrictEnabled;
    }

    public boolean isOfflineVouchersPollingEnabled() {
        return isOfflineVouchersPollingEnabled;
    }

    public boolean isOpRegulationEnabled() {
        return isOpRegulationEnabled;
    }

    public boolean isOtpVerificationRequiredInNotifyMeRegistration() {
        return isOtpVerificationRequiredInNotifyMeRegistration;
    }

    public boolean isPQRPolicyEnabled() {
        return isPQRPolicyEnabled;
    }

    public boolean isPassengerPrefillEnabled() {
        return isPassengerPrefillEnabled;
    }

    public boolean isPasswordSaveDisabled() {
        return isPasswordSaveDisabled;
    }

    public boolean isPaymentHideApplyCodeEnabled() {
        return isPaymentHideApplyCodeEnabled;
    }

    public boolean isPaymentOffersApiEnabled() {
        return isPaymentOffersApiEnabled;
    }

    public boolean isPilgrimagePackageEnabled() {
        return isPilgrimagePackageEnabled;
    }

    public boolean isPilgrimageTicketSharable() {
        return isPilgrimageTicketSharable;
    }

    public boolean isPoliciesTabLayout() {
        return isPoliciesTabLayout;
    }

    public boolean isPostFunnelAddonEnabled() {
        return isPostFunnelAddonEnabled;
    }

    public boolean isProfileIRCTCEnabled() {
        return isProfileIRCTCEnabled;
    }

    public boolean isProgressiveStepsEnabled() {
        return isProgressiveStepsEnabled;
    }

    public boolean isPromoScreenEnabled() {
        return isPromoScreenEnabled;
    }

    public boolean isRdlLiveTrackingEnabled() {
        return isRdlLiveTrackingEnabled;
    }

    public boolean isRdlProfileEnabled() {
        return isRdlProfileEnabled;
    }

    public boolean isRebookEnabled() {
        return isRebookEnabled;
    }

    public boolean isRecFiltersEnalbed() {
        return isRecFiltersEnalbed;
    }

    public boolean isRechargeEnabled() {
        return isRechargeEnabled;
    }

    public boolean isRedPayEnabled() {
        return isRedPayEnabled;
    }

    public boolean isRedTvEnabled() {
        return isRedTvEnabled;
    }

    public boolean isRedTvLiveTrackigEnabled() {
        return isRedTvLiveTrackigEnabled;
    }

    public boolean isReferralConversionScreenEnabled() {
        return isReferralConversionScreenEnabled;
    }

    public boolean isRefundableMessageShown() {
        return isRefundableMessageShown;
    }

    public boolean isReschduleMessageShown() {
        return isReschduleMessageShown;
    }

    public boolean isReschduleWalletOrOfferShown() {
        return isRescheduleOfferOrWalletShown;
    }

    public boolean isRescheduleDetailMessageShown() {
        return isRescheduleDetailMessageShown;
    }

    public boolean isRescheduleEnabled() {
        return isRescheduleEnabled;
    }

    public boolean isRescheduleErrorEnabled() {
        return isRescheduleErrorEnabled;
    }

    public boolean isResendMessageLayoutEnabled() {
        return isResendMessageLayoutEnabled;
    }

    public boolean isRestStopFeedbackEnabled() {
        return isRestStopFeedbackEnabled;
    }

    public boolean isResumeBookingEnabled() {
        return isResumeBookingEnabled;
    }

    public boolean isResumeSessionEnabled() {
        return isResumeSessionEnabled;
    }

    public boolean isReturnTripNudge() {
        return isReturnTripNudge;
    }

    public boolean isReturnTripRUCEnabled() {
        return isReturnTripRUCEnabled;
    }

    public boolean isReviewHelpfulnessEnabled() {
        return isReviewHelpfulnessEnabled;
    }

    public boolean isRoundTripFlowEnabled() {
        return isRoundTripFlowEnabled;
    }

    public boolean isRoundTripNudgeEnabled() {
        return isRoundTripNudgeEnabled;
    }

    public boolean isRouteInfoEnabled() {
        return isRouteInfoEnabled;
    }

    public boolean isRouteTypeCheckEnabled() {
        return isRouteTypeCheckEnabled;
    }

    public boolean isIDNSocialProofing() {
        return isIDNSocialProofing;
    }

    public boolean isInFunnelConfigAddonEnabled() {
        return isInFunnelConfigAddonEnabled;
    }

    public boolean isInsuranceEnabled() {
        return isInsuranceEnabled;
    }

    /**
     * Returns intShortRouteEnabled, parsed from ENABLE_INT_SHORT_ROUTE.
     */
    public boolean isIntShortRouteEnabled() {
        return intShortRouteEnabled;
    }

    public boolean isIsbpdpmapViewEnabled() {
        return isIsbpdpmapViewEnabled;
    }

    public boolean isLinkSelfhelpEnabled() {
        return isLinkSelfhelpEnabled;
    }

    /**
     * Returns isLoggingEnable, parsed from IS_LOGGING_ENABLE.
     */
    public boolean isMriLoggingEnabled() {
        return isLoggingEnable;
    }

    public boolean isNameUniqueCheckEnabled() {
        return isNameUniqueCheckEnabled;
    }

    public boolean isNewEmailEnabled() {
        return isNewEmailEnabled;
    }

    public boolean isNewVelreNiaEnabled() {
        return isNewVelreNiaEnabled;
    }

    public boolean isOTBDateSelectionEnabled() {
        return isOTBDateSelectionEnabled;
    }

    public boolean isOTBOfferListEnabled() {
        return isOTBOfferListEnabled;
    }

    public boolean isPrioritizeDisplayingPersuationTag() {
        return isPrioritizeDisplayingPersuationTag;
    }

    public boolean isRDLSeatLayoutEnabled() {
        return isRDLSeatLayoutEnabled;
    }

    public boolean isReferralSuccessHomeBs() {
        return isReferralSuccessHomeBs;
    }

    public boolean isRestrictAgeLessThanYear() {
        return isRestrictAgeLessThanYear;
    }
}
