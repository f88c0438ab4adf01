/*
 * Holds four mutable strings; totalPrice is text, so nothing here checks it numerically.
 */
package `in`.redbus.android.data.objects.payments

data class TransactionInfo(
    var totalPriceStatus: String,
    var totalPrice: String,
    var currencyCode: String,
    var transactionNote: String
)
