/*
 * Models an activities list response, including trending activities and the offset for the next
 * page.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a JSON body that lacks any of these keys still decodes.
 */
@Serializable
data class ActivitiesResponse(
    @SerialName("meta") val meta: Meta? = null,
    @SerialName("activities") val activities: List<Activities>? = null,
    @SerialName("totalCount") val totalCount: Long? = null,
    @SerialName("nextOffSet") val nextOffSet: Long? = null,
    @SerialName("trendingActivities") val trendingActivities: List<Activities>? = null
)
