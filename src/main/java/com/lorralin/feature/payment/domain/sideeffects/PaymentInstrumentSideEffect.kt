/*
 * Turns payment-instrument actions into follow-up actions. It collects action and state pairs as
 * soon as it is constructed and routes two action types to handlers, and each handler launches its
 * own coroutine on `scope`. When items load, the order total and the zero-payable flag decide
 * whether payment is confirmed at once, marked zero-payable, or reset. When a selection is made,
 * payment is confirmed only if the selected instrument carries the -1/-1 ids.
 */
package com.lorralin.feature.payment.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class PaymentInstrumentSideEffect(
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : BasePaymentSideEffect<RedPaymentScreenState>(
    redPayServices = redPayServices, stateReserve = stateReserve, dispatchers = dispatchers,
) {
    override val TAG: String = "PAY_SE_GOI"

    init {
        // UNDISPATCHED runs the coroutine at once on the constructing thread until its first
        // suspension, so collection begins before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState -> handle(actionState.action, actionState.state) }
        }
    }

    /**
     * The `when` has no else branch, so all other actions are ignored.
     */
    fun handle(action: Action, state: RedPaymentScreenState) {
        when (action) {
            is RedPayPaymentInstrumentAction.PaymentItemsLoadedAction -> handlePaymentItemsLoadedActionAction(action, state)
            is RedPayPaymentInstrumentAction.SetSelectedPaymentInstrumentAction -> handleSetSelectedPaymentInstrumentAction(action, state.redPayState)
        }
    }

    private fun handlePaymentItemsLoadedActionAction(
        action: RedPayPaymentInstrumentAction.PaymentItemsLoadedAction,
        state: RedPaymentScreenState,
    ) = scope.launch {
        // This is an exact comparison with 0.0. If `orderState` is null the comparison is false,
        // and control falls through to the `zeroTotalPayableAmount` check.
        if (state.redPayState.orderState?.totalPayableValue == 0.0) {
            // The -1/-1 pair is the same one that `handleSetSelectedPaymentInstrumentAction` tests
            // before dispatching `PaymentInstrumentConfirmedAction`.
            dispatch(RedPayPaymentInstrumentAction.ResetCompletePaymentSelectionStateAction(sectionId = -1, instrumentId = -1))
            dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
        } else if (state.orderInfoState.zeroTotalPayableAmount) {
            dispatch(RedPayPaymentInstrumentAction.SetZeroPayablePaymentInstrumentAction)
        } else {
            dispatch(RedPayPaymentInstrumentAction.ResetZeroPayablePaymentInstrumentAction)
        }
    }

    private fun handleSetSelectedPaymentInstrumentAction(
        action: RedPayPaymentInstrumentAction.SetSelectedPaymentInstrumentAction, state: RedPayState,
    ) = scope.launch {
        // If any link in this chain is null, `paymentInstrumentData` is null and nothing is
        // dispatched.
        val paymentInstrumentData = state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState?.paymentInstrumentData
        paymentInstrumentData?.let { data ->
            if (data.sectionId == -1 && data.instrumentId == -1) {
                dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
            }
        }
    }
}
