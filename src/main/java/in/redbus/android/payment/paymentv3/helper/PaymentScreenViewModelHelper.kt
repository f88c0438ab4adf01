/*
 * Turns the payment screen's launch Bundle into a bus journey state, then builds the payment
 * flow's requests from it: create-order, get-order, payment-instrument listing and make-payment,
 * plus the form-post strings and selected-instrument objects for each way of paying. getBusJourney
 * comes first and returns null unless the required extras are present. The
 * PaymentScreenState.Journey.Bus it returns feeds getCreateOrderRequest, getCashOnDeliveryParams
 * and getPaymentInstrumentsRequest. Once an order exists, the get-order builders and
 * getOrderItemDetailList send item selections such as insurance, protection plans and add-ons back
 * to the server, and the fare-break-up checks read those selections from a response. Form posts
 * and make-payment requests are delegated to FormPostCreator and MakePaymentBuilder; the object
 * keeps no fields of its own and reads only app-wide singletons such as BookingDataStore,
 * MemCache, RbFirebaseRepo and App.
 */
package `in`.redbus.android.payment.paymentv3.helper

import android.os.Bundle

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonParseException
import com.lorralin.common.entities.data.FallBackPGInfo
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.bus.BCPGaEvents
import `in`.redbus.android.analytics.bus.PaymentV3ScreenEvents
import `in`.redbus.android.busBooking.custInfo.model.AddonInfo
import `in`.redbus.android.busBooking.openTicket.OpenTktPaymentDialog
import `in`.redbus.android.buspass.data.BusPassPoko
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.payments.OrderProperties
import `in`.redbus.android.data.objects.payments.v3.BusCreateOrderV3Request
import `in`.redbus.android.data.objects.payments.v3.BusCreateOrderV3Response
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Request
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.data.objects.payments.v3.FareBreakUpModifiedData
import `in`.redbus.android.data.objects.payments.v3.PaymentInstrumentsV3Request
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentResponse
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.payment.bus.booking.makePayment.MakePaymentRequest
import `in`.redbus.android.payment.bus.booking.makePayment.MakePaymentResponse
import `in`.redbus.android.payment.common.GenericPaymentData
import `in`.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardGenericPaymentData
import `in`.redbus.android.payment.common.SelectedPaymentItemData
import `in`.redbus.android.payment.paymentv3.common.FormPostCreator
import `in`.redbus.android.payment.paymentv3.common.MakePaymentBuilder
import `in`.redbus.android.payment.paymentv3.data.CashOnDeliveryParams
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.OrderInfoState
import `in`.redbus.android.payment.paymentv3.data.OrderItem
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.RoundTripReturnBookingInfo
import `in`.redbus.android.rbfirebase.RbFirebaseRepo

import java.util.Locale

/**
 * Every method here is a pure builder over its arguments and those singletons, so calls can be
 * made in any order except where a method needs the output of another, such as a create-order
 * response for the get-order builders.
 */
object PaymentScreenViewModelHelper {

