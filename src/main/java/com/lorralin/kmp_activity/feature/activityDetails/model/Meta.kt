/*
 * Serializable metadata; every field defaults to null, so decoding tolerates any omitted key.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model

import kotlinx.serialization.Serializable

@Serializable
data class Meta(
    val sections: Sections? = null,
    val imageFormat: String?= null,
    val landingPageImage: List<String>?=null
)
