/*
 * Sets the colors of a rating display and marks them as a Design.
 */
package com.belvalix.rubi.common.gems.rating

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Stable
data class RatingDesignProperties(
    val ratingColor: RColor = RColor.SUCCESS,
    val ratingProgressColor: RColor = RColor.SUCCESS
) : Design
