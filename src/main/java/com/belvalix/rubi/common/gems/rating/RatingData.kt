/*
 * Holds one rating row: a leading label, a progress value, and optional trailing text and bar
 * color.
 */
package com.belvalix.rubi.common.gems.rating

import androidx.compose.runtime.Stable
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Stable
data class RatingData(
    val leadingText: String,
    val ratingProgressStatus: Float,
    val trailingText: String? = null,
    val statusBarColor: RColor? = null
)
