/*
 * Reports whether the device is voice capable, as "true" or "false", or null when no
 * TelephonyManager was given.
 */
package `in`.dortarix.trident.core

import android.telephony.TelephonyManager

internal class VoiceCapableProvider(val telephonyManager: TelephonyManager?) : () -> Any? {
    override fun invoke(): Any? {
        val voiceCapable = telephonyManager?.isVoiceCapable ?: return null
        return voiceCapable.toString()
    }
}
