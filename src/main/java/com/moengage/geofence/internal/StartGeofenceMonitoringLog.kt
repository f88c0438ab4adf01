/*
 * Builds the start-monitoring log message from the manager's log tag only when it is invoked.
 */
package com.moengage.geofence.internal

internal class StartGeofenceMonitoringLog(private val manager: GeofenceModuleManager) :
    () -> String {
    override fun invoke(): String = "${manager.logTag} onStartGeofencingMonitoring()"
}
