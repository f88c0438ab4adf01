/*
 * Gson serializes this request body for a vehicle location update, carrying the device, trip and
 * tracking identifiers; every field except channel must be supplied.
 */
package `in`.redbus.android.vehicletracking.entities.poko

import com.google.gson.annotations.SerializedName

data class VehicleLocationUpdatesRequestBody(
    @SerializedName("channel")
    val channel: String = "ANDROID",
    @SerializedName("deviceModel")
    val deviceModel: String,
    @SerializedName("destinationCityId")
    val destinationId: String,
    @SerializedName("doj")
    val doj: String,
    @SerializedName("rbBpId")
    val rbBpId: Int,
    @SerializedName("rbDpId")
    val rbDpId: Int,
    @SerializedName("routeId")
    val routeId: String,
    @SerializedName("serviceId")
    val serviceId: String,
    @SerializedName("sourceCityId")
    val sourceId: String,
    @SerializedName("trackingType")
    val trackingType: String,
    @SerializedName("ybOperatorId")
    val ybOperatorId: String
)
