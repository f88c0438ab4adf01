/*
 * Serializable ticket availability reply where every field defaults to null, so missing keys still
 * decode.
 */
package com.lorralin.kmp_activity.feature.cart.model

import kotlinx.serialization.Serializable

@Serializable
data class TicketAvailabilityResponse(
    val data: List<TicketAvailability>? = null,
    val error: String? = null,
    val size: Long? = null,
    val success: Boolean? = null
)
