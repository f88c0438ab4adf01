/*
 * Records which analytics events the payment screen has already sent, as boolean flags in
 * paymentScreenAnalyticsActionState. Each of the nine action types writes exactly one flag from
 * the value the action carries. Every other flag and the rest of the screen state stay as they
 * are. The value comes from the action, so a flag can be set back to false as well as to true.
 * Actions outside PaymentAnalyticsEventAction pass through unchanged.
 */
package com.lorralin.feature.payment.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.states.PaymentScreenAnalyticsActionState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState

/**
 * Each branch copies the analytics state with one field changed and returns at once. For example,
 * UpdateOffersShownEventAction(isShown = true) sets only isOffersShownEventSentAction to true.
 */
internal val paymentAnalyticsStateReducer: (action: Action, state: RedPaymentScreenState) -> RedPaymentScreenState = paymentAnalyticsStateReducer@{ action, state ->

    if (action is PaymentAction.PaymentAnalyticsEventAction) {
        // Most actions carry isShown. UpdateUserTypeEventAction carries isTriggered, which goes
        // into isUserTyeEventSentAction. A new action type added to this group without a branch
        // here would fall through to the unchanged state at the end.
        when (action) {
            is PaymentAction.PaymentAnalyticsEventAction.UpdatePaymentInstrumentShownEventAction ->
                return@paymentAnalyticsStateReducer state.copy(
                    paymentScreenAnalyticsActionState = state.paymentScreenAnalyticsActionState.copy(
                        isPaymentInstrumentShownEventSentAction = action.isShown
                    )
                )

            is PaymentAction.PaymentAnalyticsEventAction.UpdateSavedCardShownEventAction ->
                return@paymentAnalyticsStateReducer state.copy(
                    paymentScreenAnalyticsActionState = state.paymentScreenAnalyticsActionState.copy(
                        isSavedCardShownEventSentAction = action.isShown
                    )
                )

            is PaymentAction.PaymentAnalyticsEventAction.UpdatePreferredShownEventAction ->
                return@paymentAnalyticsStateReducer state.copy(
                    paymentScreenAnalyticsActionState = state.paymentScreenAnalyticsActionState.copy(
                        isPreferredInstrumentShownEventSentAction = action.isShown
                    )
                )

            is PaymentAction.PaymentAnalyticsEventAction.UpdateWalletShownEventAction ->
                return@paymentAnalyticsStateReducer state.copy(
                    paymentScreenAnalyticsActionState = state.paymentScreenAnalyticsActionState.copy(
                        isRedbusWalletShownEventSentAction = action.isShown
                    )
                )

            is PaymentAction.PaymentAnalyticsEventAction.UpdateActivityPaymentLoadShownEventAction ->
                return@paymentAnalyticsStateReducer state.copy(
                    paymentScreenAnalyticsActionState = state.paymentScreenAnalyticsActionState.copy(
                        isActivityPaymentLoadEventSentAction = action.isShown
                    )
                )

            is PaymentAction.PaymentAnalyticsEventAction.UpdateOffersShownEventAction ->
                return@paymentAnalyticsStateReducer state.copy(
                    paymentScreenAnalyticsActionState = state.paymentScreenAnalyticsActionState.copy(
                        isOffersShownEventSentAction = action.isShown
                    )
                )

            is PaymentAction.PaymentAnalyticsEventAction.UpdateTimeOutEventAction ->
                return@paymentAnalyticsStateReducer state.copy(
                    paymentScreenAnalyticsActionState = state.paymentScreenAnalyticsActionState.copy(
                        isTimeOutEventSentAction = action.isShown
                    )
                )
            is PaymentAction.PaymentAnalyticsEventAction.UpdateUserTypeEventAction ->
                return@paymentAnalyticsStateReducer state.copy(
                    paymentScreenAnalyticsActionState = state.paymentScreenAnalyticsActionState.copy(
                        isUserTyeEventSentAction = action.isTriggered
                    )
                )
            is PaymentAction.PaymentAnalyticsEventAction.UpdateOrderCreatedEventAction ->
                return@paymentAnalyticsStateReducer state.copy(
                    paymentScreenAnalyticsActionState = state.paymentScreenAnalyticsActionState.copy(
                        isOrderCreatedEventAction = action.isShown
                    )
                )

        }
    }

    // Returned for actions outside PaymentAnalyticsEventAction, and for any subtype not matched
    // above.
    state
}
