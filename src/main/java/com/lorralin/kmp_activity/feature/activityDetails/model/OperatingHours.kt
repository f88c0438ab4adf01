/*
 * Serializable operating-hours data; every field defaults to null, so decoding accepts input
 * missing any key.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model

import kotlinx.serialization.Serializable

@Serializable
data class OperatingHours(
    val fixedDays: List<FixedDay>? = null,
    val isToursActivities: String? = null,
    val custom: String? = null
)
