/*
 * The states a seat can be in, including filtered forms of available and selected.
 */
package com.belvalix.rubi.common.gems.seatlayout.canvas

enum class SeatState {
    AVAILABLE_SEAT,
    SELECTED_SEAT,
    UN_AVAILABLE_SEAT,
    FILTERED_AVAILABLE_SEAT,
    FILTERED_SELECTED_SEAT
}
