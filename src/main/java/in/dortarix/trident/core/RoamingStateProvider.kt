/*
 * Reports whether the device is on a roaming network as "true" or "false", or null when no
 * TelephonyManager was supplied.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

class RoamingStateProvider(private val telephonyManager: TelephonyManager?) : () -> String? {
    override fun invoke(): String? {
        return telephonyManager?.let {
            it.isNetworkRoaming.toString()
        }
    }
}
