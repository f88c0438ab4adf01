/*
 * Holds a card's content as Data; only title must be given, while every other field defaults to
 * null, with isExpanded false and enableExpandIcon true.
 */
package com.belvalix.rubi.common.gems.interstitials

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class InterstitialCardDataProperties(
    val leadingIcon: RContent? = null,
    val title: String,
    val subTitle: String? = null,
    val description: String? = null,
    val ctaText: String? = null,
    val isExpanded: Boolean = false,
    val enableExpandIcon: Boolean = true,
) : Data
