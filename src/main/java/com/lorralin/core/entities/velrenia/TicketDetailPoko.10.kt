package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

class TicketDetailPoko(
        @SerializedName("MobileNo") private val mobileNo: String,
        @SerializedName("Name") private val name: String,
        @SerializedName("ReportingTime") private val reportingTime: String,


) {



    /**
     * Gson builds this without calling the constructor, so the "= null" defaults are not applied,
     * and a non-null String can still be null when its key is missing. The key "steetview" must
     * match the JSON exactly; only the Kotlin property name differs.
     */
    data class BPDetailsPoko(
            @SerializedName("Address") val address: String,
            @SerializedName("ContactNo") val contactNo: String,
            @SerializedName("DateTimeValue") val dateTimeValue: String?,
            @SerializedName("Id") val id: Int,
            @SerializedName("Landmark") val landmark: String,
            @SerializedName("LatLang") val latLang: String?,
            @SerializedName("Location") val location: String,
            @SerializedName("ReportingTime") val reportingTime: String?,
            @SerializedName("time") val time: String,
            @SerializedName("timeIn24HrFormat") val timeIn24HrFormat: String?,
            @SerializedName("bpIdentifier") val bpIdentifier: String?,
            @SerializedName("steetview") val streetViewLink: String? = null,
            @SerializedName("pickUpAddress") val pickUpAddress: String? = null,
            @SerializedName("dropAddress") val dropAddress: String? = null

            )

    /**
     * These keys are lower camel case, unlike the capitalised keys of the outer class, and Gson
     * matches them case-sensitively.
     */
    data class BookingCustomerDetailsPoko(
            @SerializedName("email") val email: String,
            @SerializedName("mobileNo") val mobileNo: String,
            @SerializedName("name") val name: String,
            @SerializedName("rbUserId") val rbUserId: Int,
            @SerializedName("title") val title: String,
    )

    enum class BpDpType {
        BOARDING_POINT,
        DROPPING_POINT
    }

    /**
     * Validity and PendingTrips are read as strings, not as dates or numbers.
     */
    data class BusPassInfo(
            @SerializedName("Validity")
            val validity: String,
            @SerializedName("PendingTrips")
            val pendingTrips: String,
            @SerializedName("buyBusPassAgain")
            val buyBusPassAgain: Boolean,
    )

    data class CoverGenius(
            @SerializedName("title")
            val title:String?,
            @SerializedName("subtitle")
            val subTitle:String?,
            @SerializedName("CGRefundClaimLink")
            val cGRefundClaimLink:String?,
            @SerializedName("TncLink")
            val tncLink:String?,




    )

}
