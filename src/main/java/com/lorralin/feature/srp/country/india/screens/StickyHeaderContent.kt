/*
 * Draws the search list's sticky header from a mutable header state, an optional downtime banner
 * and the list's scroll state.
 */
package com.lorralin.feature.srp.country.india.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.feature.srp.country.common.StickyHeader
import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal class StickyHeaderContent(
    val bannerInfo: DowntimeBannerInfo?,
    val listState: LazyListState,
    val headerState: MutableState<SearchUiItemState.StickyHeaderUiItemState?>,
) {
    /**
     * Reading headerState.value during composition makes this recompose whenever the state is
     * replaced, and a null header value is passed on as it is.
     */
    @Composable
    fun invoke(it: LazyItemScope) {
        StickyHeader(
            headerState.value,
            bannerInfo,
            listState,
        )
    }
}
