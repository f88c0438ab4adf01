/*
 * Describes one offer entry: a title, its content strings and an optional card.
 */
package com.belvalix.rubi.common.offerDetailsView

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class OfferItem(
    val id: Any,
    val title: String,
    val offerCard: OfferCard? = null,
    val content: List<String>
) : Data
