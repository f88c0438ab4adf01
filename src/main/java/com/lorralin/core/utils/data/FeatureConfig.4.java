package com.lorralin.core.utils.data;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.common.AddOnLoginPromoCard;
import com.lorralin.core.entities.common.CoverGeniusDetail;
import com.lorralin.core.entities.common.PaymentTexts;
import com.lorralin.core.entities.common.config.LmtCityData;
import com.lorralin.core.entities.common.config.RBNowData;
import com.lorralin.core.entities.common.intShortRoutes.ShortRoute;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.communicator.AppCommunicatorHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class FeatureConfig implements Parcelable {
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
    @SerializedName("COMPLAINT_TRACKER_URL")
    private final String complaintTrackerUrl;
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
    @SerializedName("IS_PAYU_BROWSER_ENABLED")
    private boolean isPayUBrowserEnabled;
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
    @SerializedName("IS_FNF_ENABLED")
    private boolean isFriendsAndFamilyEnabled;
    @Expose
    @SerializedName("MMR_EDU_TIME")
    private long mmrEduTime;
    @Expose
    @SerializedName("MMR_DEPARTURE_TIME")
    private long mmrDepartureTime;
    @Expose
    @SerializedName("JOURNEY_REMINDER_TIME")
    private long journeyReminderTime;
    @Expose
    @SerializedName("HOTEL_NOTIFICATION_BEFORE_DOJ")
    private long hotelNotificationBeforeDoj;
    @Expose
    @SerializedName("OFFLINE_INSTRUCTIONS_URL")
    private String offlineInstructionsUrl;
    @Expose
    @SerializedName("BOOKING_FETCH_COUNT")
    private int bookingFetchCount;
    @SerializedName("DISPLAY_CI_CTA_SCROLL")
    private boolean display_ci_cta_scroll;
    @SerializedName("DO_NOT_REFER_INSURANCE_MANDATORY_SELECTION")
    private boolean do_not_refer_insurance_mandatory_default_selection;
    @Expose
    @SerializedName("BUS_SEARCH_VERSION")
    private int busSearchVersion;
    @Expose
    @SerializedName("ANDROID_LATEST_VERSION_NOTES")
    private final String androidLatestVersionNotes;
    @SerializedName("ALLOWED_OFFLINE_PAYABLE_AMOUNT")
    private double allowedOfflinePayableAmount;
    @SerializedName("CITIZENSHIP_BASED_INSURANCE_LENGTH")
    private int citizenShipBasedInsuranceLength;
    @SerializedName("AIRPORT_TRANSFER_ACTION_POSITION")
    private int airportTransferActionPosition;
    @SerializedName("CANCELLATION_POLICY_DISPLAY_MODE")
    private int cancellationPolicyDisplayMode;
    @SerializedName("BUSPASS_VALIDITY_BUFFER_DAYS")
    private int busPassRedemptionBufferDays;
    @SerializedName("COVER_GENIUS_DETAILS")
    private CoverGeniusDetail coverGeniusDetail;

    public int getInAppRatingsAndReviewBuffer() {
        return inAppRatingsAndReviewBuffer;
    }

    /**
     * Falls back to {"android": 1000} when CHANNEL_ID is missing or empty. The fallback is a new
     * map on each call, so edits to it are lost. A configured map is returned as the live field.
     */
    public HashMap<String, Integer> getChannelMapId() {
        HashMap<String, Integer> channelId = getChannelId();
        if (channelId != null && channelId.size() > 0) {
            return channelId;
        }
        HashMap<String, Integer> map = new HashMap<>();
        map.put("android", 1000);
        return map;
    }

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
     * values must hold at least 2 entries, or this throws ArrayIndexOutOfBoundsException. Extra
     * entries are ignored. The LinkedHashMap keeps the order N then J for anything that iterates
     * it.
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
     * Scales the configured value by 1000 using long arithmetic, so a configured 5 comes back as
     * 5000.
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

    private boolean isLadiesSeatEnabled() {
        return isLadiesSeatEnabled;
    }

    /**
     * 0 means the key was absent from the JSON, and the threshold becomes 20. Negative values are
     * passed through unchanged.
     */
    public int getBulkSmsThreshold() {
        return bulkSmsThreshold == 0 ? 20 : bulkSmsThreshold;
    }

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

    @SerializedName("BULK_SMS_EXCLUDE_COUNTRY_CODE")
    private String bulkSmsExcludeCountryCode;

    public int getResumeBookingTimerDuration() {
        return resumeBookingTimerDuration;
    }

    public long getOtpBlockDuration() {
        return otpBlockDuration;
    }

    /**
     * Picks the message for the current app language. Returns "" when the map is absent, the
     * language is null, or there is no entry for it. A key mapped to null still returns null.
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

    private String getAndroidLatestVersionName() {
        return androidLatestVersionName;
    }

    public int getAmenitiesFeedbackPushDelay() {
        return amenitiesFeedbackPushDelay;
    }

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
     * Not backed by a field. Each call reads the flag from the remote config, so the value can
     * change between calls.
     */
    public boolean getIsAutoDetectBpEnabled() {
        return AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig()
                .getBoolean("IS_AUTO_DETECT_BP_ENABLED");
    }

    public boolean getIsRubiconRedPayEnabled() {
        // For India this always returns true, whatever the configured flag holds. getAppCountryISO
        // must not be null, since equals is called on it.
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

    @SerializedName("AMAZON_SIGNING_URL")
    private String amazonSigningURL;

    @SerializedName("AMAZON_VERIFICATION_URL")
    private String amazonVerificationURL;

    private boolean isFriendsAndFamilyEnabled() {
        return isFriendsAndFamilyEnabled;
    }

    public int getBusSortId() {
        return busSortId;
    }

    public List<String> getBpdpFilterWordList() {
        return bpdpFilterWordList;
    }

    @SerializedName("BPDP_FILTER_WORDS")
    private List<String> bpdpFilterWordList;


    /**
     * values must hold at least 9 entries, indexed in the key order below, or this throws
     * ArrayIndexOutOfBoundsException. The LinkedHashMap keeps that order for display.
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


    @SerializedName("BUS_SORT_ID")
    private int busSortId;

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

    public String getMaxReferEarnPeopleBenefited() {
        return maxPeopleBenefited;
    }

    public String getCyberSourceMerchantId() {
        return cyberSourceMerchantId;
    }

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
     * Converts minutes to milliseconds with long arithmetic, e.g. 3 becomes 180000.
     */
    public long getMmrBusInteriorsTime() {
        return mmrBusInteriorsTime * 60L * 1000L;
    }

    public String getHomeFerryTitle() {
        return ferryTitle;
    }

    public HashMap<Long, LmtCityData>  getLmtData() {
        return lmtData;
    }

    public int getLmtRadiusLmtInKm() {
        return lmtRadiusLmtInKm;
    }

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
     * The field is a long, so the multiplication runs in long and cannot overflow int. For
     * example, 30 becomes 1800000.
     */
    private long getJourneyReminderTime() {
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

    @SerializedName("CROSS_SELL_NOTIF_MSG")
    private String crossSellNotifMsg;

    public String getHomeReferralBody() {
        return homeReferralBody;
    }

    public boolean getIsReferNEarnNonLoggedInEnabled() {
        return  isReferNEarnNonLoggedInEnabled;
    }

    /**
     * Backed by the Latam-specific flag.
     */
    public boolean getIsReferNEarnEnabled() {
        return isReferNEarnForLatamEnabled;
    }

    @SerializedName("CHANNEL_ID")
    private HashMap<String, Integer> channelId;

    public HashMap<String, Integer> getChannelId() {
        return channelId;
    }

    private String getCabBookingDurationInMins() {
        return cabBookingDurationInMins;
    }

    /**
     * Minutes to milliseconds, e.g. 15 becomes 900000.
     */
    private long getMmrDepartureTime() {
        return mmrDepartureTime * 60 * 1000;
    }

    /**
     * Minutes to milliseconds, e.g. 10 becomes 600000.
     */
    private long getMmrEduTime() {
        return mmrEduTime * 60 * 1000;
    }

    /**
     * Minutes to milliseconds, e.g. 1440 becomes 86400000.
     */
    private long getHotelNotificationBeforeDoj() {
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
     * Reads the same field as getPaymentTexts. Only the nullability annotation differs, so both
     * can return null.
     */
    @Nullable
    public PaymentTexts getPaymentTextsNullable() {
        return paymentTexts;
    }

    public boolean displayRedTvHighLights() {
        return displayRedTvHighlights;
    }

    /**
     * Public and also exposed through displayRedTvHighLights, so it can be read or changed without
     * the getter.
     */
    @SerializedName("DISPLAY_REDTV_HIGHLIGHTS")
    public boolean displayRedTvHighlights;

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

    public int busPassRedemptionBufferDays() {
        return busPassRedemptionBufferDays;
    }

    /**
     * No file descriptors are held, so 0 is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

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

    public int getBusSearchVersion() {
        // getAppCountryISO must not be null here, since equalsIgnoreCase is called on it.
        String appCountryISO = AppUtils.INSTANCE.getAppCountryISO();
        AppCommunicatorHelper.Companion companion = AppCommunicatorHelper.Companion;
        // The remote config value overrides the configured version for the matching country
        if (appCountryISO.equalsIgnoreCase(companion.getCoreCommunicatorInstance().getFirebaseConfig()
                .getString("COUNTRY_CODE"))) {
            // The remote value is written back into the field, so once a match has been seen,
            // later calls return it until deserialization replaces the object. The long is cast to
            // int, so values outside int range are truncated.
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
     * A 0 (absent) timeout is replaced by 1000 and stored back in the field. Negative values are
     * returned as they are.
     */
    public int getGetRestoreSessionAPITimeoutInMillis() {
        if (sessionApiTimeOut == 0) {
            sessionApiTimeOut = 1000;
        }
        return sessionApiTimeOut;
    }

    /**
     * Never returns null. The empty list is stored, so callers share and may modify the same list
     * instance.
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

    public int getMimConfirmationTime() {
        // 0 (absent) falls back to 30. Negative values are returned unchanged.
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

    public int getOtgMaxCountToshow() {
        // Zero and negative counts both fall back to 5.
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
     * Never returns null. A default RBNowData is created once and kept, so later calls return the
     * same object.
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
}
