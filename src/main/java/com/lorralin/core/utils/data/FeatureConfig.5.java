package com.lorralin.core.utils.data;

import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.communicator.AppCommunicatorHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Gson maps remote JSON keys onto these fields. A key that is absent leaves the Java default
 * (false, 0 or null). Several getters therefore treat 0 or null as "not configured", and a few
 * ignore the fields and read remote config on every call.
 */
public class FeatureConfig implements Parcelable {
  @SerializedName("SHARE_APP_ID") private HashMap<String, Integer> shareAppId;

  @Expose
  @SerializedName("WOMEN_HELPLINE_NUMBER") private String womenHelplineNumber;

  @SerializedName("SIGNUP_WIFI_ONBOARDING_AMOUNT") private String signUpWifiOnboardingAmount;

  @SerializedName("SIGNUP_WIFI_DATA_AMOUNT") private String signUpWifiDataAmount;

  @SerializedName("SEATLAYOUT_CACHE_EXPIRY_MS") private long seatLayoutCacheExpiryTime;

  @Expose
  @SerializedName("UNSUPPORTED_CARDS") private List<String> unsupportedCards;

  @Expose
  @SerializedName("RBMAPS_FALLBACK_CODES") private ArrayList<String> rbmapFallbackCodeList;

  @SerializedName("RBMAPS_SWITCH_TO_GMAP") private boolean rbmapSwitchToGmap;

  @SerializedName("WALLET_EXPIRY_DURATION_HOUR") private int walletExpiryHour;

  @SerializedName("WALLET_CREATION_DURATION_HOUR") private int walletCreationHour;

  @SerializedName("SRP_BPFILTER_AVAIL_CITIES") private List<String> srpBpFilterAvailCities;

  @SerializedName("SHORT_ROUTE_CITY_LIST") private List<Long> shortRoutesCityList;

  @SerializedName("SHORT_ROUTES_CANCELLATION_POLICY") private String shortRoutesCancellationPolicy;

  @SerializedName("SHORT_ROUTE_ETA_BUFFER") private int shortRoutesEtaBuffer;

  @SerializedName("RPOOL_DESCRIPTION_URL") private String rpoolDescriptionUrl;

  @SerializedName("IS_AIRPORT_TRANSFER_ENABLED") private boolean isAirportTransferEnabled;

  @SerializedName("IS_AIRPORT_TRANSFER_WHATSAPP_ENABLED") private boolean isATWhatsAppEnabled;

  @SerializedName("RPOOL_REFER_AND_EARN_DESC_TEXT") private String rpoolReferAndEarnTextDesc;

  @SerializedName("SALESFORCE_CHAT_POD_NAME") private String salesforceChatPodName;

  @SerializedName("BP_ISSUES_NOTIFICATION_EMAILS") private ArrayList<String> bPIssuesNotificationEmails;

  @SerializedName("TIME_INTERVAL_TO_SHOW_POPUP") private int timeIntervalToShowRoundTripNudgePopup;

  @SerializedName("TIME_INTERVAL_TO_SHOW_BUSPASS_POPUP") private int timeIntervalToShowBusPassPopup;

  @SerializedName("TIME_INTERVAL_TO_MANDATE_INSURANCE") private int timeIntervalToPreselectInsurance;

  @SerializedName("SRP_SORT_ENABLED") private String srpSortEnable;

  /**
   * This field is public, so it can also be written directly, bypassing Gson.
   */
  @SerializedName("IS_ACCOUNT_DELETION_ENABLED") public boolean isAccountDeletionEnabled;

  @SerializedName("SEARCH_LOTTIE_CACHE_STRATEGY") private int searchLottieCacheStrategy;

  @SerializedName("IS_ADDONS_V2_ENABLED") private boolean isAddonsV2Enabled;

  public boolean isCurrencySymbolAfterPrice() {
    return isCurrencySymbolAfterPrice;
  }

  @SerializedName("SHOULD_SHOW_TIME_IN_AMPM_FORMAT") private boolean isAMPMTimeFormat;

  @SerializedName("SRP_RATING_ORANGE_COLOR_VALUE") private double srpRatingOrangeColorValue;

  @SerializedName("SRP_RATING_GREEN_COLOR_VALUE") private double srpRatingGreenColorValue;

  @Deprecated
  public boolean isBearingAniationEnabled() {
    return isBearingAniationEnabled;
  }