    /**
     * Reads every journey extra from the bundle and packs it into one immutable Bus state,
     * returning null when the source city, destination city, passenger list, bus data, date of
     * journey, item type or journey type is missing or empty. Boarding and dropping points,
     * return-leg data and all flags are optional and fall back to the defaults passed to each
     * getter.
     */
    fun getBusJourney(bundle: Bundle): PaymentScreenState.Journey.Bus? {
        // The passenger list is stored under Passenger's class name as key. Wrapping it in a new
        // ArrayList lets the primary passenger be removed below without changing the list held by
        // the bundle.
        val passengers = bundle.getParcelableArrayList<BusCreteOrderRequest.Passenger>(BusCreteOrderRequest.Passenger::class.java.name)?.let { passes ->
            ArrayList(passes)
        }
        // Only the first passenger flagged primary is picked. If none is flagged, every passenger
        // goes through the loop below in bundle order.
        val primaryPassenger = passengers?.firstOrNull { it.isPrimaryPassenger }
        // The primary passenger is added first and then removed from the copy, so it appears
        // exactly once and always at index 0. getCreateOrderRequest depends on that position,
        // because it marks index 0 as the primary passenger.
        val updatedPassengers = mutableListOf<PaymentScreenState.Journey.Passenger.Bus>().apply {
            // Only this entry receives a solrId. The primary passenger must therefore carry a
            // non-null solrId that parses as a number, or the conversion throws.
            primaryPassenger?.let {
                add(
                    PaymentScreenState.Journey.Passenger.Bus(
                        isPrimaryPassenger = it.isPrimaryPassenger,
                        onwardSelectedSeatNumbers = it.seatNumber ?: "",   // an open ticket's passenger has no seat
                        roundTripReturnSelectedSeatNumbers = it.roundTripSeatNumber,
                        paxList = it.paxList,
                        citizenOf = it.citizenof,
                        isDetailsValid = it.isDetailsValid,
                        isUsed = it.isUsed,
                        lastUpdatedTime = it.lastUpdatedTime,
                        solrId = it.solrId!!.toLong()
                    )
                )
                // Without this removal the forEach below would add the primary passenger a second
                // time.
                passengers?.remove(it)
            }
            // Non-primary passengers keep their bundle order and are built with the same fields,
            // except for solrId.
            passengers?.forEach {
                add(
                    PaymentScreenState.Journey.Passenger.Bus(
                        isPrimaryPassenger = it.isPrimaryPassenger,
                        onwardSelectedSeatNumbers = it.seatNumber ?: "",
                        roundTripReturnSelectedSeatNumbers = it.roundTripSeatNumber,
                        paxList = it.paxList,
                        citizenOf = it.citizenof,
                        isDetailsValid = it.isDetailsValid,
                        isUsed = it.isUsed,
                        lastUpdatedTime = it.lastUpdatedTime,
                    )
                )
            }
        }
        // The onward-leg extras use plain keys. The return leg reads the same kinds of objects
        // under keys ending in "_R" in getRoundTripReturnBookingInfo.
        val onwardBusData: BusData? = bundle.getParcelable("selected_bus")
        val onwardDateOfJourneyData: DateOfJourneyData? = bundle.getParcelable("doj")
        val onwardSourceCityData: CityData? = bundle.getParcelable("SOURCE_CITY")
        val onwardDestinationCityData: CityData? = bundle.getParcelable("DESTINATION_CITY")
        val onwardBoardingPointData: BoardingPointData? = bundle.getParcelable("boardingPoint")
        val onwardDroppingPointData: BoardingPointData? = bundle.getParcelable("droppingPoint")
        // Null unless the bundle holds a return bus, so a non-null value here is what marks a
        // round trip throughout the later builders.
        val roundTripReturnBookingInfo = getRoundTripReturnBookingInfo(bundle)
        // When present, this switches getCreateOrderRequest to its reschedule path: it uses the
        // boarding and dropping point ids from this object, sends the old ticket number, and
        // allows the RESCHEDULE add-on items.
        val cancellationRescheduleData: CancellationReschedulableData? = bundle.getParcelable("RESCHEDULEDATA")

        // Debug log of the reschedule payload only, with no effect on the result.
        L.d("cancellationRescheduleData = $cancellationRescheduleData")

        // insurance policy id
        val policyId = bundle.getString("insurance_id")
        // True only when a non-blank insurance id was passed. An absent, empty or whitespace-only
        // id leaves insurance unselected.
        val isInsuranceSelected = !policyId.isNullOrBlank() && policyId.isNotEmpty()

        // Each Boolean flag defaults to false when its key is absent, so an older caller that sets
        // none of them gets a plain booking with no add-ons.
        val isOptIn = bundle.getBoolean("IsOptIn", false)
        val isRefundGuaranteeSelected = bundle.getBoolean("isRefundGuaranteeSelected", false)
        val isWhatsAppSelected = bundle.getBoolean("isWhatsAppConsentSelected", false)
        val isAddOnSelected = bundle.getBoolean("isAddOnSelected", false)
        val isOtbSelected = bundle.getBoolean("isOtbBooking", false)
        val isShortRoute = bundle.getBoolean("isShortRoute", false)
        val firstBpTime = bundle.getString("firstBpTime")
        val itemType = bundle.getString("item_type")
        val journeyType = bundle.getString("journey_type")

        // getBoolean with no explicit default also yields false when the key is missing.
        val is12hourFormat = bundle.getBoolean("12_hour_format")

        val addOnInfoList = bundle.getParcelableArrayList<AddonInfo>("addon_info_list")
        // Unlike the other flags this one defaults to true, so a bundle without "inFunnel" takes
        // the in-funnel path of getCreateOrderRequest and builds the trip items.
        val isAddOnInfunnel = bundle.getBoolean("inFunnel", true)
        val isAddonInsuranceSelected = bundle.getBoolean("isAddonInsuranceSelected")

        // Explicit null defaults: these values go into the create-order request as they are, and a
        // missing key leaves them null rather than empty.
        val parentUUID = bundle.getString("parentUUid", null)
        val orderUUID = bundle.getString("orderUUid", null)
        val travelsName = bundle.getString("travelsName")
        // Although the local name says guidelines, this value comes from "busPassInFunnel" and is
        // stored as isBusPassInFunnel. The state's isCustomerInfoGuidelinesOptIn field is filled
        // from "IsCovidOptIn" instead.
        val isCustomerInfoGuidelinesOptIn = bundle.getBoolean("busPassInFunnel", false)
        val busPassPackage = bundle.getParcelable<BusPassPoko.Pass>("busPassPackage")
        val cancellationPolicy = bundle.getString("cancellation_policy", null)
        val isOpenTicket = bundle.getBoolean("isOpenTicket", false)
        val isBusPass = bundle.getBoolean("isBusPass", false)
        // Defaults to an empty string rather than null, so the open-ticket TripsRequest always
        // receives a non-null seat type.
        val openTicketSeatType = bundle.getString("openTktSeatType", "")
        val openTktBackDialog = bundle.getParcelable<OpenTktPaymentDialog>("openTktBackDialog")
        val isTravelProtectionPlanSelected: Boolean =
            bundle.getBoolean("isAddonTravelProtectionPlanSelected", false)
        // Passed unchanged to the create-order request as bt, and only on the non-open-ticket
        // path.
        val btRetryBooking = bundle.getString("bt_retry_booking", null)

        // The three reschedule add-on flags only take effect when cancellationRescheduleData is
        // present, because getCreateOrderRequest checks both before adding a RESCHEDULE item.
        val isTravelProtectionPlanForRescheduleFlow =
            bundle.getBoolean("IsTravelProtectPlanReschedule", false)

        val isCoverGeniusPlanForRescheduleFlow =
            bundle.getBoolean("IsCoverGeniusPlanReschedule", false)

        val isGeneralInsuranceForRescheduleFlow =
            bundle.getBoolean("IsGeneralInsuranceOpted", false)

        // Sent as isRapAllowedTransaction in the final create-order request.
        val isRAPShownToUser = bundle.getBoolean("isRAPShownToUser", false)

        // Keyed by add-on item type and filled below from addOnInfoList. An empty map makes
        // getCreateOrderRequest skip all add-on items.
        val addonInfoMap = HashMap<String, ArrayList<AddonInfo>>()

        val isCoverGeniusPlanSelected= bundle.getBoolean("isAddonCoverGeniusPlanSelected",false)

        // A blank or missing "eligibleNudges" string becomes null, so the request never carries an
        // empty or whitespace-only nudge list.
        val eligibleNudgesV2 = if(!bundle.getString("eligibleNudges").isNullOrBlank()) bundle.getString("eligibleNudges") else null

        // Groups the add-ons by itemType, keeping list order inside each group. For example,
        // add-ons of types A, B, A give {A: [first A, second A], B: [B]}, and each group later
        // becomes one create-order item with a summed price.
        addOnInfoList?.forEach {
            if (addonInfoMap.containsKey(it.itemType)) {
                addonInfoMap[it.itemType]?.add(it)
            } else {
                val addonList = ArrayList<AddonInfo>()
                addonList.add(it)
                addonInfoMap[it.itemType] = addonList
            }
        }

        // The string stored under "Economy" travels on as the state's ferryClass and then into
        // every TripRequest.
        val policyCoupon = bundle.getString("Economy")

        val rDateOfJourney = bundle.getParcelable<DateOfJourneyData>("rDateOfJourney")
        // getInt returns 0 when "rRouteId" is absent, and that 0 is sent in each TripRequest as
        // is.
        val rRouteId = bundle.getInt("rRouteId")

        val onWardTimeZone = bundle.getString("onWardTimeZone")
        val returnTimeZone = bundle.getString("returnTimeZone")
        val returnDpTime = bundle.getString("returnDpTime")
        val isCovidChecked = bundle.getBoolean("IsCovidOptIn", false)
        // passId is copied into every in-funnel ItemInfoRequest but is left null on the
        // open-ticket item.
        val passId = bundle.getString("passId")
        // The boarding point identifier is only forwarded for a discounted boarding point. For
        // example, offerId 5 with discPercentage "10" yields bpIdentifier, offerId 5 with an empty
        // percentage yields null, and offerId 0 or no boarding point yields null.
        val bpId = if ((onwardBoardingPointData?.offerId ?: 0) > 0) {
            if (onwardBoardingPointData?.discPercentage.isNullOrEmpty())
                null
            else onwardBoardingPointData?.bpIdentifier
        } else {
            null
        }
        // Boarding and dropping points are not part of this check. A journey without them is still
        // built, and getCreateOrderRequest then sends -1 for their ids.
        return if (onwardSourceCityData != null && onwardDestinationCityData != null && passengers != null &&
            onwardBusData != null && onwardDateOfJourneyData != null && itemType != null && itemType.isNotEmpty() &&
            journeyType != null && journeyType.isNotEmpty()
        ) {
            // roundTripReturnSelectedBus duplicates the return bus from
            // roundTripReturnBookingInfo, so getPaymentInstrumentsRequest can read the return
            // operator without unpacking the info object.
            PaymentScreenState.Journey.Bus(
                passengers = updatedPassengers,
                onwardSelectedBusData = onwardBusData,
                onwardSourceCityData = onwardSourceCityData,
                onwardDestinationCityData = onwardDestinationCityData,
                onwardDateOfJourneyData = onwardDateOfJourneyData,
                onwardBoardingPointData = onwardBoardingPointData,
                onwardDroppingPointData = onwardDroppingPointData,
                roundTripReturnBookingInfo = roundTripReturnBookingInfo,
                cancellationRescheduleData = cancellationRescheduleData,
                isInsuranceSelected = isInsuranceSelected,
                isOptInForMarketing = isOptIn,
                isRefundInsuranceSelected = isRefundGuaranteeSelected,
                isWhatsAppSelected = isWhatsAppSelected,
                isAddOnSelected = isAddOnSelected,
                isOTBBooking = isOtbSelected,
                isShortRoute = isShortRoute,
                firstBpTime = firstBpTime,
                itemType = itemType,
                journeyType = journeyType,
                is12HourFormat = is12hourFormat,
                addonInfoList = addonInfoMap,
                isAddonInsuranceSelected = isAddonInsuranceSelected,
                addonInFunnel = isAddOnInfunnel,
                parentUUID = parentUUID,
                orderUUID = orderUUID,
                ferryClass = policyCoupon,
                rRouteId = rRouteId,
                rDateOfJourney = rDateOfJourney,
                onWardTimeZone = onWardTimeZone,
                returnTimeZone = returnTimeZone,
                returnBpDpTime = returnDpTime,
                isCustomerInfoGuidelinesOptIn = isCovidChecked,
                passId = passId,
                bpIdentifier = bpId,
                cancellationPolicy = cancellationPolicy,
                isOpenTicket = isOpenTicket,
                travelsName = travelsName,
                busPassPackage = busPassPackage,
                isBusPassInFunnel = isCustomerInfoGuidelinesOptIn,
                isBusPass = isBusPass,
                openTicketSeatType = openTicketSeatType,
                openTktPaymentBackDialog = openTktBackDialog,
                btRetryBooking = btRetryBooking,
                isRAPShownToUser = isRAPShownToUser,
                isTravelProtectionPlanSelected= isTravelProtectionPlanSelected,
                isCoverGeniusPlanSelected = isCoverGeniusPlanSelected,
                isCoverGeniusPlanForRescheduleFlow = isCoverGeniusPlanForRescheduleFlow,
                isGeneralInsuranceForRescheduleFlow = isGeneralInsuranceForRescheduleFlow,
                isTravelProtectPlanForRescheduleFlow = isTravelProtectionPlanForRescheduleFlow,
                eligibleNudges = eligibleNudgesV2,
                roundTripReturnSelectedBus = roundTripReturnBookingInfo?.selectedBusData
            )
        } else {
            // Callers must handle null, which means the bundle lacked a mandatory extra and no
            // journey can be shown.
            null
        }
    }

