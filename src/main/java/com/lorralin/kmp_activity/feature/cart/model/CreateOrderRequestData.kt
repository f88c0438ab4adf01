/*
 * Serializable order-creation request body; both fields default to null, so a missing key decodes
 * as null.
 */
package com.lorralin.kmp_activity.feature.cart.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderRequestData(
    val cartDetails: List<CartDetail>? = null,
    val passengerInfo: PassengerDetail? = null
)
