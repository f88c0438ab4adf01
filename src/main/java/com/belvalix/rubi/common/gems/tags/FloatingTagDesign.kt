package com.belvalix.rubi.common.gems.tags

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Design properties that customize the appearance of all tags in a [RFloatingTags].
 *
 * @param tagColor The color scheme to apply to all tags. If null, each tag uses its own
 *   [FloatingTagProperties.tagColor] individually.
 * @param horizontalPadding Horizontal spacing between tags. Default is 8dp.
 * @param verticalPadding Vertical spacing between rows of tags. Default is 8dp.
 */
data class FloatingTagDesign(
    val tagColor : RColor? = null,
    val horizontalPadding : Dp = 8.dp,
    val verticalPadding : Dp = 8.dp,
) : Design
