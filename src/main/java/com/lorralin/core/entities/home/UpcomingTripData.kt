/*
 * Holds one upcoming-trip record that Gson fills from JSON, with each annotated property bound to
 * the key in its @SerializedName, and it is a subtype of AbstractPersonalizedData. Bus-style
 * fields such as boarding and dropping points, operator, ticket number and pass details sit beside
 * rail fields such as station codes, train number, class and booking status. The rail fields carry
 * no annotation, so Gson's default naming reads them from keys matching their property names, and
 * a Kotlin call that omits them gets an empty string. The three IDs are read from the keys
 * "routeID", "boardingPointID" and "droppingPointID", while the Kotlin properties for the last two
 * are named bpId and dpId, and a Kotlin call that omits them gets null.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

/**
 * Upcoming Trip Data
 */
data class UpcomingTripData(

    @SerializedName("boardingPoint")
    val boardingPoint: String,

    @SerializedName("boardingTime")
    val boardingTime: Long,

    @SerializedName("dateOfRealization")
    val dateOfRealization: Long,

    @SerializedName("destination")
    val destination: String,

    @SerializedName("destinationId")
    val destinationId: String,

    @SerializedName("doj")
    val doj: Long,

    @SerializedName("droppingPoint")
    val droppingPoint: String,

    @SerializedName("email")
    val email: String,

    @SerializedName("heroFeature")
    val heroFeature: Int,

    @SerializedName("image")
    val image: String,

    @SerializedName("isOpenTicket")
    val isOpenTicket: Boolean,

    @SerializedName("isOutstation")
    val isOutstation: Boolean,

    @SerializedName("isRedDeal")
    val isRedDeal: Boolean,

    @SerializedName("isRoundTrip")
    val isRoundTrip: Boolean,

    @SerializedName("itemType")
    val itemType: String,

    @SerializedName("itemUuid")
    val itemUuid: String,

    @SerializedName("mobileNo")
    val mobileNo: String,

    @SerializedName("operatorName")
    val operatorName: String?,

    @SerializedName("passDetails")
    val passDetails: PassDetails,

    @SerializedName("source")
    val source: String,

    @SerializedName("sourceId")
    val sourceId: String,

    @SerializedName("tin")
    val tin: String,

    @SerializedName("travelsName")
    val travelsName: String,

    @SerializedName("uuid")
    val uuid: String,

    @SerializedName("businessUnit")
    val businessUnit: String,

    @SerializedName("serviceId")
    val serviceId: String,

    @SerializedName("serviceName")
    val serviceName: String,

    @SerializedName("passengerCount")
    val passengerCount: Int,

    @SerializedName("returnDateOfJourney")
    val returnDateOfJourney: Long,

    val boardingStationCode: String? = "",

    val boardingStationName: String? = "",

    val ctaButton: String? = "",

    val sourceStationCode: String? = "",

    val sourceStationName: String? = "",

    val destinationStationCode: String? = "",

    val destinationStationName: String? = "",

    val droppingStationCode: String? = "",

    val droppingStationName: String? = "",

    val trainName: String? = "",

    val trainNo: String? = "",

    val railBookingStatus: String? = "",

    // Getter renamed so it does not clash with Object.getClass()
    @get:JvmName("getClass_2")
    val `class`: String? = "",

    @SerializedName("routeID")
    val routeID: Long? = null,

    @SerializedName("boardingPointID")
    val bpId: Long? = null,

    @SerializedName("droppingPointID")
    val dpId: Long? = null,
) : AbstractPersonalizedData() {
    // Maps the nested "passDetails" object, whose single "detail" string is read from a key of the
    // same name because the property has no @SerializedName.
    data class PassDetails(
        val detail: String
    )
}
