/*
 * Sends geofence events to one SDK instance: the first instance whose repository reports sync
 * enabled, provided its repository also allows a sync now. Cleanup after a sync goes to every
 * instance's controller. Start and stop requests run as jobs on the task handler of the given
 * instance.
 */
package com.moengage.geofence.internal

import android.content.Context
import android.content.Intent
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.executor.Job
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import org.json.JSONException

internal class GeofenceModuleManager {

    val logTag = "Geofence_3.0.0_GeofenceManager"

    companion object {
        private var instance: GeofenceModuleManager? = null

        /**
         * The null check runs again inside the lock, so two callers that race still share one
         * manager.
         */
        fun getInstance(): GeofenceModuleManager =
            instance ?: synchronized(GeofenceModuleManager::class.java) {
                instance ?: GeofenceModuleManager().also { instance = it }
            }

        private fun findSyncEnabledInstance(context: Context): SdkInstance? =
            synchronized(GeofenceModuleManager::class.java) {
                // Returns the first instance, in map order, whose repository has sync enabled, or
                // null if none does. The search creates repositories for any instance that has
                // none yet.
                SdkInstanceManager.allInstances.values.find {
                    GeofenceInstanceProvider.getRepositoryForInstance(
                        context,
                        it
                    ).isGeofenceSyncEnabled
                }
            }
    }

    fun onAppOpen(context: Context, sdkInstance: SdkInstance) {
        val instance = findSyncEnabledInstance(context) ?: return

        // Calls for any other instance are ignored: if A and B are both enabled and A is found
        // first, an app open for B does nothing.
        if (instance.instanceMeta.instanceId != sdkInstance.instanceMeta.instanceId) return

        if (!GeofenceInstanceProvider.getRepositoryForInstance(context, sdkInstance).canSync()) {
            return
        }

        GeofenceInstanceProvider.getControllerForInstance(instance).onAppOpen(context)
    }

    /**
     * Clean up after geofence sync is complete.
     */
    @Throws(JSONException::class)
    fun onFencesSynced(context: Context) {
        // Unlike the hit and app-open paths, this goes to every instance's controller, not just
        // the sync-enabled one.
        SdkInstanceManager.allInstances.values.forEach {
            GeofenceInstanceProvider.getControllerForInstance(it)
                .removeGeofence(context)
        }
    }

    fun onGeofenceHit(context: Context, intent: Intent) {
        try {
            val event = GeofencingEvent.fromIntent(intent) ?: return

            if (event.hasError()) {
                Logger.print { "$logTag onGeofenceHit() : Received geofence transition intent with error: ${GeofenceStatusCodes.getStatusCodeString(event.errorCode)}" }
                return
            }
            val fences = event.triggeringGeofences ?: return
            val moeFenceId = fences[0].requestId
            // The id is the text before the first underscore in the first triggering fence's
            // request id, so "abc_17" gives "abc". With no underscore, indexOf returns -1,
            // substring throws, and the catch below logs it.
            val instanceId = moeFenceId.substring(0, moeFenceId.indexOf("_"))
            if (instanceId.isBlank()) {
                return
            }

            // The controller is chosen by the sync-enabled lookup, not by the parsed id.
            val instance = findSyncEnabledInstance(context) ?: return
            if (!GeofenceInstanceProvider.getRepositoryForInstance(
                    context,
                    instance
                ).canSync()
            ) {
                return
            }

            // find the controller and hand over the event
            GeofenceInstanceProvider.getControllerForInstance(instance)
                .onGeofenceHit(context, intent)
        } catch (ex: Throwable) {
            Logger.print(1, ex) { "$logTag onGeofenceHit() : " }
        }
    }

    fun onStartGeofenceMonitoring(context: Context, sdkInstance: SdkInstance) {
        val task = GeofenceMonitoringTask(this, context, sdkInstance)
        sdkInstance.taskHandler.execute(Job("GEOFENCE_ENABLE", true, task))
    }

    fun onStopGeofenceMonitoring(context: Context, sdkInstance: SdkInstance) {
        // The arguments go in the reverse order of the start call, which selects a different task
        // constructor.
        val geofenceTask = GeofenceMonitoringTask(sdkInstance, context, this)
        sdkInstance.taskHandler.execute(Job("GEOFENCE_DISABLE", true, geofenceTask))
    }
}