  public boolean isBankAutoSelectEnabled() {
    return isBankAutoSelectEnabled;
  }

  public boolean isCapiRedDealsEnabled() {
    return isCapiRedDealsEnabled;
  }

  public boolean isBHIMEnabled() {
    return isBHIMEnabled;
  }

  @SerializedName("SHOULD_CALL_GOOGLE_MAPS_API") private boolean shouldCallGoogleMapsApi;

  @SerializedName("IS_APPLY_OFFER") private boolean isApplyOffer;

  @SerializedName("IS_ADD_ON_ENABLED") private boolean isAddOnEnabled;

  @SerializedName("SEA_FILTER_POSITIONS") private String seaFilterPositions;

  @SerializedName("RTR_DELAY_IN_MILLISECONDS") private long rtrDelayInMilliseconds;

  @SerializedName("TPP_TNC_LINK") private String tppTncLink;

  @SerializedName("SRP_THRESHOLD") private long srpThreshold;

  @SerializedName("AKAP_AB_EXP_ENABLE") private boolean akapAbExpEnable;

  public String getSeaFilterPositions() {
    return seaFilterPositions;
  }

  public boolean isBPDPProceedButtonEnabled() {
    return isBPDPProceedButtonEnabled;
  }

  public boolean isBPDPStandardizationEnabled() {
    return isBPDPStandardizationEnabled;
  }

  public boolean isBpDPBusPassDirectFlow() {
    return isBpDPBusPassDirectFlow;
  }

  public boolean isCitizenShipBasedInsurance() {
    return citizenShipBasedInsurance;
  }

  public boolean isFilterSortApiCallEnabled() {
    return filterSortApiCallEnabled;
  }

  @Expose
  @SerializedName("SEARCH_TEMPLATE_ID")
  private int searchTemplateId;

  public boolean isHelpDisabled() {
    // Returns isHelpPageDisabled.
    return isHelpPageDisabled;
  }

  public boolean isCoverGeniusEnabled() {
    return iSCoverGeniusEnabled;
  }

  @SerializedName("TICKET_TEMPLATE_ID")

  private int ticketTemplateID;

  public boolean isDeferredOtpEnabled() {
    return isDeferredOtpEnabled;
  }

  public boolean isHelpEmailSupportEnabled() {
    return isHelpEmailSupportEnabled;
  }

  @Expose
  @SerializedName("TAG_ROUTES_AB") private List<String> routesForReviewsAB;

  @SerializedName("NEW_SRPTUPLE_ID") private int srpTupleId;

  public boolean isBusRotationEnabled() {
    return isBusRotationEnabled;
  }

  public boolean isBusTypeRatingReviewEnabled() {
    return isBusTypeRatingReviewEnabled;
  }

  /** Remote config overrides the flag only when it targets the app's current country. */
  public boolean isCarsEnabled() {
    // The remote value is written back into the field, so it sticks after one matching read, even
    // if the country later stops matching. From then on the JSON value for this flag cannot come
    // back. If the country codes differ, the field is left as parsed.
    if (AppUtils.INSTANCE.getAppCountryISO()
        .equalsIgnoreCase(AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig()
            .getString("COUNTRY_CODE"))) {
      isCarsEnabled = AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig()
              .getBoolean("IS_CARS_ENABLED");
    }
    return isCarsEnabled;
  }

  public boolean isBestPrice() {
    return isBestPrice;
  }

  public boolean isBusPassEnabled() {
    return isBusPassEnabled;
  }

  public boolean isCheckPaymentStatusEnabled() {
    return this.isCheckPaymentStatusEnabled;
  }

  public boolean isBusPassNewScreenEnabled() {
    return this.isBusPassNewScreenEnabled;
  }

  @Deprecated
  public boolean isBusPersonalizationEnabled() {
    return this.isBusPersonalizationEnabled;
  }

  public int getTicketTemplateID() {
    return ticketTemplateID;
  }

  public boolean isCalenderMinPriceEnabled() {
    return isCalenderMinPriceEnabled;
  }

  public boolean isBookReturnWithTinOfferEnabled() {
    return isBookReturnWithTinOfferEnabled;
  }

  public boolean isBusClassFilterEnabled() {
    return this.isBusClassFilterEnabled;
  }

