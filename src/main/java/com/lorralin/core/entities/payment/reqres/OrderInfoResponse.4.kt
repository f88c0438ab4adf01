package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

data class OrderInfoResponse(
    val itemInfo: MutableMap<String, ItemInfoResponse>,
    val currencyInfo: MutableMap<String, CurrencyInfo>,
    val priceBreakUp: MutableMap<String, List<PriceBreakUp>>,
    val initLoad: Boolean,
    val initLoadPos: Int,
    val quotationNumber: Long,
    val serviceCharges: Double,
    val totalPrice: Double,
    val discount: Double,
    val opsElements: MutableMap<String,List<OpsElement>>
) {

    data class ItemInfoResponse(
        @SerializedName("hasLayover")
        val hasLayover: Boolean = false,
        @SerializedName("layoverData")
        val layOverData: LayOverData?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("activityName") //This is for activity
        val activityName: String?,
        @SerializedName("bpName")
        val bpName: String?,
        @SerializedName("bpTime")
        val bpTime: String?,
        @SerializedName("bpAddress")
        val bpAddress: String?,
        @SerializedName("dpAddress")
        val dpAddress: String?,
        @SerializedName("busType")
        val busType: String?,
        @SerializedName("cancellationReason")
        val cancellationReason: Any?,
        @SerializedName("doj")
        val doj: String?,
        @SerializedName("dpName")
        val dpName: String?,
        @SerializedName("dpTime")
        val dpTime: String?,
        @SerializedName("dstCode")
        val dstCode: String?,
        @SerializedName("dstName")
        val dstName: String?,
        @SerializedName("duration")
        val duration: Int?,
        @SerializedName("isReschedulable")
        val isReschedulable: Boolean?,
        @SerializedName("itemType")
        val itemType: String,
        @SerializedName("ItineraryData")
        val itineraryData: Any?,
        @SerializedName("journeyType")
        val journeyType: String,
        @SerializedName("packageInfo")
        val packageInfo: PackageInfoResponse?,
        @SerializedName("passengers")
        val passengers: List<PassengerResponse>?,
        @SerializedName("rescheduleCharge")
        val rescheduleCharge: Double?,
        @SerializedName("srcCode")
        val srcCode: String?,
        @SerializedName("srcName")
        val srcName: String?,
        @SerializedName("pickupLocation")
        val pickupLocation: String?,
        @SerializedName("dropLocation")
        val dropLocation: String?,
        @SerializedName("status")
        val tentativeStatus: String,
        @SerializedName("tin")
        val tin: Any?,
        @SerializedName("travelsName")
        val travelsName: String?,
        @SerializedName("uuid")
        val uuId: String,
        @SerializedName("count")
        val count : Int?,
        @SerializedName("metroExpiryDate")
        val metroExpiryDate : String?,
        @SerializedName("IsUnblockSuccessful")
        val isUnblockSuccessful : String?,
        @SerializedName("tentativeErrors")
        val tentativeError : TentativeError?,
        @SerializedName("passDetails")
        val passDetails : PassDetails?,
        @SerializedName("isBusPassCoupon")
        val isBusPassCoupon : Boolean,
        @SerializedName("rid")
        val routeId: String?,
        @SerializedName("upComingBP")
        val upComingBP:String?,
        @SerializedName("trainName")
        val trainName: String?,
        @SerializedName("trainNumber")
        val trainNumber: String?,
        @SerializedName("trainSrcName")
        val trainSrcName: String?,
        @SerializedName("trainSrcCode")
        val trainSrcCode: String?,
        @SerializedName("trainSrcDeptTime")
        val trainSrcDeptTime: String?,
        @SerializedName("eligibleNudges")
        val eligibleNudges: String?,
        @SerializedName("dpCountry")
        val dpCountry: String?,
        @SerializedName("arrCountry")
        val arrCountry: String?,
        @SerializedName("isStageCarriage")
        val isStageCarriage: Boolean,
        @SerializedName("journeyData")
        val journeyData : List<JourneyData>?,
        @SerializedName("layoverDataItems")
        val layoverDataItems : List<LayoverDataItem>?,
    ) {
        // Always non-null: gives an empty list when layoverDataItems is null or empty. It has no
        // backing field, so Gson neither reads nor writes it. It is separate from layOverData,
        // which holds the JSON key "layoverData" despite this property's name.
        val layoverData : List<LayoverDataItem>
            get() = if (layoverDataItems.isNullOrEmpty()) listOf() else layoverDataItems
    }
}
