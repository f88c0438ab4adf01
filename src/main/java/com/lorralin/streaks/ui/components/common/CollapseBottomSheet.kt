/*
 * Function object that moves a bottom sheet scaffold's sheet to partially expanded by calling the
 * helper with the scope it holds.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.material3.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

private class CollapseBottomSheet(
    private val state: BottomSheetScaffoldState,
    private val scope: CoroutineScope
) : () -> Unit {

    override operator fun invoke() {
        HowItWorksBottomSheetHelper.onSheetStateChanged(state, isExpanded = false, scope = scope)
    }
}
