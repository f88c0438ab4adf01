/*
 * Serializable cart ticket payload; every field is nullable and defaults to null when absent.
 */
package com.lorralin.kmp_activity.feature.cart.model

import kotlinx.serialization.Serializable

@Serializable
data class CartTicketResp(
    val ticketId: String? = null,
    val name: String? = null,
    val count: Long? = null,
    val price: Double? = null,
    val isAvailable: Boolean? = null
)
