/*
 * Bundles one card's identifier, operator, price and journey details into one Data value; only
 * isRoundTrip has a default, false.
 */
package com.belvalix.rubi.common.gems.ferrySrp

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class FerrySrpDataProperties(
    val cardId: Any,
    val operatorData: FerryOperatorData,
    val priceData: FerryPriceData,
    val isRoundTrip: Boolean = false,
    val journeyData: FerryJourneyData,
): Data
