package com.lorralin.core.entities.seat

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin emits a no-arg constructor and Gson keeps a missing list
 * empty; an explicit JSON null still arrives as null despite the non-null type.
 */
data class SeatDataResponse(
        @SerializedName("seats")
        val seats: List<Seat> = listOf(),
        @SerializedName("lowerRow1")
        val lowerRow1: List<SeatConfig> = listOf(),
        @SerializedName("lowerRow2")
        val lowerRow2: List<SeatConfig> = listOf(),
        @SerializedName("upperRow1")
        val upperRow1: List<SeatConfig> = listOf(),
        @SerializedName("upperRow2")
        val upperRow2: List<SeatConfig> = listOf(),
) {
    /**
     * Not every property has a default, so Gson builds this without running the constructor:
     * defaults such as lngType = -1 are not applied, and absent keys leave null, 0 or false even
     * in non-null properties. The JSON key casing differs from property to property and must match
     * exactly.
     */
    data class PointInformation(
        @SerializedName("Add")
        val add: String,
        @SerializedName("AllowDelayPay")
        val allowDelayPay: Boolean,
        @SerializedName("bpIdentifier")
        val bpIdentifier: String,
        @SerializedName("BpTm")
        val bpTm: String,
        @SerializedName("CNo")
        val cNo: String?,
        @SerializedName("Id")
        val id: Int,
        @SerializedName("ImageUrlkey")
        val imageUrlkey: String,
        @SerializedName("LMark")
        val lMark: String,
        @SerializedName("LatLong")
        val latLong: String,
        @SerializedName("Loc")
        val loc: String?,
        @SerializedName("Name")
        val name: String,
        @SerializedName("Tm")
        val tm: Int,
        @SerializedName("uC")
        val uC: Boolean,
        @SerializedName("Vbpname")
        val vbpname: String,
        @SerializedName("type")
        val bpDpType: Int,
        @SerializedName("BpFullTime")
        private var bpFullTime: String? = null,
        @SerializedName("lngName")
        val lngName: String? = null,
        @SerializedName("isBPLng")
        val lngType: Int? = -1,
        @SerializedName("lngAmenities")
        val lngAmenitiesData: HashMap<String, String>? = null,
        @SerializedName("distanceFromUserLocationValue")
        val distanceFromUserLocationValue: Long? = null,
        @SerializedName("distanceFromUserLocationText")
        val distanceFromUserLocationText: String? = null
    )
    data class PrimoText(
        @SerializedName("subtext")
        val subtext: String,
        @SerializedName("text")
        val text: String
    )
    data class RedDealMeta(
        @SerializedName("seatCount")
        val seatCount: Int,
        @SerializedName("isNitroRedDeal")
        val isNitroRedDeal: Boolean,
        @SerializedName("discountPer")
        val discountPercentage: Float
    )
}
