/*
 * Request body for the Google Pay readiness check; it defaults to API version 2.0, so callers
 * supply only the allowed payment methods.
 */
package `in`.redbus.android.entities.reqres

data class IsReadyToPayRequest(
  val apiVersion: Int = 2,
  val apiMinorVersion: Int = 0,
  val allowedPaymentMethods: List<TezPaymentType>
) {
  data class TezPaymentType(val type: String, val parameters: TezPaymentTypeParameters) {
    data class TezPaymentTypeParameters(var allowedCardNetworks: List<String>)
  }
}
