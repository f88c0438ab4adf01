/*
 * Carries the SRP header's content and behaviour flags; every field has a default, so an empty
 * constructor is valid.
 */
package com.belvalix.rubi.bus.gems.srp.one

import com.belvalix.rubi.crystals.imageview.RContent

/**
 * With the defaults, no title, icon or progress bar data is supplied, and every flag is false.
 */
data class SRPHeaderProperties(
    val headerTitle: String? = null,
    val isHeaderCLickable: Boolean = false,
    val isAutoScrollable: Boolean = false,
    val leadingIcon: RContent? = null,
    val busProgressBardata: BusProgressBarData? = null,
    val isSCTracking: Boolean = false
)
