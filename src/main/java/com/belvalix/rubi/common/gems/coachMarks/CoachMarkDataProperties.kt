/*
 * Holds the immutable content of one coach mark: only the title is required, the other text and
 * content fields stay null when unset, and count starts at zero.
 */
package com.belvalix.rubi.common.gems.coachMarks

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class CoachMarkDataProperties(
    val title: String,
    val description : String? = null,
    val primaryBtnText : String? = null,
    val secondaryBtnText : String? = null,
    val counter : String? = null,
    val coachContent: RContent? = null,
    val type : String? = null,
    val count : Int = 0
): Data
