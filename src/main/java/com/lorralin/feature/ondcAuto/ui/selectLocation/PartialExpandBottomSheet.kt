/*
 * Suspends while the scaffold's bottom sheet moves to its partially expanded state, so call it
 * from a coroutine.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import androidx.compose.material3.BottomSheetScaffoldState

private suspend fun partialExpandBottomSheet(scaffoldState: BottomSheetScaffoldState) {
    scaffoldState.bottomSheetState.partialExpand()
}
