/*
 * Holds top app bar design options as an immutable Design value. By default navigation, divider
 * and action view are on, the title is start-aligned in STANDARD style, and there is no subtitle
 * marquee.
 */
package com.belvalix.rubi.crystals.topappbar

import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.crystals.titles.TitleStyle

data class RTopAppBarDesignProperties(
    val isNavigationAvailable: Boolean = true,
    val isTitleCenterAligned: Boolean = false,
    val clickDiffDuration: Long = 0,
    val isDividerEnabled: Boolean = true,
    val showActionView : Boolean = true,
    val subTitleMarqueeProperties: SubTitleMarqueeProperties? = null,
    val titleStyle: TitleStyle = TitleStyle.STANDARD
) : Design
