/*
 * Groups PaxRideDetails with optional CoPassengers, a DateInIpoc that defaults to empty, and a
 * nullable driverDeviceId.
 */
package `in`.redbus.greenride.models

data class PassengerRideDetailsResponse(
	val PaxRideDetails : PassengerOrDriverDetailResponse,

	val CoPassengers : ArrayList<ProfileDetails>? = null,
	val DateInIpoc: String = "",
	val driverDeviceId : String?
)
