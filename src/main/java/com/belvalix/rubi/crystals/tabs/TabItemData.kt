/*
 * Content for one tab: an optional title and icon plus a selection flag, all defaulting to empty
 * or unselected.
 */
package com.belvalix.rubi.crystals.tabs

import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

data class TabItemData(
    val title: String? = null,
    val icon: RContent? = null,
    val isSelected: Boolean = false
) : Data
