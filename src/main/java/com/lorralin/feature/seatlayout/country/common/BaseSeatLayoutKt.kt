@file:JvmName("BaseSeatLayoutKt")

package com.lorralin.feature.seatlayout.country.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

// Converts a dp value into an sp value that ignores the user's font scale
@Composable
fun Dp.dpToSp(): Float {
    val context = (LocalDensity.current)
    // Density cancels, leaving 1 / fontScale; e.g. 12.dp at fontScale 1.5 returns 8.
    val trueFixedScale = context.density / (context.fontScale * context.density)
    return trueFixedScale * this.value
}
