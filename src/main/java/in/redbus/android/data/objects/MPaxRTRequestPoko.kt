package `in`.redbus.android.data.objects

import com.google.gson.annotations.SerializedName

/**
 * One leg of the round-trip MPax attribute request (POST Bus/v1/MpaxAttribute takes a list of
 * these, onward then return). Keys follow the one-way GetMpaxAttribute request.
 */
data class MPaxRTRequestPoko(
    @SerializedName("operatorId") val operatorId: Int,
    @SerializedName("dpId") val dpId: Int,
    @SerializedName("isSingleLady") val isSingleLady: Boolean,
    @SerializedName("catCard") val catCard: Boolean,
    @SerializedName("dateOfJourney") val dateOfJourney: String,
    @SerializedName("routeId") val routeId: Int,
    @SerializedName("bpId") val bpId: Int,
    @SerializedName("seatMaxFare") val seatMaxFare: Double
)
