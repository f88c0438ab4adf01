package com.lorralin.redpay.corev2.ui.navigation

import com.lorralin.analytics.AnalyticsEngine

/** A category/action/label event, as RedPayNavigationGraph tracks its page views. */
internal data class AutoTrackable(
    val category: String,
    val action: String,
    val label: String,
    val value: String? = null
)

internal object Analytics {
    // GUESS: sent under the app's generic event name, with the event's fields as its properties.
    fun trackEvent(event: AutoTrackable) {
        AnalyticsEngine.getInstance().pushEvent(
            "bus_event",
            mapOf("category" to event.category, "action" to event.action, "label" to event.label, "value" to event.value)
        )
    }
}
