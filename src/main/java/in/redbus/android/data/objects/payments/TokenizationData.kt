/*
 * Pairs an immutable type string with a token string.
 */
package `in`.redbus.android.data.objects.payments

data class TokenizationData(
    val type: String,
    val token: String
)
