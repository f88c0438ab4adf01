/*
 * Renders a filter section: a single-line standard title, a horizontally scrolling grid of
 * selectable chips in two rows, and an optional button below. Chip and button taps both go through
 * the one optional onclick callback as InlineFilterAction values; when onclick is null, taps do
 * nothing.
 */
package com.belvalix.rubi.common.gems.filters

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyHorizontalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.chips.RChip
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.common.TextLinePolicy

@Composable
fun FilterGridChipSection(
    data: FilterGridDataProperties,
    onclick: ((InlineFilterAction) -> Unit)? = null
) {
    Column(verticalArrangement = Arrangement.Top) {
        RTitle(
            dataProperties = RTitleDataProperties(data.sectionTitle),
            properties = TitleContentProperties(
                title = TextDesignProperties(
                    titleType = TitleStyle.STANDARD, textMaxLine = TextLinePolicy.SINGLE_LINE
                )
            )
        )
        // A 96dp height split into two fixed rows gives each row 48dp, which matches the chip box
        // height below; further chips scroll sideways.
        LazyHorizontalStaggeredGrid(
            modifier = Modifier
                .height(96.dp)
                .padding(horizontal = 16.dp),
            rows = StaggeredGridCells.Fixed(2),
            horizontalItemSpacing = 8.dp
        ) {
            // Each chip reads its FilterData by index from data.filters, so an empty list leaves
            // the grid empty.
            items(data.filters.size) {
                val filterData = data.filters[it]
                Box(
                    Modifier
                        .height(48.dp)
                        .clickable {}) {
                    // Selection comes from isEnabled, and a null value shows as empty text. The
                    // chip's click argument is forwarded together with its FilterData.
                    RChip(
                        selected = filterData.isEnabled,
                        text = filterData.value ?: ""
                    ) { onclick?.invoke(InlineFilterAction.FilterClicked(filterData, it)) }
                }
            }
        }
        // The button appears only when buttonEnable is true, and its tap sends ButtonClicked,
        // which carries no filter data.
        if (data.buttonEnable) {
            RButton(
                modifier = Modifier.padding(top = 12.dp, bottom = 20.dp),
                onClick = { onclick?.invoke(InlineFilterAction.ButtonClicked) },
                buttonText = data.buttonTitle)
        }
    }
}
