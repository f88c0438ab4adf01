package com.lorralin.core.utils.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.common.config.RBNowData;
import com.lorralin.core.entities.common.intShortRoutes.ShortRoute;

import java.util.ArrayList;

public class FeatureConfig implements Parcelable {
    /**
     * Gson expects a JSON array here whose elements deserialize into ShortRoute, whatever the key
     * name suggests. A missing key leaves the list null, and a JSON value of any other shape makes
     * parsing fail.
     */
    @SerializedName("INT_SHORT_ROUTES_CITIES_ID")
    private ArrayList<ShortRoute> intShortRoutes;

    @SerializedName("IS_PAYMENT_WFT_V3_ENABLED")
    private boolean isPaymentWFTV3Enabled;

    @Expose

    @SerializedName("BUS_SEARCH_VERSION")
    private int busSearchVersion;

    @SerializedName("IS_LOCO_LOG_ENABLE")
    private boolean isLocoLogEnable;

    /**
     * Filled from RAILS_LTS_TITLE. It stays null when the key is absent and is parcelled with
     * writeString, which accepts null.
     */
    @SerializedName("RAILS_LTS_TITLE")
    private String railsLtsName;

    /**
     * An int threshold; a missing key leaves 0, and it is parcelled as an int near the end of
     * writeToParcel.
     */
    @SerializedName("REVIEW_RATING_THRESHOLD")
    private int reviewRatingThreshold;

    @SerializedName("IS_NEW_TICKET_DETAIL")
    private boolean isNewTicketDetail;

    /**
     * The JSON key is ENABLE_DOWNTIME_BANNER, not the field name. Renaming the field leaves
     * parsing intact, but changing the annotation value does not.
     */
    @SerializedName("ENABLE_DOWNTIME_BANNER")
    private boolean isDownTimeBannerEnabled;

    @SerializedName("IS_OFFLINE_PAYABLE_AMOUNT_RESTRICT_ENABLED")
    private boolean isOfflinePayableAmtRestrictEnabled;

    /**
     * The key ends in _ON_SERVER while the field does not. Only the annotation value has to match
     * the JSON.
     */
    @Expose

    @SerializedName("IS_ONE_CLICK_ENABLED_ON_SERVER")
    private boolean isOneClickEnabled;

    /**
     * Because the field is final, only construction or Gson's reflective deserialization assigns
     * it. No code in the class can change it afterwards.
     */
    @Expose

    @SerializedName("ANDROID_LATEST_VERSION_NOTES")
    private final String androidLatestVersionNotes;

    @Expose

    @SerializedName("IS_CAB_BOOKING_ENABLED")
    private boolean isCabBookingEnabled;

    /**
     * The duration is held as a String. Any use as a number of minutes has to parse it and cope
     * with null or non-numeric text.
     */
    @Expose

    @SerializedName("CAB_BOOKING_DURATION_IN_MINS")
    private final String cabBookingDurationInMins;

    @Expose

    @SerializedName("IS_AUTO_APPROVE")
    private boolean isAutoApprove;

    @Expose

    @SerializedName("IS_AUTO_SELECT_OTP")
    private boolean isAutoSelectOtp;

    /**
     * The version code is held as a String, so comparing it with an integer version code needs
     * parsing and handling of null or non-numeric values.
     */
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

    /**
     * This is an int, so Gson rejects a JSON value with a fractional part, such as 50.5, rather
     * than truncating it.
     */
    @Expose

    @SerializedName("RBWALLET_ONBOARDING_AMOUNT")
    private int mobAppWalletOnboardingAmount;

    @Expose

    @SerializedName("IS_APP_VIRALITY_ENABLED")
    private boolean isCyveRiaEnabled;

    @Expose


    @SerializedName("IS_BUS_HIRE_ENABLED")
    private boolean isBusHireEnabled;

    /**
     * This field has the same simple name as the imported RBNowData type. In an expression, such
     * as the writeParcelable call in writeToParcel, Java resolves the name to this field, not the
     * class. Renaming either one changes what the name refers to in those expressions.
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

    /**
     * In the parcel this is the very first value, written as a double and followed directly by
     * isOfflinePayableAmtRestrictEnabled. A missing key leaves 0.0.
     */
    @SerializedName("ALLOWED_OFFLINE_PAYABLE_AMOUNT")
    private double allowedOfflinePayableAmount;

