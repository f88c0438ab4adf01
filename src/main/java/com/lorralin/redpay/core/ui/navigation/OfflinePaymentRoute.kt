/*
 * Shows the offline payment instrument confirmation as a bottom-sheet navigation destination. It
 * wires in the current state, the action callback and a dismiss handler derived from that
 * callback.
 */
package com.lorralin.redpay.core.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

import com.lorralin.redpay.core.ui.components.bottomsheets.OfflinePaymentInstrumentConfirmationComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal class OfflinePaymentRoute(
    private val onAction: (Action) -> Unit,
    private val currentState: State<RedPayState>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope, backStackEntry: NavBackStackEntry) {
        // Because this is remembered against onAction, recompositions reuse one
        // OfflinePaymentDismiss until the callback itself changes.
        val dismiss: () -> Unit = remember(onAction) { OfflinePaymentDismiss(onAction) }
        // currentState.value is read during composition, so any RedPayState change recomposes this
        // sheet with the new value.
        OfflinePaymentInstrumentConfirmationComponent(
            currentState.value,
            onAction,
            dismiss
        )
    }
}
