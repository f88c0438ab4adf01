/*
 * Holds the strip's size type, spacing flag and background colour, defaulting to standard, no
 * spacing and the alert surface colour.
 */
package com.belvalix.rubi.crystals.offerstrips

import androidx.compose.runtime.Stable

import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Stable
data class OfferStripDesignProperties(
    val offerStripType: OfferStripType = OfferStripType.STANDARD,
    val isSpaceBetween: Boolean = false,
    val backgroundColor: RColor = RColor.ALERTSURFACE
) : Design
