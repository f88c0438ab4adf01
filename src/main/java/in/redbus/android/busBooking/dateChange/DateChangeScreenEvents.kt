/*
 * Sends an analytics event when the reschedule landing page launches, carrying the reschedule
 * charge under a single key.
 */
package `in`.redbus.android.busBooking.dateChange

import com.lorralin.analytics.AnalyticsEngine

class DateChangeScreenEvents {

    fun sendDateChangeActivityLaunchEvent(rescheduleCharge: String) {
        val data = HashMap<String, Any>()
        data["rescheduleCharge"] = rescheduleCharge
        AnalyticsEngine.getInstance()
            .pushEvent("reschedule_landing_page_launched", data)
    }
}
