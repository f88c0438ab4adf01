/*
 * Holds an optional icon and a title as a plain or annotated string, all null by default.
 */
package com.belvalix.rubi.crystals.offerstrips

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.AnnotatedString

import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class OfferStripDataProperties(
    val icon: RContent? = null,
    val offerTitle: String? = null,
    val offerTitleAnnotated: AnnotatedString? = null
)
