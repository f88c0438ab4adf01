package com.lorralin.core.entities.seat

import com.google.gson.annotations.SerializedName

data class SeatDataResponse(
    @SerializedName("AC")
    val aC: Boolean,
    @SerializedName("AllowBoarding")
    val allowBoarding: Boolean,
    @SerializedName("Param:2")
    val param2: String,
    @SerializedName("Param:24")
    val param24: String?,
    @SerializedName("Param:41")
    val param41: String,
    @SerializedName("Param:42")
    val param42: Param42,
    @SerializedName("Param:5")
    val param5: Int,
    @SerializedName("Param:6")
    val param6: String,
    @SerializedName("Param:7")
    val param7: Float,
    @SerializedName("Param:78")
    val param78: String,
    @SerializedName("Param:79")
    val param79: String,
    @SerializedName("Param:80")
    val param80: String,
    @SerializedName("Param:81")
    val param81: String,
    @SerializedName("Param:82")
    val param82: Boolean,
    @SerializedName("Param:83")
    val param83: String,
    @SerializedName("Param:84")
    val param84: String,
    @SerializedName("Param:86")
    val param86: String,
    @SerializedName("Param:9")
    val param9: String,
    @SerializedName("Status")
    val status: StatusDetails,
)
{
    /**
     * Fields typed Any? or List<Any> get Gson's generic values: JSON objects become maps, arrays
     * become lists, and every number becomes a Double even when it looks like an Int. Casting them
     * to a concrete type must allow for that. blockTillHours, for example, is read from
     * "blocktillhrs".
     */
    data class Param42(
        @SerializedName("allowLadiesToBook_root_ide_package_.kotlin.FloatSeats")
        val allowLadiesToBookFloatSeats: Boolean,
        @SerializedName("allowLadyNextToMale")
        val allowLadyNextToMale: Boolean,
        @SerializedName("blocktillhrs")
        val blockTillHours: Float,
        @SerializedName("boReqParm")
        val boReqParams: List<BoReqParams>,
        @SerializedName("busImageCount")
        val busImageCount: Int,
        @SerializedName("close_gate_time")
        val closeGateTime: Any?,
        @SerializedName("Eta")
        val eta: Int,
        @SerializedName("FlexiFare")
        val flexiFare: Float,
        @SerializedName("FlexiTax")
        val flexiTax: Float,
        @SerializedName("FlexiTicket")
        val flexiTicket: Boolean,
        @SerializedName("forcedSeats")
        val forcedSeats: String?,
        @SerializedName("GDS")
        val gDS: Any?,
        @SerializedName("HasFareClass")
        val hasFareClass: Boolean,
        @SerializedName("hft")
        val hft: Int,
        @SerializedName("isConvFeeCharged")
        val isConvFeeCharged: Boolean,
        @SerializedName("isFlexiOp")
        val isFlexiOp: Boolean,
        @SerializedName("isGSTINAllowed")
        val isGSTINAllowed: Boolean,
        @SerializedName("isLMBAllowed")
        val isLMBAllowed: Boolean,
        @SerializedName("isOfflineCancel")
        val isOfflineCancel: String,
        @SerializedName("isPrimaryPaxCancellable")
        val isPrimaryPaxCancellable: String,
        @SerializedName("isRestStop")
        val isRestStop: Int,
        @SerializedName("LocationSearchParams")
        val locationSearchParams: Any?,
        @SerializedName("mandateFields")
        val mandateFields: MandateFields,
        @SerializedName("OpContact")
        val opContact: Any?,
        @SerializedName("OpRescheduleCutoff")
        val opRescheduleCutoff: Any?,
        @SerializedName("open_gate_time")
        val openGateTime: Any?,
        @SerializedName("payatbus")
        val payatbus: Boolean,
        @SerializedName("pkgmpax")
        val pkgmpax: Boolean,
        @SerializedName("priceDescriptor")
        val priceDescriptor: PriceDescriptor,
        @SerializedName("QBFrequency")
        val qBFrequency: String,
        @SerializedName("rIsc")
        val rIsc: String,
        @SerializedName("reschedulePolicy")
        val reschedulePolicy: Any?,
        @SerializedName("restStopList")
        val restStopList: List<Any>,
        @SerializedName("rgb")
        val rgb: Int,
        @SerializedName("rgbPolicy")
        val rgbPolicy: String,
        @SerializedName("rs555")
        val rs555: Boolean,
        @SerializedName("SKYWAYBookingAv")
        val sKYWAYBookingAv: Boolean,
        @SerializedName("SKYWAYFare")
        val sKYWAYFare: Float,
        @SerializedName("SeatWiseFareClassApplicable")
        val seatWiseFareClassApplicable: Boolean,
        @SerializedName("ServiceNotes")
        val serviceNotes: ServiceNotes,
        @SerializedName("serviceStartingPoint")
        val serviceStartingPoint: Any?,
        @SerializedName("showGPSIcon")
        val showGPSIcon: Boolean,
        @SerializedName("SoDist")
        val soDist: Boolean,
        @SerializedName("SoDistBlockType")
        val socialDistanceType: String?,
        @SerializedName("sponsor")
        val sponsor: String,
        @SerializedName("VehicleNo")
        val vehicleNo: Any?,
        @SerializedName("viaRoutes")
        val viaRoutes: String,
        @SerializedName("zcf")
        val zcf: String,
        @SerializedName("isnitro")
        val isNitro: Boolean?,
        @SerializedName("isSC")
        val isStageCarrier: Boolean
    )
}
