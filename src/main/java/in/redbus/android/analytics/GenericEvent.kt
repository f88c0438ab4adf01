/*
 * Pushes a generic event from category, action and label; label is assigned after createStringMap,
 * so the pushed map always carries the given label.
 */
package `in`.redbus.android.analytics

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils

import `in`.redbus.android.analytics.bus.BusScreenEvents

object GenericEvent {
    fun sendEvent(category: String,
                            action: String, label: String) {
        val map = ActivityDetailsUtils.createStringMap(category, "category", action,
            "action", label, "label", "category", category,
            "action", action)
        map["label"] = label
        AnalyticsEngine.getInstance().pushEvent(BusScreenEvents.GENERIC_EVENT_NAME, map)
    }
}
