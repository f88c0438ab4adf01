/*
 * Shows a modal bottom sheet explaining how a streak works, driven entirely by StreaksState and a
 * dispatch callback. The sheet appears only while the flag in state.howItWorksClicked is true, and
 * a one-time analytics action is sent as it opens. Content is looked up in howItWorksDataMap by
 * the clicked item's id, or by -1 when there is no item. A cached response renders
 * HowItWorksContent; a missing one shows shimmer placeholders and dispatches a fetch, so the
 * shimmer gives way to content once the map holds that id. Closing hides the sheet first, then
 * dispatches OpenHowItWorksAction with shouldOpen = false.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.entities.streaks.StreaksHowItWorksResponse
import com.lorralin.core.utils.DevUiUtils
import com.lorralin.streaks.entities.actions.StreaksAction
import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.states.StreaksState
import com.lorralin.streaks.utils.Constants

import kotlinx.coroutines.launch

/**
 * Renders one response's bottom sheet in a fixed 600dp scrolling column: the intro text, the main
 * section, a 16dp gap, then the key points and trip reward blocks, each omitted when its field is
 * null.
 */
@Composable
fun HowItWorksContent(
    bottomSheetData: StreaksHowItWorksResponse.HowItWorks.BottomSheet
) {
    Column(
        modifier = Modifier
            .height(600.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        // The inner description passes through the bold-text helper before RText shows it, so the
        // text is not displayed raw.
        val boldText2 =
            DevUiUtils.getBoldTextBetweenHashtags(
                bottomSheetData.innerDesc
            )
        RText(
            text = boldText2,
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.localTypography.subhead_r
        )
        HowItWorksSection(bottomSheetData = bottomSheetData)
        Spacer(Modifier.height(16.dp))
        bottomSheetData.keyPoints?.let {
            KeysToRememberSection(it)
        }
        bottomSheetData.tripRewardBO?.let { BusOperatorTripReward(it) }
    }
}

/**
 * Emits nothing unless the second value of howItWorksClicked is true; a null pair also counts as
 * closed.
 */
@Composable
fun HowItWorksStandAloneBottomSheet(state: StreaksState, dispatch: (Action) -> Unit) {
    if (state.howItWorksClicked?.second == true) {
        // Keyed on Unit, so it runs once each time this branch enters composition; closing and
        // reopening the sheet logs the click again.
        LaunchedEffect(Unit) {
            val clickedItem = state.howItWorksClicked?.first
            // An item whose id equals the PRIMO op id is tagged PRIMO; any other id, or a null
            // item, is tagged BO.
            val type = if (clickedItem?.id == Constants.StreakOpIdCollection.PRIMO.opId) {
                Constants.StreakGAType.PRIMO
            } else {
                Constants.StreakGAType.BO
            }
            dispatch(
                StreaksAnalyticsAction.HowItWorksClicked(
                    itemState = state.howItWorksClicked?.first,
                    streakGAType = type
                )
            )
        }
        val scope = rememberCoroutineScope()
        val sheetState = rememberModalBottomSheetState(
            true
        )
        // Holds the response shown in the sheet; it is reassigned from the map on every
        // composition of the sheet content, so it always mirrors the current state.
        val dataState = remember {
            mutableStateOf<StreaksHowItWorksResponse?>(null)
        }

        // ui for this bottom sheet
        val header = BottomSheetDataPropertiesV2.Header(
            title = "tripRewards",
            trailingImageModel = RContent(
                RContentType.LOCAL_ID,
                com.belvalix.rubi.crystals.R.drawable.rubi_ic_cross_icon
            )
        )
        val properties = BottomSheetDataPropertiesV2(header = header)
        RModalBottomSheetV2(
            sheetState = sheetState,
            bottomSheetData = properties,
            design = BottomSheetDesign(titleStyle = TitleStyle.LARGE),
            onClick = { action ->

                if (action is BottomSheetAction.BottomSheetCloseTap) {
                    // The sheet runs its hide animation first, and the close is dispatched only
                    // once the job completes and the sheet is no longer visible; if the hide ends
                    // early with the sheet still showing, nothing is dispatched and the state
                    // stays open.
                    scope
                        .launch { sheetState.hide() }
                        .invokeOnCompletion {
                            if (!sheetState.isVisible) {
                                dispatch(
                                    StreaksAction.FetchHowItWorksAction.OpenHowItWorksAction(
                                        itemState = null, shouldOpen = false
                                    )
                                )
                            }
                        }
                } else if (action is BottomSheetAction.BottomSheetDismissRequest) {
                    // A dismiss request, such as a swipe or outside tap, goes through the same
                    // hide-then-dispatch path as the close icon.
                    scope
                        .launch { sheetState.hide() }
                        .invokeOnCompletion {
                            if (!sheetState.isVisible) {
                                dispatch(
                                    StreaksAction.FetchHowItWorksAction.OpenHowItWorksAction(
                                        itemState = null, shouldOpen = false
                                    )
                                )
                            }
                        }
                }
            }
        ) {
            // With a clicked item, for example id 7 missing from the map, the lookup gives null,
            // and the shimmer path fetches using that item's id, maximum count, amount and name.
            state.howItWorksClicked?.first?.let { clickedItem ->

                dataState.value = state.howItWorksDataMap[clickedItem.id]
                LoadHowItWorksContent(
                    dataState.value,
                    clickedItem.id,
                    clickedItem.maximumCount,
                    clickedItem.amount?.toDouble(),
                    clickedItem.name,
                    dispatch
                )
            } ?: run {
                // Without a clicked item, -1 is used both as the map key and as the id sent in the
                // fetch, with no count, amount or name.
                dataState.value = state.howItWorksDataMap[-1L]
                LoadHowItWorksContent(dataState.value, -1, null, null, null, dispatch)
            }
        }
    }
}

/**
 * Placeholder drawn while a response loads: two rows of two 160x234dp cards, then a full-width
 * 400dp block, inside the same 600dp height used by the content column.
 */
@Composable
fun ShimmerViewLoad() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(600.dp)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        repeat(2) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                LoadingShimmerView(
                    modifier = Modifier
                        .height(234.dp)
                        .width(160.dp)
                        .clip(RoundedCornerShape(8.dp))
                )
                LoadingShimmerView(
                    modifier = Modifier
                        .height(234.dp)
                        .width(160.dp)
                        .clip(RoundedCornerShape(8.dp))
                )
            }
        }
        LoadingShimmerView(
            modifier = Modifier
                .fillMaxWidth()
                .height(400.dp)
                .clip(RoundedCornerShape(8.dp))
        )
    }
}

@Composable
fun ShowShimmerAndFetchData(
    id: Long,
    maximumCount: Int? = null, amount: Double? = null, name: String? = null,
    dispatch: (Action) -> Unit
) {
    ShimmerViewLoad()
    // Sends the fetch once per entry into composition; when the response arrives,
    // LoadHowItWorksContent switches branches and this composable leaves composition, so it is not
    // sent again.
    LaunchedEffect(Unit) {
        dispatch(
            StreaksAction.FetchHowItWorksAction.GetHowItWorksAction(
                maximumCount,
                amount,
                name,
                id
            )
        )
    }
}

@Composable
private fun LoadHowItWorksContent(
    response: StreaksHowItWorksResponse?,
    id: Long,
    maximumCount: Int? = null, amount: Double? = null, name: String? = null,
    dispatch: (Action) -> Unit
) {

    // The run block returns Unit, not null, so the elvis branch is taken only when response itself
    // is null.
    response?.run {
        HowItWorksContent(
            bottomSheetData = this.howItWorks.bottomSheet
        )
    } ?: run {
        ShowShimmerAndFetchData(
            id,
            maximumCount, amount, name, dispatch
        )
    }

}
