/*
 * Renders the payment-selection confirmation bottom sheet: it reports visibility false through
 * onVisibility, then shows PaymentSelectionInstrumentConfirmationComponent with the current
 * RedPayState, the dispatcher and a callback dispatching DismissBottomSheetAction.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

import com.lorralin.redpay.corev2.ui.components.bottomsheets.PaymentSelectionInstrumentConfirmationComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal class PaymentSelectionBottomSheetLambda(
    private val onVisibility: (Boolean) -> Unit,
    private val onAction: (Action) -> Unit,
    private val stateHolder: State<RedPayState>
) {
    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        // Runs on every composition of this sheet, including recompositions, so onVisibility may
        // receive false repeatedly.
        onVisibility(false)
        val state = stateHolder.value
        PaymentSelectionInstrumentConfirmationComponent(state, onAction, { onAction(RedPayNavigateAction.DismissBottomSheetAction) })
    }
}
