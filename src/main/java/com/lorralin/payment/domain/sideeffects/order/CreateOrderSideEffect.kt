/*
 * Turns order-creation actions from the shared action stream into network calls and follow-up
 * actions, and builds the create-order request payload from a bus journey. The init block collects
 * actionStates and keeps only OrderCreationAction values. A create action calls
 * paymentRepository.createOrder and maps each response variant to either an error action or a
 * created action, which it dispatches back into the same stream. The error action leads to
 * analytics, an optional toast and a navigate-back action. The created and update actions both ask
 * for an order-info refresh. The companion builder reads the journey state and several global
 * singletons, then appends items in a fixed order before wrapping them in one of two request
 * shapes.
 */
package com.lorralin.payment.domain.sideeffects.order

import com.caldroid.R.string as StringsR
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonParseException
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.networkcommon.data.NetworkResponse.InternalError
import com.lorralin.core.networkcommon.data.NetworkResponse.NetworkError
import com.lorralin.core.networkcommon.data.NetworkResponse.ServerError
import com.lorralin.core.networkcommon.data.NetworkResponse.Success
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.payment.data.PaymentRepository
import com.lorralin.payment.entities.actions.PaymentAction.OrderCreationAction
import com.lorralin.payment.entities.actions.PaymentAction.OrderInfoAction
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.actions.PaymentUiAction
import com.lorralin.payment.entities.reqres.CreateOrderRequest
import com.lorralin.payment.entities.reqres.CreateOrderRequest.ItemRequest
import com.lorralin.payment.entities.reqres.CreateOrderRequest.ItemRequest.ItemInfoRequest
import com.lorralin.payment.entities.reqres.CreateOrderRequest.ItemRequest.ItemInfoRequest.AddOnItems
import com.lorralin.payment.entities.reqres.CreateOrderRequest.ItemRequest.ItemInfoRequest.PassengerInfo
import com.lorralin.payment.entities.reqres.CreateOrderRequest.ItemRequest.ItemInfoRequest.TripRequest
import com.lorralin.payment.entities.reqres.CreateOrderRequest.ItemRequest.ItemInfoRequest.TripRequest.PackageInfoRequest
import com.lorralin.payment.entities.reqres.CreateOrderRequest.ItemRequest.ItemInfoRequest.TripRequest.PassengerRequest
import com.lorralin.payment.entities.reqres.CreateOrderRequest.ItemRequest.ItemInfoRequest.TripsRequest
import com.lorralin.payment.entities.reqres.CreateOrderRequest.ItemRequest.ItemInfoRequest.TripsRequest.Pass
import com.lorralin.payment.entities.reqres.CreateOrderResponse
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.payment.utilities.PaymentScreenUtilities
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.rbfirebase.RbFirebaseRepo
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * paymentRepository and resourceRepository are used directly here. The other three arguments go
 * only to the base class. scope, actionStates and dispatch are not declared in this class, so they
 * come from that base.
 */
