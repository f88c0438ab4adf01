/*
 * Sends home-screen events for taps on the search box, source, destination and search icon, for
 * the search button, and for screen-type views. Every payload tags uxEventType as OnScreenLoad and
 * page as Home. The search button event adds route, date and count, and the screen-type event
 * appends the app country code to its event name.
 */
package `in`.redbus.android.analytics.bus

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.AppUtils

class NewHomeScreenEvents {

    companion object {
        private const val HOME_COLLAPSED_SEARCH_CLICK ="New_Home_collapsedSearchBoxClick"
        private const val HOME_SCREEN_SRC_TAP="bus_city_select_source"
        private const val HOME_SCREEN_DEST_TAP="bus_city_select_dest"
    }

    fun sendCollapsedSearchBoxClickEvent(){
        getAnalyticsEngine().pushEvent(HOME_COLLAPSED_SEARCH_CLICK,
            hashMapOf(
                "uxEventType" to "OnScreenLoad",
                "page" to "Home"
            )
        )
    }

    fun sendDesContainerClickedEvent(){
        getAnalyticsEngine().pushEvent(HOME_SCREEN_DEST_TAP,
            hashMapOf(
                "uxEventType" to "OnScreenLoad",
                "page" to "Home"
            )
        )
    }

    fun sendSourceContainerClickedEvent(){
        getAnalyticsEngine().pushEvent(HOME_SCREEN_SRC_TAP,
            hashMapOf(
                "uxEventType" to "OnScreenLoad",
                "page" to "Home"
            )
        )
    }

    fun sendSearchButtonClickEvent(sourceCity: String,destinationCity: String,dateOfJourney: String,count:Int=0){
        val map = hashMapOf<String, Any?>(
                "uxEventType" to "OnScreenLoad",
                "page" to "Home"
            )
        // Example: Pune and Goa give the cityPair Pune-Goa, and count stays 0 when the caller
        // omits it.
        map["cityPair"] = sourceCity + "-" + destinationCity
        map["doj"] = dateOfJourney
        map["count"] = count
        getAnalyticsEngine().pushEvent("New_Home_searchButtonClick", map
     )
    }

    fun sendSearchIconClickEvent(){
        getAnalyticsEngine().pushEvent("New_Home_searchIconClick",
            hashMapOf(
                "uxEventType" to "OnScreenLoad",
                "page" to "Home"
            )
        )
    }

    fun sendHomeScreenEvent(type: String) {
        // Built from String pairs, so the map is HashMap<String, String>, which the page string
        // set next fits.
        val data = hashMapOf(
            Pair("screenType", type),
            Pair("uxEventType", "OnScreenLoad")
        )
        data["page"] = "Home"
        // If getAppCountryISO returns IN, the event name becomes HomeScreen_IN, so each country
        // code produces a separate event name.
        getAnalyticsEngine().pushEvent("HomeScreen_"+ AppUtils.getAppCountryISO(), data)
    }

    private fun getAnalyticsEngine() = AnalyticsEngine.getInstance()

}
