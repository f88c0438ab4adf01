/*
 * Tracks the fraud check of the currently selected payment instrument inside RedPayState. A check
 * request sets its fraudCheckState to Loading. A completed or failed check replaces it with
 * Success holding the response or Error holding the exception. Each branch rebuilds the path from
 * the state down to the selected instrument with nested copies, so the rest of the state carries
 * over unchanged. Actions that are not RedPayAction, or not one of these three fraud actions,
 * return the state as given.
 */
package com.lorralin.redpay.foundation.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.base.RedPayDataContainer
import com.lorralin.redpay.foundation.entities.actions.FraudCheckAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

/**
 * Composes `RedPayState` based on MVI `RedPayAction` (fraud check actions)
 * - *This method is not exposed to user of RedPay SDK, internal use only*
 *
 */
internal val selectedPaymentInstrumentStateReducer: (Action, RedPayState) -> RedPayState =
    { action, state ->
        if (action is RedPayAction) {
            val oldState = state
            when (val redPayAction = action) {
                is FraudCheckAction.CheckForFraudAction -> {
                    val paymentInstrumentsState = oldState.paymentInstrumentsState
                    // Both !! calls throw NullPointerException when no section or instrument is
                    // selected, so fraud actions need a selection to exist first.
                    val selectedPaymentSectionState = paymentInstrumentsState.selectedPaymentSectionState!!
                    oldState.copy(
                        paymentInstrumentsState = paymentInstrumentsState.copy(
                            selectedPaymentSectionState = selectedPaymentSectionState.copy(
                                selectedPaymentInstrumentState = selectedPaymentSectionState.selectedPaymentInstrumentState!!.copy(
                                    fraudCheckState = RedPayDataContainer.Loading
                                )
                            )
                        )
                    )
                }
                is FraudCheckAction.FraudCheckCompletedAction -> {
                    // Nothing here checks that a check was started: a completion replaces whatever
                    // fraudCheckState held, Loading or not.
                    val paymentInstrumentsState = oldState.paymentInstrumentsState
                    val selectedPaymentSectionState = paymentInstrumentsState.selectedPaymentSectionState!!
                    oldState.copy(
                        paymentInstrumentsState = paymentInstrumentsState.copy(
                            selectedPaymentSectionState = selectedPaymentSectionState.copy(
                                selectedPaymentInstrumentState = selectedPaymentSectionState.selectedPaymentInstrumentState!!.copy(
                                    fraudCheckState = RedPayDataContainer.Success(redPayAction.fraudCheckResponse)
                                )
                            )
                        )
                    )
                }
                is FraudCheckAction.FraudCheckFailedAction -> {
                    // The exception is stored in the state as Error rather than rethrown, so a
                    // failed check still yields a new state.
                    val paymentInstrumentsState = oldState.paymentInstrumentsState
                    val selectedPaymentSectionState = paymentInstrumentsState.selectedPaymentSectionState!!
                    oldState.copy(
                        paymentInstrumentsState = paymentInstrumentsState.copy(
                            selectedPaymentSectionState = selectedPaymentSectionState.copy(
                                selectedPaymentInstrumentState = selectedPaymentSectionState.selectedPaymentInstrumentState!!.copy(
                                    fraudCheckState = RedPayDataContainer.Error(redPayAction.exception)
                                )
                            )
                        )
                    )
                }
                else -> oldState
            }
        } else {
            state
        }
    }
