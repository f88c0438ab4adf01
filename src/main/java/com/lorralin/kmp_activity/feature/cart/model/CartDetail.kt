/*
 * Holds a cart entry's activity, option, currency, visit date, slot and tickets for serialization.
 */
package com.lorralin.kmp_activity.feature.cart.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that omits any field.
 */
@Serializable
data class CartDetail(
    val activityId: String?=null,
    val optionId: String? =null,
    val selectedCurrency: String?= null,
    val visitDate: String?= null,
    val slot: String? = null,
    val slotId: String? = null,
    val tickets:List<TicketDetail> ?=null
)
