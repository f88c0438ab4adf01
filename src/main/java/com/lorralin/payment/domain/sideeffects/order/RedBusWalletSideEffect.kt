/*
 * Turns payment actions into follow-up actions for the wallet part of the order. The init block
 * collects each action state and passes its action, with the state from awaitState, to handle. A
 * wallet selection change or removing an applied offer leads to an order-info refresh. A loaded
 * list of payment items updates the wallet's promo-cash flag.
 */
package com.lorralin.payment.domain.sideeffects.order

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class RedBusWalletSideEffect(
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {
    override val TAG: String = "PAY_SE_R_WALLET"
    init {
        // UNDISPATCHED runs the collector on the caller's thread up to its first suspension, so
        // collection starts before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { actionStates.collect { actionState ->
            return@collect handle(actionState.action, awaitState())
        } }
    }

    private fun handle(action: Action, state: RedPaymentScreenState) {
        // There is no else branch, so any other action is ignored.
        when (action) {
            is PaymentAction.RedBusWalletSelectionChangedAction -> {
                scope.launch {
                    dispatch(PaymentAction.OrderInfoAction.RefreshOrderInfoAction())
                }
            }
            is PaymentAction.RemoveAppliedOfferAndSelectRedBusWalletAction -> {
                scope.launch {
                    dispatch(PaymentAction.OrderInfoAction.RefreshOrderInfoAction(true, ""))
                }
            }
            is RedPayPaymentInstrumentAction.PaymentItemsLoadedAction -> {
                scope.launch {
                    // If the wallet state, wallet data, instrument sections or the section with id
                    // 79 is missing, the coroutine ends without dispatching.
                    val walletState = state.orderInfoState.redBusWalletState ?: return@launch
                    val walletData = walletState.redBusWalletData ?: return@launch
                    val promoCashSection = state.redPayState.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse?.instrumentSections ?: return@launch
                    val section = promoCashSection.find { it.sectionId == 79 } ?: return@launch
                    // showPromoCash is the inverse of isSectionDisabled, so a disabled section
                    // gives false. The copy calls keep every other wallet field.
                    dispatch(PaymentAction.OrderInfoAction.UpdateRedBusWalletStateAction(walletState.copy(redBusWalletData = walletData.copy(showPromoCash = !section.isSectionDisabled))))
                }
            }
        }
    }
}
