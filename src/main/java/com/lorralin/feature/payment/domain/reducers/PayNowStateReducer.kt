/*
 * Tracks charges fetched for the payment instrument the user picks, inside payNowState.
 * GetPgChargesAction records the selection and sets loading. PgChargesLoadedAction or
 * ErrorLoadingPgChargesAction then ends the load, keeping the result or the exception. At most one
 * of orderInfoState and exception is non-null after any of these actions. ClearPayNowStateAction
 * resets the selection to zeros and null.
 */
package com.lorralin.feature.payment.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState

private const val TAG = "PAY_REDUCER_NOW"
internal val payNowStateReducer : (action: Action, state: RedPaymentScreenState) -> RedPaymentScreenState = payNowStateReducer@{ action, state ->
    if(action is PaymentAction){
        // PaymentAction types not listed below, such as the order-info and analytics actions, fall
        // to the else branch and are returned unchanged.
        when(action){
            is PaymentAction.GetPgChargesAction -> {
                // The new section, instrument, card brand and card number replace the old
                // selection before the charges arrive.
                val payNowState = state.payNowState
                // The previous result and error are cleared while loading is true. This keeps
                // old charges or an old exception from showing next to the new selection.
                return@payNowStateReducer state.copy(
                    payNowState = payNowState.copy(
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
                // The selection fields are not touched here. The loaded charges stay paired with
                // the selection that GetPgChargesAction stored.
                return@payNowStateReducer state.copy(
                    payNowState = state.payNowState.copy(
                        loading = false,
                        orderInfoState = action.orderInfoState,
                        exception = null
                    )
                )
            }
            is PaymentAction.ClearPayNowStateAction -> return@payNowStateReducer state.copy(
                payNowState = state.payNowState.copy(
                    sectionId = 0,
                    instrumentId = 0,
                    cardId = 0,
                    cardNumber = null,
                    loading = false,
                    orderInfoState = null,
                    exception = null
                )
            )
            is PaymentAction.ErrorLoadingPgChargesAction -> return@payNowStateReducer state.copy(
                payNowState = state.payNowState.copy(
                    loading = false,
                    orderInfoState = null,
                    exception = action.exception
                )
            )
            else -> return@payNowStateReducer state
        }
    }
    // Reached only when the action is not a PaymentAction.
    return@payNowStateReducer state
}
