/*
 * Mutable request: versions and transactionInfo are required, while allowedPaymentMethods defaults
 * to empty.
 */
package `in`.redbus.android.data.objects.payments

data class TezPaymentDataRequest(
    var apiVersion: Int,
    var apiVersionMinor: Int,
    var allowedPaymentMethods: List<AllowedPaymentMethods> = emptyList(),
    var transactionInfo: TransactionInfo
)
