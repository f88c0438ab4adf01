/*
 * Carries the content of a rating section: a title, the rating text, an optional action label,
 * rating rows and positive and negative tag groups.
 */
package com.belvalix.rubi.common.gems.rating

import androidx.compose.runtime.Stable
import com.belvalix.rubi.common.gems.tags.FloatingTagProperties

/**
 * All lists, the review tag data and the total count may be null, and the two tag headings fall
 * back to fixed English defaults.
 */
@Stable
data class RatingDataProperties(
    val title: String,
    val rating: String,
    val buttonActionText: String? = null,
    val ratingList: List<RatingData>? = null,
    val positiveTagTitle: String = "Loved by Travelers",
    val positiveTagList: List<FloatingTagProperties>? = null,
    val negativeTagTitle: String = "Could be better",
    val negativeTagList: List<FloatingTagProperties>? = null,
    val reviewTagData: ReviewTagsDataProperties? = null,
    val totalRatings: Int? = null
)
