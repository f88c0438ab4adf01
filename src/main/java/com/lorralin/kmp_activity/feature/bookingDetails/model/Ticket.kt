/*
 * Serializable ticket with an optional Detail list and tags string, null when missing.
 */
package com.lorralin.kmp_activity.feature.bookingDetails.model

import kotlinx.serialization.Serializable

@Serializable
data class Ticket(
    val details: List<Detail>? = null,
    val tags: String? = null
)
