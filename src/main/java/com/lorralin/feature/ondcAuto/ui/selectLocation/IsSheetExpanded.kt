/*
 * Returns true only when the sheet currently rests fully expanded; a partially expanded or hidden
 * sheet gives false.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetValue

class IsSheetExpanded(private val scaffoldState: BottomSheetScaffoldState) : () -> Boolean {
    override fun invoke(): Boolean = scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded
}
