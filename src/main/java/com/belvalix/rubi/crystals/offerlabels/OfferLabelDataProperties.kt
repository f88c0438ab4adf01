/*
 * Holds the optional icon, title and secondary text that an offer label displays.
 */
package com.belvalix.rubi.crystals.offerlabels

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class OfferLabelDataProperties(
    val icon: RContent? = null,
    val offerTitle : String? = null,
    val secondaryText  : String? = null
)
