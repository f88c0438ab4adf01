/*
 * Turns search-result route inventory into the app's bus model and starts the seat layout flow for
 * a chosen bus. getBusData maps a RoutesResponse.Inventory into the legacy BusData, using getP42,
 * getTripRouteItem, transformToBusRating and getOperatorOfferCmpg for its nested parts.
 * transformOldBusDataToNewBusData then copies that BusData into the core module's BusData, which
 * the seat layout screen takes. Most navigation paths first record the selected bus in
 * BookingDataStore, using the round-trip store or the main store. They then either launch
 * SeatLayoutActivity through loadNewSeatLayout or hand off to a BusBookingFlow: the activity's own
 * when it is a TransactionalActivity, the shared instance otherwise. Time helpers format departure
 * and arrival strings from MemCache feature flags, and the analytics helpers send the
 * product-click and "Bus selected" events.
 */
package `in`.redbus.android.communicator.appCommunicator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.ConnectingServicesData
import com.lorralin.core.entities.common.PackageInfo
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.entities.srp.routes.RBPCampaignResponse
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.search.AgeParams
import com.lorralin.core.entities.srp.search.BoReqParm
import com.lorralin.core.entities.srp.search.BusAndOperatorData
import com.lorralin.core.entities.srp.search.LayOverData
import com.lorralin.core.entities.srp.search.LocationSearchParams
import com.lorralin.core.entities.srp.search.P42
import com.lorralin.core.entities.srp.search.RBPCampaign
import com.lorralin.core.entities.srp.search.VendorDiscountCmpgDetails
import com.lorralin.core.entities.srp.searchV3.BPGOffer
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.entities.srp.searchV3.TripRoute
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.seatlayout.SeatLayoutActivity
import com.lorralin.feature.srp.helpers.TupleItemHelper
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.BusBookingFlow
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.GenericPromotion
import com.lorralin.core.entities.common.BusCategory
import `in`.redbus.android.data.objects.search.BusData
import com.lorralin.core.entities.common.BusRating
import com.lorralin.core.entities.common.RatingDetails
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.root.TransactionalActivity
import `in`.redbus.android.util.ET
import java.util.HashMap

/**
 * Has no fields of its own. Every member works on its arguments and on shared singletons such as
 * BookingDataStore, MemCache and the analytics dispatcher.
 */
object SeatUtlis {

    /**
     * Returns (true, nitroType) when programmeList is non-null and either its last entry is 5 or
     * nitroType is non-zero; otherwise it returns (false, 0). Inside the parentheses && binds
     * tighter than ||. So [1, 5] with type 0 gives (true, 0), an empty list with type 2 gives
     * (true, 2), and a null list gives (false, 0) even for type 3.
     */
    private fun getNitroInfo(
        programmeList: List<Int>?,
        nitroType: Int,
    ): Pair<Boolean, Int> {
        if (programmeList != null && (programmeList.isNotEmpty() && programmeList[programmeList.size - 1] == 5 || nitroType != 0))
            return Pair(true, nitroType)
        return Pair(false, 0)
    }
    /**
     * Converts the routes-response campaign into the search RBPCampaign by a Gson round trip: the
     * object is written to a JSON string and read back as the other class. Values move across only
     * where the two classes share JSON field names; fields that only RBPCampaign has are not
     * filled from the source.
     */
    private fun getOperatorOfferCmpg(item: RBPCampaignResponse): RBPCampaign {
        val gson = Gson()
        val jsonElement = gson.toJson(item)
        val rbpCampaign = gson.fromJson(jsonElement, RBPCampaign::class.java)
        return rbpCampaign
    }

