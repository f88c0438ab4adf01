/*
 * Renders the sheet's drag handle with an expanded flag computed from the scaffold and screen
 * state; a tap calls onSheetStateChanged with false on the given coroutine scope.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import com.lorralin.feature.ondcAuto.ui.bottomsheets.BottomSheetDragHandler
import com.lorralin.feature.ondcAuto.ui.bottomsheets.onSheetStateChanged
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun BottomSheetDragHandlerContent(
    scaffoldState: BottomSheetScaffoldState,
    screenStateHolder: State<OndcAutoBookingFlowScreenState>,
    scope: CoroutineScope,
) {
    BottomSheetDragHandler(
        isBottomSheetExpanded = remember(scaffoldState, screenStateHolder) {
            // The check object is remembered per scaffold and state holder pair, so it is rebuilt
            // only when one of them changes; it reads live values on each call.
            SheetExpandedAutoSrpCheck(scaffoldState, screenStateHolder)
        },
        onClick = { onSheetStateChanged(scaffoldState, false, scope) },
        false,
        false,
        null,
        true,
    )
}
