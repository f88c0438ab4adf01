/*
 * Plain value pairing an integer client id with a currency code string.
 */
package `in`.redbus.android.data.objects

data class ClientDetails(
  val clientId: Int,
  val currencyCode: String
)
