/*
 * Shows a modal bottom sheet with an empty body, a continue-booking primary button, a change-seat
 * secondary button and no close icon. Each handled action ends by dispatching CloseBottomSheet
 * with a fixed key through closeBottomSheet. Title clicks, close taps and dismiss requests first
 * animate the sheet out in a coroutine and dispatch only once it is hidden. Button taps dispatch
 * at once.
 */
package com.lorralin.feature.custinfo.ui.bottomSheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
fun GenderErrorNextToMale(
    getState: () -> CustInfoScreenState,
    states: Flow<CustInfoScreenState>,
    dispatch: (Action) -> Unit,
) {
    // The scope is tied to this composition, so a hide launched here is cancelled if the sheet
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()

    val modalBottomSheetState =
        rememberModalBottomSheetState()
    val properties = BottomSheetDataProperties(
        actionText = AppUtils.getStringResource(R.string.continue_booking_text),
        secondaryText = AppUtils.getStringResource(R.string.change_seat_txt)
    )
    val designProperties = BottomSheetDesign(
        titleStyle = TitleStyle.LARGE,
        isCloseEnabled = false,
        contentPadding = true,
        disableHeaderDivider = false
    )
    RModalBottomSheet(
        sheetState = modalBottomSheetState,
        bottomSheetData = properties,
        design = designProperties,
        provider = object : ActionProvider {
            override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                // Action types not listed here fall into the empty else branch and are ignored.
                when (action) {
                    is TitleActionProvider.ActionClicked, is BottomSheetAction.BottomSheetCloseTap, is BottomSheetAction.BottomSheetDismissRequest -> {
                        // The hide animation has to finish before the close is dispatched, so the
                        // sheet slides out instead of vanishing.
                        coroutineScope.launch {
                            modalBottomSheetState.hide()
                        }.invokeOnCompletion {
                            // The completion handler also runs when hide is cancelled. The
                            // visibility check stops the close from being dispatched while the
                            // sheet is still showing.
                            if (!modalBottomSheetState.isVisible) {
                                closeBottomSheet(dispatch)
                            }
                        }
                    }

                    is BottomSheetAction.BottomSheetActionTap -> {
                        // The primary continue-booking tap only closes the sheet and dispatches no
                        // further navigation action.
                        closeBottomSheet(dispatch)
                    }

                    is BottomSheetAction.BottomSheetSecondaryActionTab -> {
                        // The change-seat tap also only closes the sheet here. No seat-change
                        // action is dispatched, unlike the failed-seat sheet.
                        closeBottomSheet(dispatch)
                    }

                    else -> {

                    }

                }
            }
        }
    ) {
    }
}

private fun closeBottomSheet(dispatch: (Action) -> Unit) {
    // The key string tells the navigation handler which sheet to close.
    dispatch(BottomSheetNavigationAction.CloseBottomSheet("GE_NEXT_MALE_BOTTOM_SHEET"))
}
