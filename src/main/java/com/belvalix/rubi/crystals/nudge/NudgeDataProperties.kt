/*
 * Bundles a nudge's icon, title and optional subtitle; the subtitle defaults to null and the image
 * size is 40 by 40 dp unless given.
 */
package com.belvalix.rubi.crystals.nudge

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContent

data class NudgeDataProperties(
    val icon: RContent,
    val title: String,
    val subTitle: String? = null,
    val imageWidth: Dp = 40.dp,
    val imageHeight: Dp = 40.dp,
)
