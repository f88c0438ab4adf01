/*
 * Reacts to payment actions by dispatching follow-up actions, hiding the progress bar, navigating
 * back or passing discount data to the streaks vault. The constructor starts two collectors on the
 * base class scope: one over action and state pairs, which does all the work, and one over bare
 * actions. Most branches check a field of the state paired with the action before dispatching, so
 * each decision reflects the state that came with that action.
 */
package com.lorralin.feature.payment.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getOrderInfoData
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.actions.StreaksAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * The streaks vault is held separately because streak updates are dispatched to it rather than
 * through this side effect's own dispatch.
 */
internal class PaymentCommonSideEffect(
    private val streaksVault: StreaksVault,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
): BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    override val TAG: String
        get() = "PAY_SE_COM"

    init {
        // Starting undispatched runs the collector up to its first suspension before init returns,
        // so the subscription exists as soon as the object is built.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handle(it.action, it.state)
            }
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect {
                handle(it)
            }
        }
    }

    private fun handle(action: Action) {
        when (action) {
            else -> return
        }
    }

    private fun handle(action: Action, state: RedPaymentScreenState) {
        when (action) {
            is RedPayPaymentInstrumentAction.PaymentInstrumentsResponseLoadedAction -> {
                // The bar is hidden only when no instrument is selected yet; if one is already
                // selected, this branch leaves the bar alone.
                if (state.redPayState.selectedPaymentInstrumentData == null) {
                    dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
                }
            }

            is RedPayPaymentInstrumentAction.ErrorLoadingPaymentInstrumentsAction -> {
                // A loading error leads to navigating back only when no instruments response was
                // ever loaded; if an earlier response is still in state, the screen stays put.
                if (state
                        .redPayState
                        .paymentInstrumentsState
                        .generalPaymentInstrumentsState
                        .paymentInstrumentsResponse == null
                ) {
                    dispatch(
                        PaymentNavigateAction
                            .NavigateBackToRespectiveScreenAction()
                    )
                }
            }

            is PaymentAction.UpdateUserSignInStatusAction -> {
                if (action.shouldRefreshPaymentInstruments) {
                    dispatch(RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction())
                }
            }

            is PaymentNavigateAction.OpenVelreNiaScreenAction -> {
                // Reads the reserve's current state through state() rather than the paired state;
                // either discount is null when the order info or its fare split is missing.
                val orderResponse = state().getOrderInfoData()
                val streakDiscount = orderResponse?.orderFareSplitResponse?.streakDiscount
                val totalDiscount = orderResponse?.orderFareSplitResponse?.totalDiscount
                // True only for a bus journey whose onward bus has programFeature 3; for example
                // programFeature 2, a missing bus or a non-bus journey all give false.
                val hasProgramFeature = when(val journey = state().input?.journey) {
                    is RedPaymentScreenState.Journey.Bus -> {
                        journey.onwardSelectedBusData?.programFeature == 3
                    }
                    else -> {
                        false
                    }
                }
                streaksVault.dispatch(
                    StreaksAction.UpdateStreakExtraPaymentDataAction(
                        streakDiscount,
                        totalDiscount,
                        hasProgramFeature,
                    )
                )
            }

            is RedPayAction.RefreshPaymentApiBasedOnState -> {
                // The current state code decides which payment API gets refreshed
                when(action.currentState) {
                    // Codes other than 3, 1 and 2 match no branch and dispatch nothing.
                    3 -> {
                        dispatch(RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction())
                    }

                    1 -> {
                        dispatch(PaymentAction.OrderCreationAction.RefreshCreateOrderAction)
                    }

                    2 -> {
                        dispatch(PaymentAction.OrderInfoAction.RefreshOrderInfoAction())
                    }
                }
            }
        }
    }
}
