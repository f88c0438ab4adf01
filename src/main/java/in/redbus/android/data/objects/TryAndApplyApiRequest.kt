/*
 * Carries fare, travel, traveller and contact details together with an optional offer code, and
 * Gson serializes it under the annotated key names.
 */
package `in`.redbus.android.data.objects

import com.google.gson.annotations.SerializedName

data class TryAndApplyApiRequest(

    @SerializedName("BaseFare")
    val baseFare: Double,
    @SerializedName("Currency")
    val currency: String,
    @SerializedName("DateOfIssue")
    val dateOfIssue: String,
    @SerializedName("DateOfTravel")
    val dateOfTravel: String,
    @SerializedName("NoOfTravellers")
    val noOfTravellers: Int,
    @SerializedName("OfferCode")
    val offerCode: String?,
    @SerializedName("OperatorId")
    val operatorID: Long,
    @SerializedName("RouteId")
    val routeID: Long,
    @SerializedName("TotalFare")
    val totalFare: Double,
    @SerializedName("emailId")
    val emailID: String,
    @SerializedName("mobileNo")
    val mobileNo: String,
    @SerializedName("salesChannel")
    val salesChannel: String,
    @SerializedName("seatMaxFare")
    val seatMaxFare: Double,
    @SerializedName("sourceId")
    val sourceId: Int,
    @SerializedName("destinationId")
    val destinationId: Int
)
