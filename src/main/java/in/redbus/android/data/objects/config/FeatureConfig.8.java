package in.redbus.android.data.objects.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Feature switches and tuning values for the app, read from JSON by Gson through the
 * SerializedName keys and passed between Android components as a Parcelable. A key missing from
 * the JSON leaves the field at its Java default: false, 0, 0.0 or null.
 */
public class FeatureConfig implements Parcelable {

    @SerializedName("IS_PAYMENT_WFT_V3_ENABLED")
    private boolean isPaymentWFTV3Enabled;
    @Expose
    @SerializedName("BUS_SEARCH_VERSION")
    private int busSearchVersion = 3;
    @SerializedName("IS_OFFLINE_PAYABLE_AMOUNT_RESTRICT_ENABLED")
    private boolean isOfflinePayableAmtRestrictEnabled;
    @SerializedName("ALLOWED_OFFLINE_PAYABLE_AMOUNT")
    private double allowedOfflinePayableAmount;
    @Expose
    @SerializedName("IS_ONE_CLICK_ENABLED_ON_SERVER")
    private boolean isOneClickEnabled;
    /**
     * Final fields must be assigned exactly once in every constructor. Gson still writes them by
     * reflection during deserialization, so a JSON value replaces whatever the constructor set.
     */
    @Expose
    @SerializedName("ANDROID_LATEST_VERSION_NOTES")
    private final String androidLatestVersionNotes;
    @Expose
    @SerializedName("IS_CAB_BOOKING_ENABLED")
    private boolean isCabBookingEnabled;
    @Expose
    @SerializedName("CAB_BOOKING_DURATION_IN_MINS")
    private final String cabBookingDurationInMins;
    @Expose
    @SerializedName("IS_AUTO_APPROVE")
    private boolean isAutoApprove;
    @Expose
    @SerializedName("IS_AUTO_SELECT_OTP")
    private boolean isAutoSelectOtp;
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
    @Expose
    @SerializedName("RBWALLET_ONBOARDING_AMOUNT")
    private int mobAppWalletOnboardingAmount;
    @Expose
    @SerializedName("IS_APP_VIRALITY_ENABLED")
    private boolean isCyveRiaEnabled;
    @Expose
    @SerializedName("IS_BUS_HIRE_ENABLED")
    private boolean isBusHireEnabled;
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
    @SerializedName("COMPLAINT_TRACKER_URL")
    private final String complaintTrackerUrl;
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
    @SerializedName("IS_VOICE_NOTE_ENABLED")
    private boolean isVoiceNoteEnabled;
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

