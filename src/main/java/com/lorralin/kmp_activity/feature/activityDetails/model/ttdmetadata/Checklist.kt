/*
 * A serializable checklist whose title, icon image and content lines each default to null when the
 * payload omits them.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model.ttdmetadata

import kotlinx.serialization.Serializable

@Serializable
data class Checklist(
    val title: String? = null,
    val iconImage: String? = null,
    val content: List<String>? =null
)
