/*
 * Holds a title and a list of QNA entries, and each one stays null when it is missing from the
 * input.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model.ttdmetadata

import kotlinx.serialization.Serializable

@Serializable
data class FAQ(
    val title: String? = null,
    val qna: List<QNA>? = null
)
