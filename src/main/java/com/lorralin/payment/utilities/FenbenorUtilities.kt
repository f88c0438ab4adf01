/*
 * Holds shared string constants (screen-event names, category, product type and a three-valued
 * code set) and sends a beacon request for a screen event, but only while the fraud-check flag in
 * the MemCache feature config is on.
 */
package com.lorralin.payment.utilities

import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.App

class FenbenorUtilities {

    companion object {
        /**
         * The screen-event names below are plain strings; logEvent accepts any string, not only
         * these.
         */
        const val CATEGORY = "Bus Tickets"
        const val PRODUCT_TYPE = "Travel"
        const val HOMEPAGE_OPEN_SCREEN_EVENT = "HOME"
        const val VELRENIA_OPEN_SCREEN_EVENT = "VELRENIA"
        const val LOGIN_OPEN_SCREEN_EVENT = "LOGIN"
        const val SIGNUP_OPEN_SCREEN_EVENT = "SIGNUP"
        const val MYTRIPS_OPEN_SCREEN_EVENT = "MYTRIPS"
        const val CANCELREFUNDDETAILS_OPEN_SCREEN_EVENT = "CANCELREFUNDDETAILS"
        const val CANCELREFUNDMODE_OPEN_SCREEN_EVENT = "CANCELREFUNDMODE"
        const val CUSTINFO_OPEN_SCREEN_EVENT = "CUSTINFO"
        const val GFT_OPEN_SCREEN_EVENT = "GFT"
        const val PAYMENT_OPEN_SCREEN_EVENT = "PAYMENT"
        const val BPDP_OPEN_SCREEN_EVENT = "BPDPTUPLE"
        const val SRP_OPEN_SCREEN_EVENT = "SRP"
        const val WFT_OPEN_SCREEN_EVENT = "WFT"
        const val BUSDETAILS_OPEN_SCREEN_EVENT = "BUSDETAILS"
        const val THANKYOU_PAGE_OPEN_SCREEN_EVENT = "THANKYOU"
        const val SEATLAYOUT_OPEN_SCREEN_EVENT = "SEATLAYOUT"

        /**
         * These three codes are strings, so any comparison against them must use string equality,
         * not numbers.
         */
        const val CYBERSOURCE = "0"
        const val FENBENOR = "1"
        const val CYBS_AND_FENBENOR = "2"


        /**
         * Logging the events for Fenbenor
         * @param eventNName screen event appended to the logged URL.
         */
        fun logEvent(eventNName: String) {
            // The flag is read on every call; when it is off, the beacon instance is never
            // requested and nothing is logged.
            if (MemCache.getFeatureConfig().isFenbenorFraudCheckEnabled) App.getFenbenorBeaconInstance()
                .logRequest("https://shop.example/$eventNName")
        }
    }

}
