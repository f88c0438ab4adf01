/*
 * Defines the body Gson serializes for a fare and offer-code request, combining fare amounts,
 * travel dates, route and operator ids, and contact details, with each property mapped to the JSON
 * key in its @SerializedName.
 */
package com.lorralin.vehicledetail.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * JSON keys mix capitalized names like BaseFare with camelCase ones like sourceId, so read each
 * key from its annotation. offerCode is the only nullable field, and Gson omits null values by
 * default.
 */
data class TryAndApplyRequest(
    @SerializedName("BaseFare")
    val baseFare: Float,
    @SerializedName("Currency")
    val currency: String,
    @SerializedName("DateOfIssue")
    val dateOfIssue: String,
    @SerializedName("DateOfTravel")
    val dateOfTravel: String,
    @SerializedName("NoOfTravellers")
    val numberOfTravellers: Int,
    @SerializedName("OfferCode")
    val offerCode: String?,
    @SerializedName("OperatorId")
    val operatorId: Int,
    @SerializedName("RouteId")
    val routeId: Int,
    @SerializedName("sourceId")
    val sourceId: Int,
    @SerializedName("destinationId")
    val destinationId: Int,
    @SerializedName("TotalFare")
    val totalFare: Float,
    @SerializedName("emailId")
    val emailId: String,
    @SerializedName("mobileNo")
    val mobileNumber: String,
    @SerializedName("salesChannel")
    val salesChannel: String,
    @SerializedName("seatMaxFare")
    val seatMaxFare: Float
)
