/*
 * Serializable ticket record whose nullable fields default to null when omitted.
 */
package com.lorralin.kmp_activity.feature.cart.model

import kotlinx.serialization.Serializable

@Serializable
data class TicketDetail(
    val ticketId: String? = null,
    val name: String? = null,
    val count: Long? = null,
)
