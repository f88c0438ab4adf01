/*
 * Reports user actions on a pilgrimage package detail screen to AnalyticsEngine, one method per
 * event. Each call stands on its own. It builds a fresh parameter map if it needs one and pushes
 * it under a fixed event name. No state is shared, so callers may invoke the methods in any order.
 */
package `in`.redbus.android.analytics.bus

import com.lorralin.analytics.AnalyticsEngine

class PilgrimagePackageDetailEvents {
    fun sendMenuClickEvent(menuName: String) {
        AnalyticsEngine.instance.pushEvent(
            "packageMenuClick", hashMapOf<String, Any>(
                "MenuName" to menuName
            )
        )
    }

    fun sendHotelMenuClickEvent(menuName: String) {
        AnalyticsEngine.instance.pushEvent(
            "packageHotelMenuClick", hashMapOf<String, Any>(
                "MenuName" to menuName
            )
        )
    }

    fun sendBusMenuClickEvent(menuName: String) {
        AnalyticsEngine.instance.pushEvent(
            "packageBusMenuClick", hashMapOf<String, Any>(
                "MenuName" to menuName
            )
        )
    }

    fun sendPackageDetailEvent() {
        AnalyticsEngine.instance.pushEvent("packageDetail")
    }

    fun sendBackClickEvent() {
        AnalyticsEngine.instance.pushEvent("packageDetailBackClick")
    }

    /**
     * The argument is sent under the key Type rather than MenuName, unlike the three menu-click
     * events above.
     */
    fun sendViewDetailClickEvent(menuName: String) {
        AnalyticsEngine.instance.pushEvent(
            "packageViewDetailClick", hashMapOf<String, Any>(
                "Type" to menuName
            )
        )
    }

    fun sendAllReviewClickEvent() {
        AnalyticsEngine.instance.pushEvent(
            "packageAllReviewClick")
    }

    fun sendPackageAvailabilityEvent(source: String, destination: String,packageName:String,
                                     doj:String,doi:String,errorMessage:String) {

        // All six values are Strings, so the map is typed String to String. toMap copies it into a
        // read-only Map before the push.
        val hashmap=HashMap<String,String>()
        hashmap.put("Source",source)
        hashmap.put("Destination",destination )
        hashmap.put("PackageName",packageName )
        hashmap.put("DOJ",doj )
        hashmap.put("DOI",doi )
        hashmap.put("ErrorMessage",errorMessage )
        AnalyticsEngine.instance.pushEvent(
            "packageAvailabilityError",hashmap.toMap())
    }
}
