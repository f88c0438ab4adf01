/*
 * Shows a modal bottom sheet whose only control is a footer action, and only while the SRP screen
 * state's bottomSheetState map holds true under a fixed key. The state flow is collected with
 * lifecycle awareness. A close or dismiss request hides the sheet first and then dispatches an
 * action that clears the flag. The footer tap sends the user to the home page through the core
 * communicator, if an instance exists.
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
fun PreRegisterOopsConfirmationBottomSheet(
    getState: () -> SrpScreenState, states: Flow<SrpScreenState>, dispatch:(Action)->Unit) {
    // Seeding with getState() gives the first composition a real state before the flow emits.
    val state = states.collectAsStateWithLifecycle(getState())
    val coroutineScope = rememberCoroutineScope()


    // The sheet never accepts a value change from user gestures.
    val bottomSheetState = rememberModalBottomSheetState(true ) { false }
    // Requires the composition's context to be an Activity itself, or the cast throws.
    val activity = LocalContext.current as Activity

    // A missing key or false composes nothing, so the sheet leaves the tree entirely.
    if(state.value.bottomSheetState["OpenPreRegisterOopsConfirmationBottomSheet"] == true) {
        val sheetProperties = BottomSheetDataPropertiesV2(
            header = null,

            footer = BottomSheetDataPropertiesV2.Footer(
                actionText = stringResource(id = R.string.back_search_txt)
            )
        )

        // The header is null and the close icon is disabled, so the footer action is the only
        // visible control.
        RModalBottomSheetV2(
            sheetState = bottomSheetState,
            bottomSheetData = sheetProperties,
            design = BottomSheetDesign(
                titleStyle = TitleStyle.STANDARD,
                isCloseEnabled = false
            ),
            onClick = { action ->
                when(action) {
                    is BottomSheetAction.BottomSheetCloseTap,is BottomSheetAction.BottomSheetDismissRequest->
                        coroutineScope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                            // invokeOnCompletion also runs when the hide job is cancelled, so the
                            // flag is cleared only if the sheet really ended up hidden.
                            if (!bottomSheetState.isVisible)
                                // This key must match the one read above, or the sheet would never
                                // close.
                                dispatch(SrpScreenAction.UpdateBottomSheetState(false, "OpenPreRegisterOopsConfirmationBottomSheet"))
                        }
                    is BottomSheetAction.BottomSheetActionTap -> AppCommunicatorHelper.coreCommunicatorInstance?.navigateToHomePage(activity,false)
                    else -> {}
                }
            }
        ) {
            PreRegisterOopsConfirmationContent()
        }
    }
}
