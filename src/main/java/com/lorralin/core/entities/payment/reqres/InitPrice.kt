/*
 * Groups payable and original ticket amounts, per ticket and in total, as Long values.
 */
package com.lorralin.core.entities.payment.reqres

data class InitPrice(
    val payableAmountPerTicket: Long,
    val originalAmountPerTicket: Long,
    val totalPayableAmount: Long,
    val totalOriginalAmount: Long
)
