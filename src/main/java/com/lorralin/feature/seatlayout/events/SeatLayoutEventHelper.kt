/*
 * Holds the strings that the seat layout analytics code uses as event names, parameter keys and
 * parameter values, so every caller shares one spelling. Keys such as sl_clicks, sl_values and
 * screenName are paired with values such as "BP DP screen", "Yes" or "No". Three helpers turn
 * inputs into strings: a Boolean into "Yes" or "No", a socket close code into a label, and a pair
 * of source and destination cities into a search-type label. None of the helpers keeps state, so
 * their results depend only on their arguments.
 */
package com.lorralin.feature.seatlayout.events

import androidx.compose.runtime.internal.StabilityInferred

import com.lorralin.core.entities.common.CityData

@StabilityInferred(parameters = 0)
object SeatLayoutEventHelper {
    /**
     * Keys and values sit together here without grouping; whether a constant is a map key or a
     * value depends on where a caller puts it. For example, BpDpAnalyticsEvents uses USERTYPE as a
     * key and SL_BUS as a value.
     */
    const val BP_DP_NOT_SKIPPED = "BP DP not skipped"
    const val PERSUASION_TAG_DISPLAYED = "persuasion tag displayed"
    const val TRIP_TYPE: String = "trip_type"
    const val FLEXI_TICKET = "flexi_ticket"
    const val USERTYPE = "userType"
    /**
     * Shared event name for most click events; the specific action travels under SL_CLICKS.
     */
    const val SLEVENTNAME = "sl_click_info"
    const val SL_CLICK_EVENT = "sl_click_event"
    const val SL = "SL"
    const val CS_SL = "cs_sl"
    const val TOTAL_SEATS: String = "total_seats"
    const val AVAILABLE_SEATS: String = "available_seats"
    const val SELECTED_COUNTRY: String = "selected_country"
    const val DROP_SELECTED: String = "dropSelected"
    const val PICKUP_SELECTED: String = "pickupSelected"
    /**
     * BpDpAnalyticsEvents.getCommonParams always sets this key's value to "No".
     */
    const val IS_MRI_CONSUMED: String = "is_mriConsumed"
    const val SEAT_PREF: String = "seatPref"
    const val SL_ERROR = "SL error"
    const val BP_DP_SKIPPED: String = "BP DP skipped"
    const val BP_DP_SHOWN_FIRST: String = "bp dp shown first"
    const val PROCEED_BP_DP: String = "Proceed to BP DP"
    const val DP_LAT_LONG_TAPPED: String = "DP Latlong clicked"
    const val BP_LAT_LONG_TAPPED: String = "BP Latlong clicked"
    const val AUTO_SEAT_ALLOTMENT: String = "auto seat allotment"
    const val GPS_FLAG: String = "gps_flag"
    const val PROCEED: String = "proceed"
    /**
     * These three keys carry counts from BpDpLoadEventData. The constant names say FAB while the
     * key strings say fav, and the strings are what get logged.
     */
    const val CLOSEST_BP_COUNT: String = "closestbpcount"
    const val FAB_BP_COUNT: String = "favbpcount"
    const val FAB_DP_COUNT: String = "favdpcount"
    const val IS_SINGLE_LADY: String = "isSingleLady"
    const val IS_LMB: String = "is_lmb"
    const val PROCEED_ERROR: String = "Proceed error"
    /**
     * Screen-name value set on the popular-item events and the layover events.
     */
    const val BP_DP: String = "BPDP"
    /**
     * BP_DP_SCREEN, BP_SCREEN and DP_SCREEN are the three sl_values a layover click can report,
     * chosen by its type code.
     */
    const val BP_DP_SCREEN: String = "BP DP screen"
    /**
     * Event name for the screen load. It is distinct from BP_DP_SCREEN_LOADED, which is the
     * sl_clicks value sent inside that event.
     */
    const val BP_DP_SCREEN_LOAD: String = "bp_dp_screen_load"
    const val BP_DP_SCREEN_LOADED: String = "BP DP screen loaded"
    const val BP_SCREEN: String = "BP screen"
    const val DP_SCREEN: String = "DP screen"
    const val BP_SELECTED: String = "BP selected"
    const val DP_SELECTED: String = "DP selected"
    const val LAYOVER_DETAILS_CLICKED: String = "Layover details clicked"
    const val FC_FILTER_PROCEED: String = "FC_filter_proceed"
    const val LANGUAGE: String = "language"
    const val DOJ_DOI: String = "doj_doi"
    const val BUS_TYPE: String = "bus_type"
    const val BUS_OPERATOR: String = "bus_operator"
    const val DOJ: String = "doj"
    const val RTC: String = "rtc"
    const val SAME_DAY_SEARCH: String = "same_day_search"
    const val BUS_RATING: String = "bus_ratings"
    /**
     * Paired with SL_BUS, "Bus", as its value in the common params.
     */
    const val LOB: String = "lob"
    const val SOURCE_DESTINATION: String = "source_destination"
    const val SL_BUS: String = "Bus"