internal class CreateOrderSideEffect(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
): BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    /**
     * A constant string is returned on every read, so each side effect of this kind reports the
     * same tag.
     */
    override val TAG: String
        get() = "PAY_SE_CO"

    init {
        // With UNDISPATCHED the coroutine runs in the calling thread up to its first suspension.
        // The collector therefore subscribes before init returns, instead of waiting for the
        // dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            this@CreateOrderSideEffect.actionStates
                .filter {
                    // Only OrderCreationAction values get past this filter, so the cast in the
                    // when below cannot fail.
                    it.action is OrderCreationAction
                }.collect {
                    when (val action = (it.action as OrderCreationAction)) {
                        is OrderCreationAction.CreateOrderAction -> {
                            // Each create request gets its own child coroutine, so the collector
                            // is never blocked by the network call. Two create actions in a row
                            // therefore run at the same time, and their results may be dispatched
                            // in either order.
                            scope.launch {
                                val createOrderResponse = paymentRepository.createOrder(
                                    params = action.createOrderRequest,
                                    headers = action.headers
                                )

                                // Each of the four response variants leads to exactly one
                                // dispatch. For failures it is an error action, and for Success it
                                // is a created action.
                                when (createOrderResponse) {
                                    is NetworkError -> {
                                        // Network failures forward only the throwable and leave
                                        // errorCode null, so the error handler below skips the
                                        // analytics event for them.
                                        dispatch(action = OrderCreationAction.ErrorCreatingOrderAction(exception = createOrderResponse.error))
                                    }

                                    is InternalError -> {
                                        // Internal failures behave like network failures: the
                                        // exception is forwarded and errorCode stays null.
                                        dispatch(action = OrderCreationAction.ErrorCreatingOrderAction(exception = createOrderResponse.exception))
                                    }

                                    is ServerError -> {
                                        // The server error body may be null. In that case the
                                        // action gets a null errorCode and an Exception whose
                                        // message is null.
                                        val serverErrorData = createOrderResponse.body
                                        dispatch(
                                            action = OrderCreationAction.ErrorCreatingOrderAction(
                                                errorCode = serverErrorData?.code ?: null,
                                                exception = Exception(serverErrorData?.detailedMessage)
                                            )
                                        )
                                    }

                                    is Success -> {
                                        // This local shadows the outer response variable, so
                                        // inside this branch the name refers to the response body,
                                        // not the NetworkResponse wrapper.
                                        val createOrderResponse = createOrderResponse.body

                                        // Every order item is marked selected before the created
                                        // action is dispatched, so anything consuming
                                        // OrderCreatedAction sees all items with isSelected true.
                                        dispatch(
                                            action = OrderCreationAction.OrderCreatedAction(
                                                createOrderResponse = createOrderResponse.copy(
                                                    orderItemDetails = setOrderItemsSelectedToTrue(
                                                        createOrderResponse.orderItemDetails
                                                    )
                                                )
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        is OrderCreationAction.ErrorCreatingOrderAction -> {
                            /**
                             * 1. Show the Error message in the Toast on the
                             *      respective screen
                             * 2. Redirect the user back to the respective
                             *      screen
                             */
                            scope.launch {
                                // errorCode is non-null only when the action came from a
                                // ServerError whose body carried a code.
                                val errorCode = action.errorCode

                                if (errorCode != null) {
                                    // The create-order error analytics event is sent only for
                                    // errors that have a server code; network and internal
                                    // failures never reach it.
                                    RBAnalyticsEventDispatcher.getInstance()
                                        .getBusPaymentScreenEvents()
                                        .sendBusPaymentCreateOrderError(errorCode)
                                }

                                // Only the first component of the flag result is read. When it is
                                // true the toast below is suppressed, but navigation still
                                // happens.
                                val isTentativeErrorEnable =
                                    Pokus.isTentativeErrorEnable().first

                                // The toast text comes from the generic error string resource, not
                                // from the exception message.
                                if (isTentativeErrorEnable.not()) {
                                    dispatch(
                                        action = PaymentUiAction.ShowToastAction(
                                            message = resourceRepository.getString(
                                                StringsR.something_wrong
                                            )
                                        )
                                    )
                                }

                                // Navigation back is dispatched on every error, whatever the flag
                                // says. It passes along the errorCode, which may be null.
                                dispatch(
                                    action = PaymentNavigateAction.NavigateBackToRespectiveScreenAction(
                                        errorCode = action.errorCode
                                    )
                                )
                            }
                        }

                        is OrderCreationAction.OrderCreatedAction -> {
                            /**
                             * 1. Refresh the Order Information
                             */
                            dispatch(
                                action = OrderInfoAction.RefreshOrderInfoAction(
                                    offerCode = action.createOrderResponse.applicableOfferCode
                                )
                            )
                        }

                        is OrderCreationAction.UpdateCreateOrderResponseAction -> {
                            // An updated create-order response triggers the same info refresh as a
                            // newly created order. It is dispatched directly from the collector,
                            // with no extra coroutine.
                            dispatch(
                                action = OrderInfoAction.RefreshOrderInfoAction(
                                    offerCode = action.createOrderResponse.applicableOfferCode
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * Each item is copied with isSelected set to true; the other fields of each copy are
     * unchanged.
     */
    private fun setOrderItemsSelectedToTrue(
        orderItems: List<CreateOrderResponse.OrderItemDetailResponse>
    ): List<CreateOrderResponse.OrderItemDetailResponse> {
        // An empty list is returned as the same instance. Otherwise map produces a new list, so
        // the caller's list is never mutated.
        return if (orderItems.isEmpty()) {
            orderItems
        } else {
            orderItems.map {
                it.copy(isSelected = true)
            }
        }
    }

    companion object {

        /**
         * Items are appended in this order. When addonInFunnel is set, the onward trip comes
         * first, then the optional return trip, insurance, protection plans and reschedule plans.
         * After that, with or without that flag, come reschedule insurance, one item per addon
         * group, the first reschedule addon, the loyalty pass and the open-ticket trip. For
         * example, addonInFunnel true, a return booking and insurance selected, with nothing else
         * set, yields: trip ONWARD, trip RETURN, INSURANCE ONWARD, INSURANCE RETURN.
         */
        fun getCreateOrderRequest(busJourney: RedPaymentScreenState.Journey.Bus): CreateOrderRequest {
            val items = arrayListOf<ItemRequest>()
            val enc = items.toString()
            // Without addonInFunnel, no trip items for the bus legs are built; only the later
            // blocks can add items.
            if (busJourney.addonInFunnel) {
                // The first passenger by index is marked primary. If passengers is null,
                // updatedPax is null and the onward passenger list becomes empty through orEmpty
                // below.
                val updatedPax = busJourney.passengers?.mapIndexed { index, paxDetail ->
                    val paxWithOutAge: HashMap<String, String> = HashMap(paxDetail.paxList)
                    // The entry keyed "1000" is dropped from the copy sent in the request.
                    if (paxWithOutAge.containsKey("1000")) {
                        paxWithOutAge.remove("1000")
                    }

                    PassengerRequest(
                        isPrimaryPassenger = index == 0,
                        paxList = paxWithOutAge,
                        seatNumber = paxDetail.onwardSelectedSeatNumbers ,
                        solarId = paxDetail.solrId,
                        citizen = paxDetail.citizenOf
                    )
                }
                // Return-leg passengers are built only when return booking info exists. Each
                // passenger must then have return seat numbers, or the non-null assertion throws a
                // NullPointerException.
                val updatedRoundtripPax = if (busJourney.roundTripReturnBookingInfo != null) {
                    busJourney.passengers?.mapIndexed { index, paxDetail ->
                        val paxWithOutAge: HashMap<String, String> = HashMap(paxDetail.paxList)
                        if (paxWithOutAge.containsKey("1000")) {
                            paxWithOutAge.remove("1000")
                        }

                        PassengerRequest(
                            isPrimaryPassenger = index == 0,
                            paxList = paxWithOutAge,
                            seatNumber = paxDetail.roundTripReturnSelectedSeatNumbers!!,
                            solarId = paxDetail.solrId,
                            citizen = paxDetail.citizenOf
                        )
                    }
                } else {
                    null
                }

                // Seat numbers are gathered in passenger order, one entry per passenger.
                val seatNumbersOnward = busJourney.passengers?.map { it.onwardSelectedSeatNumbers }
                // Missing boarding or dropping point data is sent as -1. The dropping point id is
                // read from the boardingPointId field of the dropping point data.
                val boardingPointIdOnward: Int = busJourney.onwardBoardingPointData?.boardingPointId ?: -1
                // Every date in this builder is produced with the same argument 2 passed to
                // getDateOfJourney.
                val dateOfJourneyOnward: String = busJourney.onwardDateOfJourneyData.getDateOfJourney(2)
                val droppingPointIdOnward: Int = busJourney.onwardDroppingPointData?.boardingPointId ?: -1
                val destinationCityIdOnward: String = busJourney.onwardDestinationCityData.cityId.toString()
                val destinationCityNameOnward: String = busJourney.onwardDestinationCityData.name.toString()
                // Only the exact, case-sensitive string "RETURN" counts as a round trip.
                val isRoundTrip: Boolean =
                    busJourney.journeyType == "RETURN"
                // operatorId and routeId of the selected onward bus must be non-null, or building
                // the request throws a NullPointerException.
                val operatorIdOnward: Int = busJourney.onwardSelectedBusData.operatorId!!
                val paxRequestOnward = updatedPax.orEmpty()
                val policyId: Int = busJourney.policyId
                val routeIdOnward: Int = busJourney.onwardSelectedBusData.routeId!!
                val seatNumbersOnwardRequest: List<String> = seatNumbersOnward.orEmpty()
                val sourceCityIdOnward: String = busJourney.onwardSourceCityData.cityId.toString()
                val sourceCityNameOnward: String = busJourney.onwardSourceCityData.name.toString()
                val ferryClass: String? = busJourney.ferryClass
                val routeIDRemote: Int = busJourney.rRouteId
                val dateOfJourneyFerryOnward: String? = busJourney.rDateOfJourney?.getDateOfJourney(2)
                // Package info comes from the globally selected bus, and only when its id is
                // greater than zero. A null name becomes an empty string.
                val packageId = BookingDataStore.getInstance().getNullableSelectedBus()?.nullablePackageInfo?.takeIf { it.id > 0 }
                    ?.let { PackageInfoRequest(it.id, it.name ?: "", it.day, it.night) }
                val bpIdentifier = busJourney.bpIdentifier
                val isWomenOnly = BookingDataStore.getInstance().isUserOptedForSingleLady

                // In the reschedule case, boarding and dropping ids come from the reschedule data,
                // and location names come from the selected bus src and dst instead of the city
                // data. The other branch uses the city data and the locals computed above; all
                // remaining fields match.
                val tripRequestOnward: TripRequest = if (!(busJourney.cancellationRescheduleData == null)) {
                    TripRequest(
                        boardingPointId = busJourney.cancellationRescheduleData!!.bpId,
                        dateOfJourney = busJourney.onwardDateOfJourneyData.getDateOfJourney(2),
                        droppingPointId = busJourney.cancellationRescheduleData!!.dpId,
                        dstLocationId = busJourney.onwardDestinationCityData.cityId.toString(),
                        dstLocationName = busJourney.onwardSelectedBusData.dst,
                        isReturn = busJourney.journeyType == "RETURN",
                        operatorId = busJourney.onwardSelectedBusData.operatorId!!,
                        passengerList = paxRequestOnward,
                        policyId = busJourney.policyId,
                        routeId = busJourney.onwardSelectedBusData.routeId!!,
                        selectedSeats = seatNumbersOnwardRequest,
                        srcLocationId = busJourney.onwardSourceCityData.cityId.toString(),
                        srcLocationName = busJourney.onwardSelectedBusData.src,
                        rRouteId = routeIDRemote,
                        rDateOfJourney = dateOfJourneyFerryOnward,
                        ferryClass = ferryClass,
                        packageInfoRequest = packageId,
                        bpIdentifier = bpIdentifier,
                        isSingleLadyOpted = isWomenOnly
                    )
                } else {
                    TripRequest(
                        boardingPointId = boardingPointIdOnward,
                        dateOfJourney = dateOfJourneyOnward,
                        droppingPointId = droppingPointIdOnward,
                        dstLocationId = destinationCityIdOnward,
                        dstLocationName = destinationCityNameOnward,
                        isReturn = isRoundTrip,
                        operatorId = operatorIdOnward,
                        passengerList = paxRequestOnward,
                        policyId = policyId,
                        routeId = routeIdOnward,
                        selectedSeats = seatNumbersOnwardRequest,
                        srcLocationId = sourceCityIdOnward,
                        srcLocationName = sourceCityNameOnward,
                        rRouteId = routeIDRemote,
                        rDateOfJourney = dateOfJourneyFerryOnward,
                        ferryClass = ferryClass,
                        packageInfoRequest = packageId,
                        bpIdentifier = bpIdentifier,
                        isSingleLadyOpted = isWomenOnly
                    )
                }
                // OldTin is empty unless this is a reschedule. Trip items carry only the trip, so
                // passenger info and items stay null and the total amount is an empty string.
                val itemInfoOnward: ItemInfoRequest =
                    ItemInfoRequest(
                        selectedCurrency = AppUtils.getAppCurrencyName(),
                        trip = tripRequestOnward,
                        OldTin = if (busJourney.cancellationRescheduleData == null) "" else busJourney.cancellationRescheduleData!!.oldTin,
                        totalAmount = "",
                        journeyType = busJourney.journeyType,
                        passengerInfo = null,
                        items = null,
                        passId = busJourney.passId
                    )
                // When addonInFunnel is set, the onward trip item is always the first entry in the
                // list.
                items.add(
                    ItemRequest(
                        itemInfo = itemInfoOnward,
                        itemType = busJourney.itemType,
                        journeyType = busJourney.journeyType
                    )
                )


                // The return-leg item is added only when return booking info is present, right
                // after the onward item.
                if (busJourney.roundTripReturnBookingInfo != null) {
                    // Every passenger must have return seat numbers set, or this mapping throws.
                    val seatNumbersReturn = busJourney.passengers?.map { it.roundTripReturnSelectedSeatNumbers!! }
                    val boardingPointIdReturn: Int =
                        busJourney.roundTripReturnBookingInfo?.boardingPointData?.boardingPointId
                            ?: -1
                    // A missing return date of journey throws, because the result is asserted
                    // non-null.
                    val dateOfJourneyReturn: String =
                        busJourney.roundTripReturnBookingInfo?.dateOfJourneyData?.getDateOfJourney(
                            2
                        )!!
                    val droppingPointIdReturn: Int =
                        busJourney.roundTripReturnBookingInfo?.droppingPointData?.boardingPointId
                            ?: -1
                    // Missing return city ids become the literal text "null", while missing names
                    // become empty strings.
                    val destinationCityIdReturn: String =
                        busJourney.roundTripReturnBookingInfo?.destinationCityData?.cityId?.toString()
                            ?: "null"
                    val destinationCityNameReturn: String =
                        busJourney.roundTripReturnBookingInfo?.destinationCityData?.name
                            ?: ""
                    // The return operator and route ids are nullable here but are asserted
                    // non-null when the trip is built.
                    val operatorIdReturn: Int? = busJourney.roundTripReturnBookingInfo?.selectedBusData
                        ?.operatorId
                    val paxListReturn = updatedRoundtripPax.orEmpty()
                    val policyIdReturn: Int = busJourney.policyId
                    val routeIdReturn: Int? = busJourney.roundTripReturnBookingInfo?.selectedBusData?.routeId

                    val sourceCityIdReturn: String =
                        busJourney.roundTripReturnBookingInfo?.sourceCityData?.cityId?.toString()
                            ?: "null"
                    val sourceCityNameReturn: String =
                        busJourney.roundTripReturnBookingInfo?.sourceCityData?.name
                            ?: ""
                    // This shadows the outer routeIDRemote with the same journey value, so both
                    // legs send the same value.
                    val routeIDRemote = busJourney.rRouteId
                    val dateOfJourneyFerryReturn: String? =
                        busJourney.rDateOfJourney?.getDateOfJourney(2)

                    // isReturn is fixed to true for this leg. Ferry class, package info, boarding
                    // identifier and the single-lady flag are shared with the onward leg.
                    val tripRequestReturn =
                        TripRequest(
                            boardingPointId = boardingPointIdReturn,
                            dateOfJourney = dateOfJourneyReturn,
                            droppingPointId = droppingPointIdReturn,
                            dstLocationId = destinationCityIdReturn,
                            dstLocationName = destinationCityNameReturn,
                            isReturn = true,
                            operatorId = operatorIdReturn!!,
                            passengerList = paxListReturn,
                            policyId = policyIdReturn,
                            routeId = routeIdReturn!!,
                            selectedSeats = seatNumbersReturn!!,
                            srcLocationId = sourceCityIdReturn,
                            srcLocationName = sourceCityNameReturn,
                            rRouteId = routeIDRemote,
                            rDateOfJourney = dateOfJourneyFerryReturn,
                            ferryClass = ferryClass,
                            packageInfoRequest = packageId,
                            bpIdentifier = bpIdentifier,
                            isSingleLadyOpted = isWomenOnly
                        )

                    // Journey type is fixed to "RETURN" here, whatever busJourney.journeyType
                    // holds.
                    val itemInfoReturn = ItemInfoRequest(
                        selectedCurrency = AppUtils.getAppCurrencyName(),
                        trip = tripRequestReturn,
                        OldTin = if (busJourney.cancellationRescheduleData == null) "" else busJourney.cancellationRescheduleData!!.oldTin,
                        totalAmount = "",
                        journeyType = "RETURN",
                        passengerInfo = null,
                        items = null,
                        passId = busJourney.passId
                    )
                    items.add(
                        ItemRequest(
                            itemInfo = itemInfoReturn,
                            itemType = busJourney.itemType,
                            journeyType = "RETURN"
                        )
                    )
                }
                // Onward insurance is added whenever insurance is selected; return insurance is
                // added only when a return booking also exists.
                if (busJourney.isInsuranceSelected) {
                    items.add(
                        ItemRequest(
                            itemType = "INSURANCE",
                            journeyType = "ONWARD"
                        )
                    )
                    if (busJourney.roundTripReturnBookingInfo != null) {
                        items.add(
                            ItemRequest(
                                itemType = "INSURANCE",
                                journeyType = "RETURN"
                            )
                        )
                    }
                }

                // The protection plan is added only for the onward journey, even on round trips.
                if (busJourney.isTravelProtectionPlanSelected) {
                    items.add(
                        ItemRequest(
                            itemType = "CANCELLATION_PROTECTION",
                            journeyType = "ONWARD"
                        )
                    )
                }

                // The third plan type is also added only for the onward journey.
                if (busJourney.isCoverGeniusPlanSelected) {
                    items.add(
                        ItemRequest(
                            itemType = "COVER_GENIUS",
                            journeyType = "ONWARD"
                        )
                    )
                }

                // Reschedule protection needs both reschedule data and its own flag; either one
                // alone adds nothing.
                if ((busJourney.cancellationRescheduleData != null) &&
                    busJourney.isTravelProtectPlanForRescheduleFlow){
                    items.add(
                        ItemRequest(
                            itemType = "CANCELLATION_PROTECTION",
                            journeyType = "RESCHEDULE"
                        )
                    )
                }

                if ((busJourney.cancellationRescheduleData != null) &&
                    busJourney.isCoverGeniusPlanForRescheduleFlow){
                    items.add(
                        ItemRequest(
                            itemType = "COVER_GENIUS",
                            journeyType = "RESCHEDULE"
                        )
                    )
                }
            }

            // This check sits outside the addonInFunnel block, so reschedule insurance is added
            // even when addonInFunnel is false.
            if ((busJourney.cancellationRescheduleData != null) &&
                busJourney.isGeneralInsuranceForRescheduleFlow){
                items.add(
                    ItemRequest(
                        itemType = "INSURANCE",
                        journeyType = "RESCHEDULE"
                    )
                )
            }

            // Each entry maps an addon group key to its list of addons, and each entry becomes one
            // request item.
            val addonMap = busJourney.addonInfoList
            if (!addonMap.isNullOrEmpty()) {
                // The mapping turns logical field names into the keys used in the passenger map. A
                // logical name with no mapping gives null, which never equals a passenger key, so
                // that field keeps its default.
                val mPaxMapping = RbFirebaseRepo.getRbFireBaseMPax()

                // The fields start as empty strings and only ever receive String values from the
                // passenger map, so the String casts below succeed.
                var gender: Any = ""
                var name: Any = ""
                var mobileNo: Any = ""
                var email: Any = ""
                var countryCode: Any = ""

                // Contact data is taken only from the first passenger. With no passengers, every
                // field stays an empty string.
                busJourney.passengers?.firstOrNull()?.paxList?.let { paxList ->
                    for ((key, value) in paxList) {
                        // The male and female keys both write gender, so if both are present, the
                        // one met later while iterating wins.
                        if (key == mPaxMapping["male"])
                            gender = value
                        if (key == mPaxMapping["female"])
                            gender = value
                        if (key == mPaxMapping["name"])
                            name = value
                        if (key == mPaxMapping["mobileno"])
                            mobileNo = value
                        if (key == mPaxMapping["email"])
                            email = value
                        if (key == mPaxMapping["phonecode"])
                            countryCode = value
                    }

                    // When no name key matched, the first and last names are joined with a space,
                    // but only if both keys exist. For example, "A" and "B" give "A B".
                    if ((name as CharSequence).isEmpty() && paxList.isNotEmpty()) {
                        if (paxList.containsKey(mPaxMapping["firstName"]) && paxList.containsKey(mPaxMapping["lastName"])) {
                            name = "${paxList[mPaxMapping["firstName"]]} ${paxList[mPaxMapping["lastName"]]}"
                        }
                    }
                }
                // The values "male" and "female", in any letter case, become "Mr" and "Ms". Any
                // other value is passed through unchanged as the title.
                if ((gender as String).equals("male", true)) gender = "Mr"
                if ((gender as String).equals("female", true)) gender = "Ms"

                // One PassengerInfo is built once and shared by every addon item below.
                val rescPax = PassengerInfo(
                    title = gender as String,
                    name = name as String,
                    mobile = mobileNo as String,
                    email = email as String,
                    countryCode = countryCode as String
                )
                addonMap.forEach { (addonType, addonList) ->

                    val mListCabList = ArrayList<AddOnItems>()
                    val currency = AppUtils.getAppCurrencyName()
                    var totalPrice = 0.0
                    // itemType starts as the group key, and each addon overwrites it. The last
                    // addon's type therefore wins, and an empty group keeps the key.
                    var itemType = addonType

                    addonList.forEach { addon ->
                        itemType = addon.type

                        // When parsing fails or the result is not a JSON object, an empty
                        // JsonObject is sent as extra.
                        val addonExtras: JsonObject = try {
                            JsonParser().parse(addon.extra) as? JsonObject ?: JsonObject()
                        } catch (e: JsonParseException) {
                            JsonObject()
                        }

                        // Only the adult count is sent in counts.
                        val addOnItem = AddOnItems(
                            uuid = addon.uuid,
                            cityID = addon.cityID,
                            type = addon.type,
                            title = addon.title,
                            counts = AddOnItems.Counts(adultCount = addon.adultCount),
                            extra = addonExtras,
                            date = addon.date,
                            configuredFor = addon.configuredFor,
                            vendorType = addon.vendorType
                        )

                        mListCabList.add(addOnItem)
                        // Prices are summed as Double. For example, prices 100 and 50.5 give a
                        // totalAmount of "150.5", and a whole sum such as 150 is sent as "150.0".
                        totalPrice += addon.price.toDouble()
                    }

                    // The item's journey type defaults to the journey's type. For types starting
                    // with ASSURANCE_SERVICE, the first addon's journey type is used when it is
                    // non-null.
                    var type: String? = busJourney.journeyType
                    if (itemType.startsWith("ASSURANCE_SERVICE") && addonList[0].journeyType != null) {
                        type = addonList[0].journeyType
                    }
                    val itemInfo =
                        ItemInfoRequest(
                            selectedCurrency = currency,
                            passengerInfo = rescPax,
                            totalAmount = totalPrice.toString(),
                            journeyType = type,
                            items = mListCabList,
                            passId = busJourney.passId
                        )

                    // This repeats the rule above, so the item and its itemInfo always carry the
                    // same journey type.
                    var journeyType: String? = busJourney.journeyType
                    if (itemType.startsWith("ASSURANCE_SERVICE") && addonList[0].journeyType != null) {
                        journeyType = addonList[0].journeyType
                    }
                    items.add(
                        ItemRequest(
                            itemInfo = itemInfo,
                            itemType = itemType,
                            journeyType = journeyType
                        )
                    )
                }
            }
            // Only the first reschedule addon is used. Its itemType must be non-null, and the item
            // is always sent as ONWARD.
            if (busJourney.cancellationRescheduleData?.addOns != null
                && busJourney.cancellationRescheduleData!!.addOns!!.isNotEmpty()) {
                items.add(
                    ItemRequest(
                        itemType = busJourney.cancellationRescheduleData!!.addOns!![0].itemType!!,
                        journeyType = "ONWARD"
                    )
                )
            }

            // The loyalty pass is sent as a bare ONWARD item with no item info.
            if (busJourney.isLoyaltyPassSelected) {
                items.add(
                    ItemRequest(
                        itemType = "LOYALTY_PASS",
                        journeyType = "ONWARD"
                    )
                )
            }

            // Pass details are included only when a bus pass package exists. The first passenger's
            // map is sent unchanged; the "1000" removal done for trip passengers does not apply
            // here.
            if (busJourney.isOpenTicket) {
                val pass = busJourney.busPassPackage?.let { busPackagePrice ->
                    Pass(
                        id = busPackagePrice.id,
                        rides = busPackagePrice.rides,
                        days = busPackagePrice.days,
                        price = busPackagePrice.price
                    )
                }
                val pax = busJourney.passengers?.firstOrNull()?.paxList.orEmpty()
                val passengerInfo = TripsRequest.PassengerRequest(
                    isPrimaryPassenger = true,
                    paxList = pax
                )
                val fromNCity: String
                val toNCity: String
                // Bus passes use the city id strings directly. Otherwise a non-zero parent
                // location id replaces the city id; for example, a parent id of 0 keeps cityIdStr,
                // and 57 sends "57".
                if (busJourney.isBusPass) {
                    fromNCity = busJourney.onwardSourceCityData.cityIdStr
                    toNCity = busJourney.onwardDestinationCityData.cityIdStr
                } else {
                    fromNCity = if (busJourney.onwardSourceCityData.parentLocationId == 0L)
                        busJourney.onwardSourceCityData.cityIdStr else
                        busJourney.onwardSourceCityData.parentLocationId.toString()

                    toNCity = if (busJourney.onwardDestinationCityData.parentLocationId == 0L)
                        busJourney.onwardDestinationCityData.cityIdStr else
                        busJourney.onwardDestinationCityData.parentLocationId.toString()
                }
                // A null operator id is sent as an empty string, and the trip always carries
                // exactly one primary passenger.
                val tripRequest = TripsRequest(
                    srcLocationID = fromNCity,
                    dstLocationID = toNCity,
                    srcLocationName = busJourney.onwardSourceCityData.name,
                    dstLocationName = busJourney.onwardDestinationCityData.name,
                    dateOfJourney = busJourney.onwardDateOfJourneyData.getDateOfJourney(
                        2
                    ),
                    operatorID = busJourney.onwardSelectedBusData.operatorId?.toString() ?: "",
                    passengerList = listOf(passengerInfo),
                    busPassPackage = pass,
                    travelsName = busJourney.travelsName
                )

                val itemRequest = ItemInfoRequest(
                    trips = tripRequest
                )

                // For a bus pass in the funnel, the item is sent as COUPON and ONWARD; otherwise
                // the journey's own item type and journey type are used.
                items.add(
                    ItemRequest(
                        itemInfo = itemRequest,
                        itemType = if (busJourney.isBusPassInFunnel)
                            "COUPON" else busJourney.itemType,
                        journeyType = if (busJourney.isBusPassInFunnel)
                            "ONWARD" else busJourney.journeyType
                    )
                )
            }

            // The journey flags are read once here and reused in whichever request shape is
            // returned.
            val isAddOnSelectedVal = busJourney.isAddOnSelected
            val isOptInForMarketingVal = busJourney.isOptInForMarketing
            val isWhatsappSelectedVal = busJourney.isWhatsAppSelected
            val isShortRouteVal = busJourney.isShortRoute
            val isAddonInFunnel = busJourney.addonInFunnel
            val brmpParentUUID = busJourney.parentUUID
            val brmpOrderUUID = busJourney.orderUUID
            val isCustomerInfoGuidelinesOptInVal = busJourney.isCustomerInfoGuidelinesOptIn
            val cancellationPolicyVal = busJourney.cancellationPolicy
            val isOpenTicketVal = busJourney.isOpenTicket
            val isBusPassFunnel = busJourney.isBusPassInFunnel
            val isStreakOptedIn = busJourney.isStreakOptIn
            val isStreakAvailableVal = busJourney.isStreakAvailable

            // The open-ticket shape sets isOpenTicket but omits the retry, RAP, nudge,
            // stage-carrier and deal-disable fields. The other shape sets those fields and omits
            // isOpenTicket, so each shape's omitted fields keep their constructor defaults.
            return if (busJourney.isOpenTicket) {
                CreateOrderRequest(
                    isAddOnSelected = isAddOnSelectedVal,
                    isOptIn = isOptInForMarketingVal,
                    isOptInForWhatsApp = isWhatsappSelectedVal,
                    isShortRoute = isShortRouteVal,
                    items = items,
                    addonInFunnel = isAddonInFunnel,
                    parentItemUUID = brmpParentUUID,
                    orderUUId = brmpOrderUUID,
                    isCustInfoGuidelinesOptIn = isCustomerInfoGuidelinesOptInVal,
                    cancellationPolicy = cancellationPolicyVal,
                    isOpenTicket = isOpenTicketVal,
                    isBusPassInFunnel = isBusPassFunnel,
                    isStreakOptin = isStreakOptedIn,
                    isStreakAvailable = isStreakAvailableVal
                )
            } else {
                // isReDigi is true for variant "V2", or for variant "V3" when the bottom-sheet
                // status is not 1. A null status counts as 0, so V3 with a null status gives true
                // and V3 with status 1 gives false. A null communicator gives a null variant and
                // so false.
                val isReDigi = (AppCommunicatorHelper.coreCommunicatorInstance?.getRedDealABVariant() == "V3"
                        && (AppCommunicatorHelper.coreCommunicatorInstance?.getRedDealConfirmBottomSheetStatus()
                    ?: 0) != 1)
                        || AppCommunicatorHelper.coreCommunicatorInstance?.getRedDealABVariant() == "V2"
                // The stage-carrier value comes from a utility that is passed the journey's isSC
                // flag.
                CreateOrderRequest(
                    isAddOnSelected = isAddOnSelectedVal,
                    isOptIn = isOptInForMarketingVal,
                    isOptInForWhatsApp = isWhatsappSelectedVal,
                    isShortRoute = isShortRouteVal,
                    items = items,
                    addonInFunnel = isAddonInFunnel,
                    parentItemUUID = brmpParentUUID,
                    orderUUId = brmpOrderUUID,
                    isCustInfoGuidelinesOptIn = isCustomerInfoGuidelinesOptInVal,
                    cancellationPolicy = cancellationPolicyVal,
                    isBusPassInFunnel = isBusPassFunnel,
                    bt = busJourney.btRetryBooking,
                    isRapAllowedTransaction = busJourney.isRAPShownToUser,
                    eligibleNudges = busJourney.eligibleNudges,
                    isStageCarrier = PaymentScreenUtilities.isStageCarrierAbEnable(busJourney.isSC),
                    disableRedDeal = isReDigi,
                    isStreakAvailable = isStreakAvailableVal,
                    isStreakOptin = isStreakOptedIn
                )
            }
        }
    }
}
