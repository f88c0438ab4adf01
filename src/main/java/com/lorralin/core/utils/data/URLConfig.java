/*
 * Holds a set of server-supplied URL settings, read from JSON by Gson through the keys given in
 * @SerializedName, and passed between Android components as a Parcelable. Many getters return a
 * stored value as it is. Others build an address by joining staticPagesBaseUrl, the app's country
 * ISO code, a slash, the language code from AppUtils and a fixed relative path. These built
 * addresses are computed on every call from AppUtils' current state, so the same object gives a
 * different result once the app country or language changes. The Parcel constructor and
 * writeToParcel must handle the fields in exactly the same sequence, with the one map written as a
 * count followed by key and value pairs.
 */
package com.lorralin.core.utils.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.utils.AppUrlUtil;
import com.lorralin.core.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Instances come from the no-argument constructor, used by Gson, or from the Parcel constructor
 * through CREATOR. Several fields are public or have setters, so a shared instance can be changed
 * after it is loaded.
 */
public class URLConfig implements Parcelable {

    /**
     * Relative page paths that the builder getters append right after the language code. Each
     * starts with a slash, so the language code and the page name stay separated.
     */
    private static final String TERMS_HTML = "/terms.html";
    private static final String PRIVACY_HTML = "/privacy.html";
    private static final String ABOUT_HTML = "/about.html";
    private static final String CANCELLATION_HTML = "/cancellation.html";
    private static final String PQR_PRIVACY_HTML = "/PQR_TnC.html";
    /**
     * The public path constants can be used outside this class. Inside it, each one is appended by
     * the matching builder getter in the same way as the private ones.
     */
    public static final String AT_SCHEDULE_URL = "/KE_LatestSchedules.pdf";
    public static final String WALLET_FAQ_URL = "/walletfaq.html";
    public static final String LOYALTY_PROGRAM_URL = "/loyaltyterms.html";
    public static final String SEAT_ASSURANCE_URL = "/seatassuranceterms.html";
    public static final String OP_REG_URL = "/op_reg.html";
    public static final String USER_AGREEMENTS = "/UserAgreement.html";
    public static final String WEB_TERMS_AND_CONDITION = "/WebsiteTnC.html";

    private static final String REFERANDEARN_TANDC = "/ReferNEarnTerms.html";
    private static final String HOMEPAGE_SIGNUP_BANNER_URL = "/HomePageSignUpBanner.svg";
    private static final String REFER_AND_EARN_HOMEPAGE_CARD_URL = "/ReferAndEarnCard.svg";
    private static final String SCRATCH_CARD_TANDC_URL = "/ScratchCard.html";
    private static final String CS_QUESTION_URL = "CS_QUESTION_URL";
    private static final String CS_ANSWER_URL = "CS_ANSWER_URL";
    private static final String IMMIGRATION_TIPS_URL = "IMMIGRATION_TIPS_URL";
    private static final String OFFLINE_INSTRUCTIONS_URL = "OFFLINE_INSTRUCTIONS_URL";
    private static final String BOOK_OF_COMPLAINTS_URL = "BOOK_OF_COMPLAINTS_URL";
    /**
     * Begins with '&', so getBookOfComplaintUrl only forms a well-shaped query when the stored
     * complaint URL already carries a '?' part. For example, "c?x=1" becomes "c?x=1&locale=ab".
     */
    private static final String BOOK_OF_COMPLAINTS_QUERY = "&locale=";
    private static final String COMPLAINT_TRACKER_URL = "COMPLAINT_TRACKER_URL";
    private static final String BUS_HIRE_URL = "BUS_HIRE_URL";
    private static final String PAYMENT_OFFLINE_BASE_URL = "PAYMENT_OFFLINE_BASE_URL";
    private static final String SIGNUP_WIFI_DATAUSAGE_URL = "SIGNUP_WIFI_DATAUSAGE_URL";
    private static final String PAAS_URL = "PAAS_URL";
    private static final String PAYMENT_ERROR_LOG_URL = "PAYMENT_ERROR_LOG_URL";
    private static final String KIBANA_ERROR_LOG_URL = "KIBANA_ERROR_LOG_URL";
    private static final String OSRM_ROUTING_URL = "OSRM_ROUTING_URL";
    private static final String GFT_API_BASE_URL = "GFT_API_BASE_URL";
    public static final String PILGRIMAGE_URL = "PILGRIMAGE_URL";
    public static final String CANCELLATION_REFUND_URL = "CANCELLATION_REFUND_URL";
    public static final String CITY_LIST_URL = "CITY_LIST_URL";
    private static final String SELFHELP_GROUPCHAT_URL = "SELFHELP_GROUPCHAT_URL";
    private static final String CX_FIREBASE_API = "CX_URL";

    private static final String PACKAGE_DETAIL_PAGE_URL = "PACKAGE_DETAIL_PAGE_URL";
    private static final String AMENITIES_ICON_BASE_URL = "AMENITIES_ICON_BASE_URL";