  public boolean isExtraBusTypeFilterEnabled() {
    return this.isExtraBusTypeFilterEnabled;
  }

  public boolean isBusSeatTypeFilterEnabled() {
    return this.isBusSeatTypeFilterEnabled;
  }

  public boolean isDetailedResumeBookingEnabled() {
    return isDetailedResumeBookingEnabled;
  }

  public boolean isDetailedBusResumeBookingEnabled() {
    return isDetailedBusResumeBookingEnabled;
  }

  public boolean isDetailedPackageResumeBookingEnabled() {
    return isDetailedPackageResumeBookingEnabled;
  }

  public boolean isDetailedVehicleMarkerAnimationEnabled() {
    return isDetailedVehicleMarkerAnimationEnabled;
  }

  public boolean isBcpEnabled() {
    return isBcpEnabled;
  }

  public boolean isAirportTransferEnabled() {
    return isAirportTransferEnabled;
  }

  public boolean isATWhatsAppEnabled() {
    return isATWhatsAppEnabled;
  }

  public boolean getSrpFilterUsageAb() {
    // Read live from remote config on every call. No parsed field backs this flag.
    return AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig()
        .getBoolean("SRP_FILTER_USAGE_AB");
  }

  public List<String> getUnsupportedCards() {
    // Returns the stored list itself, so edits by the caller change this config. It is null when
    // the key is absent.
    return unsupportedCards;
  }

  public boolean isCardFilteringAllowed() {
    return isCardFilteringAllowed;
  }

  public ArrayList<String> getrbmapFallBackCodeList() {
    // Stored instance of RBMAPS_FALLBACK_CODES. It is null when absent.
    return rbmapFallbackCodeList;
  }

  public boolean getrbmapSwitchToGmap() {
    return rbmapSwitchToGmap;
  }

  public String getRpoolDescriptionUrl() {
    return rpoolDescriptionUrl;
  }

  public String getRpoolReferAndEarnTextDesc() {
    // Never returns null. A missing value becomes "" but is not stored back.
    if (rpoolReferAndEarnTextDesc != null) {
      return rpoolReferAndEarnTextDesc;
    }
    return "";
  }


  public long getRtrDelayInMilliseconds() {
    // Milliseconds according to RTR_DELAY_IN_MILLISECONDS. It is 0 when absent.
    return rtrDelayInMilliseconds;
  }



  public List<Long> getShortRoutesCityList() {
    // Replaces a missing list with an empty one and stores it, so callers never see null. Items
    // added through the returned list persist in this object.
    if (shortRoutesCityList == null) {
      shortRoutesCityList = new ArrayList<>();
    }
    return shortRoutesCityList;
  }

  public String getShortRoutesCancellationPolicy() {
    return shortRoutesCancellationPolicy;
  }



  public boolean isAMPMTimeFormat() {
    return isAMPMTimeFormat;
  }

  public String getTppTncUrl() {
    // Backed by the TPP_TNC_LINK field.
    return tppTncLink;
  }

  public String getSalesforceChatPodName() {
    return salesforceChatPodName;
  }

  public boolean isGoogleRestStopsShown() {
    return isGoogleRestStopsShown;
  }

  public boolean isCommonPersonalizationScreenEnabled() {
    return isCommonPersonalizationScreenEnabled;
  }

  public boolean isAkapAbExpEnable() {
    return akapAbExpEnable;
  }

  public ArrayList<String> getbPIssuesNotificationEmailList() {
    // Stored instance of BP_ISSUES_NOTIFICATION_EMAILS. It is null when absent.
    return bPIssuesNotificationEmails;
  }

  public int getTimeIntervalToShowRoundTripNudgePopup() {
    // Backed by TIME_INTERVAL_TO_SHOW_POPUP.
    return timeIntervalToShowRoundTripNudgePopup;
  }

  public int getTimeIntervalToShowBusPassSLNudgePopup() {
    // Backed by TIME_INTERVAL_TO_SHOW_BUSPASS_POPUP.
    return timeIntervalToShowBusPassPopup;
  }

  public int getTimeIntervalToPreselectInsurance() {
    // Backed by TIME_INTERVAL_TO_MANDATE_INSURANCE.
    return timeIntervalToPreselectInsurance;
  }


  public String getSrpSortEnabledKey() {
    // Returns the raw SRP_SORT_ENABLED string, not a parsed boolean. It is null when absent.
    return srpSortEnable;
  }

