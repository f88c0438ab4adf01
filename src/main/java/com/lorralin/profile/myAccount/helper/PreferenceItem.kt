package com.lorralin.profile.myAccount.helper

import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.RowImageType

/**
 * Holds one selectable row of a preference list: a display title, an id that lookups match the
 * saved choice against, and an optional icon with its render types.
 */
data class PreferenceItem (
    val title: String,
    val id: String,
    val iconUrl: Any? = null,
    val iconType: RContentType = RContentType.ICON_URL,
    val listIconType: RowImageType = RowImageType.ICON,
    val isSelected: Boolean = false
)