    /**
     * Builds the return-leg info from the "_R" extras. Only the return bus is required: the return
     * date, cities and points may each be null, and getCreateOrderRequest later requires the
     * return date to be present when this object exists.
     */
    private fun getRoundTripReturnBookingInfo(bundle: Bundle): RoundTripReturnBookingInfo? {
        val selectedBusData: BusData? = bundle.getParcelable("selected_bus_R")
        val dateOfJourney: DateOfJourneyData? = bundle.getParcelable("doj_R")
        val sourceCityData: CityData? = bundle.getParcelable("SOURCE_CITY_R")
        val destinationCityData: CityData? = bundle.getParcelable("DESTINATION_CITY_R")
        val boardingPointData: BoardingPointData? = bundle.getParcelable("boardingPoint_R")
        val droppingPointData: BoardingPointData? = bundle.getParcelable("droppingPoint_R")
        // A missing return bus means a one-way journey, even if other "_R" extras are present.
        return if (selectedBusData != null) {
            RoundTripReturnBookingInfo(
                selectedBusData = selectedBusData,
                sourceCityData = sourceCityData,
                destinationCityData = destinationCityData,
                dateOfJourneyData = dateOfJourney,
                boardingPointData = boardingPointData,
                droppingPointData = droppingPointData
            )
        } else {
            null
        }
    }

    /**
     * Builds the bus order summary from the onward bus's src and dst values, which become
     * sourcePlace and destinationPlace. The dates, times, upcoming boarding point and duration are
     * all sent as empty strings.
     */
    fun getBusOrderSummary(busJourney: PaymentScreenState.Journey.Bus): OrderItem.OrderItemDetail.OrderSummary.BusOrderSummary {
        val operatorName = busJourney.onwardSelectedBusData.src
        val travelerName = busJourney.onwardSelectedBusData.dst
        val imageUrl = ""
        val travelerAddress = ""
        val operatorRating = ""
        val busImageName = ""
        val busImageNumber = ""
        val operatorNameRating = ""
        return OrderItem.OrderItemDetail.OrderSummary.BusOrderSummary(
            sourcePlace = operatorName,
            destinationPlace = travelerName,
            startDate = imageUrl,
            endDate = travelerAddress,
            startTime = operatorRating,
            endTime = busImageName,
            upComingBp = busImageNumber,
            duration = operatorNameRating
        )
    }

