/*
 * Shows the bank-store payment instrument confirmation as a bottom-sheet navigation destination.
 * It passes the current state, the action callback and a dismiss handler built from that callback.
 */
package com.lorralin.redpay.core.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

import com.lorralin.redpay.core.ui.components.bottomsheets.PaymentInstrumentConfirmationAtBankStoreComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal class BankStoreRoute(
    private val onAction: (Action) -> Unit,
    private val currentState: State<RedPayState>
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // remember keyed on onAction returns the same BankStoreDismiss across recompositions, so
        // the component does not get a new lambda each time. A different onAction creates a fresh
        // one.
        val dismiss: () -> Unit = remember(onAction) { BankStoreDismiss(onAction) }
        // Reading currentState.value here ties this destination to the state, so it recomposes
        // whenever RedPayState changes.
        PaymentInstrumentConfirmationAtBankStoreComponent(
            currentState.value,
            onAction,
            dismiss
        )
    }
}
