/*
 * Resolves endpoint URLs from three sources: fields of the country server configuration cached in
 * MemCache, chosen by an integer code; keyed lookups through RBUrlProvider; and debug overrides in
 * default shared preferences that fall back to the provider value. Some getters fall back to
 * hard-coded URLs when the cached configuration has no usable value. Country-dependent getters
 * pick an international key for any country ISO other than IND, while a null ISO takes the
 * domestic key. The feedback API and cx token are read from the provider once, when the object is
 * first initialised.
 */
package com.lorralin.core.utils

import android.preference.PreferenceManager
import android.text.TextUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.rbkeystore.urlprovider.RBUrlProvider

object AppUrlUtil {

    /**
     * Codes accepted by getAppCountryURLs; any value outside 1 to 10 makes it return null.
     */
    const val URL_PRIVACY = 1
    const val URL_ABOUT = 2
    const val URL_TERM_OF_USE = 3
    const val URL_SEAT_ASSURANCE = 4
    const val URL_WALLET_FAQ = 5
    const val URL_LOYALTY_PROGRAM = 6
    const val URL_AT_SCHEDULE = 7
    const val URL_TERMS_AND_CONDITION = 8
    const val URL_PQR_POLICY = 9
    const val URL_OP_REGULATIONS = 10

    const val URL = "url"
    /**
     * Built once at initialisation from the provider's cxApiUrl value plus a fixed path, so the
     * getter below keeps returning this stored string.
     */
    private val submitFeedbackApi: String = RBUrlProvider.getUrl("cxApiUrl") + "ivr/v1/submituserfeedback"
    private val cxToken: String = RBUrlProvider.getUrl("cxToken")
    const val SOLR_SEARCH_URL = "SOLR_SEARCH_URL"
    /**
     * Relative path with a {tin} placeholder; nothing in this object fills it in.
     */
    const val GET_JOURNEY_FEATURES_URL = "Ticket/v1/{tin}"
    const val REFUND_GUARANTEE_TERMS_CONDITIONS_URL = "https://m.travelapp.example/freeCancellation"
    const val BP_FEEDBACK = "https://m.travelapp.example/bpFeedback"
    const val WEB_STUDENT_VALIDATION = "https://m.travelapp.example/studentValidation"
    /**
     * Three placeholders stay in the template; the date segment's name implies a DDMMYYYY value.
     */
    const val OVERLAY_INTERSTITIAL = "Bus/v3/OI/{sourceId}/{destinationId}/{dojInDDMMYYYY}"
    const val BUS_PERSONALIZED_URL_PATH = "/v1/users"
    const val CALENDAR_DETAILS_PATH = "Bus/v1/GetFareCalendar"
    const val RTC_OFFER = "OfferAPI/v1/GetRTCOffers"
    const val GET_REGIONAL_HOLIDAYS = "User/v1/HolidayCalendar"

    const val COMMON_HOME_PERSONALIZED_URL_PATH = "/v1/homepage/common"

    const val CALL_PUBSUB_URL = "wss://pub.travelapp.example/api/pubsub/ws/open"

    const val SAFETY_NET_API_KEY = "SAFETY_NET_API_KEY"

    const val PAAS_BASE_URL = "https://paaspreprod.travelapp.example/payment/"

    /**
     * Each branch reads MemCache when called, so the result reflects whatever country
     * configuration is cached at that moment. For example, code 3 returns
     * urlConfig.getTermsOfUseUrl(), and 0 or 11 return null.
     */
    fun getAppCountryURLs(type: Int): String? {
        return when (type) {
            URL_PRIVACY -> MemCache.getCountryServerConfiguration().urlConfig
                .getPrivacyPolicyUrl()

            URL_ABOUT -> MemCache.getCountryServerConfiguration().urlConfig
                .getAboutusUrl()

            URL_TERM_OF_USE -> MemCache.getCountryServerConfiguration().urlConfig
                .getTermsOfUseUrl()

            URL_SEAT_ASSURANCE -> MemCache.getCountryServerConfiguration().urlConfig
                .getSeatAssuranceUrl()

            URL_WALLET_FAQ -> MemCache.getCountryServerConfiguration().urlConfig
                .getWalletFaqUrl()

            URL_LOYALTY_PROGRAM -> MemCache.getCountryServerConfiguration().urlConfig
                .getLoyaltyProgramUrl()

            URL_AT_SCHEDULE -> MemCache.getCountryServerConfiguration().urlConfig
                .getAirportTransferSchedule()

            URL_TERMS_AND_CONDITION -> MemCache.getCountryServerConfiguration().urlConfig
                .getWebTermsAndCondition()

            URL_PQR_POLICY -> MemCache.getCountryServerConfiguration().urlConfig
                .getPQRPrivacyPolicyUrl()

            URL_OP_REGULATIONS -> MemCache.getCountryServerConfiguration().urlConfig
                .getOperationalRegUrl()

            else -> null
        }
    }

    fun getBaseUrl(): String {
        return getRBUrl("cApiUrl")
    }

    fun getDistancgetDistanceMatrixUrleMatrixUrl(): String {
        return "DISTANCE_MATRIX"
    }

    fun getRailUrl(): String {
        return getRBUrl("rails_base_url")
    }

    fun getCX_TOKEN(): String {
        return cxToken
    }

    fun getSUBMIT_FEEDBACK_API(): String {
        return submitFeedbackApi
    }

