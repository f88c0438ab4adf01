/*
 * Issues follow-up actions that depend on the screen state at the moment each payment action
 * arrives. At construction it starts two collectors: one over action–state pairs and one over bare
 * actions, each routed to its own overload of handle. The state-aware overload hides the progress
 * bar once instruments load with none selected. It navigates back when loading fails before any
 * response exists, and it refreshes instruments after a sign-in update that asks for it.
 */
package com.lorralin.payment.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class PaymentCommonSideEffect(
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    private val tag = "PAY_SE_COM"

    init {
        // Both collectors start UNDISPATCHED, so each is subscribed before init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState -> handle(actionState.action, actionState.state) }
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect { action -> handle(action) }
        }
    }

    private fun handle(action: Action) {
    }

    /**
     * Only the three matched action types have any effect; every other action passes through the
     * when unchanged.
     */
    private fun handle(action: Action, state: RedPaymentScreenState) {
        when (action) {
            is RedPayPaymentInstrumentAction.PaymentInstrumentsResponseLoadedAction -> {
                // If an instrument is already selected, the progress bar is left as it is.
                if (state.redPayState.selectedPaymentInstrumentData == null)
                    dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
            }

            is RedPayPaymentInstrumentAction.ErrorLoadingPaymentInstrumentsAction -> {
                // Navigates back only when no instruments response was ever stored, so a failure
                // after an earlier successful load keeps the user on this screen.
                if (state.redPayState.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse == null) {
                    dispatch((PaymentNavigateAction.NavigateBackToRespectiveScreenAction()))
                }
            }

            is PaymentAction.UpdateUserSignInStatusAction -> {
                if (action.shouldRefreshPaymentInstruments) {
                    dispatch(RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction)
                }
            }
        }
    }

    override val TAG: String
        get() = tag
}
