/*
 * Renders a modal bottom sheet holding an illustration, a bold centered title, two centered body
 * texts and a full-width button. The remembered sheet state and coroutine scope are shared by the
 * sheet's click handler and the button. Both close paths run the same sequence: they animate the
 * sheet hidden inside a coroutine. Once that job completes and the sheet is no longer visible,
 * they dispatch CloseBottomSheet with the "CONNECTING_SERVICE_SEAT_MISMATCH" key. The caller only
 * supplies dispatch, which receives that close action and nothing else.
 */
package com.lorralin.feature.seatlayout.ui.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.actions.BottomSheetNavigationAction
import kotlinx.coroutines.launch

@Composable
fun ConnectingServiceSeatMismatchBottomSheet(
    dispatch : (Action) -> Unit,

) {
    // With partial expansion skipped, the sheet has no half-height stop, so hide() animates
    // straight from expanded to hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    // hide() is a suspend call, so it needs a coroutine; this scope is tied to the composition and
    // its jobs are cancelled when the sheet leaves it.
    val coroutineScope = rememberCoroutineScope()



    // Sheet content
    RModalBottomSheetV2(
        sheetState = sheetState,
        bottomSheetData = BottomSheetDataPropertiesV2(null),
        design = BottomSheetDesign(
            titleStyle = TitleStyle.STANDARD,
            isCloseEnabled = true
        ),
        onClick = { action ->
            when(action) {

                is BottomSheetAction.BottomSheetCloseTap,
                is BottomSheetAction.BottomSheetActionTap,
                is BottomSheetAction.BottomSheetDismissRequest ->
                    coroutineScope.launch { sheetState.hide() }
                        .invokeOnCompletion {
                            // invokeOnCompletion fires whether the hide finished or was cancelled,
                            // so the visibility check ensures close is dispatched only when the
                            // sheet really ended hidden; an interrupted hide leaves it visible and
                            // sends nothing.
                            if (!sheetState.isVisible) {
                                dispatch(BottomSheetNavigationAction.CloseBottomSheet("CONNECTING_SERVICE_SEAT_MISMATCH"))
                            }
                        }
                else -> Unit
            }
        }
    ) {
        // The column pads 16dp at the sides and bottom, and the texts add their own 16dp side
        // padding on top of that.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // FillBounds stretches the drawable to the view's bounds without keeping its aspect
            // ratio.
            RImageView(
                imageModel = RContent(
                    RContentType.LOCAL_ID,
                    source = R.drawable.il_connecting_service_seat_error
                ),
                scale = ContentScale.FillBounds
            )
            // This 16dp spacer plus the title's 16dp top padding puts 32dp between the image and
            // the title text.
            Spacer(modifier = Modifier.height(16 .dp))
            RText(
                text =stringResource(R.string.inconsistent_seat_selection),
                modifier= Modifier.padding(16.dp),
                style = RLocalTypography.title2_b.getTextStyle(),
                textAlign = TextAlign.Center
            )

            // The 24dp bottom padding here and on the next text separates the body paragraphs and
            // the button.
            RText(
                text =stringResource(R.string.seat_choices_dont_match),
                modifier= Modifier.padding(start=16.dp, end=16.dp, bottom=24.dp),
                style = RLocalTypography.body_r.getTextStyle(),
                textAlign = TextAlign.Center
            )
            RText(
                text =stringResource(R.string.select_seat_accordingly),
                modifier= Modifier.padding(start=16.dp, end=16.dp, bottom=24.dp),
                style = RLocalTypography.body_r.getTextStyle(),
                textAlign = TextAlign.Center
            )

            // The button repeats the sheet's close sequence, so the key string here must stay
            // identical to the one in the sheet handler.
            RButton(
                modifier = Modifier
                    .fillMaxWidth(),
                buttonText = stringResource(R.string.back_to_seat_selection),
                onClick = {
                    coroutineScope.launch { sheetState.hide() }
                        .invokeOnCompletion {
                            if (!sheetState.isVisible) {
                                dispatch(BottomSheetNavigationAction.CloseBottomSheet("CONNECTING_SERVICE_SEAT_MISMATCH"))
                            }
                        }
                }
            )

        }
    }

}
