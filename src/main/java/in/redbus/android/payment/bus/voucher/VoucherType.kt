/*
 * Lists voucher payment methods; SimpleVoucherFactory compares their names with the uppercased
 * method string.
 */
package `in`.redbus.android.payment.bus.voucher

enum class VoucherType {
    ALFAMART,CONVENIENCE_STORE, ATM,XENDITVA,XENDITQR,INDOMARET,MIDTRANSVA
}
