/*
 * Shows the static "what is CVV" bottom sheet. It reads no RedPayState; its only input is a close
 * callback that sends the dismiss-bottom-sheet navigation action through the shared action
 * callback.
 */
package com.lorralin.redpay.core.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.core.ui.components.bottomsheets.WhatIsCvvBottomSheetComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction

internal class WhatIsCvvBottomSheetContent(
    private val onAction: (Action) -> Unit
) {

    @Composable
    operator fun invoke(
        scope: ColumnScope,
        backStackEntry: NavBackStackEntry
    ) {
        val ret = this.onAction
        // The close callback keeps the same identity across recompositions as long as onAction
        // does not change.
        val dismiss = remember(ret) { DismissWhatIsCvvAction(ret) }

        WhatIsCvvBottomSheetComponent(
            onClickClose = dismiss
        )
    }
}

/**
 * Wraps the action callback so the sheet's parameterless onClickClose can send
 * DismissBottomSheetAction once per click.
 */
private class DismissWhatIsCvvAction(private val onAction: (Action) -> Unit) :
    () -> Unit {

    override operator fun invoke() {
        this.dismiss(this.onAction)
    }

    private fun dismiss(onAction: (Action) -> Unit) {
        onAction(RedPayNavigateAction.DismissBottomSheetAction)
    }
}
