/*
 * Supplies a design properties instance built with all default arguments.
 */
package com.belvalix.rubi.common.gems.bottomsheet.apprating

object AppRatingDefaults {
    fun ratingDesignProperties() = AppRatingDesignProperties()
}
