package in.redbus.android.data.objects.config;

import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.redbus.android.App;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.root.Model;
import in.redbus.android.util.AuthUtils;
import java.util.List;

public class FeatureConfig implements Parcelable {

    @SerializedName("IS_REDEEM_ONLINE_ENABLE")
    private boolean isRedeemOnlineEnable;

    @Expose
    @SerializedName("IS_REFER_AND_EARN_PROMO_ENABLED")
    private boolean isReferAndEarnPromoEnabled;

    @Expose
    @SerializedName("IS_REFUND_CANCELLATION_ENABLED")
    private boolean isRefundCancellationEnabled;

    @Expose
    @SerializedName("IS_RATINGS_ENABLED")
    private boolean isRatingsEnabled;

    /**
     * This is the raw server value. isRBWalletEnabled() adds login, country and currency checks on
     * top of it, so code that needs the effective state should call the getter rather than read
     * this field.
     */
    @Expose
    @SerializedName("IS_RBWALLET_ENABLED")
    private boolean isRBWalletEnabled;

    @Expose
    @SerializedName("IS_RB_HOTELWALLET_ENABLED")
    private boolean isRBHotelWalletEnabled;

    @Expose
    @SerializedName("IS_RETRY_BOOKING_ENABLED")
    private boolean isRetryBookingEnabled;

    /**
     * Unlike the keys around it, this one has no IS_ prefix; it must stay exactly as the server
     * sends it.
     */
    @Expose
    @SerializedName("REFUND_CANCELLATION_FALLBACK")
    private boolean refundCancellationFallbackEnabled;

    @Expose
    @SerializedName("IS_SAVEDCARD_ENABLED")
    private boolean isSavedCardEnabled;

    @SerializedName("IS_ROUTING_ENABLED")
    private boolean isRoutingEnabled;

    @SerializedName("IS_RPOOL_ENABLED")
    private boolean isRpoolEnabled;

    @SerializedName("IS_RPOOL_DRIVER_OFFERSLAB_AVAILABLE")
    private boolean isRpoolOfferSlabAvailable;

    @SerializedName("IS_RPOOL_CHAT_ENABLED")
    private boolean isRPoolChatEnabled;

    @SerializedName("IS_REBOOK_ENABLED")
    private boolean isRebookEnabled;

    @SerializedName("IS_RESUME_BOOKING_ENABLED")
    private boolean isResumeBookingEnabled;

    @SerializedName("IS_RESUME_SESSION_ENABLED")
    private boolean isResumeSessionEnabled;

    @SerializedName("IS_RESCHEDULE_ENABLED")
    private boolean isRescheduleEnabled;

    @SerializedName("IS_RESCHEDULE_V2_SCREEN_ENABLED")
    private boolean isRescheduleV2ScreenEnabled;

    /**
     * Bound to IS_RESEND_MESSAGE_ENABLED even though the field and getter refer to a layout.
     */
    @SerializedName("IS_RESEND_MESSAGE_ENABLED")
    private boolean isResendMessageLayoutEnabled;

    @SerializedName("IS_RECHARGE_ENABLED")
    private boolean isRechargeEnabled;

    @SerializedName("IS_RBWALLET_DEFAULT")
    private boolean isRedBusWalletCheckedByDefault;

    @SerializedName("IS_RBWALLET_HOTEL_DEFAULT")
    private boolean isRedBusHotelWalletCheckedByDefault;

    @SerializedName("IS_REFERREL_HOME_ENABLED")
    private boolean isReferralHomeEnabled;

    @SerializedName("IS_SRP_BOTTOM_FILTER_ENABLED")
    private boolean isSRPBottomFilterEnabled;

    @SerializedName("IS_SRP_REC_FILTERS_ENABLED")
    private boolean isRecFiltersEnalbed;

    @SerializedName("IS_REFUNDABLE_MESSAGE_SHOWN")
    private boolean isRefundableMessageShown;

    @SerializedName("IS_RESCHEDULE_MESSAGE_SHOWN")
    private boolean isReschduleMessageShown;

    @SerializedName("IS_RESCHEDULE_OFFER_OR_WALLET_SHOWN")
    private boolean isRescheduleOfferOrWalletShown;

    @SerializedName("IS_RESCHEDULE_DETAILS_MESSAGE_SHOWN")
    private boolean isRescheduleDetailMessageShown;

    @SerializedName("IS_REFERRAL_CONVERSION_SCREEN_ENABLED")
    private boolean isReferralConversionScreenEnabled;

    @SerializedName("IS_REVIEW_CLASSIFICATION_ENABLED")
    private boolean isReviewClassificationEnabled;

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

