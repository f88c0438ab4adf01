/*
 * Renders seat layout detail sections as a scrolling list, with an optional tab row for connecting
 * services above it. SeatLayoutDetailsScreen forwards to SeatLayoutDetailsList, which owns the
 * LazyListState, derives scroll flags from it and reports their changes to dispatch as actions.
 * Each section is wrapped in SeatLayoutDetailBaseView for its divider, and its content comes from
 * BusDetailsFactory's country-based screen. A sticky header is emitted before the section at
 * tabListItemIndex; its clicks expand the sheet, scroll to the section found by getIndexForId and
 * then dispatch an analytics action.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.ui.R
import com.lorralin.core.uistate.busdetails.country.BusDetailsFactory
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailActions
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsAnalyticsActions
import com.lorralin.core.uistate.busdetails.entitites.general.SeatLayoutDetailsInputData
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutDetailsUiItems
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutUiItem

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

/**
 * Stacks the given content above a divider in a top-start aligned Column.
 */
@Composable
fun SeatLayoutDetailBaseView(
    showDivider: Boolean = true,
    content: @Composable () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content()
        if (showDivider) SeatLayoutDetailDivider()
    }
}

@Composable
fun SeatLayoutDetailDivider() {
    // Padding comes before the size and background, so only the 1dp bar is colored, inset 16dp on
    // each side, and the spacer takes 33dp of height in all.
    Spacer(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .height(1.dp)
            .background(
                RColor.DIVIDER.color
            )
    )
}
/**
 * Thin entry point that passes its arguments straight to SeatLayoutDetailsList in that function's
 * parameter order.
 */
