/*
 * Color source for a grouped button: only the background depends on a flag, while icon, text and
 * border colors are fixed.
 */
package com.belvalix.rubi.crystals.groupedbutton

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

interface RGroupedButtonColors {
    @Composable
    fun backgroundColor(enabled: Boolean): State<Color>

    @Composable
    fun iconColor(): State<Color>

    @Composable
    fun textColor(): State<Color>

    @Composable
    fun borderColor(): State<Color>
}
