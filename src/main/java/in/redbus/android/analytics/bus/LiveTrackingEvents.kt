/*
 * All events go through push, which tags page "LiveTracking" and a uxEventType, then adds any
 * extra keys. The uxEventType is Impression for things shown and OnClick for taps.
 */
package `in`.redbus.android.analytics.bus

import com.lorralin.analytics.AnalyticsEngine

/**
 * Events of the live tracking screens: the tracking shown or failing, and the user's taps on it.
 */
class LiveTrackingEvents {

    /**
     * The extra entries are added after the base keys, so an extra "page" or "uxEventType" would
     * win; no caller here passes either. A fresh HashMap is built for each event.
     */
    private fun push(eventName: String, uxEventType: String, extra: Map<String, Any?> = emptyMap()) {
        val params = HashMap<String, Any?>()
        params["uxEventType"] = uxEventType
        params["page"] = "LiveTracking"
        params.putAll(extra)
        AnalyticsEngine.getInstance().pushEvent(eventName, params)
    }

    fun sendLiveTrackingShownEvent() = push("liveTrackingShown", "Impression")

    /**
     * A null message, trip id or zone id is still sent as a key with a null value.
     */
    fun sendLiveTrackingErrorEvent(message: String?, tripId: String?, zoneId: String?) =
        push("liveTrackingError", "Impression", mapOf("message" to message, "tripId" to tripId, "zoneId" to zoneId))

    fun sendLiveTrackingCloseEvent() = push("liveTrackingClose", "OnClick")

    fun sendLiveTrackingFilterAppliedEvent() = push("liveTrackingFilterApplied", "OnClick")

    fun sendCallEvent() = push("liveTrackingCall", "OnClick")

    fun sendNavigateClickEvent() = push("liveTrackingNavigate", "OnClick")

    fun sendSeeLocationClickEvent() = push("liveTrackingSeeLocation", "OnClick")

    fun trackShareClicked() = push("liveTrackingShare", "OnClick")

    fun trackRefreshClicked() = push("liveTrackingRefresh", "OnClick")

    // Event names of the three below follow the file's pattern (guessed).
    fun sendBottomSheetExpandedEvent() = push("liveTrackingBottomSheetExpanded", "OnClick")

    fun sendRecenterClickedEvent() = push("liveTrackingRecenter", "OnClick")

    fun sendHelpClickEvent() = push("liveTrackingHelp", "OnClick")

    fun sendPipModeEnteredEvent() = push("liveTrackingPipEntered", "Impression")

    /**
     * Uses the same message key as sendLiveTrackingErrorEvent, but under its own event name and
     * without the ids.
     */
    fun trackErrorShown(message: String?) = push("liveTrackingErrorShown", "Impression", mapOf("message" to message))

    /**
     * isShown goes as a Boolean value, not a string.
     */
    fun trackLocationShown(isShown: Boolean) = push("liveTrackingLocationShown", "Impression", mapOf("isShown" to isShown))
}
