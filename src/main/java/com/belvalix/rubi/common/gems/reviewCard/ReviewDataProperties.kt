/*
 * Holds the content for one review card: title and reviewText are required, and every other field
 * is optional and defaults to null.
 */
package com.belvalix.rubi.common.gems.reviewCard

import androidx.compose.runtime.Stable

@Stable
data class ReviewDataProperties(
    val title: String,
    val subTitle: String? = null,
    val subText: String? = null,
    val rating: String? = null,
    val reviewText: String,
    val expandText: String? = null,
    val reviewTags: ReviewTagsProperties? = null,
    val operatorDetails: OperatorReviewProperties? = null,
    val reviewId: String? = null
)
