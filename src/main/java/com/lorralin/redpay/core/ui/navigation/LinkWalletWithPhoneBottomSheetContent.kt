/*
 * Shows the link-wallet-with-phone bottom sheet every time, with no null check, and passes it the
 * whole RedPayState. It also gets the shared action callback and a dismiss callback that sends the
 * dismiss-bottom-sheet navigation action through that same callback.
 */
package com.lorralin.redpay.core.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.core.ui.components.bottomsheets.LinkWalletWithPhoneBottomSheetComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal class LinkWalletWithPhoneBottomSheetContent(
    private val onAction: (Action) -> Unit,
    private val stateHolder: State<RedPayState>
) {

    @Composable
    operator fun invoke(
        scope: ColumnScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Reading stateHolder.value inside the composable subscribes to it, so any RedPayState
        // change recomposes the sheet.
        val state = this.stateHolder.value
        val ret = this.onAction
        // Keyed on the onAction reference, so a new callback instance builds a new dismiss object.
        val dismiss = remember(ret) { DismissLinkWalletWithPhoneAction(ret) }

        LinkWalletWithPhoneBottomSheetComponent(
            state,
            this.onAction,
            dismiss
        )
    }
}

/**
 * Sends one DismissBottomSheetAction through the stored callback each time it is invoked.
 */
private class DismissLinkWalletWithPhoneAction(private val onAction: (Action) -> Unit) :
    () -> Unit {

    override operator fun invoke() {
        this.dismiss(this.onAction)
    }

    private fun dismiss(onAction: (Action) -> Unit) {
        onAction(RedPayNavigateAction.DismissBottomSheetAction)
    }
}
