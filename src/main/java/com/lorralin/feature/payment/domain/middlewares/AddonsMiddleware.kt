/*
 * Intercepts fare breakup item changes for the ticket cancellation protection category before they
 * reach the rest of the chain. When the core communicator's addons response holds at least one
 * freebie and the new selection differs from the free cancellation flag held in state, the
 * middleware dispatches an update of that flag and stops the original action there. Every other
 * case passes the action to next unchanged.
 */
package com.lorralin.feature.payment.domain.middlewares

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState

private val TAG = "PAY_MW_ADDONS"

/**
 * Curried in three stages: dispatch and getState are bound first, then next, then each incoming
 * action.
 */
val addonsMiddleware:
        ((Action) -> Unit, () -> RedPaymentScreenState) ->
((Action) -> Unit) -> ((Action) -> Unit)  =
    { dispatch, getState ->
        { next ->
            { action ->
                when (action) {
                    is PaymentAction.OrderInfoAction.ModifyAction.FareBreakUpItemChangedAction -> {
                        handleFareBreakUpItemChangedAction(action, getState, dispatch, next)
                    }

                    else -> {
                        next(action)
                    }
                }
            }
        }
    }

private fun handleFareBreakUpItemChangedAction(
    action: PaymentAction.OrderInfoAction.ModifyAction.FareBreakUpItemChangedAction,
    getState: () -> RedPaymentScreenState,
    dispatch: (Action) -> Unit,
    next: (Action) -> Unit
) {
    // A null communicator instance yields null here, which makes the freebie check below false so
    // the action simply flows on.
    val addOnsData: AddonsResponse? =
        AppCommunicatorHelper.coreCommunicatorInstance?.getAddonsResponse()
    when (action.category) {
        "TICKET_CANCELLATION_PROTECTION" -> {
            if (addOnsData?.data?.any { it.isFreebie } == true) {
                // Compares against the pair's second element; for example selected true with state
                // second false dispatches an update with true and false.
                if (action.fareBreakUpModifiedData.isSelected != getState().showFreeCancellationAndIsFreeCancellationSelected.second) {
                    dispatch(
                        PaymentAction.UpdateFreeCancellationSelectedStateAction(
                            action.fareBreakUpModifiedData.isSelected,
                            false
                        )
                    )
                    // Returning here means next never sees the original change action; only the
                    // dispatched state update travels on.
                    return
                }
            }
            next(action)
        }

        else -> next(action)
    }
}
