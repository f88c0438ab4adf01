/*
 * Serializable price amounts as Longs: payable and original, per ticket and in total.
 */
package com.lorralin.shared.metro.feature.metroBooking.model

import kotlinx.serialization.Serializable

@Serializable
data class InitPrice(
	val payableAmountPerTicket: Long,
	val originalAmountPerTicket: Long,
	val totalPayableAmount: Long,
	val totalOriginalAmount: Long
)
