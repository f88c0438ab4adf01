/*
 * Serializable ticket id, name and count; each field is nullable and defaults to null.
 */
package com.lorralin.kmp_activity.feature.cart.model

import kotlinx.serialization.Serializable

@Serializable
data class CartTicketRequest(
    val ticketId: String? = null,
    val name: String? = null,
    val count: Int? = null
)