    /**
     * The sequence of writes below is the whole wire format. Parcel stores no field names, so the
     * reading side must consume values in exactly this order and with exactly these widths. One
     * mismatch shifts every later value. Example: reading a long where an int was written consumes
     * 8 bytes instead of 4, so every field after it is misread. New fields must be appended at the
     * same position in both the write and the read. The order here follows neither the declaration
     * order nor the JSON order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first value in the parcel is this double, not the first declared field.
        // busSearchVersion, for example, is written much further down, just after busSortId.
        dest.writeDouble(this.allowedOfflinePayableAmount);
        // Each boolean becomes one byte, 1 or 0. The reader must turn it back with readByte() !=
        // 0, not readInt() or readBoolean(), because those consume a different number of bytes.
        dest.writeByte(this.isOfflinePayableAmtRestrictEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOneClickEnabled ? (byte) 1 : (byte) 0);
        // writeString accepts null and readString returns null for it, so unset text fields pass
        // through as null rather than as an empty string.
        dest.writeString(this.androidLatestVersionNotes);
        dest.writeByte(this.isCabBookingEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.cabBookingDurationInMins);
        dest.writeByte(this.isAutoApprove ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAutoSelectOtp ? (byte) 1 : (byte) 0);
        dest.writeString(this.androidLatestVersionCode);
        dest.writeString(this.androidLatestVersionName);
        dest.writeString(this.mobAppWalletCancellation);
        dest.writeString(this.mobAppWalletOnboarding);
        dest.writeInt(this.mobAppWalletOnboardingAmount);
        dest.writeByte(this.isCyveRiaEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBusHireEnabled ? (byte) 1 : (byte) 0);
        // writeParcelable writes the concrete class name before the contents, and writes a null
        // marker when the field is null. The reader must supply a ClassLoader that can load that
        // class. The same flags are handed down so the nested object sees the same write context.
        dest.writeParcelable(this.RBNowData, flags);
        dest.writeByte(this.isTrueCallerEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPayUBrowserEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHotelsEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.complaintTrackerUrl);
        dest.writeByte(this.isLoginEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTicketCancellationEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOnboardingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMyTripsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isInternationalCardEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOffersEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLadiesSeatEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRatingsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFiltersEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCustomisedTicket ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFeedbackEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVoiceNoteEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRBWalletEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRBHotelWalletEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSeatStatusEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFriendsAndFamilyEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isServiceDetailsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isWomenHelplineEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.womenHelplineNumber);
        dest.writeInt(this.searchTemplateId);
        dest.writeByte(this.isGpsFilterenEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOperatorOfferFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRbGuaranteeFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMMREnabled ? (byte) 1 : (byte) 0);
        // The width must match on both sides. Several time values here are long (8 bytes) while
        // neighbouring ones such as mimConfirmationTime are int (4 bytes). Changing a field's type
        // means changing both the write call and the read call.
        dest.writeLong(this.mmrEduTime);
        dest.writeInt(this.mimConfirmationTime);
        dest.writeLong(this.mmrBusInteriorsTime);
        dest.writeLong(this.mmrDepartureTime);
        dest.writeLong(this.journeyReminderTime);
        dest.writeByte(this.isAmenitiesFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBusClassFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBusSeatTypeFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSavedCardEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.hotelNotificationBeforeDoj);
        dest.writeByte(this.isExtraBusTypeFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.offlineInstructionsUrl);
        dest.writeByte(this.isCurrencyPointEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLastRowMsgEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ticketTemplateID);
        dest.writeByte(this.isSeatOfferEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isApplyOffer ? (byte) 1 : (byte) 0);
        dest.writeInt(this.busSortId);
        dest.writeInt(this.busSearchVersion);
        dest.writeByte(this.isRedBusWalletCheckedByDefault ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRedBusHotelWalletCheckedByDefault ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCrowdSourcingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLeftHandDrive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOTBEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUnblockSeatsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCancellationPolicyEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPromotionSubscriptionEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.immigrationPushTriggerTime);
        dest.writeByte(this.isBookOfComplaintsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPanoEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMTicketToBeShown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCancellableFlagShown ? (byte) 1 : (byte) 0);
        dest.writeString(this.signUpWifiOnboardingAmount);
        dest.writeString(this.signUpWifiDataAmount);
        dest.writeByte(this.isGifLoaderEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCardFilteringAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCabFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.seatLayoutCacheExpiryTime);
        dest.writeLong(this.srpThreshold);
        dest.writeLong(this.paymentTimerDuration);
        dest.writeByte(this.isCarsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDpAlarmChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSolarActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBHIMEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCarsSavedCardEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.droppingPtAlarmPushDuration);
        dest.writeByte(this.isRetryBookingEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.paymentNavigationCutoffTime);
        dest.writeInt(this.maxLimitDistance);
        // writeSerializable uses Java serialization, so this object and everything it references
        // must be Serializable. Parcel wraps a serialization IOException in a RuntimeException,
        // which aborts the whole write. A null value is written as a null marker.
        dest.writeSerializable(this.lmtData);
        dest.writeInt(this.lmtRadiusLmtInKm);
        dest.writeByte(this.isLmtEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.paymentPollingTime);
        dest.writeLong(this.paymentPollingStartTime);
        // writeStringList writes the size, or -1 for a null list, followed by each string. On the
        // reading side, -1 gives back a null list, not an empty one. Null elements inside the list
        // are kept.
        dest.writeStringList(this.pollingEnabledPGTypeId);
        dest.writeByte(this.isReferralHomeEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.homeReferralTitle);
        dest.writeString(this.homeReferralBody);
        dest.writeByte(this.isMFilterItPermissionEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFraudCheckEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isImagesFromInternationalSystemEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPreviousBookedBusesFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.amazonSigningURL);
        dest.writeString(this.amazonVerificationURL);
        dest.writeByte(this.isResumeSessionEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.fraudCheckKey);
        dest.writeByte(this.isSeatLevelOfferAPIEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shouldDisplayCoTravellers ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCustomerSupportEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOffersDialogEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showOfferOnHomePage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isResumeBookingEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.resumeBookingTimerDuration);
        dest.writeByte(this.isLowRatedMsgEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.mFilterItRedbusKey);
        dest.writeString(this.redHotelTAndC);
        dest.writeByte(this.isBookReturnWithTinOfferEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRefundableMessageShown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMobileNumberValidationEnabled ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.bpdpFilterWordList);
        dest.writeByte(this.isAutoDetectBpEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRechargeEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRebookEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.signUpWithOTP ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLazyPayEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPaymentErrorLogEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.gftHelp ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.messageFilterUsage);
        dest.writeInt(this.filterUsageToolTipDelayTime);
        dest.writeByte(this.isBpDpAutoSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.seaFilterPositions);
        dest.writeByte(this.isCityListSaveSwitchEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.hotelPersonalizationApiTimeOut);
        dest.writeByte(this.isRoutingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBearingAniationEnabled ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.unsupportedCards);
        dest.writeStringList(this.rbmapFallbackCodeList);
        dest.writeByte(this.rbmapSwitchToGmap ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGoogleRestStopsShown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBusPersonalizationEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sessionApiTimeOut);
        dest.writeInt(this.srpTupleId);
        dest.writeByte(this.firebaseTokenNeeded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isKibanaErrorLogEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shouldShowMobWeb ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLiveTrackV2Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPilgrimageEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPipFeatureEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTermsUpdateEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLorroviaEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.citizenShipBasedInsurance ? (byte) 1 : (byte) 0);
        dest.writeInt(this.citizenShipBasedInsuranceLength);
        dest.writeByte(this.isShortcutsEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.otgPromotionEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.maxOtgCount);
        dest.writeStringList(this.otgAvailCities);
        dest.writeStringList(this.persuasionTagAvailCities);
        dest.writeStringList(this.otgImageUrl);
        dest.writeInt(this.walletExpiryHour);
        dest.writeInt(this.walletCreationHour);
        dest.writeInt(this.bookingFetchCount);
        dest.writeByte(this.refundCancellationFallbackEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRefundCancellationEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBusTypeRatingReviewEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRescheduleEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSeatNumberShown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isWhatsAppOptInEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHotelWhatsAppNotifOpted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHotelWhatppNotifEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFirstBpTimeEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPlineNextEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReviewClassificationEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDetailedResumeBookingEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.locationSearchType);
        dest.writeStringList(this.routesForReviewsAB);
        dest.writeByte(this.isSeatAssuranceEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSeatSelectMessagingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBankAutoSelectEnabled ? (byte) 1 : (byte) 0);
        // Like RBNowData, this is a nested Parcelable written with its class name. A null value is
        // allowed, and the reader needs a matching ClassLoader.
        dest.writeParcelable(this.paymentTexts, flags);
        dest.writeByte(this.isV3SrpBpFilterHintEnabled ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.srpBpFilterAvailCities);
        dest.writeInt(this.crossSellNotifTimer);
        dest.writeString(this.crossSellNotifMsg);
        dest.writeByte(this.isVoucherReminderEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSRPBottomFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNewTripFeedbackEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.feedbackMaxTripDayLimit);
        dest.writeInt(this.feedbackMaxTripToReviewLimit);
        dest.writeInt(this.feedbackMaxTripSessionLimit);
        dest.writeInt(this.feedbackMaxNegativeRatingLimit);
        dest.writeByte(this.isReferNEarnForLatamEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAddOnEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isWhatsAppPayEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.addOnHeaderText);
        dest.writeByte(this.isReschduleMessageShown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShareOrRefreshShown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRescheduleOfferOrWalletShown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isXPShown ? (byte) 1 : (byte) 0);
        // writeList sends each element through Parcel.writeValue. Every element must be a type
        // Parcel knows how to write, such as String, Integer, Parcelable or Serializable,
        // otherwise the call throws RuntimeException. The reader needs a ClassLoader for any
        // Parcelable or Serializable elements. A null list is written as -1.
        dest.writeList(this.shortRoutesCityList);
        dest.writeString(this.shortRoutesCancellationPolicy);
        dest.writeInt(this.shortRoutesEtaBuffer);
        dest.writeByte(this.isProgressiveStepsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCapiRedDealsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAmazonPubSubEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAMPMTimeFormat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRescheduleDetailMessageShown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNewRatingReviewDisplayEnabled ? (byte) 1 : (byte) 0);
        // Rating thresholds are written as 8-byte doubles and must be read back with readDouble.
        dest.writeDouble(this.srpRatingOrangeColorValue);
        dest.writeDouble(this.srpRatingGreenColorValue);
        dest.writeInt(this.maxDisplayTagsToShow);
        dest.writeInt(this.minDisplayReviewCountForSort);
        dest.writeDouble(this.feedbackDisplayRatingOrangeColorValue);
        dest.writeDouble(this.feedbackDisplayRatingGreenColorValue);
        dest.writeInt(this.minDisplayReviewCountForNegativeTags);
        dest.writeByte(this.isBoRatingToolTipEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNewBORatingsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelfHelpMyTripsCallEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelfHelpServiceHistoryCallEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelfHelpRayChatEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFeedbackLocalPushEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.droppingPointPushDelay);
        dest.writeByte(this.isPromoSubscriptionChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRpoolEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shouldShowBPDPCHKMark ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBPDPStandardizationEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFraudCheckByPassForSavedCards ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isWalletDetailsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReferralConversionScreenEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRemoveBoostOptionEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBoostAppOnlyFlowEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBoostWebOnlyFlowEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLoyaltyProgramEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isViaRouteEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pilgrimageActionItemPosition);
        dest.writeInt(this.pilgrimagePopupPerDayCount);
        dest.writeByte(this.isInsuarnceRemovalEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.srpTupleV3 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shouldCallGoogleMapsApi ? (byte) 1 : (byte) 0);
        dest.writeString(this.googleMapsCountryIsoCode);
        dest.writeByte(this.isPilgrimageDetailPageDisabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPilgrimageTicketSharable ? (byte) 1 : (byte) 0);
        dest.writeString(this.regexForVerification);
        dest.writeLong(this.otpBlockDuration);
        dest.writeString(this.rpoolDescriptionUrl);
        dest.writeByte(this.isBPDPProceedButtonEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBusDetailsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSearchBpDpDockEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAirportTransferEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRegexValidationEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSaveCardsNonLoggedInEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shouldShowSeatCount ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isATWhatsAppEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNormalFlowWhatsAppEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPilgrimagePackageEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.cxNeftExpectedClosureDays);
        dest.writeByte(this.isScratchCardEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isInAppUpdateNotificationEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shouldShowHelpButtonInVelreNiaV3 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCustInfoPhnNoValidationLocally ? (byte) 1 : (byte) 0);
        dest.writeInt(this.packageLocationSearchType);
        dest.writeByte(this.isDetailedBusResumeBookingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDetailedPackageResumeBookingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSurveyLinkEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableLiveTrackingMarkerRipple ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRPoolChatEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRpoolOfferSlabAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPassengerPrefillEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMyVouchersScreenEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReviewHelpfulnessEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.rpoolReferAndEarnTextDesc);
        dest.writeByte(this.isReferNEarnNonLoggedInEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.maximumRewardAmount);
        dest.writeByte(this.isResendMessageLayoutEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNewPackageScreenEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showOfferOnPackagePage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReferAndEarnPromoEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGenericFeaturePromotionEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPQRPolicyEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPaymentV3 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPaymentV3RegexEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHomePageReferralSuccessCardEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.airportTransferActionPosition);
        dest.writeByte(this.isTncUserAgreementEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelfHelpV2Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isInFunnelAddonEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBusRotationEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHomeScreenV3Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelfHelpGroupChatWebViewEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUgcReviewCardEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVelreNiaFirstScreenEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDeferredDeeplinkEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showCountryNameOnLaunch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPostFunnelAddonEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.cyberSourceMerchantId);
        // (byte) (x ? 1 : 0) produces the same single byte as the x ? (byte) 1 : (byte) 0 form
        // used above. The reader decodes both the same way.
        dest.writeByte((byte) (this.isOpenTicketEnable ? 1 : 0));
        dest.writeByte((byte) (this.isOTOfferEnable ? 1 : 0));
        dest.writeByte((byte) (this.isOTSelfRedeemEnable ? 1 : 0));
        dest.writeByte((byte) (this.isRedeemOnlineEnable ? 1 : 0));
        dest.writeByte((byte) (this.isCustInfoDialogEnable ? 1 : 0));
        dest.writeInt(this.resumeBookingMaxState);
        dest.writeByte(this.isWhatsAppOtpEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBoardingPassEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.rtrDelayInMilliseconds);
        dest.writeByte(this.isVelreNiaTrackingCardMapEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isIntroCardEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReturnTripRUCEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGFTRetryEnabledForSEA ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBusDetailsExpanded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showOopsFeedbackDialog ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSortAndFilterV2Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGeofencingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBusDetailsExpanded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showOopsFeedbackDialog ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCancellationV2Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showNativeWebView ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFerryEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPaymentWFTV2Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPaymentWFTV3Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAmenitiesFeedbackEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.amenitiesFeedbackPushDelay);
        dest.writeByte(this.isEmailSupportEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCallSupportEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVehicleTrackingV3Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDetailedVehicleMarkerAnimationEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOtpVerificationRequiredInNotifyMeRegistration ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCallGmaps ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOfflineVouchersPollingEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLoginRequiredForAddOn ? (byte) 1 : (byte) 0);
        // Another Java-serialized value. Its contents must be Serializable for the write to
        // succeed.
        dest.writeSerializable(this.mapLoginPromoCard);
        dest.writeInt(this.cancellationPolicyDisplayMode);
        dest.writeByte(this.isCardPaymentEnhancementEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isIntAddOnEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBusPassEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.busPassRedemptionBufferDays);
        dest.writeInt(this.busPassOfferPercent);
        dest.writeByte(this.isFenbenorFraudCheckEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.cxFireBaseApiEndPointHash);
        dest.writeByte(this.isRestStopFeedbackEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.restStopFeedbackPushDelay);
        dest.writeInt(this.inlineFilterActionItemPosition);
        dest.writeByte(this.isInlineFilterEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPrimoFeedbackEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isInAppRatingsAndReviewsEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.inAppRatingsAndReviewBuffer);
        // Parcel.writeBoolean is only available from API level 29. It writes a 4-byte int, not a
        // single byte, so the reader must use readBoolean here instead of readByte.
        dest.writeBoolean(this.linkSelfhelpEnabled);
        dest.writeByte(this.isLoggingEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.loggingZipEnable ? (byte) 1 : (byte) 0);
        dest.writeString(this.mriEndPoint);
        dest.writeInt(this.loggingLevel);
        dest.writeLong(this.logSyncDuration);
        // writeBoolean again: API level 29 or higher, 4 bytes on the wire, read back with
        // readBoolean.
        dest.writeBoolean(this.isOTThankyouUsageEnable);
        dest.writeInt(this.feedbackSecondPushTimeUtc);
        dest.writeByte(this.isFeedbackSecondLocalPushEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNativeWebViewPaymentFlow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRescheduleV2ScreenEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAppUpdateBottomSheetEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVisaNoOtpFlowEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVelreNiaTripFeedbackEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMyTripsRatingEnabled ? (byte) 1 : (byte) 0);
        // Back to one-byte booleans for the rest of the method. Only the two writeBoolean calls
        // above use the int-sized encoding.
        dest.writeByte(this.isPaymentGFTV2Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNativeWebViewPaymentFlow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTravelProtectionPlanEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.ferryTitle);
        dest.writeByte(this.isV4SRPEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGenericFeaturePromotionEnable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ratingDelayInMinutes);
        dest.writeByte(this.isDeferredOtpEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableBpDpLocation ? (byte) 1 : (byte) 0);
        dest.writeString(this.tppTncLink);
        dest.writeByte(this.isWalletTransactionScreenV2Enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCurrencySelectionOptionOnSRPEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCheckPaymentStatusEnabled ? (byte) 1 : (byte) 0);
        // This is the last value in the parcel. A field added later goes after this line and after
        // the matching read.
        dest.writeByte(this.isContextualLoginEnabled ? (byte) 1 : (byte) 0);
    }
}
