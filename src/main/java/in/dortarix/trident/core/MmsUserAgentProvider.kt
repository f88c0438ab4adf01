/*
 * Returns the MMS user agent string, or null without a TelephonyManager.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

internal class MmsUserAgentProvider(private val telephonyManager: TelephonyManager?) : () -> Any? {
    override operator fun invoke(): Any? =
        telephonyManager?.mmsUserAgent
}