  public boolean isCurrencySelectionOptionOnSRPEnabled() {
    return isCurrencySelectionOptionOnSRPEnabled;
  }

  public boolean isFullScreenAddonEnabled() {
    // Always false. No configuration key changes it.
    return false;
  }

  @Deprecated
  public boolean isCityListSaveSwitchEnabled() {
    // Always false, whatever the configuration says.
    return false;
  }

  public String getWomenHelplineNumber() {
    return womenHelplineNumber;
  }

  public boolean isEnableBusDetailExp() {
    return enableBusDetailExp;
  }

  @Deprecated
  public boolean isDpAlarmChecked() {
    return isDpAlarmChecked;
  }

  public List<String> getSrpBpFilterAvailCities() {
    // Stored instance. It is null when SRP_BPFILTER_AVAIL_CITIES is absent, unlike
    // getShortRoutesCityList.
    return srpBpFilterAvailCities;
  }

  public String getSignUpWifiOnboardingAmount() {
    return signUpWifiOnboardingAmount;
  }

  public String getSignUpWifiDataAmount() {
    return signUpWifiDataAmount;
  }

  public boolean isFirstBpTimeEnabled() {
    return isFirstBpTimeEnabled;
  }

  public boolean isHomeWalletAnimationEnabled() {
    return isHomeWalletAnimationEnabled;
  }

  public boolean isVelreNiaFirstScreenEnabled() {
    return isVelreNiaFirstScreenEnabled;
  }

  public boolean isVelreNiaTripFeedbackEnabled() {
    return isVelreNiaTripFeedbackEnabled;
  }

  /** Defaults to 20 when no threshold is configured. */
  public long getSrpThreshold() {
    // Gson leaves the field at 0 when the key is missing, so an explicit 0 also becomes 20. A
    // negative value is returned as is.
    return srpThreshold == 0 ? 20 : srpThreshold;
  }


  /**
   * Milliseconds according to the key SEATLAYOUT_CACHE_EXPIRY_MS. Unlike the threshold getter, no
   * default is substituted, so a missing key yields 0.
   */
  public long getSeatLayoutCacheExpiryTimeInMillis() {
    return seatLayoutCacheExpiryTime;
  }

  public boolean isBusChatEnabled() {
    return isBusChatEnabled;
  }

  public boolean isFiltersEnabled() {
    return isFiltersEnabled;
  }

  public boolean isGftHelpEnabled() {
    return gftHelp;
  }

  public boolean isGFTRetryEnabledForSEA() {
    return isGFTRetryEnabledForSEA;
  }

  public boolean isEnableFareBreakupIsuranceRemoval() {
    return enableFareBreakupIsuranceRemoval;
  }

  public boolean isGoogleWalletEnabled() {
    return isGoogleWalletEnabled;
  }
  public boolean isContextualLoginEnabled() {
    return isContextualLoginEnabled;
  }

  public int getSearchTemplateId() {
    return searchTemplateId;
  }

  public boolean isGftV3Enabled() {
    // Returns isGFTEnabled. This is not the same as isGFTRetryEnabledForSEA.
    return isGFTEnabled;
  }

  public HashMap<String, Integer> getShareAppId()
  {
    return shareAppId;
  }

