/*
 * Shows a modal bottom sheet that lists the concession fare for each passenger type, built from
 * the age parameters and the fare list of the chosen seat. ChildConcessionBottomSheet derives the
 * rows with SeatLayoutUtils.getConcessionFareList and hosts them in RModalBottomSheetV2 with a
 * single footer button. Inside the sheet, Header draws the title and close icon, and
 * ChildConcessionContent draws one ConcessionItem per row followed by a fixed note. Every close
 * path first animates the sheet away in a coroutine and only then dispatches CloseBottomSheet to
 * the caller.
 */
package com.lorralin.feature.seatlayout.country.sgmy.components.bottomsheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.seat.Farelist
import com.lorralin.core.entities.srp.search.AgeParams
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.seatlayout.entities.general.ConcessionTypeFareData
import com.lorralin.feature.seatlayout.helper.SeatLayoutConstants
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils
import kotlinx.coroutines.launch

@Composable
fun ChildConcessionBottomSheet(
    ageParams: AgeParams?,
    farelist: Farelist?,
    dispatch: (Action) -> Unit
) {
    // The sheet state is remembered across recompositions and shared by both close paths, so
    // hide() and isVisible always refer to this same sheet.
    val modalBottomSheetState = rememberModalBottomSheetState(true)
    val coroutineScope = rememberCoroutineScope()
    // If either input is null, nothing is composed, so no sheet appears and nothing is ever
    // dispatched.
    if (ageParams != null && farelist != null) {
        // This runs on every recomposition of the sheet; the order of the returned list is the
        // order in which the rows are drawn.
        val concessionFareData = SeatLayoutUtils.getConcessionFareList(ageParams, farelist.amount, farelist.childFare)
        RModalBottomSheetV2(
            sheetState = modalBottomSheetState,
            bottomSheetData = BottomSheetDataPropertiesV2(
                footer = BottomSheetDataPropertiesV2.Footer(
                    actionText = stringResource(R.string.got_it_text)
                )
            ),
            design = BottomSheetDesign(
                titleStyle = TitleStyle.LARGE,
                isCloseEnabled = false,
                disableHeaderDivider = false,
                isCrossEnabled = false
            ), onClick = { action ->
                when (action) {
                    is BottomSheetAction.BottomSheetCloseTap, is BottomSheetAction.BottomSheetDismissRequest, is BottomSheetAction.BottomSheetActionTap -> {
                        // hide() suspends until the animation finishes, and invokeOnCompletion
                        // also fires when the job is cancelled, so the isVisible check makes sure
                        // the close is dispatched only once the sheet is really gone.
                        coroutineScope.launch { modalBottomSheetState.hide() }.invokeOnCompletion {
                            if (!modalBottomSheetState.isVisible) {
                                // The header close path below sends the same literal tag, so the
                                // footer button, a dismiss and the close icon all close the sheet
                                // under one identifier.
                                dispatch(BottomSheetNavigationAction.CloseBottomSheet("CHILD_FARE_CONCESSION_BOTTOM_SHEET"))
                            }
                        }
                    }
                    else -> {}
                }
            }, content = {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The design above turns off the sheet's own close and cross controls, so this
                    // row supplies the title and the only close icon, and it repeats the
                    // hide-then-dispatch sequence.
                    Header(onClose = {
                        coroutineScope.launch { modalBottomSheetState.hide() }
                            .invokeOnCompletion {
                                if (!modalBottomSheetState.isVisible) {
                                    dispatch(BottomSheetNavigationAction.CloseBottomSheet("CHILD_FARE_CONCESSION_BOTTOM_SHEET"))
                                }
                            }
                    })
                    // The rows are stacked under the header with the 8dp spacing set by the
                    // enclosing Column.
                    ChildConcessionContent(list = concessionFareData)
                }
            })
    }
}

@Composable
fun ConcessionItem(data: ConcessionTypeFareData) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // The horizontal padding of 16dp matches the padding of the header and of the note
        // snippet, so the icons line up with the title.
        Row(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    bottom = 8.dp,
                    end = 16.dp
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Only the CHILD fare type gets the child icon; every other type value falls back to
            // the adult icon.
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = if (data.type == SeatLayoutConstants.FareType.CHILD) R.drawable.child_icon else R.drawable.ic_adult_icon,
                ),
                modifier = Modifier.size(24.dp)
            )
            // weight(1f) gives this text column whatever width remains after the 24dp icon and the
            // 16dp gap.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        top = 6.dp,
                        bottom = 6.dp
                    ),
                verticalArrangement = Arrangement.Top
            ) {
                // The label joins the type name and the age with one space. For example, "Child"
                // and "2-11 yrs" become "Child 2-11 yrs", wrapped to at most two lines.
                RText(
                    text = data.typeName + " " + data.age,
                    style = MaterialTheme.localTypography.body_m,
                    color = RColor.PRIMARYTEXT.color,
                    maxLines = 2
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    RText(
                        text = data.fareAmount,
                        color = RColor.PRIMARYTEXT.color,
                        style = MaterialTheme.localTypography.subhead_b
                    )
                    // The struck-through amount is drawn only when strikedAmount is non-null,
                    // beside the payable fare, to show the price before the concession.
                    data.strikedAmount?.let {
                        RText(
                            text = it,
                            color = RColor.SECONDARYTEXT.color,
                            style = MaterialTheme.localTypography.subhead_r,
                            textDecoration = TextDecoration.LineThrough
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun ChildConcessionContent(list: List<ConcessionTypeFareData>) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // With an empty list, no rows are drawn and the sheet shows only the header and the note.
        list.forEach { item ->
            ConcessionItem(item)
        }
        // The note is always appended after the rows, whatever the list size, with top padding to
        // separate it from the last row.
        RSnippet(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .fillMaxWidth(),
            data = SnippetData(
                title = stringResource(id = R.string.child_concession_msg)
            ),
            type = SnippetType.TYPE_1(),
        ) { }
    }
}

@Composable
private fun Header(onClose: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RText(
            text = stringResource(id = R.string.concession),
            style = MaterialTheme.localTypography.title2_b,
        )
        // Tapping the close icon only calls onClose; hiding the sheet and dispatching the close
        // are left entirely to the caller's lambda.
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.rubi_ic_close_icon,
            ),
            modifier = Modifier.clickable { onClose() }
        )
    }
}
