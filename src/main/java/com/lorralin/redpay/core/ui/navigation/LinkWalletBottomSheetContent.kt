/*
 * Shows the link-wallet bottom sheet only when the current RedPayState has a selected payment
 * instrument; otherwise this destination draws nothing. The composable reads the state on each
 * recomposition, hands the shared action callback to the sheet, and gives it a dismiss callback
 * that sends the dismiss-bottom-sheet navigation action through that same callback.
 */
package com.lorralin.redpay.core.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.core.ui.components.bottomsheets.LinkWalletBottomSheetComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal class LinkWalletBottomSheetContent(
    private val onAction: (Action) -> Unit,
    private val stateHolder: State<RedPayState>
) {

    @Composable
    operator fun invoke(
        scope: ColumnScope,
        backStackEntry: NavBackStackEntry
    ) {
        val selectedInstrument = this.stateHolder.value.selectedPaymentInstrumentData
        // With no selected instrument the sheet stays empty, and no dismiss callback is
        // remembered.
        if (selectedInstrument != null) {
            val ret = this.onAction
            // The dismiss object is rebuilt only when the onAction reference changes, so the sheet
            // gets a stable callback across recompositions.
            val dismiss = remember(ret) { DismissLinkWalletAction(ret) }

            val onAction = this.onAction
            LinkWalletBottomSheetComponent(
                selectedInstrument,
                onAction,
                dismiss
            )
        }
    }
}

/**
 * Each call sends exactly one DismissBottomSheetAction to the callback it was built with. It adds
 * no checks, so repeated taps send repeated actions.
 */
private class DismissLinkWalletAction(private val onAction: (Action) -> Unit) :
    () -> Unit {

    override operator fun invoke() {
        this.dismiss(this.onAction)
    }

    private fun dismiss(onAction: (Action) -> Unit) {
        onAction(RedPayNavigateAction.DismissBottomSheetAction)
    }
}
