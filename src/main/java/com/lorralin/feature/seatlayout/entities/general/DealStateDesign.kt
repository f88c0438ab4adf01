/*
 * Holds a size and background colour; the defaults give a 20 by 20 dp square in ALERTSURFACE.
 */
package com.lorralin.feature.seatlayout.entities.general

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor

data class DealStateDesign(
    val height: Dp = 20.dp,
    val width: Dp = 20.dp,
    val backgroundColor: RColor = RColor.ALERTSURFACE
)
