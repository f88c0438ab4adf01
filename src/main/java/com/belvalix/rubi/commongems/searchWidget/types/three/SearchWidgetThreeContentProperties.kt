/*
 * Immutable content settings combining a TripType choice, a round-trip flag and the shared
 * nullable background.
 */
package com.belvalix.rubi.commongems.searchWidget.types.three

import androidx.compose.runtime.Immutable
import com.belvalix.rubi.common.gems.searchWidgets.types.three.TripType
import com.belvalix.rubi.crystals.imageview.RContent

@Immutable
data class SearchWidgetThreeContentProperties(
    val tripType: TripType = TripType.OUTSTATION,
    val isRoundTrip: Boolean = false,
    override val background: RContent?
) : SearchWidgetDesignProperties
