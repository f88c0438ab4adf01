package com.lorralin.kmp_activity.feature.cart.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One item of a created order; its UUID is sent back in the order info request.
 */
@Serializable
data class OrderItemDetail(
    @SerialName("UUID") val uuid: String? = null
)
