package in.redbus.android.data.objects.config;

import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.redbus.android.App;

public class FeatureConfig implements Parcelable {

    @SerializedName("SHOULD_CALL_LOGOUT_API")
    private boolean shouldCallLogout;

    @SerializedName("SHOULD_SHOW_MOB_WEB")
    private boolean shouldShowMobWeb;

    @SerializedName("SHOW_NATIVE_WEB")
    private boolean showNativeWebView;

    @SerializedName("RESUME_BOOKING_TIMER_DURATION")
    private int resumeBookingTimerDuration;

    /**
     * The key string must match the server payload character for character. The Java field name
     * can be renamed freely, but changing "SIGINUP_WITH_OTP" stops the flag from being read, and
     * it silently stays false.
     */
    @SerializedName("SIGINUP_WITH_OTP")
    private boolean signUpWithOTP;

    /**
     * Kept as the raw string from the payload and not split or parsed here. It is null when the
     * key is missing.
     */
    @SerializedName("SEA_FILTER_POSITIONS")
    private String seaFilterPositions;

    @Expose @SerializedName("IS_TRUE_CALLER_ENABLED")
    private boolean isTrueCallerEnabled;

    @SerializedName("SHOW_OFFERS_HOMEPAGE")
    private boolean showOfferOnHomePage;

    @SerializedName("SHOW_OFFERS_PACKAGEPAGE")
    private boolean showOfferOnPackagePage;

    @SerializedName("IS_REFUNDABLE_MESSAGE_SHOWN")
    private boolean isRefundableMessageShown;

    @SerializedName("IS_SEAT_NUMBER_SHOWN")
    private boolean isSeatNumberShown;

    @SerializedName("FEEDBACK_DISPLAY_REVIEW_COUNT_TO_SORT")
    private int minDisplayReviewCountForSort;

    @SerializedName("FEEDBACK_DISPLAY_REVIEW_COUNT_TO_NEGATIVE_TAGS")
    private int minDisplayReviewCountForNegativeTags;

    /**
     * Both thresholds are doubles taken straight from the payload. Nothing here checks that one is
     * below the other, so their order is whatever the server sends.
     */
    @SerializedName("SRP_RATING_ORANGE_COLOR_VALUE")
    private double srpRatingOrangeColorValue;

    @SerializedName("SRP_RATING_GREEN_COLOR_VALUE")
    private double srpRatingGreenColorValue;

    /**
     * Held as a long count of milliseconds, for example 1500 for one and a half seconds. It is 0
     * when the key is absent.
     */
    @SerializedName("RTR_DELAY_IN_MILLISECONDS")
    private long rtrDelayInMilliseconds;

    @SerializedName("IS_NEW_PACKAGE_SCREEN_ENABLED")
    private boolean isNewPackageScreenEnabled;

    @SerializedName("PILGRIMAGE_ACTION_ITEM_POSITION")
    private int pilgrimageActionItemPosition;

    @SerializedName("PILGRIMAGE_POPUP_PER_DAY_COUNT")
    private int pilgrimagePopupPerDayCount;

    @SerializedName("IS_PILGRIMAGE_DETAIL_PAGE_DISABLED")
    private boolean isPilgrimageDetailPageDisabled;

    @SerializedName("IS_PILGRIMAGE_TICKET_SHARABLE")
    private boolean isPilgrimageTicketSharable;

    /**
     * Null when the key is missing, so callers that compile or match with it must handle that case
     * first.
     */
    @SerializedName("REGEX_FOR_VERIFICATION")
    private String regexForVerification;

    @SerializedName("IS_PILGRIMAGE_PACKAGE_ENABLED")
    private boolean isPilgrimagePackageEnabled;

    @SerializedName("SHOULD_SHOW_HELP_BUTTON_IN_BUS_BUDDY_V3")
    private boolean shouldShowHelpButtonInVelreNiaV3;

    @SerializedName("IS_RESUME_SESSION_ENABLED")
    private boolean isResumeSessionEnabled;

    @SerializedName("IS_RESUME_BOOKING_ENABLED")
    private boolean isResumeBookingEnabled;

    @SerializedName("IS_NEW_TRIP_FEEDBACK_ENABLED")
    private boolean isNewTripFeedbackEnabled;

    @SerializedName("IS_WALLET_DETAILS_ENABLED")
    private boolean isWalletDetailsEnabled;

    @SerializedName("IS_REMOVE_BOOST_OPTION_ENABLED")
    private boolean isRemoveBoostOptionEnabled;

    @SerializedName("SHOW_BPDP_CHMRK")
    private boolean shouldShowBPDPCHKMark;

    @SerializedName("SHOULD_DISPLAY_CO_TRAVELLERS")
    private boolean shouldDisplayCoTravellers;

    @SerializedName("IS_VOUCHER_REMINDER_ENABLED")
    private boolean isVoucherReminderEnabled;

    @SerializedName("IS_PAYMENT_WFT_V3_ENABLED")
    private boolean isPaymentWFTV3Enabled;

    @SerializedName("IS_RESCHEDULE_V2_SCREEN_ENABLED")
    private boolean isRescheduleV2ScreenEnabled;

    @Deprecated
    @SerializedName("IS_VEHICLE_TRACKING_V3_ENABLED")
    private boolean isVehicleTrackingV3Enabled;

    @SerializedName("IS_NATIVE_WEBVIEW_PAYMENT_FLOW")
    private boolean isNativeWebViewPaymentFlow;

    @SerializedName("IS_VISA_NO_OTP_FLOW_ENABLED")
    private boolean isVisaNoOtpFlowEnabled;

    @SerializedName("IS_WALLET_TRANSACTION_SCREEN_V2_ENABLED")
    private boolean isWalletTransactionScreenV2Enabled;

    /**
     * The should* accessors return the stored flag with no fallback, so a missing key reads as
     * false.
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

    /**
     * The setters below change only this instance and overwrite whatever Gson loaded for that
     * field. Nothing here writes the value back to the source payload.
     */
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

    /**
     * Meant for diagnostics only. It mixes getter calls with direct field reads, and its output
     * cannot be parsed back into a FeatureConfig. The value of seaFilterPositions appears under
     * the label seaFilterPositionDifference, so searching logs for the field name will not find
     * it.
     */
    @Override
    public String toString() {
        // This entry comes from the app-wide Firebase Remote Config at call time, not from this
        // object. So toString needs App to be set up first, and two calls on an unchanged instance
        // can print different values.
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

}
