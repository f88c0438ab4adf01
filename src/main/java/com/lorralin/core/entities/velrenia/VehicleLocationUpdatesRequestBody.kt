/*
 * Request body for vehicle location updates that Gson serializes as a header object and a payload
 * object, each JSON key matching its property name.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class VehicleLocationUpdatesRequestBody(
    @SerializedName("header") val header: Header,
    @SerializedName("payload") val payload: Payload
) {
    /**
     * Client context fields, all of them plain strings.
     */
    data class Header(
        @SerializedName("acceptLanguage") val acceptLanguage: String,
        @SerializedName("channel") val channel: String,
        @SerializedName("country") val country: String,
        @SerializedName("screen") val screen: String
    )

    /**
     * Trip identifiers. Only rbOperatorId is an Int and goes out as a JSON number, while
     * ybOperatorId and the others are sent as strings.
     */
    data class Payload(
        @SerializedName("doj") val doj: String,
        @SerializedName("rbBpId") val rbBpId: String,
        @SerializedName("rbDpId") val rbDpId: String,
        @SerializedName("rbOperatorId") val rbOperatorId: Int,
        @SerializedName("routeId") val routeId: String,
        @SerializedName("serviceId") val serviceId: String,
        @SerializedName("ybOperatorId") val ybOperatorId: String
    )
}
