/*
 * Shows a modal bottom sheet where the user rates their tracking experience by tapping one of
 * three emoji buttons. EmojiFeedbackBottomSheet draws the sheet only while isVisible is true and
 * leaves visibility to the caller: every close path animates the sheet away, then dispatches
 * OpenEmojiFeedbackBottomSheet(false). Inside the sheet, EmojiFeedbackSheetContent shows a title
 * and a row of EmojiView buttons, each bound to one EmojiFeedbackType. A tap dispatches three
 * actions in a fixed order: record the choice, open the share-feedback sheet with that type, then
 * log analytics.
 */
package com.lorralin.feature.vehicletracking.ui.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.button.RIconButton
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.vehicletracking.R
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingFeedbackScreenAction
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction
import com.lorralin.feature.vehicletracking.entities.actions.uiactions.VehicleTrackingAnalyticsActions
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingFeedbackScreenState
import kotlinx.coroutines.launch

@Composable
internal fun EmojiFeedbackBottomSheet(isVisible: Boolean, dispatch: (Action) -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    // The sheet state is remembered before the visibility check, so hide() can animate the same
    // state object that RModalBottomSheet is drawing.
    val sheetState = rememberModalBottomSheetState()
    // When isVisible is false nothing is composed here, so the sheet disappears only after the
    // caller's state changes in response to the dispatched action.
    if (isVisible) {
        RModalBottomSheet(sheetState = sheetState,
            BottomSheetDataProperties(title = ""),
            BottomSheetDesign(isCloseEnabled = true, disableHeaderDivider = true),
            provider = object : ActionProvider {
                override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                    // The title action, a dismiss request and a close tap all close the sheet the
                    // same way; any other action matches no branch and is ignored.
                    when (action) {
                        is TitleActionProvider.ActionClicked, is BottomSheetAction.BottomSheetDismissRequest, is BottomSheetAction.BottomSheetCloseTap -> {
                            coroutineScope.launch {
                                sheetState.hide()
                            }.invokeOnCompletion {
                                // This runs when the hide coroutine completes or is cancelled; the
                                // check makes sure the close action is dispatched only if the
                                // sheet really ended up hidden, not after an interrupted hide.
                                if (!sheetState.isVisible) {
                                    dispatch(
                                        VehicleTrackingScreenAction.OpenEmojiFeedbackBottomSheet(
                                            false
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }) {
            EmojiFeedbackSheetContent(dispatch)
        }
    }
}

@Composable
private fun EmojiView(
    resId: Int, type: VehicleTrackingFeedbackScreenState.EmojiFeedbackType,
    dispatch: (Action) -> Unit,

    ) {

    // This scope is separate from the sheet's own scope, so the dispatches below run in a
    // coroutine tied to this button's composition.
    val coroutineScope = rememberCoroutineScope()

    RIconButton(
        modifier = Modifier.padding(12.dp),
        colors = RButtonDefaults.whiteTonalButtonDefaultColors(),
        onClick = {
            coroutineScope.launch {
                // The actions are dispatched one after another in a single coroutine, so the
                // chosen type is recorded before the share-feedback sheet is asked to open with
                // that same type.
                dispatch(VehicleTrackingFeedbackScreenAction.SetEmojiFeedbackAction(type))
                dispatch(
                    VehicleTrackingScreenAction.OpenShareFeedbackBottomSheet(
                        true,
                        type
                    )
                )

                // The analytics label is the type's toString() text, for example GOOD for the
                // first button.
                dispatch(VehicleTrackingAnalyticsActions.UserClicksOnFeedbackAnalytic(type.toString()))
            }
        }) {
        // resId is loaded as a local resource through the LOCAL_ID content type.
        RImageView(RContent(RContentType.LOCAL_ID, resId))
    }
}

@Composable
private fun EmojiFeedbackSheetContent(dispatch: (Action) -> Unit) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        RText(
            text = stringResource(R.string.share_tracking_experience_text),
            style = MaterialTheme.localTypography.title2_b
        )

        // One row holding all emoji feedback options
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {


            // The call order sets the left-to-right order: good, then okay (shown with the neutral
            // drawable), then bad.
            EmojiView(
                R.drawable.ic_emoji_good,
                VehicleTrackingFeedbackScreenState.EmojiFeedbackType.GOOD,
                dispatch
            )

            EmojiView(
                R.drawable.ic_emoji_netural,
                VehicleTrackingFeedbackScreenState.EmojiFeedbackType.OKAY,
                dispatch
            )
            EmojiView(
                R.drawable.ic_emoji_bad,
                VehicleTrackingFeedbackScreenState.EmojiFeedbackType.BAD,
                dispatch
            )

        }
    }
}
