/*
 * Immutable state with defaults for most fields; a changed state can be derived with copy, which
 * keeps every field not named.
 */
package com.lorralin.feature.seatlayout.entities.states

import com.lorralin.feature.seatlayout.country.vietnam.data.LimousineHashmapData

/**
 * Only minFare and minFareByResponse lack defaults, so every constructor call must pass both, even
 * as null.
 */
data class NoSeatLayoutData(
    val isNoSeatLayoutView: Boolean = false,
    val minFare: Double?,
    val seatCount: Int = 6,
    val minFareByResponse: Float?,
    val selectedItem: Int = 0,
    val isRescheduleFlow: Boolean = false,
    val seatPrefList: List<SeatPrefData>? = null,
    val selectedSeatPref: Int = -1,
    val selectedSeatPrefText: String? = null,
    val categoryPrice: Float? = 0.0f,
    val isLimousineView: Boolean = false,
    val limousineHashmap: HashMap <Int, LimousineHashmapData>? = null,
)
