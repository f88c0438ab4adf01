/*
 * Renders the boarding and dropping points screen: a scaffold whose top bar dispatches a close
 * action on navigation click, and a body showing either a tabbed pager or a single list. With more
 * than one item, ScreenTabAndPager keeps a tab row and a horizontal pager in step through one
 * shared pager state. Each page, and the single-list case, uses DetailViewComponent to list that
 * item's points. Each entry is drawn by BoardingAndDroppingTimeLineView, which is told its
 * position and whether it is the last.
 */
package com.lorralin.core.uistate.busdetails.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.ui.R
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsNavigateAction
import com.lorralin.core.uistate.busdetails.entitites.general.BoardingAndDroppingDataProperties
import com.lorralin.core.uistate.busdetails.ui.BoardingAndDroppingTimeLineView
import com.lorralin.core.utils.AppUtils

import kotlinx.coroutines.launch

/**
 * index picks the initial page when there are several items, and the item shown otherwise. It must
 * be a valid position in data.items. An empty items list still reaches the else branch and indexes
 * data.items.
 */
@Composable
fun BoardingAndDroppingScreen(
    data: BoardingAndDroppingDataProperties,
    index: Int,
    dispatch: (Action) -> Unit
) {
    val scaffoldBgColor = RColor.FULLWHITE.color
    Scaffold(topBar = {
        val topAppBarDataProps = RTopAppBarDataProperties(
            title = AppUtils.getStringResource(R.string.boarding_and_dropping_points)
        )
        val topAppBarDesignProps = RTopAppBarDesignProperties(
            isNavigationAvailable = true,
        )
        RTopAppBar(dataProperties = topAppBarDataProps, designProperties = topAppBarDesignProps, actionProvider = {
            when (it) {
                is RTopAppBarActions.NavigationItemClicked -> {
                    // Only the navigation click is handled; every other top bar action falls into
                    // the empty else branch.
                    dispatch(SeatLayoutDetailsNavigateAction.CloseBoardingDroppingScreen)
                }
                else -> {}
            }
        })
    },
        containerColor = scaffoldBgColor
    ) { paddingValues ->
        if (data.items.size > 1) {
            // Two or more items take the tabbed path; exactly one item takes the plain list below.
            ScreenTabAndPager(
                modifier = Modifier.padding(paddingValues),
                properties = data,
                index = index
            )
        } else {
            DetailViewComponent(
                modifier = Modifier.padding(paddingValues), list = data.items[index].item
            )
        }

    }
}

@Composable
private fun DetailViewComponent(
    modifier: Modifier = Modifier, list: List<BoardingPointData>, index: Int = 0
) {
    // The list state is remembered per DetailViewComponent, so each pager page keeps its own
    // scroll position.
    val lazyListState = rememberLazyListState()

    // Scroll back to the top whenever the shown page changes
    LaunchedEffect(key1 = index) {
        // On the single-list path index stays at its default 0, so this runs once on first entry.
        // Inside the pager every composed page receives the current page, so all of them restart
        // at the top when the selection changes.
        lazyListState.animateScrollToItem(0)
    }

    LazyColumn(
        modifier = modifier.fillMaxHeight(),
        state = lazyListState,
    ) {
        // The leading spacer is item 0, so scrolling to item 0 also reveals the 16dp gap above the
        // first point.
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
        // This lambda's index shadows the function parameter and is the position in list. The
        // third argument flags the final entry; with 3 points only index 2 gets true.
        itemsIndexed(list) { index, point ->
            BoardingAndDroppingTimeLineView(
                list[index], index, index == list.size - 1
            )
        }
    }

}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ScreenTabAndPager(
    modifier: Modifier = Modifier,
    properties: BoardingAndDroppingDataProperties,
    index: Int
) {
    // pageCount is a lambda over properties.items, so the pager reads the item count when it needs
    // it, while initialPage is fixed by index.
    val pageState = rememberPagerState(
        initialPage = index, pageCount = { properties.items.size })
    val scope = rememberCoroutineScope()

    Column(modifier = modifier) {
        // Both the selected tab and the indicator read pageState.currentPage, so a swipe moves the
        // selection and a tab click moves the pager.
        TabRow(selectedTabIndex = pageState.currentPage,
            containerColor = RColor.TRANSPARENT.color,
            indicator = { tabPositions: List<TabPosition> ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[pageState.currentPage]),
                    color = RColor.PRIMARY.color
                )
            },
            divider = {}) {
            // Tabs come from properties.title, but pages come from properties.items. The indicator
            // indexes tabPositions by the current page, so title needs an entry for every page.
            properties.title.forEachIndexed { idx, title ->
                Tab(selected = idx == pageState.currentPage, onClick = {
                    scope.launch {
                        // animateScrollToPage suspends, so it runs in the scope remembered above
                        // rather than in the click handler itself.
                        pageState.animateScrollToPage(idx)
                    }
                }, text = {
                    RText(
                        text = AppUtils.getStringResource(title),
                        modifier = Modifier,
                        color = RColor.PRIMARYTEXT.color,
                        style = if (idx == pageState.currentPage) MaterialTheme.localTypography.subhead_b else MaterialTheme.localTypography.subhead_m,
                        maxLines = 1,
                        textAlign = TextAlign.Center
                    )
                })
            }
        }
        // PageSize.Fill with zero padding and spacing makes each page full width.
        // beyondViewportPageCount 0 composes no extra off-screen pages. Keying by item id ties
        // page state to the item rather than its position.
        HorizontalPager(
            state = pageState,
            modifier = Modifier,
            contentPadding = PaddingValues(0.dp),
            pageSize = PageSize.Fill,
            beyondViewportPageCount = 0,
            pageSpacing = 0.dp,
            userScrollEnabled = true,
            reverseLayout = false,
            key = {
                properties.items[it].id
            },
            pageNestedScrollConnection = PagerDefaults.pageNestedScrollConnection(
                pageState, Orientation.Horizontal
            )
        ) { index ->
            DetailViewComponent(list = properties.items[index].item, index = pageState.currentPage)
        }
    }
}
