/*
 * Shows a modal sheet for picking how many seats to book for the inventory item selected on the
 * search results screen. It appears only while the screen state flags it open. The counter writes
 * the chosen count into remembered local state, and the sheet's action callback reads it back. A
 * confirm tap either dispatches a seat-layout request or, for a round-trip return leg whose count
 * differs from the onward leg, dispatches a nudge instead. Every exit path also dispatches the
 * close action and resets the count to 1.
 */
package com.lorralin.feature.srp.components.bottomsheet

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.groupedbutton.RCounter
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchListItemsState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

/**
 * Stateless toward the caller: visibility and data come only from SrpScreenState, and every
 * outcome leaves through dispatch.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeatCountBottomSheet(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    dispatch: (Action) -> Unit,
) {
    // getState() seeds the first frame with the current state instead of waiting for the flow's
    // first emission.
    val uiState = states.collectAsStateWithLifecycle(initialValue = getState()).value
    // Needed because sheetState.hide() suspends, but the action callback is an ordinary function.
    val coroutine = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(true)
    // The cast throws if this composable is hosted where LocalContext is not an Activity.
    val activity = LocalContext.current as Activity
    // Starts at 1 to match the counter's minCount. Every close or confirm path resets it, so
    // reopening the sheet starts from 1 and not from the last pick.
    var selectedSeat by remember {
        mutableIntStateOf(1)
    }

    // A missing key and false both hide the sheet; only an explicit true shows it.
    if (uiState.bottomSheetState["openSeatCountBottomSheet"] == true) {
        // Throws if the selected id has no entry or maps to a different item type.
        val data = uiState.items[uiState.selectedTupleId] as SearchListItemsState.InventoryItemState
        // Caps the counter at 6 seats: 9 available gives 6, and 4 available gives 4.
        val maxSeat = data.inventory?.let {
            return@let if (it.noOfSeatsAvailable > 6) 6 else it.noOfSeatsAvailable
        } ?: return //No inventory to show
        RModalBottomSheet(
            sheetState = sheetState,
            bottomSheetData = BottomSheetDataProperties(
                "",
                stringResource(id = R.string.select_bp_dp_points)
            ),
            design = BottomSheetDesign(
                titleStyle = TitleStyle.STANDARD,
                isCloseEnabled = true),
            provider = object : ActionProvider {
                override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                when {
                    // Tapping the title action, tapping close and a dismiss request all share the
                    // same animated close.
                    action is TitleActionProvider.ActionClicked ||
                            action is BottomSheetAction.BottomSheetCloseTap ||
                            action is BottomSheetAction.BottomSheetDismissRequest -> {
                        coroutine.launch {
                            sheetState.hide()
                        }.invokeOnCompletion {
                            if (!sheetState.isVisible) {
                                dispatch(SrpScreenAction.CloseSeatCountBottomSheetAction)
                                selectedSeat = 1
                            }
                        }
                    }

                    action is BottomSheetAction.BottomSheetActionTap -> {
                        // For the return leg of a round trip, the seat count must equal the count
                        // chosen for the onward leg. With 2 onward seats, picking 2 requests the
                        // layout and picking 3 shows the nudge.
                        if (AppCommunicatorHelper.coreCommunicatorInstance?.getIsRoundTripSelection() == true) {
                            if (AppCommunicatorHelper.coreCommunicatorInstance?.getOnwardSelectedSeatsCount() == selectedSeat) {
                                dispatch(
                                    SrpScreenAction.GetSeatLayoutDataAction(
                                        seatCount = selectedSeat,
                                        inventory = data.inventory
                                    )
                                )
                                // Closed after the layout request, and without the hide animation
                                // used by the dismiss paths.
                                dispatch(SrpScreenAction.CloseSeatCountBottomSheetAction)
                                selectedSeat = 1
                            } else {
                                // The sheet is closed first, so the nudge about mismatched counts
                                // appears on the results screen.
                                dispatch(SrpScreenAction.CloseSeatCountBottomSheetAction)
                                selectedSeat = 1
                                val msg =
                                    AppUtils.appContext?.getString(R.string.same_count_seat_msg) ?: ""
                                dispatch(
                                    SrpScreenAction.DisplayNudgeAction(
                                        message = msg)
                                )
                            }
                        } else {
                            // A one-way search has no count constraint, so any value from 1 to
                            // maxSeat goes straight to the seat layout request.
                            dispatch(
                                SrpScreenAction.GetSeatLayoutDataAction(
                                    seatCount = selectedSeat,
                                    inventory = data.inventory
                                )
                            )
                            dispatch(SrpScreenAction.CloseSeatCountBottomSheetAction)
                            selectedSeat = 1
                        }
                    }
                }
            }
            }
        ) {
            // The test tag lets UI tests find the sheet's content.
            Column(
                modifier = Modifier
                    .testTag("SrpSeatCountUiId")
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                RText(
                    text = stringResource(id = R.string.number_of_seats),
                    style = MaterialTheme.getLocalTypography().title2_b,
                )
                RText(
                    text = stringResource(id = R.string.seats_auto_assign),
                    style = MaterialTheme.getLocalTypography().subhead_r,
                    color = RColor.SECONDARYTEXT.getColor(),
                )

                Spacer(modifier = Modifier.height(24.dp))
                // Bounded from 1 to maxSeat. startCount reads selectedSeat, so the counter shows
                // the remembered value each time the sheet is recomposed.
                RCounter(
                    text = "Add",
                    onCounterChanged = { selectedSeat = it },
                    maxCount = maxSeat,
                    minCount = 1,
                    startCount = selectedSeat,
                    resetToZero = false
                )
            }
        }
    }
}
