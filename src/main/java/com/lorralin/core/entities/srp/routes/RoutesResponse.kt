package com.lorralin.core.entities.srp.routes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.streaks.StreakItemResponse
import kotlinx.parcelize.Parcelize

/**
 * Gson accepts either key spelling where an alternate is listed ("inv" or "inventories"; both
 * city-name spellings). The two Long city ids are not nullable, so a missing key leaves them at 0
 * rather than null.
 */
data class RoutesResponse(
    @SerializedName("metaData")
    val meta: RouteMetaResponse?,

    @SerializedName("uuidAtSRP")
    val uuidAtSrp: String?,

    @SerializedName("sortLabel")
    val sortLabel: String?,

    @SerializedName("inv", alternate = ["inventories"])
    val inventories: List<Inventory>?,

    @SerializedName("parentSrcCityName")
    val parentSrcCityName: String?,

    @SerializedName("parentDstCityname", alternate = ["parentDstCityName"])
    val parentDstCityName: String?,

    @SerializedName("parentSrcCityId")
    val parentSrcCityId: Long,

    @SerializedName("parentDstCityId")
    val parentDstCityId: Long,

    @SerializedName("busCounts")
    val busCounts: BusCountResponse?,

    @SerializedName("operatorValidations")
    val operatorValidations: Map<String, OperatorRuleResponse>?,

    @SerializedName("streaks")
    val streaks: Map<Long, StreakItemResponse>?,

    @SerializedName("rfmData")
    val dfrm: DfrmResponse?,

    @SerializedName("srcCountry")
    val sourceCountry: String?,

    @SerializedName("dstCountry")
    val destinationCountry: String?,
) {
    data class BusCountResponse(
        @SerializedName("total") val totalCount: Int,
        @SerializedName("privateCount") val privateCount: Int,
        @SerializedName("rtc") val rtcCount: Int,
    )

    /**
     * Only this nested type is Parcelable, so it alone can travel in a Bundle or Intent.
     */
    @Parcelize
    data class BestPriceOffer(
        @SerializedName("isInvBestPrice") val isInv: Boolean,
        @SerializedName("isRbBestPrice") val isRb: Boolean,
        @SerializedName("seatsAvailable") val seatsAvlbl: Int,
    ): Parcelable

    /**
     * bpId is a non-null Int, so an absent key reads as 0.
     */
    data class BoardingPoint(
        @SerializedName("bpId") val bpId: Int,
        @SerializedName("bpTimeStr") val bpTimeStr: String?,
        @SerializedName("bpName") val bpName: String?,
        @SerializedName("bpIdentifier") val bpIdentifier: String?,
    )

    /**
     * The keys match the property names except dpIdentifier, which is read from "bpIdentifier".
     * That identifier is a String, so numeric and text values both parse.
     */
    data class DroppingPoint(
        @SerializedName("bpId") val bpId: Int,
        @SerializedName("bPTimeStr") val bPTimeStr: String?,
        @SerializedName("bpName") val bpName: String?,
        @SerializedName("bpIdentifier") val dpIdentifier: String?
    )

    /**
     * Source and destination are read from "src" and "dst", and either may be null.
     */
    data class TripRoute(
    @SerializedName("src") val source: String?,
    @SerializedName("dst") val destination: String?)

    /**
     * Most fields take a short key as the value and a long key as the alternate. With Gson, both
     * {"dm": 540} and {"departureTimeMin": 540} give dm = 540, and serializing writes the short
     * key. If one object holds both keys, the value read last wins. Keys are case-sensitive, which
     * is why "IsAc" and "isAc" are listed separately. When Gson builds this class without a no-arg
     * constructor, it skips the Kotlin constructor. An absent key then leaves Int at 0 and Boolean
     * at false, so a missing iternaryId or operatorId reads the same as 0. Non-null types such as
     * busTravel, departureTime or travelsName can also hold null at runtime.
     */
    data class Inventory(
        @SerializedName("convenienceFee") val cf: Double?,
        @SerializedName("payAtBus") val payAtBus: Boolean?,

        @SerializedName(value = "isFlexiOp", alternate = ["isFlexiOperator"]) val isFlexiOperator: Boolean,
        @SerializedName(value = "IternaryId", alternate = ["packageIternaryId"]) val iternaryId: Int,
        @SerializedName(value = "days", alternate = ["packageDays"]) val days: Int,
        @SerializedName(value = "nights", alternate = ["packageNights"]) val nights: Int,
        @SerializedName(value = "destDate", alternate = ["packageDestinationDate"]) val destDate: String?,

        @SerializedName(value = "tags", alternate = ["packageTags"]) val tags: List<String>?,
        @SerializedName(value = "tripRoute", alternate = ["packageTripRoute"]) val tripRoute: List<TripRoute>?,

        @SerializedName(value = "dm", alternate = ["departureTimeMin"]) val dm: Int,
        @SerializedName(value = "am", alternate = ["arrivalTimeMin"]) val am: Int,
        @SerializedName(value = "bt", alternate = ["busType"]) val busTravel: String,
        @SerializedName(value = "tpMsg", alternate = ["tupleMessage"]) val tupleMsg: String?,
        @SerializedName("src") val src: String?,
        @SerializedName("dst") val dst: String?,

        @SerializedName(value = "cp", alternate = ["cancellationPolicy"]) val cancellationPolicy: String?,
        @SerializedName(value = "totRt", alternate = ["totalRatings"]) val totalRatings: Float?,
        @SerializedName(value = "ct", alternate = ["numberOfReviews"]) val ratingCount: String?,
        @SerializedName(value = "rbPrefIsNew", alternate = ["isNewBusOperator"]) val isNewBusOperator: Boolean,

        @SerializedName(value = "dt", alternate = ["departureTime"]) val departureTime: String,
        @SerializedName(value = "at", alternate = ["arrivalTime"]) val arrivalTime: String,
        @SerializedName(value = "dur", alternate = ["journeyDurationMin"]) val journeyDuration: Int,


        @SerializedName("bpLt") val bpLt: List<BoardingPoint>?,
        @SerializedName("dpLt") val dpLt: List<DroppingPoint>?,

        @SerializedName(value = "issa", alternate = ["isSeatLayoutAvailable"]) val isSeatAvailable: Boolean,
        @SerializedName(value = "iscs", alternate = ["isCabService"]) val isCabService: Boolean,
        @SerializedName(value = "islt", alternate = ["isLiveTrackingAvailable"]) val isLiveTrackingAvailable: Boolean,
        @SerializedName(value = "isbd", alternate = ["isBpDpOperatorSeatLayout"]) val isBpDpRequired: Boolean,
        @SerializedName(value = "isso", alternate = ["isSoldOut"]) val isSoldOut: Boolean,

        @SerializedName(value = "si", alternate = ["serviceId"]) val si: String?,
        @SerializedName(value = "frLst", alternate = ["fareList"]) val fares: List<Double>?,
        @SerializedName(value = "dfrLst", alternate = ["discountedFareList"]) val dfrLst: List<Double>?, // Optional discounted fare field

        @SerializedName(value = "oid", alternate = ["operatorId"]) val operatorId: Int,
        @SerializedName(value = "rid", alternate = ["routeId"]) val routeId: Int,
        @SerializedName(value = "nsa", alternate = ["availableSeats"]) val noOfSeatsAvailable: Int,
        @SerializedName(value = "ismt", alternate = ["isMticketEnabled"]) val isMobileTicketEnabled: Boolean,
        @SerializedName(value = "Tvs", alternate = ["travelsName"]) val travelsName: String,

        @SerializedName("inTransitOrigin") val inTransitOriginCity:String?,
        @SerializedName(value = "cmpg", alternate = ["operatorOfferCampaign"]) val operatorOfferCampaign: RBPCampaignResponse?,

        @SerializedName(value = "lp", alternate = ["operatorLogoPath"]) val operatorLogoPath: String?,
        @SerializedName(value = "igId", alternate = ["imageGalleryId"]) val imageGalleryId: Int, // Image gallery ID
        @SerializedName(value = "isPc", alternate = ["isPartialCancellationAllowed"]) val isPartialCancellationAllowed: Boolean,
        @SerializedName(value = "busTypeId") val busTypeId: Int,
        @SerializedName("firstBpTime") val zCafeFirstBpTime: String?,

        @SerializedName(value = "bsi", alternate = ["busTypeGalleryImageId"]) val busTypeGalleryImageId: Int,
        @SerializedName(value = "etaMin") val etaMin: Int?,
        @SerializedName(value = "tns", alternate = ["totalSeats"]) val totalSeatCount: Int,
        @SerializedName("rescheduleTime") val rescheduleTime: Int,
        @SerializedName("rescheduleCharge") val rescheduleCharge: String?,

        @SerializedName(value = "viacity", alternate = ["viaCity"]) val viaCity: String?,
        @SerializedName(value = "featureLst", alternate = ["featureList"]) val featureList: List<Int>?,
        @SerializedName(value = "programLstV2", alternate = ["programList"]) val programList: List<Int>?,

        @SerializedName("isCounterOnly") val isOfflineReschedule: String?,
        @SerializedName(value = "StdBp", alternate = ["standardBpName"]) val standardBpName: String?,
        @SerializedName(value = "StdDp", alternate = ["standardDpName"]) val standardDpName: String?,
        @SerializedName(value = "StdBpFullTime", alternate = ["standardBpFullTime"]) val stdBpTime: String?,
        @SerializedName(value = "StdDpFullTime", alternate = ["standardDpFullTime"]) val stdDpTime: String?,

        @SerializedName(value = "StdBpIdentifier", alternate = ["standardBpIdentifier"])
        val stdBpIdentifier: Int, // Numeric field
        @SerializedName(value = "StdDpIdentifier", alternate = ["standardDpIdentifier"])
        val stdDpIdentifier: Int, // Numeric field

        @SerializedName(value = "sSt", alternate = ["availableSingleSeats"]) val singleSeatCount: Int,
        @SerializedName(value = "roundTrpAdultFare", alternate = ["roundTripAdultFare"]) val roundTrpAdultFare: Double,
        @SerializedName(value = "roundTrpChildFare", alternate = ["roundTripChildFare"]) val roundTrpChildFare: Double,
        @SerializedName(value = "childFare", alternate = ["roundChildFare"]) val childFare: Double,
        @SerializedName(value = "spt", alternate = ["maxSeatsPerTransaction"]) val seatsPerTransaction: Int,
        @SerializedName(value = "vCmpgList", alternate = ["vendorCampaignList"])
        val vendorCampaignDetail: VendorDiscountCampaignDetail?,

        @SerializedName(value = "IsAc", alternate = ["isAc"]) val isAc: Boolean?,
        @SerializedName(value = "IsNonAc", alternate = ["isNonAc"]) val isNonAc: Boolean?,
        @SerializedName(value = "IsSeater", alternate = ["isSeater"]) val isSeater: Boolean?,
        @SerializedName(value = "IsSleeper", alternate = ["isSleeper"]) val isSleeper: Boolean?,
        @SerializedName("cheaperThanTerminal") val cheaperThanTerminal: Boolean,
        @SerializedName("isFerry") val isFerry: Boolean,
        @SerializedName(value = "oFstFerryTime", alternate = ["onwardFirstFerryTime"]) val onwardFirstFerryTime: String?,
        @SerializedName(value = "olstFerryTime", alternate = ["onwardLastFerryTime"]) val onwardLastFerryTime: String?,

        @SerializedName(value = "rFstFerryTime", alternate = ["returnFirstFerryTime"]) val roundFirstFerryTime: String?,
        @SerializedName(value = "rLstFerryTime", alternate = ["returnLastFerryTime"]) val roundLastFerryTime: String?,
        @SerializedName("isFerryExactMatch") val isFerryExactMatch: Boolean,

        @SerializedName(value = "maxChildAge", alternate = ["ferryMaxChildAge"]) val maxChildAge: Int,
        @SerializedName(value = "minAdultAge", alternate = ["ferryMinAdultAge"]) val minAdultAge: Int,
        @SerializedName(value = "opgtTm", alternate = ["ferryOpenGateTime"]) val openingGateTime: String?,
        @SerializedName(value = "clgtTm", alternate = ["ferryCloseGateTime"]) val closingGateTime: String?,
        @SerializedName(value = "avFryServices", alternate = ["availableFerryServices"]) val noOfFerry: Int,
        @SerializedName(value = "isBusPass", alternate = ["isBusPassAvailable"]) val isBusPass: Boolean,
        @SerializedName(value = "buspassText", alternate = ["busPassText"]) val busPassText: String?,
        @SerializedName(value = "buspassDisc", alternate = ["busPassDiscount"]) val busPassDiscount: Double,
        @SerializedName(value = "enR", alternate = ["busEnRoute"]) val isLmbEnRouteBus: Boolean,
        @SerializedName(value = "isOT", alternate = ["isOpenTicket"]) val isOT: Boolean,

    )

    /**
     * DfrmResponse holds two nested score blocks, and either may be absent and stay null. The
     * three Boolean flags read as false when their keys are missing, so "absent" and "false"
     * cannot be told apart.
     */
    data class DfrmResponse(
        @SerializedName("discRFM") val discRFM: DiscRFM?,
        @SerializedName("groupOrSinglebooker") val groupOrSinglebooker: Boolean,
        @SerializedName("isFemaleUser") val isFemaleUser: Boolean,
        @SerializedName("isRtcLoyalist") val isRtcLoyalist: Boolean,
        @SerializedName("trxnRFM") val trxnRFM: TrxnRFM?
    ) {
        // Each Double reads as 0.0 when its key is missing, so a present block does not guarantee
        // every score was sent.
        data class DiscRFM(
            @SerializedName("discScore") val discScore: Double,
            @SerializedName("discf") val discf: Double,
            @SerializedName("discm") val discm: Double,
            @SerializedName("discr") val discr: Double
        )

        // These fields have the same shape as DiscRFM under "trxn" keys, and missing values
        // likewise read as 0.0.
        data class TrxnRFM(
            @SerializedName("trxnScore") val trxnScore: Double,
            @SerializedName("trxnf") val trxnf: Double,
            @SerializedName("trxnm") val trxnm: Double,
            @SerializedName("trxnr") val trxnr: Double
        )
    }

}