    /**
     * Uses the cached refund URL only when the URL config exists and the value is non-empty; a
     * null config or an empty string both give the fixed tripinfo URL.
     */
    fun getCancellationRefundBaseUrl(): String {
        val baseUrl: String = if (MemCache.getURLConfig() != null &&
            !TextUtils.isEmpty(MemCache.getURLConfig().getCancellationRefundUrl())) {
            MemCache.getURLConfig().getCancellationRefundUrl()
        } else {
            "https://csapi.travelapp.example/api/v1/tripinfo/"
        }
        return baseUrl
    }

    /**
     * Returns the string stored under rail_api_url1, or the provider's rails_base_url when that
     * key is absent. The default argument is evaluated first, so the provider is queried even when
     * an override exists, and a null result becomes an empty string.
     */
    fun getDebugRailsUrl(): String {
        return PreferenceManager.getDefaultSharedPreferences(AppUtils.getAppContext())
            .getString("rail_api_url1", getRBUrl("rails_base_url")) ?: ""
    }

    fun getDebugCApiUrl(): String {
        return PreferenceManager.getDefaultSharedPreferences(AppUtils.getAppContext())
            .getString("cApi_url1", getRBUrl("cApiUrl")) ?: ""
    }

    fun getHotelsBaseUrl(): String {
        return getRBUrl("hotelUrl")
    }

    fun getXPBaseUrl(): String {
        return getRBUrl("xpUrl")
    }

    fun getPersBaseUrl(): String {
        return getRBUrl("persUrl")
    }

    /**
     * A null ISO takes the domestic key, the same as IND; for example, ISO SGP selects yburl_intl.
     */
    fun getYourBusBaseUrl(): String {
        val appCountry = AppUtils.getAppCountryISO()
        val yourBusBaseUrl: String =
            if (appCountry != null && !appCountry.contentEquals("IND")) {
                getRBUrl("yburl_intl")
            } else {
                getRBUrl("yburl")
            }
        return yourBusBaseUrl
    }

    fun getCsBaseUrl(): String {
        return getRBUrl("CS_API_URL")
    }

    fun getDebugPersUrl(): String {
        return PreferenceManager.getDefaultSharedPreferences(AppUtils.getAppContext())
            .getString("pers_api_url1", getRBUrl("persUrl")) ?: ""
    }

    fun getDebugCsApiUrl(): String {
        return PreferenceManager.getDefaultSharedPreferences(AppUtils.getAppContext())
            .getString("csApi_url1", getRBUrl("CS_API_URL")) ?: ""
    }

    fun getDebugHotelApiUrl(): String {
        return PreferenceManager.getDefaultSharedPreferences(AppUtils.getAppContext())
            .getString("hotelApi_url1", getRBUrl("hotelUrl")) ?: ""
    }

    /**
     * This getter and the international one below read the same key yb_url1, so one stored
     * override serves both, and only the fallback key differs.
     */
    fun getDebugYourBusUrl(): String {
        return PreferenceManager.getDefaultSharedPreferences(AppUtils.getAppContext())
            .getString("yb_url1", getRBUrl("yburl")) ?: ""
    }

    fun getDebugYourBusUrlIntl(): String {
        return PreferenceManager.getDefaultSharedPreferences(AppUtils.getAppContext())
            .getString("yb_url1", getRBUrl("yburl_intl")) ?: ""
    }

    /**
     * Shares the key yb_socket_url1 with the international socket getter below; only the fallback
     * differs.
     */
    fun getDebugYourBusSocketUrl(): String {
        return PreferenceManager.getDefaultSharedPreferences(AppUtils.getAppContext())
            .getString("yb_socket_url1", getRBUrl("liveBusTrackingUri")) ?: ""
    }

    fun getDebugYourBusSocketUrlIntl(): String {
        return PreferenceManager.getDefaultSharedPreferences(AppUtils.getAppContext())
            .getString("yb_socket_url1", getRBUrl("liveBusTrackingUriIntl")) ?: ""
    }

    fun getDebugXPURL(): String {
        return PreferenceManager.getDefaultSharedPreferences(AppUtils.getAppContext())
            .getString("xpAPI_url", getRBUrl("xpUrl")) ?: ""
    }

    fun getYourBusSocketUrl(): String? {
        return getYBSocketBaseURL(AppUtils.getAppCountry())
    }

    /**
     * The provider key is made by appending the country ISO, so ISO IND looks up
     * YOUR_BUS_WEB_SOCKET_URL_IND.
     */
    fun getYBWebSocketUrl(): String {
        return getRBUrl("YOUR_BUS_WEB_SOCKET_URL_" + AppUtils.getAppCountryISO())
    }

    /**
     * Applies the same rule as getYourBusBaseUrl: non-null and not IND gives
     * liveBusTrackingUriIntl, and otherwise liveBusTrackingUri.
     */
    fun getYBSocketBaseURL(appCountryISO: String?): String {
        return if (appCountryISO != null && !appCountryISO.contentEquals("IND")) {
            getRBUrl("liveBusTrackingUriIntl")
        } else {
            getRBUrl("liveBusTrackingUri")
        }
    }

    /**
     * A null URL config, a null URL and an empty string all give PAAS_BASE_URL.
     */
    fun getPaaSBaseUrl(): String {
        val paasUrl = MemCache.getURLConfig()?.getPaasUrl()
        return if (paasUrl.isNullOrEmpty()) PAAS_BASE_URL else paasUrl
    }

    /**
     * Most keyed lookups here pass through this method; the two property initialisers near the top
     * call the provider directly.
     */
    fun getRBUrl(key: String): String {
        return RBUrlProvider.getUrl(key)
    }
}
