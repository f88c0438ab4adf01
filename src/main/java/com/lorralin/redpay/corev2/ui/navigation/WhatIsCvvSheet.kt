/*
 * Shows the static CVV explanation sheet; it reads no RedPay state, and its close button only
 * dispatches DismissBottomSheetAction through the callback.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.lorralin.redpay.corev2.ui.components.bottomsheets.WhatIsCvvBottomSheetComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction

internal class WhatIsCvvSheet(
    private val onAction: (Action) -> Unit,
) {

    @Composable
    fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        // Keyed on onAction, so a new callback yields a new close lambda; otherwise the same one
        // is reused.
        val onDismiss = remember(onAction) { { onAction(RedPayNavigateAction.DismissBottomSheetAction) } }
        WhatIsCvvBottomSheetComponent(
            onClickClose = onDismiss,
        )
    }
}
