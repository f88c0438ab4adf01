/*
 * Moves the rebook status request through its DataState lifecycle inside the payment screen state.
 * Check and Get both mark it Loading, a received response becomes Success, a failure becomes Error
 * holding its exception, and Clear resets it to Initial, so a typical run goes Loading, then
 * Success or Error.
 */
package com.lorralin.feature.payment.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.states.DataState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState

private const val TAG = "PAY_REDUCER_CREATE"

val rebookStatusStateReducer: (Action, RedPaymentScreenState) -> RedPaymentScreenState = { action, state ->
    if (action is PaymentAction.RebookStatusAction) {
        // This when is used as an expression with no else branch, so the compiler requires every
        // rebook status action to be covered, and adding a new one means adding a branch here.
        when (action) {

            is PaymentAction.RebookStatusAction.CheckRebookStatusAction,
            is PaymentAction.RebookStatusAction.GetRebookStatusAction -> state.copy(
                rebookStatusState = state.rebookStatusState.copy(
                    rebookStatusResponseState = DataState.Loading
                )
            )

            is PaymentAction.RebookStatusAction.ErrorGettingRebookStatusAction -> state.copy(
                rebookStatusState = state.rebookStatusState.copy(
                    rebookStatusResponseState = DataState.Error(action.exception)
                )
            )


            is PaymentAction.RebookStatusAction.RebookStatusReceivedAction -> state.copy(
                rebookStatusState = state.rebookStatusState.copy(
                    rebookStatusResponseState = DataState.Success(action.rebookStatusResponse)
                )
            )


            is PaymentAction.RebookStatusAction.ClearRebookStatusAction -> state.copy(
                rebookStatusState = state.rebookStatusState.copy(
                    rebookStatusResponseState = DataState.Initial
                )
            )
        }
    } else {
        state
    }
}
