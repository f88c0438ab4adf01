/*
 * Shows the single lady reserved bottom sheet, which takes no screen state or navigation
 * arguments; the sheet only receives onAction to dispatch its actions.
 */
package com.lorralin.feature.seatlayout

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.lorralin.feature.seatlayout.ui.bottomsheets.SingleLadyReservedBottomSheet

internal class SingleLadyReservedBottomSheetContent(
    private val onAction: (Action) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        SingleLadyReservedBottomSheet(
            dispatch = onAction,
        )
    }
}
