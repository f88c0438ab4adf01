/*
 * Applies an offer or coupon to the vehicle detail screen by chaining actions through the shared
 * action stream. An input update triggers a request action. That action reads the screen's vehicle
 * detail input and builds a request, which is dispatched as another action. Handling that action
 * calls the repository, and a successful response is dispatched back as an update action. Failures
 * are only logged.
 */
package com.lorralin.vehicledetail.domain.sideffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.vehicledetail.data.VehicleDetailRepository
import com.lorralin.vehicledetail.entities.actions.VehicleDetailScreenAction
import com.lorralin.vehicledetail.entities.general.VehicleDetailInput
import com.lorralin.vehicledetail.entities.reqres.TryAndApplyOfferResponse
import com.lorralin.vehicledetail.entities.reqres.TryAndApplyRequest
import com.lorralin.vehicledetail.entities.states.VehicleDetailScreenState
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.utilities.DateTimeUtils
import java.util.Date
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class VehicleDetailTryAndApplyOfferSideEffect(
    private val vehicleDetailRepository: VehicleDetailRepository,
    private val resourceRepository: ResourceRepository,
    private val currencyName: String,
    stateReserve: StateReserve<VehicleDetailScreenState>,
    dispatchers: DispatcherProvider) : SideEffect<VehicleDetailScreenState>(stateReserve, dispatchers) {

    init {
        // The undispatched start runs the collector in the constructor's thread up to its first
        // suspension, instead of waiting for the dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { (action, state) ->
                handleActionStates(action, state)
            }
        }
    }

    /**
     * The state is the one paired with this action in the stream, so each branch sees the input as
     * it was when the action arrived.
     */
    private fun handleActionStates(action: Action, state: VehicleDetailScreenState) {
        when(action) {
            is VehicleDetailScreenAction.UpdateVehicleDetailInputAction -> dispatch(VehicleDetailScreenAction.RequestTryAndApplyOfferAction)
            is VehicleDetailScreenAction.RequestTryAndApplyOfferAction -> {
                scope.launch {
                    runCatching {
                        // A null input makes checkNotNull throw IllegalStateException, which ends
                        // up in onFailure below.
                        checkNotNull(state.vehicleDetailInput)
                    }.onSuccess {
                        tryAndApplyOffer(it)
                    }.onFailure {
                        // Anything not an Exception, such as an Error, is replaced by a new
                        // Exception with this message, because the report action takes an
                        // Exception.
                        dispatch(VehicleDetailScreenAction.ReportErrorAction(it as? Exception ?: Exception("vehicleDetailInput is null")))
                    }
                }
            }
            is VehicleDetailScreenAction.TryAndApplyOfferAction -> {
                val tryAndApplyRequest = action.tryAndApplyRequest
                scope.launch {
                    val response = vehicleDetailRepository.tryAndApplyOffer(tryAndApplyRequest)
                    // Only Success dispatches an action. Error cases are just logged and leave the
                    // state unchanged, and any other response type is ignored.
                    when (response) {
                        is NetworkResponse.InternalError -> processTryAndApplyOfferError(response.exception)
                        is NetworkResponse.NetworkError -> processTryAndApplyOfferError(response.error)
                        is NetworkResponse.ServerError -> processTryAndApplyOfferError(response.body?.exception ?: Exception())
                        is NetworkResponse.Success -> processTryAndApplyOfferResponse(response.body)
                        else -> Unit
                    }
                }
            }
            else -> Unit
        }
    }

    private fun processTryAndApplyOfferError(e: Exception) {
        e.printStackTrace()
    }

    private fun processTryAndApplyOfferResponse(response: TryAndApplyOfferResponse) {
        dispatch(VehicleDetailScreenAction.UpdateTryAndApplyOfferResponseAction(response))
    }

    private fun tryAndApplyOffer(input: VehicleDetailInput) {
        // Proceed only with a nitro offer code or a campaign coupon code
        if ((input.vehicle.offerCodeDiscount?.first.isNullOrEmpty() || !input.showNitro || !input.vehicle.isNitroFlow) && input.campaignCouponCode.isNullOrEmpty()) return
        // Signed-out users get no request and no action, so the screen keeps its previous offer
        // state.
        if (vehicleDetailRepository.isUserSignedIn()) {
            val fare = input.vehicle.minimumFare
            val currency = currencyName
            // The request is stamped with the current device time in this pattern.
            val date = DateTimeUtils.getDate(Date(), "yyyy-MM-dd HH:mm:ss")
            val deviceId = ""
            val departureTime = input.vehicle.rawDepartureTime
            // The vehicle's offer code wins whenever it is non-empty and nitro applies; otherwise
            // the campaign coupon is used.
            val discountCode = if (!input.vehicle.offerCodeDiscount?.first.isNullOrEmpty() && input.showNitro && input.vehicle.isNitroFlow) input.vehicle.offerCodeDiscount?.first else input.campaignCouponCode
            val journeyCode = 1
            val operatorId = input.vehicle.operatorId
            val routeId = input.vehicle.routeId
            val source = input.vehicle.sourceId
            val drop = input.vehicle.destinationId
            val dynamicDepartureTime = input.vehicle.minimumFare
            val deviceType = "MOBILE_APP"
            val totalFare = input.vehicle.minimumFare
            val appInitiatedTime = ""

            // The arguments are positional, so their order must match the TryAndApplyRequest
            // constructor.
            val erequest = TryAndApplyRequest(
                fare, currency, date, departureTime, journeyCode, discountCode, operatorId, routeId, source,
                drop, dynamicDepartureTime, appInitiatedTime, deviceId, deviceType, totalFare
            )
            // The request is dispatched as an action, not sent directly, so the network call runs
            // in the TryAndApplyOfferAction branch above.
            dispatch(VehicleDetailScreenAction.TryAndApplyOfferAction(erequest))
        }
    }
}