    @SerializedName("IS_REGEX_VALIDATION_ENABLED")
    private boolean isRegexValidationEnabled;

    @SerializedName("IS_SAVE_CARDS_NONLOGGEDIN_ENABLED")
    private boolean isSaveCardsNonLoggedInEnabled;

    @SerializedName("IS_REMOVE_BOOST_OPTION_ENABLED")
    private boolean isRemoveBoostOptionEnabled;

    @SerializedName("IS_REVIEW_HELPFULNESS_ENABLED")
    private boolean isReviewHelpfulnessEnabled;

    @SerializedName("IS_RTR_RUC_ENABLED")
    private boolean isReturnTripRUCEnabled;

    @SerializedName("IS_FENBENOR_FRAUD_CHECK_ENABLED")
    private boolean isFenbenorFraudCheckEnabled;

    @SerializedName("IS_REST_STOP_FEEDBACK_ENABLED")
    private boolean isRestStopFeedbackEnabled;

    public boolean isRBHotelWalletEnabled() {
        return isRBHotelWalletEnabled;
    }

    // For signed-in users the wallet also requires the user's country and wallet currency to match the app's.
    public synchronized boolean isRBWalletEnabled() {
        // Signed-out users get the server flag unchanged; the country and currency checks apply
        // only to a signed-in profile.
        if (!AuthUtils.isUserSignedIn()) {
            return isRBWalletEnabled;
        } else {
            // The method is synchronized on this instance, so two calls to it never interleave;
            // the other getters take no lock.
            RBLoginResponse mLoginPrimaryData = Model.getPrimaryPassengerData();
            // A signed-in user with no primary passenger data is treated as wallet-disabled, even
            // when the server flag is on.
            if (mLoginPrimaryData == null) {
                return false;
            }
            // The server flag must be on and the user country present, and the app country must
            // equal it ignoring case ("IN" matches "in"). A missing user country gives false.
            if (isRBWalletEnabled && mLoginPrimaryData.getUserCountry() != null && App.getAppCountryISO().equalsIgnoreCase(mLoginPrimaryData.getUserCountry())) {
                // The wallet currency must also match the app currency, ignoring case. For
                // example, app "INR" with wallet "inr" passes, while wallet "USD" fails. A missing
                // wallet model or currency gives false.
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
     * The getter name puts wallet and offer in the opposite order to the field; it reads
     * IS_RESCHEDULE_OFFER_OR_WALLET_SHOWN.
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
        // This is read live from remote config on every call, not from the Gson fields. It is true
        // only when the remote COUNTRY_CODE equals the app's country, ignoring case, and
        // IS_SHORT_ROUTE_ENABLED_AB is on. In any other country it returns false whatever the
        // switch says.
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
     * Named "Shown" but backed by IS_SRP_BOTTOM_FILTER_ENABLED.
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
        // Uses the same country gate as isShortRoutesABEnabled(), with IS_SRP_FILTER_AB_ENABLED as
        // the switch.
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
     * Returns the voice-note field, so callers asking about voice support get that value.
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
        // IS_SEAT_LAYOUT_BOTTOM_SHEET_ENABLED is consulted only when both the country match and
        // the test switch hold. If either fails, its value is ignored.
        if (App.getAppCountryISO().equalsIgnoreCase(App.getFirebaseConfig().getString("COUNTRY_CODE"))
                && App.getFirebaseConfig().getBoolean("IS_SEAT_LAYOUT_AB_ENABLED")) {
            return App.getFirebaseConfig().getBoolean("IS_SEAT_LAYOUT_BOTTOM_SHEET_ENABLED");
        }
        // This covers every other country, and the test being off. Unlike the Gson-backed flags,
        // this method returns true by default.
        return true;
    }

    public boolean isSeatLevelOfferAPIEnabled() {
        return isSeatLevelOfferAPIEnabled;
    }

    public boolean isSeatOfferEnabled() {
        return isSeatOfferEnabled;
    }

    public boolean isSeatProgressEnabled() {
        // Returns false outside the configured country. This is the opposite default to
        // isSeatLayoutBottomSheetEnabled(), which stays on there.
        if (App.getAppCountryISO().equalsIgnoreCase(App.getFirebaseConfig().getString("COUNTRY_CODE"))) {
            return App.getFirebaseConfig().getBoolean("IS_SEAT_PROGRESS_ENABLED");
        }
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
     * The setters below overwrite a parsed value on this instance only. None of them checks
     * ranges, so negative delays, limits or versions are stored as given.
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
}
