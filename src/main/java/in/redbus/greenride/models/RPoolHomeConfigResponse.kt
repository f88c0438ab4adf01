/*
 * Home configuration payload: nullable lists of upcoming trips and active rides, plus two
 * verification flags that default to false.
 */
package `in`.redbus.greenride.models

data class RPoolHomeConfigResponse(
    val upComingTrips: List<UpcomingTrip>?,
    val activeRide: List<UpcomingTrip>?,
    val isCovidVerificationNeededPax:Boolean=false,
    val isCovidVerificationNeededDriver:Boolean=false
)
