/*
 * Immutable data holder for an order initialisation result: transaction and order identifiers,
 * station pair, ticket quantity, validity strings, initial price, and optional detailed pricing
 * that defaults to null.
 */
package com.lorralin.core.entities.payment.reqres

data class CreateOrderInitResponse(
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
    val pricingDetails: DetailedPrice? = null,
)
