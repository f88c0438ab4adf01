package com.lorralin.core.entities.srp.routes

import com.google.gson.annotations.SerializedName
import java.util.LinkedHashMap

data class RoutesResponse(
    /**
     * Error Message
     */
    @SerializedName("error")
    val error: Error?,

    /**
     * Error List
     */
    @SerializedName("errors")
    val errors: List<ErrorResponse>?,

    /**
     * Warning Message
     */
    @SerializedName("warning")
    val warning: Warning?,

    /**
     * Inventory List
     */
    @SerializedName(value = "invs", alternate = ["inventories"])
    val inventories: List<Inventory?>?,

    /**
     * The total no of available routes for a search result i.e srp
     */
    @SerializedName(value = "totalCount", alternate = ["count"])
    private val totalCount: Int,

    /**
     * The page url for the next page in srp, for onward -> pnurl vice-versa
     */
    @SerializedName(value = "pUrl", alternate = ["pnUrl"])
    val pnUrl: String?,

    /**
     * Not currently used
     */
    @SerializedName("text")
    private val text: String,

    /**
     * Payment Text
     */
    @SerializedName("payText")
    val payText: String?,

    /**
     * Warning Text
     */
    @SerializedName("wt")
    val warningText: List<WarningText>?,

    /**
     * bds
     */
    @SerializedName("bds")
    val bds: List<String?>?,

    /**
     * Search Related Data
     */
    @SerializedName("searchData")
    val searchData: SearchData?,

    /**
     * Popular Bus Routes
     */
    @SerializedName("popularBusRoutes")
    val popularBusRoutes: List<PopularBusRoutes>?,

    @SerializedName("popularBusRoutesV2")
    val popularBusRoutesV2: PopularBusRoutesV2?,

    @SerializedName("imageGalleryUrl")
    val imageGalleryUrl: String?,

    @SerializedName("imagePath")
    val imagePath: String?,

    @SerializedName("insideSaleLabel")
    val insideSaleLabel: String?,

    /**
     * Relevant Data
     */
    @SerializedName("relevantData")
    val relevantData: RelevantData?,

    @SerializedName("didUMeanDetail")
    val didUMeanDetail: DidUMeanDetail?,

    @SerializedName("recentSearchTabData")
    val recentSearchTabData: RecentSearchTabData?,

    @SerializedName("redBusPrefName")
    val redBusPrefName: String?,

    @SerializedName("showRBPLabel")
    val showRBPLabel: Boolean,

    @SerializedName("tfc")
    val tfc: Float,

    @SerializedName("isDSTab")
    val isDSTab: Boolean,

    @SerializedName("tUrl")
    val tUrl: String?,

    @SerializedName("sponsorListingBnr")
    val sponsorListingBnr: SponsorListingBnr?,

    @SerializedName("totalSPLInvCount")
    val totalSPLInvCount: Int?,

    @SerializedName("isDspiOffer")
    val isDspiOffer: Boolean?,

    @SerializedName("isReturn")
    val isReturn: Boolean,

    @SerializedName("isMBLite")
    val isMBLite: Boolean,

    @SerializedName("msgType")
    val msgType: Int?,

    @SerializedName("promoRefCode")
    val promoRefCode: String?,

    @SerializedName("banner")
    val banner: Banner?,

    @SerializedName("refBpList")
    val refbplist: List<BPDPLight>?,

    @SerializedName("refDpList")
    val refdplist: List<BPDPLight>?,

    @SerializedName("bL")
    val encWidgetSrpData: String?,

    @SerializedName("grpBookingParams")
    val grpBookingParams: GroupBookingParameters?,


    ) {
    // Not every parameter has a default, so this class has no no-arg constructor, and Gson builds
    // it without running the constructor. The Kotlin defaults below (cfLabelConfig, hideSeatCount,
    // boCutoffTime, repeatSession, isPerzHandPickedInv) are therefore not applied when a key is
    // missing. Absent primitives read as 0 or false, and absent objects read as null, even where
    // the declared type is non-null.
    data class Inventory(
        /**
         * Convenience fee
         */
        @SerializedName("convenienceFee")
        private val cf: Double?,

        /**
         * Whether pay at bus is allowed or not
         */
        @SerializedName("payAtBus")
        private val payAtBus: Boolean?,

        /**
         * Whether user can choose flexi ticket option or not
         */
        @SerializedName(value = "isFlexiOp", alternate = ["isFlexiOperator"])
        private val isFlexiOperator: Boolean,

        @SerializedName(value = "IternaryId", alternate = ["packageIternaryId"])
        private val iternaryId: Int,

        @SerializedName(value = "days", alternate = ["packageDays"])
        private val days: Int,

        @SerializedName(value = "nights", alternate = ["packageNights"])
        private val nights: Int,

        @SerializedName(value = "destDate", alternate = ["packageDestinationDate"])
        private val destDate: String?,

        @SerializedName(value = "tags", alternate = ["packageTags"])
        private val tags: List<String>?,

        @SerializedName(value = "tripRoute", alternate = ["packageTripRoute"])
        private val tripRoute: List<TripRoute>?,

        /**
         * Departure time in minutes
         */
        @SerializedName(value = "dm", alternate = ["departureTimeMin"])
        private val dm: Int,

        /**
         * Arrival time in minutes
         */
        @SerializedName(value = "am", alternate = ["arrivalTimeMin"])
        private val am: Int,

        /**
         * Bus type
         */
        @SerializedName(value = "bt", alternate = ["busType"])
        private val busTravel: String,

        /**
         * Tuple message
         */
        @SerializedName(value = "tpMsg", alternate = ["tupleMessage"])
        private val tupleMsg: String?,

        /**
         * Source name
         */
        @SerializedName("src")
        private val src: String?,

        /**
         * Destination name
         */
        @SerializedName("dst")
        private val dst: String?,

        /**
         * The cancellation policy for this inventory
         */
        @SerializedName(value = "cp", alternate = ["cancellationPolicy"])
        private val cancellationPolicy: String?,

        /**
         * Rating
         */
        @SerializedName(value = "totRt", alternate = ["totalRatings"])
        private val totalRatings: Float?,

        /**
         * Rating count
         */
        @SerializedName(value = "ct", alternate = ["numberOfReviews"])
        private val ratingCount: String?,

        /**
         * Whether the bus operator is new
         */
        @SerializedName(value = "rbPrefIsNew", alternate = ["isNewBusOperator"])
        private val isNewBusOperator: Boolean,

        /**
         * The starting time (of ex. 23:30) of the journey.
         */
        @SerializedName(value = "dt", alternate = ["departureTime"])
        private val departureTime: String,

        /**
         * The arrival time (of ex. 05:30) of the journey.
         */
        @SerializedName(value = "at", alternate = ["arrivalTime"])
        private val arrivalTime: String,

        /**
         * The travelling duration (number of minutes) of the journey.
         */
        @SerializedName(value = "dur", alternate = ["journeyDurationMin"])
        private val journeyDuration: Int,

        /**
         * The list of available boading points for this routes
         */
        @SerializedName("bpLt")
        private val bpLt: List<BoardingPoint>?,

        /**
         * The list of available dropping points for this routes
         */
        @SerializedName("dpLt")
        private val dpLt: List<DroppingPoint>?,

        /**
         * Whether the seat layout is available
         */
        @SerializedName(value = "issa", alternate = ["isSeatLayoutAvailable"])
        private val isSeatAvailable: Boolean,

        @SerializedName(value = "iscs", alternate = ["isCabService"])
        private val isCabService: Boolean,

        /**
         * Whether live bus tracking is available or not
         */
        @SerializedName(value = "islt", alternate = ["isLiveTrackingAvailable"])
        private val isLiveTrackingAvailable: Boolean,

        /**
         * Whether this inventory has list of valid boarding and dropping points
         * <p>
         * This flag is for telling whether to call travelvendor or operator seatlayout
         */
        @SerializedName(value = "isbd", alternate = ["isBpDpOperatorSeatLayout"])
        private val isBpDpRequired: Boolean,

        /**
         * Whether the routes is sold out or not
         */
        @SerializedName(value = "isso", alternate = ["isSoldOut"])
        private val isSoldOut: Boolean,

        /**
         * Service id
         */
        @SerializedName(value = "si", alternate = ["serviceId"])
        private val si: String?,

        /**
         * Fare list
         */
        @SerializedName(value = "frLst", alternate = ["fareList"])
        private val fares: List<Double>?,

        /**
         * Discounted fare list
         */
        @SerializedName(value = "dfrLst", alternate = ["discountedFareList"])
        private val dfrLst: List<Double>?,

        /**
         * Operator id of the travel vendor
         */
        @SerializedName(value = "oid", alternate = ["operatorId"])
        private val operatorId: Int,

        /**
         * Route id
         */
        @SerializedName(value = "rid", alternate = ["routeId"])
        private val routeId: Int,

        /**
         * Available seats in the inventory
         */
        @SerializedName(value = "nsa", alternate = ["availableSeats"])
        private val noOfSeatsAvailable: Int,

        /**
         * Whether m-ticket is enabled
         */
        @SerializedName(value = "ismt", alternate = ["isMticketEnabled"])
        private val isMobileTicketEnabled: Boolean,

        /**
         * Travels Name
         */
        @SerializedName(value = "Tvs", alternate = ["travelsName"])
        private val travelsName: String,

        /**
         * In-transit origin city
         */
        @SerializedName("inTransitOrigin")
        private val inTransitOriginCity: String?,

        @SerializedName(value = "cmpg", alternate = ["operatorOfferCampaign"])
        private val operatorOfferCampaign: RBPCampaignResponse?,

        /**
         * Operator logo path
         */
        @SerializedName(value = "lp", alternate = ["operatorLogoPath"])
        private val operatorLogoPath: String?,

        /**
         * Operator image gallery id
         */
        @SerializedName(value = "igId", alternate = ["imageGalleryId"])
        private val imageGalleryId: Int,

        /**
         * Whether partial cancellation is allowed or not
         */
        @SerializedName(value = "isPc", alternate = ["isPartialCancellationAllowed"])
        private val isPartialCancellationAllowed: Boolean,

        /**
         * Bus Type ID
         */
        @SerializedName("busTypeId")
        private val busTypeId: Int,

        /**
         * First boarding point time
         */
        @SerializedName("firstBpTime")
        private val zCafeFirstBpTime: String?,

        /**
         * Bus type gallery image id
         */
        @SerializedName(value = "bsi", alternate = ["busTypeGalleryImageId"])
        private val busTypeGalleryImageId: Int,

        /**
         * Estimated time (In Minutes)
         */
        @SerializedName("etaMin")
        private val etaMin: Int?,

        /**
         * Reschedule Time
         */
        @SerializedName("rescheduleTime")
        private val rescheduleTime: Int,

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
         * Program List
         */
        val programList: List<Program?>?,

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

        private val isAc: Boolean?,

        private val isNonAc: Boolean?,

        private val isSeater: Boolean?,

        private val isSleeper: Boolean?,

        private val cheaperThanTerminal: Boolean,

        private val isFerry: Boolean,

        val onwardFirstFerryTime: String?,

        val onwardLastFerryTime: String?,

        val roundFirstFerryTime: String?,

        val roundLastFerryTime: String?,

        private val isFerryExactMatch: Boolean,

        private val maxChildAge: Int,

        private val minAdultAge: Int,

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

        private val isRtc: Boolean,

        val tuplePos: Int,

        val sponsorListingData: SponsorListingData?,

        val srcCountry: String?,

        val desCountry: String?,

        val bpDistance: Double,

        val dpDistance: Double,

        val bpCount: Int,

        val dpCount: Int,

        private val isRbCampaignEnabled: Boolean,

        private val amenityCodeList: List<Int?>?,

        private val isEv: Boolean?,

        val prefBpName: String?,

        val prefDpName: String?,

        val fbc: Int?,

        val boReqParm: List<String?>?,

        val locationSearchParams: LocationSearchParameters?,

        val eta: Int,

        val viaRoutes: String?,

        val viaRoutesV2: String?,

        val vRTInfo: String?,

        val viaBp: String?,

        val serviceStartPoint: String?,

        private val isInTransitEnabled: Boolean,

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
        private val isStageCarrier: Boolean,
        private val ageParams: AgeParams?,

        private val cfLabelConfig: Boolean = false,
        val stageCarriage: StageCarriage?,
        private val busLeft: Boolean,

        private val bestPriceOffer: BestPriceOffer?,

        val hideSeatCount: Boolean = false,

        val isMerge: Int?,

        private val boCutoffTime: Long? = 0L,
        val repeatSession: RepeatSession? = null,

        //Perz
        private val isPerzHandPickedInv: Boolean = false,
        private val ferryDetails: FerryDetails?,
        private val layoverDataItems: List<LayoverBusDataItem?>?,
        private val connectedBusType: List<ConnectedBusType?>?,
        ) {

        // Null only when "convenienceFee" is absent or explicitly null. A zero fee is returned as
        // 0.0, so null and zero are distinct cases.
        fun getConvenienceFee(): Double? = cf

        // The nullable Boolean keeps three states: true, false, and null when the key is not sent.
        fun getPayAtBus(): Boolean? = payAtBus

        // Fields with a hand-written accessor stay private. A public val such as isFlexiOperator,
        // fares or isSoldOut would make Kotlin emit a JVM getter with the same signature, which
        // would clash with these functions.
        fun isFlexiOperator(): Boolean = isFlexiOperator


        // Null when neither "frLst" nor "fareList" is present. An empty JSON array gives an empty
        // list instead.
        fun getFares(): List<Double>? = fares

        // Read independently of getFares(). Nothing here ties its size or order to the plain fare
        // list.
        fun getDiscountedFareList(): List<Double>? = dfrLst

        // Primitive Int, so a missing "oid" or "operatorId" reads as 0.
        fun getOperatorId(): Int = operatorId

        // Primitive Int, so a missing "rid" or "routeId" reads as 0.
        fun getRouteId(): Int = routeId

        // A missing "nsa" or "availableSeats" reads as 0, the same value a genuinely full bus
        // would send.
        fun getNoOfSeatsAvailable(): Int = noOfSeatsAvailable

        fun isMobileTicketEnabled(): Boolean = isMobileTicketEnabled

        // The return type is non-null, but a payload without "Tvs" or "travelsName" leaves this
        // field null at runtime. Kotlin's null checks do not run on fields that Gson sets.
        fun getTravelsName(): String = travelsName

        fun getInTransitOriginCity(): String? = inTransitOriginCity
        // Reads "dm" or "departureTimeMin". A missing key yields 0, not null, so 0 cannot be told
        // apart from an absent value.
        fun getDepartureTimeMinutes(): Int = dm

        // Reads "am" or "arrivalTimeMin". As with departure minutes, a missing key yields 0.
        fun getArrivalTimeMinutes(): Int = am

        // Holds the value of the "bt" or "busType" key, despite the accessor name.
        fun getBusTravel(): String = busTravel

        fun getTupleMsg(): String? = tupleMsg

        fun getSrc(): String? = src

        fun getDst(): String? = dst

        fun getCancellationPolicy(): String? = cancellationPolicy

        // Nullable Float, so an unrated inventory can return null rather than 0.
        fun getTotalRatings(): Float? = totalRatings

        // The count arrives as a String, not a number, and is returned unparsed.
        fun getRatingCount(): String? = ratingCount

        fun isNewBusOperator(): Boolean = isNewBusOperator

        // This is the clock-time string from "dt" or "departureTime". It is separate from
        // getDepartureTimeMinutes(), and the two are never cross-checked here. Like other non-null
        // String fields, it can still be null if the key is absent.
        fun getDepartureTime(): String = departureTime

        fun getArrivalTime(): String = arrivalTime

        // Reads "dur" or "journeyDurationMin". A missing key yields 0 minutes.
        fun getJourneyDuration(): Int = journeyDuration

        // Null when "bpLt" is absent. Only this key is accepted, with no long-form alternate.
        fun getBoardingPointList(): List<BoardingPoint>? = bpLt

        // Null when "dpLt" is absent. Only this key is accepted.
        fun getDroppingPointList(): List<DroppingPoint>? = dpLt

        fun isSeatAvailable(): Boolean = isSeatAvailable

        fun isCabService(): Boolean = isCabService

        fun isLiveTrackingAvailable(): Boolean = isLiveTrackingAvailable

        // Reads "isbd" or "isBpDpOperatorSeatLayout". A missing key reads as false.
        fun isBpDpRequired(): Boolean = isBpDpRequired

        // Reads "isso" or "isSoldOut". A missing key reads as false, which is the same as not sold
        // out.
        fun isSoldOut(): Boolean = isSoldOut

        // Backed by the "si" or "serviceId" key, and stays a String rather than a number.
        fun getServiceId(): String? = si

        fun getOperatorCampaign(): RBPCampaignResponse? = operatorOfferCampaign
        fun getOperatorLogoPath(): String? = operatorLogoPath

        fun getImageGalleryId(): Int = imageGalleryId

        fun isPartialCancellationAllowed(): Boolean = isPartialCancellationAllowed
        // Backed by "busTypeId", with no alternate key. A missing key reads as 0.
        fun getBusTypeId(): Int = busTypeId

        // Backed by the "firstBpTime" key, which has no alternate spelling.
        fun getZCafeFirstBpTime(): String? = zCafeFirstBpTime

        fun getBusTypeGalleryImageId(): Int = busTypeGalleryImageId

        // Reads the nullable "etaMin" key and is separate from the primitive eta property. Null
        // here means the key was absent.
        fun getEtaMin(): Int? = etaMin

        // Primitive Int, so a missing "rescheduleTime" reads as 0.
        fun getRescheduleTime(): Int = rescheduleTime

        fun getIplTytStatus(): Int {
            return 0;
        }

        fun getIplTytBookingText(): String {
            return ""
        }

        fun getIplTytHomeTitle(): String {
            return ""
        }

        // Null when "ageParams" is absent. The key matches the field name because no
        // @SerializedName is given.
        fun getAgeParams(): AgeParams? = ageParams

        // Returns false when "cfLabelConfig" is absent. This matches the declared default only
        // because a Boolean primitive also starts as false.
        fun getCFLabelConfig(): Boolean = cfLabelConfig
        fun isBusLeft(): Boolean = busLeft
        // Null when "bestPriceOffer" is absent. The key is the field name, with no alternate.
        fun getBestPriceOffer(): BestPriceOffer? = bestPriceOffer

        // Can return null when "boCutoffTime" is missing from the JSON, because the 0L default is
        // skipped during Gson deserialization. Callers must handle null as well as 0.
        fun getBoCutoffTime(): Long? = boCutoffTime

        fun getZServiceTimeline(): String {
            return ""
        }

    }
}
