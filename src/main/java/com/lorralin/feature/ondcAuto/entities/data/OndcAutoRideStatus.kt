/*
 * Enumerates seven ride states, from assignment through pickup to ending or cancellation.
 */
package com.lorralin.feature.ondcAuto.entities.data

enum class OndcAutoRideStatus {
    RIDE_CANCELLED,
    RIDE_ENDED,
    RIDE_STARTED,
    RIDE_ASSIGNED,
    RIDE_ENROUTE_PICKUP,
    RIDE_ARRIVED_PICKUP,
    RIDE_UNAVAILABLE
}