    /**
     * Builds the create-order body as an ordered item list. In-funnel journeys get the onward
     * trip, the return trip if any, insurance per leg, protection plans and reschedule add-ons.
     * All journeys then get general reschedule insurance, grouped add-ons and the first reschedule
     * add-on. Open tickets add one TripsRequest item and return early with a shorter request.
     * Every other journey returns the full request with the bt, RAP and nudge fields.
     */
    fun getCreateOrderRequest(busJourney: PaymentScreenState.Journey.Bus): BusCreateOrderV3Request {
        val itemsRequests = mutableListOf<BusCreateOrderV3Request.ItemRequest>()
        // Trip, insurance and plan items are only built for in-funnel journeys. For a post-booking
        // add-on purchase, itemsRequests starts empty and only the later add-on and reschedule
        // items are appended.
        if (busJourney.addonInFunnel) {
            val passengersRequests =
                busJourney.passengers?.mapIndexed { index, passenger ->
                    val isSave = index == 0
                    BusCreateOrderV3Request.ItemRequest.ItemInfoRequest.TripRequest.PassengerRequest(
                        isPrimaryPassenger = isSave,
                        solarId = passenger.solrId,
                        paxList = HashMap<String, String>().apply {
                            // The pax map is copied before key "1000" is dropped, so the passenger
                            // in the journey state keeps its full map and only the request omits
                            // that entry.
                            putAll(passenger.paxList)
                            if (containsKey("1000")) {
                                remove("1000")
                            }
                        },
                        seatNumber = passenger.onwardSelectedSeatNumbers
                    )
                }

            // The return leg sends the same passengers and the same primary choice as the onward
            // leg, with their return seat numbers. Every passenger must have a non-null return
            // seat when return info exists, or the conversion throws.
            val roundTripPassengersRequests =
                if (busJourney.roundTripReturnBookingInfo != null) {
                    busJourney.passengers?.mapIndexed { index, passenger ->
                        val isSave = index == 0
                        BusCreateOrderV3Request.ItemRequest.ItemInfoRequest.TripRequest.PassengerRequest(
                            isPrimaryPassenger = isSave,
                            solarId = passenger.solrId,
                            paxList = HashMap<String, String>().apply {
                                putAll(passenger.paxList)
                                if (containsKey("1000")) {
                                    remove("1000")
                                }
                            },
                            seatNumber = passenger.roundTripReturnSelectedSeatNumbers!!
                        )
                    }
                } else {
                    null
                }
            // One selected-seat string per passenger, in the same order as passengerList.
            val seatNos = busJourney.passengers?.map { passenger ->
                passenger.onwardSelectedSeatNumbers
            }

            // Package info is read from the global BookingDataStore, not from the journey. A
            // package with id 0 or below counts as none, and the same package request is attached
            // to both legs.
            val selectedBus = BookingDataStore.getInstance().nullableSelectedBus
            val packageInfo = selectedBus?.nullablePackageInfo?.let {
                if (it.id > 0) {
                    it
                } else {
                    null
                }
            }

            val packageInfoRequest = packageInfo?.let {
                BusCreateOrderV3Request.ItemRequest.ItemInfoRequest.TripRequest.PackageInfoRequest(
                    id = it.id,
                    name = it.name ?: "",
                    day = it.day,
                    night = it.night
                )
            }

            // the old ticket number is only sent when rescheduling
            val oldTin = if (busJourney.cancellationRescheduleData != null) {
                busJourney.cancellationRescheduleData.oldTin
            } else {
                ""
            }

            // Rescheduling takes the boarding and dropping point ids from the reschedule data, and
            // the location names from the bus's src and dst. A fresh booking takes the ids from
            // the selected points, or -1 when a point is missing, and the names from the city
            // data. The onward bus must carry non-null operatorId and routeId in both paths.
            val tripRequest = if (busJourney.cancellationRescheduleData != null) {
                BusCreateOrderV3Request.ItemRequest.ItemInfoRequest.TripRequest(
                    boardingPointId = busJourney.cancellationRescheduleData.bpId,
                    dateOfJourney = busJourney.onwardDateOfJourneyData.getDateOfJourney(2),
                    droppingPointId = busJourney.cancellationRescheduleData.dpId,
                    dstLocationId = busJourney.onwardDestinationCityData.cityId.toString(),
                    dstLocationName = busJourney.onwardSelectedBusData.dst,
                    isReturn = busJourney.journeyType == "RETURN",
                    operatorId = busJourney.onwardSelectedBusData.operatorId!!,
                    passengerList = passengersRequests ?: emptyList<BusCreateOrderV3Request.ItemRequest.ItemInfoRequest.TripRequest.PassengerRequest>(),
                    policyId = busJourney.policyId,
                    routeId = busJourney.onwardSelectedBusData.routeId!!,
                    selectedSeats = seatNos ?: emptyList<String>(),
                    srcLocationId = busJourney.onwardSourceCityData.cityId.toString(),
                    srcLocationName = busJourney.onwardSelectedBusData.src,
                    rRouteId = busJourney.rRouteId,
                    rDateOfJourney = busJourney.rDateOfJourney?.getDateOfJourney(2),
                    ferryClass = busJourney.ferryClass,
                    packageInfoRequest = packageInfoRequest,
                    bpIdentifier = busJourney.bpIdentifier
                )
            } else {
                BusCreateOrderV3Request.ItemRequest.ItemInfoRequest.TripRequest(
                    boardingPointId = busJourney.onwardBoardingPointData?.boardingPointId ?: -1,
                    dateOfJourney = busJourney.onwardDateOfJourneyData.getDateOfJourney(2),
                    droppingPointId = busJourney.onwardDroppingPointData?.boardingPointId ?: -1,
                    dstLocationId = busJourney.onwardDestinationCityData.cityId.toString(),
                    dstLocationName = busJourney.onwardDestinationCityData.name.toString(),
                    isReturn = busJourney.journeyType == "RETURN",
                    operatorId = busJourney.onwardSelectedBusData.operatorId!!,
                    passengerList = passengersRequests ?: emptyList<BusCreateOrderV3Request.ItemRequest.ItemInfoRequest.TripRequest.PassengerRequest>(),
                    policyId = busJourney.policyId,
                    routeId = busJourney.onwardSelectedBusData.routeId!!,
                    selectedSeats = seatNos ?: emptyList<String>(),
                    srcLocationId = busJourney.onwardSourceCityData.cityId.toString(),
                    srcLocationName = busJourney.onwardSourceCityData.name.toString(),
                    rRouteId = busJourney.rRouteId,
                    rDateOfJourney = busJourney.rDateOfJourney?.getDateOfJourney(2),
                    ferryClass = busJourney.ferryClass,
                    packageInfoRequest = packageInfoRequest,
                    bpIdentifier = busJourney.bpIdentifier
                )
            }
            // Trip items carry a single trip with trips left null, and an empty totalAmount
            // because the server prices the trip. The add-on items below fill totalAmount
            // themselves.
            val itemInfoRequest = BusCreateOrderV3Request.ItemRequest.ItemInfoRequest(
                selectedCurrency = AppUtils.getAppCurrencyName(),
                trip = tripRequest,
                OldTin = oldTin,
                trips = null,
                passengerInfo = null,
                totalAmount = "",
                journeyType = busJourney.journeyType,
                items = null,
                passId = busJourney.passId
            )
            // The onward trip is always the first item in an in-funnel request, and the return
            // trip follows it directly.
            itemsRequests.add(
                BusCreateOrderV3Request.ItemRequest(
                    itemInfo = itemInfoRequest,
                    itemType = busJourney.itemType,
                    journeyType = busJourney.journeyType,
                )
            )

            // The return item's journeyType is always "RETURN", whatever the onward journey type
            // is. It needs a return date of journey, operatorId and routeId, each of which would
            // throw if null. Missing return points fall back to -1, and missing city names to
            // empty strings.
            if (busJourney.roundTripReturnBookingInfo != null) {
                val returnSeatNos =
                    busJourney.passengers?.map { passenger ->
                        passenger.roundTripReturnSelectedSeatNumbers!!
                    }
                val roundTripReturnItemRequest = BusCreateOrderV3Request.ItemRequest(
                    itemInfo = BusCreateOrderV3Request.ItemRequest.ItemInfoRequest(
                        selectedCurrency = AppUtils.getAppCurrencyName(),
                        trip = BusCreateOrderV3Request.ItemRequest.ItemInfoRequest.TripRequest(
                            boardingPointId = busJourney.roundTripReturnBookingInfo.boardingPointData?.boardingPointId
                                ?: -1,
                            dateOfJourney = busJourney.roundTripReturnBookingInfo.dateOfJourneyData?.getDateOfJourney(
                                2
                            )!!,
                            droppingPointId = busJourney.roundTripReturnBookingInfo.droppingPointData?.boardingPointId
                                ?: -1,
                            dstLocationId = busJourney.roundTripReturnBookingInfo.destinationCityData?.cityId.toString(),
                            dstLocationName = busJourney.roundTripReturnBookingInfo.destinationCityData?.name
                                ?: "",
                            isReturn = true,
                            operatorId = busJourney.roundTripReturnBookingInfo.selectedBusData.operatorId!!,
                            passengerList = roundTripPassengersRequests ?: emptyList<BusCreateOrderV3Request.ItemRequest.ItemInfoRequest.TripRequest.PassengerRequest>(),
                            policyId = busJourney.policyId,
                            routeId = busJourney.roundTripReturnBookingInfo.selectedBusData.routeId!!,
                            selectedSeats = returnSeatNos!!,
                            srcLocationId = busJourney.roundTripReturnBookingInfo.sourceCityData?.cityId.toString(),
                            srcLocationName = busJourney.roundTripReturnBookingInfo.sourceCityData?.name
                                ?: "",
                            rRouteId = busJourney.rRouteId,
                            rDateOfJourney = busJourney.rDateOfJourney?.getDateOfJourney(2),
                            ferryClass = busJourney.ferryClass,
                            packageInfoRequest = packageInfoRequest,
                            bpIdentifier = busJourney.bpIdentifier
                        ),
                        OldTin = oldTin,
                        trips = null,
                        passengerInfo = null,
                        totalAmount = "",
                        journeyType = "RETURN",
                        items = null,
                        passId = busJourney.passId
                    ),
                    itemType = busJourney.itemType,
                    journeyType = "RETURN"
                )
                itemsRequests.add(roundTripReturnItemRequest)
            }
            // Insurance items carry no itemInfo. One is added for the onward leg and, on a round
            // trip, a second for the return leg, so both legs get cover.
            if (busJourney.isInsuranceSelected) {
                itemsRequests.add(
                    BusCreateOrderV3Request.ItemRequest(
                        itemType = "INSURANCE",
                        journeyType = "ONWARD"
                    )
                )
                if (busJourney.roundTripReturnBookingInfo != null) {
                    itemsRequests.add(
                        BusCreateOrderV3Request.ItemRequest(
                            itemType = "INSURANCE",
                            journeyType = "RETURN"
                        )
                    )
                }
            }
            // Protection plans are added for the onward leg only, even on a round trip.
            if (busJourney.isTravelProtectionPlanSelected) {
                itemsRequests.add(
                    BusCreateOrderV3Request.ItemRequest(
                        itemType = "CANCELLATION_PROTECTION",
                        journeyType = "ONWARD"
                    )
                )
            }

            if (busJourney.isCoverGeniusPlanSelected) {
                itemsRequests.add(
                    BusCreateOrderV3Request.ItemRequest(
                        itemType = "COVER_GENIUS",
                        journeyType = "ONWARD"
                    )
                )
            }

            // The reschedule-only plan items need both reschedule data and their own flag.
            if (busJourney.cancellationRescheduleData != null) {
                if (busJourney.isTravelProtectPlanForRescheduleFlow) {
                    itemsRequests.add(
                        BusCreateOrderV3Request.ItemRequest(
                            itemType = "CANCELLATION_PROTECTION",
                            journeyType = "RESCHEDULE"
                        )
                    )
                }
            }

            if (busJourney.cancellationRescheduleData != null) {
                if (busJourney.isCoverGeniusPlanForRescheduleFlow) {
                    itemsRequests.add(
                        BusCreateOrderV3Request.ItemRequest(
                            itemType = "COVER_GENIUS",
                            journeyType = "RESCHEDULE"
                        )
                    )
                }
            }

        }

        // This check sits outside the addonInFunnel block, so general reschedule insurance is
        // added on the post-booking path too.
        if (busJourney.cancellationRescheduleData != null) {
            if (busJourney.isGeneralInsuranceForRescheduleFlow) {
                itemsRequests.add(
                    BusCreateOrderV3Request.ItemRequest(
                        itemType = "INSURANCE",
                        journeyType = "RESCHEDULE"
                    )
                )
            }
        }
        // Add-on items need a contact, built from the first passenger's pax map. Each field is
        // found by comparing the map's keys with the values of the remote-config map from
        // RbFirebaseRepo, and a field with no matching key stays empty.
        if (!busJourney.addonInfoList.isNullOrEmpty()) {
            val rbFireBaseMPax = RbFirebaseRepo.getRbFireBaseMPax()
            var pxName = ""
            var pxEmail = ""
            var pxPhone = ""
            var pxTitle = ""
            var pxPhoneCode = ""
            var pxFirstName = ""
            // the first passenger's details are sent as the contact for the add-ons
            busJourney.passengers?.firstOrNull()?.paxList?.entries?.forEach { (key, value) ->
                if (key == rbFireBaseMPax["male"]) {
                    // The male and female keys both feed the title. If both are present, the one
                    // iterated later wins.
                    pxTitle = value
                }
                if (key == rbFireBaseMPax["female"]) {
                    pxTitle = value
                }
                if (key == rbFireBaseMPax["name"]) {
                    pxFirstName = value
                }
                if (key == rbFireBaseMPax["mobileno"]) {
                    pxPhone = value
                }
                if (key == rbFireBaseMPax["email"]) {
                    pxEmail = value
                }
                if (key == rbFireBaseMPax["phonecode"]) {
                    pxPhoneCode = value
                }
            }
            // Only the exact words male or female, in any letter case, are turned into Mr and Ms.
            // Any other title value is sent unchanged.
            if (pxTitle.equals("male", ignoreCase = true)) {
                pxTitle = "Mr"
            } else if (pxTitle.equals("female", ignoreCase = true)) {
                pxTitle = "Ms"
            }
            pxName = pxFirstName
            val passengerInfo = BusCreateOrderV3Request.ItemRequest.ItemInfoRequest.PassengerInfo(
                title = pxTitle, name = pxName, mobile = pxPhone, email = pxEmail,
                countryCode = pxPhoneCode
            )
            // Emits one item per add-on type group, with the group's price sum as totalAmount. For
            // example, prices 100.0 and 50.5 give "150.5". The item type is the type field of the
            // group's last add-on, not the map key, and the key is used only when the group is
            // empty.
            for ((itemType, addonInfoList) in busJourney.addonInfoList) {
                val addonItems =
                    ArrayList<BusCreateOrderV3Request.ItemRequest.ItemInfoRequest.AddOnItems>()
                var amount = 0f
                var iType: String = itemType
                for (item in addonInfoList) {
                    var extra: JsonObject? = null
                    // Add-on extras must be a JSON object. Text that parses to something else, or
                    // fails to parse, is sent as an empty object.
                    extra = try {
                        JsonParser().parse(item.extra) as? JsonObject ?: JsonObject()
                    } catch (e: JsonParseException) {
                        JsonObject()
                    }
                    val counts = BusCreateOrderV3Request.ItemRequest.ItemInfoRequest.AddOnItems.Counts(
                        adultCount = item.adultCount,
                    )
                    val addOnItem =
                        BusCreateOrderV3Request.ItemRequest.ItemInfoRequest.AddOnItems(
                            uuid = item.uuid,
                            cityID = item.cityID,
                            type = item.type,
                            title = item.title,
                            counts = counts,
                            extra = extra,
                            date = item.date,
                            configuredFor = item.configuredFor,
                            vendorType = item.vendorType,
                        )
                    iType = item.type
                    addonItems.add(addOnItem)

                    // Summing in a Float can round large or many-decimal prices before they are
                    // turned into text.
                    amount += item.price
                }
                itemsRequests.add(
                    BusCreateOrderV3Request.ItemRequest(
                        itemInfo = BusCreateOrderV3Request.ItemRequest.ItemInfoRequest(
                            selectedCurrency = AppUtils.getAppCurrencyName(),
                            trips = null,
                            OldTin = null,
                            trip = null,
                            passengerInfo = passengerInfo,
                            totalAmount = amount.toString(),
                            journeyType = busJourney.journeyType,
                            items = addonItems,
                            passId = busJourney.passId
                        ),
                        itemType = iType,
                        journeyType = busJourney.journeyType,
                    )
                )
            }
        }

        // Only the first add-on of the reschedule data is sent, always as an ONWARD item. Its
        // itemType must be non-null or the conversion throws. Later entries in addOns are ignored.
        if (busJourney.cancellationRescheduleData?.addOns?.isNotEmpty() == true) {
            val addon = busJourney.cancellationRescheduleData!!.addOns!![0]
            if (addon != null) {
                itemsRequests.add(
                    BusCreateOrderV3Request.ItemRequest(
                        itemType = addon.itemType!!,
                        journeyType = "ONWARD"
                    )
                )
            }
        }

        // Open-ticket journeys send their trip in trips instead of trip and finish here. The
        // request returned below therefore omits bt, isRapAllowedTransaction and eligibleNudges.
        if (busJourney.isOpenTicket) {
            // The chosen bus pass, if any, is turned into the pass shape of the trips request.
            val selectedPass = busJourney.busPassPackage?.run {
                BusCreateOrderV3Request.ItemRequest.ItemInfoRequest.TripsRequest.Pass(
                    id = this.id,
                    rides = this.rides,
                    days = this.days,
                    price = this.price
                )
            }
            // The bus-pass in-funnel analytics event fires each time this request is built for
            // such a journey, with the first passenger's pax map.
            if (busJourney.isBusPassInFunnel) {
                RBAnalyticsEventDispatcher.getInstance()
                    .busPassNordaliaScreenEvents
                    .passInFunnelPaymentLaunchScreenEvent(
                        passengerInfo = busJourney.passengers?.run { this.first().paxList },
                        busPassPackage = busJourney.busPassPackage,
                        srcName = busJourney.onwardSelectedBusData.src,
                        destName = busJourney.onwardSelectedBusData.dst,
                        travelsName = busJourney.travelsName,
                    )
            }

            // Open tickets send exactly one passenger: the first one's pax map, or an empty map
            // when there is no passenger. Key "1000" is not removed here, unlike in the in-funnel
            // requests.
            val passengersRequests = busJourney.passengers?.firstOrNull()?.paxList?.let {
                BusCreateOrderV3Request.ItemRequest.ItemInfoRequest.TripsRequest.PassengerRequest(
                    isPrimaryPassenger = true,
                    paxList = it
                )
            } ?: BusCreateOrderV3Request.ItemRequest.ItemInfoRequest.TripsRequest.PassengerRequest(
                isPrimaryPassenger = true,
                paxList = mapOf()
            )

            // A bus pass sends the city ids as they are. Other open tickets send the parent
            // location when one is set. For example, parentLocationId 0 sends cityIdStr, and
            // parentLocationId 123 sends "123".
            val trip = if (busJourney.isBusPass) {
                BusCreateOrderV3Request.ItemRequest.ItemInfoRequest.TripsRequest(
                    srcLocationID = busJourney.onwardSourceCityData.cityIdStr,
                    dstLocationID = busJourney.onwardDestinationCityData.cityIdStr,
                    srcLocationName = busJourney.onwardSourceCityData.name.toString(),
                    dstLocationName = busJourney.onwardDestinationCityData.name.toString(),
                    dateOfJourney = busJourney.onwardDateOfJourneyData.getDateOfJourney(2),
                    operatorID = busJourney.onwardSelectedBusData.operatorId?.toString() ?: "",
                    passengerList = listOf(passengersRequests),
                    seatType = busJourney.openTicketSeatType,
                    busPassPackage = selectedPass,
                    travelsName = busJourney.travelsName
                )
            } else BusCreateOrderV3Request.ItemRequest.ItemInfoRequest.TripsRequest(
                srcLocationID = if (busJourney.onwardSourceCityData.parentLocationId == 0L) busJourney.onwardSourceCityData.cityIdStr else busJourney.onwardSourceCityData.parentLocationId.toString(),
                dstLocationID = if (busJourney.onwardDestinationCityData.parentLocationId == 0L) busJourney.onwardDestinationCityData.cityIdStr else busJourney.onwardDestinationCityData.parentLocationId.toString(),
                srcLocationName = busJourney.onwardSourceCityData.name.toString(),
                dstLocationName = busJourney.onwardDestinationCityData.name.toString(),
                dateOfJourney = busJourney.onwardDateOfJourneyData.getDateOfJourney(2),
                operatorID = busJourney.onwardSelectedBusData.operatorId?.toString() ?: "",
                passengerList = listOf(passengersRequests),
                seatType = busJourney.openTicketSeatType,
                busPassPackage = selectedPass,
                travelsName = busJourney.travelsName
            )


            // Here the trip travels in `trips` with `trip` left null, the reverse of the in-funnel
            // items. Currency and amount are left null.
            val amtDetails = BusCreateOrderV3Request.ItemRequest.ItemInfoRequest(
                selectedCurrency = null,
                trip = null,
                OldTin = null,
                trips = trip,
                passengerInfo = null,
                totalAmount = null,
                journeyType = null,
                items = null,
                passId = null
            )
            // A bus pass bought in the funnel is sent as a COUPON item for the ONWARD leg.
            // Otherwise the journey's own item and journey types are used.
            itemsRequests.add(
                BusCreateOrderV3Request.ItemRequest(
                    itemInfo = amtDetails,
                    itemType = if (busJourney.isBusPassInFunnel) "COUPON" else busJourney.itemType,
                    journeyType = if (busJourney.isBusPassInFunnel) "ONWARD" else busJourney.journeyType,
                )
            )
            return BusCreateOrderV3Request(
                isAddOnSelected = busJourney.isAddOnSelected,
                isOptIn = busJourney.isOptInForMarketing,
                isOptInForWhatsApp = busJourney.isWhatsAppSelected,
                isShortRoute = busJourney.isShortRoute,
                items = itemsRequests,
                addonInFunnel = busJourney.addonInFunnel,
                parentItemUUID = busJourney.parentUUID,
                orderUUId = busJourney.orderUUID,
                isCustInfoGuidelinesOptIn = busJourney.isCustomerInfoGuidelinesOptIn,
                cancellationPolicy = busJourney.cancellationPolicy,
                isOpenTicket = busJourney.isOpenTicket,
                isBusPassInFunnel = busJourney.isBusPassInFunnel
            )
        }

        // Non-open-ticket requests carry the RAP flag, the retry-booking value and the eligible
        // nudges, which the open-ticket return leaves out.
        return BusCreateOrderV3Request(
            isAddOnSelected = busJourney.isAddOnSelected,
            isOptIn = busJourney.isOptInForMarketing,
            isOptInForWhatsApp = busJourney.isWhatsAppSelected,
            isShortRoute = busJourney.isShortRoute,
            items = itemsRequests,
            addonInFunnel = busJourney.addonInFunnel,
            parentItemUUID = busJourney.parentUUID,
            orderUUId = busJourney.orderUUID,
            isCustInfoGuidelinesOptIn = busJourney.isCustomerInfoGuidelinesOptIn,
            cancellationPolicy = busJourney.cancellationPolicy,
            isBusPassInFunnel = busJourney.isBusPassInFunnel,
            bt = busJourney.btRetryBooking,
            isRapAllowedTransaction = busJourney.isRAPShownToUser,
            eligibleNudges = busJourney.eligibleNudges
        )
    }

