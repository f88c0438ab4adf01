/*
 * Bundles city, item, provider, quantity, transaction, settlement amount and bpp fields into one
 * immutable value.
 */
package com.lorralin.shared.metro.feature.metroBooking.model

import kotlinx.serialization.Serializable

/**
 * All eight properties are required when deserializing, since none is nullable or has a default.
 */
@Serializable
data class InitCreateOrderRequestData(
    val city: String,
    val itemId: String,
    val providerId: String,
    val selectedQuantity: Long,
    val txnId: String,
    val settlementAmount: Long,
    val bppId: String,
    val bppUri: String
)
