/*
 * Describes the JSON body sent to ask for vehicle location updates. A header carries the client's
 * language, channel, country and screen, and a payload names the journey. Gson uses the
 * SerializedName keys for both parts.
 */
package com.lorralin.vehicletracking.entities.poko

import com.google.gson.annotations.SerializedName

data class VehicleLocationUpdatesRequestBody(
    @SerializedName("header") val header: Header,
    @SerializedName("payload") val payload: Payload,
) {
    data class Header(
        @SerializedName("acceptLanguage") val acceptLanguage: String,
        @SerializedName("channel") val channel: String,
        @SerializedName("country") val country: String,
        @SerializedName("screen") val screen: String
    )

    /**
     * rbOperatorId is the only Int field, so it is written as a JSON number while the other ids
     * are written as strings.
     */
    data class Payload(
        @SerializedName("doj") val doj: String,
        @SerializedName("rbBpId") val rbBpId: String,
        @SerializedName("rbDpId") val rbDpId: String,
        @SerializedName("rbOperatorId") val rbOperatorId: Int,
        @SerializedName("routeId") val routeId: String,
        @SerializedName("serviceId") val serviceId: String,
        @SerializedName("ybOperatorId") val ybOperatorId: String?,
    )
}