@Composable
fun SeatLayoutDetailsScreen(
    searchUiItems: ImmutableList<SeatLayoutDetailsUiItems>,
    showTabs: Boolean = true,
    dispatch: (action: Action) -> Unit,
    inputData: SeatLayoutDetailsInputData,
) {
    SeatLayoutDetailsList(
        searchUiItems,
        dispatch,
        showTabs,
        inputData
    )
}
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SeatLayoutDetailsList(
    list: ImmutableList<SeatLayoutDetailsUiItems>,
    dispatch: (action: Action) -> Unit,
    showTabs: Boolean,
    data: SeatLayoutDetailsInputData
) {
    // Threshold compared with firstVisibleItemScrollOffset, which Compose reports in pixels.
    val scrollOffset = data.busDetailsData.scrollOffset
    val state = rememberLazyListState()
    // Key of the third visible item when more than two are visible, otherwise of the last visible
    // one, or null when nothing is visible. For visible keys [a, b, c, d] this gives c, and for
    // [a, b] it gives b. derivedStateOf means readers recompose only when the key changes, not on
    // every scroll pixel.
    val lastItemId by remember {
        derivedStateOf { if (state.layoutInfo.visibleItemsInfo.size > 2 ) state.layoutInfo.visibleItemsInfo[2].key else state.layoutInfo.visibleItemsInfo.lastOrNull()?.key  }
    }
    val visibleIndex by remember { derivedStateOf { state.firstVisibleItemIndex } }
    // With scrollOffset 200, first index 0 at offset 150 gives false and offset 250 gives true;
    // any first index past 0 gives true.
    val showOperatorName by remember { derivedStateOf { visibleIndex != 0 || (state.firstVisibleItemScrollOffset > scrollOffset) } }
    // Keyed on the expansion state, so it runs on first composition and on every change; whenever
    // the sheet is not expanded the list jumps back to the top.
    LaunchedEffect(data.busDetailsData.isBottomSheetExpanded()){
        if(!data.busDetailsData.isBottomSheetExpanded()) {
            state.scrollToItem(0)
        }
    }

    // Dispatches the initial value once and then each time the flag flips, not on every scroll.
    LaunchedEffect(showOperatorName){
        dispatch(SeatLayoutDetailActions.ShowOperatorNameAction(showOperatorName))
    }

    // True only while the list's first item is the first visible one.
    val disableDivider by remember { derivedStateOf { state.firstVisibleItemIndex < 1 } }

    LaunchedEffect(disableDivider){
        dispatch(
            SeatLayoutDetailActions.DisableDividerAction(disableDivider)
        )
    }
    // Click handlers are not suspend functions, so this composition-bound scope runs the scroll
    // animation.
    val coroutineScope = rememberCoroutineScope()
    // Captured here because the click handler needs it outside composition to turn 48dp into
    // pixels.
    val density = LocalDensity.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (showTabs) {
            // Shown only when the sheet is expanded and there are at least two tabs; a null tab
            // list counts as zero.
            AnimatedVisibility(
                visible = data.busDetailsData.isBottomSheetExpanded() && (data.connectingServiceTabs?.size ?: 0) > 1
            ){
                data.connectingServiceTabs?.let { connectingServiceTabList ->
                    if (connectingServiceTabList.isNotEmpty() && connectingServiceTabList.size>1)
                        // selectedConnectedServiceIndex indexes tabPositions directly, so it must
                        // lie in 0 until the tab count.
                        TabRow(
                            selectedTabIndex = data.selectedConnectedServiceIndex,
                            modifier = Modifier.padding(bottom = 16.dp),
                            containerColor = RColor.COMPONENT.color,
                            indicator = { tabPositions ->
                                TabRowDefaults.Indicator(
                                    Modifier.tabIndicatorOffset(
                                        tabPositions[data.selectedConnectedServiceIndex]
                                    ),
                                    color = RColor.PRIMARY.color
                                )
                            },
                            divider = {},
                            tabs = {
                                connectingServiceTabList.forEachIndexed { index, tab ->
                                    Tab(selected = index == data.selectedConnectedServiceIndex, onClick = {
                                        dispatch(
                                            SeatLayoutDetailActions.UpdateSelectedConnectedServiceIndexAction(
                                                index
                                            )
                                        )
                                    }) {
                                        // Selected tab gets the subhead_b style, others subhead_m.
                                        val localTypography = if (index == data.selectedConnectedServiceIndex) {
                                            MaterialTheme.localTypography.subhead_b
                                        } else {
                                            MaterialTheme.localTypography.subhead_m
                                        }

                                        Box(
                                            Modifier
                                                .fillMaxSize(),
                                        ) {
                                            // Tabs 0 and 1 show a drawable badge; later tabs show
                                            // their 1-based number as text, so index 2 shows "3".
                                            // The badge sits at the bottom start behind the label.
                                            when (index) {
                                                0 -> {
                                                    RImageView(
                                                        modifier = Modifier
                                                            .fillMaxHeight()
                                                            .align(alignment = Alignment.BottomStart),
                                                        imageModel = RContent(
                                                            type = RContentType.LOCAL_ID,
                                                            source = R.drawable.ic_one,
                                                        )
                                                    )
                                                }

                                                1 -> {
                                                    RImageView(
                                                        modifier = Modifier
                                                            .fillMaxHeight()
                                                            .align(alignment = Alignment.BottomStart),
                                                        imageModel = RContent(
                                                            type = RContentType.LOCAL_ID,
                                                            source = R.drawable.ic_two,
                                                        )
                                                    )
                                                }

                                                else -> {
                                                    // 45.dp goes through dpToSp before becoming sp, so
                                                    // the number keeps a fixed physical size whatever
                                                    // the system font scale.
                                                    Text(
                                                        text = (index + 1).toString(),
                                                        modifier = Modifier
                                                            .align(alignment = Alignment.BottomStart)
                                                            .fillMaxHeight(),
                                                        color = Color.LightGray,
                                                        fontSize = 45.dp.dpToSp().sp,
                                                        fontWeight = FontWeight.ExtraBold
                                                    )
                                                }
                                            }
                                            // Drawn after the badge in the Box, so the label is
                                            // centered on top of it.
                                            RText(
                                                text = tab,
                                                modifier = Modifier
                                                    .padding(16.dp)
                                                    .align(Alignment.Center),
                                                style = localTypography
                                            )
                                        }
                                    }
                                }
                            })
                }
        }
        }
        // Bottom padding is 144dp when isBottomFooterVisible is true, otherwise 24dp.
        LazyColumn(
            modifier = Modifier.padding(
                bottom = if (data.busDetailsData.isBottomFooterVisible) 144.dp else 24.dp,
            ), state = state
        ) {
            // Sections are emitted in list order; the sticky header goes in just before the
            // section at tabListItemIndex, so from that section on each one sits one slot later in
            // the LazyColumn than in list.
            list.forEachIndexed { index, items ->
                if (index == data.tabListItemIndex) {
                    // Read while the list content is built and handed to the header cast to
                    // SeatLayoutUiItem; the cast yields null when the visible key is not of that
                    // type.
                    val lastItemKey = lastItemId
                    stickyHeader {
                        SeatDetailTabView(
                            lastItemKey as? SeatLayoutUiItem,
                            data
                        ) { id, text ->
                            coroutineScope.launch {
                                // Expansion is requested before the scroll starts, inside the same
                                // coroutine.
                                dispatch(
                                    SeatLayoutDetailActions.BottomSheetCurrentStateAction(
                                        true
                                    )
                                )
                                // The returned value is one more than the list index, which
                                // matches the LazyColumn slot of a section at or after the sticky
                                // header.
                                val scrollIndex = getIndexForId(id, list)
                                if (scrollIndex != -1) {
                                    // Negative offset stops the target 48dp below the top of the
                                    // viewport; at density 3 this is -144 px.
                                    val offset =
                                        with(density) { 48.dp.toPx() }.toInt() * -1
                                    state.animateScrollToItem(scrollIndex, offset)
                                }
                                // Runs after the scroll animation finishes, and also when no
                                // section matched the id.
                                dispatch(
                                    SeatLayoutDetailsAnalyticsActions.OnBusDetailsSectionClicked(
                                        text
                                    )
                                )
                            }
                        }
                    }
                }
                // Section ids become LazyColumn keys; Compose rejects duplicate keys, so ids must
                // be unique within list.
                item(key = items.id) {
                    SeatLayoutDetailBaseView(
                        showDivider = items.isDividerEnabled && index != (list.size - 1),
                        content = {
                            BusDetailsFactory.getCountryBasedBusDetailsScreen().DisplayUiComponents(
                                items,
                                dispatch,
                                topSlot = data.headerComponent,
                                middleSlot = data.footerComponent,
                                bottomSlot = data.whyBookThisBusHeaderComponent,
                                isBottomSheetExpanded = data.busDetailsData.isBottomSheetExpanded,
                            )
                        }
                    )
                }
            }
        }
    }
}
/**
 * Returns value / fontScale, because the density terms cancel. With fontScale 1.5, 45dp gives 30;
 * as 30sp that renders at 30 × 1.5 × density px, the same as 45dp.
 */
@Composable
fun Dp.dpToSp(): Float {
    val density = LocalDensity.current.density
    return density / (LocalDensity.current.fontScale * density) * value
}
// Returns one past the list index of the last item with the given id, or -1 if none matches.
fun getIndexForId(
    uiItemId: SeatLayoutUiItem,
    uiList: List<SeatLayoutDetailsUiItems>,
): Int {
    // Stays -1 for an empty list or when no id matches; every match overwrites it.
    var index = -1
    uiList.forEachIndexed { uiIndex, uiItem ->
        if (uiItemId == uiItem.id) index = uiIndex + 1
    }
    return index
}
