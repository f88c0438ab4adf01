/*
 * Returns the SIM operator code string, or null when there is no TelephonyManager.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

class SimOperatorProvider(private val telephonyManager: TelephonyManager?) : () -> String? {
    override fun invoke(): String? {
        return telephonyManager?.simOperator
    }
}
