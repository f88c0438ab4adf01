/*
 * Holds a pass's remaining and total ride counts as display strings.
 */
package com.belvalix.rubi.bus.gems.busPassCard

import androidx.compose.runtime.Stable

@Stable
data class PassData(
    val ridesLeft: String,
    val totalRides: String
)
