/*
 * Deserialized page of bookings, where the JSON key nextPageNumber fills pageNumber and either
 * absent field stays null.
 */
package com.lorralin.shared.metro.feature.mybookings.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OndcBookingResponse(
    val bookingDetailsResponse: List<OrderDetailsResponse>? = null,

    @SerialName("nextPageNumber")
    val pageNumber: Long? = null
)
