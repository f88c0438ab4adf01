/*
 * Shows a modal bottom sheet that suggests booking a return trip for the given source and
 * destination, and reports the user's choices only through the dispatch callback.
 * ReturnTripNudgeBottomSheet owns the sheet state and handles taps on the close icon and the
 * footer action. For either tap it starts a hide and dispatches close actions. SheetContent lays
 * out the header, the route line, an optional deal block and a calendar button.
 * RedDealComponentView appears only when discount is non-null and non-empty, and the boarding and
 * dropping points are passed unread into the close action.
 */
package com.lorralin.feature.seatlayout.ui.bottomsheets

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.ROutlineButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutNavigateAction
import kotlinx.coroutines.launch

/**
 * The close tap and the footer action tap take the same path, and any other BottomSheetAction is
 * ignored. Both close actions are dispatched from this composable, while SheetContent only
 * dispatches the calendar action.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReturnTripNudgeBottomSheet(
    dispatch: (Action) -> Unit,
    srcName: String,
    destName: String,
    discount: String?,
    boardingPoint: BoardingPointData?,
    droppingPoint: BoardingPointData?
) {
    // The sheet refuses every state change request, so it can't be swiped away
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { false }
    )
    // hide() is a suspend call, so it needs a scope; this one is tied to the composition and is
    // cancelled when the sheet leaves it.
    val coroutineScope = rememberCoroutineScope()
    // The context is passed down so the child composables read their strings through
    // Context.getString.
    val context = LocalContext.current

    RModalBottomSheetV2(
        sheetState = sheetState,
        bottomSheetData = BottomSheetDataPropertiesV2(
            footer = BottomSheetDataPropertiesV2.Footer(
                secondaryText = stringResource(R.string.return_trip_nudge_footer)
            )
        ),
        design = BottomSheetDesign(
            isCloseEnabled = true,
            contentPadding = false,
            titleStyle = TitleStyle.LARGE
        ),
        onClick = {
            if (it is BottomSheetAction.BottomSheetCloseTap || it is BottomSheetAction.BottomSheetActionTap) {
                // invokeOnCompletion runs whether the hide coroutine finishes or is cancelled. The
                // isVisible check means CloseBottomSheet, tagged with this sheet's identifier
                // string, is sent only if the sheet really ended up hidden.
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (!sheetState.isVisible) {
                        dispatch(
                            BottomSheetNavigationAction.CloseBottomSheet(
                                "RETURN_TRIP_NUDGE_BOTTOM_SHEET"
                            )
                        )
                    }
                }
                // This runs right away, before the hide animation ends, so the close event is
                // dispatched even if the sheet stays visible. isRedDealShown is true whenever a
                // non-empty discount was shown.
                dispatch(
                    SeatLayoutNavigateAction.CloseRoundTripNudgeAction(
                        selectedBp = boardingPoint,
                        selectedDp = droppingPoint,
                        isRedDealShown = discount.isNullOrEmpty().not()
                    )
                )
            }
        }) {
            // The deal block is chosen from discount alone inside SheetContent; the boarding and
            // dropping points are not passed in.
            SheetContent(context, dispatch, srcName, destName, discount)
        }
}

/**
 * Stacks the header, the route, the deal block or a spacer, and the calendar button in one centred
 * column.
 */
@Composable
private fun SheetContent(
    context: Context,
    dispatch: (Action) -> Unit,
    srcName: String,
    destName: String,
    discount: String?
) {

    // The 16dp start and end padding is applied here because the sheet design sets contentPadding
    // to false.
    Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        RText(
            text = context.getString(R.string.return_trip_nudge_header_txt),
            style = MaterialTheme.localTypography.title2_b,
            color = RColor.PRIMARYTEXT.getColor()
        )
        // With srcName "Pune" and destName "Goa", this shows "Pune → Goa".
        RText(
            text = "$srcName \u2192 $destName",
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.localTypography.body_r,
            color = RColor.PRIMARYTEXT.getColor()
        )

        // This is the same null-or-empty test that sets isRedDealShown, so the flag matches what
        // was drawn. For example, an empty string shows the spacer and reports false.
        if (!discount.isNullOrEmpty()) {
            RedDealComponentView(discount = discount, context = context)
        } else {
            // This fixed 34dp gap stands in for the deal block, so the button still sits below the
            // route with some space when there is no offer.
            Spacer(modifier = Modifier.height(34.dp))

        }

        // The tap only dispatches the calendar action and does not hide the sheet, unlike the
        // close paths above.
        ROutlineButton(
            buttonText = stringResource(id = R.string.return_trip_nudge_btn_txt),
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .testTag("return_trip_nudge_id"),
            onClick = {
                dispatch(SeatLayoutNavigateAction.OpenRoundTripNudgeCalendarAction)
            },
            content = RContent(RContentType.LOCAL_ID, R.drawable.rubi_ic_calender)
        )

    }
}



/**
 * The caller must already have checked that discount is non-empty, because the text below formats
 * it without any check.
 */
@Composable
fun RedDealComponentView(discount: String,context :Context) {
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        val rContent = RContent(
            RContentType.LOTTIE_RAW,
            R.raw.round_trip_red_deal_nudge
        )
        // iterations set to Int.MAX_VALUE keeps the Lottie animation looping for as long as it is
        // shown, inside a fixed 200dp height.
        RImageView(
            imageModel = rContent,
            modifier = Modifier
                .wrapContentWidth()
                .height(200.dp)
                .padding(bottom = 8.dp)
                .align(alignment = Alignment.CenterHorizontally),
            scale = ContentScale.Fit,
            iterations = Int.MAX_VALUE,
        )

        RText(
            text =  buildAnnotatedString {
                append(context.getString(R.string.return_nudge_reddeal_txt))
                withStyle(
                    style = SpanStyle(
                        color = RColor.PRIMARYTEXT.getColor(),
                        fontSize = MaterialTheme.localTypography.body_b.fontSize,
                        fontWeight = MaterialTheme.localTypography.body_b.fontWeight,
                        fontStyle = MaterialTheme.localTypography.body_b.fontStyle
                    )
                ) {
                    // discount is the format argument of discount_off_txt, and the leading and
                    // trailing spaces keep it apart from the text on either side.
                    append(" ${context.getString(R.string.discount_off_txt,discount)} ")
                }
                append(context.getString(R.string.return_nudge_reddeal_msg))
            },
            modifier = Modifier.padding(bottom = 16.dp),
            style = MaterialTheme.localTypography.body_r,
            color = RColor.PRIMARYTEXT.getColor()
        )
    }
}
