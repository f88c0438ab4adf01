/*
 * Carries a runtime error as a code plus a message string.
 */
package `in`.dortarix.trident.data

import androidx.annotation.Keep

@Keep
data class RuntimeErrorEvent(
    val errorCode: String,
    val errorMessage: String
)
