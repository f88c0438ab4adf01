package in.redbus.android.data.objects.config;

import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.redbus.android.App;
import in.redbus.android.data.objects.AddOnLoginPromoCard;
import in.redbus.android.data.objects.PaymentTexts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class FeatureConfig implements Parcelable {

    @SerializedName("BULK_SMS_EXCLUDE_COUNTRY_CODE")
    private String bulkSmsExcludeCountryCode;
    @SerializedName("BULK_SMS_THRESHOLD")
    private int bulkSmsThreshold;
    @SerializedName("CHANNEL_ID")
    private HashMap<String, Integer> channelId;
    @SerializedName("FRIEND_PAY_LIST")
    private List<Long> friendPayList;
    @Expose
    @SerializedName("BUS_SEARCH_VERSION")
    private int busSearchVersion = 3;
    @Expose
    @SerializedName("ANDROID_LATEST_VERSION_CODE")
    private final String androidLatestVersionCode;
    @SerializedName("ALLOWED_OFFLINE_PAYABLE_AMOUNT")
    private double allowedOfflinePayableAmount;
    @Expose
    @SerializedName("IS_PAYU_BROWSER_ENABLED")
    private boolean isPayUBrowserEnabled;
    @Expose
    @SerializedName("IS_OFFERS_ENABLED")
    private boolean isOffersEnabled;
    @Expose
    @SerializedName("IS_LADIES_SEAT_ENABLED")
    private boolean isLadiesSeatEnabled;
    @SerializedName("BUS_SORT_ID")
    private int busSortId;
    @Expose
    @SerializedName("DROPPING_PT_PUSH_DURATION")
    private int droppingPtAlarmPushDuration;
    @SerializedName("AMAZON_SIGNING_URL")
    private String amazonSigningURL;
    @SerializedName("AMAZON_VERIFICATION_URL")
    private String amazonVerificationURL;
    @SerializedName("FRAUD_CHECK_KEY")
    private String fraudCheckKey;
    @SerializedName("MFILTER_IT_REDBUS_KEY")
    private String mFilterItRedbusKey;
    @SerializedName("BPDP_FILTER_WORDS")
    private List<String> bpdpFilterWordList;
    @Expose
    @SerializedName("FILTER_USAGE_TOOLTIME_DELAY_TIME")
    private int filterUsageToolTipDelayTime;
    @SerializedName("CITIZENSHIP_BASED_INSURANCE_LENGTH")
    private int citizenShipBasedInsuranceLength;
    @Expose
    @SerializedName("BOOKING_FETCH_COUNT")
    private int bookingFetchCount;
    @SerializedName("CROSS_SELL_NOTIF_TIMER")
    private int crossSellNotifTimer;
    @SerializedName("CROSS_SELL_NOTIF_MSG")
    private String crossSellNotifMsg;
    @SerializedName("FEEDBACK_MAX_TRIP_DAY_LIMIT")
    private int feedbackMaxTripDayLimit;
    @SerializedName("FEEDBACK_MAX_TRIP_TO_REVIEW_LIMIT")
    private int feedbackMaxTripToReviewLimit;
    @SerializedName("FEEDBACK_MAX_TRIP_SESSION_LIMIT")
    private int feedbackMaxTripSessionLimit;
    @SerializedName("FEEDBACK_MAX_NEGATIVE_RATING_LIMIT")
    private int feedbackMaxNegativeRatingLimit;
    @SerializedName("ADD_ON_HEADER")
    private String addOnHeaderText;
    @SerializedName("FEEDBACK_DISPLAY_RATING_ORANGE_COLOR_VALUE")
    private double feedbackDisplayRatingOrangeColorValue;
    @SerializedName("FEEDBACK_DISPLAY_RATING_GREEN_COLOR_VALUE")
    private double feedbackDisplayRatingGreenColorValue;
    @SerializedName("DROPPING_POINT_PUSH_DELAY_IN_MINUTES")
    private int droppingPointPushDelay;
    @SerializedName("CX_NEFT_EXPECTED_CLOSURE_DAYS")
    private String cxNeftExpectedClosureDays;
    @SerializedName("AIRPORT_TRANSFER_ACTION_POSITION")
    private int airportTransferActionPosition;
    @SerializedName("CYBER_SOURCE_MERCHANT_ID")
    private String cyberSourceMerchantId;
    @SerializedName("OT_CUST_INFO_DIALOG_ENABLE")
    private boolean isCustInfoDialogEnable;
    @SerializedName("AMENITIES_FEEDBACK_PUSH_DELAY")
    private int amenitiesFeedbackPushDelay;
    @SerializedName("CANCELLATION_POLICY_DISPLAY_MODE")
    private int cancellationPolicyDisplayMode;
    @SerializedName("BUSPASS_VALIDITY_BUFFER_DAYS")
    private int busPassRedemptionBufferDays;
    @SerializedName("BUSPASS_OFFER_PERCENT")
    private int busPassOfferPercent;
    @SerializedName("CX_SECURE_HASH")
    private String cxFireBaseApiEndPointHash;
    @SerializedName("FEEDBACK_SECOND_PUSH_TIME_UTC")
    private int feedbackSecondPushTimeUtc;
    @SerializedName("FERRY_TITLE")
    private String ferryTitle;

    public int getTicketTemplateID() {
        return ticketTemplateID;
    }

    public ArrayList<String> getrbmapFallBackCodeList() {
        return rbmapFallbackCodeList;
    }

    public boolean getrbmapSwitchToGmap() {
        return rbmapSwitchToGmap;
    }

    public boolean isAMPMTimeFormat() {
        return isAMPMTimeFormat;
    }

    public String getGoogleMapsPlacesCountryIsoCode() {
        return googleMapsCountryIsoCode;
    }

    public String getHomeReferralTitle() {
        return homeReferralTitle;
    }

    public String getHomeReferralBody() {
        return homeReferralBody;
    }

    public String getHomeFerryTitle() {
        return ferryTitle;
    }

    public boolean getShouldCallGoogleMapsApi() {
        return shouldCallGoogleMapsApi;
    }

    public String getCyberSourceMerchantId() {
        return cyberSourceMerchantId;
    }

    public String getCxFireBaseApiEndPointHash() {
        return cxFireBaseApiEndPointHash;
    }

    public String getBulkSmsExcludeCountryCode() {
        return bulkSmsExcludeCountryCode;
    }

    public int getBulkSmsThreshold() {
        // 0 (unset) maps to 20. Negative values pass through unchanged.
        return bulkSmsThreshold == 0 ? 20 : bulkSmsThreshold;
    }

    public int getMimConfirmationTime() {
        // 0 (unset) maps to 30. Negative values pass through unchanged.
        return mimConfirmationTime == 0 ? 30 : mimConfirmationTime;
    }

    public int getFilterUsageToolTipDelayTime() {
        return filterUsageToolTipDelayTime;
    }

    public int getDroppingPointPushDelay() {
        return droppingPointPushDelay;
    }

    public String getMobAppWalletOnboarding() {
        return mobAppWalletOnboarding;
    }

    public String getMobAppWalletCancellation() {
        return mobAppWalletCancellation;
    }

    public HashMap<String, AddOnLoginPromoCard> getMapLoginPromoCard() {
        return mapLoginPromoCard;
    }

    public int getInAppRatingsAndReviewBuffer() {
        return inAppRatingsAndReviewBuffer;
    }

    public String getRedHotelTAndC() {
        return redHotelTAndC;
    }

    public int getSearchTemplateId() {
        return searchTemplateId;
    }

    public int getBookingFetchCount() {
        return bookingFetchCount;
    }

    public int getRatingDelayInMinutes() {
        return ratingDelayInMinutes;
    }

    // Configured in minutes, returned in milliseconds.
    public long getMmrBusInteriorsTime() {
        // Casting to long before multiplying keeps the product from overflowing int. For example,
        // 5 minutes gives 5 * 60 * 1000 = 300000 ms.
        return (long) mmrBusInteriorsTime * 60 * 1000;
    }

    public List<Long> getFriendPayList() {
        return friendPayList;
    }

    public boolean getIsInsuranceRemovalEnabled() {
        return isInsuarnceRemovalEnabled;
    }

    public boolean getIsPilgrimageEnabled() {
        return isPilgrimageEnabled;
    }

    public boolean getIsPromoSubscriptionChecked() {
        return isPromoSubscriptionChecked;
    }

    public HashMap<String, Integer> getShareAppId() {
        return shareAppId;
    }

    /**
     * If remote config supplies a non-empty map, that same map instance is returned, so callers
     * that modify it modify the config. Otherwise a new default map is built on every call, and
     * edits to it are not kept. Keys are lowercase app names.
     */
    public HashMap<String, Integer> getShareIntentMapId() {
        HashMap<String, Integer> map = new HashMap<>();
        HashMap<String, Integer> fireBaseMap = getShareAppId();
        if(fireBaseMap != null && fireBaseMap.size()>0)
            return fireBaseMap;
        else{
            map.put("whatsapp", 1);
            map.put("direct", 2);
            map.put("facebook", 3);
            map.put("tweet", 4);
            map.put("gmail", 5);
            map.put("hangouts", 6);
            map.put("shareit", 7);
            map.put("linkedin", 8);
            map.put("telegram", 9);
            map.put("messenger", 10);
            map.put("messages", 11);
            map.put("messaging", 12);
            map.put("save to drive", 13);
            map.put("bluetooth", 14);
            map.put("direct message", 15);
            map.put("google+", 16);
        }
        return map;
    }

    public HashMap<String, Integer> getChannelId() {
        return channelId;
    }

    /**
     * Same rule as getShareIntentMapId. An empty or missing remote map falls back to a new
     * single-entry map of "android" to 1000.
     */
    public HashMap<String,Integer> getChannelMapId() {
        HashMap<String, Integer> map;
        HashMap<String, Integer> fireBaseMap = getChannelId();
        if(fireBaseMap != null && fireBaseMap.size()>0)
            return fireBaseMap;
        else {
            map = new HashMap<>();
            map.put("android", 1000);
        }
        return map;
    }

    /**
     * clientTypes must hold at least 2 entries, or indexing throws ArrayIndexOutOfBoundsException.
     * Values are matched to keys by position, and LinkedHashMap keeps the N, J order for
     * iteration.
     */
    public LinkedHashMap<String, String> getClientTypes(String[] clientTypes) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("N", clientTypes[0]);
        map.put("J", clientTypes[1]);
        return map;
    }

    /**
     * instruments must hold at least 9 entries, or indexing throws. Each value pairs with the key
     * at the same position, so the array order must follow CC, CE, CEL, DE, IDC, NIT, PP, RC, TI,
     * and that order is kept on iteration.
     */
    public LinkedHashMap<String,String> getIdentificationInstruments(String[] instruments) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("CC", instruments[0]);
        map.put("CE", instruments[1]);
        map.put("CEL", instruments[2]);
        map.put("DE", instruments[3]);
        map.put("IDC", instruments[4]);
        map.put("NIT", instruments[5]);
        map.put("PP", instruments[6]);
        map.put("RC", instruments[7]);
        map.put("TI", instruments[8]);

        return map;
    }

    public HashMap<Long, LmtCityData> getLmtData() {
        return lmtData;
    }

    public int getLmtRadiusLmtInKm() {
        return lmtRadiusLmtInKm;
    }

    public int getLocationSearchType() {
        return locationSearchType;
    }

    public int getPackageLocationSearchType() {
        return packageLocationSearchType;
    }

    public String getRegexForVerification() {
        return regexForVerification;
    }

    public String getGetMfilterItRedbusKey() {
        return mFilterItRedbusKey;
    }

    public String getFraudCheckKey() {
        return fraudCheckKey;
    }

    public String getAmazonSigningURL() {
        return amazonSigningURL;
    }

    public String getAmazonVerificationURL() {
        return amazonVerificationURL;
    }

    public List<String> getBpdpFilterWordList() {
        return bpdpFilterWordList;
    }


    public boolean getLoggingZipEnable() {
        return loggingZipEnable;
    }

    public long getLogSyncDuration() {
        return logSyncDuration;
    }

    public int getLoggingLevel() {
        return loggingLevel;
    }

    public long getOtpBlockDuration() {
        return otpBlockDuration;
    }

    public List<String> getSrpBpFilterAvailCities() {
        return srpBpFilterAvailCities;
    }

    public List<String> getOtgAvailCities() {
        return otgAvailCities;
    }

    public List<String> getOtgImageUrl() {
        return otgImageUrl;
    }

    public int getOtgMaxCountToshow() {
        // Unlike the thresholds above, negative values also fall back to 5, so the result is
        // always positive.
        return  maxOtgCount <= 0 ? 5 : maxOtgCount;
    }

    public int getMaxLimitDistanceInKm() {
        return maxLimitDistance;
    }

    public long getRtrDelayInMilliseconds() {
        return rtrDelayInMilliseconds;
    }

    public String getCrossSellNotifMsg() {
        return crossSellNotifMsg;
    }

    public int getCrossSellNotifTimer() {
        return crossSellNotifTimer;
    }

    public String getShortRoutesCancellationPolicy() {
        return shortRoutesCancellationPolicy;
    }

    public PaymentTexts getPaymentTexts() {
        return paymentTexts;
    }

    public int getInlineFilterActionItemPosition() {
        return inlineFilterActionItemPosition;
    }

    public int getAirportTransferActionPosition() {
        return airportTransferActionPosition;
    }

    public int getCitizenShipBasedInsuranceLength() {

        return citizenShipBasedInsuranceLength;
    }

    public List<String> getPollingEnabledPGTypeId() {
        return pollingEnabledPGTypeId;
    }

    public int getPaymentNavigationCutoffTime() {
        return paymentNavigationCutoffTime;
    }

    public List<String> getRoutesForReviewsAB() {
        return routesForReviewsAB;
    }

    public String getSeaFilterPositions() {
        return seaFilterPositions;
    }

     public List<String> getPersuasionTagAvailCities() {
        return persuasionTagAvailCities;
    }

     public int getMaxDisplayTagsToShow() {
        return maxDisplayTagsToShow;
    }

     public int getMinDisplayReviewCountForSort() {
        return minDisplayReviewCountForSort;
    }

     public int getMinDisplayReviewCountForNegativeTags() {
        return minDisplayReviewCountForNegativeTags;
    }

    public String getWomenHelplineNumber() {
        return womenHelplineNumber;
    }

    @Deprecated
    public boolean getIsSelfHelpGroupChatWebViewEnabled() {
        return isSelfHelpGroupChatWebViewEnabled;
    }

    public boolean getIsPrimoFeedbackEnabled() {
        return isPrimoFeedbackEnabled;
    }

    public boolean getIsOperatorOfferFilterEnabled() {
        return isOperatorOfferFilterEnabled;
    }

    public boolean getIsRbGuaranteeFilterEnabled() {
        return isRbGuaranteeFilterEnabled;
    }

    public int getShortRoutesEtaBuffer() {
        return shortRoutesEtaBuffer;
    }

    public List<Long> getShortRoutesCityList() {
        // An empty list is created and stored on first access, so this never returns null. Items
        // added by callers stay in the config.
        if(shortRoutesCityList == null){
            shortRoutesCityList = new ArrayList<>();
        }
        return shortRoutesCityList;
    }

    public String getTppTncUrl() {
        return tppTncLink;
    }

    public double getFeedbackDisplayRatingOrangeColorValue() {
        return feedbackDisplayRatingOrangeColorValue;
    }

    public double getFeedbackDisplayRatingGreenColorValue() {
        return feedbackDisplayRatingGreenColorValue;
    }

    public int getAmenitiesFeedbackPushDelay() {
        return amenitiesFeedbackPushDelay;
    }

    public int getFeedbackSecondPushTimeUtc() {
        return feedbackSecondPushTimeUtc;
    }

    public int getFeedbackMaxNegativeRatingLimit() {
        return feedbackMaxNegativeRatingLimit;
    }

    public int getFeedbackMaxTripSessionLimit() {
        return feedbackMaxTripSessionLimit;
    }

    public int getFeedbackMaxTripToReviewLimit() {
        return feedbackMaxTripToReviewLimit;
    }

    public int getFeedbackMaxTripDayLimit() {
        return feedbackMaxTripDayLimit;
    }

    public boolean getIsTncUserAgreementEnable() {
        return isTncUserAgreementEnable;
    }

    public String getAddOnHeaderText() {
        return addOnHeaderText;
    }

    public double getAllowedOfflinePayableAmount() {
        return allowedOfflinePayableAmount;
    }

    public List<String> getUnsupportedCards() {
        return unsupportedCards;
    }

    public double getSrpRatingOrangeColorValue() {
        return srpRatingOrangeColorValue;
    }

    public double getSrpRatingGreenColorValue() {
        return srpRatingGreenColorValue;
    }

    private boolean isLadiesSeatEnabled() {
        return isLadiesSeatEnabled;
    }

    private boolean isOffersEnabled() {
        return isOffersEnabled;
    }

    private boolean isPayUBrowserEnabled() {
        return isPayUBrowserEnabled;
    }

    public String cxNeftExpectedClosureDays() {
        return cxNeftExpectedClosureDays;
    }

    public String getMriEndPoint() {
        return mriEndPoint;
    }

    public int busPassRedemptionBufferDays() { return busPassRedemptionBufferDays; }

    public int getBusPassOfferPercent() {
        return busPassOfferPercent;
    }

    public boolean getCustInfoDialogEnable() {
        return isCustInfoDialogEnable;
    }

    public int getOtbCoolOfInMins() {
        return  otbCoolOfInMins;
    }

    public int getDroppingPtAlarmPushDuration() {
        return droppingPtAlarmPushDuration;
    }

    public int getRestStopFeedbackPushDelay() {
        return restStopFeedbackPushDelay;
    }

    public int getPilgrimageActionItemPosition() {
        return pilgrimageActionItemPosition;
    }

    public int getPilgrimagePopupPerDayCount() {
        return pilgrimagePopupPerDayCount;
    }

    // Configured in seconds, returned in milliseconds.
    public long getPaymentPollingStartTime() {

        // The long literal makes the multiplication run in long arithmetic. For example, 15
        // seconds gives 15000 ms.
        return paymentPollingStartTime*1000L;
    }

    public long getPaymentTimerDuration() {
        return paymentTimerDuration;
    }

    public int getCancellationPolicyDisplayMode() {
        return cancellationPolicyDisplayMode;
    }

    public int getBusSortId(){
        return busSortId;
    }

    public String getRpoolDescriptionUrl() {
        return rpoolDescriptionUrl;
    }

    public boolean getIsBusHireEnabled() {
        return isBusHireEnabled;
    }

    public boolean getIsFraudCheckByPassForSavedCards() {
        return isFraudCheckByPassForSavedCards;
    }

    public int getResumeBookingMaxState() {
        return resumeBookingMaxState;
    }

    public int getResumeBookingTimerDuration() {
        return resumeBookingTimerDuration;
    }

    public int getSRPTemplateId() {
        return srpTupleId;
    }

    public long getSrpThreshold() {
        // 0 (unset) maps to 20.
        return srpThreshold == 0 ? 20 : srpThreshold;
    }

    public int getMobAppWalletOnboardingAmount() {
        return mobAppWalletOnboardingAmount;
    }

    public String getRpoolReferAndEarnTextDesc() {
        // Returns an empty string instead of null, so callers can use the result directly.
        return rpoolReferAndEarnTextDesc != null ? rpoolReferAndEarnTextDesc : "";
    }

    public String getSignUpWifiOnboardingAmount() {
        return signUpWifiOnboardingAmount;
    }

    public String getSignUpWifiDataAmount() {
        return signUpWifiDataAmount;
    }

    public int getWalletExpiryHour() {
        // 0 (unset) maps to 72 hours.
        return walletExpiryHour == 0 ? 72 : walletExpiryHour;
    }

    public int getWalletCreationHour() {
        // 0 (unset) maps to 24 hours.
        return walletCreationHour == 0 ? 24 : walletCreationHour;
    }


    public boolean getIsGpsFilterenEnabled(){
        return isGpsFilterenEnabled;
    }

    public boolean getIsReferNEarnEnabled() {
        return isReferNEarnForLatamEnabled;
    }

    /**
     * Messages are keyed by app language. An empty string is returned when the map is null, the
     * language is null, or there is no entry for the language.
     */
    public String getMessageFilterUsage(){
        return messageFilterUsage != null && App.getAppLanguage() != null && messageFilterUsage
            .containsKey(App.getAppLanguage()) ? messageFilterUsage.get(App.getAppLanguage()) : "";
    }

    // Falls back to 1000 ms when no timeout is configured.
    public int getGetRestoreSessionAPITimeoutInMillis() {
        // The default is written back into the field, so after the first call the field holds 1000
        // rather than 0.
        if (sessionApiTimeOut == 0) {
            sessionApiTimeOut = 1000;
        }
        return sessionApiTimeOut;
    }

    public boolean getIsBORatingToopTipEnabled(){
        return isBoRatingToolTipEnabled;
    }

    public boolean getIsCyveRiaEnabled(){ return isCyveRiaEnabled;}

    public boolean getIsBusDetailsEnabled(){
        return isBusDetailsEnabled;
    }
    public String getAndroidLatestVersionCode(){ return androidLatestVersionCode;}

    public boolean getIsAutoDetectBpEnabled() {
        // Read from remote config on every call, not from a parsed field, so a config refresh
        // takes effect right away.
        return App.getFirebaseConfig().getBoolean("IS_AUTO_DETECT_BP_ENABLED");
    }

    public long getSeatLayoutCacheExpiryTimeInMillis() {return seatLayoutCacheExpiryTime;}

    public boolean getSrpFilterUsageAb(){
        // Read from remote config on every call, like getIsAutoDetectBpEnabled.
        return App.getFirebaseConfig().getBoolean("SRP_FILTER_USAGE_AB");
    }

    public boolean getIsNewBORatingsEnabled() {
        return isNewBORatingsEnabled;
    }

    public boolean getIsNewRatingReviewDisplayEnabled() {
        return isNewRatingReviewDisplayEnabled;
    }

    public boolean getOpenTicketEnable() {
        return isOpenTicketEnable;
    }

    public boolean getOTOfferEnable() {
        return isOTOfferEnable;
    }

    public boolean getIsAutoApprove() {
        return isAutoApprove;
    }

    public boolean getIsAutoSelectOtp() {
        return isAutoSelectOtp;
    }

    public String getMaximumRewardAmount() {
        return maximumRewardAmount;
    }

    public String getMaxReferEarnAmt() {
        return maxReferEarnAmt;
    }

    public String getMaxReferEarnPeopleBenefited() {
        return maxPeopleBenefited;
    }

    public RBNowData getRBNowData() {
        // Created on first access and kept, so this never returns null.
        if (RBNowData == null) {
            RBNowData = new RBNowData();
        }
        return RBNowData;
    }

    public long getHotelPersonalizationApiTimeOut() {
        return hotelPersonalizationApiTimeOut;
    }
    public long getImmigrationPushTriggerTime() {
        return immigrationPushTriggerTime;
    }
    // Remote config overrides the search version when its country code matches the app's country.
    public int getBusSearchVersion() {
        // When the codes match, the remote value overwrites the field on every call. getLong is
        // narrowed to int, so values outside the int range are truncated. When the codes differ,
        // whatever the field already holds is returned.
        if (App.getAppCountryISO().equalsIgnoreCase(
                App.getFirebaseConfig().getString("COUNTRY_CODE")))
            busSearchVersion = (int) App.getFirebaseConfig().getLong("BUS_SEARCH_VERSION");
        return busSearchVersion;
    }
    public int getReferEarnSearchVersion() {
        return referEarnSearchVersion;
    }

    public String getReferEarnImage() {
        return referEarnImage;
    }

    public boolean getIsReferNEarnNonLoggedInEnabled() {
        return isReferNEarnNonLoggedInEnabled;
    }

}
