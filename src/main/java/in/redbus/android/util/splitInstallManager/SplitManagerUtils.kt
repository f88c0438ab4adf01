/*
 * Reports whether the module name is in the installed modules of a split install manager. A new
 * manager is created on each call, and an absent name returns false.
 */
package `in`.redbus.android.util.splitInstallManager

import android.content.Context
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory

object SplitManagerUtils {
    @JvmStatic
    fun isModuleAvailable(moduleName :String,context: Context): Boolean {
        val splitInstallManager =
            SplitInstallManagerFactory.create(context)
        var moduleCheck = false
        val installedModules: Set<String> = splitInstallManager.installedModules
        if (installedModules.contains(moduleName)) {
            moduleCheck = true
        }
        return moduleCheck
    }
}
