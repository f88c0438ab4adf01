/*
 * Wraps a single rideId string as the whole body.
 */
package `in`.redbus.greenride.models

data class PassengerRideCompletePostBody(
	val rideId : String
)
