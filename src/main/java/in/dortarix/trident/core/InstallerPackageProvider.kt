package `in`.dortarix.trident.core

import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * getInstallSourceInfo exists only from Android R, so callers must check the SDK level before
 * invoking.
 */
internal class InstallerPackageProvider(
    val packageManager: PackageManager,
    val settings: DeviceInfoCollector
) : () -> Any? {
    /**
     * Returns the name of the package that installed this app.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    override fun invoke() = packageManager.getInstallSourceInfo(settings.context.packageName).installingPackageName
}
