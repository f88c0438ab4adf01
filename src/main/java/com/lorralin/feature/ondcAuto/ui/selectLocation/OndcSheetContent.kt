/*
 * Passes the booking flow's shared state holders on to OndcFlowBottomSheetContent, reading the
 * current screen state on each recomposition and passing the dispatcher and scaffold through
 * unchanged.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.alrovex.flywheel.Action
import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState

/**
 * Parameter names differ from the callee's: indexState feeds selectedVehicleIndex, offsetState
 * feeds selectedProviderIndex, and isDestination is passed as isRebook. Keep this mapping when
 * changing either side. Reading screenStateHolder.value here makes this composable recompose when
 * the screen state changes.
 */
@Composable
internal fun ColumnScope.OndcSheetContent(
    context: Context,
    onAction: (Action) -> Unit,
    scaffoldState: BottomSheetScaffoldState,
    indexState: MutableIntState,
    offsetState: MutableIntState,
    isDestination: Boolean,
    screenStateHolder: State<OndcAutoBookingFlowScreenState>,
) {
    /**
     * Bottom sheet content for the current flow state.
     */
    OndcFlowBottomSheetContent(
        context = context,
        state = screenStateHolder.value,
        dispatch = onAction,
        scaffoldState = scaffoldState,
        selectedVehicleIndex = indexState,
        selectedProviderIndex = offsetState,
        isRebook = isDestination,
    )
}
