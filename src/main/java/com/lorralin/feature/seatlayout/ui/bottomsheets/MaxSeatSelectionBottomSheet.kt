/*
 * Shows a modal bottom sheet about the seat selection limit, with an error image, a message whose
 * seat-count phrase is drawn in the alert colour, and an okay button. MaxSeatSelectionBottomSheet
 * builds the sheet frame and handles the close icon and dismiss requests. ShowSheetContent renders
 * the body and handles the okay button. getAnnotatedString picks and styles the message. Both
 * close paths share one sheetState: each hides the sheet first and dispatches CloseBottomSheet
 * with the "MAX_SEAT_SELECTION_SHEET" key only after the hide has finished.
 */
package com.lorralin.feature.seatlayout.ui.bottomsheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.InfoBottomSheetActions
import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.InfoBottomSheetData
import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.RInfoBottomSheetContainer
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.actions.BottomSheetNavigationAction
import kotlinx.coroutines.launch

@Composable
fun MaxSeatSelectionBottomSheet(
    selectedCount: Int,
    maxSeats: Int,
    limitReached: Boolean?,
    dispatch:(action : Action) -> Unit
) {
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded = true gives the sheet no half-open state, so hiding goes straight
    // from fully expanded to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The header has an empty title and only a trailing cross icon; the design below enables
    // closing and removes the header divider.
    val bottomSheetDataProperties = BottomSheetDataPropertiesV2(
        header = BottomSheetDataPropertiesV2.Header(
            title = "",
            trailingImageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = com.belvalix.rubi.crystals.R.drawable.rubi_ic_cross_icon
            )
        )
    )
    val bottomSheetDesign = BottomSheetDesign(
        titleStyle = TitleStyle.LARGE,
        isCloseEnabled = true,
        disableHeaderDivider = true
    )

    RModalBottomSheetV2(
        sheetState = sheetState,
        bottomSheetData = bottomSheetDataProperties,
        design = bottomSheetDesign,
        content = {
            ShowSheetContent(maxSeats,selectedCount,sheetState,limitReached,dispatch)
        },
        onClick = {action ->
            when (action) {
                is BottomSheetAction.BottomSheetCloseTap,
                is BottomSheetAction.BottomSheetDismissRequest -> {
                    // hide() suspends while the sheet animates away, so it runs in the
                    // composition's coroutine scope; invokeOnCompletion fires once that job ends,
                    // whether it completed or was cancelled.
                    scope.launch {
                        sheetState.hide()
                    }.invokeOnCompletion {
                        // Checking isVisible means the close action is sent only when the sheet
                        // really ended up hidden, not when the hide job was cancelled partway.
                        if (!sheetState.isVisible) {
                            dispatch(BottomSheetNavigationAction.CloseBottomSheet("MAX_SEAT_SELECTION_SHEET"))
                        }
                    }
                }

                else -> {
                    // Do nothing
                }
            }
        }
    )
}

@Composable
private fun ShowSheetContent(
    maxSeats: Int,
    selectedCount: Int,
    sheetState: SheetState,
    limitReached: Boolean?,
    onAction: (Action) -> Unit
) {
    // This scope is separate from the parent's, but sheetState is the parent's object, so the okay
    // button hides the same sheet the close icon does.
    val scope = rememberCoroutineScope()
    RInfoBottomSheetContainer(
        data = InfoBottomSheetData(
            image = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.seat_error
            ),
            primaryCtaText = stringResource(id = R.string.text_okay)
        ),
        additionalContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                RText(
                    text = getAnnotatedString(
                        maxSeats = maxSeats,
                        selectedCount = selectedCount,
                        limitReached = limitReached
                    ),
                    style = MaterialTheme.localTypography.title2_b,
                    color = RColor.PRIMARYTEXT.color,
                    textAlign = TextAlign.Center
                )
            }
        },
        actions = {action ->
            if (action == InfoBottomSheetActions.PrimaryCTAClicked) {
                // Only the primary button closes the sheet; any other container action is ignored.
                scope.launch {
                    sheetState.hide()
                }.invokeOnCompletion {
                    if (!sheetState.isVisible) {
                        onAction(BottomSheetNavigationAction.CloseBottomSheet("MAX_SEAT_SELECTION_SHEET"))
                    }
                }
            }
        }
    )
}

@Composable
private fun getAnnotatedString(maxSeats: Int, selectedCount: Int, limitReached: Boolean?) = buildAnnotatedString {
    val maxSelection: String
    val textColor = RColor.ALERT.color
    // The "please select" message appears only when limitReached is exactly true and fewer than
    // maxSeats seats are chosen. With maxSeats = 6, selectedCount = 4 and limitReached = true,
    // text_please_select is used. If selectedCount = 6, or limitReached is false or null, the
    // max-selection message is used.
    if (limitReached == true && selectedCount < maxSeats){
        maxSelection = pluralStringResource(id = R.plurals.max_seats_selected, count = maxSeats, maxSeats)
        val fullText = stringResource(id = R.string.text_please_select, maxSelection)

        // The formatted plural phrase is inserted into the template, then split out again around
        // its first occurrence, so it can be re-appended alone in the alert colour.
        val before = fullText.substringBefore(maxSelection)
        val after = fullText.substringAfter(maxSelection)

        append(before)

        withStyle(style = SpanStyle(color = textColor)) {
            // The plural form follows count = maxSeats, so its wording tracks the limit rather
            // than the number of seats selected.
            append(pluralStringResource(id = R.plurals.max_seats_selected, count = maxSeats, maxSeats))
        }

        // after is empty when the phrase ends the sentence, so nothing follows the coloured span.
        if (after.isNotEmpty()) append(after)
    } else {
        maxSelection = pluralStringResource(id = R.plurals.max_seats_selected, count = maxSeats, maxSeats)
        // This branch uses the same split-and-colour steps, only with the max-seat-selection
        // template.
        val fullText = stringResource(id = R.string.text_max_seat_selection, maxSelection)

        val before = fullText.substringBefore(maxSelection)
        val after = fullText.substringAfter(maxSelection)

        append(before)

        withStyle(style = SpanStyle(color = textColor)) {
            append(pluralStringResource(id = R.plurals.max_seats_selected, count = maxSeats, maxSeats))
        }

        // Add remaining text after
        if (after.isNotEmpty()) append(after)
    }
}