    /**
     * Builds the P42 service-details object from one inventory entry. rgb, Eta,
     * zeroCancellationFeeTime and rbProgram are always written as 0 and restStopList as an empty
     * list, whatever the inventory holds. The other fields are copied or rebuilt from the
     * inventory, and nested parameter objects stay null when the inventory's are null.
     */
    private fun getP42(inventoryResponse: RoutesResponse.Inventory): P42 {
        val busServiceDetails = P42()
        busServiceDetails.rgb = 0
        busServiceDetails.restStopList = emptyList()
        // Each BoReqParm is rebuilt element by element in the same order. A null list stays null
        // rather than becoming empty.
        busServiceDetails.boReqParm = inventoryResponse.boReqParm?.map {
            BoReqParm(
                it.isBpDpSl,
                it.isBpDpTb,
                it.isSingleLadies,
                it.isAvailSrCitizen,
                it.isAvailCatCard,
                it.reschedulePolicy,
                it.layOverData?.let {
                    // Null layover strings become empty strings, so a LayOverData built here never
                    // carries null text. A missing layOverData itself stays null.
                    LayOverData(
                        it.cityName.orEmpty(),
                        it.bpName.orEmpty(),
                        it.droppingTime.orEmpty(),
                        it.boardingTime.orEmpty(),
                        it.journeyTime.orEmpty()
                    )
                }
            )
        }
        busServiceDetails.locationSearchParams =
            inventoryResponse.locationSearchParams?.let {
                LocationSearchParams(
                    it.isExactMatch,
                    it.sourceBp,
                    it.destinationDp,
                    it.bpId,
                    it.dpId
                )
            }

        busServiceDetails.Eta = 0
        busServiceDetails.zeroCancellationFeeTime = 0
        busServiceDetails.viaRoutes = inventoryResponse.viaRoutes
        busServiceDetails.viaRoutesV2 = inventoryResponse.viaRoutesV2
        busServiceDetails.vRTInfo = inventoryResponse.vRTInfo
        busServiceDetails.viaBP = inventoryResponse.viaBp
        busServiceDetails.serviceStartPoint = inventoryResponse.serviceStartPoint
        busServiceDetails.isInTransitEnabled = inventoryResponse.isInTransitEnabled
        // A missing payAtBus flag counts as false.
        busServiceDetails.isPayAtBus = inventoryResponse.payAtBus ?: false
        busServiceDetails.forcedSeats = inventoryResponse.forcedSeats
        busServiceDetails.rbProgram = 0
        busServiceDetails.busImageCount = inventoryResponse.busImageCount
        busServiceDetails.viaRoutesCount = inventoryResponse.viaRoutesCount
        // The routes response gives each persuasion tag's value as text: it is kept as the tag's percentile.
        busServiceDetails.mPersuasionValues = inventoryResponse.persuasionValues?.mapValuesTo(LinkedHashMap()) {
            // For example, a value of "72.5" becomes 72.5f and a non-numeric value such as "high"
            // becomes null. mapValuesTo into a LinkedHashMap keeps the keys in the source map's
            // iteration order.
            RoutesResponse.Inventory.PersuasionValue(it.value.toFloatOrNull(), null)
        }
        busServiceDetails.isLastBooked = inventoryResponse.isLastBooked
        busServiceDetails.isSocialDistanceSeat = inventoryResponse.isSocialDistanceSeat
        busServiceDetails.socialDistanceType = inventoryResponse.socialDistanceType
        busServiceDetails.LastBusRating = inventoryResponse.lastBusRating
        busServiceDetails.vehicleNo = inventoryResponse.vehicleNo
        busServiceDetails.mDriverMobile = inventoryResponse.driverMobile
        busServiceDetails.mDriverName = inventoryResponse.mDriverName
        busServiceDetails.mCroNo = inventoryResponse.mCroNo
        busServiceDetails.mCroName = inventoryResponse.mCroName
        busServiceDetails.lastUpdatedTime = inventoryResponse.lastUpdatedTime
        busServiceDetails.gpsQuality = inventoryResponse.gpsQuality
        busServiceDetails.lastBPCrossed = inventoryResponse.lastBPCrossed
        busServiceDetails.restStopEnum = inventoryResponse.isRestStop
        busServiceDetails.risc = inventoryResponse.risc
        // Age limits are copied only when the inventory has them; otherwise ageParams is null.
        busServiceDetails.ageParams =
            inventoryResponse.ageParams?.let {
                AgeParams(
                    it.minChildAge,
                    it.maxChildAge,
                    it.minAdultAge
                )
            }
        busServiceDetails.isFlexiOp = inventoryResponse.isFlexiOperator
        busServiceDetails.allowLadyNextToMale = inventoryResponse.allowLadyNextToMale
        busServiceDetails.allowLadiesToBookDoubleSeats =
            inventoryResponse.allowLadiesToBookDoubleSeats
        busServiceDetails.isStageCarrier = inventoryResponse.isStageCarrier
        return busServiceDetails
    }

    /**
     * Carries only zeroCancellationFeeTime into BusAndOperatorData. For a P42 produced by getP42
     * that value is always 0.
     */
    private fun getSimplifiedP42Data(data: P42): BusAndOperatorData {
        return BusAndOperatorData(data.zeroCancellationFeeTime)
    }

    /**
     * Copies each trip route's city and date into a new searchV3 TripRoute, keeping the input
     * order. No other fields are carried, and an empty input gives an empty list.
     */
    private fun getTripRouteItem(item: List<RoutesResponse.Inventory.TripRoute>): List<TripRoute> {
        val list = ArrayList<TripRoute>()
        for (tripRoute in item) {
            val newItem = TripRoute()
            newItem.city = tripRoute.city
            newItem.date = tripRoute.date
            list.add(newItem)
        }
        return list
    }

    /**
     * True only when both the P42 and its locationSearchParams are present and the params report
     * an exact match. A null at either level yields false.
     */
    private fun isExactMatch(busServiceDetails: P42?): Boolean {
        return if (busServiceDetails?.locationSearchParams != null) {
            busServiceDetails.locationSearchParams.isExactMatch
        } else false
    }

    private fun transformToBusRating(totalRatings: Float?, ratingCount: String?): BusRating {
        val oldBusRating = BusRating()
        // A null total keeps BusRating's default totRt. The count is stored both as cT and in
        // ratingDetails.ct.
        if (totalRatings != null) oldBusRating.totRt = totalRatings
        oldBusRating.cT = ratingCount
        val ratingDetails = RatingDetails()
        ratingDetails.ct = ratingCount
        oldBusRating.ratingDetails = ratingDetails
        return oldBusRating
    }

    /**
     * Builds the seat-vehicle BusRating from a searchV3 rating. As in transformToBusRating, the
     * rating count is used twice: as the rating's own count and inside its RatingDetails.
     */
    private fun transformToBusRatingNew(rt: SearchResponse.Rt): com.lorralin.core.entities.seat.vehicle.details.BusRating {
        return com.lorralin.core.entities.seat.vehicle.details.BusRating(
            rt.totRt,
            rt.ratingCount,
            rt.safetyRating,
            com.lorralin.core.entities.seat.vehicle.details.RatingDetails(rt.ratingCount)
        )
    }

    /**
     * Uses the standardized drop time when the BP/DP standardization flag is on and stdDpTime is
     * non-empty; otherwise it uses arrivalTime. For example, the flag on with stdDpTime "" falls
     * back to arrivalTime. A null or empty choice, or one DateUtils.convertDate cannot turn into a
     * calendar, yields "--". Otherwise the time is formatted per the isAMPMTimeFormat flag and
     * returned with a leading space, which getDepartureTime does not add.
     */
    fun getArrivalTime(
        stdDpTime: String?,
        arrivalTime: String?,
    ): String {
        val arrTime = if(MemCache.getFeatureConfig().isBPDPStandardizationEnabled && !stdDpTime.isNullOrEmpty()) stdDpTime else arrivalTime
        var strTime = "--"
        if (arrTime.isNullOrEmpty()) return strTime
        val cal = DateUtils.convertDate(arrTime)
        if (cal != null) {
            val date = cal.time
            val time =
                DateUtils.getFormattedTimeBasedOnConfig(
                    date,
                    MemCache.getFeatureConfig().isAMPMTimeFormat
                )
            strTime = " $time"
        }
        return strTime.toString()
    }

