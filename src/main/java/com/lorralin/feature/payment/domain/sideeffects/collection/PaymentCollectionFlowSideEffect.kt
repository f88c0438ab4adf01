/*
 * Reacts to payment-collection actions from the RedPay service by dispatching follow-up actions.
 * The init block starts one collector that keeps only RedPayAction entries and passes each, with
 * the state that came with it, to handle, which routes by type. Every handler launches its own
 * coroutine, so handlers for successive actions can run at the same time. Timer checks read the
 * RedPayState delivered with the action, while the failure handler reads the screen state through
 * state().
 */
package com.lorralin.feature.payment.domain.sideeffects.collection

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.base.ResourceRepository
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class PaymentCollectionFlowSideEffect(
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers){
    override val TAG = "PAY_SE_PCF"

    init {
        scope.launch {
            // The filter guarantees the type, so the cast on the next line cannot fail for values
            // that reach it.
            redPayServices.actionStates.filter { it.action is RedPayAction }.collect {
                handle(it.action as RedPayAction, it.state)
            }
        }
    }

    /**
     * Actions without a branch here fall through to the empty else and are ignored.
     */
    fun handle(action: RedPayAction, state: RedPayState) {
        when(action) {
            is RedPayTimerAction.CheckShouldExtendTimerAction -> handleCheckShouldExtendTimerAction(action, state)
            is RedPayAction.AbortAction.AbortPaymentCollectionDueToInSufficientTimeAction -> handleAbortPaymentCollectionDueToInSufficientTimeAction(action, state)
            is RedPayAction.StartPaymentCollectionAction -> {
                handleStartPaymentCollectionAction(action)
            }
            is RedPayAction.CreatePaymentFailedAction -> {
                handleCreatePaymentFailedAction(action)
            }
            else -> {}
        }
    }

    private fun handleAbortPaymentCollectionDueToInSufficientTimeAction(action: RedPayAction.AbortAction.AbortPaymentCollectionDueToInSufficientTimeAction, state: RedPayState): Job = scope.launch {
    }

    private fun handleCheckShouldExtendTimerAction(action: RedPayTimerAction.CheckShouldExtendTimerAction, state: RedPayState): Job = scope.launch {
        // A null time becomes 0, which counts as under ten seconds and can trigger an extension.
        val timeInMilliSeconds: Long = action.timeInMilliSeconds ?: 0
        val tenSecondsInMilli = 10 * 1000

        if(timeInMilliSeconds < tenSecondsInMilli) {
            // Extends at most while the recorded count is below one: with 8000 ms left and count 0
            // it asks for 120000 ms more, but with count 1 it does nothing.
            if(state.timerState.timerExtendedCount < 1) {
                dispatch(
                    RedPayTimerAction.ExtendRemainingTimeAction(
                        timeInMilliSeconds = (120 * 1000).toLong()
                    )
                )
            }
        }
    }

    private fun handleCreatePaymentFailedAction(action: RedPayAction.CreatePaymentFailedAction): Job {
        return scope.launch {
            // IOException failures dispatch nothing, and any other exception can navigate back to
            // seat selection.
            if(action.exception !is IOException) {
                // A null input or a journey other than Bus leads to no navigation.
                when (val journey: RedPaymentScreenState.Journey? = state().input?.journey) {
                    is RedPaymentScreenState.Journey.Bus -> {
                        dispatch(
                            PaymentNavigateAction.OpenSeatLayoutScreenAction(
                                selectedBus = journey.onwardSelectedBusData
                            )
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    private fun handleStartPaymentCollectionAction(action: RedPayAction.StartPaymentCollectionAction): Job = scope.launch {
        // Rebook status is cleared every time collection starts.
        dispatch(PaymentAction.RebookStatusAction.ClearRebookStatusAction)
    }
}
