/*
 * Serializable optional title and link; missing fields deserialize to null.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model.ttdmetadata

import kotlinx.serialization.Serializable

@Serializable
data class Maps(
    val title: String? = null,
    val link: String? = null
)
