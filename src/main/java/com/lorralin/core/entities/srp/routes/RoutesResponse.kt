/*
 * Models a route search response as Gson-annotated data classes. RoutesResponse holds result
 * metadata, city and country names, bus counts, two keyed maps and a list of Inventory entries;
 * each Inventory is one bookable service with fares, times, boarding and dropping points and many
 * flags. Data flows one way, from JSON into these read-only properties, and Inventory adds getters
 * that rename short fields and derive the highest and lowest fare. Fields without @SerializedName
 * are read under their own property names by Gson's default naming policy. Several class names are
 * declared both here and inside Inventory, and inside Inventory the unqualified name resolves to
 * Inventory's own nested class.
 */
package com.lorralin.core.entities.srp.routes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.streaks.StreakItemResponse
import kotlinx.parcelize.Parcelize
import java.util.LinkedHashMap

/**
 * Top-level result of one search, with inventories read from either inv or inventories. The
 * streaks map is keyed by Long: Gson gets JSON object keys as strings and parses each through its
 * Long adapter, so "1024" becomes 1024L and a non-numeric key fails. Both maps are filled by
 * Gson's map adapter, which throws on a repeated key. parentDstCityName accepts parentDstCityname
 * or parentDstCityName, two distinct keys, because matching is case-sensitive.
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
    /**
     * totalCount comes from the key total and rtcCount from rtc; nothing here derives one count
     * from the others.
     */
    data class BusCountResponse(
        @SerializedName("total") val totalCount: Int,
        @SerializedName("privateCount") val privateCount: Int,
        @SerializedName("rtc") val rtcCount: Int,
    )

    @Parcelize
    data class BestPriceOffer(
        @SerializedName("isInvBestPrice") val isInv: Boolean,
        @SerializedName("isRbBestPrice") val isRb: Boolean,
        @SerializedName("seatsAvailable") val seatsAvlbl: Int,
    ): Parcelable

    /**
     * Boarding point listed in Inventory.bpLt, with its time kept as server text. Its time key is
     * bpTimeStr, while DroppingPoint reads bPTimeStr, and since Gson matches keys case-sensitively
     * each class reads only its own spelling.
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
     * Leg with pick-up and drop-off switch flags. Inventory declares its own TripRoute with city
     * and date, so Inventory.tripRoute holds that nested type, not this one.
     */
    class TripRoute(

        @SerializedName("switchPickUp")
        val switchPickUp: Boolean,

        @SerializedName("switchDropOff")
        val switchDropOff: Boolean,
        @SerializedName("src") val source: String?,
        @SerializedName("dst") val destination: String?,
)

    /**
     * One bookable service. Most keys have a short and a long spelling via alternate; Gson accepts
     * either, and when a payload carries both, the one read last wins. Some properties differ from
     * their keys: busTravel reads bt or busType, isSeatAvailable reads issa or
     * isSeatLayoutAvailable, isBpDpRequired reads isbd or isBpDpOperatorSeatLayout,
     * zCafeFirstBpTime reads firstBpTime. ratingCount is a String, so a numeric JSON value arrives
     * as its text. persuasionValues is a LinkedHashMap, which keeps the JSON key order.
     */
    data class Inventory(
        /**
         * Convenience fee
         */
        @SerializedName("convenienceFee")
        val cf: Double?,

        /**
         * Whether pay at bus is allowed or not
         */
        @SerializedName("payAtBus")
        val payAtBus: Boolean?,

        /**
         * Whether user can choose flexi ticket option or not
         */
        @SerializedName(value = "isFlexiOp", alternate = ["isFlexiOperator"])
        val isFlexiOperator: Boolean,

        @SerializedName(value = "IternaryId", alternate = ["packageIternaryId"])
        val iternaryId: Int,

        @SerializedName(value = "days", alternate = ["packageDays"])
        val days: Int,

        @SerializedName(value = "nights", alternate = ["packageNights"])
        val nights: Int,

        @SerializedName(value = "destDate", alternate = ["packageDestinationDate"])
        val destDate: String?,

        @SerializedName(value = "tags", alternate = ["packageTags"])
        val tags: List<String>?,

        @SerializedName(value = "tripRoute", alternate = ["packageTripRoute"])
        val tripRoute: List<TripRoute>?,

        /**
         * Departure time in minutes
         */
        @SerializedName(value = "dm", alternate = ["departureTimeMin"])
        val dm: Int,

        /**
         * Arrival time in minutes
         */
        @SerializedName(value = "am", alternate = ["arrivalTimeMin"])
        val am: Int,

        /**
         * Bus type
         */
        @SerializedName(value = "bt", alternate = ["busType"])
        val busTravel: String,

        /**
         * Tuple message
         */
        @SerializedName(value = "tpMsg", alternate = ["tupleMessage"])
        val tupleMsg: String?,

        /**
         * Source name
         */
        @SerializedName("src")
        val src: String?,

        /**
         * Destination name
         */
        @SerializedName("dst")
        val dst: String?,

        /**
         * The cancellation policy for this inventory
         */
        @SerializedName(value = "cp", alternate = ["cancellationPolicy"])
        val cancellationPolicy: String?,

        /**
         * Rating
         */
        @SerializedName(value = "totRt", alternate = ["totalRatings"])
        val totalRatings: Float?,

        /**
         * Rating count
         */
        @SerializedName(value = "ct", alternate = ["numberOfReviews"])
        val ratingCount: String?,

        /**
         * Whether the bus operator is new
         */
        @SerializedName(value = "rbPrefIsNew", alternate = ["isNewBusOperator"])
        val isNewBusOperator: Boolean,

        /**
         * The starting time (of ex. 23:30) of the journey.
         */
        @SerializedName(value = "dt", alternate = ["departureTime"])
        val departureTime: String,

        /**
         * The arrival time (of ex. 05:30) of the journey.
         */
        @SerializedName(value = "at", alternate = ["arrivalTime"])
        val arrivalTime: String,

        /**
         * The travelling duration (number of minutes) of the journey.
         */
        @SerializedName(value = "dur", alternate = ["journeyDurationMin"])
        val journeyDuration: Int,

        /**
         * The list of available boading points for this routes
         */
        @SerializedName("bpLt")
        val bpLt: List<BoardingPoint>?,

        /**
         * The list of available dropping points for this routes
         */
        @SerializedName("dpLt")
        val dpLt: List<DroppingPoint>?,

        /**
         * Whether the seat layout is available
         */
        @SerializedName(value = "issa", alternate = ["isSeatLayoutAvailable"])
        val isSeatAvailable: Boolean,

        @SerializedName(value = "iscs", alternate = ["isCabService"])
        val isCabService: Boolean,

        /**
         * Whether live bus tracking is available or not
         */
        @SerializedName(value = "islt", alternate = ["isLiveTrackingAvailable"])
        val isLiveTrackingAvailable: Boolean,

        /**
         * Whether this inventory has list of valid boarding and dropping points
         * <p>
         * This flag is for telling whether to call travelvendor or operator seatlayout
         */
        @SerializedName(value = "isbd", alternate = ["isBpDpOperatorSeatLayout"])
        val isBpDpRequired: Boolean,

        /**
         * Whether the routes is sold out or not
         */
        @SerializedName(value = "isso", alternate = ["isSoldOut"])
        val isSoldOut: Boolean,

        /**
         * Service id
         */
        @SerializedName(value = "si", alternate = ["serviceId"])
        val si: String?,

        /**
         * Fare list
         */
        @SerializedName(value = "frLst", alternate = ["fareList"])
        val fares: List<Double>?,

        /**
         * Discounted fare list
         */
        @SerializedName(value = "dfrLst", alternate = ["discountedFareList"])
        val dfrLst: List<Double>?,

        /**
         * Operator id of the travel vendor
         */
        @SerializedName(value = "oid", alternate = ["operatorId"])
        val operatorId: Int,

        /**
         * Route id
         */
        @SerializedName(value = "rid", alternate = ["routeId"])
        val routeId: Int,

        /**
         * Available seats in the inventory
         */
        @SerializedName(value = "nsa", alternate = ["availableSeats"])
        val noOfSeatsAvailable: Int,

        /**
         * Whether m-ticket is enabled
         */
        @SerializedName(value = "ismt", alternate = ["isMticketEnabled"])
        val isMobileTicketEnabled: Boolean,

        /**
         * Travels Name
         */
        @SerializedName(value = "Tvs", alternate = ["travelsName"])
        val travelsName: String,

        /**
         * In-transit origin city
         */
        @SerializedName("inTransitOrigin")
        val inTransitOriginCity: String?,

        @SerializedName(value = "cmpg", alternate = ["operatorOfferCampaign"])
        val operatorOfferCampaign: RBPCampaignResponse?,

        /**
         * Operator logo path
         */
        @SerializedName(value = "lp", alternate = ["operatorLogoPath"])
        val operatorLogoPath: String?,

        /**
         * Operator image gallery id
         */
        @SerializedName(value = "igId", alternate = ["imageGalleryId"])
        val imageGalleryId: Int,

        /**
         * Whether partial cancellation is allowed or not
         */
        @SerializedName(value = "isPc", alternate = ["isPartialCancellationAllowed"])
        val isPartialCancellationAllowed: Boolean,

        /**
         * Bus Type ID
         */
        @SerializedName("busTypeId")
        val busTypeId: Int,

        /**
         * First boarding point time
         */
        @SerializedName("firstBpTime")
        val zCafeFirstBpTime: String?,

        /**
         * Bus type gallery image id
         */
        @SerializedName(value = "bsi", alternate = ["busTypeGalleryImageId"])
        val busTypeGalleryImageId: Int,

        /**
         * Estimated time (In Minutes)
         */
        @SerializedName("etaMin")
        val etaMin: Int?,

        /**
         * Reschedule Time
         */
        @SerializedName("rescheduleTime")
        val rescheduleTime: Int,

        /**
         * Value of Total Seat Count of bus
         */
        val totalSeatCount: Int,

        /**
         * Reschedule charge
         */
        val rescheduleCharge: String?,

        /**
         * Via city
         */
        val viaCity: String?,

        /**
         * Feature list
         */
        val featureList: List<String?>?,

        /**
         * Offline Reschedule Bus
         */
        val isOfflineReschedule: String?,

        /**
         * Standard boarding point name
         */
        val standardBpName: String?,

        /**
         * Standard dropping point name
         */
        val standardDpName: String?,

        val stdBpTime: String?,

        val stdDpTime: String?,

        val stdBpIdentifier: Int,

        val stdDpIdentifier: Int,

        val singleSeatCount: Int,

        val roundTrpAdultFare: Double,

        val roundTrpChildFare: Double,

        val childFare: Double,

        val seatsPerTransaction: Int,

        val vendorCampaignDetail: VendorDiscountCampaignDetail?,

        val isAc: Boolean?,

        val isNonAc: Boolean?,

        val isSeater: Boolean?,

        val isSleeper: Boolean?,

        val cheaperThanTerminal: Boolean,

        val isFerry: Boolean,

        val onwardFirstFerryTime: String?,

        val onwardLastFerryTime: String?,

        val roundFirstFerryTime: String?,

        val roundLastFerryTime: String?,

        val isFerryExactMatch: Boolean,

        val maxChildAge: Int,

        val minAdultAge: Int,

        val openingGateTime: String?,

        val closingGateTime: String?,

        val noOfFerry: Int,

        val isBusPass: Boolean,

        val busPassText: String?,

        val busPassDiscount: Double,

        val isLmbEnRouteBus: Boolean,

        val isOT: Boolean,

        val perzFilterData: PersonalizedFilterResponse?,

        val isPreviouslyBookedBus: Boolean,

        val eligibleNudges: String?,

        val vehicleNumber: String?,

        val isRtc: Boolean,

        val tuplePos: Int,

        val sponsorListingData: SponsorListingData?,

        val srcCountry: String?,

        val desCountry: String?,

        val bpDistance: Double,

        val dpDistance: Double,

        val bpCount: Int,

        val dpCount: Int,

        val isRbCampaignEnabled: Boolean,

        val amenityCodeList: List<Int?>?,

        val isEv: Boolean?,

        val prefBpName: String?,

        val prefDpName: String?,

        val fbc: Int?,

        @SerializedName(value = "boReqParm", alternate = ["boReqParams"])
        val boReqParm: List<BoReqParameters>?,

        val locationSearchParams: LocationSearchParameters?,

        val eta: Int,

        val viaRoutes: String?,

        val viaRoutesV2: String?,

        val vRTInfo: String?,

        val viaBp: String?,

        val serviceStartPoint: String?,

        val isInTransitEnabled: Boolean,

        val forcedSeats: String?,

        val busImageCount: Int,

        val viaRoutesCount: Int?,

        val persuasionValues: LinkedHashMap<String, String>?,

        val isLastBooked: Boolean,

        val isSocialDistanceSeat: Boolean,

        val socialDistanceType: String?,

        val lastBusRating: Float,

        val vehicleNo: String?,

        val driverMobile: String?,

        val mDriverName: String?,

        val mCroNo: String?,

        val mCroName: String?,

        val lastUpdatedTime: String?,

        val gpsQuality: String?,

        val lastBPCrossed: String?,

        val isRestStop: Int,

        val risc: String?,

        val allowLadyNextToMale: Boolean,

        val allowLadiesToBookDoubleSeats: Boolean,

        //Stage Carrier
        val isStageCarrier: Boolean,
        val ageParams: AgeParams?,

        val cfLabelConfig: Boolean = false,
        val stageCarriage: StageCarriage?,
        val busLeft: Boolean,

        val bestPriceOffer: BestPriceOffer?,

        val hideSeatCount: Boolean = false,

        val isMerge: Int?,

        val boCutoffTime: Long? = 0L,
        val repeatSession: RepeatSession? = null,

        //Perz
        val isPerzHandPickedInv: Boolean = false,
        val ferryDetails: FerryDetails?,
        @field:SerializedName("inventoryType")
		val inventoryType: String? = null,
        @field:SerializedName("boReqParameters")
		val boReqParameters: BoReqParameters? = null,
        @SerializedName("programLstV2")
        val programList: List<Int>? = null,
        @SerializedName("layoverData")
        val layoverDataItems: List<LayoverDataItems>? = null,
        val connectedBusType: List<String>? = null,
        val hasSupplierOffer: Boolean = false,
) {

        // This and the next getters return short-named fields unchanged under longer names; their
        // JVM names differ from generated property getters such as getCf and getDm, so both exist
        // side by side.
        fun getConvenienceFee(): Double? = cf

        fun getDiscountedFareList(): List<Double>? = dfrLst

        fun getDepartureTimeMinutes(): Int = dm

        fun getArrivalTimeMinutes(): Int = am

        fun getBoardingPointList(): List<BoardingPoint>? = bpLt

        fun getDroppingPointList(): List<DroppingPoint>? = dpLt

        fun getServiceId(): String? = si

        fun getOperatorCampaign(): RBPCampaignResponse? = operatorOfferCampaign

        fun getIplTytStatus(): Int {
            return 0;
        }

        fun getIplTytBookingText(): String {
            return ""
        }

        fun getIplTytHomeTitle(): String {
            return ""
        }

        // The generated getters for cfLabelConfig and busLeft are getCfLabelConfig and getBusLeft,
        // so these two wrappers carry different JVM names and cause no signature clash.
        fun getCFLabelConfig(): Boolean = cfLabelConfig
        fun isBusLeft(): Boolean = busLeft

        fun getZServiceTimeline(): String {
            return ""
        }

		// Inventory holds this type twice: boReqParm is a list read from boReqParm or boReqParams,
		// and boReqParameters is one object read from boReqParameters. The @field: prefix there
		// targets the backing field, where an unprefixed SerializedName on a constructor property
		// also lands, since the annotation targets only fields and methods.
		data class BoReqParameters(
			@SerializedName("isBpDpSl")
			val isBpDpSl: Boolean,
			@SerializedName("isBpDpTb")
			val isBpDpTb: Boolean,
			@SerializedName("isSingleLadies")
			val isSingleLadies: Boolean,
			@SerializedName("isAvailSrCitizen")
			val isAvailSrCitizen: Boolean,
			@SerializedName("isAvailCatCard")
			val isAvailCatCard: Boolean,
			@SerializedName("reschedulePolicy")
			val reschedulePolicy: String?,
			@SerializedName("layoverData")
			val layOverData: LayOverData?,
		) {
			/**
			 * Read from the layoverData key inside BoReqParameters, separate from Inventory's own
			 * layoverData list; every time is nullable text, not parsed here.
			 */
			data class LayOverData(
				@SerializedName("cityName")
				val cityName: String?,
				@SerializedName("bpName")
				val bpName: String?,
				@SerializedName("droppingTime")
				val droppingTime: String?,
				@SerializedName("boardingTime")
				val boardingTime: String?,
				@SerializedName("journeyTime")
				val journeyTime: String?,
			)
		}

		// Inventory.ferryDetails resolves to this nested class rather than
		// RoutesResponse.FerryDetails. onwardFirsttime reads onwardFirstTime, and
		// availableServices falls back to 0 only when built in Kotlin without it.
		data class FerryDetails(
			@SerializedName("availableServices")
			val availableServices: Int = 0,

			@SerializedName("ferryFareList")
			val ferryFareList: List<FerryFareList>,
			@SerializedName("onwardFirstTime")
			val onwardFirsttime: String?,
			@SerializedName("onwardLastTime")
			val onwardLastTime: String?,
			@SerializedName("maxChildAge")
			val maxChildAge: Int?,
			@SerializedName("minAdultAge")
			val minAdultAge: Int?,
		) {
			/**
			 * totalOriginalFare reads totalFare and totalDiscountPerc reads
			 * totalDiscountPercentage; totals are taken as sent, and nothing here recomputes the
			 * discounted total from the percentage.
			 */
			data class FerryFareList(
				@SerializedName("ferryClass")
				val ferryClass: String,
				@SerializedName("adultFee")
				val adultFee: Double,
				@SerializedName("childFee")
				val childFee: Double,
				@SerializedName("roundTripAdultFee")
				val roundTripAdultFee: Double,
				@SerializedName("roundTripChildFee")
				val roundTripChildFee: Double,
				@SerializedName("totalFare")
				val totalOriginalFare: Double,
				@SerializedName("totalDiscountedFare")
				val totalDiscountedFare: Double,
				@SerializedName("totalDiscountPercentage")
				val totalDiscountPerc: Double,
			)
		}

        // Two price lists from the capitalised keys DiscountedPrices and OriginalPrices;
        // Inventory.vendorCampaignDetail uses this shape, not the max, min and discount form
        // declared in RoutesResponse.
        data class VendorDiscountCampaignDetail(
            @SerializedName("DiscountedPrices")
            val discountedPrices: List<Double>,
            @SerializedName("OriginalPrices")
            val originalPrices: List<Double>
        )

        // Entry of Inventory.layoverDataItems, read from the inventory's layoverData key; bpId and
        // dpId are non-null while layoverTime and hasConnectingVehicle may be null.
        data class LayoverDataItems(
            @SerializedName("bpId") val bpId: Int,
            @SerializedName("dpId") val dpId: Int,
            @SerializedName("cityName") val cityName: String?,
            @SerializedName("layoverTime") val layoverTime: Int?,
            @SerializedName("date") val date: String?,
            @SerializedName("hasConnectingVehicle") val hasConnectingVehicle: Boolean?
        )

        // dTag is read from the prefix key; Inventory.persuasionValues is a map of strings and
        // does not use this type.
        @Parcelize
        data class PersuasionValue(
            @SerializedName("percentile")
            val percentile: Float?,
            @SerializedName("prefix")
            val dTag: String?
        ): Parcelable

        // Inside Inventory this shadows RoutesResponse.SponsorListingData, which reads different
        // keys; clickUrl and viewUrl stay plain strings.
        data class SponsorListingData(
            @SerializedName("trackingId")
            val trackingId: String?,
            @SerializedName("clickUrl")
            val clickUrl: String?,
            @SerializedName("viewUrl")
            val viewUrl: String?
        )

        // Inventory.repeatSession is typed with this class, holding only an optional boarding
        // point name that defaults to null.
        data class RepeatSession(
            @SerializedName("bpName")
            val bpName: String? = null
        )

        // Optional match flag, names and ids of the chosen boarding and dropping points; distinct
        // from RoutesResponse.LocationSearchParameters, which carries distance text.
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

        // Element type of Inventory.tripRoute, read from tripRoute or packageTripRoute.
        data class TripRoute(
            @SerializedName("city") val city: String,
            @SerializedName("date") val date: String
        )

        // A null or empty fares list gives 0.0, so a caller cannot tell a missing list from a zero
        // fare. Example: fares 450.0, 620.0 and 510.0 give 620.0.
        fun getMaxFare(): Double {
            return this.fares?.maxOrNull() ?: 0.0
        }

        // Same fallback as getMaxFare; the example fares 450.0, 620.0 and 510.0 give 450.0.
        fun getMinFare(): Double {
            return this.fares?.minOrNull() ?: 0.0
        }

        // Read from snake_case keys such as min_child_age, each defaulting to 0 when built in
        // Kotlin. Inventory's top-level maxChildAge and minAdultAge are separate fields that this
        // class does not fill.
        data class AgeParams(
            @SerializedName("min_child_age")
        val minChildAge: Int = 0,
            @SerializedName("max_child_age")
        val maxChildAge: Int = 0,
            @SerializedName("min_adult_age")
        val minAdultAge: Int = 0
    )
}

    /**
     * Read from rfmData into RoutesResponse.dfrm; holds two optional score groups, DiscRFM and
     * TrxnRFM, and three boolean flags.
     */
    data class DfrmResponse(
        @SerializedName("discRFM") val discRFM: DiscRFM?,
        @SerializedName("groupOrSinglebooker") val groupOrSinglebooker: Boolean,
        @SerializedName("isFemaleUser") val isFemaleUser: Boolean,
        @SerializedName("isRtcLoyalist") val isRtcLoyalist: Boolean,
        @SerializedName("trxnRFM") val trxnRFM: TrxnRFM?
    ) {
        /**
         * discScore and its three components are read as sent; nothing here derives the score from
         * discf, discm or discr.
         */
        data class DiscRFM(
            @SerializedName("discScore") val discScore: Double,
            @SerializedName("discf") val discf: Double,
            @SerializedName("discm") val discm: Double,
            @SerializedName("discr") val discr: Double
        )

        /**
         * Same layout as DiscRFM: trxnScore plus three components, none derived from the others.
         */
        data class TrxnRFM(
            @SerializedName("trxnScore") val trxnScore: Double,
            @SerializedName("trxnf") val trxnf: Double,
            @SerializedName("trxnm") val trxnm: Double,
            @SerializedName("trxnr") val trxnr: Double
        )
    }

    data class InventoryItem(
        @SerializedName("inventoryType")
        val inventoryType: String,

        @SerializedName("data")
        val inventory: Inventory
    )

    /**
     * Value type of operatorValidations, whose map keys are strings. isSingleLadyEnabled reads
     * isSingleLady, and iconUrl and offer are declared non-null.
     */
    data class OperatorRuleResponse(
        @SerializedName("iconUrl") val iconUrl: String,
        @SerializedName("isRoundTripEnabled") val isRoundTripEnabled: Boolean,
        @SerializedName("isSingleLady") val isSingleLadyEnabled: Boolean,
        @SerializedName("offer") val offer: String,
        @SerializedName("roundTripForSameOp") val roundTripForSameOp: Boolean
    )

    /**
     * Keys cross over: nextBpName reads upcomingBpName while upcomingBpName reads upComingName, so
     * the JSON key, not the property name, decides which value lands where. etaCC and etaTextColor
     * default to "#000000" only when built in Kotlin without them.
     */
    data class StageCarriage(
        @SerializedName("firstBpId") val firstBpId: String?,
        @SerializedName("nextBpId") val nextBpId: String?,
        @SerializedName("upcomingBpName") val nextBpName: String?,
        @SerializedName("isSCTracking") val isSCTracking: Boolean,
        @SerializedName("etaInfo") val etaInfo: String?,
        @SerializedName("etaCC") val etaCC: String? = "#000000",
        @SerializedName("etaTextColor") val etaTextColor: String? = "#000000",
        @SerializedName("ab") val ab: List<String>?,
        @SerializedName("firstBpName") val firstBpName: String?,
        @SerializedName("coverage") val coverage: Float?,
        @SerializedName("upComingName") val upcomingBpName: String?,
        @SerializedName("viaPoints") val viaPoints: Int,
        @SerializedName("source")
        val source: String?,
        @SerializedName("destination")
        val destination: String?,
)

    /**
     * Inside Inventory the name FerryDetails means the nested class with fare lists, so this type
     * must be named RoutesResponse.FerryDetails.
     */
    class FerryDetails {

        @SerializedName("layoverData")
        val layoverData: List<LayoverDataItems>? = null
    }

    /**
     * Layover leg whose values are all nullable text, including fare and duration, so numeric JSON
     * values are kept as their text. Through InventoryItem a leg can nest a full Inventory.
     */
    class LayoverDataItems {
        @SerializedName("routeId")
        val routeId: String? = null

        @SerializedName("fare")
        val fare: String? = null

        @SerializedName("routeScheduleId")
        val routeScheduleId: String? = null

        @SerializedName("routeName")
        val routeName: String? = null

        @SerializedName("productId")
        val productId: String? = null

        @SerializedName("routeCode")
        val routeCode: String? = null

        @SerializedName("routeType")
        val routeType: String? = null

        @SerializedName("routeTOD")
        val routeTOD: String? = null

        /**
         * A single InventoryItem object pairing a type string with an Inventory, despite the
         * plural key.
         */
        @SerializedName("inventoryItems")
        val inventoryItems: InventoryItem? = null

        @SerializedName("inventoryType")
        val inventoryType: String? = null

        @SerializedName("routeStartTime")
        val routeStartTime: String? = null

        /**
         * Text, unlike Inventory.journeyDuration, which is an Int count of minutes.
         */
        @SerializedName("duration")
        val duration: String? = null

    }

    /**
     * Both values are text from the capitalised keys Distance and DistanceType;
     * Inventory.locationSearchParams uses Inventory's own class instead.
     */
    class LocationSearchParameters(

        @SerializedName("Distance")
        val distance: String?,

        @SerializedName("DistanceType")
        val distanceType: String?
    )

    @Parcelize
    class PersuasionValue(

        @SerializedName("data")
        val messages: List<String>?,

        @SerializedName("type")
        val type: String?
    ) : Parcelable

    /**
     * Inventory.repeatSession is typed as Inventory.RepeatSession, which carries only bpName, not
     * these header texts.
     */
    class RepeatSession(

        @SerializedName("title")
        val title: String?,

        @SerializedName("header")
        val header: String?,

        @SerializedName("subHeader")
        val subHeader: String?,

        @SerializedName("defaultFD")
        val defaultFD: Boolean,

    )

    /**
     * Read from the capitalised keys CpcScore, Price and Isp; price is a non-null Int while the
     * other two are text.
     */
    class SponsorListingData(

        @SerializedName("CpcScore")
        val cpcScore: String?,

        @SerializedName("Price")
        val price: Int,

        @SerializedName("Isp")
        val isp: String?
    )

    /**
     * Inventory.vendorCampaignDetail uses Inventory's own class of this name, which carries price
     * lists instead of these amounts and flag.
     */
    class VendorDiscountCampaignDetail(

        @SerializedName("max")
        val max: Double,

        @SerializedName("min")
        val min: Double,

        @SerializedName("discount")
        val discount: Double,

        @SerializedName("dealApplied")
        val dealApplied: Boolean
    )

}
