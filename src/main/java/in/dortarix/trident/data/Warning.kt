/*
 * Holds one warning: an identifier, its text and a DeviceSeverity level.
 */
package `in`.dortarix.trident.data

import androidx.annotation.Keep

@Keep
data class Warning(
    val id: String,
    val message: String,
    val severity: DeviceSeverity
)
