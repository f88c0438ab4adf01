/*
 * Sends runtime-permission analytics. Each method builds a map of the permission name and the
 * screen name, then pushes a named event to the shared AnalyticsEngine instance.
 */
package `in`.redbus.android.temporary.notifyme.ui.screen

import com.lorralin.analytics.AnalyticsEngine

class PermissionEvents {
    fun permissionAlreadyGiven(screenName: String, permission: String) {
        val eventData: MutableMap<String, String> =
            hashMapOf(
                Pair("PermissionName", permission),
                Pair("PermissionScreen", screenName)
            )
        AnalyticsEngine.getInstance().pushEvent("PermissionAlreadyGiven", eventData)
    }

    fun permissionRequest(screenName: String, permission: String, isGranted: Boolean) {
        val eventData: MutableMap<String, String> = hashMapOf(
            Pair("PermissionName", permission),
            Pair("PermissionScreen", screenName)
        )
        // The flag is stored as "true" or "false" because the event map holds only strings.
        eventData["IsPermissionGranted"] = isGranted.toString()
        AnalyticsEngine.getInstance().pushEvent("PermissionRequest", eventData)
    }

    companion object
}