    private static final String YB_SOCKET = "YB_SOCKET";
    private static final String YB_FEEDBACK_URL = "YB_FEEDBACK_URL";
    private static final String RED_DEALS_IMAGE_BASE_URL = "RED_DEALS_IMAGE_BASE_URL";
    public static final String CX_LOCATION_SHARING_URL = "CX_LOCATION_SHARING_URL";
    private static final String LIVE_TRACKING_URL = "LIVE_TRACKING_URL";
    private static final String ACTIVITIES_IMAGES_BASE_URL = "ACTIVITIES_IMAGES_BASE_URL";
    private static final String REVIEW_TAG_BASE_URL = "REVIEW_TAG_BASE_URL";

    private static final String RED_DEALS_SRP_BASE_URL = "RED_DEALS_SRP_BASE_URL";
    private static final String RED_DEALS_SEAT_BASE_URL = "RED_DEALS_SEAT_BASE_URL";

    private static final String SR_LIVE_TRACKING_URL = "SR_LIVE_TRACKING_URL";

    private static final String PANO_BASE_URL = "PANO_BASE_URL";

    private static final String BUS_IMAGE_BASE_URL = "BUS_IMAGE_BASE_URL";
    private static final String STATIC_PAGES_BASE_URL = "STATIC_PAGES_BASE_URL";
    private static final String ALTERNATE_HOTEL_URL = "ALTERNATE_HOTEL_URL";
    private static final String PRIVACY_POLICY_URL = "PRIVACY_POLICY_URL";
    private static final String TERMS_OF_USE_URL = "TERMS_OF_USE_URL";
    private static final String ABOUT_US_URL = "ABOUT_US_URL";

    @Expose
    @SerializedName(ABOUT_US_URL)
    private final String aboutusUrl;

    @Expose
    @SerializedName(PRIVACY_POLICY_URL)
    private final String privacyPolicyUrl;

    @Expose
    @SerializedName(TERMS_OF_USE_URL)
    private final String termsOfUseUrl;

    @SerializedName(ALTERNATE_HOTEL_URL)
    private final String alternateHotelUrl;

    @SerializedName(IMMIGRATION_TIPS_URL)
    private final String immigrationTipsUrl;

    @SerializedName(CS_QUESTION_URL)
    private final String crowdSourcingQuestionsUrl;

    @SerializedName(CS_ANSWER_URL)
    private final String crowdSourcingAnswersUrl;

    @Expose
    @SerializedName(PANO_BASE_URL)
    private final String panoBaseUrl;

    /**
     * Public and mutable, with a default of "". The Parcel constructor replaces that default with
     * whatever was written, which may be null.
     */
    @SerializedName("SOLR_SEARCH_URL")
    public String solrSearchUrl = "";

    @Expose
    @SerializedName(STATIC_PAGES_BASE_URL)
    private String staticPagesBaseUrl;

    @Expose
    @SerializedName(OFFLINE_INSTRUCTIONS_URL)
    private String offlineInstructionsUrl;
    @Expose
    @SerializedName(BOOK_OF_COMPLAINTS_URL)
    private String bookOfComplaintUrl;

    @Expose
    @SerializedName(COMPLAINT_TRACKER_URL)
    private String complaintTrackerUrl;
    @Expose
    @SerializedName(BUS_HIRE_URL)
    private String busHireUrl;

    @SerializedName("BUS_PERSONALISATION_URL")
    private String personalizedUrl;

    @SerializedName(SIGNUP_WIFI_DATAUSAGE_URL)
    private String signUpWifiDataUsageUrl;
    @SerializedName(PAAS_URL)
    private String paasUrl;
    @SerializedName(PAYMENT_ERROR_LOG_URL)
    private String paymentErrorLog;
    @SerializedName(KIBANA_ERROR_LOG_URL)
    private String kibanaLog;
    /**
     * Declaration defaults such as "" apply only to instances built by the no-argument
     * constructor. The Parcel constructor overwrites them with the parcelled value.
     */
    @SerializedName(OSRM_ROUTING_URL)
    private String osrmRoutingURL = "";
    @SerializedName(GFT_API_BASE_URL)
    private String gftAPIBaseUrl = "";

    @SerializedName(PILGRIMAGE_URL)
    private String pilgrimageUrl;

    @SerializedName(CANCELLATION_REFUND_URL)
    private String cancellationRefundUrl;

    @SerializedName("USER_CANCELLATION_URL")
    private String userCancellationURL = "";

    @SerializedName("REFERANDEARN_TANDC_FOR_LATAM")
    private String referNEarnTermsURL = "";

    @SerializedName(CITY_LIST_URL)
    private String cityListUrl;

    @SerializedName("ADD_ON_TERMS_URL")
    private String addOnTermsUrl;

