/*
 * Groups review tags into a list under an optional title, which is null when omitted.
 */
package com.belvalix.rubi.common.gems.rating

import androidx.compose.runtime.Stable

@Stable
data class ReviewTagsDataProperties(
    val title: String? = null,
    val reviewTagsList: List<ReviewTagData>
)
