package com.lorralin.core.utils.data;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.communicator.AppCommunicatorHelper;
import java.util.List;

public class FeatureConfig implements Parcelable {

@Expose
@SerializedName("IS_SEAT_STATUS_ENABLED")
private boolean isSeatStatusEnabled;
@Expose
@SerializedName("IS_SERVICE_DETAILS_ENABLED")
private boolean isServiceDetailsEnabled;
@Expose
@SerializedName("IS_SAVEDCARD_ENABLED")
private boolean isSavedCardEnabled;
@Expose
@SerializedName("IS_SEAT_OFFER_ENABLED")
private boolean isSeatOfferEnabled;
@SerializedName("IS_SEAT_LEVEL_OFFER_API_ENABLED")
private boolean isSeatLevelOfferAPIEnabled;
@SerializedName("SHOW_OFFERS_HOMEPAGE")
private boolean showOfferOnHomePage;
/**
 * The key must match the payload byte for byte, spelling included. Changing the string silently
 * leaves signUpWithOTP false.
 */
@SerializedName("SIGINUP_WITH_OTP")
private boolean signUpWithOTP;
@SerializedName("IS_SEAT_NUMBER_SHOWN")
private boolean isSeatNumberShown;
@Expose
@SerializedName("IS_SEAT_ASSURANCE_ENABLED")
private boolean isSeatAssuranceEnabled;
@Expose
@SerializedName("IS_SEAT_SELECT_MESSAGING_ENABLED")
private boolean isSeatSelectMessagingEnabled;
@SerializedName("IS_SRP_BOTTOM_FILTER_ENABLED")
private boolean isSRPBottomFilterEnabled;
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
@SerializedName("IS_SEAT_COLOR_ENABLED")
private boolean isSeatColoringEnabled;
@SerializedName("IS_SRP_CLEAR_FILTER_ENABLED")
private boolean isSRPClearFilterEnabled;
@SerializedName("IS_SEAT_RELEASED_ENABLED")
private boolean isSeatReleasedEnabled;
@SerializedName("IS_SEAT_SELECT_V2_ENABLED")
private boolean isSeatSelectV2Enabled;
@SerializedName("SHOW_SEAT_LEGEND")
private boolean showSeatLegend;
@SerializedName("ENABLE_SEAT_SELECTION")
private boolean enableSeatSelection;
@SerializedName("SHOW_SEAT_COUNT_FOR_SL")
private boolean showSeatCountForSL;
/**
 * Mapped from IS_SL_V2_ENABLED although the field name drops the V2. It is exposed through
 * isSeatLayoutV2Enabled.
 */
@SerializedName("IS_SL_V2_ENABLED")
private boolean isSeatLayoutEnabled;
@SerializedName("IS_SEAT_LABEL_ENABLED")
private boolean isSeatLabelEnabled;
@SerializedName("SHOW_RD_AS_PROMO")
private boolean showRdAsPromo;
@SerializedName("RTR_NEW_CARD_ENABLED")
private boolean isRtrNewCard;
@SerializedName("IDN_SEAT_IMAGES_ENABLED")
private boolean showIDNSeatImages;
@SerializedName("SHOW_NPS_IN_HOME")
private boolean showNpsInHome;
@SerializedName("IS_RUBICON_CITY_SELECTION_ENABLED")
private boolean isRubiconCitySelectionScreenEnabled;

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
 * The getter name says Shown, but it returns the value of IS_SRP_BOTTOM_FILTER_ENABLED.
 */
public boolean isSRPBottomFilterShown() {
    return isSRPBottomFilterEnabled;
}

public boolean isSRPClearFilterEnabled() {
    return isSRPClearFilterEnabled;
}

/**
 * Reads remote config on every call rather than a stored field, so it is not part of the Gson or
 * parcel state and can change while the app runs. A country mismatch always gives false, whatever
 * IS_SRP_FILTER_AB_ENABLED holds.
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
    // Returns true unless the app's country ISO matches the remote COUNTRY_CODE
    // (case-insensitively) and IS_SEAT_LAYOUT_AB_ENABLED is on. Only then does
    // IS_SEAT_LAYOUT_BOTTOM_SHEET_ENABLED decide. For example, a country mismatch gives true, and
    // a match with the AB flag off also gives true.
    return AppUtils.INSTANCE.getAppCountryISO().equalsIgnoreCase(AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig().getString("COUNTRY_CODE"))
            ? AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig().getBoolean("IS_SEAT_LAYOUT_AB_ENABLED") ?
            AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig().getBoolean("IS_SEAT_LAYOUT_BOTTOM_SHEET_ENABLED") :
            true : true;
}

/**
 * Returns isSeatLayoutEnabled, the field bound to IS_SL_V2_ENABLED.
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

public boolean isSeatProgressEnabled() {
    // Same country gate as the other AB getters. Outside the matching country this is always
    // false, even if IS_SEAT_PROGRESS_ENABLED is true.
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

/**
 * Backed by the ENABLE_SEAT_SELECTION key through enableSeatSelection.
 */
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

/**
 * Getter name says And while the field and key say Or. Both refer to the same
 * IS_SHARE_OR_REFRESH_SHOWN value.
 */
@Deprecated
public boolean isShareAndRefreshShown() {
    return isShareOrRefreshShown;
}

/**
 * True only when the country ISO matches the remote COUNTRY_CODE and IS_SHORT_ROUTE_ENABLED_AB is
 * on. The ternaries pass values through unchanged. Because && short-circuits, the AB key is not
 * read at all on a country mismatch.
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
 * Returns isVoiceNoteEnabled, so the getter and field names differ.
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

public boolean isZaloOtpEnabled() {
    return isZaloOtpEnabled;
}

/**
 * No is prefix, unlike the other flag getters. It returns pushAutoPubsubLogMetrics.
 */
public boolean pushAutoPubSubMetrics() {
    return pushAutoPubsubLogMetrics;
}

public void setAMPMTimeFormat(boolean isAMPMTimeFormat) {
    this.isAMPMTimeFormat = isAMPMTimeFormat;
}

public void setAmenitiesFeedbackEnabled(boolean isAmenitiesFeedbackEnabled) {
    this.isAmenitiesFeedbackEnabled = isAmenitiesFeedbackEnabled;
}

/**
 * No range check. Zero or negative delays are stored as given, and any limit is up to the code
 * that schedules the push.
 */
public void setAmenitiesFeedbackPushDelay(int amenitiesFeedbackPushDelay) {
    this.amenitiesFeedbackPushDelay = amenitiesFeedbackPushDelay;
}

public void setBoostAppOnlyFlowEnabled(boolean isBoostAppOnlyFlowEnabled) {
    this.isBoostAppOnlyFlowEnabled = isBoostAppOnlyFlowEnabled;
}

public void setBoostWebOnlyFlowEnabled(boolean isBoostWebOnlyFlowEnabled) {
    this.isBoostWebOnlyFlowEnabled = isBoostWebOnlyFlowEnabled;
}

/**
 * Stores the caller's list reference without copying. Later changes made through that list show up
 * here, and null is accepted.
 */
public void setBpdpFilterWordList(List<String> bpdpFilterWordList) {
    this.bpdpFilterWordList = bpdpFilterWordList;
}

public void setVelreNiaTrackingCardMapEnabled(boolean isVelreNiaTrackingCardMapEnabled) {
    this.isVelreNiaTrackingCardMapEnabled = isVelreNiaTrackingCardMapEnabled;
}

public void setBusChatEnabled(boolean isBusChatEnabled) {
    this.isBusChatEnabled = isBusChatEnabled;
}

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

/**
 * Stored unchecked, like the other delay setters.
 */
public void setDroppingPointPushDelay(int droppingPointPushDelay) {
    this.droppingPointPushDelay = droppingPointPushDelay;
}

/**
 * No ordering is enforced between the green and orange thresholds. A caller can set green below
 * orange.
 */
public void setFeedbackDisplayRatingGreenColorValue(double feedbackDisplayRatingGreenColorValue) {
    this.feedbackDisplayRatingGreenColorValue = feedbackDisplayRatingGreenColorValue;
}

public void setFeedbackDisplayRatingOrangeColorValue(double feedbackDisplayRatingOrangeColorValue) {
    this.feedbackDisplayRatingOrangeColorValue = feedbackDisplayRatingOrangeColorValue;
}

public void setFeedbackLocalPushEnabled(boolean isFeedbackLocalPushEnabled) {
    this.isFeedbackLocalPushEnabled = isFeedbackLocalPushEnabled;
}

/**
 * Limits are stored as given. Zero or negative values are not rejected here.
 */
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

/**
 * Any int is kept. Nothing restricts it to a valid UTC time value.
 */
public void setFeedbackSecondPushTimeUtc(int feedbackSecondPushTimeUtc) {
    this.feedbackSecondPushTimeUtc = feedbackSecondPushTimeUtc;
}

public void setFraudCheckEnabled(boolean isFraudCheckEnabled) {
    this.isFraudCheckEnabled = isFraudCheckEnabled;
}

/**
 * Stored as given, and null is accepted.
 */
public void setFraudCheckKey(String fraudCheckKey) {
    this.fraudCheckKey = fraudCheckKey;
}

/**
 * Writes gftHelp, whose name differs from the setter's.
 */
public void setGFTHelpEnabled(boolean gftHelp) {
    this.gftHelp = gftHelp;
}

/**
 * Writes mFilterItRedbusKey even though the setter name begins with Get.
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

/**
 * Any int is accepted. Nothing here checks it against a known set of search types.
 */
public void setLocationSearchType(int locationSearchType) {
    this.locationSearchType = locationSearchType;
}

public void setLoyaltyProgramEnabled(boolean isLoyaltyProgramEnabled) {
    this.isLoyaltyProgramEnabled = isLoyaltyProgramEnabled;
}

/**
 * Not clamped, so zero or negative counts pass through.
 */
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
}
