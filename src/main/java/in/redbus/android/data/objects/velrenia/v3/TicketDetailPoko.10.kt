/*
 * Declares Gson-mapped data holders for a ticket's JSON: the outer class binds three top-level
 * keys, and nested classes model boarding-point, customer, bus-pass, cross-sell and cover
 * sections. The nested classes are not inner, so each can be built or parsed without an outer
 * instance.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import com.google.gson.annotations.SerializedName

/**
 * The three properties are private, so other code cannot read them directly; Gson still fills them
 * by reflection, and they still take part in equals, hashCode and toString.
 */
data class TicketDetailPoko(
        @SerializedName("MobileNo") private val mobileNo: String,
        @SerializedName("Name") private val name: String ,
        @SerializedName("ReportingTime") private val reportingTime: String
) {

        /**
         * Each property binds to the exact JSON key in its annotation, so renaming a Kotlin
         * property keeps the mapping; the keys mix PascalCase and camelCase and must match case
         * exactly.
         */
        data class BPDetailsPoko(
                @SerializedName("Address") val address: String,
                @SerializedName("ContactNo") val contactNo: String,
                @SerializedName("DateTimeValue") val dateTimeValue: String?,
                @SerializedName("Id") val id: Int,
                @SerializedName("Landmark") val landmark: String,
                @SerializedName("LatLang") val latLang: String?,
                @SerializedName("Location") val location: String,
                @SerializedName("ReportingTime") val reportingTime: String,
                @SerializedName("time") val time: String,
                @SerializedName("timeIn24HrFormat") val timeIn24HrFormat: String?,
                @SerializedName("bpIdentifier") val bpIdentifier: String?
        )

        data class BookingCustomerDetailsPoko(
                @SerializedName("email") val email: String,
                @SerializedName("mobileNo") val mobileNo: String,
                @SerializedName("name") val name: String,
                @SerializedName("rbUserId") val rbUserId: Int,
                @SerializedName("title") val title: String
        )

        /**
         * Validity and PendingTrips are typed as strings, so any count or date arithmetic needs
         * parsing first.
         */
        data class BusPassInfo(
                @SerializedName("Validity") val validity:String,
                @SerializedName("PendingTrips") val pendingTrips:String,
                @SerializedName("buyBusPassAgain") val buyBusPassAgain:Boolean
        )

        data class CrossSellBusPassDetails(
                @SerializedName("Description") val description:String?,
                @SerializedName("ImageLink") val imageLink:String?
        )

        /**
         * All four fields are nullable, so callers must handle absent text or links.
         */
        data class CoverGenius(
                @SerializedName("title") val title:String?,
                @SerializedName("subtitle") val subTitle:String?,
                @SerializedName("CGRefundClaimLink") val cGRefundClaimLink:String?,
                @SerializedName("TncLink") val tncLink:String?,
        )

}
