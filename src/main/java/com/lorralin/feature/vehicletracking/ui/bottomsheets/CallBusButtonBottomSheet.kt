/*
 * Shows a modal bottom sheet of phone numbers for calling a bus, but only while showCallBus is
 * true. Close taps, title taps and dismiss requests animate the sheet away and then dispatch
 * OpenCallOptionsBottomSheet with an empty string, false and an empty list. Picking a number
 * dispatches a dialer action and then that same action. The coroutine scope and sheet state are
 * shared between the two callbacks.
 */
package com.lorralin.feature.vehicletracking.ui.bottomsheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.livetrackingui.bottomsheets.CallBusAction
import com.belvalix.rubi.common.gems.livetrackingui.bottomsheets.CallBusBottomSheet
import com.belvalix.rubi.common.gems.livetrackingui.bottomsheets.CallBusData
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.foundation.crystal.Action as CrystalAction
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingNavigationAction
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction
import kotlinx.coroutines.launch

/**
 * Each string in contactList becomes one number entry; actionText is passed to
 * BottomSheetDataProperties.
 */
@Composable
fun CallBusButtonBottomSheet(
    actionText: String?,
    showCallBus: Boolean = false,
    contactList: List<String>,
    dispatch: (Action) -> Unit
) {
    // Both are remembered outside the if, so they survive recompositions where showCallBus is
    // false.
    val coroutineScope = rememberCoroutineScope()
    val bottomSheetState = rememberModalBottomSheetState()
    // When false nothing is composed, so no sheet callbacks can fire.
    if (showCallBus) {
        RModalBottomSheet(
            sheetState = bottomSheetState,
            bottomSheetData = BottomSheetDataProperties(actionText),
            design = BottomSheetDesign(disableHeaderDivider = true),
            provider = object : ActionProvider {
                // Any other CrystalAction falls through the when and is ignored.
                override fun performedAction(action: CrystalAction) {
                    when (action) {
                        is TitleActionProvider.ActionClicked,
                        is BottomSheetAction.BottomSheetCloseTap,
                        is BottomSheetAction.BottomSheetDismissRequest -> {
                            // Hide the sheet first, then close the call options once it is gone
                            coroutineScope.launch {
                                // hide() suspends until the hide animation finishes or the
                                // coroutine is cancelled.
                                bottomSheetState.hide()
                            }.invokeOnCompletion {
                                // invokeOnCompletion also runs after cancellation, so this check
                                // sends the action only if the sheet really ended hidden.
                                if (!bottomSheetState.isVisible) {
                                    dispatch(
                                        VehicleTrackingScreenAction.OpenCallOptionsBottomSheet(
                                            "",
                                            false,
                                            arrayListOf()
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        ) {
            // Content of the sheet; its number taps are handled separately from the sheet-level
            // provider above.
            CallBusBottomSheet(
                data = CallBusData(
                    phoneNumbers = contactList,
                ),
                actions = { action ->
                    when (action) {
                        is CallBusAction.PhoneNumberCtaClicked -> {
                            // The dialer action goes first, so the number is used before the
                            // sheet's state is reset.
                            dispatch(
                                VehicleTrackingNavigationAction.OpenDialerBaseOnNumber(
                                    phoneNumber = action.number
                                )
                            )
                            // This path does not call hide(), so no hide animation runs before the
                            // same closing action is sent.
                            dispatch(
                                VehicleTrackingScreenAction.OpenCallOptionsBottomSheet(
                                    "",
                                    false,
                                    arrayListOf()
                                )
                            )
                        }
                    }
                }
            )
        }
    }
}
