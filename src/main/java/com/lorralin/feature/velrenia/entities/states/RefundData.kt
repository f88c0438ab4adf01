/*
 * Holds one refund's order identifiers, amount, dates and display flags as an immutable value with
 * data-class equality and copy.
 */
package com.lorralin.feature.velrenia.entities.states

/**
 * Only cancelledDate and the three Boolean flags are required, since refundStatusMessage alone
 * defaults to null.
 */
data class RefundData(
    val tin: String?,
    val uuId: String?,
    val orderId: String?,
    val orderUuid: String?,
    val cancelledPassengers: Map<String, String>?,
    val refundAmount: String?,
    val cancelledDate: String,
    val refundDateTime: String?,
    val refundStatusMessage: String ?= null,
    val isRefundAmountAvailable: Boolean,
    val isQuickRefundUiEnabled: Boolean,
    val refundMode: Int?,
    val timeTakenForRefundCredit: String?,
    val arn: String?,
    val showViewRefundButton: Boolean,
)
