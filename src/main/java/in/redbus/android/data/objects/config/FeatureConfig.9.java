package in.redbus.android.data.objects.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import in.redbus.android.data.objects.PaymentTexts;

import java.util.ArrayList;
import java.util.HashMap;

public class FeatureConfig implements Parcelable {

    @SerializedName("IS_OFFLINE_PAYABLE_AMOUNT_RESTRICT_ENABLED")
    private boolean isOfflinePayableAmtRestrictEnabled;
    @SerializedName("ALLOWED_OFFLINE_PAYABLE_AMOUNT")
    private double allowedOfflinePayableAmount;

    /**
     * The 3 is only the starting value before a constructor body runs. The Parcel constructor
     * always overwrites it with whatever int was written.
     */
    @Expose
    @SerializedName("BUS_SEARCH_VERSION")
    private int busSearchVersion = 3;

    /**
     * Every final field here is a blank final. Each constructor must assign it exactly once, so
     * adding one means adding a matching read in the Parcel constructor, or the class stops
     * compiling.
     */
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

    /**
     * The field has the same name as its type. Inside this class a plain RBNowData.member resolves
     * to the field, not to the type. The class literal RBNowData.class still means the type,
     * because a class literal only accepts a type name.
     */
    @Expose
    @SerializedName("RBNOW_DATA")
    private RBNowData RBNowData;

    @Expose
    @SerializedName("RBWALLET_ONBOARDING_AMOUNT")
    private int mobAppWalletOnboardingAmount;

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

    @SerializedName("COMPLAINT_TRACKER_URL")
    @Expose
    private final String complaintTrackerUrl;

    @SerializedName("IS_APP_VIRALITY_ENABLED")
    @Expose
    private boolean isCyveRiaEnabled;

    @SerializedName("IS_BUS_HIRE_ENABLED")
    @Expose
    private boolean isBusHireEnabled;

    @SerializedName("IS_TRUE_CALLER_ENABLED")
    @Expose
    private boolean isTrueCallerEnabled;

    @SerializedName("IS_PAYU_BROWSER_ENABLED")
    @Expose
    private boolean isPayUBrowserEnabled;

    @SerializedName("IS_HOTELS_ENABLED")
    @Expose
    private boolean isHotelsEnabled;

    @SerializedName("IS_LOGIN_ENABLED")
    @Expose
    private boolean isLoginEnabled;

    @SerializedName("IS_TICKET_CANCELLATION_ENABLED")
    @Expose
    private boolean isTicketCancellationEnabled;

    @SerializedName("IS_ONBOARDING_ENABLED")
    @Expose
    private boolean isOnboardingEnabled;

    @SerializedName("IS_MYTRIPS_ENABLED")
    @Expose
    private boolean isMyTripsEnabled;

    @SerializedName("IS_INTERNATIONALCARD_ENABLED")
    @Expose
    private boolean isInternationalCardEnabled;

    @SerializedName("IS_OFFERS_ENABLED")
    @Expose
    private boolean isOffersEnabled;

    @SerializedName("IS_LADIES_SEAT_ENABLED")
    @Expose
    private boolean isLadiesSeatEnabled;

    @SerializedName("IS_RATINGS_ENABLED")
    @Expose
    private boolean isRatingsEnabled;

    @SerializedName("IS_FILTERS_ENABLED")
    @Expose
    private boolean isFiltersEnabled;

    @SerializedName("IS_CUSTOMISED_TICKET")
    @Expose
    private boolean isCustomisedTicket;

    @SerializedName("IS_FEEDBACK_ENABLED")
    @Expose
    private boolean isFeedbackEnabled;

    @SerializedName("IS_VOICE_NOTE_ENABLED")
    @Expose
    private boolean isVoiceNoteEnabled;

    @SerializedName("IS_RBWALLET_ENABLED")
    @Expose
    private boolean isRBWalletEnabled;

    @SerializedName("IS_RB_HOTELWALLET_ENABLED")
    @Expose
    private boolean isRBHotelWalletEnabled;

    @SerializedName("IS_SEAT_STATUS_ENABLED")
    @Expose
    private boolean isSeatStatusEnabled;

    @SerializedName("IS_FNF_ENABLED")
    @Expose
    private boolean isFriendsAndFamilyEnabled;

    @SerializedName("IS_SERVICE_DETAILS_ENABLED")
    @Expose
    private boolean isServiceDetailsEnabled;

    @SerializedName("IS_WOMEN_HELPLINE_ENABLED")
    @Expose
    private boolean isWomenHelplineEnabled;

