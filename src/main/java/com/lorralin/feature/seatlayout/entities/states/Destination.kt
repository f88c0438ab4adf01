/*
 * Lists sheet and other targets as plain constants with no properties. Ordinals follow declaration
 * order, so reordering the constants changes their ordinal values.
 */
package com.lorralin.feature.seatlayout.entities.states

enum class Destination {
    MAX_SEAT_SELECTION_SHEET,
    RED_DEAL_SHEET,
    WFT_ERROR_SHEET,
    SINGLE_LADY_RES_SHEET,
    FARE_BREAKUP_BOTTOM_SHEET,
    CHILD_FARE_CONCESSION_BOTTOM_SHEET,
    SEAT_INFO_BOTTOM_SHEET,
    RETURN_TRIP_NUDGE_BOTTOM_SHEET,
    BP_DP_FARE_BREAKUP_BOTTOM_SHEET,
    CONNECTING_SERVICE_SEAT_MISMATCH
}
