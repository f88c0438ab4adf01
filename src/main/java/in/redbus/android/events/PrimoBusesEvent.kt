/*
 * Sends three analytics events about Primo banners and more-info views through the AnalyticsEngine
 * singleton. Each event carries its attribute map only when a map is given.
 */
package `in`.redbus.android.events

import com.lorralin.analytics.AnalyticsEngine
import java.util.HashMap

class PrimoBusesEvent {
    /**
     * A null map sends the event name alone rather than with an empty map.
     */
    private fun sendEvent(eventname: String, map: HashMap<String, String>?) {
        if (map == null) {
            AnalyticsEngine.getInstance().pushEvent(eventname)
        } else {
            AnalyticsEngine.getInstance().pushEvent(eventname, map)
        }
    }

    fun primoBannerOnBPDPScreenShownEvent(map: HashMap<String, String>?) {
        sendEvent("PrimoBPDPBannerShown", map)
    }

    fun primoBannerOnCustInfoScreenShownEvent(map: HashMap<String, String>?) {
        sendEvent("PrimoCustInfoBannerShown", map)
    }

    fun primoMoreInfoShownEvent(map: HashMap<String, String>?) {
        sendEvent("PrimoMoreInfoShown", map)
    }


}