    @SerializedName("ADD_ON_IMAGE_URL")
    private String addOnImageUrl;

    @SerializedName(PACKAGE_DETAIL_PAGE_URL)
    private String packageDetailPageUrl = "";

    @SerializedName(AMENITIES_ICON_BASE_URL)
    private String amenitiesIconBaseUrl = "";

    @SerializedName("PACKAGE_CITY_LIST_URL")
    private String packageCityListUrl;

    @SerializedName("SCRATCHCARD_BASE_URL")
    private String scratchCardBaseUrl = "";

    @SerializedName(YB_SOCKET)
    private String ybSocket;

    @SerializedName(YB_FEEDBACK_URL)
    private String ybFeedbackUrl;

    @SerializedName("SURVEY_LINK_BASE_URL")
    private String surveyLinkBaseUrl = "";

    @SerializedName("SELFHELP_V2_URL")
    private String selfHelpV2Url = "";

    @Expose
    @SerializedName(SELFHELP_GROUPCHAT_URL)
    private String selfhelpGroupchatUrl = "";

    @Expose
    @SerializedName("PRE_REGISTRATION_FORM_URL")
    private String preRegistrationFormUrl = "";

    @SerializedName(CX_LOCATION_SHARING_URL)
    private String cxLocationSharingUrl = "";

    @SerializedName(CX_FIREBASE_API)
    private String cxFireBaseApiEndPoint = "";

    @SerializedName(LIVE_TRACKING_URL)
    private String liveTrackingUrl = "";

    @SerializedName(RED_DEALS_IMAGE_BASE_URL)
    private String redDealsTilesBaseUrl;

    @SerializedName(RED_DEALS_SRP_BASE_URL)
    private String redDealsSRPBaseUrl;

    @SerializedName(REVIEW_TAG_BASE_URL)
    private String reviewTagIconBaseUrl;

    /**
     * Returns the stored value. Unlike getRedDealsImageBaseUrl, it has no fallback when the value
     * is null.
     */
    public String getReviewTagIconBaseUrl() {
        return reviewTagIconBaseUrl;
    }

    /**
     * Final, so both constructors must assign it. The no-argument constructor gives it "", and the
     * Parcel constructor gives it the written string.
     */
    @Expose
    @SerializedName(ACTIVITIES_IMAGES_BASE_URL)
    private final String activitiesImageBaseUrl;

    @Expose
    @SerializedName(SR_LIVE_TRACKING_URL)
    private final String seatLayoutLiveTracking;

    @SerializedName("AUTO_TNC_URL")
    public String autoTncUrl;

    @SerializedName("AUTO_PRIVACY_POLICY_URL")
    public String autoPrivacyPolicyUrl;

    @SerializedName("ECATERING_URL")
    public String eCateringUrl;

    @SerializedName("RAILMADAD_HOME_URL")
    public String railMadadUrl;

    @SerializedName("IRCTC_ACCOUNT_CREATION")
    public String irctcURL;

    @SerializedName("PROFILE_ICONS_BASE_URL")
    public String profileIconsBaseUrl;

    @SerializedName("RAILS_ICON_BASE_URL")
    public String railIconsBaseUrl;

    @SerializedName("BUS_IMAGE_BASE_URL")
    public String busImageBaseUrl = "";

    /**
     * Filled from a JSON object under the PAYMENT_OFFLINE_BASE_URL key. It stays null when the
     * no-argument constructor is used and the key is absent, and that null survives parcelling
     * through the -1 count.
     */
    @SerializedName(PAYMENT_OFFLINE_BASE_URL)
    private Map<String, String> paymentOfflineBaseURL;

    /**
     * Android uses this to rebuild instances from a Parcel. newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<URLConfig> CREATOR = new Creator<URLConfig>() {
        @Override
        public URLConfig createFromParcel(Parcel in) {
            return new URLConfig(in);
        }

        @Override
        public URLConfig[] newArray(int size) {
            return new URLConfig[size];
        }
    };

    public String getActivitiesImageBaseUrl() {
        return activitiesImageBaseUrl;
    }

    /**
     * Built like the other static page getters: staticPagesBaseUrl, then the country ISO code with
     * no separator, then "/", the language code and the path. With base "pages/", country "XY" and
     * language code "ab", the result is "pages/XY/ab/ReferAndEarnCard.svg". The base therefore has
     * to end with "/" for the parts to stay separate.
     */
    public String getReferAndEarnHomePageCardURL() {
        return this.getStaticPagesBaseUrl() + AppUtils.INSTANCE.getAppCountryISO() + "/" + AppUtils.INSTANCE.getCAPILanguageCode(AppUtils.INSTANCE.getAppLanguage()) + REFER_AND_EARN_HOMEPAGE_CARD_URL;
    }

    /**
     * The field is not final, so calling this after loading changes what getPaasUrl returns for
     * every holder of this instance.
     */
    public void setPaasUrl(String paasUrl) {
        this.paasUrl = paasUrl;
    }

