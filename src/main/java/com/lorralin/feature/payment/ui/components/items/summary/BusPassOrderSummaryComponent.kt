/*
 * Renders a bus pass order summary as a vertical block: an optional heading, then one multi-line
 * info row per entry in the item's list. It holds no state and reads only the BusPassDetailItem
 * passed in, so each new item recomposes the whole block.
 */
package com.lorralin.feature.payment.ui.components.items.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.feature.payment.entities.states.OrderInfoState

/**
 * The root Column takes no modifier parameter, so callers can't change its width or outer
 * placement.
 */
@Composable
fun BusPassOrderSummaryComponent(busSummaryItem: OrderInfoState.OrderItemDetails.BusPassDetailItem) {
    // The 8.dp bottom padding separates this block from whatever follows, and the rows stack from
    // the top with no gaps between them.
    Column(
        modifier = Modifier
            .padding(bottom = 8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // A null title skips the heading rather than rendering an empty RTitle.
        busSummaryItem.title?.let {
            RTitle(
                dataProperties = RTitleDataProperties(
                    title = it
                )
            )
        }
        busSummaryItem.listOfItem.forEach {
            // Each entry's header becomes the overline above its footer, which is the main line in
            // body_m, set through titleTextStyle. Entries keep
            // listOfItem order, and an empty list shows only the title.
            RListItem(
                properties = RowContentProperties(
                    titleTextStyle = RTextDesignProperties(
                        textType = RLocalTypography.body_m
                    )
                ),
                rowType = RowType.MULTI_LINE_INFO,
                dataProperties = ListItemDataProperties(
                    title = it.footer,
                    overLineText = it.header
                )
            )
        }
    }
}
