package `in`.redbus.android.payment.bus.voucher

/**
 * These keys and bank codes are private, so only this file can use them.
 */
private const val ORDER_DETAILS = "orderdetails"
private const val BANK_CODE = "BankCode"
private const val VOUCHERID = "VoucherId"
private const val PAYMENT_METHOD = "PaymentMethod"
private const val BANK_BNI = "bni"
private const val BANK_BRI = "bri"
private const val BANK_BCA = "bca"
private const val BANK_MANDIRI = "mandiri"