    /**
     * The only extra header is ga_client_id, set to App's advertising id. The map is new on each
     * call, so callers may add to it.
     */
    fun getCreateOrderV3AdditionalHeaders(): HashMap<String, String> {
        val header = HashMap<String, String>()
        header.put("ga_client_id", App.getGoogleAdvId())
        return header
    }

    /**
     * Forwards to MakePaymentBuilder with positional arguments, so the order must match the
     * builder's parameters. Wallet comes before insurance, an empty string follows onwardItemUUID,
     * and instrumentId comes before sectionId. A null offer code is sent as an empty string.
     */
    fun getMakePaymentRequest(
        offerCode: String?,
        isInsuranceSelected: Boolean,
        isTppSelected: Boolean,
        isCGSelected: Boolean,
        isWalletSelected: Boolean,
        selectedPaymentInstrument: GenericPaymentData?,
        isAmbassadorBooking: Boolean,
        isOpenTicketBooking: Boolean,
        isPreferredInstrumentSelected: Boolean,
        isSavedCardSelected: Boolean,
        offerSelectionMode: Int,
        onwardItemUUID: String,
        isAddOnOptIn: Boolean,
        removeAdditionalServices: Boolean = false,
        isAsyncPayEnabled: Boolean = false,
        sectionId: Int? = 0,
        instrumentId: Int? = 0,
        cardId: Int? = 0
    ): MakePaymentRequest {

        return MakePaymentBuilder.buildMakePaymentRequest(
            offerCode ?: "",
            isWalletSelected,
            isInsuranceSelected,
            isTppSelected,
            isCGSelected,
            isAmbassadorBooking,
            isOpenTicketBooking,
            isPreferredInstrumentSelected,
            isSavedCardSelected,
            onwardItemUUID,
            "",
            offerSelectionMode,
            selectedPaymentInstrument,
            isAddOnOptIn,
            removeAdditionalServices,
            isAsyncPayEnabled,
            instrumentId,
            sectionId,
            cardId
        )
    }


