/*
 * Holds the string keys and values used to build analytics event maps. The top-level constants are
 * shared map keys for line of business, user type and selected country. The nested interfaces
 * group constants for two A/B experiments, one on bus score sorting and one on a shrinking search
 * widget. EventHelper reads the bus score group to turn a screen tag into its loaded-event and
 * screen names.
 */
package com.lorralin.core.utils.events

object EventConstants {
    const val LOB = "lob"
    const val EVENT = "event"
    const val USERTYPE = "userType"
    const val SELECTED_COUNTRY = "selected_country"
    const val IS_MRICONSUMED = "is_mriConsumed"

    /**
     * A companion object inside an interface lets callers write
     * BusScoreSortAbExpConstants.EVENT_NAME, as with static constants.
     */
    interface BusScoreSortAbExpConstants {
        companion object {
            const val EVENT_NAME = "ab_exp_sort_bus_score"
            const val AB_EXP_CLICKS = "ab_exp_clicks"
            const val AB_EXP_VAL = "ab_exp_values"
            const val AB_EXP = "bus_score"
            const val VARIANT = "variantName"
            /**
             * The short tags SRP, SL, TY, PAYMENTS and CI are the inputs that
             * EventHelper.getEventNames switches on, and the *_LOAD and *_SCREEN strings below are
             * what it maps them to.
             */
            const val SEARCH_PAGE = "SRP"
            const val SEAT_LAYOUT = "SL"
            const val TICKET_LOAD = "TY"
            const val PAYMENTS = "PAYMENTS"
            const val CUST_INFO = "CI"
            const val SRP_LOAD = "search loaded"
            const val SRP_SCREEN = "search screen"
            const val SL_LOAD = "seat layout loaded"
            const val SL_SCREEN = "seat layout screen"
            const val CI_LOAD = "cust info loaded"
            const val CI_SCREEN = "cust info screen"
            const val PAYMENT_LOAD = "payment loaded"
            const val PAYMENT_SCREEN = "payment screen"
            const val TY_LOAD = "thank you loaded"
            const val TY_SCREEN = "thank you screen"
            /**
             * SCREEN_NAME and SD_PAIR are map keys in busScoreEvents, unlike the screen tags
             * above, which are input values.
             */
            const val SCREEN_NAME = "screenName"
            const val SD_PAIR = "source_destination"
        }
    }

    interface ShrinkWidgetAbExpConstants {
        companion object {
            const val IS_EXPANDED = "isExpanded"
            const val PREFILLED = "prefilled"
            const val NOT_PREFILLED = "not prefilled"
            const val SEARCH_EXPANDED = "Search expanded"
            const val SEARCH_CLICKED = "Search clicked"
            const val SEARCH_ERROR = "Search error"
            const val HOME_LOADED = "Home loaded"
            const val SHRINKED = "shrinked"
            const val EXPANDED = "Expanded"
            const val TYPE = "type"
            const val SHRINK_ELIGIBLE = "Shrink Eligible"
            const val SHRINK_NOT_ELIGIBLE = "Shrink not eligible"
        }
    }
}
