/*
 * Shows a two-tab header for boarding and dropping points above a horizontal pager whose pages are
 * drawn by the caller's pageContent. The pager state is the one source of the current page: the
 * tabs read it for selection and styling, a tab click animates it, the caller's selectedPage is
 * pushed into it by animation, and each change of its current page is reported back through
 * onPageChanged. Page keys come from the ids of the two point data objects.
 */
package com.lorralin.feature.seatlayout.ui.components.screens

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.resource.R
import com.lorralin.core.uistate.busdetails.entitites.general.BpDpData
import com.lorralin.core.uistate.busdetails.entitites.general.BpDpDataProperties
import com.lorralin.feature.seatlayout.helper.BpDpTupleUtils

import java.util.Objects

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun BPDpTabAndPager(
    modifier: Modifier = Modifier,
    bpDpData : BpDpData,
    selectedPage :Int,
    onPageChanged : (selectedPage:Int) -> Unit,
    pageContent: @Composable (PagerScope.(page: Int) -> Unit),
){

    // The page count is fixed at two: page 0 is boarding and page 1 is dropping, matching the two
    // TabView calls and the key lambda. initialPage is read only when the state is first created,
    // so later changes to selectedPage are handled by the effect below.
    val pagerState = rememberPagerState(
        initialPage = selectedPage,
        pageCount = { 2 }
    )

    val coroutineScope = rememberCoroutineScope()

    // This restarts whenever currentPage changes, including the first composition, so the caller
    // also receives the starting page. currentPage can switch partway through a swipe, before the
    // pager settles.
    LaunchedEffect(pagerState.currentPage){
        onPageChanged.invoke(pagerState.currentPage)
    }

    // This runs on the first composition and whenever the caller passes a new selectedPage.
    // Animating to the page already shown ends at once. That covers the round trip in which the
    // caller echoes back a value it got from onPageChanged.
    LaunchedEffect(selectedPage){
        // The scroll is launched in the remembered scope rather than the effect's own coroutine,
        // so a restart of this effect does not cancel it. A newer scroll on the same pager
        // interrupts it instead.
        coroutineScope.launch {
            pagerState.animateScrollToPage(selectedPage)
        }
    }

    // This scope is handed to both tabs, which use it to launch scrolls from their click handlers.
    val scope = rememberCoroutineScope()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TabRow(
            selectedTabIndex = pagerState.currentPage,
            containerColor = RColor.COMPONENT.color,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.Companion.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                    color = RColor.PRIMARY.color
                )
            },
            divider = {},
            tabs = {
                TabView(
                    pagerState,
                    scope,
                    bpDpData.boardingPointData
                )
                TabView(
                    pagerState,
                    scope,
                    bpDpData.droppingPointData,
                    1
                )
            }
        )

        // With beyondViewportPageCount at 0, only the visible page and any page in mid-swipe are
        // composed.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxHeight(),
            contentPadding = PaddingValues(0.dp),
            pageSize = PageSize.Fill,
            beyondViewportPageCount = 0,
            pageSpacing = 0.dp,
            userScrollEnabled = true,
            reverseLayout = false,
            key = { pos ->
                when(pos){
                    // Any position other than 0 maps to the dropping id. The two ids must differ,
                    // because pager keys have to be unique across pages.
                    0 -> bpDpData.boardingPointData.id
                    else -> bpDpData.droppingPointData.id
                }
            },
            pageNestedScrollConnection = PagerDefaults.pageNestedScrollConnection(pagerState, Orientation.Horizontal),
        ) { position ->
            pageContent(position)
        }
    }

}

/**
 * Each tab is bound to one page index. The default of 0 makes the tab called without an index the
 * boarding tab.
 */
@Composable
private fun TabView(
    pagerState: PagerState,
    scope: CoroutineScope,
    properties: BpDpDataProperties,
    index: Int = 0
) {
    Tab(
        selected = pagerState.currentPage == index,
        onClick = {
            scope.launch {
                // Only the pager is scrolled here. Tab selection, the indicator and onPageChanged
                // then follow from the change to currentPage.
                pagerState.animateScrollToPage(index)
            }
        },
        text = {

            Column(
                verticalArrangement = Arrangement.Top
            ) {

                // The title is bold on the selected tab and medium on the other.
                RText(
                    text = stringResource(properties.tabTitle),
                    color = RColor.PRIMARYTEXT.color,
                    modifier = Modifier.fillMaxWidth(),
                    style = if (pagerState.currentPage == index) MaterialTheme.localTypography.subhead_b else MaterialTheme.localTypography.subhead_m,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )

                val selectedData = Objects.toString(properties.selectedPointData)
                // The subtitle dims to the secondary colour when its tab is not selected.
                RText(
                    text = getSelectedPointDataName(properties.selectedPointData,properties.cityName),
                    color = if (pagerState.currentPage == index) RColor.PRIMARYTEXT.color else RColor.SECONDARYTEXT.color,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.localTypography.footnote_r,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
            }
        }
    )
}

@Composable
private fun getSelectedPointDataName(
    data: BoardingPointData?,
    cityName : String?) : String{
    // The name is resolved as the chosen point's name, then the city name, then the
    // select-location string. For example, null data with the city "Pune" shows "Pune". With both
    // null, the placeholder is shown. The function is @Composable because stringResource needs
    // composition.
    return data?.let { BpDpTupleUtils.getBpDpName(it) } ?: cityName ?: stringResource(R.string.select_location)

}
