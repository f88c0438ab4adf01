/*
 * Shows the saved-card CVV bottom dialog from the current RedPayState. It passes the Context the
 * class was built with, the shared action callback, and a remembered callback that sends the
 * dismiss-bottom-sheet navigation action. The constructor takes the state holder before onAction,
 * unlike most of the other sheet contents.
 */
package com.lorralin.redpay.core.ui.navigation

import com.alrovex.flywheel.Action
import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.core.ui.components.bottomsheets.SavedCardCvvBottomDialogComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal class SavedCardCvvBottomSheetContent(
    private val appContext: Context,
    private val stateHolder: State<RedPayState>,
    private val onAction: (Action) -> Unit
) {

    @Composable
    operator fun invoke(
        scope: ColumnScope,
        backStackEntry: NavBackStackEntry
    ) {
        val state = this.stateHolder.value
        val onAction = this.onAction
        // The Context comes from the constructor, not from the composition, so the dialog gets the
        // same instance on every recomposition.
        val context = this.appContext
        // Reuses the dismiss callback across recompositions while onAction stays the same.
        val dismiss = remember(onAction) { DismissSavedCardCvvAction(onAction) }

        SavedCardCvvBottomDialogComponent(
            state,
            onAction,
            context,
            dismiss
        )
    }
}

/**
 * Each call forwards a single DismissBottomSheetAction to the stored callback.
 */
private class DismissSavedCardCvvAction(private val onAction: (Action) -> Unit) :
    () -> Unit {

    /**
     * Expression body; it returns Unit, the same as the block-bodied versions in the other sheet
     * contents.
     */
    override operator fun invoke() = dismiss(this.onAction)

    private fun dismiss(onAction: (Action) -> Unit) {
        onAction(RedPayNavigateAction.DismissBottomSheetAction)
    }
}
