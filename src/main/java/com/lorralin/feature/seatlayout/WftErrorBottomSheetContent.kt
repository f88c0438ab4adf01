/*
 * Shows WftErrorBottomSheet without any screen state or navigation arguments, passing only the
 * onAction callback as the dispatcher for its actions.
 */
package com.lorralin.feature.seatlayout

import com.alrovex.flywheel.Action
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.lorralin.feature.seatlayout.ui.bottomsheets.WftErrorBottomSheet

internal class WftErrorBottomSheetContent(
    private val onAction: (Action) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        WftErrorBottomSheet(
            dispatch = onAction,
        )
    }
}
