/*
 * Shows a modal bottom sheet about retrying a booking while the screen state's bottomSheetState
 * map holds true under "openGftCardBottomSheet". GFTBottomSheet collects the screen state flow to
 * decide visibility. Any close, dismiss, title or action tap hides the sheet and then dispatches
 * UpdateBottomSheetState(false, "openGftCardBottomSheet") to clear that flag. GftContent draws a
 * looping Lottie animation above two messages, the second formatted with a display price.
 */
package com.lorralin.feature.srp.country.latam.components.bottomSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
fun GFTBottomSheet(getState: () -> SrpScreenState, states: Flow<SrpScreenState>, dispatch: (Action) -> Unit) {
    // getState() supplies the value used before the flow emits, so visibility is decided on the
    // first frame; collection follows the lifecycle and pauses when the owner is stopped.
    val state = states.collectAsStateWithLifecycle(
        initialValue = getState()
    )
    val coroutineScope = rememberCoroutineScope()
    // Remembered outside the visibility check, so the same sheet state object persists across
    // recompositions as the flag toggles.
    val sheetState = rememberModalBottomSheetState(true)

    // A missing key compares null to true and yields false, so the sheet is shown only when the
    // flag is explicitly true.
    if (state.value.bottomSheetState["openGftCardBottomSheet"] == true) {
        RModalBottomSheet(
            sheetState = sheetState,
            bottomSheetData = BottomSheetDataProperties(
                title = stringResource(R.string.gft_retry_booking),
                actionText = stringResource(R.string.okay_got_it)
            ),
            design = BottomSheetDesign(
                titleStyle = TitleStyle.STANDARD,
                isCloseEnabled = true
            ), provider = object : ActionProvider {
            // Actions not listed below fall through to the empty else branch and leave the sheet
            // open.
            override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                when (action) {
                    is TitleActionProvider.ActionClicked, is BottomSheetAction.BottomSheetCloseTap, is BottomSheetAction.BottomSheetActionTap, is BottomSheetAction.BottomSheetDismissRequest -> {
                        // The hide animation runs first, and the flag is cleared only after that
                        // job completes with the sheet no longer visible; if hiding is cancelled
                        // while the sheet is still showing, the flag stays true and the sheet
                        // remains in composition.
                        coroutineScope.launch {
                            sheetState.hide()
                        }.invokeOnCompletion {
                            if (!sheetState.isVisible) {
                                dispatch.invoke(SrpScreenAction.UpdateBottomSheetState(false,"openGftCardBottomSheet"))
                            }
                        }
                    }
                    else -> {}
                }
            }
        }) {
            // Falls back to the gft_amount string when searchInputState or its gftDisplayPrice is
            // null.
            GftContent(state.value.searchInputState?.gftDisplayPrice?:stringResource(R.string.gft_amount))
        }
    }
}

@Composable
private fun GftContent(price:String) {
    val composition by com.airbnb.lottie.compose.rememberLottieComposition(
        spec = com.airbnb.lottie.compose.LottieCompositionSpec.RawRes(R.raw.refund_wallet)
    )
        // Int.MAX_VALUE iterations keep the animation looping for as long as the sheet is shown;
        // progress stays at the start until the composition has loaded.
        val progress by animateLottieCompositionAsState(
            composition,
            iterations = Int.MAX_VALUE
        )
    Column(
        modifier = Modifier
            .testTag("SrpGftBsId")
            .background(RColor.FULLWHITE.getColor())
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Progress is passed as a lambda, so it is read at draw time rather than on every
        // recomposition.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.size(56.dp),
                renderMode = RenderMode.AUTOMATIC
        )
        RText(text = stringResource(R.string.gft_bottom_sheet_msg),
            color=RColor.ALERT.getColor(),
            style = MaterialTheme.localTypography.subhead_r)
        // The price string fills the format argument of gft_credit_msg.
        RText(text = stringResource(R.string.gft_credit_msg,price),
            style = MaterialTheme.localTypography.subhead_r)
    }
}
