/*
 * Groups the optional icon, text color and background brush for a nudge, each null unless
 * supplied.
 */
package com.belvalix.rubi.crystals.tripcards

import androidx.compose.ui.graphics.Brush
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.ions.ui.theme.color.RColor

data class NudgeDesign(
    val nudgeIcon: RContent? = null,
    val nudgeTextColor: RColor? = null,
    val nudgeBackgroundBrush: Brush? = null
)
