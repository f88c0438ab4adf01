/*
 * Holds a cross-sell card's optional background content and an auto-scroll flag as a Design value.
 * Both default to off.
 */
package com.belvalix.rubi.common.gems.crossSell.cardComponent

import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.crystals.imageview.RContent

data class CrossSellDesignProperties(
    val background: RContent? = null,
    val isAutoScrollEnabled: Boolean = false
) : Design
