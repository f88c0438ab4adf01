/*
 * Holds shared constants for the profile module. They cover integer ids keyed by entry name, and
 * intent extra keys for a country-change launch. They also cover banner image addresses, keys and
 * input kinds for bank-account (NEFT) fields, and a wallet intent key. Nothing here is computed;
 * every value is a compile-time constant.
 */
package com.lorralin.profile.myAccount.helper

object ProfileConstants {
    /**
     * Used as the id of the placeholder item that ProfilePreferenceHelper returns when a country
     * or currency lookup finds no match.
     */
    const val UNKNOWN = "UNKNOWN"
    const val DEBUG = 0
    const val BOOKINGS = 1
    const val TRIPREWARD = 2
    const val REDPASS = 3
    const val PERSONALINFO = 4
    const val PASSENGERS = 5
    const val IRCTC = 6
    const val MYRATINGS = 7
    const val WALLET = 8
    const val PAYMENTMETHODS = 9
    const val GSTDETAILS = 10
    const val OFFERS = 11
    const val REFERRALS = 12
    const val REDTV = 13
    const val ABOUTREDBUS = 14
    const val RATEAPP = 15
    const val FEEDBACK = 16
    const val HELP = 17
    const val ACCOUNTSETTINGS = 18
    const val LANGUAGE = 19
    const val CURRENCY = 20
    const val COUNTRY = 21
    const val NOTIFICATIONS = 22
    const val WOMENBOOKING = 23
    const val TAX_DETAILS = 24

    /**
     * The value 25 is skipped, so the ids are not contiguous and cannot be treated as positions
     * counted from zero.
     */
    const val PROMOS = 26
    const val REFUND_ACCOUNTS = 27

    const val IS_LAUNCH_FOR_COUNTRY_CHANGE = "launchForCountryChange"
    const val PREVIOUS_SELECTED_COUNTRY_ISO = "previousSelectedCountry"

    object ImageUrls {
        const val OFFERS = "https://st.images.example/Images/rubicon/RubiProfile/Banners/11.svg"
        const val REFUND_ACC = "https://st.images.example/Images/rubicon/RubiProfile/Banners/27.svg"
        const val NO_SAVED_PAYMENT_METHODS = "https://st.images.example/Images/rubicon/RubiProfile/Banners/9.svg"
        const val NO_PAX_IMAGE = "https://st.images.example/Images/rubicon/RubiProfile/Banners/5.svg"
        const val WALLET_LOGGED_OUT_BANNER = "https://st.images.example/Images/rubicon/RubiProfile/Banners/8.svg"
        /**
         * Unlike the other entries, which are full file addresses, this is a base path with no
         * trailing slash.
         */
        const val RAILS_PREF_ICON_BASE_URL = "https://s3.assets.example/Images/rubicon/RubiProfile/RailsPrefs"
    }

    object NEFTConstants {
        const val BANK_NAME = "BANK_NAME"
        /**
         * These two lowercase values name input kinds, while the uppercase values in this object
         * name fields.
         */
        const val EDIT_TEXT = "text"
        const val DROP_DOWN = "dropdown"
        const val ACC_NO = "ACCOUNT_NUMBER"
        const val ACC_HOLDER_NAME = "ACCOUNT_HOLDER_NAME"
        const val CONFIRM_ACC_NO = "CONFIRM_ACCOUNT_NUMBER"
    }

    object IntentConstants {
        const val WALLET_DATA = "WALLET_DATA"
    }
}
