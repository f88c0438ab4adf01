/*
 * Serializable reply to order creation; every field defaults to null, so an absent key decodes as
 * null.
 */
package com.lorralin.kmp_activity.feature.cart.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderResponse(
    @SerialName("OrderUUId") val orderUuid: String? = null,
    @SerialName("OrderItemDetails") val orderItemDetails: List<OrderItemDetail>? = null,
    val offerHint: String? = null
)
