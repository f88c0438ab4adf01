/*
 * Sends a wallet selected or unselected event, chosen by the action's isSelected flag, with the
 * wallet's usable amount and total balance.
 */
package com.lorralin.payment.domain.sideeffects.analytics

import com.lorralin.payment.entities.actions.PaymentAction
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.redBusWalletSelectionChangedAnalytics(
    effect: PaymentAnalyticsSideEffect,
    action: PaymentAction.RedBusWalletSelectionChangedAction
) {
    // Both the wallet state and its data must be present. If either is null, nothing is tracked.
    effect.state().orderInfoState.redBusWalletState?.let { redBusWalletState ->
        redBusWalletState.redBusWalletData?.let { redBusWalletData ->
            val eventName =
                if (action.isSelected) {
                    "redBus_wallet_selected"
                } else {
                    "redBus_wallet_unselected"
                }
            // The amounts come from the state at call time, not from the action.
            val properties =
                mapOf(
                    "totalUsable" to redBusWalletData.totalUsable,
                    "totalWalletBalance" to redBusWalletData.totalWalletBalance,
                    "page" to "Payment",
                    "uxEventType" to "OnClick"
                )

            effect.trackEvent(eventName, properties)
        }
    }
}
