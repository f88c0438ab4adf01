/*
 * Content model for the info bottom sheet; only primaryCtaText is required, and every other field
 * defaults to null when it is not supplied.
 */
package com.belvalix.rubi.common.gems.bottomsheet.infocontainer

import androidx.compose.runtime.Stable

import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.offerstrips.OfferStripDataProperties

@Stable
data class InfoBottomSheetData(
    val image: RContent? = null,
    val desc: String? = null,
    val offerStrip: OfferStripDataProperties? = null,

    val primaryCtaText: String,
    val secondaryCtaText: String? = null

) : Data
