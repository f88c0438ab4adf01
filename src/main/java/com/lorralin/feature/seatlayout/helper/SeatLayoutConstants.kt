/*
 * Holds the string keys, labels and integer codes shared by the seat-layout feature in one object,
 * with nested objects for screen route names and tracking statuses and two small enums. Every
 * member except ALlOWED_FORCED_SEATS is a compile-time constant, so its value is copied into each
 * use site when that code is compiled.
 */
package com.lorralin.feature.seatlayout.helper

object SeatLayoutConstants {
    const val SELECTED_SEATS = "SELECTED_SEATS"
    const val SOURCE_ID = "srcId"
    const val DESTINATION_ID = "destId"
    const val SOURCE_CITY = "SOURCE_CITY"
    const val DESTINATION_CITY = "DESTINATION_CITY"
    const val OPERATOR_ID = "operatorId"
    const val ORDER_ID = "order_id"
    const val SERVICE_ID = "serviceId"
    const val DATE_OF_JOURNEY = "BOARDING_DATE"
    const val DEFAULT_BPID = "defaultBPId"
    const val BP_SELECTED = "bpSelected"
    const val SELECTED_BUS = "SELECTED_BUS"
    const val IS_BTT_FLOW = "isBttFlow"
    /**
     * Keys are case-sensitive, so "Doj" here and "doj" in OT_DATE_OF_JOURNEY are two different
     * keys, and DATE_OF_JOURNEY uses yet another string.
     */
    const val DOJ = "Doj"
    const val TIN = "Tin"
    const val PAYMENT_METHOD = "PaymentMethod"
    const val VIEW_ON_MAP_COACHMARK = "view_on_map_coach_mark"
    const val GPS_VIEW_EXPANDED = "GPS_view_expanded"
    const val GPS_SEMI_VIEW_MINIMISED = "GPS_semi_view_minimised"
    const val GPS_VIEW_MINIMISED = "GPS_view_minimised"
    const val GPS_COLLAPSED = "GPS_collapsed"
    const val GPS_TRACKER_MOVED = "GPS_tracker_moved"
    const val GPS_SHARE_CLICKED = "GPS_share_clicked"
    const val GPS_SHARE_FAILED = "GPS_share_failed"
    const val ERROR_MSG = "ERROR_MSG"
    const val GPS_WS_ERROR = "GPS_WS_errors"
    const val GPS_WS_DISCONNECT = "GPS_WS_disconnect"
    const val ORDER_ITEM_UUID = "OrderItemUUID"
    const val GPS_VIEW_FULL_CLICKED: String = "GPS_view_full_expanded"
    const val IS_ROUND_TRIP_FLOW: String = "isRoundTripFlow"
    const val IS_GPS: String = "isGps"
    const val VIEW_DIRECTION_CLICKED: String = "View_direction_clicked"
    /**
     * Several members carry similar seat-layout strings: "SEAT_LAYOUT" here, "seat_layout" in
     * SEAT_LAYOUT and "seatLayout" in SEAT_LAYOUT_SCREEN_NAME. Each is a separate value, and the
     * enum entry ScreenFareBreakUp.SEAT_LAYOUT is not a string at all.
     */
    const val DATA_SEAT_LAYOUT: String = "SEAT_LAYOUT"
    const val IS_EDIT_INFO_REQUIRED = "isEditInfoRequired"
    const val IS_OPEN_TICKET = "isOpenTicketBooking"
    const val OT_DATE_OF_JOURNEY = "doj"
    const val BP_SCREEN = "BPDP screen"
    const val IS_SC_TRACKING = "is_sc_tracking"
    const val DESTINATION_NAME = "dest"
    const val DESTINATION_CITY_ID = "destination_city_id"
    const val SOURCE = "Source"
    const val DESTINATION = "Destination"
    const val PHONE = "phone"
    const val DEPARTURE_TIME = "departure_time"
    const val RETURN_DATE_OF_JOURNEY: String = "RETURN_BOARDING_DATE"
    const val NORMAL = "NORMAL"
    const val SEATER = "SEATER"
    const val SLEEPER = "SLEEPER"
    /**
     * Human-readable reservation labels are held as plain strings; they are separate from the
     * ReservationType enum used in the seat selection validation and are not converted to or from
     * it here.
     */
    const val UNRESERVED = "Unreserved"
    const val RESERVED_FOR_FEMALE = "Reserved for Female"
    const val RESERVED_FOR_MALE = "Reserved for Male"
    const val GFT_LINK = "gft_link"
    const val GFT_REBOOK: String = "GFT_REBOOK"
    const val IS_GFT_REBOOKING: String = "is_gft_rebooking"
    const val IS_GFT_SEAT_COUNT: String = "gft_seat_count"
    const val GFT_RETRY_BOOKING_DATA: String = "gft_retry_booking_data"
    const val IS_GFT_RETRY_BOOKING: String = "is_gft_retry_booking"
    const val OFFLINE_VOUCHER_CODE: String = "offline_voucher_code"
    const val IS_FROM_PAYMENT = "isFromPayment"
    /**
     * This integer code differs from BOARDING_POINTS_EXTRA and DROPPING_POINTS_EXTRA, so no two of
     * the three share a value.
     */
    const val SEAT_SELECT_REQUEST_CODE = 20
    const val INPUT_PARAMS = "inputParams"
    const val EXTRA_GENERIC_PROMOTION = "genericPromotion"
    const val IS_FREE_CANCELLATION_FILTER_PRESENT = "is_free_cancellation_filter_present"
    const val IS_REDDEAL_PRESENT = "isRedDealPresent"
    const val SELECTED_BOARDING_POINT = "SELECTED_BOARDING_POINT"
    const val SELECTED_DROPPING_POINT = "SELECTED_DROPPING_POINT"
    const val SEAT_LAYOUT = "seat_layout"
    const val IS_FROM_WFT = "isFromWFT"
    const val IS_HEADER_CLICKED = "isHeaderClicked"
    const val RESCHEDULEDATA = "RESCHEDULEDATA"
    const val ARRIconst_val_TIME = "arriconst val_time"
    const val REFERRAL_REWARD_AMOUNT = "referralRewardAmount"
    const val AMOUNT_TO_PAY = "AMOUNT_TO_PAY"
    const val LMB_FILTER_ID = "LMB_FILTER_ID"
    const val SEAT_PAYMENT_RDL_AB = "SEAT_PAYMENT_RDL_AB"
    const val IS_EXACT_MATCH = "is_exact_match"
    const val BLOCK_FEMALE_DOUBLE_SEAT = "blockFemaleDoubleSeat"
    const val RTO_SEARCH_DATA = "rtoSearchData"
    const val PASSENGERS = "PASSENGERS"
    const val CURRENCY = "currency"
    const val ROUTE_ID = "ROUTE_ID"
    const val ORDER_UUID = "OrderUUID"
    const val IS_FROM_DEEPLINK = "isFromDeepLink"
    const val SL_CLICK_INFO = "sl_click_info"
    const val SEAT_LAYOUT_SCREEN_NAME = "seatLayout"
    const val SENIOR_CITIZEN = "SENIOR_CITIZEN"
    const val BOOKING_TYPE = "bookingType"
    const val BOOKING_FLOW = "BookingFlow"
    /**
     * Declared as var rather than const, so it is read at runtime on each access, and any
     * assignment changes what later readers see.
     */
    var ALlOWED_FORCED_SEATS: String = "allowed_forced_seats"

