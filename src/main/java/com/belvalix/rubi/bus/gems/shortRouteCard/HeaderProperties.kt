/*
 * Carries optional header content, an icon and a title, each null unless supplied.
 */
package com.belvalix.rubi.bus.gems.shortRouteCard

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class HeaderProperties(
    val icon: RContent? = null,
    val headerTitle: String? = null
):Data
