/*
 * Groups a timeline's visual settings as a Design value: colors, alignment, tag styling and width.
 */
package com.belvalix.rubi.common.gems.timelineview

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.tags.FloatingTagDesign
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Every field has a default, so TimelineDesign() gives End alignment and a 60 dp timelineWidth.
 */
data class TimelineDesign(
    val timelineColor: RColor = RColor.DIVIDER,
    val indicatorColor: RColor = RColor.OUTLINE,
    val horizontalAlignment: Alignment.Horizontal = Alignment.End,
    val floatingTagDesign: FloatingTagDesign = FloatingTagDesign(),
    val timelineWidth: Dp = 60.dp,
) : Design
