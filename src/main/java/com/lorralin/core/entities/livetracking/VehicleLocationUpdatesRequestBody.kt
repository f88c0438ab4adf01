/*
 * Models a vehicle location updates request as a header and a payload serialized by Gson, where
 * SerializedName keeps the JSON keys fixed even if properties are renamed.
 */
package com.lorralin.core.entities.livetracking

import com.google.gson.annotations.SerializedName

data class VehicleLocationUpdatesRequestBody(
    @SerializedName("header")
    val header: Header,

    @SerializedName("payload")
    val payload: Payload
) {

    /**
     * Has no version field, so no version key is written for this header.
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
     * Keys use camel-case Id; only rbOperatorId is an Int, and ybOperatorId is the only property
     * that may be null.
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
        val ybOperatorId: String?
    )
}
