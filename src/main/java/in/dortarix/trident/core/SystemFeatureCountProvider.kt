/*
 * Reports how many features the system makes available, as a decimal string such as "120".
 */
package `in`.dortarix.trident.core

import android.content.pm.PackageManager

internal class SystemFeatureCountProvider(val packageManager: PackageManager) : () -> Any? {
    override fun invoke(): Any? {
        val systemAvailableFeatures = packageManager.systemAvailableFeatures
        // The size is converted directly, with no null fallback.
        return systemAvailableFeatures.size.toString();
    }
}
