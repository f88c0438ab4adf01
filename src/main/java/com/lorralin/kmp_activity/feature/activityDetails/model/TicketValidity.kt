/*
 * Serializable record of a ticket's optional validity window, duration in days and description.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any of these keys is absent.
 */
@Serializable
data class TicketValidity(
    val startTime: String? = null,
    val endTime: String? = null,
    val durationInDays: Long? = null,
    val validityDescription: String? = null,
    val validityType: String? = null
)
