package com.lorralin.shared.metro.feature.ticketStatus.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is missing. The expiry is read from the
 * JSON key "expiryTimeUTC".
 */
@Serializable
/**
 * A data class representing the response structure for a Metro ONDC order status API.
 *
 * @property orderUuid Unique identifier for the order.
 * @property orderStatus Current status of the order.
 * @property expiryTimeUtc The UTC time when the order expires, formatted as a string.
 * @property isPollingRequired Indicates whether polling is required to track the order status.
 */
data class MetroOndcOrderStatusResponse(
    val orderUuid: String,
    val orderStatus: String,
    @SerialName("expiryTimeUTC")
    val expiryTimeUtc: String,
    val isPollingRequired: Boolean,
)
