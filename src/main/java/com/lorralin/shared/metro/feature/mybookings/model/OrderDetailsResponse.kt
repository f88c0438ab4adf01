/*
 * Carries one booking order's details, such as stations, ticket count, price, status and QR
 * validity, as a serializable data model.
 */
package com.lorralin.shared.metro.feature.mybookings.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the decoded input leave those fields null
 * instead of failing decoding.
 */
@Serializable
data class OrderDetailsResponse(
    val txnId: String? = null,
    val itemType: String? = null,
    val neonOrderUuid: String? = null,
    val ondcOrderId: String? = null,
    val sourceStation: String? = null,
    val destinationStation: String? = null,
    val ticketQuantity: Long? = null,
    val lastCancellationTime: String? = null,
    val bookingTime: String? = null,
    val totalPrice: Long? = null,
    val orderStatus: String? = null,
    val qrValidity: String? = null,
    val metroCity: String? = null
)
