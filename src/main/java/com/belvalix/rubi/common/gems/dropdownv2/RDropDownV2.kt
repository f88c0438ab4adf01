package com.belvalix.rubi.common.gems.dropdownv2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.common.gems.textField.boxViewBackgroundColor
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.textfield.RDefaultTextFieldColors
import com.belvalix.rubi.crystals.textfield.RTextFieldDefaults
import com.belvalix.rubi.crystals.textfield.SupportingView
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.gems.common.R
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import kotlinx.coroutines.launch

/**
 * Draws a 56dp bordered field showing a label and the current value, and opens a modal bottom
 * sheet of radio rows built from sheetData when tapped. Results reach the caller only through
 * actions. If sheetData has no ctaText, tapping a row confirms it at once. If it has one, the
 * tapped row is held until the footer button is tapped.
 */
@Composable
fun RDropDownV2(
    modifier: Modifier,
    selectedItem: DropDownItem,
    sheetData: DropDownSheetData? = null,
    value: String? = null,
    labelText: String? = null,
    leftSupportingText: String? = null,
    isError: Boolean = false,
    textFieldColors: RDefaultTextFieldColors = RTextFieldDefaults.textFieldColors(),
    enabled: Boolean = true,
    labelStyle: TextStyle = MaterialTheme.localTypography.footnote_r,
    actions: (DropDownActions.() -> Unit)? = null
) {
    // One sheet state is shared by every hide call below, so closing always animates the same
    // sheet that is on screen.
    val sheetState = rememberModalBottomSheetState(true)
    // Click callbacks are not coroutines, so this scope is what runs the suspending hide() calls.
    val scope = rememberCoroutineScope()
    // Gates whether the sheet is composed at all. It is set by tapping the field and cleared only
    // after a hide coroutine completes.
    var showSheet by remember { mutableStateOf(value = false) }
    // Remembered so the same instance survives recomposition. It is handed only to the border
    // stroke, not to the clickable.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The border color is picked from textFieldColors by the enabled and error flags, so it
        // changes when either flag changes.
        val borderStroke = RTextFieldDefaults.textFieldBorderStroke(
            interactionSource = interactionSource,
            primaryColor = textFieldColors.borderColor(enabled, isError).value
        )
        // borderAndClip comes before background, so the fill stays inside the 8dp shape. Padding
        // comes after clickable, so the padded edge is still tappable.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .borderAndClip(borderStroke = borderStroke, shape = MaterialTheme.localShapes.shape_8dp)
                .background(color = boxViewBackgroundColor(enabled, isError))
                .clickable(enabled = enabled) {
                    // The flag is set even when there is nothing to show; with null sheetData the
                    // block at the bottom then renders nothing.
                    showSheet = true

                    // Report that there is nothing to pick from
                    if(sheetData == null || sheetData.itemList.isEmpty()) actions?.invoke(DropDownActions.EmptyItemList)
                }
                .padding(12.dp, 4.dp),
        ) {
            Column(
                modifier = Modifier.align(Alignment.CenterStart)
            ) {
                // The label acts as a placeholder. With value null or "" it uses body_r. Once a
                // value such as "Blue" is set, it shrinks to footnote_r above the value.
                if (labelText != null) {
                    RText(
                        text = labelText,
                        modifier = Modifier
                            .fillMaxWidth(),
                        color = RColor.SECONDARYTEXT.color,
                        style = (if (value.isNullOrEmpty()) MaterialTheme.localTypography.body_r else MaterialTheme.localTypography.footnote_r),
                        maxLines = 1
                    )
                }
                // This 1dp gap is always present, even when there is no label or no value.
                Spacer(modifier = Modifier.height(1.dp))
                // An empty string is treated like null, so only the label shows.
                if (value != null && value.isNotEmpty()) {
                    RText(
                        text = value,
                        modifier = Modifier.wrapContentWidth(),
                        style = MaterialTheme.localTypography.body_b
                    )
                }
            }

            // The dropdown arrow is pinned to the end of the box regardless of how long the text
            // is. It has an empty content description.
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.rubi_arrow_drop_down
                ),
                modifier = Modifier.align(Alignment.CenterEnd),
                contentDescription = "",
            )
        }
        // Supporting text sits below the box only when given, colored by the same enabled and
        // error flags as the border.
        leftSupportingText?.let {
            SupportingView(
                it,
                supportingColor = textFieldColors.supportingColor(enabled, isError).value,
                style = labelStyle
            )
        }
    }

    // Everything below leaves composition as soon as showSheet turns false.
    if (showSheet) {
        // Because it is remembered inside this if block, the pending choice restarts from
        // selectedItem each time the sheet opens. It is discarded when the sheet closes.
        var newSelectedItem by remember { mutableStateOf(selectedItem) }

        // With null sheetData no sheet is drawn, although showSheet may already be true.
        sheetData?.let {
            // The design takes a "disable" flag, so the header divider setting is inverted here.
            val rBottomSheetDesign = BottomSheetDesign(
                isCloseEnabled = sheetData.isCloseEnabled,
                disableHeaderDivider = !sheetData.isHeaderDividerEnabled
            )
            // Header text comes from sheetData. The footer button text is ctaText, which also
            // decides whether a row tap confirms immediately.
            RModalBottomSheetV2(
                sheetState = sheetState,
                bottomSheetData = BottomSheetDataPropertiesV2(
                    BottomSheetDataPropertiesV2.Header(
                        title = sheetData.title,
                        subTitle = sheetData.subTitle
                    ),
                    BottomSheetDataPropertiesV2.Footer(actionText = sheetData.ctaText)
                ),
                design = rBottomSheetDesign,
                onClick = { sheetActions ->
                    when (sheetActions) {
                        is BottomSheetAction.BottomSheetDismissRequest,
                        is BottomSheetAction.BottomSheetCloseTap,
                        -> {
                            // Dismiss or close reports nothing, so any row picked while the sheet
                            // was open is dropped. showSheet is cleared in invokeOnCompletion,
                            // after the hide animation ends or is cancelled.
                            scope.launch {
                                sheetState.hide()
                            }.invokeOnCompletion {
                                showSheet = false
                            }
                        }

                        is BottomSheetAction.BottomSheetActionTap -> {
                            // The hide runs concurrently with the report below, so the caller
                            // hears of the choice before the sheet has finished closing.
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                showSheet = false
                            }
                            // If no row was tapped since opening, this reports the original
                            // selectedItem.
                            actions?.invoke(
                                DropDownActions.OnBottomSheetCtaClick(
                                    item = newSelectedItem
                                )
                            )
                        }

                        else -> {}
                    }
                },
                content = {
                    RadioListView(
                        sheetData.itemList,
                        selectedItem,
                        actions,
                        onItemClick = { item ->
                            newSelectedItem = item
                            if (sheetData.ctaText == null) {
                                // Without a footer button there is nothing else to confirm with,
                                // so a row tap closes the sheet the same way the close paths do.
                                scope.launch {
                                    sheetState.hide()
                                }.invokeOnCompletion {
                                    showSheet = false
                                }
                                // newSelectedItem was just assigned, so this reports the row that
                                // was tapped. That same row was already sent as OnItemClick by
                                // RadioListView.
                                actions?.invoke(
                                    DropDownActions.OnBottomSheetCtaClick(
                                        item = newSelectedItem
                                    )
                                )
                            }
                        }
                    )
                }
            )
        }
    }
}