    /**
     * Delegates the form-post string to FormPostCreator. The order is changed, with
     * selectedPaymentFormPost before orderId, and the phone number comes before the source and
     * destination names. Because the arguments are positional, a parameter change in
     * FormPostCreator must be mirrored here.
     */
    fun getBusMakePaymentFormPost(
        orderId: String,
        selectedPaymentFormPost: String,
        primaryPassenger: PaymentScreenState.Journey.Passenger,
        fraudCheckId: String?,
        checkSum: String?,
        offerCode: String?,
        sourceName: String,
        phoneNumber: String? = null,
        destinationName: String,
        isAmbassadorBooking: Boolean,
        response: MakePaymentResponse,
        fallBackPGInfo: FallBackPGInfo?,
        isAsyncPayEnabled: Boolean = false,
        additionalPostParams: Map<String, String>?
    ): String {
        return FormPostCreator.getBusMakePaymentFormPost(
            selectedPaymentFormPost,
            orderId,
            response,
            primaryPassenger,
            fraudCheckId,
            isAmbassadorBooking,
            checkSum,
            offerCode,
            phoneNumber,
            sourceName,
            destinationName,
            fallBackPGInfo,
            isAsyncPayEnabled,
            additionalPostParams
        )
    }


    /**
     * Rebuilds the bundle-style passenger objects from the journey state for the cash-on-delivery
     * screen. Only onward seat numbers are carried over. The primary passenger is null when no
     * passenger is flagged, and the passenger list is empty when the journey has no passengers.
     */
    fun getCashOnDeliveryParams(
        busJourney: PaymentScreenState.Journey.Bus,
        orderId: String,
        selectedPaymentInstrument: GenericPaymentData,
        getAmountToPay: String
    ): CashOnDeliveryParams {
        val passengersBus = busJourney.passengers?.map {
            BusCreteOrderRequest.Passenger().apply {
                setIsPrimaryPassenger(it.isPrimaryPassenger)
                this.seatNumber = it.onwardSelectedSeatNumbers
                this.paxList = it.paxList
                this.citizenof = it.citizenOf
                this.isDetailsValid = it.isDetailsValid
                this.lastUpdatedTime = it.lastUpdatedTime
                setSolrId(it.solrId)
            }
        } ?: emptyList()
        val primaryPassengerBus = passengersBus.find { primaryPassenger ->
            primaryPassenger.isPrimaryPassenger
        }
        return CashOnDeliveryParams(
            source = busJourney.onwardSelectedBusData.src,
            destination = busJourney.onwardSelectedBusData.dst,
            arrivalTime = busJourney.onwardSelectedBusData.arrivalTime,
            departureTime = busJourney.onwardSelectedBusData.departureTime,
            travelDate = busJourney.onwardDateOfJourneyData.getDateOfJourney(5),
            amountToPay = getAmountToPay,
            selectedPaymentInstrument = selectedPaymentInstrument,
            primaryPassenger = primaryPassengerBus,
            orderId = orderId,
            passengerList = passengersBus
        )
    }

    /**
     * Returns the saved card as a card instrument together with its form post. The CVV only goes
     * into the form post, never into the instrument.
     */
    fun createSavedCardInstrumentAndFormPost(
        card: UserSpecificPaymentResponse.SavedCards.SavedCard,
        cvv: String,
        isFromPreferredSection: Boolean,
        userTokenizationConsent: Boolean?
    ): Pair<GenericPaymentData, String> {
        val selectedPaymentInstrument = createSelectedPaymentInstrument(card)
        return Pair(
            selectedPaymentInstrument,
            FormPostCreator.getSavedCardFormPost(
                cvv = cvv,
                card = card,
                isFromPreferredSection = isFromPreferredSection,
                userTokenizationConsent = userTokenizationConsent
            )
        )
    }

    /**
     * An offline instrument sends its instrument id, section id and payer name. The parameter map
     * is built first and then turned into the form-post string.
     */
    fun createOfflineInstrumentAndFormPost(
        paymentInstrument: CommonPaymentInstrumentData,
        payerName: String
    ): Pair<GenericPaymentData, String> {
        val jsonParamMap = FormPostCreator.getOfflineFormPost(
            instrumentId = paymentInstrument.instrumentId.toString(),
            sectionId = paymentInstrument.sectionId.toString(),
            payerName = payerName
        )
        return Pair(createSelectedPaymentItemData(paymentInstrument), FormPostCreator.createFormPostString(jsonParamMap))
    }

    /**
     * The phone number is prefixed with the app country's ISD code by plain concatenation with no
     * separator, so callers pass only the local number.
     */
    fun createOVOInstrumentAndFormPost(
        paymentInstrumentState: CommonPaymentInstrumentData,
        phoneNumber: String
    ): Pair<GenericPaymentData, String> {
        val jsonParamMap = FormPostCreator.getOVOWalletFormPost(
            instrumentId = paymentInstrumentState.instrumentId.toString(),
            sectionId = paymentInstrumentState.sectionId.toString(),
            phoneNumber = App.getAppCountryISDCode() + phoneNumber
        )
        return Pair(createSelectedPaymentItemData(paymentInstrumentState), FormPostCreator.createFormPostString(jsonParamMap))
    }

    /**
     * Builds an instrument for an order with nothing left to pay: names, type and message are
     * empty, pgTypeId, instrumentId and clientId are -1, and fraud check, pub-sub and SDK are all
     * off.
     */
    fun createPaymentInstrumentForZeroTotalPayableAmount(): GenericPaymentData {
        return SelectedPaymentItemData().apply {
            paymentInstrumentName = ""
            instrumentImageUrl = ""
            pgType = ""
            isOffline = false
            message = ""
            pgTypeId = -1
            instrumentId = -1
            clientId = -1
            isFraudCheckEnabled = false
            isPubSubEnabled = false
            isShouldOpenSdk = false
        }
    }

