/*
 * Checks Play Core's installed-module set for the named feature module, creating a new
 * SplitInstallManager on each call.
 */
package com.lorralin.core.utils

import android.content.Context
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory

object SplitManagerUtils {
    @JvmStatic
    fun isModuleAvailable(moduleName: String, context: Context): Boolean {
        val manager = SplitInstallManagerFactory.create(context)
        return manager.installedModules.contains(moduleName)
    }
}
