/*
 * Describes a journey and its selected seats as flat string, number and flag fields that Gson maps
 * to JSON through the @SerializedName keys, so the key spelling fixes the wire format rather than
 * the Kotlin property name. The keys mix casing, for example SourceLocationID beside
 * destinationLocationId, and must be kept exactly as written.
 */
package `in`.redbus.android.busBooking.custInfo.model

import com.google.gson.annotations.SerializedName

/**
 * Callers must pass every field that has no default. boardingTime is nullable but still has no
 * default, and busBasePrice is sent under the key totalBasePrice. Omitted numeric fields default
 * to 0.0, flags to false and the remaining optional strings to null.
 */
data class AddonListingRequest(
    @SerializedName("SourceLocationID")
    val sourceLocationID: String,
    @SerializedName("destinationLocationId")
    val destinationLocationId: String,
    @SerializedName("BoardingPointID")
    val boardingPointID: String,
    @SerializedName("droppingPointId")
    val droppingPointId: String,
    @SerializedName("BoardingGridPt")
    val boardingGridPt: String,
    @SerializedName("DroppingGridPt")
    val droppingGridPt: String,
    @SerializedName("BoardingTime")
    val boardingTime: String?,
    @SerializedName("droppingTime")
    val droppingTime: String,
    @SerializedName("Seats")
    val seats: String,
    @SerializedName("ServiceProviderID")
    val serviceProviderID: String? = null,
    @SerializedName("Duration")
    val duration: String,
    @SerializedName("doj")
    val doj: String,
    @SerializedName("doa")
    val doa: String,
    @SerializedName("boardingPassAmt")
    val boardingPassAmt: Double = 0.0,
    @SerializedName("IsBoardingPass")
    val isBoardingPass: Boolean,
    @SerializedName("operatorID")
    val operatorID: String,
    @SerializedName("totalBasePrice")
    val busBasePrice: String,
    @SerializedName("InFunnel")
    val inFunnel: Boolean,
    @SerializedName("operatorRating")
    val operatorRating: String? = null,
    @SerializedName("cancellationPolicy")
    val cancellationPolicy: String? = null,
    @SerializedName("occupancyPercentage")
    val occupancyPercentage: String? = null,
    @SerializedName("serviceId")
    val serviceId: String? = null,
    @SerializedName("seatMaxFare")
    val seatMaxFare: Double = 0.0,
    @SerializedName("busStartTime")
    val busStartTime: String? = null,
    @SerializedName("routeId")
    val routeId: String? = null,
    @SerializedName("isFerry")
    val isFerry: Boolean = false,
    @SerializedName("isRoundTrip")
    val isRoundTrip: Boolean = false
)
