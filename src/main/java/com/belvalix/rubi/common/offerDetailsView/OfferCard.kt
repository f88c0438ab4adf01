/*
 * Holds one offer card's text plus an optional image URL and background color.
 */
package com.belvalix.rubi.common.offerDetailsView

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class OfferCard(
    val text: String,
    val imageUrl: String?,
    val bgColor: String?
) : Data
