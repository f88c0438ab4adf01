package `in`.redbus.android.payment.bus.voucher

/**
 * These string values must match wherever the keys are read.
 */
private const val PAYMENT_METHOD = "PaymentMethod"
private const val BANK_CODE = "BankCode"
private const val VOUCHERID = "VoucherId"
private const val ORDERID = "OrderId"
private const val ORDER_DETAILS = "orderdetails"
