/*
 * Carries a ticket cancellation's reason, type and order id as a serializable request.
 */
package com.lorralin.shared.metro.feature.cancellation.model

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is missing.
 */
@Serializable
data class TicketCancellationOndcRequest(
    val cancellationReason: String,
    val cancellationType: String,
    val neonOrderId: String,
    val cancellationReasonId: String,
)
