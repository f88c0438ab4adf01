/*
 * Returns the network country ISO code, or null without a TelephonyManager.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

internal class NetworkCountryProvider(private val telephonyManager: TelephonyManager?) : () -> Any? {
    override operator fun invoke(): Any? =
        telephonyManager?.networkCountryIso
}
