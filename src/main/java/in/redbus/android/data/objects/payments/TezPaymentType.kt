/*
 * Mutable pairing of a payment type string with its TezPaymentTypeParameters.
 */
package `in`.redbus.android.data.objects.payments

data class TezPaymentType(
    var type: String,
    var parameters : TezPaymentTypeParameters
)
