/*
 * Renders the phone-number verification sheet, handing it the whole current RedPay state, the
 * action callback for dispatch, and a dismiss that sends DismissBottomSheetAction.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.corev2.ui.components.bottomsheets.PhoneNumberVerificationBottomSheetComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal class PhoneNumberVerificationSheet(
    private val redPayState: State<RedPayState>,
    private val onAction: (Action) -> Unit,
) {

    @Composable
    fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        // Reading value inside the composable subscribes this call to the State, so the sheet
        // recomposes whenever the RedPay state changes.
        val currentState = redPayState.value
        val onDismiss = remember(onAction) { { onAction(RedPayNavigateAction.DismissBottomSheetAction) } }
        PhoneNumberVerificationBottomSheetComponent(
            state = currentState,
            dispatch = onAction,
            dismiss = onDismiss,
        )
    }
}
