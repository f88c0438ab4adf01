/*
 * Holds a JSON payload that Gson fills through the @SerializedName keys: passenger and contact
 * entry lists, a terms block, a banner, a WhatsApp opt-in setting, and safety, seat and next-steps
 * cards. Each nested data class maps one JSON section. Properties bind to the key in their
 * annotation rather than to their Kotlin name, so renaming a property is harmless but editing an
 * annotation string breaks the mapping. Nullable properties model sections the payload may leave
 * out.
 */
package `in`.redbus.android.busBooking.openTicket.purchase.model

import com.google.gson.annotations.SerializedName
import `in`.redbus.android.data.objects.personalisation.MpaxInfo

/**
 * Passenger and contact entries share the MpaxInfo type and are both nullable lists.
 */
data class OpenTktMPaxAttribute(
    @SerializedName("covidTnC")
    val covidTnC: CovidTnC,
    @SerializedName("PassengerInfo")
    val passengerInfo: List<MpaxInfo>?,
    @SerializedName("ContactInfo")
    val contactInfo: List<MpaxInfo>?,
    @SerializedName("OT_Banner")
    val otBanner: OpenTicketBanner,
    @SerializedName("WhatsAppOptInFeature")
    val whatsAppOptInFeature: WhatsAppOptInFeature,
    @SerializedName("safetyDetails")
    val safetyDetails: SafetyDetails?,
    @SerializedName("SeatInfo")
    val seatInfo: SeatInfo?,
    @SerializedName("NextSteps")
    val nextSteps: NextSteps?
) {
    /**
     * Only the two Boolean flags lack defaults, so code that calls the constructor directly must
     * pass them, while every text field and the detail list default to null.
     */
    data class CovidTnC(
        @SerializedName("isCovidTnCMandatory")
        val isCovidTnCMandatory: Boolean,
        @SerializedName("isTnCDefaultChecked")
        val isTnCDefaultChecked: Boolean,
        @SerializedName("header")
        val header: String? = null,
        @SerializedName("img")
        val img: String? = null,
        @SerializedName("tnCText")
        val tnCText: String? = null,
        @SerializedName("tncContent")
        val tncContent: String? = null,
        @SerializedName("position")
        val position: String? = null,
        @SerializedName("details")
        val details: List<Detail>? = null
    ) {
        /**
         * Each entry carries text plus an optional linkText and link, with every field nullable.
         */
        data class Detail(
            @SerializedName("text")
            val text: String? = null,
            @SerializedName("linkText")
            val linkText: String? = null,
            @SerializedName("link")
            val link: String? = null
        )
    }


    data class OpenTicketBanner(
            @SerializedName("custInfoCard")
            val custInfoCard: Boolean,
            @SerializedName("custInfoBannerUrl")
            val custInfoBannerUrl: String
    )

    /**
     * The JSON key keeps the spelling "IsOptInFeatureEnbled", which must match the payload exactly
     * even though the property is spelled differently.
     */
    data class WhatsAppOptInFeature(
        @SerializedName("IsOptInFeatureEnbled")
        val isOptInFeatureEnabled: Boolean,
        @SerializedName("ShortDetails")
        val shortDetails: String,
        @SerializedName("CompleteDetails")
        val completeDetails: String
    )

    data class SafetyDetails(
        @SerializedName("title")
        val title: String,
        @SerializedName("img")
        val img: String,
        @SerializedName("msg")
        val msg: String,
        @SerializedName("actionText")
        val actionText: String,
        @SerializedName("actionUrl")
        val actionUrl: String
    )

    /**
     * Uses the same keys as SafetyDetails, except that img and msg are nullable here.
     */
    data class SeatInfo(
        @SerializedName("title")
        val title: String,
        @SerializedName("img")
        val img: String?,
        @SerializedName("msg")
        val msg: String?,
        @SerializedName("actionText")
        val actionText: String,
        @SerializedName("actionUrl")
        val actionUrl: String
    )

    /**
     * The "imgBaseUrl" and "dataList" keys feed imageBaseUrl and redeemTypeData respectively.
     */
    data class NextSteps(
        @SerializedName("title")
        val title: String,
        @SerializedName("imgBaseUrl")
        val imageBaseUrl: String,
        @SerializedName("dataList")
        val redeemTypeData: List<RedeemTypeData>
    ) {
        /**
         * The "imgName" key fills img.
         */
        data class RedeemTypeData(
            @SerializedName("name")
            val name: String,
            @SerializedName("msg")
            val msg: String,
            @SerializedName("imgName")
            val img: String
        )
    }
}
