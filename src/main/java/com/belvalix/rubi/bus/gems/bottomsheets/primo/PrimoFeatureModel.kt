/*
 * Immutable feature entry pairing an optional icon with a required title and subtitle.
 */
package com.belvalix.rubi.bus.gems.bottomsheets.primo

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class PrimoFeatureModel(
    val icon: RContent? = null,
    val title: String,
    val subTitle: String
)