    const val BOARDING_POINT: String = "Boarding Point"
    const val DROPPING_POINT: String = "Dropping Point"
    const val PROCEED_TO_BOOK: String = "proceed to book on SL"
    const val SEE_FARE_BREAKUP: String = "see fare breakup"
    const val BACK_BUTTON_TAPPED: String = "back button tapped"
    const val PRICE_POINTS_DISPLAYED = "price points displayed"
    const val OTP_POP_UP_GENERATION = "otp pop up generation"
    const val SL_LOADED: String = "SL loaded"
    const val PRICE_PLOY_TAPPED: String = "price_ploy_tapped"

    const val PREVIOUSLY_BOOKED_TUPLE = "Previously booked tuple"
    const val TUPLE_CLICKED = "Tuple Clicked"
    const val LOGIN_SKIPPED = "Login Skipped"
    const val SEAT_IMAGE_TAPPED: String = "Seat Image Tapped"
    const val SEAT_IMAGE_DISPLAYED: String = "Seat Image Displayed"
    const val INTERACTED_PRIMO: String = "Interacted with Primo"
    const val DIDNT_INTERACTED_PRIMO: String = "Didnt interact with Primo"
    const val SEND_OTP: String = "Send OTP"
    const val VERIFY_RESEND_OTP: String = "Verify OTP / Resend OTP"
    const val FEMALE_PAX_CONSENT_SHOWN: String = "female pax consent shown"
    const val LEG: String = "Leg"
    const val RETURN_JOURNEY_OPTED_IN_SL: String = "return journey opted in SL"
    const val SEAT_LEGEND_TAP: String = "seat legend tap"
    const val LOGIN_DISPLAYED: String = "Login_screen_displayed"
    const val LOGIN_POPUP_SHOWN: String = "Login Popup Shown"
    const val LOGIN_SUCCESS: String = "Login Success"
    const val LOGIN_SUCCESSFUL: String = "Login Successful"

    const val OFFER_CODE_COPIED: String = "offer_code_copied"

    const val WHY_BOOK_THIS_BUS_SUB_TOPICS: String = "why book this bus/ boarding dropping/ Rest stops..."
    const val GENERAL: String = "general"

    const val IS_PRIMO: String = "is_primo"
    const val PRIMO: String = "primo"
    const val PRIMOCAROUSEL_SL: String = "primoCarousel_SL"

    const val INTERACTED_PRIMO_CARD: String = "Interacted with Primo card"
    /**
     * Same literals that convertBooleanToString returns, so either source gives identical values
     * for one key.
     */
    const val YES = "Yes"
    const val NO = "No"

    const val CLOSEST = "closest"
    const val FAV = "fav"

    const val NON_PRIMO: String = "non_primo"
    const val CLICKED_360_DEGREE: String = "360degclicked"


    // some common values
    const val SL_CLICKS: String = "sl_clicks"
    /**
     * Holds the detail for whatever SL_CLICKS names. For example, "Popular DP present" is sent
     * beside "Popular DP selected".
     */
    const val SL_VALUES: String = "sl_values"
    const val SCREEN_NAME: String = "screenName"
    const val SELECTED_SEAT: String = "seat_selected"
    const val TYPE: String = "type"


    const val NUDGES: String = "nudge"

    /**
     * Two distinct strings, "red_Deal" and "redDeal"; they do not match each other as map keys or
     * values.
     */
    const val RED_DEAL: String = "red_Deal"
    const val REDDEAL: String = "redDeal"