  /** Returns the configured share-app ordering, or a built-in default when none is configured. */
  public HashMap<String, Integer> getShareIntentMapId()
  {
    HashMap<String, Integer> map = getShareAppId();
    // An empty configured map gets the same treatment as a missing one. A non-empty map is the
    // stored instance, so a caller that edits it changes this config.
    if(map != null && map.size() > 0)
    {
          return map;
    }
    else
    {
      // The fallback map is rebuilt on every call. Edits made to it are lost on the next call and
      // never reach the field.
      map = new HashMap<>();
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

  public boolean isGifLoaderEnabled() {
    return isGifLoaderEnabled;
  }

  public boolean isCancellationV2Enabled() {
    return isCancellationV2Enabled;
  }


  public boolean isGoogleNativeRatingEnabled() {
    return isGoogleNativeRatingEnabled;
  }


  public boolean isAmenitiesFeedbackEnabled() {
    return isAmenitiesFeedbackEnabled;
  }

  public boolean isAmenitiesFilterEnabled() {
    return isAmenitiesFilterEnabled;
  }

  public List<String> getRoutesForReviewsAB() {
    // Backed by TAG_ROUTES_AB. It is null when absent.
    return routesForReviewsAB;
  }

  public int getSRPTemplateId() {
    // Backed by NEW_SRPTUPLE_ID (srpTupleId), despite the getter name.
    return srpTupleId;
  }

  public int getSearchLottieCacheStrategy() {
    return searchLottieCacheStrategy;
  }

  public int getShortRoutesEtaBuffer() {
    // Backed by SHORT_ROUTE_ETA_BUFFER. It is 0 when absent, with no default substituted.
    return shortRoutesEtaBuffer;
  }

  public boolean getShouldCallGoogleMapsApi() {
    return shouldCallGoogleMapsApi;
  }

  public double getSrpRatingGreenColorValue() {
    // Backed by SRP_RATING_GREEN_COLOR_VALUE. It is 0.0 when absent, with no default applied.
    return srpRatingGreenColorValue;
  }

  public double getSrpRatingOrangeColorValue() {
    // Backed by SRP_RATING_ORANGE_COLOR_VALUE. It is 0.0 when absent.
    return srpRatingOrangeColorValue;
  }

  /** Defaults to 24 hours when not configured. */
  public int getWalletCreationHour() {
    // A configured 0 cannot be expressed, because 0 is read as "missing". For example, 0 gives 24
    // and 6 gives 6.
    return walletCreationHour == 0 ? 24 : walletCreationHour;
  }

  /** Defaults to 72 hours when not configured. */
  public int getWalletExpiryHour() {
    // Same sentinel rule as getWalletCreationHour: 0 gives 72 and any other value passes through
    // unchanged.
    return walletExpiryHour == 0 ? 72 : walletExpiryHour;
  }

  public boolean isAccountDeletionEnabled() {
    return isAccountDeletionEnabled;
  }

  public boolean isAddOnEnabled() {
    return isAddOnEnabled;
  }

  public boolean isAddonsV2Enabled() {
    return isAddonsV2Enabled;
  }

  public boolean isAmazonPubSubEnabled() {
    return isAmazonPubSubEnabled;
  }

  public boolean isAmenitiesRequireSafetyAudit() {
    return isAmenitiesRequireSafetyAudit;
  }

  public boolean isAppUpdateBottomSheetEnabled() {
    return isAppUpdateBottomSheetEnabled;
  }

  public boolean isApplyOffer() {
    return isApplyOffer;
  }

  public boolean isAutoEnabled() {
    return isAutoEnabled;
  }

  public boolean isBoardingPassEnabled() {
    // Both conditions must hold. MemCache is consulted only when the local flag is true, because
    // && short-circuits, and it is read on every call.
    return isBoardingPassEnabled && MemCache.isPaymentV3Enabled();
  }

  public boolean isBookOfComplaintsEnabled() {
    return isBookOfComplaintsEnabled;
  }

  public boolean isBoostAppOnlyFlowEnabled() {
    return isBoostAppOnlyFlowEnabled;
  }

  public boolean isBoostWebOnlyFlowEnabled() {
    return isBoostWebOnlyFlowEnabled;
  }

  public boolean isBpDpAutoSelected() {
    return isBpDpAutoSelected;
  }

  public boolean isBpgGuest() {
    return isBpgGuest;
  }

  public boolean isVelreNiaTrackingCardMapEnabled() {
    return isVelreNiaTrackingCardMapEnabled;
  }

  public boolean isBusDetailsExpanded() {
    return isBusDetailsExpanded;
  }

  public boolean isBusDetailsLottieEnabled() {
    return isBusDetailsLottieEnabled;
  }

  /** Enabled only when remote config targets the app's current country and the AB flag is on. */
  public boolean isBusHireDynamicFeatureEnabled() {
    // No field backs this flag. Both remote values are read on each call, and any JSON value is
    // ignored. The country check compares ignoring case.
    return AppUtils.INSTANCE.getAppCountryISO()
        .equalsIgnoreCase(AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig()
            .getString("COUNTRY_CODE"))
        && AppCommunicatorHelper.Companion.getCoreCommunicatorInstance().getFirebaseConfig()
            .getBoolean("IS_BUS_HIRE_DYNAMIC_FEATURE_AB");
  }

  public boolean isBusRoutesEnabled() {
    return isBusRoutesEnabled;
  }

  public boolean isCabFilterEnabled() {
    return isCabFilterEnabled;
  }

  public boolean isCallGmaps() {
    return isCallGmaps;
  }

  public boolean isCallSupportEnabled() {
    return isCallSupportEnabled;
  }

  public boolean isCancellableFlagShown() {
    return isCancellableFlagShown;
  }

  public boolean isCancellationFeedbackEnabled() {
    return isCancellationFeedbackEnabled;
  }

  public boolean isCancellationPolicyEnabled() {
    return isCancellationPolicyEnabled;
  }

  public boolean isCardPaymentEnhancementEnabled() {
    return isCardPaymentEnhancementEnabled;
  }

  public boolean isCarsSavedCardEnabled() {
    return isCarsSavedCardEnabled;
  }

  public boolean isCompositeOfferEnabled() {
    return isCompositeOfferEnabled;
  }

  public boolean isCrowdSourcingEnabled() {
    return isCrowdSourcingEnabled;
  }

  public boolean isCurrencyPointEnabled() {
    return isCurrencyPointEnabled;
  }

  public boolean isCustInfoPhnNoValidationLocally() {
    return isCustInfoPhnNoValidationLocally;
  }

  public boolean isCustInfoRdlEnabled() {
    return isCustInfoRdlEnabled;
  }

  public boolean isCustInfoRefundGuarantee() {
    return custInfoRefundGuarantee;
  }

  public boolean isCustInfoV2Enabled() {
    return isCustInfoV2Enabled;
  }

  public boolean isCustomerSupportEnabled() {
    return isCustomerSupportEnabled;
  }

  public boolean isCustomisedTicket() {
    return isCustomisedTicket;
  }

  public boolean isDeferredDeeplinkEnabled() {
    return isDeferredDeeplinkEnabled;
  }

  public boolean isDisplayAmenities() {
    return displayAmenities;
  }

  public Boolean isDowntimeBannerEnabled() {
    // Boxed return type, so a caller that unboxes the result must handle the value the field
    // holds.
    return isDownTimeBannerEnabled;
  }

  public boolean isDynamicShortcutEnabled() {
    // Returns isShortcutsEnable.
    return isShortcutsEnable;
  }

  public boolean isEmailSupportEnabled() {
    return isEmailSupportEnabled;
  }

  public boolean isEnableBpDpLocation() {
    return enableBpDpLocation;
  }

  public boolean isFeedbackEnabled() {
    return isFeedbackEnabled;
  }

  public boolean isFeedbackLocalPushEnabled() {
    return isFeedbackLocalPushEnabled;
  }

  public boolean isFeedbackSecondLocalPushEnabled() {
    return isFeedbackSecondLocalPushEnabled;
  }

  public boolean isFerryEnabled() {
    return isFerryEnabled;
  }

  public boolean isFerryHomeV2Enabled() {
    return isFerryHomeV2Enabled;
  }

  public boolean isFerrySrpV2Enabled() {
    return isFerrySrpV2Enabled;
  }

  public boolean isFestivalHomeEnabled() {
    return isFestivalHomeEnabled;
  }

  public boolean isFirebaseTokenNeeded() {
    return firebaseTokenNeeded;
  }

  public boolean isFraudCheckEnabled() {
    return isFraudCheckEnabled;
  }

  public boolean isFreeBoardingPassEnabled() {
    return isFreeBoardingPassEnabled;
  }

  public boolean isGFTWFTapiSuppotEnabled() {
    return isGFTWFTapiSuppotEnabled;
  }

  public boolean isGenericFeaturePromotionEnable() {
    return isGenericFeaturePromotionEnable;
  }

  public boolean isGeofenceEnabledForTracking() {
    return isGeofenceEnabledForTracking;
  }

  public boolean isGeofencingEnabled() {
    return isGeofencingEnabled;
  }

  public boolean isGpayRetryEnabled() {
    return isGpayRetryEnabled;
  }

  public boolean isHidePaymentTimer() {
    return hidePaymentTimer;
  }

  public boolean isHomePageReferralSuccessCardEnabled() {
    return isHomePageReferralSuccessCardEnabled;
  }

  public boolean isHomeScreenV3Enabled() {
    return isHomeScreenV3Enabled;
  }

  public boolean isHomeV2Enabled() {
    return isHomeV2Enabled;
  }



}
