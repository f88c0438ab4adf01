package com.lorralin.core.entities.srp.routes

import com.google.gson.annotations.SerializedName

/**
 * Gson model for the route search response. Gson fills these fields by reflection without running
 * this constructor, so a key missing from the JSON leaves its field at the JVM zero value (null, 0
 * or false). The "= null" defaults and the non-null Kotlin types are not applied on that path.
 * Boarding and dropping points are typed as LinkedHashMap so their entries keep the order in which
 * the keys appear in the response; a plain HashMap would not keep that order. A key repeated
 * inside either map makes Gson fail the whole parse with a duplicate key error rather than keep
 * one of the values. The top-level "rescheduleTime" is read apart from the field of the same key
 * inside each Inventory; neither overwrites the other.
 */
data class RoutesResponse(

    @SerializedName(value = "inventories") private val inv: List<Inventory>,
    @SerializedName(value = "boardingPoints") private val bp: LinkedHashMap<String, String>,
    @SerializedName(
        value = "droppingPoints"
    ) private val dp: LinkedHashMap<String, String>,
    @SerializedName(value = "bpdpTimings") private val bdTime: List<BPDPTimerItems>?,
    @SerializedName(value = "isSeatLayoutAvailable") private val isAnySvcHasSLayoutAvailable: Boolean,
    @SerializedName(value = "solutionId") private val tid: String? = null,
    @SerializedName(value = "rescheduleTime") private val rescheduleTimeInMin: Int,
    @SerializedName(value = "seatLayoutDefs") private val seatLayoutDefMap: MutableMap<String, String>? = null,
    @SerializedName(value = "busTypes") private val busTypeForFilter: List<BusTypes>? = null
) {

    class Inventory (
        @SerializedName(value = "convenienceFee") private val cf: Double?,
        @SerializedName(value = "payAtBus") private val payAtBus: Boolean?,
        @SerializedName(
            value = "isFlexiOp",
            alternate = ["isFlexiOperator"]
        ) private val isFlexiOperator: Boolean,
        @SerializedName(
            value = "IternaryId",
            alternate = ["packageIternaryId"]
        ) private val iternaryId: Int,
        @SerializedName(value = "days", alternate = ["packageDays"]) private val days: Int,
        @SerializedName(value = "nights", alternate = ["packageNights"]) private val nights: Int,
        @SerializedName(
            value = "destDate",
            alternate = ["packageDestinationDate"]
        ) private val destDate: String?,
        @SerializedName(
            value = "tags",
            alternate = ["packageTags"]
        ) private val tags: List<String>?,
        @SerializedName(
            value = "tripRoute",
            alternate = ["packageTripRoute"]
        ) private val tripRoute: List<TripRoute?>?,
        @SerializedName(
            value = "dm",
            alternate = ["departureTimeMin"]
        ) private val dm: Int,
        @SerializedName(
            value = "am",
            alternate = ["arrivalTimeMin"]
        ) private val am: Int,
        @SerializedName(value = "bt", alternate = ["busType"]) private val busTravel: String,
        @SerializedName(
            value = "tpMsg",
            alternate = ["tupleMessage"]
        ) private val tupleMsg: String?,
        @SerializedName(value = "src") private val src: String?,
        @SerializedName(value = "dst") private val dst: String?,
        @SerializedName(
            value = "cp",
            alternate = ["cancellationPolicy"]
        ) private val cancellationPolicy: String?,
        @SerializedName(
            value = "totRt",
            alternate = ["totalRatings"]
        ) private val totalRatings: Float?,
        @SerializedName(value = "ct", alternate = ["numberOfReviews"]) private val ratingCount: String?,
        @SerializedName(
            value = "rbPrefIsNew",
            alternate = ["isNewBusOperator"]
        ) private val isNewBusOperator: Boolean,
        @SerializedName(value = "dt", alternate = ["departureTime"]) private val departureTime: String,
        @SerializedName(value = "at", alternate = ["arrivalTime"]) private val arrivalTime: String,
        @SerializedName(
            value = "dur",
            alternate = ["journeyDurationMin"]
        ) private val journeyDuration: Int,
        @SerializedName(
            value = "bpLt"
        ) private val bpLt: List<BoardingPoint?>?,
        @SerializedName(
            value = "dpLt"
        ) private val dpLt: List<DroppingPoint?>?,
        @SerializedName(
            value = "issa",
            alternate = ["isSeatLayoutAvailable"]
        ) private val isSeatAvailable: Boolean,
        @SerializedName(
            value = "iscs",
            alternate = ["isCabService"]
        ) private val isCabService: Boolean,
        @SerializedName(
            value = "islt",
            alternate = ["isLiveTrackingAvailable"]
        ) private val isLiveTrackingAvailable: Boolean,
        @SerializedName(
            value = "isbd",
            alternate = ["isBpDpOperatorSeatLayout"]
        ) private val isBpDpRequired: Boolean,
        @SerializedName(value = "isso", alternate = ["isSoldOut"]) private val isSoldOut: Boolean,
        @SerializedName(value = "si", alternate = ["serviceId"]) private val si: String?,
        @SerializedName(
            value = "frLst",
            alternate = ["fareList"]
        ) private val fares: List<Double?>?,
        @SerializedName(
            value = "dfrLst",
            alternate = ["discountedFareList"]
        ) private val dfrLst: List<Double?>?,
        @SerializedName(value = "oid", alternate = ["operatorId"]) private val operatorId: Int,
        @SerializedName(value = "rid", alternate = ["routeId"]) private val routeId: Int,
        @SerializedName(
            value = "nsa",
            alternate = ["availableSeats"]
        ) private val noOfSeatsAvailable: Int,
        @SerializedName(
            value = "ismt",
            alternate = ["isMticketEnabled"]
        ) private val isMobileTicketEnabled: Boolean,
        @SerializedName(value = "Tvs", alternate = ["travelsName"]) private val travelsName: String,
        @SerializedName("inTransitOrigin") private val inTransitOriginCity: String?,
        @SerializedName(
            value = "cmpg",
            alternate = ["operatorOfferCampaign"]
        ) private val operatorOfferCampaign: RBPCampaignResponse?,
        @SerializedName(
            value = "lp",
            alternate = ["operatorLogoPath"]
        ) private val operatorLogoPath: String?,
        @SerializedName(value = "igId", alternate = ["imageGalleryId"]) private val imageGalleryId: Int,
        @SerializedName(
            value = "isPc",
            alternate = ["isPartialCancellationAllowed"]
        ) private val isPartialCancellationAllowed: Boolean,
        @SerializedName("busTypeId") private val busTypeId: Int,
        @SerializedName("firstBpTime") private val zCafeFirstBpTime: String?,
        @SerializedName(
            value = "bsi",
            alternate = ["busTypeGalleryImageId"]
        ) private val busTypeGalleryImageId: Int,
        @SerializedName("etaMin") private val etaMin: Int?,
        @SerializedName(value = "tsa") private val totalSeatCount: Int,
        @SerializedName("rescheduleTime") private val rescheduleTime: Int,
        @SerializedName(value = "rc") private val rescheduleCharge: String?,
        @SerializedName(value = "viaC") private val viaCity: String?,
        private val featureList: List<Int>?,
        @SerializedName(value = "fbiLst") private val programList: List<Int>?,
        private val isOfflineReschedule: String?,
        @SerializedName(
            value = "stdBp"
        ) private val standardBpName: String?,
        @SerializedName(value = "stdDp") private val standardDpName: String?,
        @SerializedName(value = "stdBpTime") private val stdBpTime: String?,
        @SerializedName(value = "stdDpTime") private val stdDpTime: String?,
        @SerializedName(value = "stdBpId") private val stdBpIdentifier: Int,
        @SerializedName(value = "stdDpId") private val stdDpIdentifier: Int,
        @SerializedName(value = "ssc") private val singleSeatCount: Int,
        @SerializedName(value = "rFprc") private val roundTrpAdultFare: Double,
        @SerializedName(value = "rcprc") private val roundTrpChildFare: Double,
        private val childFare: Double,
        @SerializedName(value = "spt") private val seatsPerTransaction: Int,
        @SerializedName("vcd") private val vendorCampaignDetail: VendorDiscountCampaignDetail?,
        private val isAc: Boolean?,
        private val isNonAc: Boolean?,
        @SerializedName("isSt") private val isSeater: Boolean?,
        @SerializedName("isSl") private val isSleeper: Boolean?,
        private val cheaperThanTerminal: Boolean,
        private val isFerry: Boolean,
        @SerializedName(
            value = "fct",
            alternate = ["onwardFirstFerryTime"]
        ) private val onwardFirstFerryTime: String?,
        @SerializedName(
            value = "lct",
            alternate = ["onwardLastFerryTime"]
        ) private val onwardLastFerryTime: String?,
        @SerializedName(
            value = "rfct",
            alternate = ["roundFirstFerryTime"]
        ) private val roundFirstFerryTime: String?,
        @SerializedName(
            value = "rlct",
            alternate = ["roundLastFerryTime"]
        ) private val roundLastFerryTime: String?,
        private val isFerryExactMatch: Boolean,
        @SerializedName(value = "mCA") private val maxChildAge: Int,
        @SerializedName(value = "mAA") private val minAdultAge: Int,
        @SerializedName(value = "ogt") private val openingGateTime: String?,
        private val closingGateTime: String?,
        @SerializedName(value = "onof") private val noOfFerry: Int,
        private val isBusPass: Boolean,
        private val busPassText: String?,
        private val busPassDiscount: Double,
        private val isLmbEnRouteBus: Boolean,
        @SerializedName(value = "isPv") private val isOT: Boolean,
        @SerializedName(
            value = "rfInfo",
            alternate = ["recommendedFilter"]
        ) private val perzFilterData: PersonalizedFilterResponse?,
        @SerializedName(
            value = "pvb",
            alternate = ["isPreviousViewedBus"]
        ) private val isPreviouslyBookedBus: Boolean,
        @SerializedName("eligibleNudges") private val eligibleNudges: String?,
        @SerializedName(
            value = "businfo",
            alternate = ["busVehicleNumber"]
        ) private val vehicleNumber: String?,
        @SerializedName("isRtc") private val isRtc: Boolean,
        @SerializedName("tuplePos") private val tuplePos: Int,
        @SerializedName(
            value = "slAttr",
            alternate = ["sponsoredAttribute"]
        ) private val sponsorListingData: SponsorListingData?,
        @SerializedName(
            value = "SrcCountry",
            alternate = ["srcCountry"]
        ) private val srcCountry: String?,
        @SerializedName(
            value = "DesCountry",
            alternate = ["dstCountry"]
        ) private val desCountry: String?,
        @SerializedName("bpdst") private val bpDistance: Double,
        @SerializedName("dpdst") private val dpDistance: Double,
        @SerializedName("bpCount") private val bpCount: Int,
        @SerializedName("dpCount") private val dpCount: Int,
        @SerializedName("isRbCampaignEnabled") private val isRbCampaignEnabled: Boolean,
        @SerializedName(
            value = "amnt",
            alternate = ["amenities"]
        ) private val amenityCodeList: List<Int>?,
        @SerializedName(
            value = "isEv",
            alternate = ["isElectricVehicle"]
        ) private val isEv: Boolean?,
        @SerializedName("prefBpName") private val prefBpName: String?,
        @SerializedName("prefDpName") private val prefDpName: String?,
        @SerializedName("fbc") private val fbc: Int?,
        @SerializedName(value = "boReqParm", alternate = ["boReqParams"]) private val boReqParm: List<BoReqParameters>?,
        @SerializedName("LocationSearchParams", alternate = ["locationSearchParams"]) private val locationSearchParams: LocationSearchParameters?,
        @SerializedName("Eta") private val eta: Int,
        @SerializedName("viaRoutes") private val viaRoutes: String?,
        @SerializedName("viaRt") private val viaRoutesV2: String?,
        @SerializedName("vRtInfo") private val vRTInfo: String?,
        @SerializedName(
            value = "viaBP",
            alternate = ["viaBp"]
        ) private val viaBp: String?,
        @SerializedName(
            value = "serviceStartingPoint"
        ) private val serviceStartPoint: String?,
        @SerializedName("inTransit") private val isInTransitEnabled: Boolean,
        @SerializedName("forcedSeats") private val forcedSeats: String?,
        @SerializedName("busImageCount") private val busImageCount: Int,
        @SerializedName(
            value = "viaroutecount",
            alternate = ["viaRouteCount"]
        ) private val viaRoutesCount: Int?,
        @SerializedName("persuasion") private val persuasionValues: LinkedHashMap<String, PersuasionValue>?,
        @SerializedName("isLastBooked") private val isLastBooked: Boolean,
        @SerializedName(
            value = "SoDist",
            alternate = ["isSocialDistanceSeat"]
        ) private val isSocialDistanceSeat: Boolean,
        @SerializedName(
            value = "SoDistBlockType",
            alternate = ["socialDistanceType"]
        ) private val socialDistanceType: String?,
        @SerializedName(
            value = "LastBusRating",
            alternate = ["lastBusRating"]
        ) private val lastBusRating: Float,
        @SerializedName("VehicleNo") private val vehicleNo: String?,
        @SerializedName("DriverMobile") private val driverMobile: String?,
        @SerializedName("DriverName") private val mDriverName: String?,
        @SerializedName("CroNo") private val mCroNo: String?,
        @SerializedName("CroName") private val mCroName: String?,
        @SerializedName("LastUpdatedTime") private val lastUpdatedTime: String?,
        @SerializedName("GpsQuality") private val gpsQuality: String?,
        @SerializedName("LastBPCrossed") private val lastBPCrossed: String?,
        @SerializedName("isRestStop") private val isRestStop: Int,
        @SerializedName("rIsc") private val risc: String?,
        @SerializedName("allowLadyNextToMale") private val allowLadyNextToMale: Boolean,
        @SerializedName("allowLadiesToBookDoubleSeats") private val allowLadiesToBookDoubleSeats: Boolean,
        @SerializedName("isSC") private val isStageCarrier: Boolean,
        @SerializedName("ageParams") private val ageParams: AgeParams?,
        @SerializedName("isConFeePerSeat") private val cfLabelConfig: Boolean,
        @SerializedName("stageCarriage") private val stageCarriage: StageCarriage?,
        @SerializedName("busLeft") private val busLeft: Boolean,
        @SerializedName("bestPriceOffer") private val bestPriceOffer: BestPriceOffer?,
        @SerializedName("hideSeatCount") private val hideSeatCount: Boolean,
        @SerializedName("isMerge") private val isMerge: Int?,
        @SerializedName(
            value = "BoCutoffTime",
            alternate = ["boCutOffTime"]
        ) private val boCutoffTime: Long?,
        @SerializedName("repeatSession") private val repeatSession: RepeatSession?,
        @SerializedName("isPerzHandPickedInv") private val isPerzHandPickedInv: Boolean,
        @SerializedName("ferryDetails") private val ferryDetails: FerryDetails?,
        @SerializedName("layoverData") private val layoverDataItems: List<LayoverDataItems?>?,
        @SerializedName("connectedBusType") private val connectedBusType: List<String?>?
    )

}
