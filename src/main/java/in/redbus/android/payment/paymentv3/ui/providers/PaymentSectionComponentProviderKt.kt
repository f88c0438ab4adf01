/*
 * Declares a reified inline helper that tests an object against type T.
 */
package `in`.redbus.android.payment.paymentv3.ui.providers

inline fun <reified T> checkType(obj:Any,contract: T) {
    val isCorrectType=obj is T
}
