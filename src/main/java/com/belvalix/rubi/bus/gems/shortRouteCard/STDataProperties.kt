/*
 * Card content: price and boarding name are required; all other fields default to null.
 */
package com.belvalix.rubi.bus.gems.shortRouteCard

import androidx.compose.runtime.Stable
import com.belvalix.rubi.bus.gems.srp.one.RedDealProperties
import com.belvalix.rubi.common.gems.tags.FloatingTagProperties
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class STDataProperties(
    val redDealProperties: RedDealProperties? = null,
    val price :String,
    val boardingName :String,
    val subtitle :String? = null,
    val tagTitle :String? = null,
    val tags: List<FloatingTagProperties>? = null,
    val containsVariantPriceText : String? = null
):Data
