/*
 * Bundles the data for a voucher reminder as one immutable value: route, chosen seats, amount,
 * timing, payment details and identifiers.
 */
package com.lorralin.core.entities.autoResponse

import com.lorralin.core.entities.seat.SeatData
import java.util.ArrayList

/**
 * The seat list is a mutable ArrayList, so its contents can change despite val, and copy() shares
 * the same list.
 */
data class VoucherReminderData(
    val source: String, val dest: String,
    val selectedSeat: ArrayList<SeatData>, val amount: String,
    val currency: String, val tin: String?,
    val timeRemaining: Long, val lastTime: Long,
    val displayType: String, val paymentMethod: String,
    val voucherId: String, val hasCIPCode: Boolean,
    val orderId: String, val voucherURL: String?,
    val bankCode: String?, val pgTypeId: String?,
    val displayPiName: String?, val paymentToken: String?,
    val dbtId: String?, val isBusPass: Boolean
)
