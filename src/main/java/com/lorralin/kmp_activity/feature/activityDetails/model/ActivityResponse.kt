/*
 * Reads a JSON response whose "products" array becomes the Activity list, or null when absent.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActivityResponse(
    @SerialName("products")
    val list: List<Activity>? = null
)
