/*
 * Moves the bottom sheet to its partially expanded state, suspending until the animation ends.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import androidx.compose.material3.BottomSheetScaffoldState

internal suspend fun expandBottomSheet(scaffoldState: BottomSheetScaffoldState) {
    scaffoldState.bottomSheetState.partialExpand()
}
