/*
 * Renders the help rows from HelpUtils as a top-aligned column of two-line list items and hands
 * the chosen row back to the caller through onDismiss. Each row shows the entry's title, optional
 * subtitle and icon with a next-action style, and rows are separated by dividers.
 */
package com.lorralin.profile.help

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

@Composable
fun HelpView(onDismiss: (HelpSectionData) -> Unit) {

    Column(verticalArrangement = Arrangement.Top) {
        // The context resolves the string resources getHelpData uses for row titles.
        val context = LocalContext.current
        // remember keeps the first result across recompositions, so getHelpData is not called
        // again unless this composable leaves and re-enters composition.
        val helpData = remember { mutableStateOf(HelpUtils.getHelpData(context)) }

        // The index is kept so the last row can drop its divider; with three rows, only indices 0
        // and 1 draw one.
        helpData.value.forEachIndexed { index, option ->
            RListItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(RColor.COMPONENT.getColor()),
                rowType = RowType.TWO_LINE_INFO,
                dataProperties = ListItemDataProperties(
                    title = option.title,
                    description = option.subTitle,
                    iconType = option.icon.type,
                    iconSource = option.icon.source
                ),
                properties = RowContentProperties(
                    titleTextStyle = RTextDesignProperties(
                        textType = RLocalTypography.body_m,
                        textMaxLine = TextLinePolicy.SINGLE_LINE,
                    ),
                    actionType = ActionType.NEXTACTION,
                    contentAlignment = ContentAlignment.CENTER,
                    rowImageType = option.iconType,
                    dividerPadding = 16.dp,
                    isDividerEnable = index != helpData.value.size - 1
                ),
                onAction = { event ->
                    when (event) {
                        is ListItemAction.ItemClicked,
                        is ListItemAction.actionClicked -> {
                            // Both a row click and its action click hand the same option back, and
                            // any other action does nothing here.
                            onDismiss(option)
                        }
                    }
                }
            )
        }
    }
}
