/*
 * Renders the "recent destinations" title row of the lazy list. A trailing view-more or view-less
 * text appears only when there are more than three recent items, and its wording follows
 * `viewMoreExpanded`. Clicks on the title go to `OndcViewMoreActionProvider`, which shares the
 * same expansion state, so toggling there recomposes this row with the other label.
 */
package com.lorralin.feature.ondcAuto.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import android.location.Address
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.ondcAuto.R

/**
 * `recentItems` is used only for its size here.
 */
internal class OndcRecentSearchesHeaderItem(
    val recentItems: List<Any>,
    val viewMoreExpanded: MutableState<Boolean>,
    val onAction: (Action) -> Unit,
    val currentAddress: MutableState<Address?>
): @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope
    ) {
        RTitle(
            dataProperties = RTitleDataProperties(
                title = stringResource(R.string.recent_destinations)
            ),
            provider = OndcViewMoreActionProvider(onAction, currentAddress, viewMoreExpanded),
            properties = TitleContentProperties(
                title = TextDesignProperties(
                    titleType = TitleStyle.STANDARD
                ),
                trailingText = if(recentItems.size > 3) {
                    // Reading `viewMoreExpanded.value` in composition makes the label follow every
                    // toggle.
                    stringResource(if(viewMoreExpanded.value) R.string.view_less_txt else R.string.view_more_txt)
                } else {
                    null
                },
                isClickable = true
            )
        )
    }
}
