/*
 * Draws each control action in MapControlData as a single-info list row, with a 1dp divider
 * between rows. A tap on the row and a tap on its action both send ControlActionClicked with the
 * item's id through the optional actions callback. Any other row action is ignored, and when
 * actions is null no tap reaches anyone.
 */
package com.belvalix.rubi.common.gems.livetrackingui.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * The caller only receives ControlActionClicked and must tell controls apart by id, so two items
 * that share an id report the same event.
 */
@Composable
fun MapControlsBottomSheet(
    data: MapControlData,
    actions: ((MapControlActions) -> Unit)? = null,
) {
    // Rows keep list order, and an empty list draws nothing. With two items, one divider is drawn:
    // index 0 is below 1, but index 1 is not.
    data.controlActionsList.forEachIndexed { index, item ->
        RListItem(
            dataProperties = ListItemDataProperties(
                title = item.itemText,
            ),
            onAction = { rowAction ->
                when (rowAction) {
                    is ListItemAction.actionClicked -> actions?.invoke(
                        MapControlActions.ControlActionClicked(
                            item.id
                        )
                    )

                    is ListItemAction.ItemClicked -> actions?.invoke(
                        MapControlActions.ControlActionClicked(
                            item.id
                        )
                    )

                    else -> {}
                }
            },
            rowType = RowType.SINGLE_INFO,
            properties = RowContentProperties(actionType = item.actionType, isActionSelected = item.isActionSelected)
        )
        // Divider between items, none after the last one
        if (index < data.controlActionsList.size - 1) Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(RColor.DIVIDER.getColor())
        )
    }
}
