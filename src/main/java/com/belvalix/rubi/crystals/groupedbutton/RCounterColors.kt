/*
 * Color source for a counter: the background stays an RColor theme token, while content and
 * action-item colors are resolved Colors chosen by an enabled flag.
 */
package com.belvalix.rubi.crystals.groupedbutton

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.belvalix.rubi.ions.ui.theme.color.RColor

interface RCounterColors {
    @Composable
    fun backgroundColor(): State<RColor>

    @Composable
    fun contentColor(enabled: Boolean): State<Color>

    @Composable
    fun actionItemBackgroundColor(enabled: Boolean): State<Color>
}
