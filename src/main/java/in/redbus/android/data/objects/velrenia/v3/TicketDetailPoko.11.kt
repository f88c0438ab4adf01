/*
 * Maps ticket detail JSON through Gson: the outer class reads the bus type and reporting time
 * keys, and nested classes hold price components, DPDetailsPoko entries and timeline entries. Each
 * property is bound by its SerializedName key, not by its Kotlin name.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import com.google.gson.annotations.SerializedName

/**
 * Both fields are private, and no accessors are declared for them.
 */
class TicketDetailPoko(

    @SerializedName("BusType")
    private val busType: String,

    @SerializedName("ReportingTime")
    private val reportingTime: String
) {

    /**
     * Keeps a component's full value and its refundable portion as separate floats.
     */
    data class CustomerPriceBreakUpPoko(
        @SerializedName("componentName") val componentName: String,
        @SerializedName("refundableValue") val refundableValue: Float,
        @SerializedName("value") val value: Float
    )

    /**
     * Gson sets fields by reflection, so even non-null fields can end up null when a key is
     * missing.
     */
    data class DPDetailsPoko(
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
        @SerializedName("bpIdentifier") val bpIdentifier: String?
    )
    /**
     * Every parameter defaults to null, so Kotlin provides a no-argument constructor for Gson, and
     * absent keys stay null.
     */
    data class Data(
        @SerializedName("bo_name") val boName: String? = null,
        @SerializedName("bus_type") val busType: String? = null,
        @SerializedName("activity_incl_package") val activityInclPackage: String? = null,
        @SerializedName("activity_type") val activityType: String? = null,
        @SerializedName("meal_desc") val mealDesc: String? = null,
        @SerializedName("meal_serve_type") val mealServeType: String? = null,
        @SerializedName("meal_type") val mealType: String? = null,
        @SerializedName("hotelName") val hotelName: String? = null,
        @SerializedName("roomType") val roomType: String? = null,
        @SerializedName("travel_type")  val travelType: String? = null,
    )
    /**
     * Time is an Int here, unlike the string times in DPDetailsPoko.
     */
    data class Detail(
        @SerializedName("time") val time: Int? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("tag") val tag: String? = null,
        @SerializedName("data") val data: Data? = null

    )


}
