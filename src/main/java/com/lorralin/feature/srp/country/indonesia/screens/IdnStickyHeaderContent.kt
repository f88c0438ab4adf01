/*
 * Renders the sticky header of a lazy list by passing the Boolean in countState, the downtime
 * banner info and the list state to StickyHeader. Reading countState.value here recomposes the
 * header when it changes.
 */
package com.lorralin.feature.srp.country.indonesia.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.feature.srp.country.common.StickyHeader

private class IdnStickyHeaderContent(
    val info: DowntimeBannerInfo,
    val state: LazyListState,
    val countState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        StickyHeader(
            countState.value,
            info,
            state
        )
    }
}
