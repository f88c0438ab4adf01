/*
 * Immutable, Compose-stable pairing of a required icon and text with optional coach-mark
 * properties, typed as Design rather than Data.
 */
package com.belvalix.rubi.bus.gems.bpdpoint

import androidx.compose.runtime.Stable

import com.belvalix.rubi.common.gems.coachMarks.CoachMarkDataProperties
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class MapData(
    val icon: RContent,
    val text: String,
    val coarchMarkDataProperties: CoachMarkDataProperties? = null
): Design