    const val BOARDING_POINTS_EXTRA = 1001
    const val DROPPING_POINTS_EXTRA = 1002

    /**
     * Declaration order fixes the ordinal values: CHILD is 0 and ADULT is 1.
     */
    enum class FareType {
        CHILD,
        ADULT
    }

    enum class ScreenFareBreakUp {
        SEAT_LAYOUT,
        BP_DP
    }

    /**
     * Route name strings for the feature's screens are kept apart from the keys above, and each
     * value is unique within this object.
     */
    object NavigationConstants {
        const val SEAT_LAYOUT_SCREEN = "seat_layout_screen"
        const val SEAT_LAYOUT_AMENITIES_SCREEN = "seat_layout_amenities_screen"
        const val SEAT_LAYOUT_REVIEWS_SCREEN = "seat_layout_reviews_screen"
        const val SEAT_LAYOUT_BOARDING_DROPPING_SCREEN = "seat_layout_boarding_dropping_screen"
        const val BOARDING_DROPPING_SELECTION_SCREEN = "boarding_dropping_selection_screen"
    }

    /**
     * Status strings are in upper case, unlike most keys above, so comparisons must match case
     * exactly.
     */
    object TrackingStatusConstants {
        const val LOADING_STATUS = "LOADING"
        const val LIVE_STATUS = "LIVE"
    }
}
