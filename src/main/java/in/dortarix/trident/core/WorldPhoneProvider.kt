/*
 * Returns isWorldPhone as "true" or "false", or null when no TelephonyManager was supplied.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

internal class WorldPhoneProvider(val telephonyManager: TelephonyManager?) : () -> Any? {
    override fun invoke(): Any? {
        val worldPhone = telephonyManager?.isWorldPhone ?: return null
        return worldPhone.toString()
    }
}
