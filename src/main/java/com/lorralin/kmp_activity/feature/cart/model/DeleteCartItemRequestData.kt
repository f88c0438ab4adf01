/*
 * Serializable request body listing the activity options to delete from a cart, whose cart type
 * defaults to productCart.
 */
package com.lorralin.kmp_activity.feature.cart.model

import kotlinx.serialization.Serializable

@Serializable
data class DeleteCartItemRequestData(
    val cartType: String = "productCart",
    val deleteOptions: List<DeleteOption>
)
