/*
 * Bundles the current user's record, a ride id, and a list of user records for that ride.
 */
package `in`.redbus.greenride.models

data class GroupChatData(
    val myData :FBUserData,
    val rideId :String,
    val rideDetails :List<FBUserData>
)
