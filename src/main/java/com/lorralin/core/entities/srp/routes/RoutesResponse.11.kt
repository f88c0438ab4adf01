package com.lorralin.core.entities.srp.routes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson sets fields by reflection and ignores Kotlin nullability, so a missing key can leave a
 * non-null property such as header null at runtime.
 */
data class RoutesResponse(
    @SerializedName("inventories")
    val inventoryItems: List<InventoryItem>,

    @SerializedName("header")
    val header: Header,

    @SerializedName("stateParameters")
    val stateParameters: StateParameters,

    @SerializedName("pageNavigation")
    val pageNavigation: PageNavigation,

    @SerializedName("legends")
    val inventoryLegends : InventoryLegend
) {
    data class InventoryItem(
        @SerializedName("inventoryType")
        val inventoryType: String,

        @SerializedName("data")
        val inventory: Inventory
    )

    /**
     * Has no fields and only groups nested types, so InventoryItem.inventory deserializes to an
     * empty object.
     */
    class Inventory {
        /**
         * These keys are capitalized, and Gson matches names case-sensitively.
         */
        data class VendorDiscountCampaignDetail(
            @SerializedName("DiscountedPrices")
            val discountedPrices: List<Double>,
            @SerializedName("OriginalPrices")
            val originalPrices: List<Double>
        )


        data class LayoverDataItems(
            @SerializedName("bpId") val bpId: Int,
            @SerializedName("dpId") val dpId: Int,
            @SerializedName("cityName") val cityName: String?,
            @SerializedName("layoverTime") val layoverTime: Int?,
            @SerializedName("date") val date: String?,
            @SerializedName("hasConnectingVehicle") val hasConnectingVehicle: Boolean?
        )

        @Parcelize
        data class PersuasionValue(
            @SerializedName("percentile")
            val percentile: Float?,
            @SerializedName("prefix")
            val dTag: String?
        ): Parcelable

        data class SponsorListingData(
            @SerializedName("trackingId")
            val trackingId: String?,
            @SerializedName("clickUrl")
            val clickUrl: String?,
            @SerializedName("viewUrl")
            val viewUrl: String?
        )

        data class RepeatSession(
            @SerializedName("bpName")
            val bpName: String? = null
        )

        data class LocationSearchParameters(
            @SerializedName("isExactMatch")
            val isExactMatch: Boolean?,
            @SerializedName("sourceBp")
            val sourceBp: String?,
            @SerializedName("destinationDp")
            val destinationDp: String?,
            @SerializedName("bpId")
            val bpId: Int?,
            @SerializedName("dpId")
            val dpId: Int?
        )
        data class TripRoute(
            @SerializedName("city") val city: String,
            @SerializedName("date") val date: String
        )
    }
}
