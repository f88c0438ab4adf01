/*
 * Reports TTY support as "true" or "false", or null when no manager is available. Android P and
 * later query TelecomManager from the context, and earlier versions use the given
 * TelephonyManager.
 */
package `in`.dortarix.trident.core

import android.content.Context
import android.os.Build
import android.telecom.TelecomManager
import android.telephony.TelephonyManager

internal class TtySupportedProvider(val settings: DeviceInfoCollector, val telephonyManager: TelephonyManager?) : () -> Any? {
    override fun invoke(): Any? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // A service that is not a TelecomManager yields null instead of throwing.
            val telecomManager = settings.context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager
            telecomManager?.isTtySupported?.toString()
        } else {
            telephonyManager?.isTtyModeSupported?.toString()
        }
}
