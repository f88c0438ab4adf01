/*
 * Turns moments in the ONDC ride flow into flat string maps and pushes each one to the analytics
 * engine under a single event name. The flow covers home, location access, search, booking, ride
 * status, SOS, cancellation, receipts and my bookings. Most public methods build a map of
 * "screenName", "ondc_clicks", "ondc_values", "trip_type" and "origin" entries. They pass it
 * through buildEventParams, which adds optional trip fields such as city, fare, seller, source,
 * destination and tin, and then hand the result to sendEvent. The object keeps no state of its
 * own, so calls need no particular order. Some values are read at call time from
 * ondcConfig.userType or the system clock.
 */
package com.lorralin.feature.ondcAuto.events

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.feature.ondcAuto.entities.data.Contacts
import com.lorralin.feature.ondcAuto.ondcConfig

object OndcAutoAnalyticsEvents {

    /**
     * Every event goes out under the same name, "ondc_event", so the "ondc_clicks" value is what
     * tells events apart downstream. The engine is fetched through getInstance on each call.
     */
    private fun sendEvent(eventParams: HashMap<String, String>) {
        AnalyticsEngine.getInstance().pushEvent("ondc_event", eventParams)
    }

    // Adds the non-null trip details to the given map and returns them in a new map
    private fun buildEventParams(
        cityName: String? = null,
        sellerName: String? = null,
        pickupAddress: String? = null,
        dropAddress: String? = null,
        fare: String? = null,
        tin: String? = null,
        map: HashMap<String, String>
    ): HashMap<String, String> {
        // This new map is the one returned, but the caller's map is also changed in place, because
        // the writes below go to map rather than to eventParams.
        val eventParams = HashMap<String, String>()
        // The trip fields are written after the caller's entries already exist, so a non-null
        // argument overwrites a key of the same name. A null argument leaves any existing key
        // untouched, which is how the "city" entry that geocoderResponseTime puts in its own map
        // survives.
        cityName?.let { map["city"] = cityName }
        fare?.let { map["fare"] = fare }
        dropAddress?.let { map["destination"] = it }
        tin?.let { map["tin"] = tin }
        pickupAddress?.let { map["source"] = it }
        sellerName?.let { map["bus_operator"] = it }
        // Copying last means the returned map holds both the caller's entries and the trip fields
        // added above.
        eventParams.putAll(map)
        return eventParams
    }

    /**
     * The flag decides which prompt is reported: true gives "location permission" and false gives
     * "enable gps". isAllowed supplies the outcome.
     */
    fun onLocationPermissionChanged(screenName: String, isAllowed: Boolean, isFineLocationCheck: Boolean) {
        sendEvent(buildEventParams(map = hashMapOf(
            "screenName" to screenName,
            "ondc_clicks" to if (isFineLocationCheck) "location permission" else "enable gps",
            "ondc_values" to if (isAllowed) "allowed" else "declined",
        )))
    }

    fun onHomePageLoad(cityName: String, isOngoingCard: Boolean, tripType: String) {
        // cityName fills the first positional slot of buildEventParams and becomes "city".
        // "origin" tells the ongoing-ride card apart from the plain home page.
        sendEvent(buildEventParams(cityName, map = hashMapOf(
            "screenName" to "ondc home",
            "ondc_clicks" to "home page load",
            "ondc_values" to ondcConfig.userType.toString(),
            "origin" to if (isOngoingCard) "ongoing ride card" else "ondc home page",
            "trip_type" to tripType,
        )))
    }

    fun onViewActionClicked(cityName: String, isViewMore: Boolean) {
        sendEvent(buildEventParams(cityName, map = hashMapOf(
            "screenName" to "ondc home",
            "ondc_clicks" to if (isViewMore) "view more" else "view less",
            "ondc_values" to "clicked",
        )))
    }

    fun onViewActionDisplayed(cityName: String, isViewMore: Boolean) {
        sendEvent(buildEventParams(cityName, map = hashMapOf(
            "screenName" to "ondc home",
            "ondc_clicks" to if (isViewMore) "view more" else "view less",
            "ondc_values" to "displayed",
        )))
    }

    /**
     * The "origin" key carries the clicked item's index here rather than a screen name.
     */
    fun onRecentSearchClicked(cityName: String, index: String) {
        sendEvent(buildEventParams(cityName, map = hashMapOf(
            "screenName" to "ondc home",
            "ondc_clicks" to "recent searches",
            "ondc_values" to "clicked",
            "origin" to index,
        )))
    }

