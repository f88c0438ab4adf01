/*
 * Carries a fare's display text; only netPrice is required, and the other three strings default to
 * null.
 */
package com.belvalix.rubi.common.gems.ferrySrp

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class FerryPriceData(
    val netPrice: String,
    val strikethroughPrice: String? = null,
    val discountText: String? = null,
    val priceSubText: String? = null
): Data
