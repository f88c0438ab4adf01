/*
 * Immutable payment response holding two version numbers and one PaymentMethodData.
 */
package `in`.redbus.android.data.objects.payments

data class PaymentDataResponse(
    val apiVersion: Int,
    val apiVersionMinor: Int,
    val paymentMethodData: PaymentMethodData
)
