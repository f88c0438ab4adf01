/*
 * Tracks the short-route home flow: detecting a short route, choosing a date and a time slot,
 * grouping and selecting locations, sorting, skipping and nudges. Most payloads are built as
 * HashMap<String, Any?> and filled through apply. Many methods add an isLongRoute flag, so the
 * same event can be split by route length. Keys are written inline rather than as constants,
 * several with spaces or capitals, so editing one changes the key that is sent.
 */
package `in`.redbus.android.analytics.bus

import com.lorralin.analytics.AnalyticsEngine

class IntShortRouteEvents {

    public fun sendShortRouteDetectedEvent(src: String, dest: String, doj : String) {
        // All three values are strings as passed in, so DOJ is sent in whatever format the caller
        // used, without parsing.
        getAnalyticsEngine().pushEvent("srHomePage", hashMapOf<String, Any?>().apply {
            this["Source"] = src
            this["Destination"] = dest
            this["DOJ"] = doj
        })
    }

    public fun onSetLocationClicked(isLongRoute : Boolean) {
        getAnalyticsEngine().pushEvent("setLocation", hashMapOf<String, Any?>().apply {
            this["isLongRoute"] = isLongRoute
        })
    }

    public fun onSortClicked(isLongRoute : Boolean) {
        getAnalyticsEngine().pushEvent("sort", hashMapOf<String, Any?>().apply {
            this["isLongRoute"] = isLongRoute
        })
    }

    public fun onSelectTimeSlotClicked() {
        getAnalyticsEngine().pushEvent("SelectTimeSlotClicked")
    }

    public fun onSeeAllServicesClicked() {
        getAnalyticsEngine().pushEvent("SeeAllServicesClicked")
    }

    public fun onSortOptionSelected(sortType: String,isLongRoute : Boolean) {
        // The explicit Any? value type lets the Boolean added in apply share the map with the
        // String sort type.
        getAnalyticsEngine().pushEvent("sortOption", hashMapOf<String, Any?>(
            "Sort type" to sortType
        ).apply {
            this["isLongRoute"] = isLongRoute
        })
    }


    public fun onSkipClicked(isLongRoute : Boolean) {
        getAnalyticsEngine().pushEvent("skip", hashMapOf<String, Any?>().apply {
            this["isLongRoute"] = isLongRoute
        })
    }

    public fun onGroupedLocationSelected(busCount: Int, fare: Double, opCount: Int, isLongRoute : Boolean) {
        // Example: a call with 12 buses, a fare of 499.0, 3 operators and false sends {count of
        // buses=12, fares from=499.0, no of operators=3, isLongRoute=false}.
        getAnalyticsEngine().pushEvent("groupedLocationSelected", hashMapOf<String, Any?>().apply {
            this["count of buses"] = busCount
            this["fares from"] = fare
            this["no of operators"] = opCount
            this["isLongRoute"] = isLongRoute
        })
    }

    public fun onSlotsBottomSheetLaunchedEvent() {
        getAnalyticsEngine().pushEvent("SlotsSelectionHomeOpened")
    }

    public fun onDateSelectedEvent(date: String) {
        getAnalyticsEngine().pushEvent("dateChanged", hashMapOf<String, Any?>(
            "New date selected" to date
        ))
    }

    public fun sendLocationSelectedEvent(name: String, type: String, isLongRoute : Boolean) {
        // Name and type come from the constructor pairs and the flag is appended afterwards,
        // giving three keys in all.
        getAnalyticsEngine().pushEvent("locationSelected", hashMapOf<String, Any?>(
            "Name" to name,
            "type" to type
        ).apply {
            this["isLongRoute"] = isLongRoute
        })
    }

    public fun sendHeaderDateChanged(isLongRoute: Boolean) {
        getAnalyticsEngine().pushEvent("HeaderDateChanged", hashMapOf<String, Any?>().apply {
            this["isLongRoute"] = isLongRoute
        })
    }

    public fun nudgeShown() {
        getAnalyticsEngine().pushEvent("nudgeShown")
    }

    public fun nudgeClicked() {
        getAnalyticsEngine().pushEvent("nudgeClicked")
    }

    public fun displayLocationGroupingScreen(type : String) {
        getAnalyticsEngine().pushEvent("displayLocationGrouping", hashMapOf<String, Any?>(
            "Type" to type
        ))
    }

    public fun exceptionFlowTriggered() {
        getAnalyticsEngine().pushEvent("ExceptionFlowTriggered")
    }

    public fun sendTimeSlotSelectedEvent(timeSlot : String,isLongRoute : Boolean) {
        getAnalyticsEngine().pushEvent("srTimeSlot", hashMapOf<String, Any?>(
            "Time slot selected" to timeSlot
        ).apply {
            this["isLongRoute"] = isLongRoute
        })
    }

    public fun onLocationsLoad(count: Int) {
        getAnalyticsEngine().pushEvent("locationCount", hashMapOf<String, Any?>().apply {
            // Zero locations are still reported, as a count of 0, since nothing here skips the
            // event.
            this["numeric count of locations"] = count
        })
    }

    private fun getAnalyticsEngine() = AnalyticsEngine.getInstance()
}
