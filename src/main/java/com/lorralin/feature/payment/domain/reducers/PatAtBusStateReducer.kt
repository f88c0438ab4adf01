/*
 * Applies pay-at-bus actions to the pay-at-bus screen state and returns a new copy for each one.
 * Triggering the API call sets the order details to Loading. The success action then stores the
 * response, or the error action stores the exception. A separate UI action writes all card UI
 * states and screen flags at once. Any action that is not a PayAtBusAction returns the state
 * unchanged.
 */
package com.lorralin.feature.payment.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.entities.actions.PayAtBusAction
import com.lorralin.feature.payment.entities.states.DataState
import com.lorralin.feature.payment.entities.states.PayAtBusScreenState

internal val payAtBusStateReducer: (action: Action, state: PayAtBusScreenState) -> PayAtBusScreenState =
    payAtBusStateReducer@{ action, state ->
        if (action is PayAtBusAction) {
            when (action) {
                is PayAtBusAction.TriggerAPICall -> {
                    // Loading overwrites any earlier Success or Error without condition, so the
                    // previous order details are not kept while a new call runs.
                    return@payAtBusStateReducer state.copy(
                        orderDetailsResponse = DataState.Loading,
                    )
                }

                is PayAtBusAction.OrderDetailsReceivedSuccessAction -> {
                    return@payAtBusStateReducer state.copy(
                        orderDetailsResponse = DataState.Success(
                            action.orderDetailsResponse
                        ),
                    )

                }

                is PayAtBusAction.OrderDetailsErrorAction -> {
                    return@payAtBusStateReducer state.copy(
                        orderDetailsResponse = DataState.Error(action.exception),

                        )
                }

                is PayAtBusAction.UpdateUIItemActionState -> {

                    // All eight fields are overwritten together. The action must therefore carry
                    // the current value of each field, not only the ones that changed.
                    return@payAtBusStateReducer state.copy(
                        reservedCardUIState = action.reservedCardUIState,
                        reviewBookingUIState = action.reviewBookingUIState,
                        paymentDetailsCardUIState = action.paymentDetailsCardUIState,
                        needHelpCardUIState = action.needHelpCardUIState,
                        howToPayCardUIState = action.howToPayCardUIState,
                        isReserved = action.isReserved,
                        openVelreNia = action.openVelreNia,
                        pabStatus = action.pabStatus
                    )
                }

            }
        }
        // Reached only when the action is not a PayAtBusAction.
        state
    }
