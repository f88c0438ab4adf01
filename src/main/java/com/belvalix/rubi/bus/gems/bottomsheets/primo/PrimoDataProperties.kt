/*
 * Immutable bundle holding an optional header and image plus a required feature list, exposed as
 * Data for the bottom sheet.
 */
package com.belvalix.rubi.bus.gems.bottomsheets.primo

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class PrimoDataProperties(
    val header: String? = null,
    val primoImage: RContent? = null,
    val primoFeatures: List<PrimoFeatureModel>
) : Data
