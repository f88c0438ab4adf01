/*
 * Reports whether the device booted in safe mode, as the string "true" or "false", taken from
 * PackageManager.
 */
package `in`.dortarix.trident.core

import android.content.pm.PackageManager

class SafeModeProvider(private val packageManager: PackageManager) : () -> String {
    override fun invoke(): String {
        return packageManager.isSafeMode.toString()
    }
}
