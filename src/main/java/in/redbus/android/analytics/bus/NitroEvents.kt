/*
 * Sends Project Nitro search, seat and payment actions as one generic analytics event. All three
 * methods build the same three-key map and push it under GENERIC_EVENT_NAME, so only the action
 * and label tell the funnel stage apart.
 */
package `in`.redbus.android.analytics.bus

import androidx.compose.runtime.internal.StabilityInferred
import com.lorralin.analytics.AnalyticsEngine

@StabilityInferred(parameters = 0)
class NitroEvents {
    /**
     * Every method uses both values, and PROJECT_NIRO fills the category key.
     */
    companion object {
        val PROJECT_NIRO = "Project Nitro"
        val GENERIC_EVENT_NAME = "bus_event"
    }

    fun sendNitroSearchEvents(action: String?, label: String?) {
        // Action and label are nullable, and a null is put into the map as a null value rather
        // than left out.
        val params =
            hashMapOf(
                "category" to PROJECT_NIRO,
                "action" to action,
                "label" to label
            )
        AnalyticsEngine.getInstance().pushEvent(GENERIC_EVENT_NAME, params)
    }

    fun sendNitroSeatEvents(action: String?, label: String?) {
        val params =
            hashMapOf(
                "category" to PROJECT_NIRO,
                "action" to action,
                "label" to label
            )
        AnalyticsEngine.getInstance().pushEvent(GENERIC_EVENT_NAME, params)
    }

    fun sendNitroPaymentEvents(action: String?, label: String?) {
        val params =
            hashMapOf(
                "category" to PROJECT_NIRO,
                "action" to action,
                "label" to label
            )
        AnalyticsEngine.getInstance().pushEvent(GENERIC_EVENT_NAME, params)
    }
}
