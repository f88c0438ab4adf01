/*
 * Default stroke width, colour and style for a line, which is dotted unless isDottedLine is passed
 * as false.
 */
package com.belvalix.rubi.common.gems.steps

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Stable
data class LineDesignProperties(
    val strokeWidth: Dp = 1.dp,
    val isDottedLine: Boolean = true,
    val lineColor: RColor = RColor.OUTLINESUBTLE
)
