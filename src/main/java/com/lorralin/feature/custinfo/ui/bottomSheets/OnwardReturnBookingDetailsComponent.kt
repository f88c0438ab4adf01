/*
 * Shows onward and return booking details as two tabs above a horizontal pager that swipes between
 * them. The pager's current page is what the rest reads: tab clicks animate the pager, while the
 * tab indicator, the selected tab and its text style all follow the pager's current page. A
 * remembered int mirrors that page through two effects. Page 0 shows the onward booking, and page
 * 1 shows the return booking only when it is present.
 */
package com.lorralin.feature.custinfo.ui.bottomSheets

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun OnwardReturnBookingDetailsComponent(data: CustInfoScreenState.BookingSummaryItemState) {
	// Mirror of the pager page; starting at 0 means the onward tab opens first.
	val state = remember { mutableIntStateOf(0) }
	// The page count is fixed at 2, one page per tab, so the tabs and pages must stay in step.
	val pagerState = rememberPagerState(initialPage = state.value) {
		2
	}
	val coroutineScope = rememberCoroutineScope()

	// A swipe changes the current page, and that new value is copied into the mirror, which
	// restarts the effect below; that effect then animates to the page the pager is already on.
	LaunchedEffect(pagerState.currentPage) {
		state.value = pagerState.currentPage
	}
	// The scroll runs in the remembered scope rather than the effect's own scope, so restarting
	// this effect does not cancel an animation already running.
	LaunchedEffect(state.value) {
		coroutineScope.launch {
			pagerState.animateScrollToPage(state.value)
		}
	}
	// Tab clicks launch their scrolls in this scope, separate from the scope used by the syncing
	// effect.
	val tabCoroutineScope = rememberCoroutineScope()
	Column {
		// The indicator reads tabPositions at the current page, which holds only while the page
		// indexes 0 and 1 match the two tabs.
		TabRow(
			selectedTabIndex = pagerState.currentPage,
			modifier = Modifier.padding(top = 16.dp),
			containerColor = RColor.COMPONENT.getColor(),
			indicator = { tabPositions ->
				TabRowDefaults.Indicator(
					modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
					color = RColor.PRIMARY.getColor()
				)
			},
			divider = {}
		) {

			TabView(
				pagerState = pagerState,
				coroutineScope = tabCoroutineScope,
				index = 0
			)
			TabView(
				pagerState = pagerState,
				coroutineScope = tabCoroutineScope,
				index = 1
			)
		}

		// Pages are keyed by index, and with zero beyond-viewport pages the page next to the
		// visible one is not composed ahead of time.
		HorizontalPager(
			state = pagerState,
			modifier = Modifier.animateContentSize(), // Simple spring animation
			contentPadding = PaddingValues(0.dp),
			pageSize = PageSize.Fill,
			beyondViewportPageCount = 0,
			pageSpacing = 0.dp,
			userScrollEnabled = true,
			reverseLayout = false,
			key = { it },
			pageNestedScrollConnection = PagerDefaults.pageNestedScrollConnection(pagerState, Orientation.Horizontal),
		) { index ->
				Box {
					if (index==0) {
							val onwardBookingInfo = data.onwardBookingInfo
							ShowBookingDetailsUi(
								null,
								null,
								data = onwardBookingInfo
							)

					} else {
						// With no return booking, page 1 stays an empty box, but the return tab is
						// still shown and can be selected.
						data.returnBookingInfo?.let { returnBookingInfo ->
							ShowBookingDetailsUi(
								null,
								null,
								data = returnBookingInfo
							)
						}

					}
				}
			}
	}
}

/**
 * Draws one tab whose index picks its icon, its label and the page it scrolls to on click; it is
 * selected when the pager is on that page.
 */
@Composable
private fun TabView(pagerState : PagerState, coroutineScope : CoroutineScope, index : Int = 0) {
	Tab(
		selected = pagerState.currentPage == index,
		onClick = {
			coroutineScope.launch {
				pagerState.animateScrollToPage(index)
			}
		},
		text = {
			Row(
				horizontalArrangement = Arrangement.Center,
				verticalAlignment = Alignment.CenterVertically
			)
			{
				RImageView(
					imageModel = RContent(
						type = RContentType.LOCAL_ID,
						source = if (index == 0) R.drawable.ic_onward_icon else R.drawable.ic_return_icon
					)
				)
				Spacer(modifier = Modifier.width(8.dp))
				// The label uses the bold subhead style when its tab is the current page and the
				// medium style otherwise.
				RText(
					text = AppUtils.getStringResource(
						if(index==0) R.string.onward_caps else R.string.return_caps
					),
					color = RColor.PRIMARYTEXT.getColor(),
					style = if (pagerState.currentPage == index) MaterialTheme.localTypography.subhead_b else MaterialTheme.localTypography.subhead_m,
					maxLines = 1,
					textAlign = TextAlign.Center
				)
			}

		}
	)
}
