/*
 * Holds string constants for analytics labels, with no state or logic. Nested objects group the
 * free bus change and return trip offer strings. All are compile-time consts that Kotlin inlines
 * into calling code, so an edited value reaches a caller only once that caller is recompiled.
 * Case, spaces and underscores are part of each value.
 */
package com.lorralin.feature.velrenia.analytics

object VelreNiaEventsHelper {
    const val PAGE = "page"
    const val BP_FEEDBACK_COLLECTION_CLICK = "Bp Feedback collection click"
    const val TRAVEL_NPS_COLLECTION_CLICK = "Travel_NPS collection click"
    const val FLEXI_FREE_BUS_CHANGE = "Flexi free bus change"
    const val NPS_POPUP_DISPLAYED = "NPS Popup Appeared"
    /**
     * Each _top constant differs from its plain counterpart only by that suffix, so the pairs
     * yield distinct strings.
     */
    const val SECTION_DISPLAYED = "section_displayed"
    const val TOP_SECTION_DISPLAYED = "section_displayed_top"
    const val SECTION_CLICKED = "section_clicked"
    const val TOP_SECTION_CLICKED = "section_clicked_top"
    const val SCROLL_DEPTH = "scroll_depth"
    const val HELPLINE_CARD_SHOWN = "Helplinecard_shown"
    const val HELPLINE_CARD_CLICKED = "Helplinecard_clicked"
    /**
     * These three values are camelCase, unlike the snake_case values below, and must be written
     * exactly as spelled.
     */
    const val EVENT_TYPE = "eventType"
    const val UX_EVENT_TYPE = "uxEventType"
    const val SCREEN_NAME = "screenName"
    const val CANCELLATION_BOTTOMSHEET = "cancellation_bottomsheet"
    const val DROPPING_POINT_TAPPED = "dropping_point_tapped"
    const val BOARDING_POINT_TAPPED = "boarding_point_tapped"
    const val LIVE_TRACKING = "live_tracking"
    const val CANCEL_TAPPED = "cancel_tapped"
    const val RESCHEDULE_TAPPED = "reschedule_tapped"
    const val ADD_TO_CALENDAR = "add_to_calendar"
    const val SELF_HELP_TAPPED = "selfhelp_tapped"
    const val TRIP_RATING_SELECTED = "trip_rating_selected"
    const val STUDENT_DISCOUNT = "student_discount"
    const val WAKE_UP_ALARM = "wake_up_alarm"
    const val BUS_BUDDY_LAUNCH_SOURCE = "bus_buddy_launch_source"
    const val BUS_BUDDY_LAUNCH_TIME = "bus_buddy_launch_time"
    const val TICKET_DETAILS = "ticket_details"
    const val BUS_ROUTE = "bus_route"
    /**
     * Unlike its snake_case neighbours, this value contains a space.
     */
    const val RED_TV_CLICKED = "red_tv clicked"
    /**
     * RED_DEAL ("red_Deal") and REDDEAL ("redDeal") are different strings, so choose by exact
     * spelling.
     */
    const val RED_DEAL = "red_Deal"
    const val FREE_CANCELLATION_TNC = "free_cancellation_tnc"
    /**
     * Capitalised as "Yes" and "No", so they do not equal lowercase forms.
     */
    const val YES = "Yes"
    const val NO = "No"
    const val REDDEAL = "redDeal"
    const val NO_REDDEAL = "no redDeal"
    const val FC_BOUGHT = "FC_bought"

    /**
     * Nested objects only namespace related values, referenced as
     * VelreNiaEventsHelper.FREE_BUS_CHANGE_ACTIONS.NAME.
     */
    object FREE_BUS_CHANGE_ACTIONS {
        /**
         * Only this entry and the MY_BOOKINGS through TRANSACTED entries are phrases; the response
         * entries are short lowercase tokens.
         */
        const val FBC_SHEET_RESPONSE = "bottom sheet response"
        const val FBC_SHEET_RESPONSE_RESCHEDULE = "reschedule"
        const val FBC_SHEET_RESPONSE_CANCEL = "cancel"
        const val FBC_SHEET_RESPONSE_CLOSE_X = "close_X"
        const val FBC_SHEET_RESPONSE_CLOSE_OUTSIDE = "close_outside"
        const val MY_BOOKINGS = "From MyBookings"
        const val FBC_SHEET_SHOWN = "cancellation bottom sheet shown"
        const val CANCEL_CLICKED = "Cancel clicked"
        const val RESCHEDULE_CLICKED = "Reschedule clicked"
        const val TRANSACTED = "Transacted"
    }

    /**
     * Every value in this group begins with the RT_ prefix.
     */
    object RETURN_TRIP_OFFER {
        const val RTR_OFFER = "RT_offercopied"
        const val RTR_SNACKBAR_CLICK = "RT_snackbarclicked"
        const val RTR_SNACKBAR_DISPLAY = "RT_snackbardisplayed"
        const val RTR_OFFER_BS = "RT_offer_bottomsheet"
        const val RTR_CLICK = "RT_bookreturn_clicked"
        const val RTR_EVENT = "RT_OfferCard_Events"
    }
}
