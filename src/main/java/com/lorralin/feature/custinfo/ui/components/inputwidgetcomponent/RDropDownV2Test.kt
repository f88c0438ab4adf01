/*
 * Renders a 56 dp dropdown field showing a label, an optional value and an error line, and opens a
 * modal bottom sheet of radio items when tapped. Tapping the box sets isOpen, which composes the
 * sheet. RadioListView reports each enabled choice back through onSelect into the sheet-level
 * radioItem and also emits OnItemClick. A CTA tap hides the sheet and emits OnBottomSheetCtaClick
 * with the pending choice. Close, dismiss and CTA all clear isOpen only after sheetState.hide()
 * completes.
 */
package com.lorralin.feature.custinfo.ui.components.inputwidgetcomponent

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.common.gems.dropdownv2.DropDownActions
import com.belvalix.rubi.common.gems.dropdownv2.DropDownItem
import com.belvalix.rubi.common.gems.dropdownv2.DropDownSheetData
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
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.shapes.getLocalShapes
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import kotlinx.coroutines.launch

/**
 * A drop down with list of items to select option.
 *
 * @param modifier modifier applied to the outer column
 * @param data data class with different properties such as title, cta text
 * @param selectedItem selected item from the list
 * @param onAction invokes the action on item select, cta click, empty list
 */
@Composable
fun RDropDownV2Test(
    modifier: Modifier,
    selectedItem: DropDownItem,
    data: DropDownSheetData? = null,
    value: String? = null,
    label: String? = null,
    errorText: String? = null,
    isError: Boolean = false,
    colors: RDefaultTextFieldColors = RTextFieldDefaults.textFieldColors(),
    onAction: ((DropDownActions) -> Unit)? = null
) {
    // The same sheetState goes to RModalBottomSheetV2 and is hidden from the action handler, so
    // both act on one sheet instance.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Action callbacks are not suspending, so this scope is needed to call the suspending hide().
    val scope = rememberCoroutineScope()
    // isOpen decides whether the sheet block is composed at all. The box click sets it to true,
    // and it is set to false only in the hide completion handlers.
    var isOpen = remember { mutableStateOf(false) }
    // This source is only passed to the border stroke builder; clickable below does not receive
    // it.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Border colour always uses enabled = true and follows isError; the background follows
        // isError the same way.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .borderAndClip(
                    RTextFieldDefaults.textFieldBorderStroke(
                        interactionSource,
                        colors.borderColor(enabled = true, isError = isError).value
                    ),
                    MaterialTheme.getLocalShapes().shape_8dp
                )
                .background(boxViewBackgroundColor(true, isError))
                .clickable {
                    // The click only opens the sheet; every path that closes it is in the sheet's
                    // action handler.
                    isOpen.value = true
                }
                .padding(12.dp)
        ) {

            // With a null or empty value, the label uses the larger body_r style and stands alone.
            // With a value such as "Savings", it shrinks to footnote_r above the bold value.
            Column(modifier = Modifier.align(Alignment.CenterStart)) {
                label?.let {
                    RText(
                        it,
                        modifier = Modifier.fillMaxWidth(),
                        color = RColor.SECONDARYTEXT.getColor(),
                        style = if (value.isNullOrEmpty()) MaterialTheme.getLocalTypography().body_r else MaterialTheme.getLocalTypography().footnote_r,
                        maxLines = 1
                    )
                }
                // This 1 dp gap is added even when there is no label or value.
                Spacer(modifier = Modifier.height(1.dp))
                // An empty string is treated like null here, so only the label shows.
                value?.let { value ->
                    if (value.isNotEmpty()) {
                        RText(
                            text = value, modifier = Modifier.wrapContentWidth(),
                            style = MaterialTheme.getLocalTypography().body_b,
                        )
                    }
                }
            }

            // The arrow is drawn at the end of the box and is not a separate click target; the
            // whole box handles the click.
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = com.belvalix.rubi.gems.common.R.drawable.rubi_arrow_drop_down,
                ), modifier = Modifier.align(Alignment.CenterEnd),
                contentDescription = ""
            )
        }

        // The line is shown whenever errorText is non-null. Without isError it is drawn in
        // secondary text colour, so it also works as helper text.
        if (errorText != null) {
            RText(
                errorText,
                modifier = Modifier.fillMaxWidth(),
                color = (if (isError) RColor.DESTRUCTIVE else RColor.SECONDARYTEXT).getColor(),
                style = MaterialTheme.getLocalTypography().subhead_r,
                maxLines = 1
            )
        }
    }

    // The sheet state below exists only while open. Closing drops radioItem, so each opening
    // starts again from selectedItem.
    if (isOpen.value) {
        // This holds the choice that is pending until the CTA is tapped. It starts as selectedItem
        // and is updated through RadioListView's onSelect.
        val radioItem = remember { mutableStateOf(selectedItem) }
        // The Unit key runs this once per opening. A null data value is reported as an empty list,
        // just like an empty itemList.
        LaunchedEffect(Unit) {
            if (data == null || data.itemList.isEmpty()) {
                onAction?.let { it(DropDownActions.EmptyItemList) }
            }
        }
        // No sheet is built when data is null; only the empty-list action above is emitted.
        data?.let {
            RModalBottomSheetV2(
                sheetState,
                BottomSheetDataPropertiesV2(
                    BottomSheetDataPropertiesV2.Header(it.title, it.subTitle, null),
                    BottomSheetDataPropertiesV2.Footer(it.ctaText)
                ),
                BottomSheetDesign(
                    isCloseEnabled = it.isCloseEnabled,
                    isNavigationEnabled = false,
                    disableHeaderDivider = !it.isHeaderDividerEnabled
                ),
                { bottomSheetAction ->
                    when (bottomSheetAction) {
                        is BottomSheetAction.BottomSheetCloseTap, is BottomSheetAction.BottomSheetDismissRequest -> {
                            // isOpen is cleared in invokeOnCompletion, after the hide animation
                            // ends, so the sheet is not removed mid-animation. The handler runs
                            // even if the hide is cancelled.
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                isOpen.value = false
                            }
                        }

                        is BottomSheetAction.BottomSheetActionTap -> {
                            // Hiding is launched, but onAction below runs right away without
                            // waiting for the hide to finish.
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                isOpen.value = false
                            }
                            // The reported item is the last enabled radio tapped in this opening,
                            // or selectedItem if none was tapped.
                            onAction?.let { onAction ->
                                onAction(
                                    DropDownActions.OnBottomSheetCtaClick(
                                        item = radioItem.value
                                    )
                                )
                            }
                        }

                        else -> {

                        }
                    }
                }) {
                // The list is seeded with selectedItem rather than radioItem. The lambda is the
                // only path by which taps reach the pending CTA choice.
                RadioListView(
                    list = it.itemList, item = selectedItem, onAction = onAction, { item ->
                        radioItem.value = item
                    })
            }
        }
    }
}