    /**
     * pgTypeId holds the instrument's sectionId, which createSelectedPaymentItemData copied there,
     * so the section id in this form post equals paymentInstrumentState.sectionId.
     */
    fun createFormPostForTng(
        paymentInstrumentState: CommonPaymentInstrumentData,
        isLinkingRequired: Boolean
    ): Pair<GenericPaymentData, String> {
        val paymentInstrument = createSelectedPaymentItemData(paymentInstrumentState)
        val formPost = FormPostCreator.createFormPostStringForTngWallet(
            instrumentId = paymentInstrument.instrumentId.toString(),
            sectionId = paymentInstrument.pgTypeId.toString(),
            isPreferredInstrument = paymentInstrumentState.isPreferredInstrument,
            isLinkingRequired = isLinkingRequired
        )
        return Pair(paymentInstrument, formPost)
    }

    /**
     * Same pairing as the TNG variant, without the linking flag, and used for instruments that
     * need no extra form-post fields.
     */
    fun createPaymentInstrumentAndFormPost(
        paymentInstrumentState: CommonPaymentInstrumentData
    ): Pair<GenericPaymentData, String> {
        val paymentInstrument = createSelectedPaymentItemData(paymentInstrumentState)
        val formPost = FormPostCreator.createFormPostString(
            instrumentId = paymentInstrument.instrumentId.toString(),
            sectionId = paymentInstrument.pgTypeId.toString(),
            isPreferredInstrument = paymentInstrumentState.isPreferredInstrument
        )
        return Pair(paymentInstrument, formPost)
    }

    /**
     * Copies a listed instrument into the selected-instrument object used by make-payment.
     * sectionId fills both pgTypeId and sectionId, and isDBT is true only for section 48.
     */
    fun createSelectedPaymentItemData(instrument: CommonPaymentInstrumentData): GenericPaymentData {
        return SelectedPaymentItemData().apply {
            paymentInstrumentName = instrument.instrumentName
            instrumentImageUrl = instrument.imageUrl
            pgType = instrument.name
            isOffline = instrument.isOffline
            message = instrument.message
            pgTypeId = instrument.sectionId
            instrumentId = instrument.instrumentId
            clientId = instrument.clientId
            isFraudCheckEnabled = instrument.isFraudCheckEnabled
            isPubSubEnabled = instrument.isPubSubEnabled
            isShouldOpenSdk = instrument.isSdk
            pubSubPollingTime = instrument.pubSubPollingTime
            isEligibilityCheckRequired = instrument.isEligibilityCheckRequired
            isAsyncPayEnabled = instrument.isAsyncPayEnabled
            isDBT = instrument.sectionId == 48
            sectionId = instrument.sectionId
        }
    }

    /**
     * Turns a saved card into card payment data. OTP is auto-read in every case and auto-selected
     * only under one-click, which needs both the feature flag and cardCvv equal to 1. The
     * installment is fixed at "1", and the saved card is marked neither new nor to be saved again.
     */
    fun createSelectedPaymentInstrument(savedCard: UserSpecificPaymentResponse.SavedCards.SavedCard): CardGenericPaymentData {
        val isOneClickEnabled =
            MemCache.getFeatureConfig().isOneClickEnabled && savedCard.cardCvv == 1
        // A missing or blank cardBin is derived from the card number with its whitespace removed
        // and its first six characters kept. For example, "4111 1111 1111 1111" gives "411111".
        val cardBin = savedCard.cardBin.takeIf {
            !it.isNullOrBlank()
        } ?: savedCard.cardNo.replace("\\s".toRegex(), "").take(6)
        val cardPaymentData = CardGenericPaymentData.CardPaymentDataBuilder()
            .setCardExpiryMonth(savedCard.expiryMonth)
            .setCardExpityYear(savedCard.expiryYear)
            .setCardHolderName(savedCard.nameOnCard)
            .isAutoReadOtp(true)
            .isAutoSelectOtp(isOneClickEnabled)
            .setPgTypeId(savedCard.sectionId)
            .setCardNumber(savedCard.cardNo)
            .setIsBypassFraudCheck(MemCache.getFeatureConfig().isFraudCheckByPassForSavedCards)
            .setCardToken(savedCard.cardToken)
            .setInstallmentNumber("1")
            .setCardBin(cardBin)
            .setCardFingerPrint(savedCard.cardFingerprint)
            .setSecurityCode(savedCard.cardCvv.toString())
            .createCardPaymentData()

        // These flags are set after the builder runs because its create call does not take them.
        // The tokenization consent on the instrument is always false here, while the real consent
        // goes only into the form post from createSavedCardInstrumentAndFormPost.
        cardPaymentData.pubSubPollingTime = savedCard.psTime
        cardPaymentData.isPubSubEnabled = savedCard.psEnabled
        cardPaymentData.isFraudCheckEnabled = savedCard.fcEnabled
        cardPaymentData.clientId = savedCard.clientId
        cardPaymentData.instrumentId = savedCard.instrumentId
        cardPaymentData.isNewCard = false
        cardPaymentData.isUserOptedToSaveCard = false
        cardPaymentData.userTokenizationConsent = false
        cardPaymentData.paymentInstrumentName = savedCard.cardMode
        return cardPaymentData
    }

    /**
     * True when any CANCELLATION_PROTECTION line is explicitly selected. A null list, no such
     * line, or a null or false isSelected all give false.
     */
    fun getIsTravelPlanSelected(fareBreakUp: List<BusGetOrderV3Response.FareBreakUpResponse>?): Boolean {
        return fareBreakUp?.filter { getOrderFareBreakUp ->
            getOrderFareBreakUp.itemType == "CANCELLATION_PROTECTION"
        }?.firstOrNull {
            it.isSelected == true
        } != null
    }

    /**
     * Same rule as getIsTravelPlanSelected, for COVER_GENIUS lines.
     */
    fun getIsCoverGeniusPlanSelected(fareBreakUp: List<BusGetOrderV3Response.FareBreakUpResponse>?): Boolean {
        return fareBreakUp?.filter { getOrderFareBreakUp ->
            getOrderFareBreakUp.itemType == "COVER_GENIUS"
        }?.firstOrNull {
            it.isSelected == true
        } != null
    }

    /**
     * Same rule, for INSURANCE lines. With onward and return insurance, one selected leg is enough
     * to return true.
     */
    fun getIsInsuranceSelected(fareBreakUp: List<BusGetOrderV3Response.FareBreakUpResponse>?): Boolean {
        return fareBreakUp?.filter { getOrderFareBreakUp ->
            getOrderFareBreakUp.itemType == "INSURANCE"
        }?.firstOrNull {
            it.isSelected == true
        } != null
    }

    /**
     * The first get-order call after create-order: it always sends no wallet, is marked as the
     * first info call, and passes the offer code in its original letter case, unlike the later
     * calls, which upper-case it.
     */
    fun getGetBusOrderRequestFirstTime(
        orderUuId: String,
        orderItemDetails: List<BusCreateOrderV3Response.OrderItemDetailResponse>,
        offerCode: String?,
        isrbDisc: Boolean
    ): BusGetOrderV3Request {
        return BusGetOrderV3Request(
            isWalletSelected = false,
            isFirstInfoCall = true,
            offerCode = offerCode,
            orderItemDetails = orderItemDetails,
            orderUUId = orderUuId,
            isrbDisc = isrbDisc
        )
    }

    /**
     * Applies one fare-break-up toggle to the order items before a get-order call. An item changes
     * when its type matches, ignoring case, and its journey type matches exactly, which keeps
     * onward and return insurance apart. All other items are passed on unchanged.
     */
    fun getGetBusOrderRequest(
        orderUuId: String,
        orderItemDetails: List<BusCreateOrderV3Response.OrderItemDetailResponse>,
        isWalletSelected: Boolean,
        offerCode: String?,
        changedItem: Pair<BusGetOrderV3Response.FareBreakUpResponse, FareBreakUpModifiedData>,
        previousResponse: BusGetOrderV3Response? = null,
        paymentV3ScreenEvents: PaymentV3ScreenEvents
    ): BusGetOrderV3Request {
        // The GA uncheck event fires only when insurance is explicitly deselected. A null
        // selection does not fire it.
        if (changedItem.first.itemType == "INSURANCE" && changedItem.second.isSelected == false) {
            BCPGaEvents.sendBCPUnchekcedPaymentPage()
        }
        val updatedOrderItemDetailList = orderItemDetails.map { orderItemDetailResponse ->
            if (changedItem.first.itemType.equals(orderItemDetailResponse.itemType, true)) {
                if (changedItem.second.journeyType == orderItemDetailResponse.journeyType) {
                    // The add or remove event fires for each matched item, whatever its type, and
                    // a null selection counts as a removal.
                    if(changedItem.second.isSelected == true){
                        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.insuranceAddEvent()
                    }else{
                        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.insuranceRemoveEvent()
                    }
                    orderItemDetailResponse.copy(isSelected = changedItem.second.isSelected)
                }
                else {
                    orderItemDetailResponse
                }
            } else {
                orderItemDetailResponse
            }
        }
        return BusGetOrderV3Request(
            isWalletSelected = isWalletSelected,
            isFirstInfoCall = false,
            offerCode = offerCode?.uppercase(Locale.ROOT),
            orderItemDetails = updatedOrderItemDetailList,
            orderUUId = orderUuId,
            isrbDisc = false
        )
    }

