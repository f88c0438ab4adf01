/*
 * Bundles a shadow's offsets, blur radius, color and alpha as a Compose-stable value; every field
 * except shadowColor has a default, with alpha defaulting to 0.19.
 */
package com.belvalix.rubi.ions.common

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Stable
data class ShadowProperties(
    val offsetX: Dp = 0.dp,
    val offsetY: Dp = 0.dp,
    val blurRadius: Dp = 0.dp,
    val shadowColor: RColor,
    val alpha: Float = 0.19f
)
