/*
 * Reports how many modems or phone slots the device has, as decimal text, or null when no
 * TelephonyManager is available.
 */
package `in`.dortarix.trident.core

import android.os.Build
import android.telephony.TelephonyManager

internal class ActiveModemCountProvider(private val telephonyManager: TelephonyManager?) :
    () -> String? {
    override fun invoke(): String? {
        // Android R and later expose activeModemCount; older releases fall back to phoneCount.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            telephonyManager?.activeModemCount
        } else {
            telephonyManager?.phoneCount
        }?.toString()
    }
}
