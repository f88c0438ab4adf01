/*
 * Carries what one cross-sell carousel item shows: a required image, optional offer text, and a
 * width that defaults to 128 dp when the caller gives none.
 */
package com.belvalix.rubi.common.gems.crossSell.carouselComponent

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

private val CAROUSEL_IMAGE_DEFAULT_WIDTH = 128.dp

data class CrossSellCarouselItemData(
    val itemWidth: Dp = CAROUSEL_IMAGE_DEFAULT_WIDTH,
    val offerText: String? = null,
    val image: RContent // Each Crosssell carousal item has only one image.
) : Data
