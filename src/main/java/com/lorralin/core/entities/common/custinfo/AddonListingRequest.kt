/*
 * Holds the trip, stop, seat, fare and operator details of one request as plain values, each tied
 * by Gson's SerializedName to a fixed JSON key; there is no behaviour, so the annotations alone
 * decide the JSON shape.
 */
package com.lorralin.core.entities.common.custinfo

import com.google.gson.annotations.SerializedName

/**
 * JSON keys use mixed casing, such as "SourceLocationID" beside "destinationLocationId", so the
 * annotation strings must stay exactly as written, while the Kotlin property names can change
 * freely. Note that busBasePrice travels under the key "totalBasePrice". The boardingTime field is
 * nullable but still has to be passed, whereas fields with defaults, such as the zero fares and
 * false flags, can be left out when building a request in Kotlin.
 */
data class AddonListingRequest(
    @SerializedName(value = "SourceLocationID")
    val sourceLocationID: String,
    @SerializedName(value = "destinationLocationId")
    val destinationLocationId: String,
    @SerializedName(value = "BoardingPointID")
    val boardingPointID: String,
    @SerializedName(value = "droppingPointId")
    val droppingPointId: String,
    @SerializedName(value = "BoardingGridPt")
    val boardingGridPt: String,
    @SerializedName(value = "DroppingGridPt")
    val droppingGridPt: String,
    @SerializedName(value = "BoardingTime")
    val boardingTime: String?,
    @SerializedName(value = "droppingTime")
    val droppingTime: String,
    @SerializedName(value = "Seats")
    val seats: String,
    @SerializedName(value = "ServiceProviderID")
    val serviceProviderID: String? = null,
    @SerializedName(value = "Duration")
    val duration: String,
    @SerializedName(value = "doj")
    val doj: String,
    @SerializedName(value = "doa")
    val doa: String,
    @SerializedName(value = "boardingPassAmt")
    val boardingPassAmt: Double = 0.0,
    @SerializedName(value = "IsBoardingPass")
    val isBoardingPass: Boolean,
    @SerializedName(value = "operatorID")
    val operatorID: String,
    @SerializedName(value = "totalBasePrice")
    val busBasePrice: String,
    @SerializedName(value = "InFunnel")
    val inFunnel: Boolean,
    @SerializedName(value = "operatorRating")
    val operatorRating: String? = null,
    @SerializedName(value = "cancellationPolicy")
    val cancellationPolicy: String? = null,
    @SerializedName(value = "occupancyPercentage")
    val occupancyPercentage: String? = null,
    @SerializedName(value = "serviceId")
    val serviceId: String? = null,
    @SerializedName(value = "seatMaxFare")
    val seatMaxFare: Double = 0.0,
    @SerializedName(value = "busStartTime")
    val busStartTime: String? = null,
    @SerializedName(value = "routeId")
    val routeId: String? = null,
    @SerializedName(value = "isFerry")
    val isFerry: Boolean = false,
    @SerializedName(value = "isRoundTrip")
    val isRoundTrip: Boolean = false,
    @SerializedName(value = "JourneyType")
    val journeyType: String? = null
)
