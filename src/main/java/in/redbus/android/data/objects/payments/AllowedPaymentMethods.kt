/*
 * Mutable holder pairing a payment method type with free-form parameters and tokenization
 * settings.
 */
package `in`.redbus.android.data.objects.payments

data class AllowedPaymentMethods(
    var type: String,
    var parameters: Map<String, Any>,
    var tokenizationSpecification: TokenizationSpecification
)
