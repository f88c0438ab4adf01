/*
 * Connects the trigger module to the app lifecycle. initialiseModule registers a background
 * listener under a lock. setupModule asks BackgroundSyncManager to schedule background sync.
 */
package com.moengage.rtt.internal

import android.content.Context
import com.moengage.core.internal.lifecycle.LifecycleManager
import com.moengage.core.internal.logger.Logger
import com.moengage.firebase.internal.BackgroundStateListener

internal object RttModuleManager {
    private const val tag = "RTT_2.2.1_RttModuleManager"

    private val syncLock = Any()

    fun initialiseModule() {
        synchronized(syncLock) {
            Logger.print {
                "$tag initialiseModule() : Initialising Cards module"
            }
            // The lock makes concurrent initialisations register their listeners one after
            // another.
            LifecycleManager.addBackgroundListener(BackgroundStateListener(4))
        }
    }

    fun setupModule(context: Context) {
        Logger.print { "$tag onAppBackground() : " }
        BackgroundSyncManager.scheduleBackgroundSync(context)
    }
}
