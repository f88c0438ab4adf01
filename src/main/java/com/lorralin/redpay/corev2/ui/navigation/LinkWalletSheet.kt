/*
 * Renders the link-wallet bottom sheet for the selected payment instrument, wiring dispatch to the
 * action callback and dismiss to DismissBottomSheetAction.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.corev2.ui.components.bottomsheets.LinkWalletBottomSheetComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal class LinkWalletSheet(
    private val redPayState: State<RedPayState>,
    private val onAction: (Action) -> Unit,
) {

    @Composable
    fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        val currentState = redPayState.value
        // With no selected instrument, the early return draws nothing, so the component never
        // receives null.
        val walletData = currentState.selectedPaymentInstrumentData ?: return
        // Remembered per onAction, so the dismiss lambda keeps its identity across recompositions
        // until the callback changes.
        val onDismiss = remember(onAction) { { onAction(RedPayNavigateAction.DismissBottomSheetAction) } }
        LinkWalletBottomSheetComponent(
            paymentInstrumentData = walletData,
            dispatch = onAction,
            dismiss = onDismiss,
        )
    }
}
