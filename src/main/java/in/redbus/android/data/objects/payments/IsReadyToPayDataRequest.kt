/*
 * Request data defaulting to version 2.0 with no allowed payment methods.
 */
package `in`.redbus.android.data.objects.payments

data class IsReadyToPayDataRequest(
    val apiVersion: Int = 2,
    val apiMinorVersion: Int = 0,
    val allowedPaymentMethods: List<TezPaymentType> = emptyList()
)