    /**
     * Here "origin" carries the number of recent searches shown.
     */
    fun onRecentSearchDisplayed(cityName: String, count: String) {
        sendEvent(buildEventParams(cityName, map = hashMapOf(
            "screenName" to "ondc home",
            "ondc_clicks" to "recent searches",
            "ondc_values" to "displayed",
            "origin" to count,
        )))
    }

    /**
     * fare is passed by name because the second positional slot of buildEventParams is sellerName.
     */
    fun onAutoSrpTupleClicked(fare: String, rideType: String, cityName: String) {
        sendEvent(buildEventParams(cityName, fare = fare, map = hashMapOf(
            "screenName" to "search screen",
            "ondc_clicks" to "ride type clicked",
            "trip_type" to rideType,
        )))
    }

    /**
     * size goes into "ondc_values" and allRides into "origin".
     */
    fun onAutoSrpDisplayed(size: String, allRides: String, cityName: String) {
        sendEvent(buildEventParams(cityName, map = hashMapOf(
            "screenName" to "search screen",
            "ondc_clicks" to "choose your ride screen",
            "ondc_values" to size,
            "origin" to allRides,
        )))
    }

    fun onBackButtonClicked(cityName: String) {
        sendEvent(buildEventParams(cityName, map = hashMapOf(
            "screenName" to "search screen",
            "ondc_clicks" to "back button clicked",
        )))
    }

    /**
     * allSellers is written as "bus_operator" and size as "origin", next to the fare and ride
     * type.
     */
    fun onBookingPrefClicked(size: String, allSellers: String, rideType: String, fare: String, cityName: String) {
        sendEvent(buildEventParams(cityName, sellerName = allSellers, fare = fare, map = hashMapOf(
            "screenName" to "search screen",
            "ondc_clicks" to "booking preference clicked",
            "trip_type" to rideType,
            "origin" to size,
        )))
    }

    fun onBookingPrefChanged(seller: String, fare: String, rideType: String, cityName: String) {
        sendEvent(buildEventParams(cityName, sellerName = seller, fare = fare, map = hashMapOf(
            "screenName" to "search screen",
            "ondc_clicks" to "booking preference changed",
            "trip_type" to rideType,
        )))
    }

    fun onBookRideClicked(seller: String, fare: String, rideType: String, cityName: String) {
        sendEvent(buildEventParams(cityName, sellerName = seller, fare = fare, map = hashMapOf(
            "screenName" to "search screen",
            "ondc_clicks" to "book ride clicked",
            "trip_type" to rideType,
        )))
    }

    fun onCancelRequestClicked(cityName: String, provider: String, fare: String, rideType: String) {
        sendEvent(buildEventParams(cityName, sellerName = provider, fare = fare, map = hashMapOf(
            "screenName" to "search screen",
            "ondc_clicks" to "cancel request clicked",
            "trip_type" to rideType,
        )))
    }

    fun onRideStatusUpdated(isDriverAssigned: Boolean, cityName: String, provider: String, pickup: String, drop: String, fare: String, rideType: String) {
        // The positional arguments land in buildEventParams' order: provider becomes
        // "bus_operator", pickup "source", drop "destination" and fare "fare". tin stays null, so
        // no "tin" key is added. "ondc_values" is whole minutes since the epoch by integer
        // division; for example 125_000 ms gives 125 s, which gives 2.
        sendEvent(buildEventParams(cityName, provider, pickup, drop, fare, map = hashMapOf(
            "screenName" to if (isDriverAssigned) "ride confirm" else "ride start",
            "ondc_clicks" to if (isDriverAssigned) "ride booked" else "ride started",
            "ondc_values" to (System.currentTimeMillis() / 1000 / 60).toString(),
            "trip_type" to rideType,
        )))
    }

    /**
     * screenName follows the same isDriverAssigned choice as onRideStatusUpdated, and
     * "ondc_values" is the same minutes-since-epoch value.
     */
    fun onCallDriverClicked(isDriverAssigned: Boolean, cityName: String, provider: String, pickup: String, drop: String, fare: String, rideType: String) {
        sendEvent(buildEventParams(cityName, provider, pickup, drop, fare, map = hashMapOf(
            "screenName" to if (isDriverAssigned) "ride confirm" else "ride start",
            "ondc_clicks" to "call driver clicked",
            "ondc_values" to (System.currentTimeMillis() / 1000 / 60).toString(),
            "trip_type" to rideType,
        )))
    }

