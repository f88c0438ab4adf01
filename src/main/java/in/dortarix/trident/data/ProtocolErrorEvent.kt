/*
 * Pairs an SDK transaction ID with the ErrorMessage reported for it.
 */
package `in`.dortarix.trident.data

import androidx.annotation.Keep

@Keep
data class ProtocolErrorEvent(
    val sdkTransactionID: String,
    val errorMessage: ErrorMessage
)
