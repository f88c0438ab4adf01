/*
 * Renders a white panel with a sort-by title above a horizontally scrolling row of chips, one per
 * sorting option. Each chip's selected state comes from that option's isEnabled flag. Tapping a
 * chip sends two actions through dispatch: an analytics action with the option's label, then a
 * sort click action with the option and its inverted flag. No state is kept here, so a chip
 * changes only when the caller passes a new list.
 */
package com.lorralin.core.uistate.busdetails.ui.reviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.crystals.chips.RChip
import com.belvalix.rubi.crystals.chips.RChipDefaults
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.ui.R
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailActions
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsAnalyticsActions
import com.lorralin.core.utils.AppUtils

import kotlinx.collections.immutable.ImmutableList

/**
 * An empty list still shows the title, above an empty row.
 */
@Composable
fun ReviewSortByUiItem(sortingOptions:ImmutableList<FilterData>,dispatch: (Action) -> Unit){
    // Vertical padding is 16 dp (8 + 8). Horizontal padding is zero so the row can scroll edge to
    // edge, using its own 16 dp content padding instead.
    Box(
        modifier = Modifier
            .background(RColor.FULLWHITE.color)
            .padding(horizontal = 0.dp, vertical = 8.dp + 8.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            val title = AppUtils.getStringResource(R.string.srp_sort_by)
            // The 16 dp start and end padding lines the title up with the first chip, because the
            // row uses the same content padding.
            RText(
                modifier = Modifier.padding(start = 8.dp + 8.dp,top = 0.dp, end = 8.dp + 8.dp, bottom = 0.dp),
                text = title,
                color = RColor.PRIMARYTEXT.color,
                style = MaterialTheme.localTypography.subhead_b
            )


            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                contentPadding = PaddingValues(
                    start = 8.dp + 8.dp,
                    end = 8.dp + 8.dp,
                    top = 0.dp,
                    bottom = 0.dp
                )
            ) {

                // A null option value becomes an empty chip label and is also sent to analytics as
                // an empty string.
                items(sortingOptions.size) { index ->
                    val sortData = sortingOptions[index]
                    // For example, an option with isEnabled true renders selected, and tapping it
                    // dispatches ReviewsSortByClickAction with false, asking the caller to
                    // deselect it.
                    RChip(
                        selected = sortData.isEnabled,
                        text =  sortData.value ?: "",
                        onClick = {
                            // Report the chosen sort option, then toggle it
                            dispatch.invoke(
                                SeatLayoutDetailsAnalyticsActions.OnReviewsSortApplied(
                                    sortData.value ?: ""
                                )
                            )
                            dispatch.invoke(
                                SeatLayoutDetailActions.ReviewsSortByClickAction(
                                    sortData,
                                    !sortData.isEnabled
                                )
                            )
                        },
                        colors = RChipDefaults.chipsFilterColors()
                    )
                }
            }
        }
    }

}
