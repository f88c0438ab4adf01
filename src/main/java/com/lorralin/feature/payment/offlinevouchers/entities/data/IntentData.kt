/*
 * Groups identifiers for one offline voucher payment, covering order, voucher, payment method,
 * bank and token. Every field except the Int blockDuration is nullable.
 */
package com.lorralin.feature.payment.offlinevouchers.entities.data

data class IntentData(
    val orderId: String?,
    val paymentMethod: String?,
    val voucherId: String?,
    val instrumentName: String?,
    val blockDuration: Int,
    val pgTypeId: String?,
    val bankCode: String?,
    val displayName: String?,
    val dbtId: String?,
    val paymentToken: String?
)
