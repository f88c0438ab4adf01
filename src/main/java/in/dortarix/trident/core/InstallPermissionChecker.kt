/*
 * Reports whether the app may request package installs as "true" or "false", or null when
 * INSTALL_PACKAGES is not granted.
 */
package `in`.dortarix.trident.core

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

internal class InstallPermissionChecker(
    private val activity: DeviceInfoCollector
) : () -> String? {
    override fun invoke(): String? {
        return if (ContextCompat.checkSelfPermission(
                activity.context, Manifest.permission.INSTALL_PACKAGES
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without the permission the result is null rather than "false".
            null
        } else {
            (activity.context.packageManager.canRequestPackageInstalls()).toString()
        }
    }
}
