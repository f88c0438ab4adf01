/*
 * Renders the live tracking screen as a bottom sheet scaffold whose body is the map and whose
 * sheet holds the journey details, both drawn from screen state collected from the given flow.
 * Sheet event actions are passed, with the scaffold state, to collectSheetActions once for the
 * screen's lifetime, and every new settled value of the sheet is reported back through dispatch.
 * The sheet's peek height and the map's status text both come from the current status code through
 * the two helpers below: LIVE gives a 280 dp peek and a status chip, and any other code gives 400
 * dp and no chip.
 */
package com.lorralin.feature.vehicletracking

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponseV2
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState
import kotlinx.coroutines.flow.Flow

/**
 * The live tracking screen: the map fills the screen and the journey details sit in a bottom sheet
 * above it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VehicleTrackingScreen(
    initialState: () -> VehicleTrackingScreenState,
    states: Flow<VehicleTrackingScreenState>,
    dispatch: (Action) -> Unit,
    eventActions: Flow<EventAction>
) {
    val context = LocalContext.current
    // initialState() is called on every recomposition, but only its first value seeds the state;
    // after that, the latest emission from states wins.
    val screenState by states.collectAsStateWithLifecycle(initialState())
    val sheetState = rememberBottomSheetScaffoldState()
    val isExpanded = isSheetExpanded(sheetState)
    // Keyed on Unit, so the collection starts once when the screen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        collectSheetActions(eventActions, sheetState)
    }
    // The activity swaps its top bar on this event.
    LaunchedEffect(sheetState.bottomSheetState.currentValue) {
        // Runs on first composition and again each time the sheet settles on a new value. It
        // reports true only for Expanded, so a partially expanded or hidden sheet both report
        // false.
        dispatch(
            VehicleTrackingScreenAction.BottomSheetExpanded(
                sheetState.bottomSheetState.currentValue == SheetValue.Expanded
            )
        )
    }
    // The drag handle receives !isExpanded(), so collapsedDragHandle gets true whenever the sheet
    // is not expanded, and AnimatedContent animates each switch.
    BottomSheetScaffold(
        scaffoldState = sheetState,
        sheetPeekHeight = getSheetPeekHeight(screenState.status.statusCode),
        sheetDragHandle = {
            AnimatedContent(targetState = !isExpanded(), label = "", content = collapsedDragHandle)
        },
        sheetContent = {
            BottomDetailComponent(
                screenState.detailState,
                dispatch,
                screenState.ticketValue,
                isExpanded()
            )
        }
    ) { paddingValues ->
        MapComponent(
            modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding()),
            mapState = screenState.mapState,
            statusText = getStatusString(context, screenState.status),
            eventActions = eventActions,
            seasonType = screenState.seasonType,
            dispatch = dispatch
        )
    }
}

/**
 * While the bus is live the sheet leaves more of the map visible; otherwise the details matter more.
 */
internal fun getSheetPeekHeight(statusCode: VehicleLocationUpdateResponseV2.StatusCode): Dp =
    if (statusCode == VehicleLocationUpdateResponseV2.StatusCode.LIVE) 280.dp else 400.dp

/**
 * The map's status chip is shown only while the bus is tracked live.
 */
internal fun getStatusString(
    context: Context,
    status: VehicleTrackingScreenState.CurrentStatusWithMessage
): String? =
    if (status.statusCode == VehicleLocationUpdateResponseV2.StatusCode.LIVE) {
        // For a LIVE status the chip reads the live tracking string; every other code yields null,
        // which reaches MapComponent as statusText.
        context.getString(R.string.live_tracking)
    } else null
