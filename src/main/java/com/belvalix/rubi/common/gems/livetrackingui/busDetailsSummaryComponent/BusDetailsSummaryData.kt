/*
 * Immutable text for a bus details summary: operatorName is required and every other field
 * defaults to null.
 */
package com.belvalix.rubi.common.gems.livetrackingui.busDetailsSummaryComponent

import com.belvalix.rubi.crystals.foundation.crystal.Data

data class BusDetailsSummaryData(
    val vehicleNumber: String? = null,
    val operatorName: String,
    val busType: String? = null,
    val seatNumberText: String? = null,
    val primaryCtaText: String? = null,
    val secondaryCtaText : String? = null
) : Data
