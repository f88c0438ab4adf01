/*
 * Request body holding an optional ticket id, serialized under the JSON key neonOrderId.
 */
package com.lorralin.shared.metro.feature.metroBooking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MetroConcludeRequest(
    @SerialName("neonOrderId") val ticketId: String? = null
)
