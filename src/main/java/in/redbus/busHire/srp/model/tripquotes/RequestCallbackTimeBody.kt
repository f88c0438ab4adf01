/*
 * Request body that pairs a trip id and TCode with a callback flag and callback time; Gson maps
 * each field to its capitalized JSON key.
 */
package `in`.redbus.busHire.srp.model.tripquotes

import com.google.gson.annotations.SerializedName

data class RequestCallbackTimeBody(
    @SerializedName("CallBackFlag")
    val callBackFlag: Boolean,

    @SerializedName("CallBackTime")
    val callBackTime: Long,

    @SerializedName("TripId")
    val tripId: String,

    @SerializedName("TCode")
    val tCode: String
)
