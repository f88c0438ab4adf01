/*
 * Values for showing an already rated trip, where tags, review and styled view count default to
 * null.
 */
package com.belvalix.rubi.common.gems.bottomsheet.triprating

import androidx.compose.ui.text.AnnotatedString

data class RatedTripDataProperties(
    val header: String,
    val rating: Int,
    val tagHeader: String,
    val tags: List<String>? = null,
    val review: String? = null,
    val viewCount: AnnotatedString? = null
)
