/*
 * Holds a serializable venue location and coordinates; each may be null when absent.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model

import kotlinx.serialization.Serializable

@Serializable
data class Venue(
    val location: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
)
