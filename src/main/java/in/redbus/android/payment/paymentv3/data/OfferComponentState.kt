package `in`.redbus.android.payment.paymentv3.data

/**
 * File-private constant; nothing outside this file can refer to it.
 */
private const val TAG = "OFFER_COMP"
