/*
 * Decodes a description and the list under the image_links key, and either one stays null when its
 * key is missing.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model.ttdmetadata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val description: String? = null,
    @SerialName("image_links")
    val imageLinks: List<String>? = null
)