    /**
     * Every value is written as a plain sequence with no tags or names, so whatever reads this
     * parcel must read the same values in exactly this order and with the same widths: readDouble
     * for writeDouble, readLong for writeLong, readInt for writeInt, and so on. Inserting,
     * dropping or moving a single write here without the matching change on the read side shifts
     * every later value into the wrong slot, usually with no exception. The flags argument is
     * passed unchanged to the nested writeParcelable calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A double comes first, so reading must begin with readDouble before any flag.
        dest.writeDouble(allowedOfflinePayableAmount);
        // Each flag from here on is stored as one byte, 1 for true and 0 for false, so decoding it
        // as byte != 0 restores the original value. For example,
        // isOfflinePayableAmtRestrictEnabled = true writes 1.
        dest.writeByte(isOfflinePayableAmtRestrictEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isOneClickEnabled ? (byte) 1 : (byte) 0);
        // writeString accepts null and readString then returns null, so String fields like this
        // one can be absent from the JSON without breaking the parcel.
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
        // RBNowData here is the field, not the type. Null is allowed: writeParcelable records a
        // null marker, and readParcelable then returns null.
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
        // Widths change across this run: a long, an int, then three longs. Reading any one of them
        // with the wrong width misaligns everything after it.
        dest.writeLong(mmrEduTime);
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
        dest.writeByte(isCarsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isDpAlarmChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(isSolarActive ? (byte) 1 : (byte) 0);
        dest.writeByte(isBHIMEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isCarsSavedCardEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(droppingPtAlarmPushDuration);
        dest.writeByte(isRetryBookingEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(paymentNavigationCutoffTime);
        dest.writeInt(maxLimitDistance);
        // writeSerializable runs Java serialization on lmtData, so its type and everything it
        // references must be Serializable, or the write fails. Null is written as a marker and
        // reads back as null.
        dest.writeSerializable(lmtData);
        dest.writeInt(lmtRadiusLmtInKm);
        dest.writeByte(isLmtEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(paymentPollingTime);
        dest.writeLong(paymentPollingStartTime);
        // writeStringList writes null as a length of -1 and an empty list as 0. The two are
        // therefore not interchangeable after a round trip.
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
        // Same serialization rules as lmtData: the whole object graph must be Serializable, and
        // null reads back as null.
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
        dest.writeInt(maxOtgCount);
        dest.writeStringList(otgAvailCities);
        dest.writeStringList(persuasionTagAvailCities);
        dest.writeStringList(otgImageUrl);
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
        // paymentTexts is a nested Parcelable and receives the same flags. Null is allowed and
        // comes back as null from readParcelable.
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
        // Follows the same writeList rules as intShortRoutes: null is encoded as -1, and each
        // element goes through writeValue, so it must be a type Parcel supports.
        dest.writeList(shortRoutesCityList);
        dest.writeString(shortRoutesCancellationPolicy);
        dest.writeInt(shortRoutesEtaBuffer);
        dest.writeByte(isProgressiveStepsEnabled ? (byte) 1:(byte)0);
        dest.writeByte(isCapiRedDealsEnabled ? (byte) 1:(byte) 0);
        dest.writeByte(isAmazonPubSubEnabled ? (byte) 1:(byte) 0);
        dest.writeByte(isAMPMTimeFormat ? (byte) 1:(byte) 0);
        dest.writeByte(isRescheduleDetailMessageShown ? (byte) 1:(byte)0);
        dest.writeByte(isNewRatingReviewDisplayEnabled ? (byte) 1:(byte)0);
        // This run mixes widths too: two doubles, two ints, two doubles and then an int. Each must
        // be read back with the matching method.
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
        // The cast sits in a different place than on the surrounding lines, but the byte is the
        // same: 1 for true, 0 for false.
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
        // These five flags use the same 1/0 byte encoding; only the cast is applied after the
        // conditional.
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
        // Same serialization rules apply to mapLoginPromoCard.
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
        // pushSchedule also goes through writeList, with the same element and null rules.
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
        // writeList stores each element through writeValue, so every ShortRoute must be a type
        // Parcel can marshal, such as a Parcelable or a Serializable, or the write throws at
        // runtime. A null list is written as a length of -1, which is distinct from an empty
        // list's 0.
        dest.writeList(intShortRoutes);
        // onboardingOffer is also written by Java serialization, with the same Serializable and
        // null rules.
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
        // coverGeniusDetail follows the same nested writeParcelable rules, including null.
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
        // This is one of the few values written with writeBoolean instead of a byte. It must be
        // read back with readBoolean, and that pair of Parcel methods only exists from API level
        // 29.
        dest.writeBoolean(isLocationPermissionRequired);
        dest.writeString(srpSortEnable);
        dest.writeByte((byte) (isbpdpmapViewEnabled ? 1 : 0));
        dest.writeByte((byte) (isOopsSuggestionScreenEnabled ? 1 : 0));
        // Two more writeBoolean values in a row; both must be read with readBoolean.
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
        // This value comes from the accessor rather than straight from a field, so the byte
        // reflects whatever that method returns at the moment the parcel is written.
        dest.writeByte((byte) (isEnableFareBreakupIsuranceRemoval() ? 1 : 0));
        dest.writeByte((byte) (showLoginContext ? 1 : 0));
        dest.writeByte((byte) (isFerrySrpV2Enabled? 1:0));
        dest.writeStringList(ferryAnimatedPersuasionList);
        dest.writeByte((byte) (do_not_refer_insurance_mandatory_default_selection ? 1 : 0));
        dest.writeByte((byte) (isNewTicketDetail ? 1 : 0));
        dest.writeInt(reviewRatingThreshold);
        // Also written with writeBoolean and read back with readBoolean.
        dest.writeBoolean(isGoogleNativeRatingEnabled);
        dest.writeByte((byte) (isMoePerzEnabled ? 1 : 0));
        dest.writeByte((byte) (isRouteTypeCheckEnabled ? 1 : 0));
        // This is the last value in the parcel. Anything appended after it needs a matching read
        // at the very end of the reading side.
        dest.writeByte((byte) (newEmailEnabled ? 1 : 0));
    }
}
