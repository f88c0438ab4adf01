/*
 * Builds a two-tab "refer and earn" screen where a tab row and a horizontal pager stay in step.
 * RETabAndPager owns one PagerState: the tab row reads it for the selected tab and the indicator,
 * and tab clicks scroll it. TabContent renders the pages from the same state.
 * ReferAndEarnTabLayout keeps the current page in its own state by reading it from onPageChanged
 * and passing it back in as initialPage, so both values follow the pager.
 */
package com.lorralin.profile.referAndEarn.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.profile.ReferrerDetailsResponse
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun RETabAndPager(
    modifier: Modifier = Modifier,
    initialPage: Int,
    onPageChanged: (Int) -> Unit,
    pageContent: @Composable PagerScope.(index: Int) -> Unit,
) {
    // The page count is fixed at 2, which matches the two TabView calls and the index 0 versus
    // "else" split in ReferAndEarnTabLayout. The initialPage value is only read when the state is
    // first created.
    val pagerState = rememberPagerState(initialPage) { 2 }
    val coroutineScope = rememberCoroutineScope()

    // The effect restarts on each change of currentPage, so the caller hears about swipes and tab
    // clicks alike.
    LaunchedEffect(pagerState.currentPage) {
        onPageChanged(pagerState.currentPage)
    }

    // When the caller feeds back the page it just received, the target equals currentPage and the
    // scroll has nowhere to go; only a different initialPage moves the pager.
    LaunchedEffect(initialPage) {
        // Launching in the remembered scope makes the animation a child of that scope rather than
        // of the effect, so a new initialPage key does not cancel a scroll already running.
        coroutineScope.launch {
            pagerState.animateScrollToPage(initialPage, 0f)
        }
    }

    // Separate scope used by the tab click handlers
    val tabScope = rememberCoroutineScope()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // currentPage stays within 0..1, so indexing the two tab positions with it is in range;
        // the built-in divider is blanked and Divider below draws the line instead.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            containerColor = RColor.COMPONENT.getColor(),
            indicator = { positions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.tabIndicatorOffset(positions[pagerState.currentPage]),
                    color = RColor.PRIMARY.getColor()
                )
            },
            divider = {}
        ) {
            // The last argument must equal the pager index of the page this tab opens.
            TabView(pagerState, tabScope, AppUtils.getStringResource(R.string.refer_and_earn_title_v2), 0)
            TabView(pagerState, tabScope, AppUtils.getStringResource(R.string.referral_refer_history_title_v2), 1)
        }
        Divider()

        TabContent(pagerState, pageContent)
    }
}

@Composable
internal fun ReferAndEarnTabLayout(
    response: ReferrerDetailsResponse?,
    isLoading: Boolean
) {
    // "remember" keeps the page across recompositions only, so it resets to 0 when the composable
    // leaves the composition.
    var page by remember { mutableStateOf(0) }

    RETabAndPager(
        modifier = Modifier,
        initialPage = page,
        onPageChanged = { page = it },
        pageContent = { index ->
            if (index == 0) HowItWorks()
            else ReferralHistoryComponent(response, isLoading)
        }
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun TabContent(pagerState: PagerState, pageContent: @Composable PagerScope.(index: Int) -> Unit) {
    // With beyondViewportPageCount at 0, no neighbour pages are composed ahead of time, and keys
    // are the page indices.
    HorizontalPager(
        state = pagerState,
        contentPadding = PaddingValues(0.dp),
        pageSize = PageSize.Fill,
        beyondViewportPageCount = 0,
        pageSpacing = 0.dp,
        verticalAlignment = Alignment.Top,
        userScrollEnabled = true,
        reverseLayout = false,
        key = { it },
        pageContent = { index -> pageContent(index) }
    )
}

@Composable
private fun TabView(
    pagerState: PagerState,
    scope: CoroutineScope,
    title: String,
    pageIndex: Int = 0
) {
    Tab(
        selected = pagerState.currentPage == pageIndex,
        onClick = {
            scope.launch {
                // Uses the caller's scope because onClick is not a suspend context.
                pagerState.animateScrollToPage(pageIndex)
            }
        },
        text = {
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                RText(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = RColor.PRIMARYTEXT.getColor(),
                    style = if (pagerState.currentPage == pageIndex) MaterialTheme.getLocalTypography().subhead_b else MaterialTheme.getLocalTypography().subhead_m,
                    maxLines = 2,
                    textAlign = TextAlign.Center
                )
            }
        }
    )
}
