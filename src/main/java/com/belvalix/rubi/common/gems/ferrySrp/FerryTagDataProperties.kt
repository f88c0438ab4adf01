/*
 * Describes a text tag with an optional Int icon and border Brush; border animation stays off
 * unless isBorderAnimationEnabled is passed true.
 */
package com.belvalix.rubi.common.gems.ferrySrp

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Brush
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class FerryTagDataProperties(
    val icon: Int? = null,
    val tag: String,
    val borderBrush: Brush? = null,
    val isBorderAnimationEnabled: Boolean = false
): Data
