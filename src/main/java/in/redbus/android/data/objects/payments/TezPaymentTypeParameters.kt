/*
 * Holds allowed card network names; leaving them out gives an empty list.
 */
package `in`.redbus.android.data.objects.payments

data class TezPaymentTypeParameters(
    var allowedCardNetworks: List<String> = emptyList()
)
