/*
 * Shows a modal error sheet with an image, a title, a message and a note, followed by a full-width
 * primary button and a centred text link. WftErrorBottomSheet hosts the sheet and turns taps into
 * navigation actions, while WftSheetView stacks SheetContentView above SheetActionView.
 * SheetActionView reports taps upward as WftErrorBottomSheetActions. Every close path first
 * animates the sheet hidden in a coroutine and dispatches CloseBottomSheet("WFT_ERROR_SHEET") only
 * when that hide job completes, so the sheet state changes before the navigation layer is told.
 */
package com.lorralin.feature.seatlayout.ui.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutNavigateAction
import kotlinx.coroutines.launch

@Composable
fun WftErrorBottomSheet(dispatch: (Action) -> Unit) {
    // With skipPartiallyExpanded set, the sheet opens fully expanded and hide() goes straight to
    // hidden, with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Composition-bound scope for the suspend hide() calls made from click callbacks; those jobs
    // are cancelled if the sheet leaves composition.
    val scope = rememberCoroutineScope()

    // The header has an empty title and only the library cross drawable as its trailing image.
    val bottomSheetProperties = BottomSheetDataPropertiesV2(
        header = BottomSheetDataPropertiesV2.Header(
            title = "",
            trailingImageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = com.belvalix.rubi.crystals.R.drawable.rubi_ic_cross_icon
            )
        )
    )

    RModalBottomSheetV2(
        sheetState = sheetState,
        bottomSheetData = bottomSheetProperties,
        design = BottomSheetDesign(
            titleStyle = TitleStyle.LARGE,
            isCloseEnabled = true,
            contentPadding = false,
            disableHeaderDivider = false
        ),
        onClick = {
            when (it) {
                is BottomSheetAction.BottomSheetCloseTap,
                is BottomSheetAction.BottomSheetActionTap,
                is BottomSheetAction.BottomSheetDismissRequest -> {
                    // invokeOnCompletion runs whether hide() finished or was cancelled. If it was
                    // cancelled before the sheet was gone, isVisible is still true and no close
                    // action is sent, so navigation never drops a sheet that is still on screen.
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        if (!sheetState.isVisible) {
                            dispatch(BottomSheetNavigationAction.CloseBottomSheet("WFT_ERROR_SHEET"))
                        }
                    }
                }

                else -> {}
            }
        },
        content = {
            WftSheetView(dispatch = { action ->
                if (action == WftErrorBottomSheetActions.OnPrimaryClick) {
                    // On this path the close action follows completion of the hide job without
                    // checking the sheet's final visibility.
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        dispatch(BottomSheetNavigationAction.CloseBottomSheet("WFT_ERROR_SHEET"))
                    }
                } else if (action == WftErrorBottomSheetActions.OnSecondaryClick) {
                    // The help screen is requested at once, before the hide animation starts. The
                    // sheet's own close action follows only after the hide job completes.
                    dispatch(SeatLayoutNavigateAction.OpenHelpScreenAction)
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        dispatch(BottomSheetNavigationAction.CloseBottomSheet("WFT_ERROR_SHEET"))
                    }
                }
            })
        }
    )
}

/**
 * dispatch is optional. With null, the safe calls make both taps do nothing, which lets the
 * preview render without a handler.
 */
@Composable
fun SheetActionView(
    dispatch: ((WftErrorBottomSheetActions) -> Unit)? = null
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        RButton(
            modifier = Modifier.fillMaxWidth(),
            buttonText = stringResource(id = R.string.change_seat),
            onClick = {
                dispatch?.invoke(WftErrorBottomSheetActions.OnPrimaryClick)
            })
        // Places the prompt text and the link side by side, centred horizontally and aligned on
        // their vertical centres.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RText(
                text = stringResource(id = R.string.still_need_help),
                style = MaterialTheme.localTypography.subhead_r
            )
            RTextButton(buttonText = stringResource(id = R.string.chat_with_us), color = RColor.LINK,
                onClick = {
                    dispatch?.invoke(WftErrorBottomSheetActions.OnSecondaryClick)
                })
        }
    }
}

/**
 * Takes no parameters and sends no actions. All its text comes from string resources, so it
 * renders the same wherever it is shown.
 */
@Composable
fun SheetContentView(
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This vertical padding adds to the column's 16dp spacing, giving the image extra space
        // above and below.
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                R.drawable.seat_error
            ),
            modifier = Modifier.padding(vertical = 16.dp)
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            RText(
                text = stringResource(id = R.string.payment_failed),
                style = MaterialTheme.localTypography.title2_b,
                textAlign = TextAlign.Center
            )
            RText(
                text = stringResource(id = R.string.please_select_seats_again_wft_txt),
                style = MaterialTheme.localTypography.body_r,
                textAlign = TextAlign.Center
            )
        }
        // The snippet carries only a subtitle, with 12dp inner padding.
        RSnippet(
            modifier = Modifier.fillMaxWidth(),
            data = SnippetData(
                subtitle = stringResource(R.string.amt_will_be_refunded_wft_txt)
            ),
            design = SnippetDesign(
                padding = 12.dp
            ),
            type = SnippetType.TYPE_2(),
            onClick = {

            }
        )
    }
}

/**
 * Passes dispatch only to the action row. The outer 16dp padding and spacing apply to both
 * sections.
 */
@Composable
fun WftSheetView(
    dispatch: ((WftErrorBottomSheetActions) -> Unit)? = null
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SheetContentView()
        SheetActionView(dispatch)
    }
}

@Preview
@Composable
private fun WftSheetViewPreview() {
    // Uses the default null dispatch, so the preview's button and link do nothing when tapped.
    WftSheetView()
}