/**
 * Draws one radio row per item and keeps its own selection state for highlighting. Each enabled
 * tap is reported twice: to the parent through onSelect and to the caller as OnItemClick.
 */
@Composable
private fun RadioListView(
    list: List<DropDownItem>,
    item: DropDownItem,
    onAction: ((DropDownActions) -> Unit)? = null,
    onSelect: (DropDownItem) -> Unit
) {
    // This local copy drives only the radio highlight and is separate from the parent's pending
    // choice. It is seeded from item once per composition of this list.
    val radioItem = remember { mutableStateOf(item) }
    // A row counts as selected when its itemId equals the highlighted item's itemId. Several rows
    // sharing one itemId would all show as selected.
    list.forEach {
        RListItem(
            modifier = Modifier.fillMaxWidth(), properties = RowContentProperties(
                actionType = ActionType.RADIO_ACTION,
                contentAlignment = ContentAlignment.CENTER,
                isActionSelected = radioItem.value.itemId == it.itemId,
                isDividerEnable = true,
                actionTextStyle = RTextDesignProperties(
                    textMaxLine = TextLinePolicy.MULTILINE,
                    textColor = RColor.SECONDARYTEXT,
                    textType = RLocalTypography.subhead_r
                ),
                isActionEnabled = it.isEnabled
            ), onAction = { property ->
                when (property) {
                    is ListItemAction.ItemClicked, is ListItemAction.actionClicked -> {
                        // Taps on disabled rows are ignored. For an enabled row, the highlight
                        // moves first, then the parent's pending item is updated, then OnItemClick
                        // is sent, so the sheet stays open until the CTA or close is tapped.
                        if(it.isEnabled){
                            radioItem.value = it
                            onSelect(it)
                            onAction?.let { onAction ->
                                onAction(
                                    DropDownActions.OnItemClick(
                                        item = it
                                    )
                                )
                            }
                        }
                    }
                }
            }, dataProperties = ListItemDataProperties(
                title = it.title,
                description = it.subTitle, overLineText = it.overlineText
            )
        )

    }
}
