/*
 * Gson-mapped data model for one ticket's details: boarding status, payment, location, store info,
 * a name and an optional temperature block, plus nested types for crew and passenger temperatures,
 * fare, travel tips, a protection plan and a route stop.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import com.google.gson.annotations.SerializedName

data class TicketDetailPoko(
    val boarded: Boolean?,
    var bookingPaymentInfoPoko: BookingPaymentInfoPoko?,
    val velreNiaLocation: VelreNiaLocation?,
    val velreNiaStoreInfoPoko: VelreNiaStoreInfoPoko?,
    @SerializedName("Name") private val name: String,
    @SerializedName("temperature") private val temperature: Temperature?
){

    data class Temperature(
        @SerializedName("crew") val crew: List<Crew>,
        @SerializedName("crewTempUpdatedOn") val crewTempUpdatedOn: String,
        @SerializedName("pax") val pax: Pax
    ) {
        data class Crew(
            @SerializedName("name") val name: String,
            @SerializedName("temperature") val temperature: String
        )

        data class Pax(
            @SerializedName("boarded") val boarded: Boolean,
            @SerializedName("dT") val dT: String,
            @SerializedName("img") val img: String,
            @SerializedName("title") val title: String
        )
    }

    data class TicketFarePoko (
        @SerializedName("amount") val amount: Float,
        @SerializedName("currencyType") val currencyType: String,
    )

    data class TravelTipsPoko (
        @SerializedName("tips") val tips: Map<String, String>,
        @SerializedName("tipsImgBaseUrl") val tipsImgBaseUrl: String,
    )
    /**
     * JSON keys differ from property names here, for example "subtitle" fills subTitle and
     * "TncLink" fills tncLink.
     */
    data class TravelProtectionPlan(
        @SerializedName("title") val title: String?,
        @SerializedName("subtitle") val subTitle: String?,
        @SerializedName("TPPRefundClaimLink") val tPPRefundClaimLink: String?,
        @SerializedName("TncLink") val tncLink: String?
    )
    /**
     * Both defaults are null, so Kotlin code can build an empty TripRoute() with no arguments.
     */
    data class TripRoute(
        @SerializedName("city") val city: String? = null,
        @SerializedName("date") val date: String? = null,
    )

}
