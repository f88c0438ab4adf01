package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

/**
 * File-private log tag for the offer bottom sheet.
 */
private val TAG = "OFFER_BOTTOM_SHEET"
