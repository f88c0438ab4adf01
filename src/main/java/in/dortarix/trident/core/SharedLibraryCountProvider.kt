/*
 * Reports how many shared libraries the system declares, as a decimal string.
 */
package `in`.dortarix.trident.core

import android.content.pm.PackageManager

internal class SharedLibraryCountProvider(val packageManager: PackageManager) : () -> Any? {
    override fun invoke(): Any? {
        val systemSharedLibraryNames = packageManager.systemSharedLibraryNames
        // A null name array yields null rather than "0".
        return systemSharedLibraryNames?.size?.toString();
    }
}
