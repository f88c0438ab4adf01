/*
 * Models a Gson request body made of two nested parts: a header of four string settings and a
 * payload of seven identifier fields.
 */
package `in`.redbus.android.busBooking.velrenia.entities.response

import com.google.gson.annotations.SerializedName

data class VehicleLocationUpdatesRequestBody(
    @SerializedName("header")
    val header: Header,
    @SerializedName("payload")
    val payload: Payload
) {
    /**
     * All four header fields are non-null strings, written under the same JSON names as the
     * properties.
     */
    data class Header(
        @SerializedName("acceptLanguage")
        val acceptLanguage: String,
        @SerializedName("channel")
        val channel: String,
        @SerializedName("country")
        val country: String,
        @SerializedName("screen")
        val screen: String
    )

    /**
     * Only rbOperatorId is numeric; every other identifier, including ybOperatorId, is written as
     * a string.
     */
    data class Payload(
        @SerializedName("doj")
        val doj: String,
        @SerializedName("rbBpId")
        val rbBpId: String,
        @SerializedName("rbDpId")
        val rbDpId: String,
        @SerializedName("rbOperatorId")
        val rbOperatorId: Int,
        @SerializedName("routeId")
        val routeId: String,
        @SerializedName("serviceId")
        val serviceId: String,
        @SerializedName("ybOperatorId")
        val ybOperatorId: String
    )
}
