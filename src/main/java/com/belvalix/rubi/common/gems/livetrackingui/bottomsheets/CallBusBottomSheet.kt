/*
 * Draws one clickable row per phone number, with a thin divider between rows. Each row reports
 * taps to the optional callback as PhoneNumberCtaClicked with its index and number. With no
 * callback, taps do nothing.
 */
package com.belvalix.rubi.common.gems.livetrackingui.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

@Composable
fun CallBusBottomSheet(
    data: CallBusData,
    actions: ((CallBusAction) -> Unit)? = null
) {
    data.phoneNumbers.forEachIndexed { index, number ->
        RListItem(
            onAction = remember(actions, index, number) {
                { action: ListItemAction ->
                    if (action is ListItemAction.ItemClicked || action is ListItemAction.actionClicked) {
                        actions?.invoke(CallBusAction.PhoneNumberCtaClicked(index, number))
                    }
                }
            },
            dataProperties = ListItemDataProperties(title = number),
            properties = RowContentProperties(
                actionType = ActionType.CUSTOM,
                titleTextStyle = RTextDesignProperties(
                    textType = RLocalTypography.body_m,
                    textColor = RColor.INFO
                )
            )
        )
        // Dividers go only between rows: with three numbers, indices 0 and 1 get one and index 2
        // gets none; an empty list draws nothing at all.
        if (index < data.phoneNumbers.size - 1) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(color = RColor.DIVIDER.color)
            )
        }
    }
}
