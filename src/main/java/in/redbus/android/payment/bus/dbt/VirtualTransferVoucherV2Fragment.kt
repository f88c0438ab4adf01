package `in`.redbus.android.payment.bus.dbt

/**
 * Key strings are used exactly as written, including case.
 */
private const val VOUCHERID = "VoucherId"
private const val ORDER_DETAILS = "orderdetails"
private const val BANK_CODE = "BankCode"
private const val PAYMENT_METHOD = "PaymentMethod"
