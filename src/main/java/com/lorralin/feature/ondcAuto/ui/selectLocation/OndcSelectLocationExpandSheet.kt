package com.lorralin.feature.ondcAuto.ui.selectLocation

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sets the sheet peek height to 460dp, then asks the scaffold to
 * partial-expand its bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun expandBottomSheet(
    scaffoldState: BottomSheetScaffoldState,
    peekHeightState: MutableState<Dp>,
) {
    // Set first, so the partial expand below settles at 460dp rather than the previous peek
    // height.
    peekHeightState.value = 460.dp
    // Suspends until the sheet settles or is cancelled.
    scaffoldState.bottomSheetState.partialExpand()
}
