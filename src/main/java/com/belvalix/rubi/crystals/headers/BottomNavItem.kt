/*
 * Holds a navigation entry's label, an id of any type, and normal and selected icons.
 */
package com.belvalix.rubi.crystals.headers

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class BottomNavItem(
    val name: String,
    val id: Any,
    val icon: RContent,
    val selectedIcon: RContent
)
