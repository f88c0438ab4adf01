/*
 * Turns order-creation actions from the payment screen's action stream into a create-order call
 * and follow-up actions, and builds the create-order request body from the bus journey state. The
 * init block starts one collector that routes each OrderCreationAction. A CreateOrderAction
 * becomes a repository call whose outcome is dispatched as ErrorCreatingOrderAction or
 * OrderCreatedAction, and the same when also handles those two kinds. An error leads to a toast
 * and back navigation, and a created or updated response leads to an order info refresh. The
 * companion's getCreateOrderRequest needs no instance: it reads the journey plus the app currency,
 * the Firebase pax key mapping and the core communicator's red deal settings.
 */
package com.lorralin.feature.payment.domain.sideeffects.order.createOrder

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.payment.reqres.CreateOrderResponse
import com.lorralin.core.entities.payment.reqres.CreateOrderRequest
import com.lorralin.core.entities.payment.reqres.CreateOrderRequest.ItemRequest
import com.lorralin.core.entities.payment.reqres.CreateOrderRequest.ItemRequest.ItemInfoRequest
import com.lorralin.core.entities.payment.reqres.CreateOrderRequest.ItemRequest.ItemInfoRequest.TripRequest
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentAction.OrderCreationAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.actions.PaymentUiAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import `in`.redbus.android.rbfirebase.RbFirebaseRepo
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Creates the order for OrderCreationAction.CreateOrderAction and turns each outcome into a
 * follow-up action. Country variants replace the error handling through
 * handleErrorCreatingOrderAction.
 */
