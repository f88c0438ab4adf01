/*
 * Returns the MMS user agent profile URL, or null without a TelephonyManager.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

internal class MmsUaProfileUrlProvider(private val telephonyManager: TelephonyManager?) : () -> Any? {
    override operator fun invoke(): Any? =
        telephonyManager?.mmsUAProfUrl
}
