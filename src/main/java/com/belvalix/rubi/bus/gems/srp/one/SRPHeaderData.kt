/*
 * Immutable header settings. Every field has a default, so SRPHeaderData() is valid, and its
 * nullable Boolean flags start as false rather than null.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class SRPHeaderData(
    val headerTitle: String? = null,
    val isAutoScrollable: Boolean? = false,
    val isHeaderCLickable: Boolean? = false,
    val leadingIcon: RContent? = null,
    val busProgressBarData: BusProgressBarData? = null,
    val isSCTracking:Boolean = false
)