    /**
     * Private; the builder getters call it. If the field is null, Java string concatenation puts
     * the text "null" at the start of the built address.
     */
    private String getStaticPagesBaseUrl() {
        return this.staticPagesBaseUrl;
    }

    /**
     * Returns the raw survey base that getSurveyLinkURL extends.
     */
    private String getSurveyLink() {
        return surveyLinkBaseUrl;
    }

    /**
     * Every final field must be given a value here, so each one starts as "". Other fields keep
     * their declaration defaults or null. When Gson finds a no-argument constructor it creates
     * instances through it, so keys missing from the JSON leave these starting values in place.
     */
    public URLConfig() {
        aboutusUrl = "";
        privacyPolicyUrl = "";
        termsOfUseUrl = "";
        alternateHotelUrl = "";
        immigrationTipsUrl = "";
        crowdSourcingQuestionsUrl = "";
        crowdSourcingAnswersUrl = "";
        panoBaseUrl = "";
        activitiesImageBaseUrl = "";
        seatLayoutLiveTracking = "";
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Inserting, removing or
     * reordering a field on only one side shifts every later read onto the wrong value.
     */
    public URLConfig(Parcel in) {
        aboutusUrl = in.readString();
        privacyPolicyUrl = in.readString();
        staticPagesBaseUrl = in.readString();
        termsOfUseUrl = in.readString();
        alternateHotelUrl = in.readString();
        offlineInstructionsUrl = in.readString();
        bookOfComplaintUrl = in.readString();
        complaintTrackerUrl = in.readString();
        busHireUrl = in.readString();
        immigrationTipsUrl = in.readString();
        crowdSourcingQuestionsUrl = in.readString();
        crowdSourcingAnswersUrl = in.readString();
        panoBaseUrl = in.readString();
        signUpWifiDataUsageUrl = in.readString();
        referNEarnTermsURL = in.readString();
        // A negative size marks a map that was null when written
        int size = in.readInt();
        // A count of 0 still creates an empty map, so an empty map and a null map stay distinct
        // after parcelling.
        if (size >= 0) {
            paymentOfflineBaseURL = new HashMap<>();
        }
        // Reads each entry as a key followed by its value. A repeated key would overwrite the
        // earlier value through put. With a negative count the loop does not run, so the null map
        // is never touched.
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String val = in.readString();
            paymentOfflineBaseURL.put(key, val);
        }
        // The string fields after the map continue in writeToParcel's order, from paasUrl through
        // railIconsBaseUrl.
        paasUrl = in.readString();
        paymentErrorLog = in.readString();
        kibanaLog = in.readString();
        osrmRoutingURL = in.readString();
        gftAPIBaseUrl = in.readString();
        pilgrimageUrl = in.readString();
        cancellationRefundUrl = in.readString();
        userCancellationURL = in.readString();
        personalizedUrl = in.readString();
        cityListUrl = in.readString();
        addOnTermsUrl = in.readString();
        addOnImageUrl = in.readString();
        packageDetailPageUrl = in.readString();
        amenitiesIconBaseUrl = in.readString();
        scratchCardBaseUrl = in.readString();
        packageCityListUrl = in.readString();
        surveyLinkBaseUrl = in.readString();
        selfHelpV2Url = in.readString();
        selfhelpGroupchatUrl = in.readString();
        preRegistrationFormUrl = in.readString();
        cxLocationSharingUrl = in.readString();
        cxFireBaseApiEndPoint = in.readString();
        liveTrackingUrl = in.readString();
        ybSocket = in.readString();
        ybFeedbackUrl = in.readString();
        redDealsTilesBaseUrl = in.readString();
        redDealsSRPBaseUrl = in.readString();
        solrSearchUrl = in.readString();
        reviewTagIconBaseUrl = in.readString();
        activitiesImageBaseUrl = in.readString();
        seatLayoutLiveTracking = in.readString();
        autoTncUrl = in.readString();
        autoPrivacyPolicyUrl = in.readString();
        eCateringUrl = in.readString();
        railMadadUrl = in.readString();
        busImageBaseUrl = in.readString();
        irctcURL = in.readString();
        profileIconsBaseUrl = in.readString();
        railIconsBaseUrl = in.readString();
    }

    /**
     * Returns 0 because only strings, an int and map entries are written, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns railIconsBaseUrl, the field under the RAILS_ICON_BASE_URL key. The getter's name
     * differs slightly from the field's name.
     */
    public String getRailsIconsBaseUrl() {
        return railIconsBaseUrl;
    }

    public String getIrctcURL() {
        return irctcURL;
    }

    public String getRailMadadUrl() {
        return railMadadUrl;
    }

