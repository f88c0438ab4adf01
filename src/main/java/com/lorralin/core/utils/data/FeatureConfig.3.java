package com.lorralin.core.utils.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.common.CoverGeniusDetail;
import com.lorralin.core.entities.common.PaymentTexts;
import com.lorralin.core.entities.common.config.RBNowData;
import com.lorralin.core.entities.common.intShortRoutes.ShortRoute;
import com.lorralin.core.utils.communicator.AppCommunicatorHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class FeatureConfig implements Parcelable {
    /**
     * Despite the key name, each entry is parsed as a ShortRoute object, so the server value must
     * be an array of objects shaped like ShortRoute.
     */
    @SerializedName("INT_SHORT_ROUTES_CITIES_ID")
    private ArrayList<ShortRoute> intShortRoutes;
    @Expose
    @SerializedName("BUS_SEARCH_VERSION")
    private int busSearchVersion;
    @SerializedName("IS_LOCO_LOG_ENABLE")
    private boolean isLocoLogEnable;
    /**
     * The field name and the JSON key differ: this value comes from RAILS_LTS_TITLE.
     */
    @SerializedName("RAILS_LTS_TITLE")
    private String railsLtsName;
    @SerializedName("REVIEW_RATING_THRESHOLD")
    private int reviewRatingThreshold;
    
    @SerializedName("IS_NEW_TICKET_DETAIL")
    private boolean isNewTicketDetail;


    /**
     * These final fields get their only Java assignment in the parcel constructor below, so each
     * one must be read there exactly once.
     */
    @Expose
    @SerializedName("ANDROID_LATEST_VERSION_NOTES")
    private final String androidLatestVersionNotes;
    @Expose
    @SerializedName("CAB_BOOKING_DURATION_IN_MINS")
    private final String cabBookingDurationInMins;
    /**
     * The version code is kept as a String, so any numeric comparison needs the caller to parse it
     * first.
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
     * The field has the same name as its type. RBNowData.class in the constructor still refers to
     * the type.
     */
    @Expose
    @SerializedName("RBNOW_DATA")
    private RBNowData RBNowData;
    @Expose
    @SerializedName("COMPLAINT_TRACKER_URL")
    private final String complaintTrackerUrl;
    @SerializedName("ENABLE_DOWNTIME_BANNER")
    private boolean isDownTimeBannerEnabled;
    /**
     * Held as a double and parcelled with readDouble, so the amount crosses the parcel without
     * conversion.
     */
    @SerializedName("ALLOWED_OFFLINE_PAYABLE_AMOUNT")
    private double allowedOfflinePayableAmount;
    @SerializedName("IS_OFFLINE_PAYABLE_AMOUNT_RESTRICT_ENABLED")
    private boolean isOfflinePayableAmtRestrictEnabled;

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
    @SerializedName("IS_VOICE_NOTE_ENABLED")
    private boolean isVoiceNoteEnabled;
    @Expose
    @SerializedName("IS_RBWALLET_ENABLED")
    private boolean isRBWalletEnabled;

    /**
     * Rebuilds an instance from a Parcel. The wire format is the order of these reads, not the
     * order of the field declarations above. Each read must match the write of the same field in
     * position and in type. Inserting, removing, reordering or retyping one read shifts every
     * value after it. For example, reading an int where a long (8 bytes) was written consumes only
     * 4 bytes, and the next field then starts from the leftover half.
     */
    public FeatureConfig(Parcel in) {
        // This runs before anything is read, so the core communicator must be reachable whenever a
        // FeatureConfig is unparcelled. busSearchVersion, isLocoLogEnable, railsLtsName,
        // reviewRatingThreshold and isNewTicketDetail are assigned again from the parcel further
        // down, so after construction they hold the parcelled values.
        busSearchVersion = AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getAppSearchVersion();
        isLocoLogEnable = true;
        railsLtsName = "Live Train Status";
        reviewRatingThreshold = 1;
        isNewTicketDetail = false;
        // Booleans travel as bytes: any nonzero byte reads as true, and zero reads as false.
        isDownTimeBannerEnabled = in.readByte() != 0;
        allowedOfflinePayableAmount = in.readDouble();
        isOfflinePayableAmtRestrictEnabled = in.readByte() != 0;
        isOneClickEnabled = in.readByte() != 0;
        // readString returns null when null was written, and a final field has no later
        // assignment, so a null stays null.
        androidLatestVersionNotes = in.readString();
        isCabBookingEnabled = in.readByte() != 0;
        cabBookingDurationInMins = in.readString();
        isAutoApprove = in.readByte() != 0;
        isAutoSelectOtp = in.readByte() != 0;
        androidLatestVersionCode = in.readString();
        androidLatestVersionName = in.readString();
        mobAppWalletCancellation = in.readString();
        mobAppWalletOnboarding = in.readString();
        // This is an int read; the matching write must also be an int.
        mobAppWalletOnboardingAmount = in.readInt();
        isCyveRiaEnabled = in.readByte() != 0;
        isBusHireEnabled = in.readByte() != 0;
        // The class loader lets the Parcel locate RBNowData when recreating the nested object. A
        // null written value comes back as null.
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
        // The widths alternate here. mmrEduTime, mmrBusInteriorsTime and mmrDepartureTime are
        // longs, while mimConfirmationTime between them is an int.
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
        // This second assignment replaces the value fetched from the communicator at the top of
        // the constructor.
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
        // Three consecutive longs; each one must be written with writeLong.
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
        // readSerializable returns whatever object was serialized. The raw HashMap cast throws
        // ClassCastException if another type was written, and a written null stays null.
        lmtData = (HashMap) in.readSerializable();
        lmtRadiusLmtInKm = in.readInt();
        isLmtEnabled = in.readByte() != 0;
        paymentPollingTime = in.readLong();
        paymentPollingStartTime = in.readLong();
        // createStringArrayList builds a new list, or returns null when a null list was written.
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
        // The same cast rule applies as for lmtData: only a HashMap or null may have been written.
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
        // An int count read right after its boolean, so the pair must be written in that order.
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
        // Unlike createStringArrayList, readList fills a list created here. A null written list
        // therefore arrives as an empty list, never as null.
        shortRoutesCityList = new ArrayList<>();
        // The Long class loader is passed for element lookup; elements come back as the boxed type
        // that was written.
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
        // This field is read again later in this constructor, and the later read decides the final
        // value.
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
        // This second read into shouldCallGoogleMapsApi overrides the earlier one. Both reads must
        // stay so that every field after them keeps its position.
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
        // This is a long, unlike the int-valued delay fields around it.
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
        // The same HashMap cast rule applies here: a written object of another type throws
        // ClassCastException.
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
        // This is an int, not a long, even though it holds a time value.
        feedbackSecondPushTimeUtc = in.readInt();
        isFeedbackSecondLocalPushEnabled = in.readByte() != 0;
        isNativeWebViewPaymentFlow = in.readByte() != 0;
        isRescheduleV2ScreenEnabled = in.readByte() != 0;
        isAppUpdateBottomSheetEnabled = in.readByte() != 0;
        isVisaNoOtpFlowEnabled = in.readByte() != 0;
        isNativeOtpFlowEnabled = in.readByte() != 0;
        isNativeOtpFlowEnabledRail = in.readByte() != 0;
        visaNoOtpDefaultSelection = in.readByte() != 0;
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
        // This uses the same fill-in pattern as shortRoutesCityList, so the field is never null
        // after construction.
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
        // The fill-in pattern again. Elements are rebuilt through ShortRoute's class loader, and
        // the field is an empty list rather than null when nothing was written.
        intShortRoutes = new ArrayList<ShortRoute>();
        in.readList(intShortRoutes, ShortRoute.class.getClassLoader());
        // The same HashMap cast rule as the other serializable maps.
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
        // This is a nested Parcelable recreated with its own class loader. It is null if null was
        // written.
        coverGeniusDetail = in.readParcelable(CoverGeniusDetail.class.getClassLoader());
        iSCoverGeniusEnabled = in.readByte() != 0;
        showSeatLegend = in.readByte() != 0;
        isRoundTripFlowEnabled = in.readByte() != 0;
        isVerticalNotAvailable = in.readByte() != 0;
        isCalenderBottomSheetEnable = in.readByte() != 0;
        akapAbExpEnable = in.readByte() != 0;
        isGFTWFTapiSuppotEnabled = in.readByte() != 0;
        // Replaces the default of true set at the top, so a parcel that carries false yields
        // false.
        isLocoLogEnable = in.readByte() != 0;
        // Replaces the "Live Train Status" default set at the top. It is null if null was written.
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
        // Parcel.readBoolean exists only from API level 29.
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
        // Replaces the default of false set at the top.
        isNewTicketDetail = in.readByte() != 0;
        // Replaces the default of 1 set at the top; zero or negative values pass through
        // unchanged.
        reviewRatingThreshold = in.readInt();
        isGoogleNativeRatingEnabled = in.readByte() != 0;
        // A nested Parcelable. It is null if null was written.
        profileWalletAnimation = in.readParcelable(ProfileWalletAnimation.class.getClassLoader());
        isMoePerzEnabled = in.readByte() != 0;
        isRouteTypeCheckEnabled = in.readByte() != 0;
        // This is the last value in the stream. A new field must be read after this line and
        // written at the same final position.
        newEmailEnabled = in.readByte() != 0;
    }
}
