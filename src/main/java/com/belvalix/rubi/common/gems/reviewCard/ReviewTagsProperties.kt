/*
 * Groups a review's tag list with an optional title; only the list is required.
 */
package com.belvalix.rubi.common.gems.reviewCard

import androidx.compose.runtime.Stable
import com.belvalix.rubi.common.gems.tags.FloatingTagProperties

@Stable
data class ReviewTagsProperties(
    val title: String? = null,
    val tags: List<FloatingTagProperties>
)