    /**
     * Maps one route inventory entry into the legacy BusData used by the search list and booking
     * flow. Inside with(inventory), unqualified names such as departureTime, fares or isRtc read
     * the inventory. The parameters fill the city, position, point-list, meta and filter fields.
     * When meta is null, rfmAffinity is left unset and expTypeList and promoHeaderText become
     * null.
     */
    fun getBusData(
        isLmbFlow: Boolean = false,
        inventory: RoutesResponse.Inventory,
        boardingPointData: List<BoardingPointData>? = null,
        droppingPointData: List<BoardingPointData>? = null,
        position: Int,
        meta: RouteMetaResponse?,
        srcName: String?,
        srcId: Long?,
        destName: String?,
        destId: Long?,
        src: String? = null,
        dst: String? = null,
        isRedDealPresent: Boolean = false,
        connectingServiceData: ConnectingServicesData? = null,
        freeCancellationFilterEnabled: Boolean = false
    ): BusData {
        with(inventory) {
            var busData = BusData()
            // The package name is always the literal "NA"; id, day and night come from the
            // inventory's itinerary fields.
            val packageInfo = PackageInfo()
            packageInfo.id = iternaryId
            packageInfo.day = days
            packageInfo.night = nights
            packageInfo.name = "NA"
            // sourceBp and destinationDp are assigned only when present, so a null in the search
            // params leaves BusData's own default in place.
            locationSearchParams?.let { searchParams ->
                if (searchParams.sourceBp != null) {
                    busData.sourceBp = searchParams.sourceBp
                }
                if (searchParams.destinationDp != null) {
                    busData.destinationDp = searchParams.destinationDp
                }
            }
            busData.bt = busTravel
            busData.packageInfo = packageInfo
            // A null city id becomes 0; a non-null Long is narrowed with toInt.
            busData.sourceId = srcId?.toInt() ?: 0
            busData.destinationId = destId?.toInt() ?: 0
            busData.busTravel = busTravel
            // The count passes through as text into both cT and ratingDetails.ct; a null total
            // leaves the default totRt.
            busData.busRating = transformToBusRating(totalRatings, ratingCount)
            busData.p42 = getP42(this)
            busData.departureTime = departureTime
            busData.arrivalTime = arrivalTime
            busData.duration = journeyDuration
            busData.isSeatAvailable = isSeatAvailable
            busData.amenityCodeList = amenityCodeList
            busData.isCabService = isCabService
            // serviceStartPoint is taken as the in-transit source city only when it is non-empty.
            serviceStartPoint?.let {
                if (!it.isEmpty()) {
                    busData.inTransitBusSourceCityName = serviceStartPoint
                }
            }
            // Overrides the departure time set above whenever stdBpTime is non-null, even when it
            // is empty. stdBpFullTime below still receives the inventory's raw departureTime.
            if (null != stdBpTime) {
                busData.departureTime = stdBpTime
            }
            // Point lists are attached only when both are non-empty. If either is null or empty,
            // neither is set, and BusData keeps its defaults for both.
            if (boardingPointData != null && !boardingPointData.isEmpty() && !droppingPointData.isNullOrEmpty()) {
                busData.boardingPointsList = boardingPointData
                busData.droppingPointsList = droppingPointData
            }
            busData.isLiveTracking = inventory.isLiveTrackingAvailable
            busData.isBpDpRequired = inventory.isBpDpRequired
            busData.serviceId = si
            busData.operatorId = operatorId
            busData.routeId = routeId
            busData.noOfSeatsAvailable = noOfSeatsAvailable
            busData.ismt = inventory.isMobileTicketEnabled
            busData.travelsName = inventory.travelsName
            inventory.operatorOfferCampaign?.let {
                busData.rbpCampaign = getOperatorOfferCmpg(it)
            }
            busData.logoPath = inventory.operatorLogoPath
            busData.galleryId = inventory.imageGalleryId
            busData.cancellationPolicy = inventory.cancellationPolicy
            busData.isPartialCancellation = inventory.isPartialCancellationAllowed
            busData.bsi = inventory.busTypeGalleryImageId

            // Both fields use string templates, so a null name prints as "null": srcName "Pune"
            // with destName null gives "Pune-null".
            busData.sourceDest = "$srcName-$destName"
            busData.serviceName = "$srcName-$destName"

            // The explicit src and dst values win; when they are null, the display names are used
            // instead.
            busData.src = src ?: srcName
            busData.dst = dst ?: destName

            inventory.bestPriceOffer?.let {
                busData.bpOffer =
                    BPGOffer(
                        it.isInv,
                        it.isRb,
                        it.seatsAvlbl
                    )
            }

            busData.dm = inventory.dm
            busData.fareList = fares
            busData.setdfrLst(dfrLst)
            // The first-boarding time is stored twice: formatted through
            // DateUtils.getFirstBoardingTime here, and raw as firstBpTime below.
            busData.setzCafeFirstBpTime(DateUtils.getFirstBoardingTime(inventory.zCafeFirstBpTime))
            busData.minfr = inventory.getMinFare()
            busData.busTypeId = inventory.busTypeId.toLong()
            busData.setRescheduleCharge(inventory.rescheduleCharge)
            busData.setRescheduleTime(inventory.rescheduleTime)
            inventory.tripRoute?.let { tripRoute ->
                busData.tripRoute = getTripRouteItem(tripRoute)
            }
            busData.isOfflineReschedule = inventory.isOfflineReschedule
            busData.firstBpTime = inventory.zCafeFirstBpTime
            busData.setAdultRoundTripFare(inventory.roundTrpAdultFare)
            busData.roundTrpChildFare = inventory.roundTrpChildFare
            busData.childFare = inventory.childFare
            busData.maxfr = inventory.getMaxFare()
            busData.seatsPerTransaction = seatsPerTransaction
            busData.isOTService = inventory.isOT
            busData.isLmbFlow = isLmbFlow
            val busCategory = BusCategory()
            busCategory.isAc = isAc
            busCategory.isNonAc = isNonAc
            busCategory.isSleeper = isSleeper
            busCategory.isSeater = isSeater
            busData.busCategory = busCategory
            // With params present the flag is copied; without params it is false.
            if (locationSearchParams != null)
                busData.isExactMatch = locationSearchParams?.isExactMatch ?: false
            else busData.isExactMatch = false
            // eligibleOffer is always cleared here; no offer is derived from the inventory.
            busData.eligibleOffer = null
            busData.totalSeatCount = inventory.totalSeatCount
            busData.isFlexiOp = isFlexiOperator
            busData.isNewBusOperator = isNewBusOperator
            // A non-null perzFilterData marks a personalized recommendation. Without it,
            // perzFilterId is -1 and perzType is null.
            busData.isPerzRecommendedBus = (inventory.perzFilterData != null)
            busData.isPreviouslyBooked = inventory.isLastBooked
            busData.perzFilterId = inventory.perzFilterData?.id ?: -1
            busData.perzType = inventory.perzFilterData?.type
            eligibleNudges?.let {
                busData.eligibleNudges = eligibleNudges
            }
            busData.stdBpFullTime = departureTime
            busData.stdDpFullTime = arrivalTime
            // Only the last entry of programList is kept as programFeature. A null or empty list
            // leaves it unset.
            if (!programList.isNullOrEmpty()) {
                busData.programFeature = programList!!.last()
            }
            busData.isRtc = isRtc
            inventory.vendorCampaignDetail?.let {
                busData.vendorDiscountCmpg =
                    VendorDiscountCmpgDetails(it.discountedPrices, it.originalPrices)
            }
            // RTC services get no tuple position. Others store the 1-based position, so list index
            // 0 becomes "1".
            if (!isRtc) {
                busData.tuplePos = (position + 1).toString()
            }
            meta?.rfmAffinity?.let {
                busData.rfmAffinity = it
            }
            // Stores one of the labels built by getRedDealABTupleStatus, e.g.
            // "redDealPresent_redDealShown".
            busData.redDealAbStatus = getRedDealABTupleStatus(inventory.isRbCampaignEnabled)
            busData.setIsRedDealPresent(isRedDealPresent)
            busData.expTypeList = meta?.expTypeList
            // Needs both preferred boarding and dropping names to be non-empty and perzFilterData
            // to be null. It is therefore never true together with isPerzRecommendedBus, which
            // requires perzFilterData to be non-null.
            busData.isPerzGridPresent =
                (prefBpName?.isNotEmpty() ?: false) && (prefDpName?.isNotEmpty()
                    ?: false) && perzFilterData == null
            busData.promoHeaderText = meta?.promoHeaderText
            // Only an isMerge value of 2 marks the tuple as merged; see getLegacyIsMerge.
            busData.setMerge(getLegacyIsMerge(isMerge))
            // Connecting-service data is attached only when it has at least one layover entry.
            connectingServiceData?.let {
                if (it.layoverData.isNotEmpty()) busData.setConnectingServiceData(it)
            }
            busData.setFreeCancellationFilterEnabled(freeCancellationFilterEnabled)
            busData.toString()
            return busData
        }
    }

