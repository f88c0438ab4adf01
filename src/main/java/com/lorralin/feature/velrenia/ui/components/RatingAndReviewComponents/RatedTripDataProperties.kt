/*
 * Holds a rated trip's display data: header, integer rating and tag header, plus optional tags,
 * review and view count.
 */
package com.lorralin.feature.velrenia.ui.components.RatingAndReviewComponents

import androidx.compose.ui.text.AnnotatedString

data class RatedTripDataProperties(
    val header: String,
    val rating: Int,
    val tagHeader: String,
    val tags: List<String>? = null,
    val review: String? = null,
    val viewCount: AnnotatedString? = null,
)
