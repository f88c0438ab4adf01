package `in`.redbus.android.payment.paymentv3.data

/**
 * Declares a class with no properties, methods or constructor parameters.
 */
class PreferredInstruments {
}
