/*
 * Reacts to wallet-related payment actions: each action from the shared action stream is paired
 * with the current screen state and routed to a handler that runs in its own coroutine and
 * dispatches a follow-up action. Changing the wallet selection triggers an order-info refresh, and
 * the remove-offer variant refreshes with the wallet marked as selected. When payment items finish
 * loading, the wallet's enabled flag is synced from a matching payment instrument section.
 */
package com.lorralin.feature.payment.domain.sideeffects.order

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * @see PaymentAction.RedBusWalletSelectionChangedAction
 * */
internal class RedBusWalletSideEffect(
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : BasePaymentSideEffect<RedPaymentScreenState>(
    redPayServices = redPayServices,
    stateReserve = stateReserve,
    dispatchers = dispatchers
) {

    override val TAG: String = "PAY_SE_R_WALLET"

    init {
        // UNDISPATCHED runs this coroutine immediately on the constructing thread up to its first
        // suspension, so collection starts during init rather than on a later dispatch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                val action: Action = actionState.action
                // The state is fetched after each action arrives, so handlers see the state at
                // that moment rather than a value cached at startup.
                val state = awaitState()
                handle(action = action, state = state)
            }
        }
    }

    private fun handle(action: Action, state: RedPaymentScreenState) {
        // Actions matching none of these branches are ignored.
        when (action) {
            is PaymentAction.RedBusWalletSelectionChangedAction -> {
                handleRedBusWalletSelectionChangedAction(
                    action = action,
                    state = state
                )
            }

            is PaymentAction.RemoveAppliedOfferAndSelectRedBusWalletAction -> {
                handleRemoveAppliedOfferAndSelectRedBusWalletAction(
                    action = action,
                    state = state
                )
            }

            is RedPayPaymentInstrumentAction.PaymentItemsLoadedAction -> {
                handlePaymentItemsLoadedAction(
                    action = action,
                    state = state
                )
            }
        }
    }

    /**
     * Runs in a separate launched coroutine, so the collector moves on to the next action without
     * waiting for this update.
     */
    private fun handlePaymentItemsLoadedAction(
        action: RedPayPaymentInstrumentAction.PaymentItemsLoadedAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        // If any required piece of state is null, the handler returns without dispatching
        // anything.
        val redBusWalletState = state.orderInfoState.redBusWalletState ?: return@launch
        val redBusWalletData = redBusWalletState.redBusWalletData ?: return@launch
        val paymentInstrumentsResponse =
            state.redPayState.paymentInstrumentsState
                .generalPaymentInstrumentsState.paymentInstrumentsResponse
                ?: return@launch
        // Looks up the section whose sectionId is 79; if there are no sections or none matches,
        // nothing is updated.
        val redBusWalletPaymentSection =
            paymentInstrumentsResponse.instrumentSections
                ?.firstOrNull { it.sectionId == 79 }
                ?: return@launch
        // The flag is inverted, so isSectionDisabled = true gives isEnabled = false; all other
        // wallet state is copied unchanged.
        dispatch(
            action = PaymentAction.OrderInfoAction.UpdateRedBusWalletStateAction(
                redBusWalletState = redBusWalletState.copy(
                    redBusWalletData = redBusWalletData.copy(
                        isEnabled = redBusWalletPaymentSection.isSectionDisabled.not()
                    )
                )
            )
        )
    }

    private fun handleRedBusWalletSelectionChangedAction(
        action: PaymentAction.RedBusWalletSelectionChangedAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        // Refreshes the order info using the action's default arguments.
        dispatch(
            action = PaymentAction.OrderInfoAction.RefreshOrderInfoAction()
        )
    }

    private fun handleRemoveAppliedOfferAndSelectRedBusWalletAction(
        action: PaymentAction.RemoveAppliedOfferAndSelectRedBusWalletAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        // Requests a refresh with the wallet selected and an empty offerCode passed in the same
        // action.
        dispatch(
            PaymentAction.OrderInfoAction.RefreshOrderInfoAction(
                isRedBusWalletSelected = true,
                offerCode = ""
            )
        )
    }


}
