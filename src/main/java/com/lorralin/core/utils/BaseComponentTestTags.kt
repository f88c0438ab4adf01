/*
 * Collects UI test tag strings in nested objects, one per screen or feature, so that composables
 * and tests can refer to the same tag by a qualified name such as
 * BaseComponentTestTags.BusSRP.RESULT_LIST. Because constants are scoped by their enclosing
 * object, the same simple name can appear in two groups with different values, as FILTER_BUTTON
 * does in BusSRP and Hotels. Tests match on the string value, so changing a value here changes
 * what every finder using that constant looks for.
 */
package com.lorralin.core.utils

/**
 * Global test tags for app-wide and cross-module components.
 */
object BaseComponentTestTags {

    object Common {
        const val ERROR_MESSAGE       = "common_error_message"
        const val LOADING_INDICATOR   = "common_loading_indicator"
        const val NAVIGATION_BAR      = "common_navigation_bar"
    }
    object BusHome {
        const val SEARCH_BUTTON       = "bus_home_search_button"
        const val HOME_BANNER         = "bus_home_banner"
        /**
         * Not every value carries its group's prefix, so locate tags by their exact value rather
         * than by prefix.
         */
        const val OFFER_VERTICAL_CHIP = "chip_vertical_item"
    }
    object BusSRP {
        const val RESULT_LIST         = "bus_srp_result_list"
        const val FILTER_BUTTON       = "bus_srp_filter_button"
        /**
         * A camel-case id, unlike the snake_case values around it; tests must match this exact
         * string.
         */
        const val CONNECTING_BOTTOM_SHEET = "BpDpCRBId"
    }
    object BusCustInfo{
        const val BOARDING_PASS ="boarding_pass"
        const val CONTACT_DETAILS ="contact_details"
        const val FARE_BREAKUP_VIEW = "fare_breakup_view"
        const val INSURANCE ="insurance"
        const val INVOICE_DETAILS ="invoice_details"
        const val LOYALITY_PASS ="loyalty_pass"
        const val PASSENGER_DETAILS ="passenger_details"
        const val PROMO_SUBSCRIPTION ="promo_subscription"
        const val REDBUS_CARE ="redbus_care"
        const val REFUND_GUARANTEE ="refund_guarantee"
        const val TERMS_AND_CONDITION ="terms_and_condition"
        const val TRIP_DETAILS ="trip_details"
    }

    /**
     * Shares its simple name with BusSRP.FILTER_BUTTON, but the value differs, so the two never
     * collide.
     */
    object Hotels {
        const val HOTEL_LIST          = "hotels_list"
        const val FILTER_BUTTON       = "hotels_filter_button"
    }
    object Payments {
        const val PAYMENT_METHOD_SELECTION = "payments_method_selection"
        const val PAY_NOW_BUTTON           = "payments_pay_now_button"
    }
    object Metro {
        const val STATION_DROPDOWN    = "metro_station_dropdown"
        const val BOOK_TICKET_BUTTON  = "metro_book_ticket_button"
    }
    /**
     * Values follow a screen_component_role pattern, for example ferrysrp_chip_filter.
     */
    object FerrySrp {
        const val MODIFY_DATES_DOJ = "ferrysrp_searchresultcontainer_doj"
        const val MODIFY_DATES_RDOJ = "ferrysrp_searchresultcontainer_returndoj"
        const val MODIFY_DATES_SEARCH_BUTTON = "ferrysrp_button_search"
        const val FERRY_SRP_NAVIGATION_BAR = "ferrysrp_navigation_bar"
        const val FERRY_BROAD_MATCH_HEADER = "ferrysrp_title_broadmatch"
        const val FERRY_SRP_FILTER = "ferrysrp_chip_filter"
        const val FERRY_SRP_TUPLE_CARD = "ferrysrp_card_tuple"
    }
}
