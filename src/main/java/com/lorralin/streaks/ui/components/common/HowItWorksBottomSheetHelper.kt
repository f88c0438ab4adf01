/*
 * Creates bottom sheet states that survive recreation, and moves a scaffold's sheet between
 * expanded and partially expanded. rememberSheetState builds a SheetState with the current density
 * and pairs it with a saver that stores only the sheet's current value. On restore, the saver
 * rebuilds a state from that value using the same settings. onSheetStateChanged starts the sheet
 * movement in a coroutine scope supplied by the caller.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object HowItWorksBottomSheetHelper {

    @ExperimentalMaterial3Api
    @Composable
    fun rememberSheetState(
        skipPartiallyExpanded: Boolean = false,
        confirmValueChange: (SheetValue) -> Boolean = { true },
        initialValue: SheetValue = SheetValue.PartiallyExpanded,
        skipHiddenState: Boolean = true
    ): SheetState {
        val density = LocalDensity.current
        // skipHiddenState is passed explicitly, so the restored state keeps this function's
        // default of true rather than the saver's default of false.
        val saver = Saver(skipPartiallyExpanded, density, confirmValueChange, skipHiddenState)
        // If skipPartiallyExpanded or confirmValueChange changes, a new state is created.
        // initialValue is not a key: it applies only on first creation, and after a restore the
        // saved value replaces it.
        return rememberSaveable(skipPartiallyExpanded, confirmValueChange, saver = saver) {
            SheetState(skipPartiallyExpanded, density, initialValue, confirmValueChange, skipHiddenState)
        }
    }

    /** Saves the sheet's current value and rebuilds a [SheetState] from it on restore. */
    fun Saver(
        skipPartiallyExpanded: Boolean,
        density: Density,
        confirmValueChange: (SheetValue) -> Boolean,
        skipHiddenState: Boolean = false
    ): Saver<SheetState, SheetValue> =
        Saver(
            save = { it.currentValue },
            restore = { SheetState(skipPartiallyExpanded, density, it, confirmValueChange, skipHiddenState) }
        )

    fun onSheetStateChanged(bottomSheetState: BottomSheetScaffoldState, isExpanded: Boolean, scope: CoroutineScope) {
        // expand and partialExpand suspend, so they run in a launched coroutine, and this call
        // returns before the sheet finishes moving.
        scope.launch {
            if (isExpanded) {
                // Expanding is skipped when the sheet is already at Expanded, while collapsing
                // always calls partialExpand.
                if (bottomSheetState.bottomSheetState.currentValue != SheetValue.Expanded) {
                    bottomSheetState.bottomSheetState.expand()
                }
            } else {
                bottomSheetState.bottomSheetState.partialExpand()
            }
        }
    }
}
