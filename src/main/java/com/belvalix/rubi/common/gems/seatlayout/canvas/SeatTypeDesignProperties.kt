/*
 * Default seat size in dp (36 by 41), with a separate unitless viewport of 36 by 40.
 */
package com.belvalix.rubi.common.gems.seatlayout.canvas

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class SeatTypeDesignProperties(val defaultWidth : Dp = 36.dp, val defaultHeight : Dp = 41.dp,
                                    val viewportWidth : Float = 36f, val viewportHeight : Float = 40f)
