package compat

import android.content.pm.PackageManager

/**
 * API 33 form of the package-info flags for the trident SDK's package lookups; the SDK's own helper
 * is not in the tree. No flags, as in the older int overload its caller uses below API 33.
 */
object ApiCompat {
    fun packageInfoFlags(): PackageManager.PackageInfoFlags = PackageManager.PackageInfoFlags.of(0L)
}
