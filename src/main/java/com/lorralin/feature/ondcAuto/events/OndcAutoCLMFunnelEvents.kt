/*
 * Sends the Auto ride funnel's analytics events: each public method packs its arguments into a new
 * attribute map under fixed keys and passes it to sendEvent, which adds the channel and pushes the
 * map to AnalyticsEngine under the CLM source. The ride status and completion events build their
 * shared keys through rideAttributes, so both carry the same key set, and completion adds
 * ride_status on top. No state is kept between calls.
 */
package com.lorralin.feature.ondcAuto.events

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.EventSource

/**
 * Ride funnel events for the CLM source. The ride-status calls share one parameter order:
 * status, eta, city, provider, pickup, drop, fare, vehicle type, ride id, driver name.
 */
object OndcAutoCLMFunnelEvents {

    /**
     * This changes the map it is given, so every event goes out with channel "android", replacing
     * any "channel" key a caller put in.
     */
    private fun sendEvent(eventName: String, attributes: HashMap<String, Any>) {
        attributes["channel"] = "android"
        AnalyticsEngine.getInstance().pushEvent(EventSource.CLM, eventName, attributes)
    }

    /**
     * The ongoing-ride flag and the search count are sent as Boolean and Int values, not as
     * strings.
     */
    fun onHomePageLoad(hasOngoingRide: Boolean, searchCount: Int, cityName: String) {
        sendEvent(
            "ondc_home_page_load", hashMapOf(
                "has_ongoing_ride" to hasOngoingRide,
                "search_count" to searchCount,
                "city" to cityName
            )
        )
    }

    /**
     * The pickup and drop addresses go out under "source" and "destination", the same keys the
     * other ride events use.
     */
    fun onRideSearched(
        cityName: String,
        providerName: String,
        pickupAddress: String,
        dropAddress: String,
        fare: Double,
        rideType: String
    ) {
        sendEvent(
            "ondc_ride_searched", hashMapOf(
                "city" to cityName,
                "provider" to providerName,
                "source" to pickupAddress,
                "destination" to dropAddress,
                "fare" to fare,
                "ride_type" to rideType
            )
        )
    }

    /**
     * The fare range is sent as two numbers, min_fare and max_fare; the provider and category
     * names each go out as one string, just as the caller joined them.
     */
    fun onRideEstimated(
        cityName: String,
        providerNames: String,
        pickupAddress: String,
        dropAddress: String,
        minimumFare: Double,
        maximumFare: Double,
        categoryNames: String
    ) {
        sendEvent(
            "ondc_ride_estimated", hashMapOf(
                "city" to cityName,
                "providers" to providerNames,
                "source" to pickupAddress,
                "destination" to dropAddress,
                "min_fare" to minimumFare,
                "max_fare" to maximumFare,
                "ride_types" to categoryNames
            )
        )
    }

    /** eventName names the status reached, e.g. "ondc_ride_booked". */
    fun onRideStatusUpdated(
        eventName: String,
        eta: String,
        cityName: String,
        providerName: String,
        pickupAddress: String,
        dropAddress: String,
        fare: Double,
        vehicleType: String,
        rideId: String,
        driverName: String
    ) {
        // The caller's eventName is sent as the event name, and no status key is added, so the
        // status is known only from that name.
        sendEvent(eventName, rideAttributes(eta, cityName, providerName, pickupAddress, dropAddress, fare, vehicleType, rideId, driverName))
    }

    fun onRideCompleted(
        rideStatus: String,
        duration: String,
        cityName: String,
        providerName: String,
        pickupAddress: String,
        dropAddress: String,
        fare: Double,
        vehicleType: String,
        rideId: String,
        driverName: String
    ) {
        // The duration fills the eta slot of rideAttributes, so completion events report the
        // duration under the "eta" key.
        val attributes = rideAttributes(duration, cityName, providerName, pickupAddress, dropAddress, fare, vehicleType, rideId, driverName)
        // This is added after the shared map is built, so it is the one key completion events have
        // that status events lack.
        attributes["ride_status"] = rideStatus
        sendEvent("ondc_ride_completed", attributes)
    }

    /**
     * vehicleType is sent under "ride_type", the key onRideSearched uses for its ride type. The
     * map is a mutable HashMap so that callers and sendEvent can add keys to it.
     */
    private fun rideAttributes(
        eta: String,
        cityName: String,
        providerName: String,
        pickupAddress: String,
        dropAddress: String,
        fare: Double,
        vehicleType: String,
        rideId: String,
        driverName: String
    ): HashMap<String, Any> = hashMapOf(
        "eta" to eta,
        "city" to cityName,
        "provider" to providerName,
        "source" to pickupAddress,
        "destination" to dropAddress,
        "fare" to fare,
        "ride_type" to vehicleType,
        "ride_id" to rideId,
        "driver_name" to driverName
    )
}
