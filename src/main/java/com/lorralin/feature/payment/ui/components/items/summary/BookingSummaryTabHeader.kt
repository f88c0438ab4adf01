/*
 * Draws the sticky tab header with AddTabViewIfApplicable, passing it the current tab. On
 * selection, both the shared tabPosition and detailList states are updated, so the list below
 * recomposes with the rows for the chosen tab.
 */
package com.lorralin.feature.payment.ui.components.items.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorralin.feature.payment.entities.states.OrderInfoState

// stickyHeader content: tab selector that refreshes the detail list when the tab changes.
internal class BookingSummaryTabHeader(
    val tabPosition: MutableIntState,
    val detailList: MutableState<List<OrderInfoState.OrderItemDetails>?>,
    val orderDetails: OrderInfoState.OrderDetails
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top, modifier = Modifier) {
            AddTabViewIfApplicable(tabPosition.intValue, { position ->
                tabPosition.intValue = position
                // The list is rebuilt from orderDetails for the new position just after that
                // position is stored, so both states point to the same tab.
                detailList.value = getUiListBasedOnTab(position, orderDetails)
            })
            // Leaves 16dp of space between the tabs and the first row.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
