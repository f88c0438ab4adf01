/*
 * Returns "true" or "false" for whether a SIM card is present, or null without a TelephonyManager.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

class SimCardPresenceProvider(private val telephonyManager: TelephonyManager?) : () -> String? {
    override fun invoke(): String? {
        return telephonyManager?.hasIccCard()?.toString()
    }
}