    /**
     * Replaces the value for every holder of this instance. Nothing here re-parcels automatically,
     * so copies already sent elsewhere keep the old value.
     */
    public void setRailMadadUrl(String railMadadUrl) {
        this.railMadadUrl = railMadadUrl;
    }

    public String getYbSocket() {
        return ybSocket;
    }

    public String getYbFeedbackUrl() {
        return ybFeedbackUrl;
    }

    /**
     * Uses the same base, country and language pattern as getReferAndEarnHomePageCardURL, ending
     * in AT_SCHEDULE_URL.
     */
    public String getAirportTransferSchedule() {
        return this.getStaticPagesBaseUrl() + AppUtils.INSTANCE.getAppCountryISO() + "/" + AppUtils.INSTANCE.getCAPILanguageCode(AppUtils.INSTANCE.getAppLanguage()) + AT_SCHEDULE_URL;
    }

    /**
     * Follows the same pattern, but the path is written inline here rather than kept as a
     * constant, and it points into a PayAtBus folder.
     */
    public String getPayAtBusIconUrl() {
        return this.getStaticPagesBaseUrl() + AppUtils.INSTANCE.getAppCountryISO() + "/" + AppUtils.INSTANCE.getCAPILanguageCode(AppUtils.INSTANCE.getAppLanguage()) + "/PayAtBus/payatbus.png";
    }

    public String getSeatAssuranceUrl() {
        return this.getStaticPagesBaseUrl() + AppUtils.INSTANCE.getAppCountryISO() + "/" + AppUtils.INSTANCE.getCAPILanguageCode(AppUtils.INSTANCE.getAppLanguage()) + SEAT_ASSURANCE_URL;
    }

    public String getAmenitiesIconBaseUrl() {
        return amenitiesIconBaseUrl;
    }

    public String getScratchCardBaseUrl() {
        return scratchCardBaseUrl;
    }

    /**
     * Appends the status text directly with no separator or encoding. For example, base "s?q="
     * with status "on" gives "s?q=on".
     */
    public String getSurveyLinkURL(String locationTaggingStatus) {
        return getSurveyLink() + locationTaggingStatus;
    }

    /**
     * Differs from the static page getters because it starts from scratchCardBaseUrl and adds its
     * own "/" after it. Base "cards", country "XY" and language code "ab" give
     * "cards/XY/ab/ScratchCard.html".
     */
    public String getScratchCardTandCUrl() {
        return this.getScratchCardBaseUrl() + "/" + AppUtils.INSTANCE.getAppCountryISO() + "/" + AppUtils.INSTANCE.getCAPILanguageCode(AppUtils.INSTANCE.getAppLanguage()) + SCRATCH_CARD_TANDC_URL;
    }

    public String getUserCancellationURL() {
        return this.userCancellationURL;
    }

    /**
     * Returns the same userCancellationURL field as getUserCancellationURL.
     */
    public String getKibanaUserCancellationURL() {
        return this.userCancellationURL;
    }

    public String getPackageDetailPageUrl() {
        return this.packageDetailPageUrl;
    }

    public String getPackageCityListUrl() {
        return this.packageCityListUrl;
    }

    public String getCityListUrl() {
        return this.cityListUrl;
    }

    public String getAddOnTermsUrl() {
        return this.addOnTermsUrl;
    }

    public String getAddOnImageUrl() {
        return this.addOnImageUrl;
    }

    public String getAutoTncUrl() {
        return autoTncUrl;
    }

    public String getAutoPrivacyPolicyUrl() {
        return autoPrivacyPolicyUrl;
    }

    /**
     * Built from AppUrlUtil's personalisation base plus a fixed version path. The personalizedUrl
     * field read from JSON does not feed this result.
     */
    public String getBusPersonalizedUrl() {
        return AppUrlUtil.INSTANCE.getPersBaseUrl() + "/v1/users";
    }
    /**
     * Uses the same AppUrlUtil base as getBusPersonalizedUrl but ends in the common homepage path.
     */
    public String getCommonHomePersonalizedUrl() {
        return AppUrlUtil.INSTANCE.getPersBaseUrl() + "/v1/homepage/common";
    }

    @Nullable
    public String getKibanaErrorLog() {
        return kibanaLog;
    }

    public String getPaymentErrorLog() {
        return paymentErrorLog;
    }

    public String getPaasUrl() {
        return paasUrl;
    }

    public String getSignUpWifiDataUsageUrl() {
        return signUpWifiDataUsageUrl;
    }

    /**
     * Returns the value loaded under PRIVACY_POLICY_URL. getPrivacyPolicyUrl instead builds an
     * address from staticPagesBaseUrl.
     */
    public String getPrivacyUrlPlain() {
        return privacyPolicyUrl;
    }

    /**
     * Returns the loaded TERMS_OF_USE_URL value, or "" from the no-argument constructor.
     * getTermsOfUseUrl builds its result separately.
     */
    public String getTermsURLPlain() {
        return termsOfUseUrl;
    }

