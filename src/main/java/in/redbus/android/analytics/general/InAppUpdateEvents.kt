/*
 * A stateless object whose methods each push one event whose name starts with "InAppUpdate_". The
 * choice events turn a Boolean into an action string, and the availability event adds the offered
 * version code.
 */
package `in`.redbus.android.analytics.general

import com.lorralin.analytics.AnalyticsEngine

/**
 * Events of the in-app update flow: what Play offered, what the user chose in the update sheet,
 * and how the download ended.
 */
object InAppUpdateEvents {

    fun sendFlexibleUpdateAvailableEvent(availableVersionCode: Int) {
        // The version code stays an Int in the map, for example {availableVersionCode=42}.
        AnalyticsEngine.getInstance().pushEvent("InAppUpdate_FlexibleAvailable", hashMapOf<String, Any>("availableVersionCode" to availableVersionCode))
    }

    fun sendImmediateUpdateAvailableEvent() {
        AnalyticsEngine.getInstance().pushEvent("InAppUpdate_ImmediateAvailable")
    }

    fun sendInAppUpdateBottomSheetClickEvent(isUpdateNow: Boolean) {
        // true gives the action "UpdateNow" and false gives "RemindLater".
        AnalyticsEngine.getInstance().pushEvent("InAppUpdate_SheetClick", hashMapOf<String, Any>("action" to if (isUpdateNow) "UpdateNow" else "RemindLater"))
    }

    fun sendInAppUpdateDialogClosedEvent() {
        AnalyticsEngine.getInstance().pushEvent("InAppUpdate_SheetClosed")
    }

    fun sendFailedToStartUpdateEvent() {
        AnalyticsEngine.getInstance().pushEvent("InAppUpdate_StartFailed")
    }

    fun sendUpdateCancelledEvent() {
        AnalyticsEngine.getInstance().pushEvent("InAppUpdate_Cancelled")
    }

    fun sendUpdateDownloadedEvent() {
        AnalyticsEngine.getInstance().pushEvent("InAppUpdate_Downloaded")
    }

    fun sendEventFlexibleUpdateCompleted(isRestartNow: Boolean) {
        // true gives the action "RestartNow" and false gives "RestartLater". This is a separate
        // event from the update-sheet choice.
        AnalyticsEngine.getInstance().pushEvent("InAppUpdate_DownloadedSheetClick", hashMapOf<String, Any>("action" to if (isRestartNow) "RestartNow" else "RestartLater"))
    }
}
