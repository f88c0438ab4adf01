/*
 * Visual settings for the card: a base card design plus colours for tags and the subtitle, each
 * defaulted so callers override only what they need.
 */
package com.belvalix.rubi.bus.gems.shortRouteCard

import androidx.compose.runtime.internal.StabilityInferred
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

@StabilityInferred(parameters = 0)
data class ShortRouteCardDesign(
    val baseCardDesign: CardDesignProperties = CardDesignProperties(),
    val tagColor : RColor = RColor.INFOSURFACE,
    val subTitleRColor : RColor = RColor.SUCCESS,
) : Design
