/*
 * Lists the keys for content sections; TabLayoutItem pairs one of these keys with an integer tab
 * label.
 */
package com.lorralin.core.uistate.busdetails.entitites.states

enum class SeatLayoutUiItem {
    DUMMY_KEY,
    WHY_BOOK_WITH_US,
    BUS_ROUTE_INFO,
    BOARDING,
    DROPPING,
    AMENITIES,
    REST_STOP,
    CUSTOMER_FEEDBACK,
    CANCELLATION_POLICY,
    OTHER_POLICIES,
    SEAT_LAYOUT_HEADER,
    DATE_CHANGE_POLICY,
    WHERE_IS_MY_BUS,
    WOMEN_FEEDBACK,
    LAYOVER_DETAILS
}
