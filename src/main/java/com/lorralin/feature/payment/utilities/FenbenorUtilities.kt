package com.lorralin.feature.payment.utilities

import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.payment.helpers.CoreInstanceProvider

class FenbenorUtilities {

    companion object {

        const val FENBENOR = "1"
        const val CYBERSOURCE = "0"
        const val CYBS_AND_FENBENOR = "2"

        /**
         * The screen event names below are appended unchanged to the base URL by logEvent.
         */
        const val CATEGORY = "Bus Tickets"
        const val PRODUCT_TYPE = "Travel"

        const val HOMEPAGE_OPEN_SCREEN_EVENT = "HOME"
        const val LOGIN_OPEN_SCREEN_EVENT = "LOGIN"
        const val SRP_OPEN_SCREEN_EVENT = "SRP"
        const val WFT_OPEN_SCREEN_EVENT = "WFT"
        const val GFT_OPEN_SCREEN_EVENT = "GFT"
        const val THANKYOU_PAGE_OPEN_SCREEN_EVENT = "THANKYOU"
        const val BUSDETAILS_OPEN_SCREEN_EVENT = "BUSDETAILS"
        const val CUSTINFO_OPEN_SCREEN_EVENT = "CUSTINFO"
        const val PAYMENT_OPEN_SCREEN_EVENT = "PAYMENT"
        const val SEATLAYOUT_OPEN_SCREEN_EVENT = "SEATLAYOUT"
        const val MYTRIPS_OPEN_SCREEN_EVENT = "MYTRIPS"
        const val CANCELREFUNDMODE_OPEN_SCREEN_EVENT = "CANCELREFUNDMODE"
        const val CANCELREFUNDDETAILS_OPEN_SCREEN_EVENT = "CANCELREFUNDDETAILS"
        const val SIGNUP_OPEN_SCREEN_EVENT = "SIGNUP"
        const val BPDP_OPEN_SCREEN_EVENT = "BPDPTUPLE"
        const val VELRENIA_OPEN_SCREEN_EVENT = "VELRENIA"

        private const val FENBENOR_BASE_URL = "https://booking.example/"

        /**
         * Does nothing when the Fenbenor fraud-check flag is off or no communicator instance is
         * available. Otherwise it logs the base URL followed by the event name as given, e.g. HOME
         * gives the base URL plus "HOME".
         */
        fun logEvent(eventNName: String) {

            if(!MemCache.getFeatureConfig().isFenbenorFraudCheckEnabled)
                return

            CoreInstanceProvider.getCommunicatorInstance()?.logRequest(
                FENBENOR_BASE_URL + eventNName
            )
        }
    }
}
