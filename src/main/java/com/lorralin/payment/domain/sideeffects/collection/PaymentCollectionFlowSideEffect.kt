/*
 * Turns payment-collection actions from the shared RedPay action stream into follow-up timer,
 * rebook-status, toast and navigation actions. A single coroutine, started when the object is
 * built, collects actionStates, keeps only RedPayAction entries and branches on their subtype.
 * Each branch launches its own child coroutine in the same scope, so the collector moves on
 * without waiting for that branch's dispatches. The RedPay state paired with each action drives
 * the timer decision. The screen's own state, read through state(), decides where a failed payment
 * sends the user.
 */
package com.lorralin.payment.domain.sideeffects.collection

import androidx.compose.runtime.internal.StabilityInferred
import com.caldroid.R
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.actions.PaymentUiAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import `in`.redbus.android.base.ResourceRepository
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * These private aliases shorten the nested action types that the when below matches on and
 * dispatches.
 */
private typealias CheckShouldExtendTimerAction =
    RedPayTimerAction.CheckShouldExtendTimerAction

private typealias ExtendRemainingTimeAction =
    RedPayTimerAction.ExtendRemainingTimeAction

private typealias AbortPaymentCollectionDueToInSufficientTimeAction =
    RedPayAction.AbortAction.AbortPaymentCollectionDueToInSufficientTimeAction

private typealias StartPaymentCollectionAction =
    RedPayAction.StartPaymentCollectionAction

private typealias ClearRebookStatusAction =
    PaymentAction.RebookStatusAction.ClearRebookStatusAction

private typealias CreatePaymentFailedAction =
    RedPayAction.CreatePaymentFailedAction

private typealias ClosePaymentScreenAction =
    PaymentNavigateAction.ClosePaymentScreenAction

private typealias OpenSeatLayoutScreenAction =
    PaymentNavigateAction.OpenSeatLayoutScreenAction

@StabilityInferred(parameters = 0)
class PaymentCollectionFlowSideEffect(
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(
    services = redPayServices,
    stateReserve = stateReserve,
    dispatchers = dispatchers
) {

    override val TAG: String = "PAY_SE_PCF"

    init {
        // Collection starts at construction and runs for as long as scope stays active.
        scope.launch {
            redPayServices.actionStates
                .filter { it.action is RedPayAction }
                .collect { actionState ->
                    val redPayState: RedPayState = actionState.state
                    // The cast cannot fail, because the filter above only lets RedPayAction values
                    // through.
                    when (val action = actionState.action as RedPayAction) {
                        is CheckShouldExtendTimerAction -> {
                            scope.launch {
                                // Extend once by two minutes when less than ten seconds remain
                                if (
                                    (action.timeInMilliSeconds ?: 0L) < 10000L &&
                                    redPayState.timerState.timerExtendedCount < 1
                                ) {
                                    // Example: 8000 ms left with timerExtendedCount 0 dispatches a
                                    // 120000 ms extension. A null time counts as 0, so it also
                                    // extends. Once the count reaches 1, no further extension is
                                    // sent however low the time gets.
                                    dispatch(
                                        ExtendRemainingTimeAction(120000L)
                                    )
                                }
                            }
                        }

                        is AbortPaymentCollectionDueToInSufficientTimeAction -> {
                            scope.launch {
                            }
                        }

                        is StartPaymentCollectionAction -> {
                            scope.launch {
                                // Each time payment collection starts, the rebook status held in
                                // the screen state is cleared.
                                dispatch(ClearRebookStatusAction)
                            }
                        }

                        is CreatePaymentFailedAction -> {
                            scope.launch {
                                // The toast is dispatched before the navigation action, so the
                                // error text is queued ahead of leaving or closing the screen.
                                dispatch(
                                    PaymentUiAction.ShowToastAction(
                                        resourceRepository.getString(R.string.oops_something_went_wrong)
                                    )
                                )
                                // A null input gives a null journey, which falls to the else
                                // branch and closes the screen, as any non-bus journey does.
                                val input = (state().input)
                                when (val journey = input?.journey) {
                                    is RedPaymentScreenState.Journey.Bus -> {
                                        // For bus journeys, the user returns to the seat layout
                                        // with the onward bus they had selected.
                                        dispatch(
                                            OpenSeatLayoutScreenAction(
                                                selectedBus = journey.onwardSelectedBusData
                                            )
                                        )
                                    }

                                    else -> {
                                        dispatch(
                                            ClosePaymentScreenAction
                                        )
                                    }
                                }
                            }
                        }

                        else -> {}
                    }
                }
        }
    }
}