    /**
     * Get-order call for the payment-instrument path: it sends the card number and the section,
     * instrument and card ids, marks the call as not first, sends isrbDisc as false, and passes
     * the order items unchanged.
     */
    fun getGetBusOrderRequest(
        orderUuId: String,
        orderItemDetails: List<BusCreateOrderV3Response.OrderItemDetailResponse>,
        isWalletSelected: Boolean,
        offerCode: String?,
        previousResponse: BusGetOrderV3Response? = null,
        cardNumber: String? = null,
        sectionId: Int = 0,
        instrumentId: Int = 0,
        cardId: Int = 0,

    ): BusGetOrderV3Request {
        // The arguments after the named cardNumber are positional, so they depend on
        // BusGetOrderV3Request's constructor order: sectionId, instrumentId, cardId, then isrbDisc.
        return BusGetOrderV3Request(
            isWalletSelected = isWalletSelected,
            isFirstInfoCall = false,
            offerCode = offerCode?.uppercase(Locale.ROOT),
            orderItemDetails = orderItemDetails,
            orderUUId = orderUuId,
            cardNumber = cardNumber,
            sectionId,
            instrumentId,
            cardId,
            false
        )
    }


    /**
     * Copies each order item's isSelected from the fare break-up line with the same uuId, or keeps
     * its own value when no line matches, then applies the user's pending change on top. When
     * fareBreakUpItems is null, the list is returned untouched and the pending change is ignored
     * too.
     */
    fun getOrderItemDetailList(
        orderItemDetails: List<BusCreateOrderV3Response.OrderItemDetailResponse>,
        fareBreakUpItems: List<BusGetOrderV3Response.FareBreakUpResponse>?,
        changedFareBreakUpItem: Pair<BusGetOrderV3Response.FareBreakUpResponse, FareBreakUpModifiedData>?
    ): List<BusCreateOrderV3Response.OrderItemDetailResponse> {
        var updatedOrderItemDetailList = orderItemDetails
        fareBreakUpItems?.let {
            // associateBy keeps the last line for a repeated uuId, so duplicate ids in the fare
            // break-up resolve to the later entry.
            val fareBreakUpResponseMap =
                fareBreakUpItems.associateBy {
                    it.uuId
                }
            updatedOrderItemDetailList = orderItemDetails.map { orderItemDetail ->
                L.d("fareBreakUpItem = ${fareBreakUpResponseMap[orderItemDetail.uuId]}")
                var newOrderItemDetail = orderItemDetail.copy(
                    isSelected = fareBreakUpResponseMap[orderItemDetail.uuId]?.isSelected
                        ?: orderItemDetail.isSelected
                )
                // The pending change wins over the server's value only when both the uuId and the
                // journey type match. For example, a change for item X with journey type RETURN
                // does not touch an item X marked ONWARD.
                if (changedFareBreakUpItem != null && newOrderItemDetail.uuId == changedFareBreakUpItem.first.uuId) {
                    if (changedFareBreakUpItem.second.journeyType == newOrderItemDetail.journeyType) {
                        newOrderItemDetail =
                            orderItemDetail.copy(isSelected = changedFareBreakUpItem.second.isSelected)
                    }
                }
                newOrderItemDetail
            }
        }
        return updatedOrderItemDetailList
    }

    /**
     * Builds the request that lists the allowed payment instruments, with trip details for offer
     * and eligibility rules. Non-bus journeys and missing fields fall back to empty strings or
     * operator id 0, and amountToPay must be numeric text or the conversion to Double throws.
     */
    fun getPaymentInstrumentsRequest(
        pgOfferAllowedPayment: List<BusGetOrderV3Response.OfferResponse.PgOfferAllowedPayment>?,
        isUsedAllowedToSave: Boolean,
        journey: PaymentScreenState.Journey?,
        isRBWalletUsed: Boolean,
        amountToPay: String,
        subItemType: String,
        itemUuid: String,
        isFraud: Boolean,
        offerSortForNitro: Boolean,
        isNitroRedDealApplied: Boolean
    ): PaymentInstrumentsV3Request {

        // Only the instrument and section ids of each offer-allowed payment are sent. A null offer
        // list sends an empty list.
        val instrumentDetails = pgOfferAllowedPayment?.map {
            PaymentInstrumentsV3Request.InstrumentDetailRequest(
                instrumentId = it.instrumentId,
                sectionId = it.sectionId
            )
        } ?: emptyList()
        val date: String
        val busJourney = journey as? PaymentScreenState.Journey.Bus
        val sourceId = busJourney?.onwardSourceCityData?.cityIdStr ?: ""
        val destinationId = busJourney?.onwardDestinationCityData?.cityIdStr ?: ""
        val op_id: Int = busJourney?.onwardSelectedBusData?.operatorId ?: 0.toInt()
        // A BUSPASS item sends midnight of the journey date as firstBPTime. Any other item sends
        // the first boarding time only when the feature flag is on and the value has a
        // space-separated date part and time part.
        if (subItemType == "BUSPASS") {
            date = "${busJourney?.onwardDateOfJourneyData?.getDateOfJourney(11)}T00:00:00"
        } else {
            if (MemCache.getFeatureConfig()?.isFirstBpTimeEnabled() == true) {
                if (!busJourney?.firstBpTime.isNullOrEmpty()) {
                    // The first two space-separated parts are joined with "T" and any further
                    // parts are dropped. For example, "day time" becomes "dayTtime", while a value
                    // with no space gives an empty string.
                    if (busJourney?.firstBpTime?.split(" ")?.size ?: 0 > 1) {
                        date = busJourney?.firstBpTime?.split(" ")?.elementAt(0) + "T" + busJourney?.firstBpTime?.split(" ")?.elementAt(1)
                    } else {
                        date = ""
                    }
                } else {
                    date = ""
                }
            } else {
                date = ""
            }
        }
        val trip = PaymentInstrumentsV3Request.TripDetails(
            dateOfJourney = busJourney?.onwardDateOfJourneyData?.getDateOfJourney(11)
                ?: "",
            firstBPTime = date,
            srcId = sourceId,
            dstId = destinationId,
            operatorId = op_id.toString(),
            returnOperatorId = busJourney?.roundTripReturnSelectedBus?.operatorId?.toString() ?: "",
            returnDateOfJourney = busJourney?.rDateOfJourney?.getDateOfJourney(11) ?: "",
            amount = amountToPay.toDouble()
        )

        // In-funnel and open-ticket journeys send their own journey type. Any other journey,
        // including a non-bus one, is reported as "ADDON_POSTBOOKING".
        val status = if (busJourney?.addonInFunnel == true) {
            busJourney.journeyType
        } else if (busJourney?.isOpenTicket == true){
            busJourney.journeyType
        } else {
            "ADDON_POSTBOOKING"
        }

        return PaymentInstrumentsV3Request(
            isNitroReddealApplied = isNitroRedDealApplied,
            offerSortForNitro = offerSortForNitro,
            instrumentDetails = instrumentDetails,
            isUserllowedToSaveCard = isUsedAllowedToSave,
            tripDetails = trip,
            isRBWalletUsed = isRBWalletUsed,
            journeyType = status,
            subItemType = subItemType,
            itemUuid = itemUuid,
            isFraud = isFraud
        )
    }

    /**
     * Builds the eligibility properties from a loaded order, using the first item's first
     * passenger name, the customer email and phone, and the given fare. A null state returns null.
     * A loaded state must contain at least one item with at least one passenger, or the lookup
     * throws.
     */
    fun getUserEligibilityProperties(
        amountToPay: String,
        orderInfoMutableState: OrderInfoState?
    ): OrderProperties? {
        if (orderInfoMutableState != null) {
            val name =
                orderInfoMutableState.response?.itemInfo!![0].passengers!![0].name
            val email = orderInfoMutableState.response.customerInfo.email
            val mob = orderInfoMutableState.response.customerInfo.phone

            // The whole passenger name goes into fName, and lName is always empty.
            return OrderProperties(fName = name, lName = "", email = email, phone = mob, fare = amountToPay)
        }
        return null
    }

}
