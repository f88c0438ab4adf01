/*
 * Bundles the nine non-null strings (merchant code, payee, transaction ids and URLs) needed as
 * input to a Google Pay payment.
 */
package `in`.redbus.android.payment.paymentv3.data

data class GooglePayInputParams(
    val mcc: String,
    val payeeName: String,
    val payeeVPA: String,
    val referenceURL: String,
    val transactionId: String,
    val transactionReferenceId: String,
    val sUrl: String,
    val fUrl: String,
    val sdkUrl: String
)