    const val SL_SEARCH_TYPE: String = "search_type"
    const val CLICK = "Click"
    const val LOAD = "Load"
    const val BUS_DETAILS_BOTTOMSHEET_EXPANDED = "busDetailsBottomSheetExpanded"
    const val BUS_DETAILS_SECTION_CLICKED = "busDetailsSectionClicked"
    const val PAGE = "page"
    const val SECTION_NAME = "sectionName"
    const val OPEN_SCREEN = "openScreen"
    const val EVENT_TYPE = "eventType"
    const val UX_EVENT_TYPE = "uxEventType"
    const val REVIEWS_SORT_APPLIED = "sort by applied on reviews"
    const val REVIEWS_FILTER_APPLIED = "Filter applied on reviews"
    const val REVIEWS_SCROLL_ACTION = "Scroll level on reviews"
    const val READ_REVIEWS_CLICKED = "read all reviews tapped"
    const val SRP_SCREEN_NAME = "search screen"
    const val REVIEWS_OPERATOR_REPLY_CLICKED = "view operator reply"
    const val OFFER_DISCOVERY_DISPLAYED = "Offer discovery displayed"
    const val OFFER_DISCOVERY_COPIED = "Offer discovery copied"
    const val SL_LOADED_CS = "sl_loaded"
    const val NO_REDDEAL = "no redDeal"
    const val LMRD_DISPLAYED_ON_SL = "LMRDDisplayedOnSL"
    const val SL_REDDEAL_LOGO_CLICKED = "SL redDeal logo clicked"
    const val RED_DEAL_INFO_TAPPED = "Red Deal Info tapped"
    const val LIMOUSINE_TAP_EVENT = "limousine_tap"
    const val COLLAPSED = "collapse"
    const val EXPANDED = "expand"
    const val SL_SCREEN_LOAD = "sl_screen_load"
    const val TUPLE_POSITION = "tuple_position"
    const val IS_RED_DEALS = "isRedDeal"
    /**
     * Keys used by sendPickupDropLocationProceed in BpDpAnalyticsEvents; each is logged exactly as
     * spelled here, including "drropAddress".
     */
    const val PICKUP_ADDRESS = "pickupAddress"
    const val DROP_ADDRESS = "drropAddress"
    const val EVENT_BUS_PICKUP_PROCEED = "pickupDropProceed"
    /**
     * Event names for the pickup and drop error events, which carry only the common params.
     */
    const val PICKUP_ERROR = "pickup_error"
    const val DROP_ERROR = "drop_error"
    /**
     * Returns "Yes" or "No", matching the YES and NO constants.
     */
    fun convertBooleanToString(isTrue: Boolean): String {
        return if (isTrue) "Yes" else "No"
    }
    /**
     * Labels WebSocket close codes. Any code not listed, such as 1004, 1012 or a negative value,
     * gives "UNKNOWN".
     */
    fun getSocketTerminationMessage(code: Int): String {
        return when (code) {
            1000 -> "GRACEFULLY_TERMINATED"
            1001 -> "SERVER_CLOSED"
            1002 -> "PROTOCOL_ERROR"
            1003 -> "INVALID_DATA"
            1005 -> "NO_STATUS_CODE"
            1006 -> "ABNORMAL_TERMINATION"
            1007 -> "INCONSISTENT_DATA"
            1008 -> "POLICY_VIOLATION"
            1009 -> "MESSAGE_SIZE_OVERFLOW"
            1010 -> "EXTENSION_ERROR"
            1011 -> "UNEXPECTED_ERROR"
            1015 -> "TLS_HANDSHAKE_ERROR"
            else -> "UNKNOWN"
        }
    }
    /**
     * Returns a label and pushes nothing itself. A null city or a null locationType on either side
     * gives "Normal".
     */
    fun sendSearchTypeEvent(sourceCity: CityData?, destCity: CityData?): String {
        val sourceType = sourceCity?.locationType
        val destType = destCity?.locationType
        return if (sourceType != null && destType != null) {
            // Any pair the three branches miss, CITY to CITY or any other LocationType value,
            // falls through to "city-city".
            when {
                // Only AREA on both sides gives "BP-DP". A CITY source with an AREA destination
                // gives "city-DP", and the reverse gives "BP-city".
                sourceType == CityData.LocationType.AREA && destType == CityData.LocationType.AREA -> "BP-DP"
                sourceType == CityData.LocationType.CITY && destType == CityData.LocationType.AREA -> "city-DP"
                sourceType == CityData.LocationType.AREA && destType == CityData.LocationType.CITY -> "BP-city"
                else -> "city-city"
            }
        } else {
            "Normal"
        }
    }
}
