/*
 * Serializable cart reply; a status or data field missing from the input decodes as null.
 */
package com.lorralin.kmp_activity.feature.cart.model

import kotlinx.serialization.Serializable

@Serializable
data class CartResponse(
    val status: String? = null,
    val data: CartData? = null
)
