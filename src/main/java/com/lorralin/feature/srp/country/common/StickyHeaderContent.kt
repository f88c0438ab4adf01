/*
 * Holds a downtime banner, the list's scroll state and a mutable sticky-header state so that a
 * lazy list item can render StickyHeader from them.
 */
package com.lorralin.feature.srp.country.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lorralin.core.entities.common.DowntimeBannerInfo

internal class StickyHeaderContent(
    private val info: DowntimeBannerInfo,
    private val listState: LazyListState,
    private val stickyState: MutableState<StickyHeaderState?>
) {
    @Composable
    fun LazyItemScope.Content() {
        // Reading stickyState.value here makes this item recompose whenever that state is
        // replaced.
        StickyHeader(
            showStickyHeader = stickyState.value,
            downtimeBannerInfo = info,
            state = listState
        )
    }
}