    /**
     * Uses the same selection and parsing as getArrivalTime, with stdBpTime as the standardized
     * value and the arrivalTime argument as the fallback departure string. The formatted time is
     * returned without a leading space, and "--" when nothing usable is given.
     */
    fun getDepartureTime(stdBpTime: String?, arrivalTime: String?): String {

        val depTime =
            if (MemCache.getFeatureConfig().isBPDPStandardizationEnabled && !stdBpTime.isNullOrEmpty()) stdBpTime
            else arrivalTime
        var strTime = "--"
        if (depTime.isNullOrEmpty()) return strTime
        val fromDate = DateUtils.convertDate(depTime)
        if (fromDate != null) {
            val date = fromDate.time
            val time = DateUtils.getFormattedTimeBasedOnConfig(
                date,
                MemCache.getFeatureConfig().isAMPMTimeFormat
            )
            strTime = time
        }
        return strTime.toString()
    }

    /**
     * Maps the service's isMerge code to a flag: 2 gives true, and null or any other value gives
     * false.
     */
    fun getLegacyIsMerge(isMerge: Int?): Boolean = isMerge == 2

    /**
     * Builds an analytics label of the form prefix_suffix from the campaign flag and the red-deal
     * A/B variant supplied by the core communicator. When no communicator is available, the
     * variant falls back to a value that is neither "V2" nor "V3", so the confirm sheet counts as
     * displayed.
     */
    fun getRedDealABTupleStatus(isRbCampaignEnabled: Boolean): String {
        var tuplePrefix = "redDealNotPresent"
        val abVariant = AppCommunicatorHelper.getCoreCommunicatorInstance()
            ?.getRedDealABVariant() ?: ""

        val redDealConfirmBottomSheetStatus =
            AppCommunicatorHelper.getCoreCommunicatorInstance()?.getRedDealConfirmBottomSheetStatus()
        // Not shown for "V2", and for "V3" unless the confirm bottom sheet status is 1
        val isRedDealConfirmSheetDisplayed = (abVariant != "V3"
                || (redDealConfirmBottomSheetStatus != null && redDealConfirmBottomSheetStatus == 1))
                && abVariant != "V2"

        // Traced results: with the campaign off the label is "redDealNotPresent_redDealNotShown"
        // whatever the variant. With the campaign on, a variant such as "V1" gives
        // "redDealPresent_redDealShown" and "V2" gives "redDealPresent_redDealNotShown". "V3"
        // gives the shown label only when the sheet status is 1.
        val tupleSuffix = if (isRbCampaignEnabled) {
            tuplePrefix = "redDealPresent"
            if (isRedDealConfirmSheetDisplayed) {
                "redDealShown"
            } else {
                "redDealNotShown"
            }
        } else {
            tuplePrefix = "redDealNotPresent"
            "redDealNotShown"
        }

        return "${tuplePrefix}_${tupleSuffix}"
    }

