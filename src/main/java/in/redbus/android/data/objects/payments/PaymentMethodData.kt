/*
 * Pairs a payment method type string with its TokenizationData, both read-only.
 */
package `in`.redbus.android.data.objects.payments

data class PaymentMethodData(
    val type: String,
    val tokenizationData: TokenizationData
)
