/*
 * Draws a bottom sheet body: a radio list built from the sheet data's items, then a full-width
 * button. Selection is not stored here. The caller passes in the selected id and receives
 * ItemClicked or CtaClicked through one actions callback, so it must recompose with a new
 * selectedItem for the radio mark to move.
 */
package com.belvalix.rubi.common.gems.bottomsheet.concessionType

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

/**
 * Stateless; each row is selected when selectedItem equals its itemId, so an id matching no item
 * leaves every radio unselected.
 */
@Composable
fun ConcessionTypeBottomSheet(
    data: ConcessionTypeSheetData,
    selectedItem: String,
    actions: (ConcessionTypeSheetActions) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The list is emitted before the button, so the button stays below the last option; a null
        // item list shows only the button.
        RadioListView(data.itemList, selectedItem, actions)
        // CtaClicked carries no item, so the receiver must already know the current selection.
        RButton(
            onClick = { actions(ConcessionTypeSheetActions.CtaClicked) },
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            buttonText = data.ctaText
        )
    }
}

/**
 * A one-dp line in the divider color, inset by the 16dp horizontal padding, since the background
 * is applied after it.
 */
@Composable
private fun Divider() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(1.dp)
            .background(RColor.DIVIDER.color)
    )
}

@Composable
private fun RadioListView(
    itemList: List<ConcessionItem>?, selectedItem: String, actions: (ConcessionTypeSheetActions) -> Unit
) {
    // The index is used only to find the last row when placing dividers.
    itemList?.forEachIndexed { index, item ->
        RListItem(
            modifier = Modifier.fillMaxWidth(),
            properties = RowContentProperties(
                actionType = ActionType.RADIO_ACTION,
                contentAlignment = ContentAlignment.CENTER,
                isActionSelected = selectedItem == item.itemId,
                isEnabled = item.isEnabled,
                descTextStyle = RTextDesignProperties(
                    textType = RLocalTypography.subhead_r, textColor = RColor.SECONDARYTEXT, textMaxLine = TextLinePolicy.MULTILINE
                )
            ),
            onAction = {
                if ((it is ListItemAction.ItemClicked || it is ListItemAction.actionClicked) && item.isEnabled) {
                    // Reached only for row or radio clicks on an enabled item; clicks on a
                    // disabled item are dropped here as well as by RListItem's isEnabled.
                    actions(
                        ConcessionTypeSheetActions.ItemClicked(
                            item = item,
                        )
                    )
                }
            },
            dataProperties = ListItemDataProperties(
                title = item.title,
                description = item.subTitle,
                overLineText = item.overlineText,
            )
        )
        // Dividers go between rows only: with three items, indices 0 and 1 each get one and index
        // 2 (size - 1) gets none, giving two dividers.
        if (index != itemList.size - 1) {
            Divider()
        }
    }
}
