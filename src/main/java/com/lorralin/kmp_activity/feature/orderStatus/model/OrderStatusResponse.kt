/*
 * Holds a decoded order status reply; SerialName maps the JSON keys OrderUUid and expiryTimeUTC
 * onto camel-case properties.
 */
package com.lorralin.kmp_activity.feature.orderStatus.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderStatusResponse(
    @SerialName("OrderUUid")
    val orderUuid: String,
    val status: String,
    @SerialName("expiryTimeUTC")
    val expiryTimeUtc: String,
    val isPollingRequired: Boolean
)
