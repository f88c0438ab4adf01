/*
 * Shows a modal bottom sheet that lists seat information, with one row per
 * SeatInfoDescriptionData. SeatInfoBottomSheet holds the sheet state and a coroutine scope. When
 * the close icon is tapped or the sheet is dismissed, it first animates the sheet out of view and
 * only then sends the close navigation action to the caller. The private SeatImageInfo draws the
 * list and sizes itself by how many entries it gets.
 */
package com.lorralin.feature.seatlayout.ui.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.seatlayout.entities.states.SeatInfoDescriptionData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import unnamed.SeatImageInfoComponent

@Composable
fun SeatInfoBottomSheet(
    seatImageDescriptionDataList: ImmutableList<SeatInfoDescriptionData>,
    dispatch: (Action) -> Unit,
) {
    // skipPartiallyExpanded = true makes the sheet open straight to full expansion, with no
    // half-height stop.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    RModalBottomSheetV2(
        sheetState = bottomSheetState,
        bottomSheetData = BottomSheetDataPropertiesV2(
            header = BottomSheetDataPropertiesV2.Header(title = stringResource(R.string.seat_information),
                trailingImageModel = RContent(RContentType.LOCAL_ID, R.drawable.rubi_ic_cross_icon)),
        ),
        design = BottomSheetDesign(titleStyle = TitleStyle.LARGE, isCloseEnabled = true, disableHeaderDivider = false),
        onClick = { action ->
            when(action) {
                is BottomSheetAction.BottomSheetCloseTap,
                is BottomSheetAction.BottomSheetDismissRequest,
                -> {
                    // hide() is a suspending animation, so it runs in the scope remembered for
                    // this composable.
                    scope.launch {
                        bottomSheetState.hide()
                    }.invokeOnCompletion {
                        // invokeOnCompletion also fires if the hide is cancelled. Checking
                        // isVisible stops the close action from being sent while the sheet still
                        // shows, so the caller removes it only once it is fully hidden.
                        if (!bottomSheetState.isVisible) {
                            dispatch(BottomSheetNavigationAction.CloseSeatInfoBottomSheet)
                        }
                    }
                }

                else -> {}
            }
        }
    ) {
        SeatImageInfo(seatImageDescriptionDataList)
    }
}

@Composable
private fun SeatImageInfo(
    seatInfoList: List<SeatInfoDescriptionData>,
) {
    val lazyListState = rememberLazyListState()

    // With two or more entries the column takes 95% of the available height, so the list scrolls
    // inside the sheet. With zero or one entry it wraps its content. Both cases keep 16 dp of
    // bottom padding.
    val modifier = if (seatInfoList.size > 1) {
        Modifier
            .fillMaxHeight(0.95f)
            .padding(bottom = 16.dp)
    } else {
        Modifier
            .wrapContentHeight()
            .padding(bottom = 16.dp)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn(
            state = lazyListState
        ) {
            // Each entry becomes one lazy item, keyed by position because no key is given.
            items(seatInfoList) {
                SeatImageInfoComponent(it)
            }
        }
    }
}