open class CreateOrderSideEffect(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    override val TAG: String = "PAY_SE_CO"

    init {
        // UNDISPATCHED runs the coroutine at once on the constructing thread up to its first
        // suspension, so collection of actionStates is already set up when the constructor returns
        // rather than when the scope's dispatcher gets to it; if actionStates is a hot stream,
        // actions dispatched in that gap would otherwise pass unseen.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter {
                // Every other action type is dropped here, so the cast in the when below cannot
                // fail.
                it.action is OrderCreationAction
            }.collect {
                // ErrorCreatingOrderAction and OrderCreatedAction, which handleCreateOrderAction
                // dispatches, are handled in this same when; OrderCreationAction subtypes not
                // listed fall to else and are ignored.
                when (val action = it.action as OrderCreationAction) {
                    is OrderCreationAction.CreateOrderAction -> handleCreateOrderAction(action)
                    is OrderCreationAction.ErrorCreatingOrderAction -> handleErrorCreatingOrderAction(action)
                    // Both refresh the order information with the offer code of the response.
                    is OrderCreationAction.OrderCreatedAction ->
                        dispatch(PaymentAction.OrderInfoAction.RefreshOrderInfoAction(offerCode = action.createOrderResponse.applicableOfferCode))
                    is OrderCreationAction.UpdateCreateOrderResponseAction ->
                        dispatch(PaymentAction.OrderInfoAction.RefreshOrderInfoAction(offerCode = action.createOrderResponse.applicableOfferCode))
                    else -> Unit
                }
            }
        }
    }

    /**
     * Every repository result ends in exactly one dispatched action: the failures give
     * ErrorCreatingOrderAction (only a server error carries an error code), success gives
     * OrderCreatedAction with every order item marked selected.
     */
    private fun handleCreateOrderAction(action: OrderCreationAction.CreateOrderAction) = scope.launch {
        // The call suspends inside its own launched coroutine, so the collector keeps taking
        // actions meanwhile; two CreateOrderActions in quick succession give two calls running at
        // the same time, each dispatching its own outcome.
        when (val response = paymentRepository.createOrder(action.createOrderRequest, action.headers)) {
            is NetworkResponse.NetworkError ->
                dispatch(OrderCreationAction.ErrorCreatingOrderAction(exception = response.error))

            is NetworkResponse.InternalError ->
                dispatch(OrderCreationAction.ErrorCreatingOrderAction(exception = response.exception))

            is NetworkResponse.ServerError -> dispatch(
                OrderCreationAction.ErrorCreatingOrderAction(
                    errorCode = response.body?.code,
                    exception = Exception(response.body?.detailedMessage)
                )
            )

            is NetworkResponse.Success -> dispatch(
                OrderCreationAction.OrderCreatedAction(
                    createOrderRequest = action.createOrderRequest,
                    createOrderResponse = response.body.copy(
                        orderItemDetails = setOrderItemsSelectedToTrue(response.body.orderItemDetails)
                    )
                )
            )
        }
    }

    /**
     * Shows a toast and leads back to the screen the user came from, with the error code
     * (null for network and internal errors).
     */
    open fun handleErrorCreatingOrderAction(action: OrderCreationAction.ErrorCreatingOrderAction): Job {
        // Both dispatches run in one coroutine, so the toast is always dispatched before the
        // navigation; an override replaces both steps and must return its own Job.
        return scope.launch {
            // The message is looked up through resourceRepository each time an error is handled,
            // not when the side effect is built.
            dispatch(PaymentUiAction.ShowToastAction(resourceRepository.getString(R.string.something_wrong)))
            dispatch(PaymentNavigateAction.NavigateBackToRespectiveScreenAction(errorCode = action.errorCode))
        }
    }

    /**
     * true gives the back-to-seat-selection text and false the back-to-bus-search text; subclasses
     * can override it to change the wording.
     */
    protected open fun getButtonText(isUnblockSuccessful: Boolean): String {
        return when (isUnblockSuccessful) {
            true -> resourceRepository.getString(R.string.back_to_seat_selection)
            else -> resourceRepository.getString(R.string.back_to_bus_search)
        }
    }

    /**
     * Only isSelected changes on each copy; an empty list gives an empty list.
     */
    private fun setOrderItemsSelectedToTrue(
        orderItems: List<CreateOrderResponse.OrderItemDetailResponse>
    ): List<CreateOrderResponse.OrderItemDetailResponse> = orderItems.map { it.copy(isSelected = true) }

    /**
     * Request building reads only its arguments and app-wide helpers, so it lives here and can be
     * called without a side effect instance.
     */
    companion object {
        /**
         * Maps field names (name, email, mobileno, male, female, phonecode, ...) to the keys of a
         * passenger's pax list.
         */
        val rbFireBaseMPax: HashMap<String, String>
            get() = RbFirebaseRepo.getRbFireBaseMPax()

        /**
         * Key "1000" is dropped from a copy of each pax map; the first passenger is the primary
         * one, and seatNumber picks the seats (onward or return) of each.
         */
        private fun getPassengerRequests(
            passengers: List<RedPaymentScreenState.Journey.Passenger.Bus>?,
            seatNumber: (RedPaymentScreenState.Journey.Passenger.Bus) -> String
        ): List<TripRequest.PassengerRequest>? = passengers?.mapIndexed { index, paxDetail ->
            val paxWithOutAge: HashMap<String, String> = HashMap(paxDetail.paxList)
            // Removing from the copy leaves the pax map held in the screen state unchanged.
            paxWithOutAge.remove("1000")
            // With three passengers the flags come out true, false, false, following list order.
            TripRequest.PassengerRequest(
                isPrimaryPassenger = index == 0,
                paxList = paxWithOutAge,
                seatNumber = seatNumber(paxDetail),
                solarId = paxDetail.solrId,
                citizen = paxDetail.citizenOf,
                seatpref = paxDetail.seatPref,
                seatprefID = paxDetail.seatPrefID
            )
        }

        /**
         * The item of one bus trip (onward or return) under journeyType; oldTin is empty unless
         * this is a reschedule.
         */
        private fun getTripItem(busJourney: RedPaymentScreenState.Journey.Bus, trip: TripRequest, journeyType: String) = ItemRequest(
            itemInfo = ItemInfoRequest(
                selectedCurrency = AppUtils.getAppCurrencyName(),
                trip = trip,
                OldTin = busJourney.cancellationRescheduleData?.oldTin ?: "",
                trips = null,
                passengerInfo = null,
                totalAmount = "",
                journeyType = journeyType,
                items = null,
                passId = busJourney.passId
            ),
            itemType = busJourney.itemType,
            journeyType = journeyType
        )

        /**
         * Builds the request items in a fixed order: the onward trip, the return trip and the
         * insurance or protection items (only when addonInFunnel is set), then reschedule
         * insurance, one item per addon type, the first reschedule add-on, the loyalty pass and the
         * open ticket. Passengers are those of the first passenger group, as elsewhere on the
         * payment screen. The !! on operatorId and routeId throws when either is missing in the
         * addonInFunnel branch.
         */
        fun getCreateOrderRequest(busJourney: RedPaymentScreenState.Journey.Bus): CreateOrderRequest {
            // Items appear in the request in the order they are added below, so moving a block
            // changes the item order sent.
            val items = arrayListOf<ItemRequest>()
            // busJourney.passengers is a list of passenger groups; when it is null or empty this
            // is null and every passenger list below ends up empty.
            val passengers = busJourney.passengers?.firstOrNull()
            // Without addonInFunnel no trip, insurance or protection items are built, so the
            // request can hold only the items added after this block.
            if (busJourney.addonInFunnel) {
                // Onward seats come from each passenger's onwardSelectedSeatNumbers.
                val updatedPax = getPassengerRequests(passengers) { it.onwardSelectedSeatNumbers }
                // Return passengers exist only for round trips; each then needs return seats.
                val updatedRoundtripPax = if (busJourney.roundTripReturnBookingInfo != null) {
                    // A passenger with no return seats throws a NullPointerException here in a
                    // round trip.
                    getPassengerRequests(passengers) { it.roundTripReturnSelectedSeatNumbers!! }
                } else null

                // One seat entry per passenger, in the same order as the passenger list.
                val seatNumbersOnward = passengers?.map { it.onwardSelectedSeatNumbers }.orEmpty()
                // A package is sent only when the journey has one with id > 0.
                val packageInfoRequest = busJourney.packageInfo?.takeIf { it.id > 0 }
                    ?.let { TripRequest.PackageInfoRequest(it.id, it.name ?: "", it.day, it.night) }
                // When reschedule data is absent, the boarding and dropping point ids come from
                // the selected onward points, and fall back to -1 when those are missing too.
                val rescheduleData = busJourney.cancellationRescheduleData
                // The reschedule flow takes bpId and dpId from the reschedule data and the bus's
                // src and dst as location names.
                val tripRequestOnward = TripRequest(
                    boardingPointId = rescheduleData?.bpId ?: (busJourney.onwardBoardingPointData?.boardingPointId ?: -1),
                    dateOfJourney = busJourney.onwardDateOfJourneyData.getDateOfJourney(2),
                    droppingPointId = rescheduleData?.dpId ?: (busJourney.onwardDroppingPointData?.boardingPointId ?: -1),
                    dstLocationId = busJourney.onwardDestinationCityData.cityId.toString(),
                    dstLocationName = if (rescheduleData != null) busJourney.onwardSelectedBusData.dst.toString() else busJourney.onwardDestinationCityData.name.toString(),
                    isReturn = busJourney.journeyType == "RETURN",
                    operatorId = busJourney.onwardSelectedBusData.operatorId!!,
                    passengerList = updatedPax.orEmpty(),
                    policyId = busJourney.policyId,
                    routeId = busJourney.onwardSelectedBusData.routeId!!,
                    selectedSeats = seatNumbersOnward,
                    srcLocationId = busJourney.onwardSourceCityData.cityId.toString(),
                    srcLocationName = if (rescheduleData != null) busJourney.onwardSelectedBusData.src.toString() else busJourney.onwardSourceCityData.name.toString(),
                    pickupLocation = null,
                    dropLocation = null,
                    rRouteId = busJourney.rRouteId,
                    rDateOfJourney = busJourney.rDateOfJourney?.getDateOfJourney(2),
                    ferryClass = busJourney.ferryClass,
                    packageInfoRequest = packageInfoRequest,
                    bpIdentifier = busJourney.bpIdentifier
                )
                // The onward item is always the first item and carries the journey's own
                // journeyType.
                items.add(getTripItem(busJourney, tripRequestOnward, busJourney.journeyType))

                // The return item is always RETURN; its date, operatorId, routeId and every
                // passenger's return seats must be present.
                busJourney.roundTripReturnBookingInfo?.let { returnInfo ->
                    val tripRequestReturn = TripRequest(
                        boardingPointId = returnInfo.boardingPointData?.boardingPointId ?: -1,
                        dateOfJourney = returnInfo.dateOfJourneyData?.getDateOfJourney(2)!!,
                        droppingPointId = returnInfo.droppingPointData?.boardingPointId ?: -1,
                        dstLocationId = returnInfo.destinationCityData?.cityId?.toString() ?: "null",
                        dstLocationName = returnInfo.destinationCityData?.name ?: "",
                        isReturn = true,
                        operatorId = returnInfo.selectedBusData?.operatorId!!,
                        passengerList = updatedRoundtripPax.orEmpty(),
                        policyId = busJourney.policyId,
                        routeId = returnInfo.selectedBusData?.routeId!!,
                        selectedSeats = passengers?.map { it.roundTripReturnSelectedSeatNumbers!! }!!,
                        srcLocationId = returnInfo.sourceCityData?.cityId?.toString() ?: "null",
                        srcLocationName = returnInfo.sourceCityData?.name ?: "",
                        pickupLocation = null,
                        dropLocation = null,
                        rRouteId = busJourney.rRouteId,
                        rDateOfJourney = busJourney.rDateOfJourney?.getDateOfJourney(2),
                        ferryClass = busJourney.ferryClass,
                        packageInfoRequest = packageInfoRequest,
                        bpIdentifier = busJourney.bpIdentifier
                    )
                    // When present, the return item always comes second, right after the onward
                    // item.
                    items.add(getTripItem(busJourney, tripRequestReturn, "RETURN"))
                }
                // Insurance gives an ONWARD item and, for round trips only, a second RETURN item.
                if (busJourney.isInsuranceSelected) {
                    items.add(ItemRequest(itemType = "INSURANCE", journeyType = "ONWARD"))
                    if (busJourney.roundTripReturnBookingInfo != null) {
                        items.add(ItemRequest(itemType = "INSURANCE", journeyType = "RETURN"))
                    }
                }
                // Added once as ONWARD even on round trips.
                if (busJourney.isTravelProtectionPlanSelected) {
                    items.add(ItemRequest(itemType = "CANCELLATION_PROTECTION", journeyType = "ONWARD"))
                }
                // Also added once as ONWARD, whatever the journey type.
                if (busJourney.isCoverGeniusPlanSelected) {
                    items.add(ItemRequest(itemType = "COVER_GENIUS", journeyType = "ONWARD"))
                }
                // Both conditions are needed; the reschedule flag without reschedule data adds
                // nothing.
                if (rescheduleData != null && busJourney.isTravelProtectPlanForRescheduleFlow) {
                    items.add(ItemRequest(itemType = "CANCELLATION_PROTECTION", journeyType = "RESCHEDULE"))
                }
                if (rescheduleData != null && busJourney.isCoverGeniusPlanForRescheduleFlow) {
                    items.add(ItemRequest(itemType = "COVER_GENIUS", journeyType = "RESCHEDULE"))
                }
            }

            // Added whether or not addonInFunnel is set.
            if (busJourney.cancellationRescheduleData != null && busJourney.isGeneralInsuranceForRescheduleFlow) {
                // The flag alone adds nothing; reschedule data must be present too.
                items.add(ItemRequest(itemType = "INSURANCE", journeyType = "RESCHEDULE"))
            }

            // Each map entry becomes one ItemRequest carrying all of that entry's addons, with the
            // first passenger's contact details.
            val addonMap = busJourney.addonInfoList
            // A null or empty map skips this block, so no contact details are read.
            if (!addonMap.isNullOrEmpty()) {
                // Read once, since each access to rbFireBaseMPax goes back to RbFirebaseRepo.
                val mPaxMapping = rbFireBaseMPax
                // All five fields stay empty when the pax map has none of the mapped keys.
                var gender = ""
                var name = ""
                var mobileNo = ""
                var email = ""
                var countryCode = ""
                // Contact details come only from the first passenger of the first group.
                passengers?.firstOrNull()?.paxList?.let { paxList ->
                    for ((key, value) in paxList) {
                        // Both gender checks run for every entry, so if both keys exist the value
                        // of the one met last in the map's iteration order is kept.
                        if (key == mPaxMapping["male"]) gender = value
                        if (key == mPaxMapping["female"]) gender = value
                        if (key == mPaxMapping["name"]) name = value
                        if (key == mPaxMapping["mobileno"]) mobileNo = value
                        if (key == mPaxMapping["email"]) email = value
                        if (key == mPaxMapping["phonecode"]) countryCode = value
                    }
                    // Without a name key the name is built from firstName and lastName.
                    if (name.isEmpty() && paxList.isNotEmpty()) {
                        // Both keys must be present; for example firstName "Ana" and lastName
                        // "Lee" give "Ana Lee", and with either missing the name stays empty.
                        if (paxList.containsKey(mPaxMapping["firstName"]) && paxList.containsKey(mPaxMapping["lastName"])) {
                            name = "${paxList[mPaxMapping["firstName"]]} ${paxList[mPaxMapping["lastName"]]}"
                        }
                    }
                }
                // The comparison ignores case, so "Male" gives "Mr" and "FEMALE" gives "Ms"; any
                // other value is sent unchanged.
                if (gender.equals("male", true)) gender = "Mr"
                if (gender.equals("female", true)) gender = "Ms"
                // This one PassengerInfo is shared by every addon item built below.
                val rescPax = ItemInfoRequest.PassengerInfo(gender, name, mobileNo, email, countryCode)
                // The map's iteration order decides the order of the addon items in the request.
                addonMap.forEach { (addonType, addonList) ->
                    val addOnItems = ArrayList<ItemInfoRequest.AddOnItems>()
                    // Prices are summed as Double; for example 100 and 49.5 give totalAmount
                    // "149.5", and a single 100 gives "100.0".
                    var totalPrice = 0.0
                    // Starts as the map key but ends up as the type of the last addon.
                    var itemType = addonType
                    // With an empty list no AddOnItems are added, the total stays 0.0 and the
                    // item's type stays the map key.
                    addonList.forEach { addon ->
                        itemType = addon.type
                        // An extra that is not a JSON object is sent as an empty one.
                        val addonExtras: JsonObject = try {
                            // Malformed JSON and valid JSON that is not an object, such as an
                            // array, both throw here and fall to the catch.
                            JsonParser.parseString(addon.extra) as JsonObject
                        } catch (e: Exception) {
                            JsonObject()
                        }
                        addOnItems.add(
                            ItemInfoRequest.AddOnItems(
                                addon.uuid,
                                addon.cityID,
                                addon.type,
                                addon.title,
                                ItemInfoRequest.AddOnItems.Counts(addon.adultCount),
                                addonExtras,
                                addon.date,
                                addon.configuredFor,
                                addon.vendorType
                            )
                        )
                        // Every addon's price counts toward the item's total, even when addon
                        // types differ within one list.
                        totalPrice += addon.price.toDouble()
                    }
                    // ASSURANCE_SERVICE items use the first addon's journeyType when it is set.
                    val journeyType = if (itemType.startsWith("ASSURANCE_SERVICE") && addonList[0].journeyType != null) {
                        addonList[0].journeyType!!
                    } else busJourney.journeyType
                    // trip and OldTin are null here; this item carries the addons and contact
                    // details instead.
                    items.add(
                        ItemRequest(
                            itemInfo = ItemInfoRequest(
                                selectedCurrency = AppUtils.getAppCurrencyName(),
                                trip = null,
                                OldTin = null,
                                trips = null,
                                passengerInfo = rescPax,
                                totalAmount = totalPrice.toString(),
                                journeyType = journeyType,
                                items = addOnItems,
                                passId = busJourney.passId
                            ),
                            itemType = itemType,
                            journeyType = journeyType
                        )
                    )
                }
            }
            // Only the first reschedule add-on is sent, always as ONWARD.
            busJourney.cancellationRescheduleData?.addOns?.firstOrNull()?.let {
                // A first add-on with a null itemType throws here.
                items.add(ItemRequest(itemType = it.itemType!!, journeyType = "ONWARD"))
            }
            if (busJourney.isLoyaltyPassSelected) {
                // The loyalty pass is one ONWARD item, added whether or not addonInFunnel is set.
                items.add(ItemRequest(itemType = "LOYALTY_PASS", journeyType = "ONWARD"))
            }
            // The open-ticket item is always the last item and fills trips instead of trip.
            if (busJourney.isOpenTicket) {
                // pass is null when the journey has no bus pass package.
                val pass = busJourney.busPassPackage?.let {
                    ItemInfoRequest.TripsRequest.Pass(id = it.id, rides = it.rides, days = it.days, price = it.price)
                }
                // Only the first passenger's pax map is sent, as the primary passenger.
                val passengerRequest = ItemInfoRequest.TripsRequest.PassengerRequest(
                    isPrimaryPassenger = true,
                    paxList = passengers?.firstOrNull()?.paxList.orEmpty()
                )
                // Bus passes send cityIdStr; other tickets send a nonzero parentLocationId instead.
                val source = busJourney.onwardSourceCityData
                val destination = busJourney.onwardDestinationCityData
                // For example, a parentLocationId of 0 sends cityIdStr, while 123 on a ticket that
                // is not a bus pass sends "123".
                val fromCity = if (busJourney.isBusPass || source.parentLocationId == 0L) source.cityIdStr else source.parentLocationId.toString()
                val toCity = if (busJourney.isBusPass || destination.parentLocationId == 0L) destination.cityIdStr else destination.parentLocationId.toString()
                // The operator id is sent as text, or as an empty string when the selected bus has
                // none.
                val tripsRequest = ItemInfoRequest.TripsRequest(
                    srcLocationID = fromCity,
                    dstLocationID = toCity,
                    srcLocationName = source.name,
                    dstLocationName = destination.name,
                    dateOfJourney = busJourney.onwardDateOfJourneyData.getDateOfJourney(2),
                    operatorID = busJourney.onwardSelectedBusData.operatorId?.toString() ?: "",
                    passengerList = listOf(passengerRequest),
                    seatType = null,
                    busPassPackage = pass,
                    travelsName = busJourney.travelsName
                )
                // In the bus-pass funnel this item is always COUPON/ONWARD.
                items.add(
                    ItemRequest(
                        itemInfo = ItemInfoRequest(
                            selectedCurrency = null,
                            trip = null,
                            OldTin = null,
                            trips = tripsRequest,
                            passengerInfo = null,
                            totalAmount = null,
                            journeyType = null,
                            items = null,
                            passId = null
                        ),
                        itemType = if (busJourney.isBusPassInFunnel) "COUPON" else busJourney.itemType,
                        journeyType = if (busJourney.isBusPassInFunnel) "ONWARD" else busJourney.journeyType
                    )
                )
            }

            // Every flag is copied straight from the journey; the two branches below then set only
            // fields that depend on the ticket kind.
            val request = CreateOrderRequest(
                isAddOnSelected = busJourney.isAddOnSelected,
                isOptIn = busJourney.isOptInForMarketing,
                isOptInForWhatsApp = busJourney.isWhatsAppSelected,
                isShortRoute = busJourney.isShortRoute,
                items = items,
                addonInFunnel = busJourney.addonInFunnel,
                parentItemUUID = busJourney.parentUUID,
                orderUUId = busJourney.orderUUID,
                isCustInfoGuidelinesOptIn = busJourney.isCustomerInfoGuidelinesOptIn,
                cancellationPolicy = busJourney.cancellationPolicy,
                isBusPassInFunnel = busJourney.isBusPassInFunnel,
                isStreakAvailable = busJourney.isStreakAvailable,
                isStreakOptin = busJourney.isStreakOptIn
            )
            // Open-ticket requests leave out the retry, RAP, nudge, stage-carrier and red deal
            // fields.
            return if (busJourney.isOpenTicket) {
                // isOpenTicket is set only here; on other requests it keeps the request's default.
                request.copy(isOpenTicket = true)
            } else {
                // Red deal is disabled for variant "V2", and for "V3" unless the confirm sheet
                // status is 1.
                val core = AppCommunicatorHelper.coreCommunicatorInstance
                // For example: variant "V3" with a null or 0 status gives true, "V3" with status 1
                // gives false, "V2" gives true, and any other variant, or no communicator
                // instance, gives false.
                val isReDigi = (core?.getRedDealABVariant() == "V3" && (core.getRedDealConfirmBottomSheetStatus() ?: 0) != 1) ||
                        core?.getRedDealABVariant() == "V2"
                // copy keeps the items and flags set above and adds only these fields.
                request.copy(
                    bt = busJourney.btRetryBooking,
                    isRapAllowedTransaction = busJourney.isRAPShownToUser,
                    eligibleNudges = busJourney.eligibleNudges,
                    isStageCarrier = busJourney.isSC,
                    disableRedDeal = isReDigi,
                    isRapConsentSelected = busJourney.isRapConsentSelected
                )
            }
        }
    }
}
