/*
 * Holds display fields for a ride notification; every field except RideFor defaults to an empty
 * string.
 */
package `in`.redbus.greenride.models

data class NotificationUserResponse(
    val pName: String ="",
    val dName: String ="",
    val pImageUrl: String = "",
    val dImageUrl: String = "",
    val pickupAt: String = "",
    val pickupTime: String = "",
    val vehicleModelNMake: String = "",
    val vehicleRegistration: String = "",
    val RideFor: Int,
)
