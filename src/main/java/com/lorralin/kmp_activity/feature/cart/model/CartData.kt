/*
 * Serializable cart contents; every field defaults to null, so absent keys decode without error.
 */
package com.lorralin.kmp_activity.feature.cart.model

import kotlinx.serialization.Serializable

@Serializable
data class CartData(
    val rbUserId: Long? = null,
    val selectedCurruncy: String? = null,
    val totalCartPrice: Double? = null,
    val cartData: List<CartItems>? = null,
    val cartType: String? = null
)
