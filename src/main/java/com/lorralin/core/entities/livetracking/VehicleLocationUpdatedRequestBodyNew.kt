/*
 * Models a vehicle location request as a header and a payload that Gson turns into JSON, where
 * SerializedName fixes each wire key apart from the Kotlin property name.
 */
package com.lorralin.core.entities.livetracking

import com.google.gson.annotations.SerializedName

data class VehicleLocationUpdatedRequestBodyNew(
    @SerializedName("header")
    val header: Header,

    @SerializedName("payload")
    val payload: Payload
) {

    /**
     * Version defaults to 4, so a Header built without it still sends a version key with value 4.
     */
    data class Header(
        @SerializedName("acceptLanguage")
        val acceptLanguage: String,

        @SerializedName("channel")
        val channel: String,

        @SerializedName("country")
        val country: String,

        @SerializedName("screen")
        val screen: String,

        @SerializedName("version")
        val version: Int = 4
    )

    /**
     * Wire keys here end in upper-case ID, and every identifier is an Int except serviceId and
     * tin, which are strings.
     */
    data class Payload(
        @SerializedName("doj")
        val doj: String,

        @SerializedName("rbBPID")
        val rbBpId: Int,

        @SerializedName("rbDPID")
        val rbDpId: Int,

        @SerializedName("rbOperatorID")
        val rbOperatorId: Int,

        @SerializedName("routeID")
        val routeId: Int,

        @SerializedName("serviceID")
        val serviceId: String,

        @SerializedName("tin")
        val tin: String

    )
}
