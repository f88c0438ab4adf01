/*
 * Draws a white, padded block with a heading and wrapping rows of toggle chips, one per filter
 * entry, and sends chip taps back out through dispatch. Each chip shows the entry's value, or
 * empty text when the value is null, and is checked when isEnabled is true. Tapping the entry
 * keyed "FILTER_MORE_ID" sends only the more-filters action. Tapping any other chip sends an
 * analytics event first and then a click action that carries the entry and its flipped state.
 */
package com.lorralin.core.uistate.busdetails.ui.reviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.crystals.chips.RChip
import com.belvalix.rubi.crystals.chips.RChipDefaults
import com.belvalix.rubi.crystals.flowlayout.RFlowAlignment
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.ui.R
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailActions
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsAnalyticsActions
import com.lorralin.core.utils.AppUtils
import kotlinx.collections.immutable.ImmutableList

/**
 * Holds no state of its own, so a tapped chip looks the same until the caller supplies an updated
 * filterItems list.
 */
@Composable
fun ReviewFiltersUiItem(
    filterItems: ImmutableList<FilterData>,
    dispatch: (Action) -> Unit
) {
    Box(
        modifier = Modifier
            .background(RColor.FULLWHITE.color)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            RText(
                text = AppUtils.getStringResource(R.string.text_camel_filter),
                style = MaterialTheme.localTypography.subhead_b,
                color = RColor.PRIMARYTEXT.color,
            )
            // Chips fill each row from the start edge and wrap onto new rows, with 8 dp between
            // chips in both directions.
            RFlowLayout(
                horizontalSpacing = 8.dp,
                verticalSpacing = 8.dp,
                alignment = RFlowAlignment.START
            ) {
                filterItems.forEach {
                    RChip(
                        text = it.value.orEmpty(),
                        checked = it.isEnabled,
                        colors = RChipDefaults.chipsFilterColors()
                    ) {
                        // The literal key marks the more-filters chip, so tapping it neither
                        // reports analytics nor toggles anything.
                        if (it.key == "FILTER_MORE_ID") {
                            dispatch(SeatLayoutDetailActions.ReviewsFilterMoreAction)
                        } else {
                            // The analytics event carries the chip's label rather than its key.
                            dispatch(SeatLayoutDetailsAnalyticsActions.OnReviewsFilterApplied(it.value.orEmpty()))
                            dispatch(
                                SeatLayoutDetailActions.ReviewsFilterClickAction(
                                    data = it,
                                    state = !it.isEnabled
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
