/*
 * Shows a confirmation bottom sheet while the screen state's bottomSheetState map holds true under
 * the key "OpenPreRegisterOopsConfirmationBottomSheet". State comes from the flow, seeded with
 * getState(). A close tap or dismiss request animates the sheet out, then dispatches an action
 * setting that flag to false. The next recomposition then drops the sheet. The footer action tap
 * navigates to the home page instead and leaves the flag as it is.
 */
package com.lorralin.feature.srp.components.bottomsheet

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
fun WhatsApp_PreRegistrationBottomSheet(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    dispatch: (Action) -> Unit
) {
    // getState() supplies the value for the first composition, before the flow emits anything.
    val state = states.collectAsStateWithLifecycle(getState())
    val coroutineScope = rememberCoroutineScope()
    // The confirmValueChange lambda returns false for every proposed value change.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { false }
    )

    val context = LocalContext.current
    // The composition's context must be an Activity, or this cast throws.
    val activity = context as Activity

    // A missing key counts the same as false, so the sheet is not composed.
    if (state.value.bottomSheetState["OpenPreRegisterOopsConfirmationBottomSheet"] == true) {
        RModalBottomSheetV2(
            sheetState = bottomSheetState,
            bottomSheetData = BottomSheetDataPropertiesV2(
                null,
                footer = BottomSheetDataPropertiesV2.Footer(
                    actionText = stringResource(id = R.string.back_search_txt),
                )
            ),
            design = BottomSheetDesign(
                titleStyle = TitleStyle.STANDARD,
                isCloseEnabled = false,
                disableHeaderDivider = false
            ),
            onClick = { action ->
                if (action is BottomSheetAction.BottomSheetCloseTap || action is BottomSheetAction.BottomSheetDismissRequest) {
                    // hide() suspends until the animation finishes, and invokeOnCompletion runs on
                    // normal completion or on cancellation.
                    coroutineScope.launch {
                        bottomSheetState.hide()
                    }.invokeOnCompletion {
                        // Clear the sheet flag once the sheet is no longer visible
                        if (!bottomSheetState.isVisible) {
                            // With the flag false, the check above fails and the sheet leaves the
                            // composition.
                            dispatch(
                                SrpScreenAction.UpdateBottomSheetState(
                                    false,
                                    "OpenPreRegisterOopsConfirmationBottomSheet"
                                )
                            )
                        }
                    }
                } else if (action is BottomSheetAction.BottomSheetActionTap) {
                    // If coreCommunicatorInstance is null, the tap does nothing.
                    AppCommunicatorHelper.coreCommunicatorInstance?.navigateToHomePage(
                        activity,
                        false
                    )
                }
            },
        ) {
            WhatsAppPreRegistrationContent()
        }
    }
}
