/*
 * Carries the list of offer items as one Compose-stable Data value.
 */
package com.belvalix.rubi.common.offerDetailsView

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class OfferDetailsDataProperties(
    val offerItems: List<OfferItem>
) : Data
