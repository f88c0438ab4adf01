/*
 * Renders the offline payment confirmation bottom sheet for a navigation destination, feeding
 * OfflinePaymentInstrumentConfirmationComponent the current RedPayState, the action dispatcher and
 * a dismiss callback.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

import com.lorralin.redpay.corev2.ui.components.bottomsheets.OfflinePaymentInstrumentConfirmationComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal class OfflinePaymentBottomSheetLambda(
    private val onAction: (Action) -> Unit,
    private val stateHolder: State<RedPayState>
) {
    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        // Reading value here ties recomposition of the sheet to changes in the holder's
        // RedPayState.
        val state = stateHolder.value
        // Dismissal is dispatched as DismissBottomSheetAction via onAction.
        OfflinePaymentInstrumentConfirmationComponent(state, onAction, { onAction(RedPayNavigateAction.DismissBottomSheetAction) })
    }
}
