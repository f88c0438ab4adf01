/*
 * Adapts an action dispatcher into a no-argument callback that sends the bottom-sheet dismiss
 * navigation action each time it is invoked.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction

class DismissBottomSheet31(
    private val onAction: (Action) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(RedPayNavigateAction.DismissBottomSheetAction)
    }
}
