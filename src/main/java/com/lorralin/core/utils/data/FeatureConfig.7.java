package com.lorralin.core.utils.data;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureConfig  implements Parcelable {

    @SerializedName("IS_PAYMENT_WFT_V3_ENABLED")
    private boolean isPaymentWFTV3Enabled;

    @SerializedName("SHOULD_CALL_LOGOUT_API")
    private boolean shouldCallLogout;

    @SerializedName("RAILS_LTS_TITLE")
    private String railsLtsName;

    /**
     * Under a Gson built with excludeFieldsWithoutExposeAnnotation(), this is the only field shown
     * here that gets read or written. Every other field would then keep its Java default.
     */
    @Expose
    @SerializedName("IS_TRUE_CALLER_ENABLED")
    private boolean isTrueCallerEnabled;

    @SerializedName("IS_RESUME_SESSION_ENABLED")
    private boolean isResumeSessionEnabled;

    @SerializedName("SHOULD_DISPLAY_CO_TRAVELLERS")
    private boolean shouldDisplayCoTravellers;

    @SerializedName("SHOW_OFFERS_HOMEPAGE")
    private boolean showOfferOnHomePage;

    /**
     * Enable/Disable Resume Booking feature
     */
    @SerializedName("IS_RESUME_BOOKING_ENABLED")
    private boolean isResumeBookingEnabled;


    /**
     * Resume Booking Timer Duration
     */
    @SerializedName("RESUME_BOOKING_TIMER_DURATION")
    private int resumeBookingTimerDuration;

    @SerializedName("IS_REFUNDABLE_MESSAGE_SHOWN")
    private boolean isRefundableMessageShown;

    /**
     * Gson matches the key character for character and case-sensitively. Keep this spelling as the
     * payload sends it, even where it differs from the field name, or the flag silently stays
     * false.
     */
    @SerializedName("SIGINUP_WITH_OTP")
    private boolean signUpWithOTP;


    /**
     * This class stores the raw string without parsing it. The value is null when the key is
     * absent.
     */
    @SerializedName("SEA_FILTER_POSITIONS")
    private String seaFilterPositions;

    @SerializedName("IS_SEAT_NUMBER_SHOWN")
    private boolean isSeatNumberShown;


    @SerializedName("IS_VOUCHER_REMINDER_ENABLED")
    private boolean isVoucherReminderEnabled;

    @SerializedName("IS_NEW_TRIP_FEEDBACK_ENABLED")
    private boolean isNewTripFeedbackEnabled;

    /**
     * Both SRP rating values are 0.0 when their keys are absent, and their setters can replace
     * them at runtime.
     */
    @SerializedName("SRP_RATING_ORANGE_COLOR_VALUE")
    private double srpRatingOrangeColorValue;

    @SerializedName("SRP_RATING_GREEN_COLOR_VALUE")
    private double srpRatingGreenColorValue;

    // srp rating color runtime change
    public void setSrpRatingOrangeColorValue(double srpRatingOrangeColorValue) {
        this.srpRatingOrangeColorValue = srpRatingOrangeColorValue;
    }

    public void setSrpRatingGreenColorValue(double srpRatingGreenColorValue) {
        this.srpRatingGreenColorValue = srpRatingGreenColorValue;
    }

    @SerializedName("IS_WALLET_DETAILS_ENABLED")
    private boolean isWalletDetailsEnabled;

    /**
     * This flag is to enable/disable removal of Boost Option in Wallet
     */
    @SerializedName("IS_REMOVE_BOOST_OPTION_ENABLED")
    private boolean isRemoveBoostOptionEnabled;

    @SerializedName("PILGRIMAGE_ACTION_ITEM_POSITION")
    private int pilgrimageActionItemPosition;

    /**
     * This is 0 when the key is absent.
     */
    @SerializedName("PILGRIMAGE_POPUP_PER_DAY_COUNT")
    private int pilgrimagePopupPerDayCount;


    /**
     * This is a negative flag, so an absent key gives false and the detail page stays enabled.
     */
    @SerializedName("IS_PILGRIMAGE_DETAIL_PAGE_DISABLED")
    private boolean isPilgrimageDetailPageDisabled;


    @SerializedName("IS_PILGRIMAGE_TICKET_SHARABLE")
    private boolean isPilgrimageTicketSharable;

    /**
     * This is null when the key is absent. Callers that compile it must check first, because
     * Pattern.compile(null) throws.
     */
    @SerializedName("REGEX_FOR_VERIFICATION")
    private String regexForVerification;

    @SerializedName("IS_PILGRIMAGE_PACKAGE_ENABLED")
    private boolean isPilgrimagePackageEnabled;

    @SerializedName("IS_NEW_PACKAGE_SCREEN_ENABLED")
    private boolean isNewPackageScreenEnabled;

    @SerializedName("SHOW_OFFERS_PACKAGEPAGE")
    private boolean showOfferOnPackagePage;


    /**
     * The value is in milliseconds and is 0 when the key is absent. A long holds delays past
     * Integer.MAX_VALUE ms, which is about 24.8 days.
     */
    @SerializedName("RTR_DELAY_IN_MILLISECONDS")
    private long rtrDelayInMilliseconds;


    /**
     * Default Value: FALSE
     */
    @Deprecated
    @SerializedName("IS_VEHICLE_TRACKING_V3_ENABLED")
    private boolean isVehicleTrackingV3Enabled;



    @SerializedName("IS_RESCHEDULE_V2_SCREEN_ENABLED")
    private boolean isRescheduleV2ScreenEnabled;

    /**
     * ALLOW VISA to avail no otp flow
     */
    @SerializedName("IS_VISA_NO_OTP_FLOW_ENABLED")
    private boolean isVisaNoOtpFlowEnabled;

    @SerializedName("IS_REVIEW_TAG_FEEDBACK_ENABLED")
    private boolean isReviewTagFeedbackEnabled;



    /**
     * disable Rails (RedPayment), Buses (Rubicon Payments)
     */
    @SerializedName("DISABLE_RUBICON_REDPAY_RAILS")
    private boolean shouldDisableRubiconPayment;


    @SerializedName("IS_SEAT_SELECT_V2_ENABLED")
    private boolean isSeatSelectV2Enabled;

    /**
     * Enable/Disable RoundTrip flow
     */
    @SerializedName("ROUND_TRIP_FLOW_ENABLED")
    private boolean isRoundTripFlowEnabled;

    /**
     * Enable/Disable RoundTrip nudge
     */
    @SerializedName("ROUND_TRIP_NUDGE_ENABLED")
    private boolean isRoundTripNudgeEnabled;



    /**
     * Unlike the other fields this one is public, so code can change it directly as well as
     * through setRubiconVelreNiaEnabled.
     */
    @SerializedName("IS_RUBICON_VELRENIA_ENABLED")
    public boolean isRubiconVelreNiaEnabled;


    @SerializedName("IS_RETURN_TRIP_NUDGE")
    private boolean isReturnTripNudge;

    // Should clear search data for search
    @SerializedName("SHOULD_CLEAR_SEARCH_DATA")
    private boolean shouldClearSearchData;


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

    public boolean shouldCallLogoutAPI() {
        return shouldCallLogout;
    }

    public boolean shouldClearSearchData() {
        return shouldClearSearchData;
    }


    /**
     * Boxes the primitive field, so the result is never null and unboxing it at the call site
     * cannot throw.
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
}
