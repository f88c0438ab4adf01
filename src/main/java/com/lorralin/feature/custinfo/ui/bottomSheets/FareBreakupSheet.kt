/*
 * Shows a price-breakup modal bottom sheet. FareBreakupSheet owns the open flag and the close
 * sequence, CompleteFareBreakupView lists the base fare rows, then the extra rows, then
 * caller-supplied content, and FareView with FareTitleView lays out each row. Tapping Remove on a
 * row does not edit the lists here. It dispatches RemoveItemFromFareBreakUp with the row's id and
 * fare, so the shorter list has to come back from the caller through fareList or extraFareList.
 * Closing waits for the sheet's hide animation before the flag is cleared and close is called.
 */
package com.lorralin.feature.custinfo.ui.bottomSheets

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.foundation.crystal.Action as CrystalAction
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.entities.actions.CustInfoFareBreakUpInfoAction
import com.lorralin.feature.custinfo.entities.states.FareDataList
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FareBreakupSheet(
    dispatch: (Action) -> Unit,
    fareList: List<FareDataList>?,
    extraFareList: List<FareDataList>? = null,
    content: @Composable ((sheetState: SheetState) -> Unit),
    close: () -> Unit,
) {
    // rememberSaveable keeps the flag across configuration changes, so a closed sheet stays closed
    // after recreation. It starts as true, so the sheet shows on first composition.
    val openBottomSheet = rememberSaveable { mutableStateOf(true) }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // This state is never passed to RModalBottomSheet. It only reaches the content lambda through
    // CompleteFareBreakupView.
    val hideSheetState =
        rememberModalBottomSheetState()

    // This is the state that drives the displayed sheet and the one hidden when the sheet is
    // closed.
    val sheetState =
        rememberModalBottomSheetState(true)

    // Once the flag turns false, the whole sheet leaves composition.
    if (openBottomSheet.value) {
        val bottomSheetDataProperties =
            BottomSheetDataProperties(title = AppUtils.getStringResource(com.lorralin.core.resource.R.string.text_price_breakup))
        val bottomSheetDesign =
            BottomSheetDesign(disableHeaderDivider = false)
        val bottomSheetActionProvider =
            object : ActionProvider {
                override fun performedAction(action: CrystalAction) {
                    // The title action, a close tap and a dismiss request all take the same close
                    // path. Any other action is ignored.
                    when (action) {
                        is TitleActionProvider.ActionClicked,
                        is BottomSheetAction.BottomSheetCloseTap,
                        is BottomSheetAction.BottomSheetDismissRequest,
                            -> {
                            // hide() suspends while the sheet animates away, so it runs in the
                            // composition's coroutine scope. invokeOnCompletion fires whether the
                            // hide finishes or is cancelled.
                            coroutineScope.launch { sheetState.hide() }
                                .invokeOnCompletion {
                                    // If the hide was interrupted and the sheet is still visible,
                                    // the flag and close are left untouched, so close only runs
                                    // once the sheet is actually gone.
                                    if (!sheetState.isVisible) {
                                        openBottomSheet.value = false
                                        close.invoke()
                                    }
                                }
                        }

                    }

                }

            }

        RModalBottomSheet(
            sheetState = sheetState,
            bottomSheetData = bottomSheetDataProperties,
            design = bottomSheetDesign,
            provider = bottomSheetActionProvider,
        ) {
            // The content lambda receives hideSheetState, not the sheetState that controls this
            // sheet.
            CompleteFareBreakupView(dispatch,fareList, extraFareList, hideSheetState, content){
                openBottomSheet.value = false
                close.invoke()
            }
        }

    }
}

@Composable

fun FareTitleView(
    modifier: Modifier = Modifier,
    id: Any?,
    title: String,
    subTitle: String?,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A long title is capped at three lines.
        RText(
            text = title,
            color = RColor.PRIMARYTEXT.color,
            style = MaterialTheme.localTypography.body_r,
            maxLines = 3,
        )

        // The subtitle line is left out entirely when subTitle is null, so the row shrinks to the
        // title alone.
        subTitle?.let {
            RText(
                text = subTitle,
                color = RColor.SECONDARYTEXT.color,
                style = MaterialTheme.localTypography.subhead_r,
                maxLines = 2,
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable

private fun CompleteFareBreakupView(
    dispatch: (Action) -> Unit,
    fareList: List<FareDataList>?,
    extraFareList: List<FareDataList>?,
    sheetState: SheetState,
    content: @Composable ((sheetState: SheetState) -> Unit),
    onClose : () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // animateContentSize animates the column's height when a dispatched removal comes back as
        // a shorter list. The caller's content sits outside this column and slides with it.
        Column(
            modifier = Modifier.animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Base rows come first, then extra rows, and a null list adds nothing. Both kinds of
            // row dispatch the same removal action.
            fareList?.forEach { fareItem ->
                FareView(fareItem){
                    dispatch(CustInfoFareBreakUpInfoAction.RemoveItemFromFareBreakUp(fareItem.id,fareItem.fare))
                }
            }
            extraFareList?.forEach { fareItem ->
                FareView(fareItem){
                    dispatch(CustInfoFareBreakUpInfoAction.RemoveItemFromFareBreakUp(fareItem.id,fareItem.fare))
                }
            }
        }
        // The caller's content is drawn below both fare lists.
        content.invoke(sheetState)
    }
}



@Preview
@Composable
private fun FareTitleViewPreview() {
    Column(
        modifier = Modifier.background(RColor.COMPONENT2.color),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The preview row has isItemRemovable set to true, so it shows the Remove button beside
        // its display fare.
        FareView( FareDataList(61, "Some Stardard Gondala (1-way)", "2 X RM 10", true,
            "RS 1234",
            1234.0,
            23)
        ){
        }
        FareTitleView(modifier = Modifier.background(RColor.COMPONENT2.color),
            id = 61,
            title = "First",
            subTitle = "Second")
    }

}

@Composable
fun FareView(fareItem: FareDataList, onRemove:()-> Unit) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {
        FareTitleView(
            modifier = Modifier.weight(1f),
            id = fareItem.id,
            title = fareItem.title,
            subTitle = fareItem.subTitle
        )
        Row(modifier = Modifier.padding(start = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically) {
                // The Remove button appears only for rows flagged as removable. Its tap is
                // forwarded to the caller's onRemove.
                if(fareItem.isItemRemovable){
                    RTextButton(buttonText = AppUtils.getStringResource(
                        com.lorralin.core.ui.R.string.remove),
                        onClick = {onRemove()}
                    )
                }

                // Nothing is drawn for the fare when displayFare is null.
                fareItem.displayFare?.let {
                    RText(
                        text = if (fareItem.id== "61") "-${it}" else it,
                        color = (if(fareItem.id=="61") RColor.SUCCESS else RColor.PRIMARYTEXT).color,
                        style = MaterialTheme.localTypography.body_b
                    )
                }
            }
    }
}
