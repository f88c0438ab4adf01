/*
 * Reports taps on the package screen to the analytics engine singleton, one event per method. Each
 * method builds a fresh map of route details, dates or tile position and pushes it under a fixed
 * event name. No state is kept between calls, so the methods can be called in any order.
 */
package `in`.redbus.android.analytics.bus

import androidx.compose.runtime.internal.StabilityInferred
import com.lorralin.analytics.AnalyticsEngine

@StabilityInferred(parameters = 0)
class NewPackageScreenEvents {

    fun continuebookingtapEvent(source: String, destination: String, doj: String, doi: String) {
        val params = hashMapOf<String, Any>("source" to source, "destination" to destination)
        params["doj"] = doj
        params["doi"] = doi
        AnalyticsEngine.getInstance().pushEvent("continuebookingtap", params)
    }
    
    /**
     * The position is sent as text here, while recentsearchtap and trendingDestinationClick put
     * the raw Int into the map.
     */
    fun offerTileClickEvent(tileposition: Int) {
        val params = hashMapOf<String, Any>("tileposition" to tileposition.toString())
        AnalyticsEngine.getInstance().pushEvent("offerTileClick", params)
    }
    
    fun recentsearchtapEvent(source: String, destination: String, tileposition: Int) {
        val params = hashMapOf<String, Any>("source" to source, "destination" to destination)
        params["tileposition"] = tileposition
        AnalyticsEngine.getInstance().pushEvent("recentsearchtap", params)
    }
    
    fun searchClickEvent(source: String, destination: String, doj: String, doi: String) {
        val params = hashMapOf<String, Any>("source" to source, "destination" to destination)
        params["doj"] = doj
        params["doi"] = doi
        AnalyticsEngine.getInstance().pushEvent("searchClick", params)
    }
    
    /**
     * Pushed with the event name only, with no parameter map.
     */
    fun seeAllOffersClickEvent() {
        AnalyticsEngine.getInstance().pushEvent("seeAllOffers")
    }
    
    fun trendingDestinationClickEvent(source: String, destination: String, tileposition: Int) {
        val params = hashMapOf<String, Any>("source" to source, "destination" to destination)
        params["tileposition"] = tileposition
        AnalyticsEngine.getInstance().pushEvent("trendingDestinationClick", params)
    }
}
