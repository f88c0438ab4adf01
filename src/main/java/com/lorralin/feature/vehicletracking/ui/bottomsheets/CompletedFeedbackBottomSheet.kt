/*
 * Shows a thank-you modal bottom sheet after feedback is completed, but only while the caller's
 * shouldShowBottomSheet flag is true. The caller owns visibility: any close gesture first animates
 * the sheet away, then dispatches an action asking the owner to clear the flag. A private
 * composable supplies the sheet body, an image above a centred message.
 */
package com.lorralin.feature.vehicletracking.ui.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.foundation.crystal.Action as CrystalAction
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.vehicletracking.R
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction

import kotlinx.coroutines.launch

@Composable
fun CompletedFeedbackBottomSheet(
    shouldShowBottomSheet: Boolean = false,
    dispatch: (Action) -> Unit,
) {
    // Hide animations run in this scope because performedAction is a plain callback, not a
    // suspending one.
    val scope = rememberCoroutineScope()
    // Created above the if so the same sheet state is kept across recompositions whether or not
    // the flag is set.
    val sheetState = rememberModalBottomSheetState()
    // With the flag false nothing is emitted, so the sheet leaves composition entirely rather than
    // staying hidden.
    if (shouldShowBottomSheet) {
        RModalBottomSheet(
            sheetState = sheetState,
            bottomSheetData = BottomSheetDataProperties(title = stringResource(R.string.thank_you_text)),
            design =
                BottomSheetDesign(
                    titleStyle = TitleStyle.LARGE,
                    isCloseEnabled = false,
                    disableHeaderDivider = true,
                ),
            provider =
                object : ActionProvider {
                    override fun performedAction(action: CrystalAction) {
                        // A title tap, a close tap and a dismiss request are handled alike; any
                        // other action is ignored. Close is disabled in the design, yet a close
                        // tap would still be handled.
                        if ((action is TitleActionProvider.ActionClicked) || (action is BottomSheetAction.BottomSheetCloseTap) || (action is BottomSheetAction.BottomSheetDismissRequest)) {
                            scope.launch {
                                sheetState.hide()
                            }.invokeOnCompletion {
                                // The completion handler also runs if the hide coroutine is
                                // cancelled, so the visibility check keeps the dispatch from
                                // firing unless the sheet actually ended up hidden.
                                if (!sheetState.isVisible) {
                                    // The owner must feed this false back into
                                    // shouldShowBottomSheet; otherwise the hidden sheet stays in
                                    // composition.
                                    dispatch(
                                        VehicleTrackingScreenAction.OpenCompletedFeedbackBottomSheet(
                                            shouldShowBottomSheet = false,
                                        ),
                                    )
                                }
                            }
                        }
                    }
                },
            content = { CompletedFeedbackSheetContent() },
        )
    }
}

@Composable
private fun CompletedFeedbackSheetContent() {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The local drawable is scaled with Fit inside a full-width area inset by a further 10dp,
        // so its aspect ratio is preserved.
        RImageView(
            imageModel =
                RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.ic_feedback_thank_you_image,
                    scaleType = ContentScale.Fit,
                ),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
        )
        // The message is centred to match the column's horizontal centring of the image.
        RText(
            text = stringResource(R.string.feedback_received_text),
            style = MaterialTheme.localTypography.body_m,
            textAlign = TextAlign.Center,
        )
    }
}
