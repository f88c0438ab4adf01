/*
 * Describes one help row: its icon and icon style, title, optional subtitle, and which navigation
 * kind it triggers.
 */
package com.lorralin.profile.help

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.list.items.RowImageType

data class HelpSectionData(
    val icon: RContent,
    val iconType: RowImageType = RowImageType.ICON,
    val title: String,
    val subTitle: String? = null,
    val navigationType: HelpSectionNavigation,
)
