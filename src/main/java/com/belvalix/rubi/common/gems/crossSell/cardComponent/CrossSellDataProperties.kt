/*
 * Holds the text and carousel items that a cross-sell card displays, and only the title and
 * subtitle may be omitted.
 */
package com.belvalix.rubi.common.gems.crossSell.cardComponent

import com.belvalix.rubi.common.gems.crossSell.carouselComponent.CrossSellCarouselItemData
import com.belvalix.rubi.crystals.foundation.crystal.Data

data class CrossSellDataProperties(
    val title: String? = null,
    val subTitle: String? = null,
    val carouselItems: List<CrossSellCarouselItemData>,
    val buttonText: String
) : Data
