/*
 * Holds compile-time string keys and integer codes for the velrenia UI as const vals, so each
 * value is inlined where it is used and can appear in annotations or when branches.
 */
package com.lorralin.feature.velrenia.ui

object Constants {
    const val MAIN_SCREEN = "MAIN_SCREEN"
    const val FLEXI_BOTTOMSHEET = "FLEXI_BOTTOMSHEET"
    const val LIVE_TRACKING_CARD = "LiveTracking"
    const val LIVE_TRACKING_ID = 26
    const val PRIMO_PROGRAM = 2
    const val BUS_BUDDY_SCREEN_NAME = "ShowTicket"
    const val IS_CALENDAR_WITH_IN_RANGE = "isCalendarWithInRange"
    const val RETURN_TRIP_VELRENIA = "returnTripVelrenia"
    const val BOARDING_FEEDBACK_TYPE = "BOARDING"
    const val DROPPING_FEEDBACK_TYPE = "DROPPING"
    const val BUSINESSUNIT = "BusinessUnit"
    const val CUSTOM_PURCHASE_EVENT_TAG: String = "CUSTOM_PURCHASE"
    const val ENABLED_TINS: String = "enabledTins"
    const val NORDALIA_EVENT_SCREEN_ERROR_THANKYOU = "Android_Thankyou_Launch_Error"
    /**
     * This code is the String "3", not an Int, so comparisons must be made against the string
     * form.
     */
    const val BP_DP_FEEDBACK_TYPE = "3"
}
