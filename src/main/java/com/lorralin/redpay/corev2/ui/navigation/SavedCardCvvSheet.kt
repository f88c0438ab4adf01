/*
 * Renders the saved-card CVV dialog with the current RedPay state, the stored Android context, the
 * action callback and a dismiss that dispatches DismissBottomSheetAction.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.corev2.ui.components.bottomsheets.SavedCardCvvBottomDialogComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal class SavedCardCvvSheet(
    private val context: Context,
    private val redPayState: State<RedPayState>,
    private val onAction: (Action) -> Unit,
) {

    @Composable
    fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        val currentState = redPayState.value
        // Because remember is keyed on onAction, it returns the same lambda instance across
        // recompositions until the callback changes, so the component sees a stable dismiss
        // parameter.
        val onDismiss = remember(onAction) { { onAction(RedPayNavigateAction.DismissBottomSheetAction) } }
        SavedCardCvvBottomDialogComponent(
            state = currentState,
            dispatch = onAction,
            context = context,
            dismiss = onDismiss,
        )
    }
}
