/*
 * Composable bottom-sheet content for OTP verification. Each composition reads the current value
 * of the shared state holder and passes it, with the action dispatcher, to the verify screen
 * component, so the sheet recomposes whenever that state changes.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.corev2.ui.screens.daviplata.VerifyOtpScreenComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

class VerifyOtpBottomSheetContent(private val onAction: (Action) -> Unit,private val state:  State<RedPayState>) {
    @Composable
    operator fun invoke(scope: ColumnScope,entry: NavBackStackEntry) {
        VerifyOtpScreenComponent(state.value, onAction)
    }

}