    /**
     * Rebuilds an instance from a Parcel. A Parcel carries no field names or tags, so this
     * sequence of reads must match the written values one for one, in order and in type.
     * Reordering, inserting or dropping a single read shifts every later value, usually with no
     * exception, just wrong data. Each boolean travels as a byte, and any nonzero byte reads as
     * true.
     */
    protected FeatureConfig(Parcel in) {
        allowedOfflinePayableAmount = in.readDouble();
        isOfflinePayableAmtRestrictEnabled = in.readByte() != 0;
        isOneClickEnabled = in.readByte() != 0;
        androidLatestVersionNotes = in.readString();
        isCabBookingEnabled = in.readByte() != 0;
        cabBookingDurationInMins = in.readString();
        isAutoApprove = in.readByte() != 0;
        isAutoSelectOtp = in.readByte() != 0;
        androidLatestVersionCode = in.readString();
        androidLatestVersionName = in.readString();
        mobAppWalletCancellation = in.readString();
        mobAppWalletOnboarding = in.readString();
        mobAppWalletOnboardingAmount = in.readInt();
        isCyveRiaEnabled = in.readByte() != 0;
        isBusHireEnabled = in.readByte() != 0;
        // The class loader is passed so the Parcel can instantiate an app class, which the
        // framework's default loader cannot see. A null that was written comes back as null.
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
        // Width matters from here on. mmrEduTime is read as a long (8 bytes) but the next value as
        // an int (4 bytes). Reading a long where an int was written, or the reverse, consumes the
        // wrong number of bytes and misaligns every later read.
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
        // busSearchVersion is restored here, replacing the field's starting value of 3.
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
        // readSerializable returns a Serializable, and this cast only checks that it is a HashMap.
        // Key and value types are not checked here, so a mismatch shows up as a ClassCastException
        // where an entry is first used. A null that was written comes back as null.
        lmtData = (HashMap) in.readSerializable();
        lmtRadiusLmtInKm = in.readInt();
        isLmtEnabled = in.readByte() != 0;
        paymentPollingTime = in.readLong();
        paymentPollingStartTime = in.readLong();
        // createStringArrayList returns a new list, or null if a null list was written. Null and
        // empty therefore stay distinct for callers.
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
        // Same unchecked HashMap cast as lmtData; entry types are only checked on use.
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
        // PaymentTexts is an app class too, so its own loader is passed, as for RBNowData.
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
        // readList appends into an existing list, so the list has to be created first. If a null
        // list was written, nothing is appended and the field stays an empty list rather than
        // null. That differs from the createStringArrayList fields, which can come back null.
        shortRoutesCityList = new ArrayList<>();
        // Elements come back with whatever boxed type was written for them; nothing here checks
        // that they are Long.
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
        isBPDPStandardizationEnabled = in.readByte()!=0;
        isFraudCheckByPassForSavedCards = in.readByte()!=0;
        isWalletDetailsEnabled = in.readByte()!=0;
        isReferralConversionScreenEnabled = in.readByte()!=0;
        isRemoveBoostOptionEnabled = in.readByte()!=0;
        isBoostAppOnlyFlowEnabled = in.readByte()!=0;
        isBoostWebOnlyFlowEnabled = in.readByte()!=0;
        isLoyaltyProgramEnabled = in.readByte()!=0;
        isViaRouteEnabled = in.readByte()!=0;
        pilgrimageActionItemPosition = in.readInt();
        pilgrimagePopupPerDayCount = in.readInt();
        isInsuarnceRemovalEnabled = in.readByte() != 0;
        srpTupleV3 = in.readByte()!=0;
        shouldCallGoogleMapsApi = in.readByte()!=0;
        googleMapsCountryIsoCode = in.readString();
        isPilgrimageDetailPageDisabled = in.readByte()!=0;
        isPilgrimageTicketSharable = in.readByte()!=0;
        regexForVerification = in.readString();
        otpBlockDuration = in.readLong();
        rpoolDescriptionUrl = in.readString();
        isBPDPProceedButtonEnabled = in.readByte()!=0;
        isBusDetailsEnabled = in.readByte()!=0;
        isSearchBpDpDockEnabled =  in.readByte()!=0;
        isAirportTransferEnabled = in.readByte()!=0;
        isRegexValidationEnabled = in.readByte()!=0;
        isSaveCardsNonLoggedInEnabled = in.readByte()!=0;
        shouldShowSeatCount = in.readByte()!=0;
        isATWhatsAppEnabled = in.readByte()!=0;
        isNormalFlowWhatsAppEnabled = in.readByte()!=0;
        isPilgrimagePackageEnabled = in.readByte()!=0;
        cxNeftExpectedClosureDays = in.readString();
        isScratchCardEnabled = in.readByte() != 0;
        isInAppUpdateNotificationEnabled = in.readByte()!=0;
        shouldShowHelpButtonInVelreNiaV3 = in.readByte()!=0;
        isSurveyLinkEnabled = in.readByte() != 0;
        enableLiveTrackingMarkerRipple = in.readByte()!=0;
        isCustInfoPhnNoValidationLocally = in.readByte()!=0;
        packageLocationSearchType = in.readInt();
        isDetailedBusResumeBookingEnabled = in.readByte() != 0;
        isDetailedPackageResumeBookingEnabled = in.readByte() != 0;
        isRPoolChatEnabled = in.readByte()!=0;
        isRpoolOfferSlabAvailable = in.readByte() != 0;
        isPassengerPrefillEnabled = in.readByte() != 0;
        isMyVouchersScreenEnabled = in.readByte() != 0;
        isReviewHelpfulnessEnabled = in.readByte() != 0;
        rpoolReferAndEarnTextDesc = in.readString();
        isReferNEarnNonLoggedInEnabled = in.readByte()!=0;
        maximumRewardAmount = in.readString();
        isResendMessageLayoutEnabled = in.readByte()!=0;
        isNewPackageScreenEnabled = in.readByte() != 0;
        showOfferOnPackagePage = in.readByte()!=0;
        isReferAndEarnPromoEnabled = in.readByte()!=0;
        isGenericFeaturePromotionEnable=in.readByte()!=0;
        isPQRPolicyEnabled = in.readByte()!=0;
        isPaymentV3 = in.readByte() != 0;
        isPaymentV3RegexEnabled = in.readByte() != 0;
        isHomePageReferralSuccessCardEnabled = in.readByte() != 0;
        airportTransferActionPosition = in.readInt();
        isTncUserAgreementEnable = in.readByte()!=0;
        isSelfHelpV2Enabled = in.readByte()!=0;
        isInFunnelAddonEnabled = in.readByte()!=0;
        isBusRotationEnabled = in.readByte()!=0;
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
        isWhatsAppOtpEnabled = in.readByte() != 0;
        isBoardingPassEnabled = in.readByte() != 0;
        // This is a long count of milliseconds; for example 1500 means a delay of 1.5 seconds.
        rtrDelayInMilliseconds = in.readLong();
        isVelreNiaTrackingCardMapEnabled = in.readByte() != 0;
        isIntroCardEnabled = in.readByte() != 0;
        isReturnTripRUCEnabled = in.readByte() != 0;
        isGFTRetryEnabledForSEA = in.readByte() != 0;
        isSortAndFilterV2Enabled = in.readByte() !=0;
        isGeofencingEnabled = in.readByte() != 0;
        isBusDetailsExpanded = in.readByte()!=0;
        showOopsFeedbackDialog = in.readByte()!=0;
        isCancellationV2Enabled = in.readByte()!=0;
        showNativeWebView = in.readByte()!=0;
        isFerryEnabled = in.readByte()!=0;
        isPaymentWFTV2Enabled = in.readByte()!=0;
        isAmenitiesFeedbackEnabled = in.readByte()!=0;
        amenitiesFeedbackPushDelay = in.readInt();
        isEmailSupportEnabled = in.readByte()!=0;
        isCallSupportEnabled = in.readByte()!=0;
        isVehicleTrackingV3Enabled = in.readByte()!=0;
        isDetailedVehicleMarkerAnimationEnabled = in.readByte()!=0;
        isOtpVerificationRequiredInNotifyMeRegistration = in.readByte()!=0;
        isCallGmaps = in.readByte()!=0;
        isOfflineVouchersPollingEnabled = in.readByte()!=0;
        isLoginRequiredForAddOn = in.readByte()!=0;
        // Same unchecked HashMap cast as lmtData; a null that was written reads back as null.
        mapLoginPromoCard = (HashMap) in.readSerializable();
        cancellationPolicyDisplayMode = in.readInt();
        isCardPaymentEnhancementEnabled = in.readByte() != 0;
        isIntAddOnEnabled=in.readByte() != 0;
        isBusPassEnabled= in.readByte() != 0;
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
        inAppRatingsAndReviewBuffer = in.readInt();
        linkSelfhelpEnabled = in.readBoolean();
        isLoggingEnable = in.readByte() != 0;
        loggingZipEnable = in.readByte() != 0;
        mriEndPoint = in.readString();
        loggingLevel = in.readInt();
        logSyncDuration = in.readLong();
        isOTThankyouUsageEnable = in.readBoolean();
        feedbackSecondPushTimeUtc = in.readInt();
        isFeedbackSecondLocalPushEnabled = in.readByte() != 0;
        isNativeWebViewPaymentFlow = in.readByte() != 0;
        isRescheduleV2ScreenEnabled = in.readByte() != 0;
        isAppUpdateBottomSheetEnabled = in.readByte() != 0;
        isVisaNoOtpFlowEnabled = in.readByte() != 0;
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
    }

}
