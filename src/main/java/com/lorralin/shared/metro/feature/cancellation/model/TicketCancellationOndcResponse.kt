/*
 * Carries the outcome of a ticket cancellation as a serializable data class of optional fields.
 */
package com.lorralin.shared.metro.feature.cancellation.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input missing any key still decodes, leaving that property
 * null.
 */
@Serializable
data class TicketCancellationOndcResponse(
	val cancelPrice: CancelPrice? = null,
	val cancellationStatus: String? = null,
	val cancellationTime: String? = null,
	val cancelledBy: String? = null,
	val destinationStation: String? = null,
	val sourceStation: String? = null,
	val ticketQuantity: Long? = null
)
