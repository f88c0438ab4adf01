/*
 * Holds the three strings RailsCard shows; subTitle defaults to null, which hides that row.
 */
package com.belvalix.rubi.rails.gem.pnrwidget

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class RailsCardDataProperties(
    val title: String,
    val subTitle: String? = null,
    val content: String
) : Data {
}
