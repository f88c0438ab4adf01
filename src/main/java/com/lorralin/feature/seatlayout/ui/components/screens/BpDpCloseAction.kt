/*
 * Closes the BpDp selection by sending two actions, one after the other, through a single
 * callback.
 */
package com.lorralin.feature.seatlayout.ui.components.screens

import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutNavigateAction

internal class BpDpCloseAction(
    private val onAction: (Any) -> Unit
) : () -> Unit {
    /**
     * The close-navigation action is sent first and the snackbar hide action second, on every
     * call.
     */
    override fun invoke() {
        onAction(SeatLayoutNavigateAction.CloseBpDpSelection)
        onAction(SeatLayoutActions.SnackBarHideAction)
    }
}
