/*
 * Holds three immutable strings: protocol version, signature and signed message.
 */
package `in`.redbus.android.data.objects.payments

data class Token(
    val protocolVersion: String,
    val signature: String,
    val signedMessage: String
)
