/*
 * Renders the phone-number verification sheet from the current RedPay state snapshot and sends its
 * actions through onAction. Dismissing the sheet dispatches the dismiss-bottom-sheet navigation
 * action through the same callback.
 */
package com.lorralin.redpay.core.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

import com.lorralin.redpay.core.ui.components.bottomsheets.PhoneNumberVerificationBottomSheetComponent
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal class PhoneNumberBottomSheet(
    private val state: State<RedPayState>,
    private val onAction: (Action) -> Unit,
){
    @Composable
    operator fun invoke(
        scope: ColumnScope,
        entry: NavBackStackEntry
    ) {
        // Because state.value is read here, the sheet recomposes with each new state.
        PhoneNumberVerificationBottomSheetComponent(
            state = state.value,
            dispatch = onAction,
            dismiss = {
                onAction(RedPayNavigateAction.DismissBottomSheetAction)
            }
        )
    }

}