    /**
     * Ignores the aboutusUrl field loaded from JSON and builds the address from
     * staticPagesBaseUrl, the country code, the language code and ABOUT_HTML.
     */
    public String getAboutusUrl() {
        return getStaticPagesBaseUrl() + AppUtils.INSTANCE.getAppCountryISO() + "/" + AppUtils.INSTANCE.getCAPILanguageCode(AppUtils.INSTANCE.getAppLanguage()) + ABOUT_HTML;
    }

    /**
     * The country check comes first. When AppUtils reports that country, the result is a fixed
     * external address that varies only by language code, and staticPagesBaseUrl is not used.
     */
    public String getTermsOfUseUrl() {
        if (AppUtils.INSTANCE.isVietnamCountry()) {
            return "https://www.vn-site.example/" + AppUtils.INSTANCE.getCAPILanguageCode(AppUtils.INSTANCE.getAppLanguage()) + "/info/termscondition?src=app";
        }
        // For every other country, builds the address from staticPagesBaseUrl in the same way as
        // the other static page getters, ending in TERMS_HTML.
        return this.getStaticPagesBaseUrl() + AppUtils.INSTANCE.getAppCountryISO() + "/" + AppUtils.INSTANCE.getCAPILanguageCode(AppUtils.INSTANCE.getAppLanguage()) + TERMS_HTML;
    }

    public String getLoyaltyProgramUrl() {
        return this.getStaticPagesBaseUrl() + AppUtils.INSTANCE.getAppCountryISO() + "/" + AppUtils.INSTANCE.getCAPILanguageCode(AppUtils.INSTANCE.getAppLanguage()) + LOYALTY_PROGRAM_URL;
    }

    public String getUserAgreement() {
        return this.getStaticPagesBaseUrl() + AppUtils.INSTANCE.getAppCountryISO() + "/" + AppUtils.INSTANCE.getCAPILanguageCode(AppUtils.INSTANCE.getAppLanguage()) + USER_AGREEMENTS;
    }

    public String getWebTermsAndCondition() {
        return this.getStaticPagesBaseUrl() + AppUtils.INSTANCE.getAppCountryISO() + "/" + AppUtils.INSTANCE.getCAPILanguageCode(AppUtils.INSTANCE.getAppLanguage()) + WEB_TERMS_AND_CONDITION;
    }

    /**
     * Builds from staticPagesBaseUrl rather than returning privacyPolicyUrl. getPrivacyUrlPlain
     * returns the stored value.
     */
    public String getPrivacyPolicyUrl() {
        return this.getStaticPagesBaseUrl() + AppUtils.INSTANCE.getAppCountryISO() + "/" + AppUtils.INSTANCE.getCAPILanguageCode(AppUtils.INSTANCE.getAppLanguage()) + PRIVACY_HTML;
    }

    public String getCancellationPolicyUrl() {
        return this.getStaticPagesBaseUrl() + AppUtils.INSTANCE.getAppCountryISO() + "/" + AppUtils.INSTANCE.getCAPILanguageCode(AppUtils.INSTANCE.getAppLanguage()) + CANCELLATION_HTML;
    }

    public String getPQRPrivacyPolicyUrl() {
        return this.getStaticPagesBaseUrl() + AppUtils.INSTANCE.getAppCountryISO() + "/" + AppUtils.INSTANCE.getCAPILanguageCode(AppUtils.INSTANCE.getAppLanguage()) + PQR_PRIVACY_HTML;
    }

    public String getAlternateHotelUrl() {
        return alternateHotelUrl;
    }

    public String getWalletFaqUrl() {
        return this.getStaticPagesBaseUrl() + AppUtils.INSTANCE.getAppCountryISO() + "/" + AppUtils.INSTANCE.getCAPILanguageCode(AppUtils.INSTANCE.getAppLanguage()) + WALLET_FAQ_URL;
    }

    public String getOperationalRegUrl() {
        return this.getStaticPagesBaseUrl() + AppUtils.INSTANCE.getAppCountryISO() + "/" + AppUtils.INSTANCE.getCAPILanguageCode(AppUtils.INSTANCE.getAppLanguage()) + OP_REG_URL;
    }

    public String getOfflineInstructionsUrl() {
        return offlineInstructionsUrl;
    }

    /**
     * Appends "&locale=" and the current language code to the stored URL. If bookOfComplaintUrl is
     * null, the result starts with the text "null".
     */
    public String getBookOfComplaintUrl() {
        return bookOfComplaintUrl + BOOK_OF_COMPLAINTS_QUERY + AppUtils.INSTANCE.getCAPILanguageCode(AppUtils.INSTANCE.getAppLanguage());
    }

    public String getComplaintTrackerUrl() {
        return complaintTrackerUrl;
    }

    public String getBusHireUrl() {
        return busHireUrl;
    }

