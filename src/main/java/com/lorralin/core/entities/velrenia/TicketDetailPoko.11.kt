package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

/**
 * Gson matches the annotated keys exactly, case included, so Kotlin properties can be renamed
 * freely but the strings must follow the JSON. Without a no-arg constructor Gson skips the Kotlin
 * one, so a missing key leaves a non-null String holding null.
 */
data class TicketDetailPoko(

        @SerializedName("BusType")
        val busType: String,

        @SerializedName("ReportingTime")
        val reportingTime: String
) {
        data class CustomerPriceBreakUpPoko(

                @SerializedName("componentName")
                val componentName: String,

                @SerializedName("refundableValue")
                val refundableValue: Float,

                @SerializedName("value")
                val value: Float
        )

        data class CrossSellBusPassDetails(
                @SerializedName("Description")
                val description: String?,

                @SerializedName("ImageLink")
                val imageLink: String?
        )

        /**
         * Keys here mix PascalCase and camelCase ("time", "bpIdentifier"), so each must keep its
         * own casing.
         */
        data class DPDetailsPoko(

                @SerializedName("Address")
                val address: String,

                @SerializedName("ContactNo")
                val contactNo: String,

                @SerializedName("DateTimeValue")
                val dateTimeValue: String?,

                @SerializedName("Id")
                val id: Int,

                @SerializedName("Landmark")
                val landmark: String,

                @SerializedName("LatLang")
                val latLang: String?,

                @SerializedName("Location")
                val location: String,

                @SerializedName("ReportingTime")
                val reportingTime: String?,

                @SerializedName("time")
                val time: String,

                @SerializedName("timeIn24HrFormat")
                val timeIn24HrFormat: String?,

                @SerializedName("bpIdentifier")
                val bpIdentifier: String?

        )
        /**
         * Every parameter has a default, so Kotlin generates a no-arg constructor that Gson uses;
         * absent keys then stay null.
         */
        data class Data(
                @SerializedName("bo_name")
                val boName: String? = null,

                @SerializedName("bus_type")
                val busType: String? = null,

                @SerializedName("activity_incl_package")
                val activityInclPackage: String? = null,

                @SerializedName("activity_type")
                val activityType: String? = null,

                @SerializedName("meal_desc")
                val mealDesc: String? = null,

                @SerializedName("meal_serve_type")
                val mealServeType: String? = null,

                @SerializedName("meal_type")
                val mealType: String? = null,

                @SerializedName("hotelName")
                val hotelName: String? = null,

                @SerializedName("roomType")
                val roomType: String? = null,

                @SerializedName("travel_type")
                val travelType: String? = null
        )
}
