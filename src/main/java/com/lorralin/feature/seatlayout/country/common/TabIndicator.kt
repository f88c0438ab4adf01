/*
 * Draws the primary-colored tab indicator at the tab position matching the pager's current page,
 * so the indicator moves as the pager changes pages.
 */
package com.lorralin.feature.seatlayout.country.common

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.ions.ui.theme.color.RColor

class TabIndicator(private val pagerState: PagerState) {

    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // tabPositions needs an entry at currentPage; a shorter list makes this index fail.
        TabRowDefaults.Indicator(
            modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
            color = RColor.PRIMARY.getColor(),
        )
    }
}