    /**
     * Returns the field itself, so changes a caller makes to the map change this object's state.
     * The result is null when no map was loaded.
     */
    public Map<String, String> getPaymentOfflineBaseURL() {
        return paymentOfflineBaseURL;
    }

    public String getImmigrationTipsUrl() {
        return immigrationTipsUrl;
    }

    public String getCrowdSourcingQuestionsUrl() {
        return crowdSourcingQuestionsUrl;
    }

    public String getCrowdSourcingAnswersUrl() {
        return crowdSourcingAnswersUrl;
    }

    public String getPanoBaseUrl() {
        return panoBaseUrl;
    }

    public String getOsrmRoutingURL() {
        return osrmRoutingURL;
    }

    public String getGftAPIBaseUrl() {
        return gftAPIBaseUrl;
    }

    /**
     * Uses the same base, country and language pattern, ending in the SVG banner path.
     */
    public String getHomePageSignUpBannerURL() {
        return this.getStaticPagesBaseUrl() + AppUtils.INSTANCE.getAppCountryISO() + "/" + AppUtils.INSTANCE.getCAPILanguageCode(AppUtils.INSTANCE.getAppLanguage()) + HOMEPAGE_SIGNUP_BANNER_URL;
    }

    /**
     * Ignores referNEarnTermsURL, which is only carried through the parcel here. The address is
     * built from staticPagesBaseUrl and REFERANDEARN_TANDC instead.
     */
    public String getReferAndEarnTermsNCondition() {
        return this.getStaticPagesBaseUrl() + AppUtils.INSTANCE.getAppCountryISO() + "/" + AppUtils.INSTANCE.getCAPILanguageCode(AppUtils.INSTANCE.getAppLanguage()) + REFERANDEARN_TANDC;
    }

    public String getPilgrimageUrl() {
        return pilgrimageUrl;
    }

    public String getCancellationRefundUrl() {
        return cancellationRefundUrl;
    }

    public String getSelfHelpGroupChatUrl() {
        return selfhelpGroupchatUrl;
    }

    public String getSelfHelpV2Url() {
        return selfHelpV2Url;
    }

    public String getPreRegistrationFormUrl() {
        return preRegistrationFormUrl;
    }

    public String getCxLocationSharingUrl () {
        return cxLocationSharingUrl;
    }

    public String getCxFireBaseApiEndPoint() {
        return cxFireBaseApiEndPoint;
    }

    public String getLiveTrackingUrl() {
        return liveTrackingUrl;
    }

    /**
     * Only null triggers the fixed fallback base. A value loaded as "" is returned unchanged.
     */
    public String getRedDealsImageBaseUrl() {
        return redDealsTilesBaseUrl == null ? "https://s3.images.example/Images/reddeal/srptiles/IND/" : redDealsTilesBaseUrl;
    }

    public String getRedDealsSRPBaseUrl() {
        return redDealsSRPBaseUrl;
    }

    public String getSeatLayoutLiveTracking() {
        return seatLayoutLiveTracking;
    }

    public String geteCateringUrl() {
        return eCateringUrl;
    }

    /**
     * Public setter, so the stored value can change after loading. The public field itself can
     * also be assigned directly.
     */
    public void seteCateringUrl(String eCateringUrl) {
        this.eCateringUrl = eCateringUrl;
    }

    public String getProfileIconsBaseUrl() {
        return this.profileIconsBaseUrl;
    }

    /**
     * Lists only part of the fields, in an order that differs from the parcel layout. It plays no
     * part in parcelling or JSON.
     */
    @Override
    public String toString() {
        return "URLConfig{" +
                "staticPagesBaseUrl='" + staticPagesBaseUrl + '\'' +
                ", offlineInstructionsUrl='" + offlineInstructionsUrl + '\'' +
                ", bookOfComplaintUrl='" + bookOfComplaintUrl + '\'' +
                ", aboutusUrl='" + aboutusUrl + '\'' +
                ", privacyPolicyUrl='" + privacyPolicyUrl + '\'' +
                ", termsOfUseUrl='" + termsOfUseUrl + '\'' +
                ", panoBaseUrl='" + panoBaseUrl + '\'' +
                ", alternateHotelUrl='" + alternateHotelUrl + '\'' +
                ", complaintTrackerUrl='" + complaintTrackerUrl + '\'' +
                ", busHireUrl='" + busHireUrl + '\'' +
                ", immigrationTipsUrl='" + immigrationTipsUrl + '\'' +
                ", crowdSourcingQuestionsUrl='" + crowdSourcingQuestionsUrl + '\'' +
                ", crowdSourcingAnswersUrl='" + crowdSourcingAnswersUrl + '\'' +
                ", paymentOfflineBaseURL=" + paymentOfflineBaseURL +
                ", signUpWifiDataUsageUrl='" + signUpWifiDataUsageUrl + '\'' +
                ", paasUrl='" + paasUrl + '\'' +
                ", paymentErrorLog='" + paymentErrorLog + '\'' +
                ", kibanaLog='" + kibanaLog + '\'' +
                ", osrmRoutingURL='" + osrmRoutingURL + '\'' +
                ", gftAPIBaseUrl='" + gftAPIBaseUrl + '\'' +
                ", pilgrimageUrl='" + pilgrimageUrl + '\'' +
                ", cancellationRefundUrl='" + cancellationRefundUrl + '\'' +
                ", userCancellationURL='" + userCancellationURL + '\'' +
                ", cityListURL='" + cityListUrl + '\'' +
                ", referNEarnTermsURL='" + referNEarnTermsURL + '\'' +
                ", selfhelpGroupchatUrl='" + selfhelpGroupchatUrl + '\'' +
                ", preRegistrationFormUrl='" + preRegistrationFormUrl + '\'' +
                ", cxLocationSharingUrl='" + cxLocationSharingUrl + '\'' +
                ", cxFireBaseApiEndPoint='" + cxFireBaseApiEndPoint + '\'' +
                ", liveTrackingUrl='" + liveTrackingUrl + '\'' +
                ", ybSocket='" + ybSocket + '\'' +
                ", ybFeedbackUrl='" + ybFeedbackUrl + '\'' +
                ", activitiesImageUrl='" + activitiesImageBaseUrl + '\'' +
                ", seatLayoutLiveTracking='" + seatLayoutLiveTracking + '\'' +
                '}';
    }

