/*
 * Holds a video's optional text and image/link strings for kotlinx.serialization.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model.ttdmetadata

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input missing any key still decodes.
 */
@Serializable
data class Video(
    val title: String? = null,
    val description: String? = null,
    val thumbnailImage: String? = null,
    val videoLink: String? = null
)
