/*
 * Groups padding and minimum-size values in dp, each with a default. Because RDimens is a data
 * class, copy or named arguments can override any subset of them.
 */
package com.belvalix.rubi.ions.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class RDimens(
    val paddingSmall: Dp = 4.dp,
    val paddingMedium: Dp = 8.dp,
    val paddingLarge: Dp = 24.dp,
    val buttonMinSize: Dp = 48.dp,
    val chipMinHeight: Dp = 32.dp,
    val chipPaddingStart: Dp = 12.dp,
    val defaultMinSize: Dp = 48.dp,
)
