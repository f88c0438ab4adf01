/*
 * Pairs rating content with its design.
 */
package com.belvalix.rubi.common.gems.rating

import androidx.compose.runtime.Stable

@Stable
data class RatingViewDataProperties(
    val ratingDataProperties: RatingDataProperties,
    val ratingDesignProperties: RatingDesignProperties = RatingDesignProperties(),
)