    fun onSosTrayDisplayed(cityName: String, provider: String, pickup: String, drop: String, fare: String, rideType: String, options: List<Contacts>?) {
        sendEvent(buildEventParams(cityName, provider, pickup, drop, fare, map = hashMapOf(
            "screenName" to "sos",
            "ondc_clicks" to "sos tray displayed",
            "trip_type" to rideType,
        ).apply {
            // With null options no "ondc_values" key is sent at all, while an empty list sends an
            // empty string. The apply block runs on the map before buildEventParams copies it.
            if (options != null) {
                var values = ""
                options.forEach {
                    // Each title is followed by an underscore, including the last one. Titles "A"
                    // and "B" give "A_B_".
                    values += "${it.title}_"
                }
                put("ondc_values", values)
            }
        }))
    }

    fun onSosOptionClicked(cityName: String, provider: String, pickup: String, drop: String, fare: String, rideType: String, selectedOption: String) {
        sendEvent(buildEventParams(cityName, provider, pickup, drop, fare, map = hashMapOf(
            "screenName" to "sos",
            "ondc_clicks" to "sos option selected",
            "ondc_values" to selectedOption,
            "trip_type" to rideType,
        )))
    }

    /**
     * Unlike the other in-ride events, screenName here is always "ride confirm" whatever the
     * assignment state. "ondc_values" is again minutes since the epoch.
     */
    fun onCancelRideClicked(cityName: String, provider: String, pickup: String, drop: String, fare: String, rideType: String) {
        sendEvent(buildEventParams(cityName, provider, pickup, drop, fare, map = hashMapOf(
            "screenName" to "ride confirm",
            "ondc_clicks" to "cancel ride clicked",
            "ondc_values" to (System.currentTimeMillis() / 1000 / 60).toString(),
            "trip_type" to rideType,
        )))
    }

    /**
     * isDriverAssigned separates cancelling a booked ride from cancelling a pending request, and
     * the chosen reason goes into "ondc_values".
     */
    fun onConfirmCancel(reason: String, cityName: String, rideType: String, isDriverAssigned: Boolean) {
        sendEvent(buildEventParams(cityName, map = hashMapOf(
            "screenName" to "cancel",
            "ondc_clicks" to if (isDriverAssigned) "cancel ride confirm" else "cancel request confirm",
            "ondc_values" to reason,
            "trip_type" to rideType,
        )))
    }

    /**
     * This is the abort counterpart of onConfirmCancel, with no reason value.
     */
    fun onCancelAbort(cityName: String, rideType: String, isDriverAssigned: Boolean) {
        sendEvent(buildEventParams(cityName, map = hashMapOf(
            "screenName" to "cancel",
            "ondc_clicks" to if (isDriverAssigned) "cancel ride abort" else "cancel request abort",
            "trip_type" to rideType,
        )))
    }

    /**
     * tin is the sixth positional argument, so this event, like the other "ride complete" ones
     * below, also carries a "tin" key.
     */
    fun onDownloadReceiptClicked(cityName: String, provider: String, pickup: String, drop: String, fare: String, tin: String, rideType: String) {
        sendEvent(buildEventParams(cityName, provider, pickup, drop, fare, tin, map = hashMapOf(
            "screenName" to "ride complete",
            "ondc_clicks" to "donwload receipt clicked",
            "trip_type" to rideType,
        )))
    }

    fun onNeedHelpClicked(cityName: String, provider: String, pickup: String, drop: String, fare: String, tin: String, rideType: String) {
        sendEvent(buildEventParams(cityName, provider, pickup, drop, fare, tin, map = hashMapOf(
            "screenName" to "ride complete",
            "ondc_clicks" to "need help clicked",
            "trip_type" to rideType,
        )))
    }

    fun onRideDetailsClicked(cityName: String, provider: String, pickup: String, drop: String, fare: String, tin: String, rideType: String) {
        sendEvent(buildEventParams(cityName, provider, pickup, drop, fare, tin, map = hashMapOf(
            "screenName" to "ride complete",
            "ondc_clicks" to "ride details clicked",
            "trip_type" to rideType,
        )))
    }

