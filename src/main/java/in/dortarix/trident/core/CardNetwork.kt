/*
 * Card networks for which ThreeDS2Service can look up a directory server ID.
 */
package `in`.dortarix.trident.core

import androidx.annotation.Keep

@Keep
enum class CardNetwork {
    VISA,

    MASTERCARD
}
