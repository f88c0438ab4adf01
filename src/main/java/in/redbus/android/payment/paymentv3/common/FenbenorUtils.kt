/*
 * Holds the string constants for fraud-check screen events, the provider selector codes and the
 * trip category and product type, and sends screen events to the beacon.
 */
package `in`.redbus.android.payment.paymentv3.common

import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App

class FenbenorUtils {
    companion object {
        private const val FENBENOR_BASE_URL: String = "https://travel-app.example/"

        const val HOMEPAGE_OPEN_SCREEN_EVENT = "HOME"
        const val LOGIN_OPEN_SCREEN_EVENT = "LOGIN"
        const val SIGNUP_OPEN_SCREEN_EVENT = "SIGNUP"
        const val MYTRIPS_OPEN_SCREEN_EVENT = "MYTRIPS"
        const val SRP_OPEN_SCREEN_EVENT = "SRP"
        const val BUSDETAILS_OPEN_SCREEN_EVENT = "BUSDETAILS"
        const val WFT_OPEN_SCREEN_EVENT = "WFT"
        const val GFT_OPEN_SCREEN_EVENT = "GFT"
        const val BPDP_OPEN_SCREEN_EVENT = "BPDPTUPLE"
        const val SEATLAYOUT_OPEN_SCREEN_EVENT = "SEATLAYOUT"
        const val CUSTINFO_OPEN_SCREEN_EVENT = "CUSTINFO"
        const val PAYMENT_OPEN_SCREEN_EVENT = "PAYMENT"
        const val THANKYOU_PAGE_OPEN_SCREEN_EVENT = "THANKYOU"
        const val CANCELREFUNDMODE_OPEN_SCREEN_EVENT = "CANCELREFUNDMODE"
        const val CANCELREFUNDDETAILS_OPEN_SCREEN_EVENT = "CANCELREFUNDDETAILS"
        const val VELRENIA_OPEN_SCREEN_EVENT = "VELRENIA"

        /**
         * The provider codes are strings, so they match only string values, not numbers.
         */
        const val FENBENOR = "1"
        const val CYBERSOURCE = "0"
        const val CYBS_AND_FENBENOR = "2"
        /**
         * getTripDetails puts these two values on every bus trip entry.
         */
        const val CATEGORY = "Bus Tickets"
        const val PRODUCT_TYPE = "Travel"

        /**
         * Does nothing unless the Fenbenor fraud check feature is enabled. The beacon receives
         * the base URL followed by the event name, for example the base followed by "HOME".
         */
        fun logEvent(eventNName : String){
            // The feature flag is read from MemCache on every call, so a changed configuration
            // applies from the next event onward.
            if (MemCache.getFeatureConfig().isFenbenorFraudCheckEnabled)
                App.getFenbenorBeaconInstance().logRequest(FENBENOR_BASE_URL + eventNName)
        }
    }
}