    /**
     * pickup and drop are passed by name because no seller or fare is given; the error text goes
     * into "ondc_values".
     */
    fun onSearchError(cityName: String, error: String, pickup: String, drop: String) {
        sendEvent(buildEventParams(cityName, pickupAddress = pickup, dropAddress = drop, map = hashMapOf(
            "screenName" to "search screen",
            "ondc_clicks" to "search failed",
            "ondc_values" to error,
        )))
    }

    fun onRideCompleted(cityName: String, provider: String, pickup: String, drop: String, fare: String, tin: String, rideType: String) {
        sendEvent(buildEventParams(cityName, provider, pickup, drop, fare, tin, map = hashMapOf(
            "screenName" to "ride complete",
            "ondc_clicks" to "ride completed",
            "trip_type" to rideType,
        )))
    }

    /**
     * selectionSource records how the pickup was chosen.
     */
    fun onPickupEntered(cityName: String, selectionSource: String) {
        sendEvent(buildEventParams(cityName, map = hashMapOf(
            "screenName" to "from to",
            "ondc_clicks" to "pickup entered",
            "ondc_values" to selectionSource,
        )))
    }

    fun onDestinationEntered(cityName: String, selectionSource: String) {
        sendEvent(buildEventParams(cityName, map = hashMapOf(
            "screenName" to "from to",
            "ondc_clicks" to "destination entered",
            "ondc_values" to selectionSource,
        )))
    }

    /**
     * isPickup picks which confirm step is reported, and "ondc_values" is fixed to "proceed".
     */
    fun onConfirmPickupProceed(cityName: String, isPickup: Boolean) {
        sendEvent(buildEventParams(cityName, map = hashMapOf(
            "screenName" to "from to",
            "ondc_clicks" to if (isPickup) "confirm pickup location" else "confirm drop location",
            "ondc_values" to "proceed",
        )))
    }

    /**
     * This is the loaded counterpart of onConfirmPickupProceed, and it also records the trip type.
     */
    fun onConfirmPickupLoaded(cityName: String, isPickup: Boolean, tripType: String) {
        sendEvent(buildEventParams(cityName, map = hashMapOf(
            "screenName" to "from to",
            "ondc_clicks" to if (isPickup) "confirm pickup location" else "confirm drop location",
            "ondc_values" to "loaded",
            "trip_type" to tripType,
        )))
    }

    /**
     * "trip_type" is derived from the two flags. Fine location true gives "gps". Fine location
     * false with GPS off gives "location_gps". Fine location false with GPS on gives "location".
     * No city is passed, so the event has no "city" key.
     */
    fun onLocationScreenActivity(cta: String, screenName: String, isClicked: Boolean, isFineLocation: Boolean, isGpsEnabled: Boolean) {
        sendEvent(buildEventParams(map = hashMapOf(
            "screenName" to screenName,
            "ondc_clicks" to "location access screen",
            "ondc_values" to if (isClicked) "clicked" else "displayed",
            "trip_type" to if (!isFineLocation) (if (!isGpsEnabled) "location_gps" else "location") else "gps",
            "origin" to cta
        )))
    }

    fun onLocationErrorScenarios(cityName: String, errorText: String) {
        sendEvent(buildEventParams(cityName, map = hashMapOf(
            "screenName" to "from to",
            "ondc_clicks" to "Location error scenarios",
            "ondc_values" to errorText,
        )))
    }

    /**
     * The map is sent directly without buildEventParams, so no trip fields are added and
     * "trip_type" is a fixed label.
     */
    fun onMyBookingTabClick() {
        sendEvent(hashMapOf(
            "screenName" to "my bookings",
            "ondc_clicks" to "my bookings",
            "trip_type" to "Auto / Cab rides",
        ))
    }

    /**
     * The ride's status goes into "ondc_values" and its ride type into "trip_type", again without
     * buildEventParams.
     */
    fun onMyBookingTupleClick(status: String, rideType: String) {
        sendEvent(hashMapOf(
            "screenName" to "my bookings",
            "ondc_clicks" to "my bookings ride clicked",
            "trip_type" to rideType,
            "ondc_values" to status
        ))
    }

    // Location
    fun currentLocationDisplayed(cityName: String) {
        sendEvent(buildEventParams(cityName, map = hashMapOf(
            "screenName" to "from to",
            "ondc_clicks" to "current location",
            "ondc_values" to "displayed",
        )))
    }

    fun currentLocationClicked(cityName: String) {
        sendEvent(buildEventParams(cityName, map = hashMapOf(
            "screenName" to "from to",
            "ondc_clicks" to "current location",
            "ondc_values" to "clicked",
        )))
    }

