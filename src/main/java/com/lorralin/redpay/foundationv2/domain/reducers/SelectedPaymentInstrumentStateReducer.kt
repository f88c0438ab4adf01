/*
 * Tracks the fraud check of the currently selected payment instrument as a RedPayDataContainer.
 * CheckForFraudAction sets Loading, FraudCheckCompletedAction sets Success with the response, and
 * FraudCheckFailedAction sets Error with the exception. Each branch rebuilds the path
 * paymentInstrumentsState, then selectedPaymentSectionState, then selectedPaymentInstrumentState
 * with copies, and changes only fraudCheckState. All other actions return the state unchanged.
 */
package com.lorralin.redpay.foundationv2.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.base.RedPayDataContainer
import com.lorralin.redpay.foundationv2.entities.actions.FraudCheckAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal val selectedPaymentInstrumentStateReducer =
    { action: Action, state: RedPayState ->
        if (action is RedPayAction) {
            when (action) {
                is FraudCheckAction.CheckForFraudAction -> {
                    with(state.paymentInstrumentsState) {
                        // The !! assertions mean a fraud check action needs both a selected
                        // section and a selected instrument; if either is null the reducer throws
                        // NullPointerException instead of returning a state.
                        with(selectedPaymentSectionState!!) {
                            with(selectedPaymentInstrumentState!!) {
                                // Inside the with blocks, the named arguments decide which
                                // receiver each copy call belongs to. The outer copy rebuilds
                                // paymentInstrumentsState, and the middle one rebuilds the
                                // selected section, so every sibling field on the path is carried
                                // over.
                                state.copy(
                                    paymentInstrumentsState = copy(
                                        selectedPaymentSectionState = copy(
                                            selectedPaymentInstrumentState = selectedPaymentInstrumentState.copy(
                                                fraudCheckState = RedPayDataContainer.Loading
                                            )
                                        )
                                    )
                                )
                            }
                        }
                    }
                }

                is FraudCheckAction.FraudCheckCompletedAction -> {
                    with(state.paymentInstrumentsState) {
                        with(selectedPaymentSectionState!!) {
                            with(selectedPaymentInstrumentState!!) {
                                // Success wraps action.fraudCheckResponse and replaces whatever
                                // fraudCheckState held before, including an earlier Loading or
                                // Error.
                                state.copy(
                                    paymentInstrumentsState = copy(
                                        selectedPaymentSectionState = copy(
                                            selectedPaymentInstrumentState = selectedPaymentInstrumentState.copy(
                                                fraudCheckState = RedPayDataContainer.Success(
                                                    action.fraudCheckResponse
                                                )
                                            )
                                        )
                                    )
                                )
                            }
                        }
                    }
                }

                is FraudCheckAction.FraudCheckFailedAction -> {
                    with(state.paymentInstrumentsState) {
                        with(selectedPaymentSectionState!!) {
                            with(selectedPaymentInstrumentState!!) {
                                // Error carries action.exception and replaces whatever
                                // fraudCheckState held before.
                                state.copy(
                                    paymentInstrumentsState = copy(
                                        selectedPaymentSectionState = copy(
                                            selectedPaymentInstrumentState = selectedPaymentInstrumentState.copy(
                                                fraudCheckState = RedPayDataContainer.Error(
                                                    action.exception
                                                )
                                            )
                                        )
                                    )
                                )
                            }
                        }
                    }
                }

                else -> state
            }
        } else {
            state
        }
    }
