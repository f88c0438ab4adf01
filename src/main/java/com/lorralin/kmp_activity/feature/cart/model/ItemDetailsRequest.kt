/*
 * Serializable request body for one cart item: activity, option, slot, visit date and a ticket
 * list.
 */
package com.lorralin.kmp_activity.feature.cart.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding accepts input where any field is missing.
 */
@Serializable
data class ItemDetailsRequest(
    val activityId: String? = null,
    val optionId: String? = null,
    val slotId: String? = null,
    val visitDate: String? = null,
    val slot: String? = null,
    val tickets: List<CartTicketRequest>? = null
)
