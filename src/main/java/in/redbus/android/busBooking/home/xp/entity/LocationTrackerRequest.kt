/*
 * Defines the JSON body for a live-location post: group path, user path and a nested
 * latitude/longitude pair sent as strings under Gson's serialized names.
 */
package `in`.redbus.android.busBooking.home.xp.entity

import com.google.gson.annotations.SerializedName

data class LocationTrackerRequest(
    @SerializedName("groupPath")
    val groupPath: String,
    @SerializedName("userPath")
    val userPath: String,
    @SerializedName("liveLocation")
    val liveLocation: LiveLocation
) {
    data class LiveLocation(
        @SerializedName("lat")
        val lat: String,
        @SerializedName("lng")
        val lng: String
    )
}
