/*
 * Returns "true" or "false" for hearing aid compatibility support, or null when there is no
 * TelephonyManager.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

class HearingAidSupportProvider(private val telephonyManager: TelephonyManager?) : () -> String? {
    override fun invoke(): String? {
        return telephonyManager?.isHearingAidCompatibilitySupported?.toString()
    }
}