/**
 * Renders one radio row per item and keeps its own highlighted choice. It reports each enabled tap
 * to actions and to onItemClick.
 */
@Composable
private fun RadioListView(
    itemList: List<DropDownItem>,
    selectedItem: DropDownItem,
    actions: (DropDownActions.() -> Unit)? = null,
    dividerPadding: Dp = 0.dp,
    isDividerOnLastItem: Boolean = true,
    onItemClick: (DropDownItem) -> Unit
) {

    // Seeded from selectedItem once. Later changes to the selectedItem argument do not move the
    // highlight while this list stays composed.
    var currentSelection by remember { mutableStateOf(selectedItem) }

    // A row is shown selected when its itemId matches, so rows sharing an itemId light up
    // together. Every row gets a divider unless isDividerOnLastItem is false; then, with 3 items,
    // only index 2 lacks one.
    itemList.forEachIndexed { index, item ->

        RListItem(
            modifier = Modifier.fillMaxWidth(),
            properties = RowContentProperties(
                actionType = ActionType.RADIO_ACTION,
                contentAlignment = ContentAlignment.CENTER,
                isActionSelected = currentSelection.itemId == item.itemId,
                titleTextStyle = RTextDesignProperties(
                    textMaxLine = TextLinePolicy.MULTILINE,
                    textType = RLocalTypography.subhead_r,
                    textColor = RColor.SECONDARYTEXT,
                ),
                isDividerEnable = isDividerOnLastItem || (itemList.size - 1 != index),
                dividerPadding = dividerPadding,
                isActionEnabled = item.isEnabled
            ),
            {
                // Tapping the row and tapping its radio button take the same path. The highlight
                // moves first, then OnItemClick goes out, then onItemClick runs, which may start
                // closing the sheet.
                when (it) {
                    is ListItemAction.ItemClicked -> {
                        // Disabled rows are drawn with their action disabled, and taps on them
                        // change nothing and report nothing.
                        if (item.isEnabled) {
                            currentSelection = item
                            actions?.invoke(DropDownActions.OnItemClick(item = item))
                            onItemClick(item)
                        }
                    }

                    is ListItemAction.actionClicked -> {
                        // Same enabled check as a row tap, so a disabled item cannot be selected
                        // through its radio button either.
                        if (item.isEnabled) {
                            currentSelection = item
                            actions?.invoke(DropDownActions.OnItemClick(item = item))
                            onItemClick(item)
                        }
                    }

                    else -> {}
                }
            },
            dataProperties = ListItemDataProperties(
                title = item.title,
                description = item.subTitle,
                overLineText = item.overlineText,
            )
        )
    }
}
