/*
 * Shows a modal bottom sheet that asks the user for a rating score, and it appears only while the
 * caller's showBottomSheet flag is true. NpsBottomSheetComponent owns the sheet state and the
 * coroutine scope. It sends the sheet's close, dismiss and title actions through a hide animation,
 * then dispatches CloseNpsBottomSheet so the caller can clear its flag. SheetData keeps the chosen
 * score locally, starting at -1 for no choice, and shows the submit button only after the slider
 * reports a value. Every outside effect goes through the dispatch callback.
 */
package com.lorralin.feature.velrenia.ui.components.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.ratings.RRatingSlider
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAnalyticsActions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Preview
@Composable
fun NpsBSheetPreviewComp() {

}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NpsBottomSheetComponent(
    url: String? = null,
    showBottomSheet: Boolean,
    dispatch: (Action) -> Unit,
) {
    // The scope is remembered across recompositions, so a hide animation launched from a sheet
    // action keeps running after the click handler returns.
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded set to true, the sheet has no half-open stop, and hide() animates
    // it fully closed.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The sheet is composed only while the flag is true. When the caller clears the flag in
    // response to CloseNpsBottomSheet, the sheet and its local score leave composition.
    if (showBottomSheet) {
        val bDataProperties = BottomSheetDataProperties(title = "")
        val bDesign = BottomSheetDesign(
            isCloseEnabled = true,
            contentPadding = false,
            disableHeaderDivider = true,
            titleStyle = TitleStyle.STANDARD
        )
        // Title clicks, close taps and dismiss requests all share one closing path. Any other
        // action type falls through the when, which has no else branch, and is ignored.
        val actionProvider = object : ActionProvider {
            override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                when (action) {
                    is TitleActionProvider.ActionClicked, is BottomSheetAction.BottomSheetCloseTap,
                    is BottomSheetAction.BottomSheetDismissRequest -> {
                        // invokeOnCompletion runs whether hide finishes or is cancelled. The
                        // isVisible check dispatches the close only when the sheet really ended
                        // hidden, so an interrupted animation does not clear the caller's flag
                        // while the sheet is still shown.
                        coroutineScope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                            if (!bottomSheetState.isVisible) {
                                dispatch(VelreNiaAction.CloseNpsBottomSheet)
                            }
                        }
                    }
                }
            }
        }

        RModalBottomSheet(
            sheetState = bottomSheetState,
            bottomSheetData = bDataProperties,
            design = bDesign,
            content = {
                SheetData(
                    url = url,
                    dispatch = dispatch,
                    bottomSheetState = bottomSheetState,
                    scope = coroutineScope
                )
            },
            provider = actionProvider
        )
        // Because the key is Unit, this effect runs once each time the sheet enters composition.
        // The show event is therefore sent once per opening, not on every recomposition.
        LaunchedEffect(Unit) {
            dispatch(VelreNiaAnalyticsActions.ShowNPSBottomSheetAction)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SheetData(
    url: String?,
    dispatch: (Action) -> Unit,
    bottomSheetState: SheetState,
    scope: CoroutineScope,
) {
    // -1 means no score has been chosen yet. remember keeps the value across recompositions, but
    // it resets to -1 the next time the sheet is opened.
    var nps by remember {
        mutableIntStateOf(-1)
    }
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RImageView(
            imageModel = RContent(
                RContentType.LOCAL_ID,
                R.drawable.bb_ic_nps_slot,
                scaleType = ContentScale.Fit
            )
        )
        // Builds a single string from three resources with only the middle one in bold. The
        // trailing spaces on the first two pieces keep the words apart.
        val msg = buildAnnotatedString {
            append(AppUtils.getStringResource(R.string.nps_title_msg) + " ")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(AppUtils.getStringResource(R.string.redbus) + " ")
            }
            append(AppUtils.getStringResource(R.string.nps_subtitle_msg))
        }
        RText(
            text = msg,
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.localTypography.body_r
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each slider change overwrites nps. The first change moves it off -1, and the
            // recomposition that follows reveals the submit button.
            RRatingSlider(onValueChanged = {
                nps = it
            })
        }

        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both labels have weight 0.5, so they split the row evenly, and the second is
            // end-aligned so the pair sits at opposite sides of the row.
            RText(
                text = AppUtils.getStringResource(R.string.nps_txt_msg1),
                modifier = Modifier.weight(0.5f),
                onTextLayout = {}
            )
            RText(
                text = AppUtils.getStringResource(R.string.nps_txt_msg2),
                modifier = Modifier.weight(0.5f),
                textAlign = TextAlign.End,
                onTextLayout = {}
            )
        }

        // The button stays hidden until the slider has reported a score.
        if (nps != -1) {
            RButton(
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 12.dp)
                    .fillMaxWidth()
                    .padding(top = 35.dp),
                buttonText = AppUtils.getStringResource(R.string.nps_btn_txt),
                onClick = {
                    if (url != null) {
                        // When url is null the click does nothing and the sheet stays open.
                        // Otherwise navigation is dispatched first, carrying the url and the
                        // chosen score.
                        dispatch(
                            VelreNiaAction.OpenNpsWebViewNavigationAction(
                                url,
                                nps
                            )
                        )
                        // This close is dispatched directly, without calling hide(). The sheet is
                        // removed when the caller clears its flag instead of animating closed.
                        dispatch(VelreNiaAction.CloseNpsBottomSheet)
                    }
                },
                colors = RButtonDefaults.buttonDefaultColors(
                    RColor.PRIMARY,
                    RColor.BACKGROUND
                )
            )
        }
    }
}
