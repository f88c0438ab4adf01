/*
 * Carries a ticket's refund details as a serializable value; times stay unparsed strings, and
 * estimated and taken durations use their own types.
 */
package com.lorralin.shared.metro.feature.ticketDetails.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any key missing from the input decodes as null instead of
 * failing.
 */
@Serializable
data class Refunds(
    val refundAmount: Long? = null,
    val refundCompletionTime: String? = null,
    val refundCreationTime: String? = null,
    val refundEstimatedTime: RefundEstimatedTime? = null,
    val refundReferenceId: String? = null,
    val refundStatus: String? = null,
    val refundTimeTaken: RefundTimeTaken? = null,
    val ticketCancellationTime: String? = null
)
