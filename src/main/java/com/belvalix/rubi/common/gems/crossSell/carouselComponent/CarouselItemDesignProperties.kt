/*
 * Gives carousel items a vertical offset, rotation and stacking order by cycling through four
 * fixed presets according to each item's position.
 */
package com.belvalix.rubi.common.gems.crossSell.carouselComponent

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal enum class CarouselItemDesignProperties(
    val yOffset: Dp,
    val rotation: Float,
    val zIndex: Float
) {
    ITEM_TYPE_0(18.dp, -8.35f, 2f),
    ITEM_TYPE_1((-34.dp), -14.48f, 1f),
    ITEM_TYPE_2(0.dp, 2.15f, 0f),
    ITEM_TYPE_3((-21.dp), -9.04f, 1f);

    companion object {
        /**
         * Index 5 gives 5 % 4 = 1, so ITEM_TYPE_1. A negative index leaves a negative remainder
         * and falls to ITEM_TYPE_3.
         */
        fun getCarouselItemType(index: Int): CarouselItemDesignProperties =
            when (index % 4) {
                0 -> ITEM_TYPE_0
                1 -> ITEM_TYPE_1
                2 -> ITEM_TYPE_2
                else -> ITEM_TYPE_3
            }
    }
}