    /**
     * Builds the SeatLayoutActivity intent from the bus and journey arguments, updates shared
     * BookingDataStore state and starts the activity. The booking type is written before the
     * launch, and isShortRouteFlow is reset to false after the start call returns. The source and
     * destination cities fall back to BookingDataStore, and the free-cancellation flag is read
     * from it rather than from the arguments.
     */
    fun loadNewSeatLayout(
        context: Context,
        busData: com.lorralin.core.entities.common.BusData,
        source: CityData?,
        destination: CityData?,
        journeyData: DateOfJourneyData,
        returnJourneyData: DateOfJourneyData?,
        isReturnTripEnabled: Boolean,
        isUserOptedForReturnTripFlow: Boolean,
        isSingleLadySelected: Boolean = false,
        campaignData: Bundle?,
        referralRewardData: String?,
        rescheduleData: CancellationReschedulableData?,
        lmbFilterId: String?,
        isReorderToFront: Boolean = false,
        isReturnTripFlowSelected: Boolean = false,
        startDestination: String? = null,
        isLmbFlow: Boolean = false,
        isWFT: Boolean? = false,
        isLoginPopupRequired: Boolean = false,
        isBTTFlow: Boolean = false,
        etaMin: Int = -1,
        defaultBPId: String = "",
        forcedSeat: List<String>? = null,
        blockFemaleDoubleSeat: List<Boolean> = emptyList(),
        isHeaderClicked: Boolean = false,
        isFromDeepLink: Boolean = false,
        bpSelected: Boolean = false,
        isSCTracking: Boolean = false,
        isFromPayment: Boolean = false,
        isEditInfoRequired: Boolean = false,
        isReturnDateSelectedOnHome: Boolean = false,
        isRedDealFilterPresent: Boolean = false,
        gftBookingSeatCount: Int = 0,
        isGFTRebooking: Boolean = false
    ) {
        // An explicit startDestination wins. Otherwise a bus that needs boarding/dropping
        // selection opens on that screen, and a null isBpDpRequired counts as not required.
        val defaultStartDestination =
            if (busData.isBpDpRequired == true) "boarding_dropping_selection_screen" else "seat_layout_screen"
        val des = startDestination ?: defaultStartDestination
        val intent = Intent(context, SeatLayoutActivity::class.java)
        // Round trip only when isReturnTripEnabled is true. Either way, any earlier booking type
        // on the shared store is overwritten.
        when {
            isReturnTripEnabled -> BookingDataStore.getInstance().bookingType =
                BookingDataStore.BookingType.ROUND_TRIP
            else -> BookingDataStore.getInstance().bookingType = BookingDataStore.BookingType.NORMAL
        }
        // With CLEAR_TOP and SINGLE_TOP together, Android finishes the activities above an
        // existing seat layout instance and delivers this intent to it through onNewIntent instead
        // of creating a new one.
        if (isReorderToFront) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        // A non-null city must have a non-null cityId, since the !! throws NullPointerException
        // otherwise. A null city simply omits the id extra.
        source?.let {
            intent.putExtra("source_city_id", source.cityId!!)
        }
        destination?.let {
            intent.putExtra("destination_city_id", destination.cityId!!)
        }
        intent.putExtra("SELECTED_BUS", busData)
        intent.putExtra("BOARDING_DATE", journeyData)
        intent.putExtra("RETURN_BOARDING_DATE", returnJourneyData)
        intent.putExtra("LMB_FILTER_ID", lmbFilterId)
        intent.putExtra("startDestination", des)
        intent.putExtra("isSingleLady", isSingleLadySelected)
        intent.putExtra("isUserOptedForRoundTrip", isUserOptedForReturnTripFlow)
        intent.putExtra("isReturnTripFlowEnabled", isReturnTripEnabled)
        intent.putExtra("isLmbFlow", isLmbFlow)
        intent.putExtra("isFromWFT", isWFT)
        intent.putExtra("isBttFlow", isBTTFlow)
        // Service, operator, route, formatted journey date and the BP, header and deeplink flags
        // are sent only in the BTT flow.
        if (isBTTFlow) {
            intent.putExtra("serviceId", busData.serviceId)
            intent.putExtra("operatorId", busData.operatorId)
            intent.putExtra("ROUTE_ID", busData.routeId)
            intent.putExtra(
                "doj",
                DateUtils.formatYY_MM_DDV1.format(journeyData.date)
            )
            intent.putExtra("defaultBPId", defaultBPId)
            intent.putExtra("isHeaderClicked", isHeaderClicked)
            intent.putExtra("isFromDeepLink", isFromDeepLink)
            intent.putExtra("bpSelected", bpSelected)
        }
        // GPS is flagged when a positive ETA is given or the bus has live tracking. With the
        // default etaMin of -1, live tracking alone decides.
        intent.putExtra("isGps", etaMin > 0 || busData.isLiveTracking == true)
        intent.putExtra("RESCHEDULEDATA", rescheduleData)
        intent.putExtra("is_open_tkt_service", busData.isOTService)
        // A non-empty forcedSeat list sets GenderFailError. The list is copied into an ArrayList
        // so it goes as a Serializable extra, and null is passed through as null.
        intent.putExtra("GenderFailError", !forcedSeat.isNullOrEmpty())
        intent.putExtra("allowed_forced_seats", if (forcedSeat != null) ArrayList(forcedSeat) else null)
        intent.putExtra("blockFemaleDoubleSeat", blockFemaleDoubleSeat.toBooleanArray())
        intent.putExtra("isRoundTripBookingFromHome", isReturnDateSelectedOnHome)

        // The whole campaign bundle is forwarded, and three of its values are also lifted into
        // top-level extras. A missing dynamic-deeplink flag reads as false, and missing coupon
        // strings read as null.
        campaignData?.let { campaignData ->
            intent.putExtra("campaign_deepling_bundle", campaignData)
            intent.putExtra(
                "is_from_dynamic_deeplink",
                campaignData.getBoolean("is_from_dynamic_deeplink", false)
            )
            intent.putExtra("couponCodeSeatLayout", campaignData.getString("couponCodeSeatLayout"))
            intent.putExtra("couponCodeDiscountSeatLayout", campaignData.getString("couponCodeDiscountSeatLayout"))
        }

        referralRewardData?.let { rewardData ->
            intent.putExtra("referralRewardAmount", rewardData)
        }

        // Null cities fall back to the ones in BookingDataStore. The free-cancellation flag comes
        // from the store's selected bus, not from busData, so the store must already hold a
        // selected bus when this runs.
        val sourceCity = source ?: BookingDataStore.getInstance().sourceCity
        val destCity = destination ?: BookingDataStore.getInstance().destCity
        val isFreeCancellationFilterEnabled =
            BookingDataStore.getInstance().selectedBus.freeCancellationFilterEnabled

        intent.putExtra("SOURCE", sourceCity)
        intent.putExtra("DESTINATION", destCity)
        intent.putExtra("is_sc_tracking", isSCTracking)
        intent.putExtra("isRedDealPresent", isRedDealFilterPresent)
        intent.putExtra("isFromPayment", isFromPayment)
        intent.putExtra("isEditInfoRequired", isEditInfoRequired)
        intent.putExtra("is_free_cancellation_filter_present", isFreeCancellationFilterEnabled)

        // GFT rebooking starts the screen for a result with request code 20, and the result comes
        // back to that activity's onActivityResult. This path requires context to be an Activity,
        // because the cast throws ClassCastException otherwise.
        if(isGFTRebooking) {
            intent.putExtra("gft_seat_count", gftBookingSeatCount)
            intent.putExtra("is_gft_rebooking", isGFTRebooking)
            (context as Activity).startActivityForResult(intent, 20)
        } else {
            context.startActivity(intent)
        }
        // Runs as soon as the start call returns; Android starts activities asynchronously, so the
        // seat layout activity has not necessarily been created yet.
        BookingDataStore.getInstance().isShortRouteFlow = false
    }

