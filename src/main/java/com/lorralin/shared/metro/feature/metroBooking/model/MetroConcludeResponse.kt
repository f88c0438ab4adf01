/*
 * Response body reading the ticket id from the JSON key neonOrderId; it is null when that key is
 * absent.
 */
package com.lorralin.shared.metro.feature.metroBooking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MetroConcludeResponse(
    @SerialName("neonOrderId") val ticketId: String? = null
)
