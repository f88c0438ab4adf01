/*
 * Pairs a rest stop section's title with its ordered list of rest stop entries, as Data.
 */
package com.belvalix.rubi.common.gems.livetrackingui.restStopDetailsComponent

import com.belvalix.rubi.crystals.foundation.crystal.Data

data class RestStopDetailsData(
    val componentTitle: String,
    val restStopList: List<RestStopDetailsItem>
): Data
