/*
 * Holds the seat-layout response for a trip, parsed from JSON through Gson's SerializedName keys
 * and passed between Android components as Parcelable. Trip-wide fields sit on SeatLayoutDataV2,
 * and per-service fields such as seats, fares and deck sizes sit on each ServiceItem in services.
 * getSeatLayoutData flattens one chosen service together with the trip-wide fields into a
 * SeatLayoutData. The companion's getSeatLayoutDataV2 goes the other way, wrapping a
 * SeatLayoutData as a one-service SeatLayoutDataV2. A round trip drops layoverData and
 * incrementalFareBreakUp, because SeatLayoutData is built without them and the reverse conversion
 * sets them to null.
 */
package com.lorralin.core.entities.seat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.Amenities
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.MPax
import com.lorralin.core.entities.srp.search.P42
import com.lorralin.core.entities.streaks.StreakItemResponse
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so every nested
 * property type must itself be Parcelable or otherwise supported by Parcelize. Properties without
 * a SerializedName are read from JSON keys that match their Kotlin names. boardingPoints,
 * droppingPoints and perzBoardingPoint are var, so they can be replaced after parsing.
 * getSeatLayoutData reads whatever they hold at the time of the call. routeId, operatorId and
 * travels appear both here and on ServiceItem. getSeatLayoutData forwards only the service's
 * copies.
 */
