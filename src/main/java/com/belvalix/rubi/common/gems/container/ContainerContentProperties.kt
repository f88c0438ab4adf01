/*
 * Bundles the settings for container content: background, optional fling behavior, reverse layout,
 * and a tab indicator with its dot count and selected and default colors. Every field has a
 * default, so callers set only what they change.
 */
package com.belvalix.rubi.common.gems.container

import androidx.compose.foundation.gestures.FlingBehavior
import com.belvalix.rubi.ions.ui.theme.color.RColor

data class ContainerContentProperties(
    val backgroundColor: RColor = RColor.TRANSPARENT,
    val flingBehavior: FlingBehavior? = null,
    val reverseLayout: Boolean = false,
    val indicatorType: ContainerTabIndicator = ContainerTabIndicator.TYPE_NONE,
    val numberOfDots: Int = 5,
    val selectedColor: RColor = RColor.PRIMARY,
    val defaultColor: RColor = RColor.DIVIDER,
)
