/*
 * Serializable pair of an optional title and Data, each null when absent.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model.ttdmetadata

import kotlinx.serialization.Serializable

@Serializable
data class FloatingSection(
    val title: String? = null,
    val data: Data? = null
)
