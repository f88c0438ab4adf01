/*
 * Immutable Design value holding an Arp card's visual settings; only the background color is
 * required.
 */
package com.belvalix.rubi.rails.gem.arp.data.type1

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.common.ShadowProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Both shadow and the two-RColor tagColor pair default to null when omitted.
 */
@Stable
data class ArpDesignProperties(
    val cardBackground: Color,
    val shadow: ShadowProperties? = null,
    val tagColor: Pair<RColor, RColor>? = null,
) : Design
