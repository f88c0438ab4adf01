/*
 * Lists the voucher kinds, one constant for each supported payment channel.
 */
package com.lorralin.feature.payment.offlinevouchers.entities.data

enum class VoucherType {
    ALFAMART,
    CONVENIENCE_STORE,
    ATM,
    XENDITVA,
    INDOMARET,
    MIDTRANSVA,
    PAGOEFECTIVO_API, // PagoEfectivo API
    PAGOEFECTIVO, // PagoEfectivo
    DBT,
    NEQUIPUSH,
    XENDITQR,
}
