/*
 * Holds a cancellation price breakdown as optional per-ticket and total amounts.
 */
package com.lorralin.shared.metro.feature.cancellation.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding still succeeds when any amount is missing.
 */
@Serializable
data class CancelPrice(
    val originalAmountPerTicket: Long? = null,
    val refundableAmountPerTicket: Long? = null,
    val totalCancellationAmount: Long? = null,
    val totalOriginalAmount: Long? = null,
    val totalRefundableAmount: Long? = null
)
