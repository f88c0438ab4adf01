/*
 * Reports whether the scaffold's sheet is at Expanded, so partially expanded or hidden sheets give
 * false.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetValue

private class IsBottomSheetExpanded(
    private val state: BottomSheetScaffoldState
) : () -> Boolean {

    override operator fun invoke(): Boolean = state.bottomSheetState.currentValue == SheetValue.Expanded
}
