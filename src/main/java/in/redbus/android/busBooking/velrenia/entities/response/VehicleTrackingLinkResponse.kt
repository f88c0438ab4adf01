/*
 * Maps a Gson-parsed reply carrying a message, a status string and the URL taken from the
 * tracking_url key.
 */
package `in`.redbus.android.busBooking.velrenia.entities.response

import com.google.gson.annotations.SerializedName

data class VehicleTrackingLinkResponse (

        @SerializedName("msg") val msg : String,
        @SerializedName("status") val status : String,
        @SerializedName("tracking_url") val trackingUrl : String
)
