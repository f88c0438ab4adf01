/*
 * Tracks the lifecycle of the rebook status request as a DataState held in
 * rebookStatusState.rebookStatusResponseState. Check and Get both move it to Loading. A received
 * response moves it to Success with that response, an error moves it to Error with the exception,
 * and Clear resets it to Initial. Only that one field changes, because copy keeps the other fields
 * of rebookStatusState and of the screen state.
 */
package com.lorralin.payment.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import `in`.redbus.android.base.DataState

/***
 *[rebookStatusStateReducer] used to perform any state reduction for rebook status
 *
 */
val rebookStatusStateReducer = { action: Action, state: RedPaymentScreenState ->
    when (action) {
        is PaymentAction.RebookStatusAction -> {
            // This when has no else but serves as the lambda's result, so it must cover every
            // RebookStatusAction subtype, and a new subtype without a branch stops compilation.
            // For example, Check gives Loading, then RebookStatusReceived gives Success(response),
            // then Clear gives Initial again, whatever the prior value was.
            when (action) {
                is PaymentAction.RebookStatusAction.ErrorGettingRebookStatusAction -> state.copy(
                    rebookStatusState = state.rebookStatusState.copy(
                        rebookStatusResponseState = DataState.Error(
                            action.exception
                        )
                    )
                )

                is PaymentAction.RebookStatusAction.CheckRebookStatusAction -> state.copy(
                    rebookStatusState = state.rebookStatusState.copy(
                        rebookStatusResponseState = DataState.Loading
                    )
                )

                is PaymentAction.RebookStatusAction.GetRebookStatusAction -> state.copy(
                    rebookStatusState = state.rebookStatusState.copy(
                        rebookStatusResponseState = DataState.Loading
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
        }

        else -> state
    }
}