    /**
     * The write order here defines the parcel layout, and the Parcel constructor mirrors it one
     * read per write. Any field added to one side must be added at the same position on the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aboutusUrl);
        dest.writeString(privacyPolicyUrl);
        dest.writeString(staticPagesBaseUrl);
        dest.writeString(termsOfUseUrl);
        dest.writeString(alternateHotelUrl);
        dest.writeString(offlineInstructionsUrl);
        dest.writeString(bookOfComplaintUrl);
        dest.writeString(complaintTrackerUrl);
        dest.writeString(busHireUrl);
        dest.writeString(immigrationTipsUrl);
        dest.writeString(crowdSourcingQuestionsUrl);
        dest.writeString(crowdSourcingAnswersUrl);
        dest.writeString(panoBaseUrl);
        dest.writeString(signUpWifiDataUsageUrl);
        dest.writeString(referNEarnTermsURL);

        // The -1 marker lets the reader leave the map null rather than creating an empty one.
        if (paymentOfflineBaseURL == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(paymentOfflineBaseURL.size());
            // Entries go out in the map's iteration order. The reader puts them back into a new
            // HashMap, so that order does not matter on the way back in.
            for (Map.Entry<String, String> pair : paymentOfflineBaseURL.entrySet()) {
                dest.writeString(pair.getKey());
                dest.writeString(pair.getValue());
            }
        }
        // The strings after the map must keep this sequence to match the reads that follow the map
        // loop in the Parcel constructor.
        dest.writeString(paasUrl);
        dest.writeString(paymentErrorLog);
        dest.writeString(kibanaLog);
        dest.writeString(osrmRoutingURL);
        dest.writeString(gftAPIBaseUrl);
        dest.writeString(pilgrimageUrl);
        dest.writeString(cancellationRefundUrl);
        dest.writeString(userCancellationURL);
        dest.writeString(personalizedUrl);
        dest.writeString(cityListUrl);
        dest.writeString(addOnTermsUrl);
        dest.writeString(addOnImageUrl);
        dest.writeString(packageDetailPageUrl);
        dest.writeString(amenitiesIconBaseUrl);
        dest.writeString(scratchCardBaseUrl);
        dest.writeString(packageCityListUrl);
        dest.writeString(surveyLinkBaseUrl);
        dest.writeString(selfHelpV2Url);
        dest.writeString(selfhelpGroupchatUrl);
        dest.writeString(preRegistrationFormUrl);
        dest.writeString(cxLocationSharingUrl);
        dest.writeString(cxFireBaseApiEndPoint);
        dest.writeString(liveTrackingUrl);
        dest.writeString(ybSocket);
        dest.writeString(ybFeedbackUrl);
        dest.writeString(redDealsTilesBaseUrl);
        dest.writeString(redDealsSRPBaseUrl);
        dest.writeString(solrSearchUrl);
        dest.writeString(reviewTagIconBaseUrl);
        dest.writeString(activitiesImageBaseUrl);
        dest.writeString(seatLayoutLiveTracking);
        dest.writeString(autoTncUrl);
        dest.writeString(autoPrivacyPolicyUrl);
        dest.writeString(eCateringUrl);
        dest.writeString(railMadadUrl);
        dest.writeString(busImageBaseUrl);
        dest.writeString(irctcURL);
        dest.writeString(profileIconsBaseUrl);
        dest.writeString(railIconsBaseUrl);
    }

}
