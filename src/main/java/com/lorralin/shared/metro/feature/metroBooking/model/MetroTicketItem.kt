/*
 * Holds one metro ticket line item as a serializable data class.
 */
package com.lorralin.shared.metro.feature.metroBooking.model

import kotlinx.serialization.Serializable

/**
 * Only searchPrice has a default, so decoded input may omit it.
 */
@Serializable
data class MetroTicketItem(
    val id: String,
    val price: Long,
    val descriptor: Descriptor,
    val quantity: Quantity,
    val time: Time,
    val searchPrice: DetailedPrice? = null
)
