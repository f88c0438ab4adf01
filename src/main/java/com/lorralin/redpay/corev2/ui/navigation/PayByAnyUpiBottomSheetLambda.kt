/*
 * Renders the pay-by-any-UPI bottom sheet, passing the current RedPayState, a section id read from
 * the navigation entry's arguments, and the action dispatcher to PayByAnyUPIBottomSheetComponent.
 */
package com.lorralin.redpay.corev2.ui.navigation

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

import com.lorralin.redpay.corev2.ui.components.bottomsheets.PayByAnyUPIBottomSheetComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal class PayByAnyUpiBottomSheetLambda(
    private val onAction: (Action) -> Unit,
    private val stateHolder: State<RedPayState>
) {
    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        val state = stateHolder.value
        // If the entry carries no arguments bundle, or the bundle has no "sectionID" key, the id
        // falls back to 0.
        val sectionId = entry.arguments?.getInt("sectionID") ?: 0
        PayByAnyUPIBottomSheetComponent(state, sectionId, onAction)
    }
}
