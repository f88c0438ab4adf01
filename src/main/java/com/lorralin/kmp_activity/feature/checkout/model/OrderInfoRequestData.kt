/*
 * Request body for the order-info call, serialized with kotlinx.serialization. Every field has a
 * default, so callers set only what they need. The SerialName annotations give PascalCase wire
 * names, while isFirstInfoCall keeps its Kotlin name.
 */
package com.lorralin.kmp_activity.feature.checkout.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderInfoRequestData(
    val isFirstInfoCall:Boolean = false,
    @SerialName("IsWalletSelected")
    val isWalletSelected:Boolean = false,
    @SerialName("OfferCode")
    val offerCode:String? = null,
    @SerialName("OrderItemDetails")
    val orderItemDetails:List<OrderItemInfo>? = null,
    @SerialName("OrderUUId")
    val orderUuid:String? = null
)
