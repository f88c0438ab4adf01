/*
 * In-memory running flags for the services, shared across the process and reset when it restarts.
 */
package com.lorralin.tracking.utility

object ServiceRunningStatus {
    var isPushServiceRunning: Boolean = false
    var isPullServiceRunning: Boolean = false
}
