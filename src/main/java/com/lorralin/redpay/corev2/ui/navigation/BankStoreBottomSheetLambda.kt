/*
 * Renders the bank-store payment confirmation bottom sheet for a navigation destination, feeding
 * PaymentInstrumentConfirmationAtBankStoreComponent the current RedPayState, the action dispatcher
 * and a dismiss callback.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

import com.lorralin.redpay.corev2.ui.components.bottomsheets.PaymentInstrumentConfirmationAtBankStoreComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal class BankStoreBottomSheetLambda(
    private val onAction: (Action) -> Unit,
    private val stateHolder: State<RedPayState>
) {
    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        val state = stateHolder.value
        // The dismiss callback closes the sheet by sending DismissBottomSheetAction through the
        // same onAction, so closing takes the normal action path.
        PaymentInstrumentConfirmationAtBankStoreComponent(state, onAction, { onAction(RedPayNavigateAction.DismissBottomSheetAction) })
    }
}
