/*
 * Adapts an action sink into a no-argument function that dispatches the dismiss-bottom-sheet
 * navigation action.
 */
package com.lorralin.redpay.core.ui.navigation

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction

internal class DismissBottomSheetCallback(private val onAction: (Action) -> Unit) : () -> Unit{
    override fun invoke() {
        onAction(RedPayNavigateAction.DismissBottomSheetAction)
    }
}
