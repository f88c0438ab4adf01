/*
 * One sub-station's name, code and crossed flag, with an optional distance, a current-station flag
 * and optional composable info content.
 */
package com.belvalix.rubi.rails.gem.tracking

import androidx.compose.runtime.Composable

data class SubStations(
    val stationName: String,
    val stationCode: String,
    val hasCrossed: Boolean,
    val distance: String? = null,
    val isAtCurrentStation: Boolean = false,
    val info: (@Composable () -> Unit)? = null
)