@Parcelize
data class SeatLayoutDataV2(
    @SerializedName("services") val services: List<ServiceItem>,
    val mpaxPreData: MPax? = null,
    @SerializedName("IsCancelWrngMsg") val isCancellationWarningMessageShown: Boolean = false,
    val seatName: String? = null,
    val showDP: Boolean = false,
    val isIdReqd: Boolean = false,
    val isImagesAvl: Boolean = false,
    val isVideoAvl: Boolean = false,
    val imageUrls: List<String>? = null,
    val videoUrl: String? = null,
    @SerializedName("BPInformationList") var boardingPoints: List<BoardingPointData> = emptyList(),
    @SerializedName("DPInformationList") var droppingPoints: List<BoardingPointData> = emptyList(),
    @SerializedName("layoverData") val layoverData: List<LayOverData>?,
    @SerializedName("dContent") val placeHolder: String? = null,
    val mPassengerAttributes: MPassengerAttributes? = null,
    @SerializedName("RouteId") val routeId: String? = null,
    @SerializedName("operatorId") val operatorId: String? = null,
    @SerializedName("Travels") val travels: String? = null,
    @SerializedName("isReschedulable") val isReschedulable: Boolean = false,
    @SerializedName("IsLoyaltyPassAvailable") val isLoyaltyPassAvailable: Boolean = false,
    @SerializedName("isBusPass") val isBusPass: Boolean = false,
    @SerializedName("buspassDisc") val buspassDisc: Double,
    @SerializedName("buspassText") val buspassText: String? = null,
    @SerializedName("IsOfferApplicable") val isOfferApplicable: Boolean = false,
    @SerializedName("PerzBoardingPoint") var perzBoardingPoint: List<BoardingPointData>? = null,
    @SerializedName("PerzDroppingPoint") val perzDroppingPoint: List<BoardingPointData>? = null,
    @SerializedName("Rule") val bpDpCleanUpRule: BpDpCleanUpRule? = null,
    @SerializedName("nitroType") val nitroType: Int,
    @SerializedName("redDealMeta") val redDealMeta: SeatLayoutHotDealsMeta? = null,
    @SerializedName("StaticOffer") val staticOffer: StaticOfferPoko? = null,
    @SerializedName("RegionId") val regionId: Int,
    @SerializedName("streak") val streaks: StreakItemResponse? = null,
    @SerializedName("skipBpDp") val skipBpDp: Boolean = false,
    @SerializedName("skipCustInfo") val skipCustInfo: Boolean = false,
    @SerializedName("isStageCarriage") val isStageCarriage: Boolean,
) : Parcelable {
    // Describes one service within the trip, and getSeatLayoutData picks one of these by index.
    // routeId and operatorId are non-null here, while the trip-level copies are nullable, which is
    // why the reverse conversion applies orEmpty to them. The four max*Rows/Columns values give
    // the upper and lower deck grid sizes. OPArray and DPArray are exposed as originalFareList and
    // discountedFareList. isMerge is var and may be changed after parsing.
    @Parcelize
    data class ServiceItem(
        @SerializedName("seatlist") val seats: List<SeatData> = emptyList(),
        @SerializedName("farelist") val fareList: List<Farelist> = emptyList(),
        @SerializedName("param42") val p42: P42? = null,
        @SerializedName("amenityList") val seatAmenities: List<SeatData>? = null,
        @SerializedName("Amenities") val busAmenities: List<Amenities>? = null,
        @SerializedName("shouldShowSLToolTip") val shouldShowSLToolTip: Boolean = false,
        @SerializedName("rbDiscAmt") val rbDiscAmt: Double,
        @SerializedName("maxConFee") val maxCF: Double,
        @SerializedName("isrbDisc") val isrbDisc: Boolean = false,
        @SerializedName("AvSeat") val avSeat: Int = 0,
        @SerializedName("mxSPrTxn") val maxSeatsPerTransaction: Int = 0,
        @SerializedName("ToCity") val toCity: String? = null,
        @SerializedName("FromCity") val fromCity: String? = null,
        @SerializedName("IsPDAvail") val isPDAvail: Boolean = false,
        @SerializedName("routeNotes") val routeNotes: HashMap<String, String>? = null,
        @SerializedName("ismt") val isMTicketAvailable: Boolean = false,
        @SerializedName("isMerge") var isMerge: Boolean = false,
        @SerializedName("RouteId") val routeId: String,
        @SerializedName("operatorId") val operatorId: String,
        @SerializedName("Travels") val travels: String? = null,
        val isOOSeatFareBrkUp: Boolean = false,
        @SerializedName("primoText") val primoText: PrimoText? = null,
        @SerializedName("maxUpperColumns") val maxUpperColumns: Int,
        @SerializedName("maxUpperRows") val maxUpperRows: Int,
        @SerializedName("maxLowerRows") val maxLowerRows: Int,
        @SerializedName("maxLowerColumns") val maxLowerColumns: Int,
        @SerializedName("seatlegends") val seatLegends: List<String>? = null,
        @SerializedName("jprm") val rsrtcParams: HashMap<String, String>? = null,
        @SerializedName("OPArray") val originalFareList: List<Double> = ArrayList(),
        @SerializedName("DPArray") val discountedFareList: List<Double>? = null,
        @SerializedName("incrementalFareBreakUp") val incrementalFareBreakUp: Map<String, List<String>>? = null
    ): Parcelable {
        // Java-style accessor that returns shouldShowSLToolTip unchanged.
        fun isShouldShowSLToolTip(): Boolean = shouldShowSLToolTip
    }

    // One layover stop of the journey, read from the layoverData JSON array. Neither
    // getSeatLayoutData nor getSeatLayoutDataV2 carries it across; the reverse conversion always
    // leaves it null.
    @Parcelize
    data class LayOverData(
        @SerializedName("address") val address: String,
        @SerializedName("cityName") val cityName: String,
        @SerializedName("date") val date: String,
        @SerializedName("hasConnectingVehicle") val hasConnectingVehicle: Boolean,
        @SerializedName("journeyTime") val journeyTime: Int,
        @SerializedName("layoverBp") val layoverBp: LayoverPoint,
        @SerializedName("layoverDp") val layoverDp: LayoverPoint
    ) : Parcelable {
        /**
         * Boarding or dropping point at a layover, with capitalised JSON keys such as Add, BpTm
         * and LMark mapped to camel-case properties. Only discPercentage, imageUrlkey, latLong and
         * loketNumber are nullable.
         */
        @Parcelize
        data class LayoverPoint(
            @SerializedName("Add") val add: String,
            @SerializedName("AllowDelayPay") val allowDelayPay: Boolean,
            @SerializedName("boardingPassAmt") val boardingPassAmt: Double,
            @SerializedName("BpFullTime") val bpFullTime: String,
            @SerializedName("bpIdentifier") val bpIdentifier: String,
            @SerializedName("BpTm") val bpTm: String,
            @SerializedName("CNo") val cNo: String,
            @SerializedName("DiscPercentage") val discPercentage: Float?,
            @SerializedName("extraFare") val extraFare: Double,
            @SerializedName("extraRadius") val extraRadius: Double,
            @SerializedName("Id") val id: Int,
            @SerializedName("ImageUrlkey") val imageUrlkey: String?,
            @SerializedName("isBoardingPass") val isBoardingPass: Boolean,
            @SerializedName("isPayAtBus") val isPayAtBus: Boolean,
            @SerializedName("isVirtualBp") val isVirtualBp: Boolean,
            @SerializedName("LMark") val lMark: String,
            @SerializedName("LatLong") val latLong: String?,
            @SerializedName("Loc") val loc: String,
            @SerializedName("LoketNumber") val loketNumber: Int?,
            @SerializedName("Name") val name: String,
            @SerializedName("OfferId") val offerId: Int,
            @SerializedName("Tm") val tm: Int,
            @SerializedName("type") val type: Int,
            @SerializedName("uC") val uC: Boolean,
            @SerializedName("Vbpname") val vbpname: String
        ) : Parcelable
    }

    // Accessor that returns buspassDisc as it was parsed or passed to the constructor, with no
    // calculation applied.
    fun getBusPassDiscount(): Double = buspassDisc

    // Accessor for buspassText; it returns null when the response carried no text.
    fun getBusPassTxtMsg(): String? = buspassText

    // Accessor for staticOffer; it returns null when the response had no StaticOffer object.
    fun getStaticOfferData(): StaticOfferPoko? = staticOffer

    // Builds the flat SeatLayoutData for one service, with the default index 0 picking the first
    // service.
    fun getSeatLayoutData(index: Int = 0): SeatLayoutData {
        // An index at or beyond services.size falls back to 0. For example, with two services,
        // index 5 gives 0 and index 1 stays 1. A negative index passes this check unchanged.
        val serviceIndex = if(index < services.size) index else 0
        // Precondition: services must not be empty and the index must be non-negative, otherwise
        // this lookup throws IndexOutOfBoundsException.
        val seatLayoutService = services[serviceIndex];
        // Arguments are positional and must follow SeatLayoutData's constructor order exactly. Any
        // field added to either class has to be placed here and in getSeatLayoutDataV2 at the
        // matching position. Per-service values come from seatLayoutService, and the rest come
        // from this object. layoverData and incrementalFareBreakUp are not passed on.
        return SeatLayoutData(
            seatLayoutService.seats,
            seatLayoutService.seatAmenities,
            seatLayoutService.busAmenities,
            seatLayoutService.shouldShowSLToolTip,
            seatLayoutService.rbDiscAmt,
            seatLayoutService.maxCF,
            seatLayoutService.isrbDisc,
            seatLayoutService.avSeat,
            mpaxPreData,
            isCancellationWarningMessageShown,
            seatLayoutService.p42,
            seatName,
            showDP,
            isIdReqd,
            isImagesAvl,
            isVideoAvl,
            imageUrls,
            videoUrl,
            boardingPoints,
            droppingPoints,
            seatLayoutService.maxSeatsPerTransaction,
            seatLayoutService.toCity,
            seatLayoutService.fromCity,
            seatLayoutService.fareList,
            mPassengerAttributes,
            seatLayoutService.isPDAvail,
            seatLayoutService.routeNotes,
            seatLayoutService.isMTicketAvailable,
            seatLayoutService.isMerge,
            seatLayoutService.originalFareList,
            seatLayoutService.discountedFareList,
            placeHolder,
            seatLayoutService.routeId,
            seatLayoutService.operatorId,
            seatLayoutService.travels,
            seatLayoutService.isOOSeatFareBrkUp,
            isReschedulable,
            isLoyaltyPassAvailable,
            isBusPass,
            buspassDisc,
            buspassText,
            isOfferApplicable,
            seatLayoutService.primoText,
            perzBoardingPoint,
            perzDroppingPoint,
            bpDpCleanUpRule,
            nitroType,
            redDealMeta,
            staticOffer,
            regionId,
            seatLayoutService.maxUpperColumns,
            seatLayoutService.maxUpperRows,
            seatLayoutService.maxLowerRows,
            seatLayoutService.maxLowerColumns,
            seatLayoutService.seatLegends,
            seatLayoutService.rsrtcParams,
            streaks,
            skipBpDp,
            skipCustInfo
        )
    }

    // Conversion entry point for callers that hold only the flat SeatLayoutData.
    companion object {
        /**
         * JvmStatic lets Java code call this as SeatLayoutDataV2.getSeatLayoutDataV2(...) without
         * going through Companion.
         */
        @JvmStatic
        fun getSeatLayoutDataV2(seatLayoutData: SeatLayoutData): SeatLayoutDataV2 {
            // Wraps the flat data into a single ServiceItem, so getSeatLayoutData on the result
            // returns that service for every non-negative index. ServiceItem needs non-null
            // routeId and operatorId, so null values become empty strings there. The trip-level
            // routeId and operatorId keep the original nullable values. incrementalFareBreakUp
            // (the last ServiceItem argument) and layoverData are set to null. isStageCarriage
            // comes from p42's isStageCarrier and defaults to false when p42 is null.
            return SeatLayoutDataV2(
                listOf(
                    ServiceItem(
                        seatLayoutData.seats,
                        seatLayoutData.fareList,
                        seatLayoutData.p42,
                        seatLayoutData.seatAmenities,
                        seatLayoutData.busAmenities,
                        seatLayoutData.shouldShowSLToolTip,
                        seatLayoutData.rbDiscAmt,
                        seatLayoutData.maxCF,
                        seatLayoutData.isrbDisc,
                        seatLayoutData.avSeat,
                        seatLayoutData.maxSeatsPerTransaction,
                        seatLayoutData.toCity,
                        seatLayoutData.fromCity,
                        seatLayoutData.isPDAvail,
                        seatLayoutData.routeNotes,
                        seatLayoutData.isMTicketAvailable,
                        seatLayoutData.isMerge,
                        seatLayoutData.routeId.orEmpty(),
                        seatLayoutData.operatorId.orEmpty(),
                        seatLayoutData.travels,
                        seatLayoutData.isOOSeatFareBrkUp,
                        seatLayoutData.primoText,
                        seatLayoutData.maxUpperColumns,
                        seatLayoutData.maxUpperRows,
                        seatLayoutData.maxLowerRows,
                        seatLayoutData.maxLowerColumns,
                        seatLayoutData.seatLegends,
                        seatLayoutData.rsrtcParams,
                        seatLayoutData.originalFareList,
                        seatLayoutData.discountedFareList,
                        null
                    )
                ),
                seatLayoutData.mpaxPreData,
                seatLayoutData.isCancellationWarningMessageShown,
                seatLayoutData.seatName,
                seatLayoutData.showDP,
                seatLayoutData.isIdReqd,
                seatLayoutData.isImagesAvl,
                seatLayoutData.isVideoAvl,
                seatLayoutData.imageUrls,
                seatLayoutData.videoUrl,
                seatLayoutData.boardingPoints,
                seatLayoutData.droppingPoints,
                null,
                seatLayoutData.placeHolder,
                seatLayoutData.mPassengerAttributes,
                seatLayoutData.routeId,
                seatLayoutData.operatorId,
                seatLayoutData.travels,
                seatLayoutData.isReschedulable,
                seatLayoutData.isLoyaltyPassAvailable,
                seatLayoutData.isBusPass,
                seatLayoutData.buspassDisc,
                seatLayoutData.buspassText,
                seatLayoutData.isOfferApplicable,
                seatLayoutData.perzBoardingPoint,
                seatLayoutData.perzDroppingPoint,
                seatLayoutData.bpDpCleanUpRule,
                seatLayoutData.nitroType,
                seatLayoutData.redDealMeta,
                seatLayoutData.staticOffer,
                seatLayoutData.regionId,
                seatLayoutData.streaks,
                seatLayoutData.skipBpDp,
                seatLayoutData.skipCustInfo,
                seatLayoutData.p42?.isStageCarrier ?: false
            )
        }
    }
}
