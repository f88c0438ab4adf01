/*
 * Renders a vertical group of radio-style list rows, where a row shows as selected when its id
 * equals the caller-held selection value. ListGroupRadioComponent lays out the items, draws an
 * optional label badge above each row and picks each row's border shape, then passes every item to
 * ListItemRadioComponent, which builds an RListItem with a radio action. No selection state is
 * kept here. Clicks only report the item's id through onItemSelected, and the caller must pass the
 * new value back as initialSelected for the checked radio to move.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.bottomsheet.apprating.withHeight
import com.belvalix.rubi.common.gems.bottomsheet.apprating.withRoundedBackground
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowItemDefaults
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.DevUiUtils
import com.lorralin.feature.custinfo.entities.general.ListGroupRadioModel

/**
 * A null items list renders an empty Column. Items are drawn in list order, and index is used only
 * to decide the first row's shape.
 */
@Composable
fun ListGroupRadioComponent(
    modifier: Modifier = Modifier,
    initialSelected: Any,
    items: List<ListGroupRadioModel>?,
    onItemSelected: (Any) -> Unit,
    roundFirstItem: Boolean = false
) {
    // Keeps 16dp of vertical space between consecutive item boxes, label badges included.
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        items?.forEachIndexed { index, item ->
            Box {
                // The badge appears only for a non-null, non-blank label and is pinned top-left in
                // the item Box. Because the row is declared after it in the same Box, the row
                // draws on top and covers whatever part of the badge lies below the 24dp top
                // padding.
                if (!item.label.isNullOrBlank()) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .withRoundedBackground(color = RColor.SUCCESSCONTAINER.color, cornerRadius = 8f)
                            .withHeight(48f)
                    ) {
                        RText(
                            text = item.label,
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                            color = RColor.PRIMARYTEXT.color,
                            style = MaterialTheme.localTypography.footnote_m
                        )
                    }
                }
                // Leave room above the item for the label badge
                val modi = if (!item.label.isNullOrBlank()) {
                    Modifier
                        .padding(top = 24.dp)
                } else {
                    Modifier
                }
                // Padding comes before borderAndClip in the chain, so the outline and clip fit the
                // row itself and leave the badge area above it untouched.
                val modiWithRoundedBg: Modifier = modi
                    .borderAndClip(
                        width = 1.dp,
                        color = RColor.OUTLINESUBTLE.color,
                        shape = if (index == 0 && roundFirstItem) {
                            // When roundFirstItem is true, only index 0 gets square top corners
                            // with 16dp bottom corners. Every other row, and the first row when
                            // the flag is false, is rounded 16dp on all corners.
                            RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomStart = 16.dp,
                                bottomEnd = 16.dp
                            )
                        } else {
                            RoundedCornerShape(16.dp)
                        }
                    )
                // Selection uses == on Any, so it relies on equals. For example, initialSelected 2
                // and item.id 2 match, but 2L and 2 do not.
                ListItemRadioComponent(
                    modifier = modiWithRoundedBg,
                    data = item,
                    isSelected = initialSelected == item.id,
                    onItemSelected = {
                        onItemSelected(item.id)
                    }
                )
            }
        }
    }
}

/**
 * Draws one radio row. The onItemSelected callback is always called with data.id, not with any
 * value from the list item.
 */
@Composable
fun ListItemRadioComponent(
    modifier: Modifier,
    data: ListGroupRadioModel,
    isSelected: Boolean,
    onItemSelected: ((Any) -> Unit)
) {
    Box(
        modifier = modifier, contentAlignment = Alignment.TopStart
    ) {
        RListItem(
            rowType = RowType.SINGLE_INFO,
            properties = RowItemDefaults.contentDefaults().copy(
                actionType = ActionType.RADIO_ACTION,
                isActionSelected = isSelected,
                backgroundColor = RColor.FULLWHITE,
                descTextStyle = RTextDesignProperties()
                    .copy(
                        textType = RLocalTypography.subhead_r,
                        textColor = data.subDataTextColor
                    )
            ),
            dataProperties = ListItemDataProperties(
                title = data.data,
                annotatedDescription = data.subDataAnnotatedString.takeIf {
                    // The description uses subDataAnnotatedString when it is non-null and
                    // non-empty. Otherwise it passes subData to
                    // DevUiUtils.getStyledColorTextBetweenHashtags with the subhead_b style and
                    // SUCCESS color.
                    it?.isNotEmpty() == true
                } ?: DevUiUtils.getStyledColorTextBetweenHashtags(
                    data.subData,
                    style = MaterialTheme.localTypography.subhead_b,
                    color = RColor.SUCCESS.color
                )
            ),
            onAction = { action ->
                when (action) {
                    is ListItemAction.ItemClicked -> {
                        // A click on the row and a click on the radio action both report the same
                        // id, so tapping either one selects the item.
                        onItemSelected(data.id)
                    }

                    is ListItemAction.actionClicked -> {
                        onItemSelected(data.id)
                    }
                }
            }
        )
    }
}
