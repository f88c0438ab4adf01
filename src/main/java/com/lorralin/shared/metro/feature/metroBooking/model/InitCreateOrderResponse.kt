/*
 * Holds the serializable result of starting a ticket order: ids, route stations, quantity,
 * validity, date, initial price, ticket code and optional detailed pricing.
 */
package com.lorralin.shared.metro.feature.metroBooking.model

import kotlinx.serialization.Serializable

/**
 * Only pricingDetails has a default, so kotlinx decoding accepts JSON without it but rejects input
 * missing any other property.
 */
@Serializable
data class InitCreateOrderResponse(
    val txnId: String,
    val neonOrderUuid: String,
    val sourceStation: String,
    val destinationStation: String,
    val ticketQuantity: Long,
    val validity: String,
    val validityMinutes: String,
    val currentDate: String,
    val initPrice: InitPrice,
    val ticketCode: String,
    val pricingDetails: DetailedPrice?=null
)
