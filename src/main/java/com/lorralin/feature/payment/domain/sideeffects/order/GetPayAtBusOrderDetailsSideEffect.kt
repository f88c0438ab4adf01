/*
 * Loads a pay-at-bus order through the payment repository and turns it into the screen's card
 * states, in two steps joined by actions. A collector started at construction takes every
 * PayAtBusAction and routes two kinds of it. A trigger action starts the network call, and the
 * result is dispatched back as either an error action or a success action carrying the order body.
 * That success action returns through the same collector, where the body is mapped into five card
 * states plus flags and dispatched as one update. Each step runs in its own coroutine in the side
 * effect's scope.
 */
package com.lorralin.feature.payment.domain.sideeffects.order

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.feature.payment.entities.actions.PayAtBusAction
import com.lorralin.feature.payment.entities.states.HowToPayCardUIState
import com.lorralin.feature.payment.entities.states.NeedHelpCardUIState
import com.lorralin.feature.payment.entities.states.PayAtBusScreenState
import com.lorralin.feature.payment.entities.states.PaymentDetailsCardUIState
import com.lorralin.feature.payment.entities.states.ReservedCardUIState
import com.lorralin.feature.payment.entities.states.ReviewBookinUIState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class GetPayAtBusOrderDetailsSideEffect(
    private val paymentRepository: PaymentRepository,
    stateReserve: StateReserve<PayAtBusScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<PayAtBusScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs this coroutine on the calling thread up to its first suspension, so
        // collection has begun before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter { it.action is PayAtBusAction }.collect {
                handle(it.action)
            }
        }
    }

    /**
     * All other PayAtBusAction kinds, including the error and update actions this class dispatches
     * itself, fall into the empty else branch, so its own outputs are not handled again.
     */
    private fun handle(action: Action) {
        when (action) {
            is PayAtBusAction.TriggerAPICall -> handleGetOrderInfoAction(action)
            is PayAtBusAction.OrderDetailsReceivedSuccessAction -> handleOrderDetailsReceivedAction(
                action
            )

            else -> {}
        }
    }

    /**
     * Each trigger launches a separate coroutine, and earlier calls are not cancelled, so several
     * requests for the same screen can be in flight at once.
     */
    private fun handleGetOrderInfoAction(action: PayAtBusAction.TriggerAPICall) = scope.launch {
        // Each of the four handled outcomes dispatches exactly one action.
        when (val response = paymentRepository.getPayAtBusOrderDetails(
            action.orderId,
            false
        )) {
            is NetworkResponse.InternalError -> {
                dispatch(
                    PayAtBusAction.OrderDetailsErrorAction(
                        response.exception
                    )
                )
            }

            is NetworkResponse.NetworkError -> {
                dispatch(
                    PayAtBusAction.OrderDetailsErrorAction(
                        response.error
                    )
                )
            }

            is NetworkResponse.ServerError -> {
                // If the body or its detailedMessage is null, the wrapped Exception has a null
                // message.
                dispatch(
                    PayAtBusAction.OrderDetailsErrorAction(
                        Exception(response.body?.detailedMessage)
                    )
                )
            }

            is NetworkResponse.Success -> {
                dispatch(
                    PayAtBusAction.OrderDetailsReceivedSuccessAction(
                        response.body
                    )
                )
            }
        }
    }

    private fun handleOrderDetailsReceivedAction(
        action: PayAtBusAction.OrderDetailsReceivedSuccessAction
    ) = scope.launch {
        val pabStatus = action.orderDetailsResponse.pabStatus
        // This is an exact, case-sensitive match. Any other value, such as "RESERVED" or
        // "CONFIRMED", is shown as "UNPAID".
        val isCancelled = pabStatus == "CANCELLED"
        val status = if (isCancelled) "CANCELLED" else "UNPAID"
        val amt = action.orderDetailsResponse.farebreakup.TotalTripFare?.amount?.toFloat()
        val modeOfPayment = action.orderDetailsResponse.pabModeOfPayment
        // first() throws if trips or the first trip's paxlist is empty. The count covers only the
        // first trip, so three passengers gives "3".
        val passenger = action.orderDetailsResponse.trips.first().paxlist.size.toString()
        val pnr = action.orderDetailsResponse.trips.first().paxlist.first().mpaxlist?.m6

        // The fare breakup shows only for exactly "CANCELLED" or "RESERVED".
        val showFareBreakup = pabStatus == "CANCELLED" || pabStatus == "RESERVED"
        // Unlike the checks above, this one ignores case. A status of "confirmed" sets
        // confirmation to true, while status still reads "UNPAID".
        val confirmation = action.orderDetailsResponse.pabStatus.equals("CONFIRMED", ignoreCase = true)
        val contactDetails = action.orderDetailsResponse.trips.first().bpdetails.operatorContact
        val supportNumber = action.orderDetailsResponse.redbusSupportNo

        val reviewBookinUIState = ReviewBookinUIState(
            orderDetailsResponse = action.orderDetailsResponse
        )
        val reservedCardUIState = ReservedCardUIState(
            action.orderDetailsResponse
        )
        val howToPayCardUIState = HowToPayCardUIState(
            action.orderDetailsResponse.trips.first().travelsname,
            action.orderDetailsResponse.farebreakup.TotalTripFare?.amount,
            action.orderDetailsResponse.referenceId
        )

        val paymentDetailsCardUIState = PaymentDetailsCardUIState(
            status,
            amt,
            modeOfPayment,
            passenger,
            pnr
        )
        val needHelpCardUIState = NeedHelpCardUIState(
            supportNumber,
            contactDetails
        )
        // All card states and flags go out in one action, so the screen receives them together
        // rather than card by card.
        dispatch(
            PayAtBusAction.UpdateUIItemActionState(
                reviewBookinUIState,
                reservedCardUIState,
                howToPayCardUIState,
                paymentDetailsCardUIState,
                needHelpCardUIState,
                showFareBreakup,
                confirmation,
                status
            )
        )
    }
}
