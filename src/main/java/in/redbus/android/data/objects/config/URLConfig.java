/*
 * Holds the app's server-supplied URL settings, filled by Gson from JSON keys named in the
 * SerializedName annotations, and passed between Android components as a Parcelable. Most getters
 * return a parsed field unchanged. Others build a per-locale address by joining a base URL, the
 * app's country ISO code, the language code from Utils.getCAPILanguageCode and a fixed file path.
 * The Parcel constructor must read values in exactly the order writeToParcel writes them. The
 * one-entry-per-key payment map is written as a count followed by key/value pairs.
 */
package in.redbus.android.data.objects.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.redbus.android.App;
import in.redbus.android.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class URLConfig implements Parcelable {

    /**
     * Fixed file paths appended after the country and language segments by the locale-aware
     * getters. Each starts with a slash, so the language code never runs into the file name.
     */
    private static final String ABOUT_HTML = "/about.html";
    private static final String TERMS_HTML = "/terms.html";
    private static final String PRIVACY_HTML = "/privacy.html";
    private static final String CANCELLATION_HTML = "/cancellation.html";
    private static final String REFERANDEARN_TANDC = "/ReferNEarnTerms.html";
    private static final String SCRATCH_CARD_TANDC_URL = "/ScratchCard.html";
    private static final String HOMEPAGE_SIGNUP_BANNER_URL = "/HomePageSignUpBanner.svg";
    private static final String REFER_AND_EARN_HOMEPAGE_CARD_URL = "/ReferAndEarnCard.svg";
    private static final String PQR_PRIVACY_HTML = "/PQR_TnC.html";

    /**
     * Path suffixes, and two JSON key names, that code outside this class can reach directly. The
     * suffixes are used in the same way as the private ones above.
     */
    public static final String LOYALTY_PROGRAM_URL = "/loyaltyterms.html";
    public static final String SEAT_ASSURANCE_URL = "/seatassuranceterms.html";
    public static final String AT_SCHEDULE_URL = "/klia_schedule.pdf";
    public static final String WEB_TERMS_AND_CONDITION = "/WebsiteTnC.html";
    public static final String WALLET_FAQ_URL = "/walletfaq.html";
    public static final String USER_AGREEMENTS = "/UserAgreement.html";
    /**
     * Starts with an ampersand rather than a question mark, so it only forms a valid query when
     * the stored complaints URL already carries a query string.
     */
    private static final String BOOK_OF_COMPLAINTS_QUERY = "&locale=";
    public static final String CANCELLATION_REFUND_URL = "CANCELLATION_REFUND_URL";
    public static final String CITY_LIST_URL = "CITY_LIST_URL";

    /**
     * JSON key names, not URLs. Each one is the name Gson matches against in the server response
     * through the SerializedName annotation on the field below.
     */
    private static final String ABOUT_US_URL = "ABOUT_US_URL";
    private static final String PRIVACY_POLICY_URL = "PRIVACY_POLICY_URL";
    private static final String TERMS_OF_USE_URL = "TERMS_OF_USE_URL";
    private static final String ALTERNATE_HOTEL_URL = "ALTERNATE_HOTEL_URL";
    private static final String CS_QUESTION_URL = "CS_QUESTION_URL";
    private static final String CS_ANSWER_URL = "CS_ANSWER_URL";
    private static final String PACKAGE_DETAIL_PAGE_URL = "PACKAGE_DETAIL_PAGE_URL";
    private static final String AMENITIES_ICON_BASE_URL = "AMENITIES_ICON_BASE_URL";
    private static final String STATIC_PAGES_BASE_URL = "STATIC_PAGES_BASE_URL";

    private static final String CX_FIREBASE_API = "CX_URL";

    //Host URLs
    private static final String PANO_BASE_URL = "PANO_BASE_URL";
    private static final String PAYMENT_OFFLINE_BASE_URL = "PAYMENT_OFFLINE_BASE_URL";


    private static final String SELFHELP_GROUPCHAT_URL = "SELFHELP_GROUPCHAT_URL";
    private static final String IMMIGRATION_TIPS_URL = "IMMIGRATION_TIPS_URL";
    private static final String BUS_HIRE_URL = "BUS_HIRE_URL";
    private static final String SIGNUP_WIFI_DATAUSAGE_URL = "SIGNUP_WIFI_DATAUSAGE_URL";
    private static final String PAAS_URL = "PAAS_URL";
    private static final String PAYMENT_ERROR_LOG_URL = "PAYMENT_ERROR_LOG_URL";
    private static final String OSRM_ROUTING_URL = "OSRM_ROUTING_URL";
    private static final String GFT_API_BASE_URL = "GFT_API_BASE_URL";
    private static final String KIBANA_ERROR_LOG_URL = "KIBANA_ERROR_LOG_URL";
    private static final String LIVE_TRACKING_URL = "LIVE_TRACKING_URL";
    private static final String YB_SOCKET = "YB_SOCKET";
    private static final String YB_FEEDBACK_URL = "YB_FEEDBACK_URL";
    private static final String RED_DEALS_IMAGE_BASE_URL = "RED_DEALS_IMAGE_BASE_URL";
    private static final String RED_DEALS_SEAT_BASE_URL = "RED_DEALS_SEAT_BASE_URL";
    private static final String RED_DEALS_SRP_BASE_URL = "RED_DEALS_SRP_BASE_URL";

    public static final String CX_LOCATION_SHARING_URL = "CX_LOCATION_SHARING_URL";
    public static final String PILGRIMAGE_URL = "PILGRIMAGE_URL";

    private static final String OFFLINE_INSTRUCTIONS_URL = "OFFLINE_INSTRUCTIONS_URL";

    private static final String COMPLAINT_TRACKER_URL = "COMPLAINT_TRACKER_URL";
    private static final String BOOK_OF_COMPLAINTS_URL = "BOOK_OF_COMPLAINTS_URL";

    /**
     * Map read from a JSON object under its key. It stays null when the key is absent from the
     * JSON, but after a Parcel round trip it is an empty HashMap.
     */
    @SerializedName(PAYMENT_OFFLINE_BASE_URL)
    private Map<String, String> paymentOfflineBaseURL;
    /**
     * These final fields get their values either from the no-argument constructor or from the
     * Parcel constructor; Gson parsing overwrites them from the JSON.
     */
    @SerializedName(IMMIGRATION_TIPS_URL)
    private final String immigrationTipsUrl;
    @SerializedName(CS_QUESTION_URL)
    private final String crowdSourcingQuestionsUrl;
    @SerializedName(CS_ANSWER_URL)
    private final String crowdSourcingAnswersUrl;
    @Expose
    @SerializedName(BUS_HIRE_URL)
    private String busHireUrl;
    @SerializedName(SIGNUP_WIFI_DATAUSAGE_URL)
    private String signUpWifiDataUsageUrl;
    @SerializedName(PAAS_URL)
    private String paasUrl;
    @SerializedName(PAYMENT_ERROR_LOG_URL)
    private String paymentErrorLog;
    @SerializedName(KIBANA_ERROR_LOG_URL)
    private String kibanaLog;
    @SerializedName(OSRM_ROUTING_URL)
    private String osrmRoutingURL;
    @SerializedName(GFT_API_BASE_URL)
    private String gftAPIBaseUrl;
    @SerializedName(PILGRIMAGE_URL)
    private String pilgrimageUrl;
    @SerializedName(CANCELLATION_REFUND_URL)
    private String cancellationRefundUrl;
    @SerializedName("USER_CANCELLATION_URL")
    private String userCancellationURL;
    @SerializedName("BUS_PERSONALISATION_URL")
    private String personalizedUrl;
    @SerializedName(CITY_LIST_URL)
    private String cityListUrl;
    @SerializedName("REFERANDEARN_TANDC_FOR_LATAM")
    private String referNEarnTermsURL;
    @SerializedName("ADD_ON_TERMS_URL")
    private String addOnTermsUrl;
    @SerializedName("ADD_ON_IMAGE_URL")
    private String addOnImageUrl;
    @SerializedName("PACKAGE_CITY_LIST_URL")
    private String packageCityListUrl;
    @SerializedName("SCRATCHCARD_BASE_URL")
    private String scratchCardBaseUrl;
    @SerializedName("SURVEY_LINK_BASE_URL")
    private String surveyLinkBaseUrl;
    @SerializedName("SELFHELP_V2_URL")
    private String selfHelpV2Url;
    @SerializedName(LIVE_TRACKING_URL)
    private String liveTrackingUrl;
    @SerializedName(CX_LOCATION_SHARING_URL)
    private String cxLocationSharingUrl;

    @SerializedName(CX_FIREBASE_API)
    private String cxFireBaseApiEndPoint;

    @SerializedName(AMENITIES_ICON_BASE_URL)
    private String amenitiesIconBaseUrl;

    @SerializedName(PACKAGE_DETAIL_PAGE_URL)
    private String packageDetailPageUrl;

    @SerializedName(YB_SOCKET)
    private String ybSocket;

    @SerializedName(YB_FEEDBACK_URL)
    private String ybFeedbackUrl;

    @SerializedName(RED_DEALS_IMAGE_BASE_URL)
    private String redDealsTilesBaseUrl;

    @SerializedName(RED_DEALS_SRP_BASE_URL)
    private String redDealsSRPBaseUrl;

    /**
     * Shared prefix for every locale-aware static page getter. It is not given a default in the
     * no-argument constructor, so it stays null unless the JSON or a Parcel supplies it.
     */
    @Expose
    @SerializedName("STATIC_PAGES_BASE_URL")
    private String staticPagesBaseUrl;
    @Expose
    @SerializedName("SELFHELP_GROUPCHAT_URL")
    private String selfhelpGroupchatUrl;
    @Expose
    @SerializedName("PRE_REGISTRATION_FORM_URL")
    private String preRegistrationFormUrl;
    @Expose
    @SerializedName(OFFLINE_INSTRUCTIONS_URL)
    private String offlineInstructionsUrl;
    @Expose
    @SerializedName(PRIVACY_POLICY_URL)
    private final String privacyPolicyUrl;
    @Expose
    @SerializedName(TERMS_OF_USE_URL)
    private final String termsOfUseUrl;
    @Expose
    @SerializedName(PANO_BASE_URL)
    private final String panoBaseUrl;
    @Expose
    @SerializedName(COMPLAINT_TRACKER_URL)
    private String complaintTrackerUrl;
    @Expose
    @SerializedName(BOOK_OF_COMPLAINTS_URL)
    private String bookOfComplaintUrl;

    /**
     * Only returned raw by toString and carried through the Parcel; getAboutusUrl builds its
     * address from staticPagesBaseUrl instead of reading this field.
     */
    @Expose
    @SerializedName(ABOUT_US_URL)
    private final String aboutusUrl;

    @SerializedName(ALTERNATE_HOTEL_URL)
    private final String alternateHotelUrl;

    /**
     * Private accessor used by the static-page builders. It returns the field unchanged, with no
     * trailing slash added.
     */
    private String getStaticPagesBaseUrl() {
        return staticPagesBaseUrl;
    }

    private String getSurveyLink() {
        return surveyLinkBaseUrl;
    }

    /**
     * Can return null for a config parsed from JSON that had no such key; a config rebuilt from a
     * Parcel returns a non-null, possibly empty map.
     */
    public Map<String, String> getPaymentOfflineBaseURL() {
        return paymentOfflineBaseURL;
    }

    public String getPrivacyPolicyUrl() {
        // No separator is added after the base, so the base must end with one. For example, base
        // "B/", country "IN" and language code "en" give "B/IN/en/privacy.html". Because this is
        // string concatenation, a null base yields text starting with "null".
        return getStaticPagesBaseUrl() + App.getAppCountryISO() + "/" + Utils.getCAPILanguageCode(App.getAppLanguage()) + PRIVACY_HTML;
    }


    public String getUserAgreement() {
        return getStaticPagesBaseUrl() + App.getAppCountryISO() + "/" + Utils.getCAPILanguageCode(App.getAppLanguage()) + USER_AGREEMENTS;
    }

    public String getTermsOfUseUrl() {
        return getStaticPagesBaseUrl() + App.getAppCountryISO() + "/" + Utils.getCAPILanguageCode(App.getAppLanguage()) + TERMS_HTML;
    }

    public String getReferAndEarnTermsNCondition() {
        return getStaticPagesBaseUrl() + App.getAppCountryISO() + "/" + Utils.getCAPILanguageCode(App.getAppLanguage()) + REFERANDEARN_TANDC;
    }

    public String getCancellationPolicyUrl() {
        // Reads the field directly instead of going through getStaticPagesBaseUrl, which gives the
        // same result because that getter returns the field unchanged.
        return staticPagesBaseUrl + App.getAppCountryISO() + "/" + Utils.getCAPILanguageCode(App.getAppLanguage()) + CANCELLATION_HTML;
    }

    public String getLoyaltyProgramUrl() {
        return getStaticPagesBaseUrl() + App.getAppCountryISO() + "/" + Utils.getCAPILanguageCode(App.getAppLanguage()) + LOYALTY_PROGRAM_URL;
    }

    public String getSeatAssuranceUrl() {
        return getStaticPagesBaseUrl() + App.getAppCountryISO() + "/" + Utils.getCAPILanguageCode(App.getAppLanguage()) + SEAT_ASSURANCE_URL;
    }

    public String getWalletFaqUrl() {
        return getStaticPagesBaseUrl() + App.getAppCountryISO() + "/" + Utils.getCAPILanguageCode(App.getAppLanguage()) + WALLET_FAQ_URL;
    }

    public String getAlternateHotelUrl() {
        return alternateHotelUrl;
    }

    public String getCrowdSourcingQuestionsUrl() {
        return crowdSourcingQuestionsUrl;
    }

    public String getCrowdSourcingAnswersUrl() {
        return crowdSourcingAnswersUrl;
    }

    public String getAirportTransferSchedule() {
        return getStaticPagesBaseUrl() + App.getAppCountryISO() + "/" + Utils.getCAPILanguageCode(App.getAppLanguage()) + AT_SCHEDULE_URL;
    }

    public String getOfflineInstructionsUrl() {
        return offlineInstructionsUrl;
    }

    public String getWebTermsAndCondition() {
        return getStaticPagesBaseUrl() + App.getAppCountryISO() + "/" + Utils.getCAPILanguageCode(App.getAppLanguage()) + WEB_TERMS_AND_CONDITION;
    }

    public String getPQRPrivacyPolicyUrl() {
        return getStaticPagesBaseUrl() + App.getAppCountryISO() + "/" + Utils.getCAPILanguageCode(App.getAppLanguage()) + PQR_PRIVACY_HTML;
    }

    public String getAmenitiesIconBaseUrl() {
        return amenitiesIconBaseUrl;
    }

    public String getImmigrationTipsUrl() {
        return immigrationTipsUrl;
    }

    public String getPreRegistrationFormUrl() {
        return preRegistrationFormUrl;
    }

    public String getPanoBaseUrl() {
        return panoBaseUrl;
    }

    /**
     * Returns the address exactly as parsed, unlike getPrivacyPolicyUrl, which builds one from the
     * static pages base and the current locale.
     */
    public String getPrivacyUrlPlain() {
        return privacyPolicyUrl;
    }

    /**
     * Returns the raw parsed terms address, not the locale-built one from getTermsOfUseUrl.
     */
    public String getTermsURLPlain() {
        return termsOfUseUrl;
    }

    public String getAboutusUrl() {
        return getStaticPagesBaseUrl() + App.getAppCountryISO() + "/" + Utils.getCAPILanguageCode(App.getAppLanguage()) + ABOUT_HTML;
    }

    public String getComplaintTrackerUrl() {
        return complaintTrackerUrl;
    }

    public String getBookOfComplaintUrl() {
        // Appends a locale query parameter to the stored address. For example, "X?id=1" with
        // language code "en" becomes "X?id=1&locale=en". If the field is null, the result starts
        // with "null".
        return bookOfComplaintUrl + BOOK_OF_COMPLAINTS_QUERY + Utils.getCAPILanguageCode(App.getAppLanguage());
    }

    public String getBusHireUrl() {
        return busHireUrl;
    }

    public String getPaasUrl() {
        return paasUrl;
    }

    public String getPilgrimageUrl() {
        return pilgrimageUrl;
    }

    /**
     * Lets the PAAS address be replaced after parsing; the change lasts only until the object is
     * parceled again or replaced.
     */
    public void setPaasUrl(String paasUrl) {
        this.paasUrl = paasUrl;
    }

    public String getPaymentErrorLog() {
        return paymentErrorLog;
    }

    /**
     * Marked Nullable because no constructor default is set and the JSON may omit the key.
     */
    @Nullable
    public String getKibanaErrorLog() {
        return kibanaLog;
    }

    public String getOsrmRoutingURL() {
        return osrmRoutingURL;
    }

    public String getGftAPIBaseUrl() {
        return gftAPIBaseUrl;
    }

    public String getCancellationRefundUrl() {
        return cancellationRefundUrl;
    }

    public String getUserCancellationURL() {
        return userCancellationURL;
    }

    /**
     * Returns the same userCancellationURL field as getUserCancellationURL.
     */
    public String getKibanaUserCancellationURL() {
        return userCancellationURL;
    }

    public String getCityListUrl() {
        return cityListUrl;
    }

    public String getBusPersonalizedUrl() {
        // Built from App.getPersBaseUrl at each call rather than from the parsed personalizedUrl
        // field, so the BUS_PERSONALISATION_URL JSON value does not affect the result.
        return App.getPersBaseUrl() + "/v1/users";
    }

    public String getAddOnTermsUrl() {
        return addOnTermsUrl;
    }

    public String getAddOnImageUrl() {
        return addOnImageUrl;
    }

    public String getPackageDetailPageUrl() {
        return packageDetailPageUrl;
    }

    public String getScratchCardTandCUrl() {
        // Unlike the static-page builders, this one inserts its own slash after the base. For
        // example, base "S", country "IN" and language code "en" give "S/IN/en/ScratchCard.html".
        return getScratchCardBaseUrl() +"/"+ App.getAppCountryISO() + "/" + Utils.getCAPILanguageCode(App.getAppLanguage()) + SCRATCH_CARD_TANDC_URL;
    }
    public String getHomePageSignUpBannerURL() {
        return getStaticPagesBaseUrl() + App.getAppCountryISO() + "/" + Utils.getCAPILanguageCode(App.getAppLanguage())  + HOMEPAGE_SIGNUP_BANNER_URL;
    }

    public String getReferAndEarnHomePageCardURL() {
        return getStaticPagesBaseUrl() + App.getAppCountryISO() + "/" + Utils.getCAPILanguageCode(App.getAppLanguage())  + REFER_AND_EARN_HOMEPAGE_CARD_URL;
    }

    public String getScratchCardBaseUrl() {
        return scratchCardBaseUrl;
    }

    public String getPackageCityListUrl() {
        return packageCityListUrl;
    }

    public String getSignUpWifiDataUsageUrl() {
        return signUpWifiDataUsageUrl;
    }

    public String getSurveyLinkURL(String batchId) {
        // Plain concatenation with no separator. For example, base "S" and batchId "42" give
        // "S42", and a null batchId appends the text "null".
        return getSurveyLink() + batchId;
    }

    public String getSelfHelpV2Url() {
        return selfHelpV2Url;
    }

    public String getSelfHelpGroupChatUrl() {
        return selfhelpGroupchatUrl;
    }

    public String getLiveTrackingUrl() {
        return liveTrackingUrl;
    }

    public String getCxLocationSharingUrl() {
        return cxLocationSharingUrl;
    }

    public String getCxFireBaseApiEndPoint() {
        return cxFireBaseApiEndPoint;
    }

    public String getYbSocket() {
        return ybSocket;
    }

    public String getYbFeedbackUrl() {
        return ybFeedbackUrl;
    }

    public String getRedDealsImageBaseUrl() { return redDealsTilesBaseUrl;}

    public String getRedDealsSRPBaseUrl() { return redDealsSRPBaseUrl; }

    /**
     * Gives a subset of fields an empty-string default so their getters return "" rather than null
     * when the JSON leaves them out. The remaining fields, including staticPagesBaseUrl and
     * bookOfComplaintUrl, start as null.
     */
    public URLConfig() {
        selfhelpGroupchatUrl = "";
        aboutusUrl = "";
        privacyPolicyUrl = "";
        termsOfUseUrl = "";
        panoBaseUrl = "";
        alternateHotelUrl = "";
        immigrationTipsUrl = "";
        crowdSourcingQuestionsUrl = "";
        crowdSourcingAnswersUrl = "";
        osrmRoutingURL = "";
        gftAPIBaseUrl = "";
        userCancellationURL = "";
        preRegistrationFormUrl = "";
        referNEarnTermsURL = "";
        scratchCardBaseUrl = "";
        surveyLinkBaseUrl = "";
        packageDetailPageUrl = "";
        selfHelpV2Url = "";
        liveTrackingUrl = "";
        cxLocationSharingUrl = "";
        amenitiesIconBaseUrl = "";
        cxFireBaseApiEndPoint = "";
    }

    @Override
    public String toString() {
        // Lists a selection of the stored fields for logging; the red deals, add-on, package and a
        // few other fields are not included.
        return "URLConfig{" +
                "staticPagesBaseUrl='" + staticPagesBaseUrl + '\'' +
                ", offlineInstructionsUrl='" + offlineInstructionsUrl + '\'' +
                ", bookOfComplaintUrl='" + bookOfComplaintUrl  + '\'' +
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
                ", cxLocationSharingUrl='" + cxLocationSharingUrl  + '\'' +
                ", cxFireBaseApiEndPoint='" + cxFireBaseApiEndPoint  + '\'' +
                ", liveTrackingUrl='" + liveTrackingUrl  + '\'' +
                ", ybSocket='" + ybSocket  + '\'' +
                ", ybFeedbackUrl='" + ybFeedbackUrl  + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and an int, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order below is the wire format. Any field added, removed or moved here must be
        // changed at the same position in URLConfig(Parcel), or every later read picks up the
        // wrong value.
        parcel.writeString(aboutusUrl);
        parcel.writeString(privacyPolicyUrl);
        parcel.writeString(staticPagesBaseUrl);
        parcel.writeString(termsOfUseUrl);
        parcel.writeString(alternateHotelUrl);
        parcel.writeString(offlineInstructionsUrl);
        parcel.writeString(bookOfComplaintUrl);
        parcel.writeString(complaintTrackerUrl);
        parcel.writeString(busHireUrl);
        parcel.writeString(immigrationTipsUrl);
        parcel.writeString(crowdSourcingQuestionsUrl);
        parcel.writeString(crowdSourcingAnswersUrl);
        parcel.writeString(panoBaseUrl);
        parcel.writeString(signUpWifiDataUsageUrl);
        parcel.writeString(referNEarnTermsURL);
        // The map is written as its size followed by alternating key and value strings, matching
        // the counted loop in the reader.
        if (paymentOfflineBaseURL != null) {
            parcel.writeInt(paymentOfflineBaseURL.size());
            for (Map.Entry<String, String> e : paymentOfflineBaseURL.entrySet()) {
                parcel.writeString(e.getKey());
                parcel.writeString(e.getValue());
            }
        } else {
            // a missing map is written as empty so the reader stays in step
            parcel.writeInt(0);
        }
        parcel.writeString(paasUrl);
        parcel.writeString(paymentErrorLog);
        parcel.writeString(kibanaLog);
        parcel.writeString(osrmRoutingURL);
        parcel.writeString(gftAPIBaseUrl);
        parcel.writeString(pilgrimageUrl);
        parcel.writeString(cancellationRefundUrl);
        parcel.writeString(userCancellationURL);
        parcel.writeString(personalizedUrl);
        parcel.writeString(cityListUrl);
        parcel.writeString(addOnTermsUrl);
        parcel.writeString(addOnImageUrl);
        parcel.writeString(packageDetailPageUrl);
        parcel.writeString(amenitiesIconBaseUrl);
        parcel.writeString(scratchCardBaseUrl);
        parcel.writeString(packageCityListUrl);
        parcel.writeString(surveyLinkBaseUrl);
        parcel.writeString(selfHelpV2Url);
        parcel.writeString(selfhelpGroupchatUrl);
        parcel.writeString(preRegistrationFormUrl);
        parcel.writeString(cxLocationSharingUrl);
        parcel.writeString(cxFireBaseApiEndPoint);
        parcel.writeString(liveTrackingUrl);
        parcel.writeString(ybSocket);
        parcel.writeString(ybFeedbackUrl);
        parcel.writeString(redDealsTilesBaseUrl);
        parcel.writeString(redDealsSRPBaseUrl);
    }

    /**
     * Rebuilds an instance by reading strings in the sequence writeToParcel produced. The map is
     * read in the middle of that sequence, so its count must be consumed before paasUrl.
     */
    protected URLConfig(Parcel parcel) {
        this.aboutusUrl = parcel.readString();
        this.privacyPolicyUrl = parcel.readString();
        this.staticPagesBaseUrl = parcel.readString();
        this.termsOfUseUrl = parcel.readString();
        this.alternateHotelUrl = parcel.readString();
        this.offlineInstructionsUrl = parcel.readString();
        this.bookOfComplaintUrl = parcel.readString();
        this.complaintTrackerUrl = parcel.readString();
        this.busHireUrl = parcel.readString();
        this.immigrationTipsUrl = parcel.readString();
        this.crowdSourcingAnswersUrl = parcel.readString();
        this.crowdSourcingQuestionsUrl = parcel.readString();
        this.panoBaseUrl = parcel.readString();
        this.signUpWifiDataUsageUrl = parcel.readString();
        this.referNEarnTermsURL = parcel.readString();
        // Number of key/value pairs that follow. It is zero when the writer had a null map, so the
        // loop is then skipped.
        int N = parcel.readInt();
        // Always created, even when N is zero, so a parceled config never hands out a null payment
        // map. Duplicate keys in the stream keep the last value, as HashMap.put does.
        this.paymentOfflineBaseURL = new HashMap<>();
        for (int i=0; i< N; i++){
            String key = parcel.readString();
            String value = parcel.readString();
            this.paymentOfflineBaseURL.put(key, value);
        }
        this.paasUrl = parcel.readString();
        this.paymentErrorLog = parcel.readString();
        this.kibanaLog = parcel.readString();
        this.osrmRoutingURL = parcel.readString();
        this.gftAPIBaseUrl = parcel.readString();
        this.pilgrimageUrl = parcel.readString();
        this.cancellationRefundUrl = parcel.readString();
        this.userCancellationURL = parcel.readString();
        this.personalizedUrl = parcel.readString();
        this.cityListUrl = parcel.readString();
        this.addOnTermsUrl = parcel.readString();
        this.addOnImageUrl = parcel.readString();
        this.packageDetailPageUrl = parcel.readString();
        this.amenitiesIconBaseUrl = parcel.readString();
        this.scratchCardBaseUrl = parcel.readString();
        this.packageCityListUrl = parcel.readString();
        this.surveyLinkBaseUrl = parcel.readString();
        this.selfHelpV2Url = parcel.readString();
        this.selfhelpGroupchatUrl = parcel.readString();
        this.preRegistrationFormUrl = parcel.readString();
        this.cxLocationSharingUrl = parcel.readString();
        this.cxFireBaseApiEndPoint = parcel.readString();
        this.liveTrackingUrl = parcel.readString();
        this.ybSocket = parcel.readString();
        this.ybFeedbackUrl = parcel.readString();
        this.redDealsTilesBaseUrl = parcel.readString();
        this.redDealsSRPBaseUrl = parcel.readString();
    }

    /**
     * Android uses this factory to rebuild instances and arrays from a Parcel. createFromParcel
     * passes straight to the protected Parcel constructor.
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
}
