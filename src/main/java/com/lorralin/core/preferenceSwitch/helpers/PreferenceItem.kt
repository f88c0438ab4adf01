/*
 * Describes one selectable preference row: title, id, an optional icon with its display types, and
 * a selected flag that defaults to false.
 */
package com.lorralin.core.preferenceSwitch.helpers

import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.RowImageType

data class PreferenceItem(
    val title: String,
    val id: String,
    val iconUrl: Any? = null,
    val iconType: RContentType = RContentType.ICON_URL,
    val listIconType: RowImageType = RowImageType.ICON,
    val isSelected: Boolean = false
)
