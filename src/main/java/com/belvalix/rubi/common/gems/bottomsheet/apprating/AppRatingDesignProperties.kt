/*
 * Holds two Int settings, reviewMinLine and reviewMaxLine, both defaulting to 5.
 */
package com.belvalix.rubi.common.gems.bottomsheet.apprating

data class AppRatingDesignProperties(
    val reviewMinLine: Int = 5,
    val reviewMaxLine: Int = 5,
)
