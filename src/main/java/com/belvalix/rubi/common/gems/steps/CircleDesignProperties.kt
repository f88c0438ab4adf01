/*
 * Default size and colours for a step circle; strokeColor falls back to the chosen
 * backgroundColor, so the outline matches the fill unless overridden.
 */
package com.belvalix.rubi.common.gems.steps

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Stable
data class CircleDesignProperties(
    val radius: Dp = 14.dp,
    val textColor: RColor = RColor.PRIMARYTEXT,
    val backgroundColor: RColor = RColor.PRIMARYCONTAINER,
    val strokeWidth: Dp = 1.dp,
    val strokeColor: RColor = backgroundColor
)
