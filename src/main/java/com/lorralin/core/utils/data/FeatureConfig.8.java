package com.lorralin.core.utils.data;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.common.config.RBNowData;
import com.lorralin.core.utils.communicator.AppCommunicatorHelper;

public class FeatureConfig implements Parcelable {

    /**
     * The JSON key carries an _ON_SERVER suffix that the field name drops. Matching uses the
     * annotation string, so renaming the Java field is harmless, but editing the string breaks the
     * mapping.
     */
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

    /**
     * The field has the same name as its type. Inside this class, a bare RBNowData in an
     * expression means the field. Static members of the type need the fully qualified name here.
     * The field is null when the key is absent from the JSON.
     */
    @Expose
    @SerializedName("RBNOW_DATA")
    private RBNowData RBNowData;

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
    @SerializedName("IS_MMR_ENABLED")
    private boolean isMMREnabled;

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
     * Unlike its neighbours, this key has no IS_ prefix. It must stay exactly
     * EXTRA_BUS_TYPE_FILTER_ENABLED to match the payload.
     */
    @Expose
    @SerializedName("EXTRA_BUS_TYPE_FILTER_ENABLED")
    private boolean isExtraBusTypeFilterEnabled;

    @SerializedName("IS_CURRENCY_AS_POINT_ENABLED")
    private boolean isCurrencyPointEnabled;


    @Expose
    @SerializedName("IS_LAST_ROW_MSG_ENABLED")
    private boolean isLastRowMsgEnabled;


    @Expose
    @SerializedName("IS_SEAT_OFFER_ENABLED")
    private boolean isSeatOfferEnabled;

    @SerializedName("IS_APPLY_OFFER")
    private boolean isApplyOffer;

    @SerializedName("IS_RBWALLET_DEFAULT")
    private boolean isRedBusWalletCheckedByDefault;

    @SerializedName("IS_CS_ENABLED")
    private boolean isCrowdSourcingEnabled;

    /**
     * Only the key IS_LEFT_HAND_DRIVE sets this. If the key is absent, the value is false.
     */
    @Expose
    @SerializedName("IS_LEFT_HAND_DRIVE")
    private boolean isLeftHandDrive;

    @SerializedName("IS_OTB_ENABLED")
    private boolean isOTBEnabled;

    @SerializedName("IS_PANO_ENABLED")
    private boolean isPanoEnabled;

    /**
     * Most entries go through getters rather than the raw fields, so any logic in a getter shows
     * in the output. Entries that print a field directly show the stored value as it is. A null
     * object field prints as the text "null" rather than failing.
     */
    @Override
    public String toString() {
        // The isConfigEnabled entry is not read from this object. It asks the core communicator
        // for the remote config flag IS_FIREBASE_CONFIG_ACTIVE at the moment of the call, so
        // printing this config depends on that communicator being reachable. Two calls on an
        // unchanged instance can also print different values if the remote flag changes in
        // between.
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
}