    /**
     * fromHome picks the screen on which the nudge appeared.
     */
    fun locationNudgeDisplayed(fromHome: Boolean, cityName: String) {
        sendEvent(buildEventParams(cityName, map = hashMapOf(
            "screenName" to if (fromHome) "ondc home" else "from to",
            "ondc_clicks" to "location nudge",
            "ondc_values" to "displayed",
        )))
    }

    fun locationNudgeClicked(fromHome: Boolean, cityName: String) {
        sendEvent(buildEventParams(cityName, map = hashMapOf(
            "screenName" to if (fromHome) "ondc home" else "from to",
            "ondc_clicks" to "location nudge",
            "ondc_values" to "clicked",
        )))
    }

    /**
     * type is recorded as "ondc_values", and screenName follows the isDriverAssigned choice used
     * by the other in-ride events.
     */
    fun sosButtonEvent(isDriverAssigned: Boolean, cityName: String, provider: String, pickup: String, drop: String, fare: String, rideType: String, type: String) {
        sendEvent(buildEventParams(cityName, provider, pickup, drop, fare, map = hashMapOf(
            "screenName" to if (isDriverAssigned) "ride confirm" else "ride start",
            "ondc_clicks" to "sos button",
            "ondc_values" to type,
            "trip_type" to rideType,
        )))
    }

    /**
     * The tapped field is recorded as "from" or "to", with no city or trip fields.
     */
    fun searchWidgetClickEvent(isSourceTapped: Boolean) {
        sendEvent(hashMapOf(
            "screenName" to "ondc home",
            "ondc_clicks" to "from to clicked",
            "ondc_values" to if (isSourceTapped) "from" else "to",
        ))
    }

    /**
     * Only the source and destination addresses are added, and there is no "city" key.
     */
    fun geocodeErrorEvent(pickup: String, drop: String) {
        sendEvent(buildEventParams(pickupAddress = pickup, dropAddress = drop, map = hashMapOf(
            "screenName" to "confirm pickup location",
            "ondc_clicks" to "geocoder failed",
        )))
    }

    /**
     * This uses the same "ondc_clicks" label as the GPS case of onLocationPermissionChanged but
     * with a fixed "location access" screenName.
     */
    fun gpsPermissionEvent(isGranted: Boolean) {
        sendEvent(buildEventParams(map = hashMapOf(
            "screenName" to "location access",
            "ondc_clicks" to "enable gps",
            "ondc_values" to if (isGranted) "allowed" else "declined",
        )))
    }

    /**
     * This is the permission counterpart of gpsPermissionEvent, with the same fixed screenName.
     */
    fun locationPermissionEvent(isGranted: Boolean) {
        sendEvent(buildEventParams(map = hashMapOf(
            "screenName" to "location access",
            "ondc_clicks" to "location permission",
            "ondc_values" to if (isGranted) "allowed" else "declined",
        )))
    }

    /**
     * Its "ondc_clicks" value "home_page_launch" differs from the "home page load" sent by
     * onHomePageLoad. The user type is read from ondcConfig at call time.
     */
    fun homeLoadEvent() {
        sendEvent(hashMapOf(
            "screenName" to "ondc home",
            "ondc_clicks" to "home_page_launch",
            "ondc_values" to ondcConfig.userType.toString()
        ))
    }

    /**
     * This event has no screenName. The city is put straight into the map, and it stays because
     * cityName is left null.
     */
    fun geocoderResponseTime(time: String, city: String) {
        sendEvent(buildEventParams(map = hashMapOf(
            "ondc_clicks" to "geocoder time",
            "ondc_values" to time,
            "city" to city,
        )))
    }

    /**
     * Sent directly, so only the ride type and the fixed "displayed" value are recorded.
     */
    fun onOngoingHomeCardDisplayed(rideType: String) {
        sendEvent(hashMapOf(
            "screenName" to "ondc home",
            "ondc_clicks" to "ongoing ride",
            "trip_type" to rideType,
            "ondc_values" to "displayed"
        ))
    }

    /**
     * This is the click counterpart of onOngoingHomeCardDisplayed.
     */
    fun onOngoingHomeCardClicked(rideType: String) {
        sendEvent(hashMapOf(
            "screenName" to "ondc home",
            "ondc_clicks" to "ongoing ride",
            "trip_type" to rideType,
            "ondc_values" to "clicked"
        ))
    }
}
