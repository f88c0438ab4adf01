/*
 * Lists the kinds of fields that a voucher item can carry.
 */
package com.lorralin.feature.payment.offlinevouchers.entities.data

enum class VoucherItemType {
    REFERENCE_NUMBER,
    AMOUNT,
    ACCOUNT_NUMBER,
    ACCOUNT_HOLDER_NAME,
    PAYMENT_CODE
}
