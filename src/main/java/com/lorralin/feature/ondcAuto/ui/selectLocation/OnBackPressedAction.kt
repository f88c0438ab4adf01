/*
 * Packs everything onBackPressedActions needs into one no-argument callback for back presses. The
 * scaffold state, coroutine scope, map holder, flags and exit callback are forwarded unchanged,
 * and any sheet height the handler requests is written back through setSheetHeight.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

class OnBackPressedAction(
    private val actionSink: (Action) -> Unit,
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState,
    private val isFromFlow: Boolean,
    private val mapState: MutableState<MapEngine?>,
    private val isNewUIEnabled: Boolean,
    private val onExit: () -> Unit,
    private val stateHolder: State<OndcAutoBookingFlowScreenState>,
    private val sheetHeight: MutableState<Dp>
) : () -> Unit {
    override fun invoke() {
        // stateHolder.value is read on each press, so the handler always receives the current
        // screen state rather than the state that existed when this object was created.
        onBackPressedActions(
            stateHolder.value,
            actionSink,
            scope,
            scaffoldState,
            isFromFlow,
            mapState,
            isNewUIEnabled,
            onExit
        ) { height -> sheetHeight.setSheetHeight(height) }
    }
}
