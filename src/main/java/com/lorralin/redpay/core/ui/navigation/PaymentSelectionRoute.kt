/*
 * Shows the payment selection instrument confirmation as a bottom-sheet navigation destination. It
 * hands the component the current state, the action callback and a dismiss function that routes
 * back through that same callback.
 */
package com.lorralin.redpay.core.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

import com.lorralin.redpay.core.ui.components.bottomsheets.PaymentSelectionInstrumentConfirmationComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal class PaymentSelectionRoute(
    private val onAction: (Action) -> Unit,
    private val currentState: State<RedPayState>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope, backStackEntry: NavBackStackEntry) {
        // remember keyed on onAction keeps one PaymentSelectionDismiss across recompositions and
        // makes a new one only when onAction changes.
        val dismiss: () -> Unit = remember(onAction) { PaymentSelectionDismiss(onAction) }
        // The fourth parameter keeps its default value
        PaymentSelectionInstrumentConfirmationComponent(
            currentState.value,
            onAction,
            dismiss
        )
    }
}
