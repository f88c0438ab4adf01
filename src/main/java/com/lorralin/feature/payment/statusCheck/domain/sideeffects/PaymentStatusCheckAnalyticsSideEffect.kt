/*
 * Turns status-check actions into payment analytics events. At construction it starts collecting
 * the pairs of action and state from the base side effect. For each pair it picks an event name
 * and a value by action type, then fills a default payment map and pushes it as a
 * "payment_click_event". Actions it does not match send nothing.
 */
package com.lorralin.feature.payment.statusCheck.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.feature.payment.events.PaymentAnalyticalEvents
import com.lorralin.feature.payment.statusCheck.entities.StatusCheckState
import com.lorralin.feature.payment.statusCheck.entities.actions.StatusCheckAction
import com.lorralin.feature.payment.statusCheck.entities.actions.StatusCheckNavigationAction
import kotlinx.coroutines.launch

class PaymentStatusCheckAnalyticsSideEffect(
    stateReserve: StateReserve<StatusCheckState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<StatusCheckState>(stateReserve, dispatchers) {

    init {
        // Collection starts in init, so events are tracked from construction onward in the
        // coroutine scope supplied by the base class.
        scope.launch {
            actionStates.collect { actionWithState ->
                val action = actionWithState.action
                val state = actionWithState.state
                handleStatusScreenAnalyticsAction(action, state)
            }
        }
    }

    private fun handleStatusScreenAnalyticsAction(
        action: Action,
        state: StatusCheckState,
    ) {
        // The when is a statement, so any unmatched action falls through silently. The two
        // failure-screen navigation actions share one event.
        when (action) {
            is StatusCheckNavigationAction.NavigateToSrpScreen -> {
                pushEventToMRI(
                    "Navigate to SRP from payment status",
                    state.orderId ?: "",
                    paymentInstrumentName = state.paymentInstrumentName ?: ""
                )
            }

            is StatusCheckNavigationAction.NavigateToVelreNiaScreenAction -> {
                // Unlike the other branches, the value is the action's onwardTin rather than the
                // state's orderId, and the instrument name also comes from the action.
                pushEventToMRI(
                    "Navigate to Bus buddy from payment status",
                    action.onwardTin ?: "",
                    paymentInstrumentName = action.instrumentName ?: ""
                )
            }

            is StatusCheckNavigationAction.NavigateToWFTScreenAction, is StatusCheckNavigationAction.NavigateTOGFTScreenAction -> {
                pushEventToMRI(
                    "Navigate to failure screen from payment status",
                    state.orderId ?: "",
                    paymentInstrumentName = state.paymentInstrumentName ?: ""
                )
            }

            is StatusCheckNavigationAction.StatusScreenLoadEventAction -> {
                // The order id is read from state but the instrument name from the action, since
                // it is carried on the load action itself.
                pushEventToMRI(
                    "Payment Status screen load",
                    state.orderId ?: "",
                    paymentInstrumentName = action.paymentInstrumentName ?: ""
                )
            }

            is StatusCheckAction.GetOrderStatusData -> {
                pushEventToMRI(
                    "Payment status screen button clicked",
                    state.orderId ?: "",
                    paymentInstrumentName = state.paymentInstrumentName ?: ""
                )
            }

            is StatusCheckNavigationAction.StatusScreenGaEventAction -> {
                // The event name is supplied by the action, and a null eventValue is sent as "NA".
                pushEventToMRI(
                    action.eventValue ?: "NA",
                    state.orderId ?: "",
                    paymentInstrumentName = state.paymentInstrumentName ?: ""
                )
            }
        }
    }

    /**
     * Null fields are mapped to empty strings before they reach here. lob keeps its "Bus" default
     * because no caller overrides it.
     */
    private fun pushEventToMRI(
        eventName: String,
        value: String,
        lob: String = "Bus",
        paymentInstrumentName: String
    ) {
        // The default map is copied into a fresh HashMap<String, Any?> so the pushed map is a
        // mutable map with nullable values.
        val eventData = hashMapOf<String, Any?>()
        val defaultMap = PaymentAnalyticalEvents.getPaymentDefaultMap(
            lob = lob,
            paymentClick = eventName,
            paymentValue = value,
            paymentInstrument = paymentInstrumentName
        )
        eventData.putAll(defaultMap)
        PaymentAnalyticalEvents.pushPaymentEvent(
            eventData, "payment_click_event"
        )
    }
}
