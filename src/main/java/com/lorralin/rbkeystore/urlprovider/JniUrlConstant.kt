/*
 * Defines as compile-time constants the string keys that name URLs, credentials and other
 * settings. Values of this kind are what RBUrlProvider's getters take as keys: they search the
 * debug or release hashtable chosen by RBKeystoreInit.isBuildTypeDebug. The lookup matches the
 * exact string, so the value, not the constant's name, decides which entry is found. A key missing
 * from the chosen table comes back as an empty string.
 */
package com.lorralin.rbkeystore.urlprovider

object JniUrlConstant {
    /**
     * Values mix upper snake case, lower snake case and camel case, and hashtable keys are
     * case-sensitive, so changing only the case makes a different key.
     */
    const val SOLR_SEARCH_URL = "SOLR_SEARCH_URL"
    const val CAPI_URL = "cApiUrl"
    const val HOTEL_URL = "hotelUrl"
    const val CX_API_URL = "cxApiUrl"
    const val CXTOKEN = "cxToken"
    const val PERS_URL = "persUrl"
    const val XP_URL = "xpUrl"
    const val RIDES_URL = "ridesUrl"
    /**
     * The value does not match the constant's name; code refers to the name, but the table is
     * searched by the value.
     */
    const val DRANETEC_KEY = "hyper_track_key"
    const val BRANCH_KEY = "branch_key"
    const val LOG_API_URL = "logAPIUrl"
    const val YBURL = "yburl"
    const val YBURL_INTL = "yburl_intl"
    const val RAILS_BASE_URL = "rails_base_url"
    const val RAILS_SOLAR_BASE_URL = "rails_solar_base_url"
    const val BHAPI_USERNAME = "BHAPI_USERNAME"
    const val BHAPI_PASSWORD = "BHAPI_PASSWORD"
    const val MRI_PROD = "mri_prod"
    const val GOOGLE_MAPS_URL = "GOOGLE_MAPS_URL"
    const val DISTANCE_MATRIX = "DISTANCE_MATRIX"
    const val CODE_PUSH_KEY = "CODE_PUSH_KEY"
    const val PAYMENT_WEB_SOCKET_URL = "PAYMENT_WEB_SOCKET_URL"
    const val OPEN_TICKET_ALL_ROUTES_URL = "OPEN_TICKET_ALL_ROUTES_URL"
    const val TUNE_ADV_ID = "TUNE_ADV_ID"
    const val TUNE_CONV_ID = "TUNE_CONV_ID"
    const val YOUR_BUS_WEB_SOCKET_URL = "YOUR_BUS_WEB_SOCKET_URL"
    const val YOUR_BUS_WEB_SOCKET_URL_NEW = "YOUR_BUS_WEB_SOCKET_URL_NEW"
    const val CS_API_URL = "CS_API_URL"
    const val GTM_PROPERTY_ID = "GTM_PROPERTY_ID"
    /**
     * The double underscore is part of both name and value; normalising it would produce a
     * different key.
     */
    const val SETTING_SCREEN__DEBUG_URL = "SETTING_SCREEN__DEBUG_URL"
    const val SETTING_SCREEN__RELEASE_URL = "SETTING_SCREEN__RELEASE_URL"
    const val SETTING_SCREEN__RAILS_DEBUG_URL = "SETTING_SCREEN__RAILS_DEBUG_URL"
    const val SETTING_SCREEN__RAILS_RELEASE_URL = "SETTING_SCREEN__RAILS_RELEASE_URL"
    const val GOOGLE_WALLET_ISSUER_ID = "GOOGLE_WALLET_ISSUER_ID"
    const val GOOGLE_WALLET_ISSUER_EMAIL = "GOOGLE_WALLET_ISSUER_EMAIL"
    const val GOOGLE_WALLET_BOARDING_PASS_TEMPLATE_ID = "GOOGLE_WALLET_BOARDING_PASS_TEMPLATE_ID"
    const val GOOGLE_WALLET_STANDARD_TEMPLATE_ID = "GOOGLE_WALLET_STANDARD_TEMPLATE_ID"
    const val CHAT_SUPPORT = "CHAT_SUPPORT"
    const val GET_FULL_URL = "GET_FULL_URL"
    const val GET_PERSUASION_META_URL = "GET_PERSUASION_META_URL"
    /**
     * These two keys differ only in their suffix, so each one resolves to its own entry.
     */
    const val NETWORK_DEFAULT_CONFIG = "networkDefaultConfig"
    const val NETWORK_DEFAULT_CONFIG_UNAUTHORIZED = "networkDefaultConfigUnAuthorized"
    const val BUSHIRE_MWEB_API = "bushire_mWeb_API"
    const val BUSHIRE_MWEB_RAW_API = "bushire_mWeb_raw_API"
    const val BUSHIRE_CAPI = "bushire_CAPI"
    /**
     * The name is spelled differently from its value; only the value takes part in lookup.
     */
    const val BUSHIRE_USREQUOTES = "bushire_userquotes"
    const val BUSHIRE_PERSONALISATION = "bushire_personalisation"
    const val MRI_PP = "mri_pp"
    const val C_BASE_MWEB_URL = "cBaseApiUrl"
    const val CROWD_SOURCING_CREDENTIALS = "CROWD_SOURCING_CREDENTIALS"
    const val TRIP_DETAILS = "trip_details"
    const val TYPE = "type"
    const val RPOOL_AUTH_USER_NAME = "rpool_auth_user_name"
    const val RPOOL_AUTH_USER_PASSWORD = "rpool_auth_user_password"
    const val PASS_BASE_URL = "PASS_BASE_URL"
    /** RedPay's payment API (instruments, create payment); unset, RedPay uses its own production host. */
    const val REDPAY_API_URL = "REDPAY_API_URL"
    /** The ONDC auto rides services (search, confirm, cancel, maps); unset, they sit on the host of cApiUrl. */
    const val ONDC_AUTO_URL = "ONDC_AUTO_URL"
    /** The ONDC auto rides' ride-status socket; unset, its own pubsub host. */
    const val ONDC_AUTO_SOCKET_URL = "ONDC_AUTO_SOCKET_URL"
    const val HOTEL_UGC_URL = "HOTEL_UGC_URL"
    const val ENCRYPTION_KEY = "ENCRYPTION_KEY"
    const val AMAZON_PAY_COMPLETION_URL = "AMAZON_PAY_COMPLETION_URL"
    const val FRAUD_CHECK_KEY = "FRAUD_CHECK_KEY"
    const val SAFETY_NET_API_KEY = "SAFETY_NET_API_KEY"
    /**
     * The name differs from the value, while the next key's name follows its value.
     */
    const val LIVES_BUS_TRACKING_URI = "liveBusTrackingUri"
    const val LIVE_BUS_TRACKING_URI_INTL = "liveBusTrackingUriIntl"
    const val GEO_API_KEY = "geo_api_key"
    const val REFUND_STATUS_BASE_URL = "REFUND_STATUS_BASE_URL"
    /**
     * Every const val is inlined where it is used, so a changed value reaches only code recompiled
     * against it.
     */
    const val SHORT_ROUTES_API = "SHORT_ROUTES_API"
}
