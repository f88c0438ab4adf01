/*
 * Optional vertical and horizontal padding values; null means none was given.
 */
package com.belvalix.rubi.crystals.indicator.linearProgressBar

import androidx.compose.ui.unit.Dp

data class RCarouselDesignProperties(
    val paddingVertical: Dp? = null,
    val paddingHorizontal: Dp? = null,
)
