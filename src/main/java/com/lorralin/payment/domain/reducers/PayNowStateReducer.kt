/*
 * Tracks the pay-now request for payment-gateway charges in payNowState. A charges request records
 * the chosen section, instrument, card brand and card number and starts loading. A loaded result
 * or an error ends the loading, and clear returns every field to its empty value. Other actions
 * leave the state as it is.
 */
package com.lorralin.payment.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.states.RedPaymentScreenState

internal val payNowStateReducer: (Action, RedPaymentScreenState) -> RedPaymentScreenState =
    { action, currentState ->
        when (action) {
            is PaymentAction.GetPgChargesAction -> {
                // The old result and error are dropped when a request starts, so a stale outcome
                // never appears next to the new loading flag.
                currentState.copy(
                    payNowState = currentState.payNowState.copy(
                        sectionId = action.sectionId,
                        instrumentId = action.instrumentId,
                        cardId = action.cardBrandId,
                        cardNumber = action.cardNumber,
                        loading = true,
                        orderInfoState = null,
                        exception = null
                    )
                )
            }
            is PaymentAction.PgChargesLoadedAction -> {
                currentState.copy(
                    payNowState = currentState.payNowState.copy(
                        loading = false,
                        orderInfoState = action.orderInfoState,
                        exception = null
                    )
                )
            }
            is PaymentAction.ErrorLoadingPgChargesAction -> {
                // The error drops any earlier result, so none of these actions leaves both
                // orderInfoState and exception set at the same time.
                currentState.copy(
                    payNowState = currentState.payNowState.copy(
                        loading = false,
                        orderInfoState = null,
                        exception = action.exception
                    )
                )
            }
            is PaymentAction.ClearPayNowStateAction -> {
                // Zero stands for no section, instrument or card, and null stands for no card
                // number, as before any charges were requested.
                currentState.copy(payNowState = currentState.payNowState.copy(
                    sectionId = 0,
                    instrumentId = 0,
                    cardId = 0,
                    cardNumber = null,
                    loading = false,
                    orderInfoState = null,
                    exception = null
                ))
            }
            else -> currentState
        }
    }