    /**
     * Hands a seat selection from the new seat layout screen to a booking flow's
     * onSeatSelectedNew; a finishing activity is ignored. A TransactionalActivity's own
     * busBookingFlow is preferred over the shared BusBookingFlow instance, and both get the same
     * arguments with null in the fifth slot. Unlike navigateToSeatLayoutScreenOnSeatSelected, it
     * neither stores a selected bus nor sends analytics.
     */
    fun navigateFromSeatLayoutScreenOnSeatSelected(
        activity: Activity,
        seatLayoutData: SeatLayoutDataV2,
        selectedSeats: ArrayList<SeatData>,
        isBpDpAvailable: Boolean,
        isRefundGuaranted: Boolean,
    ) {
        if (activity.isFinishing) {
            return
        }
        if (activity is TransactionalActivity) {
            activity.busBookingFlow.onSeatSelectedNew(
                activity,
                seatLayoutData,
                selectedSeats,
                isRefundGuaranted,
                null, isBpDpAvailable
            )
        } else {
            BusBookingFlow.getInstance().onSeatSelectedNew(
                activity,
                seatLayoutData,
                selectedSeats,
                isRefundGuaranted,
                null, isBpDpAvailable
            )
        }
    }

    /**
     * Opens seat selection for a bus picked in the list. When Navigator.isRDlNewSeatLayoutScreen()
     * is true, it stores the bus, converts it with transformOldBusDataToNewBusData and launches
     * SeatLayoutActivity through loadNewSeatLayout. It then sends the selection analytics on a
     * background thread. Otherwise it starts the caller's intent when one is given, or routes
     * through onBusSelected when it is null.
     */
    fun navigateToSeatLayoutScreen(
        activity: Activity,
        selectedBus: BusData,
        source: CityData? = null,
        destination: CityData? = null,
        position: Int,
        isReturnTripFlowSelected: Boolean = false,
        returnJourneyData: DateOfJourneyData?,
        journeyData: DateOfJourneyData,
        campaignData: Bundle? = null,
        referralRewardData: String? = null,
        lmbFilterId: String?,
        genericPromotion: GenericPromotion? = null,
        isUserOptedForReturnTripFlow: Boolean = false,
        isSingleLadySelected: Boolean = false,
        isReorderToFront: Boolean = false,
        isNoSeatLayoutFlow: Boolean = false,
        rescheduleData: CancellationReschedulableData? = null,
        startDestination: String? = null,
        isLmbFlow: Boolean = false,
        isWFT: Boolean? = false,
        intent: Intent? = null,
        isLoginPopupRequired: Boolean = false,
        isBTTFlow: Boolean = false,
        etaMin: Int? = -1,
        defaultBPId: String = "",
        isHeaderClicked: Boolean = false,
        isFromDeepLink: Boolean = false,
        bpSelected: Boolean = false,
        isSelectedBusSponsorData: Boolean = false,
        isSCTracking: Boolean = false,
        isReturnDateSelectedOnHome: Boolean = false,
        isFromPayment: Boolean = false,
        isEditInfoRequired: Boolean = false,
        isRedDealFilterPresent: Boolean = false,
        gftBookingSeatCount: Int = 0,
        isGFTRebooking: Boolean = false
    ) {
        if (Navigator.isRDlNewSeatLayoutScreen()) {
            // During round-trip selection the bus goes into the round-trip store; otherwise it
            // goes into the main store.
            if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection) {
                BookingDataStore.getRoundTripBookingDataStore().selectedBus = selectedBus
            } else {
                BookingDataStore.getInstance().selectedBus = selectedBus
            }
            // isReturnTripFlowSelected fills both isReturnTripEnabled and
            // isReturnTripFlowSelected, so it alone decides between the ROUND_TRIP and NORMAL
            // booking types. The position is written as tuplePos unchanged, without the +1 that
            // getBusData applies. A null etaMin becomes -1.
            loadNewSeatLayout(
                activity,
                SeatUtlis.transformOldBusDataToNewBusData(selectedBus, position),
                source,
                destination,
                journeyData,
                returnJourneyData,
                isReturnTripFlowSelected,
                isUserOptedForReturnTripFlow,
                isSingleLadySelected,
                campaignData,
                referralRewardData,
                rescheduleData,
                lmbFilterId,
                isReorderToFront,
                isReturnTripFlowSelected,
                startDestination,
                isLmbFlow,
                isWFT,
                isLoginPopupRequired,
                isBTTFlow,
                etaMin = etaMin ?: -1,
                defaultBPId,
                isHeaderClicked = isHeaderClicked,
                isFromDeepLink = isFromDeepLink,
                bpSelected = bpSelected,
                isSCTracking = isSCTracking,
                isReturnDateSelectedOnHome = isReturnDateSelectedOnHome,
                isFromPayment = isFromPayment,
                isEditInfoRequired = isEditInfoRequired,
                isRedDealFilterPresent = isRedDealFilterPresent,
                gftBookingSeatCount = gftBookingSeatCount,
                isGFTRebooking = isGFTRebooking
            )
            // Sent after the launch call, on its own thread.
            sendSeatLayoutRelatedEvents(selectedBus, journeyData, position, isSelectedBusSponsorData)
        } else {
            intent?.let {
                activity.startActivity(it)
            }
            // With no intent the legacy flow runs. The caller's isUserOptedForReturnTripFlow fills
            // onBusSelected's isReturnTripFlowSelected slot, reorder is always false, and
            // onBusSelected stores the selected bus itself.
            if (intent == null) {
                onBusSelected(
                    activity,
                    selectedBus,
                    position,
                    isUserOptedForReturnTripFlow,
                    isSingleLadySelected,
                    genericPromotion, false, campaignData
                )
            }
        }
    }

    /**
     * Stores the selected bus in the round-trip or main store and passes the seat selection to
     * onSeatSelected. Analytics are sent only on the non-transactional path, using the journey
     * date held in BookingDataStore. A finishing activity returns before anything is stored.
     */
    fun navigateToSeatLayoutScreenOnSeatSelected(
        activity: Activity,
        seatLayoutData: SeatLayoutDataV2,
        selectedSeats: ArrayList<SeatData>,
        selectedBus: BusData,
        pos: Int,
        isSelectedBusSponsorData: Boolean = false
    ) {
        if (activity.isFinishing) {
            return
        }
        if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection) {
            BookingDataStore.getRoundTripBookingDataStore().selectedBus = selectedBus
        } else {
            BookingDataStore.getInstance().selectedBus = selectedBus
        }
        if (activity is TransactionalActivity) {
            activity.busBookingFlow.onSeatSelected(
                activity,
                seatLayoutData,
                selectedSeats,
                selectedBus, false,
                null, null
            )
        } else {
            val dateOfJourneyData = BookingDataStore.getInstance().dateOfJourneyData
            sendSeatLayoutRelatedEvents(
                selectedBus,
                dateOfJourneyData,
                pos,
                isSelectedBusSponsorData
            )
            BusBookingFlow.getInstance().onSeatSelected(
                activity,
                seatLayoutData,
                selectedSeats,
                selectedBus, false,
                null, null
            )
        }
    }

    /**
     * Records the bus in the round-trip or main store even when the activity is null or finishing;
     * the booking-flow call happens only for a live activity. The referral reward is read back
     * from the activity's current intent under referralRewardAmount, the key loadNewSeatLayout
     * also writes. It is null when absent.
     */
    private fun onBusSelected(
        activity: Activity?,
        selectedBus: BusData,
        position: Int,
        isReturnTripFlowSelected: Boolean = false,
        isSingleLadySelected: Boolean = false,
        genericPromotion: GenericPromotion? = null,
        isReorderToFront: Boolean = false,
        campaignData: Bundle? = null,
    ) {
        if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection) {
            BookingDataStore.getRoundTripBookingDataStore().selectedBus = selectedBus
        } else {
            BookingDataStore.getInstance().selectedBus = selectedBus
        }
        activity?.let {
            if (!it.isFinishing) {
                if (activity is TransactionalActivity) {
                    activity.busBookingFlow.onBusSelected(
                        activity,
                        selectedBus,
                        genericPromotion,
                        position,
                        campaignData,
                        activity.intent.getStringExtra("referralRewardAmount"), isReorderToFront
                    )
                } else {
                    BusBookingFlow.getInstance().onBusSelected(
                        activity,
                        selectedBus,
                        genericPromotion,
                        position,
                        campaignData,
                        activity.intent.getStringExtra("referralRewardAmount"), isReorderToFront
                    )
                }
            }
        }
    }

    /** The bus-selected analytics (product click, branch "Bus selected"), as sendSeatLayoutRelatedEvents sends them. */
    fun sendBusSelectedEvents(selectedBus: BusData, position: Int, isSelectedBusSponsorData: Boolean) {
        // Runs on the calling thread. The operator id is sent as a string under "operator-id".
        RBAnalyticsEventDispatcher.getInstance().getEnhancedEcomEvents()
            .sendProductClickGAEvent(selectedBus, position, isSelectedBusSponsorData)
        val map = HashMap<String, Any>()
        map["operator-id"] = selectedBus.operatorId.toString()
        ET.sendEventBranch("Bus selected", map, null)
    }

    /**
     * Sends the same two events as sendBusSelectedEvents. A new Thread is created and started for
     * each call and never joined, so the method returns before the events go out.
     */
    private fun sendSeatLayoutRelatedEvents(
        selectedBus: BusData,
        dateOfJourney: DateOfJourneyData,
        position: Int,
        isSelectedBusSponsorData: Boolean = false
    ) {
        // Analytics events are sent off the calling thread
        val thread = Thread {
            RBAnalyticsEventDispatcher.getInstance().getEnhancedEcomEvents()
                .sendProductClickGAEvent(
                    selectedBus,
                    position,
                    isSelectedBusSponsorData
                )
            val map = HashMap<String, Any>()
            map["operator-id"] = selectedBus.operatorId.toString()
            ET.sendEventBranch("Bus selected", map, null)
        }
        thread.start()
    }

    /**
     * Copies the legacy BusData field by field into the core module's BusData for the seat layout
     * screen. PackageInfo, BusCategory and BusRating are rebuilt as core types, and the remaining
     * values are passed straight to the constructor.
     */
    fun transformOldBusDataToNewBusData(
        busData: BusData,
        tuplePosition: Int = -1
    ): com.lorralin.core.entities.common.BusData {
        // busData.packageInfo is read without a null check, so it must be set; getBusData always
        // sets it.
        val packageInfo = PackageInfo(
            busData.packageInfo.id,
            busData.packageInfo.name,
            busData.packageInfo.day,
            busData.packageInfo.night
        )
        // tuplePos takes tuplePosition as text unless it is the default -1, in which case the
        // legacy tuplePos is kept: 3 gives "3", and -1 keeps the existing value.
        // isPreviouslyBooked comes from p42.isLastBooked and is false when there is no p42. The
        // category flags are passed positionally as isAc, isNonAc, isSeater, isSleeper. The rating
        // count fills both the count and RatingDetails, and a null ratingDetails gives a null ct.
        return com.lorralin.core.entities.common.BusData(
            busCategory = com.lorralin.core.entities.common.BusCategory(
                busData.busCategory.isAc,
                busData.busCategory.isNonAc,
                busData.busCategory.isSeater,
                busData.busCategory.isSleeper
            ),
            sourceId = busData.sourceId,
            destinationId = busData.destinationId,
            src = busData.src,
            dst = busData.dst,
            sourceDest = busData.sourceDest,
            busTravel = busData.busTravel,
            serviceName = busData.serviceName,
            nullablePackageInfo = packageInfo,
            departureTime = busData.departureTime,
            arrivalTime = busData.arrivalTime,
            duration = busData.duration,
            isSeatAvailable = busData.isSeatAvailable,
            amenityCodeList = busData.amenityCodeList,
            isCabService = busData.isCabService,
            isLiveTracking = busData.isLiveTracking,
            isBpDpRequired = busData.isBpDpRequired,
            serviceId = busData.serviceId,
            operatorId = busData.operatorId,
            routeId = busData.routeId,
            noOfSeatsAvailable = busData.noOfSeatsAvailable,
            ismt = busData.ismt,
            travelsName = busData.travelsName,
            p42 = busData.p42,
            cur = busData.cur,
            rBPCampaign = busData.rbpCampaign,
            logoPath = busData.logoPath,
            isPartialCancellation = busData.isPartialCancellation,
            galleryId = busData.galleryId,
            cancellationPolicy = busData.cancellationPolicy,
            bsi = busData.bsi,
            dm = busData.dm,
            fareList = busData.fareList,
            dfrLst = busData.getdfrLst(),
            minfr = busData.minfr,
            busTypeId = busData.busTypeId,
            isReschedulable = busData.isReschedulable,
            rescheduleCharge = busData.rescheduleCharge,
            rescheduleTime = busData.rescheduleTime,
            tripRoute = busData.tripRoute,
            operatorBusRating = busData.operatorBusRating,
            isOfflineReschedule = busData.isOfflineReschedule,
            firstBpTime = busData.firstBpTime,
            roundTrpAdultFare = busData.roundTrpAdultFare,
            roundTrpChildFare = busData.roundTrpChildFare,
            childFare = busData.childFare,
            maxfr = busData.maxfr,
            seatsPerTransaction = busData.seatsPerTransaction,
            isExactMatch = busData.isExactMatch,
            isFlexiOp = busData.isFlexiOp,
            isOTService = busData.isOTService,
            eligibleNudges = busData.eligibleNudges,
            stdBpFullTime = busData.stdBpFullTime,
            stdDpFullTime = busData.stdDpFullTime,
            inTransitBusSourceCityName = busData.inTransitBusSourceCityName,
            tuplePos = if (tuplePosition != -1) tuplePosition.toString() else busData.tuplePos,
            sourceBp = busData.sourceBp,
            destinationDp = busData.destinationDp,
            vendorDiscountCmpg = busData.vendorDiscountCmpg,
            isPreviouslyBooked = busData.p42?.isLastBooked ?: false,
            zCafeFirstBpTime = busData.getzCafeFirstBpTime(),
            boardingPointsList = busData.boardingPointsList,
            droppingPointsList = busData.droppingPointsList,
            isNitroFlow = busData.isNitroFlow,
            nitroType = busData.nitroType,
            programFeature = busData.programFeature,
            isPerzRecommendedBus = busData.isPerzRecommendedBus,
            perzFilterId = busData.perzFilterId,
            perzType = busData.perzType,
            totalSeatCount = busData.totalSeatCount,
            isSafetyPlusBus = busData.isSafetyPlusBus,
            busRating = com.lorralin.core.entities.common.BusRating(
                busData.busRating.totRt,
                busData.busRating.cT,
                busData.busRating.safetyRating,
                com.lorralin.core.entities.common.RatingDetails(busData.busRating.ratingDetails?.ct)
            ),
            isNewBusOperator = busData.isNewBusOperator,
            isRtc = busData.isRtc,
            bestPrice = busData.bpOffer,
            promoHeaderText = busData.promoHeaderText,
            isTupleMerge = busData.isMerge,
            busCLMMetaInfo = busData.clmMetaInfo,
            connectingServiceData = busData.connectingServiceData,
            freeCancellationFilterEnabled = busData.freeCancellationFilterEnabled
        )
    }

}
