/*
 * Holds the background and two text colours for an offer label, defaulting to a success background
 * with inverse-coloured text.
 */
package com.belvalix.rubi.crystals.offerlabels

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Stable
data class OfferLabelDesignProperties(
    val backgroundColor: RColor = RColor.SUCCESS,
    val titleTextColor: RColor = RColor.INVERSETEXT,
    val secondaryTextColor: RColor = RColor.INVERSETEXT
):Design
