/*
 * Renders a modal bottom sheet where the user filters bus search results by time slot.
 * TimeSlotFilterBottomSheet collects SrpScreenState from the flow. It shows the sheet only when
 * its flag is open, a slot list exists and the total bus count is positive, then passes that data
 * to TimeSlotFilterBottomSheetContent. The content stacks header text, a TimeSlotItemList of
 * checkbox rows built by TimeSlotItem, and apply and view-all buttons. Selection lives in the
 * caller: row clicks go out through onItemClick, and the selected set is read back from state on
 * each recomposition.
 */
package com.lorralin.feature.srp.country.indonesia.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.ROutlineButton
import com.belvalix.rubi.crystals.cards.cardShape
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.ListTitleStyle
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.entities.states.TimeSlotFilter
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

/**
 * Owns no filter data itself: every value comes from the collected state, and every user intent is
 * reported through the callbacks.
 */
@Composable
fun TimeSlotFilterBottomSheet(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    onItemClick: (TimeSlotFilter, ListItemAction) -> Unit,
    onViewAllClick: () -> Unit,
    onCloseClick: () -> Unit,
    onApplyClick: () -> Unit
) {
    // getState() seeds the first composition with the current state, so the sheet does not start
    // from an empty value before the flow emits.
    val state by states.collectAsStateWithLifecycle(getState())
    val scope = rememberCoroutineScope()
    // The sheet opens fully, never half-way; confirmValueChange returning false refuses any value
    // change routed through that check, and closing is handled in the action provider below.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { false }
    )

    // Missing filter state counts as zero buses, which keeps the sheet hidden by the check below.
    val totalBuses = state.timeSlotFilterState?.totalBusCount ?: 0
    val slotList = state.timeSlotFilterState?.timeSlotFilters
    val selectedSlotList = state.selectedTimeSlotFilters

    // Only an explicit true opens the sheet; a missing key or false leaves it closed.
    val isBottomSheetOpen = state.bottomSheetState["OpenTimeSlotFilterBottomSheet"] == true

    // All three must hold; with no slots or zero buses nothing is composed even if the flag is
    // set.
    if (isBottomSheetOpen && slotList != null && totalBuses > 0) {
        RModalBottomSheet(
            sheetState = sheetState,
            bottomSheetData = BottomSheetDataProperties(
                actionText = "",
            ),
            design = BottomSheetDesign(
                titleStyle = TitleStyle.LARGE,
                isCloseEnabled = true,
            ),
            provider = object : ActionProvider {
                override fun performedAction(action: Action) {
                    // A title action click, a close tap and a dismiss request all take the same
                    // close path; other actions are ignored.
                    if ((action is TitleActionProvider.ActionClicked)
                        || (action is BottomSheetAction.BottomSheetCloseTap)
                        || (action is BottomSheetAction.BottomSheetDismissRequest)
                    ) {
                        // hide() suspends while the sheet animates out, so it must run in a
                        // coroutine from the composition-bound scope.
                        scope.launch {
                            sheetState.hide()
                        }.invokeOnCompletion {
                            // The completion handler also runs if the hide is cancelled, so
                            // onCloseClick fires only once the sheet is really no longer visible.
                            if (!sheetState.isVisible) {
                                onCloseClick()
                            }
                        }
                    }
                }
            }
        ) {
            TimeSlotFilterBottomSheetContent(
                modifier = Modifier.padding(horizontal = 16.dp).padding(top = 8.dp),
                totalBuses = totalBuses,
                selectedItems = selectedSlotList,
                timeSlotFilterList = slotList,
                onItemClick = onItemClick,
                onViewAllClick = onViewAllClick,
                onApplyClick = onApplyClick
            )

        }
    }
}

/**
 * Stateless layout: a centered title, a count line, the slot list, a hint, then apply and view-all
 * buttons in that order.
 */
@Composable
fun TimeSlotFilterBottomSheetContent(
    modifier: Modifier = Modifier,
    totalBuses: Int,
    selectedItems: Set<TimeSlotFilter>,
    timeSlotFilterList: List<TimeSlotFilter>,
    onItemClick: (TimeSlotFilter, ListItemAction) -> Unit,
    onViewAllClick: () -> Unit,
    onApplyClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RText(
            text = stringResource(R.string.filter_by_slot),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.localTypography.title2_b,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(2.dp))
        // For totalBuses 12 this yields the find_fast_filter text, then a bold " 12 ", then the
        // plural form chosen for 12; the spaces around the count separate it from the text on
        // either side.
        val annotatedString = buildAnnotatedString {
            append(stringResource(R.string.find_fast_filter))
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(" $totalBuses ")
            }
            // Only the quantity is passed, so this plural supplies a word form and no formatted
            // number.
            append(pluralStringResource(R.plurals.text_bus_lc, totalBuses))
        }
        RText(
            text = annotatedString,
            modifier = Modifier.fillMaxWidth(),
            color = RColor.SECONDARYTEXT.color,
            style = MaterialTheme.localTypography.body_r,
            textAlign = TextAlign.Center
        )
        // Selection is not tracked here; the list decides checked rows from selectedItems.
        TimeSlotItemList(
            selectedItems = selectedItems,
            timeSlotFilterList = timeSlotFilterList,
            onItemClick = onItemClick
        )
        RText(
            text = stringResource(R.string.change_filter),
            modifier = Modifier.fillMaxWidth(),
            color = RColor.SECONDARYTEXT.color,
            style = MaterialTheme.localTypography.footnote_r,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(8.dp))
        RButton(
            modifier = Modifier.fillMaxWidth(),
            buttonText = stringResource(R.string.apply_filter_text),
            onClick = onApplyClick
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The view-all label is formatted with the same totalBuses shown in the header.
        ROutlineButton(
            modifier = Modifier.fillMaxWidth(),
            buttonText = stringResource(R.string.view_all_buses, totalBuses),
            onClick = onViewAllClick
        )
    }
}

/**
 * One card-styled checkbox row for a time slot; it is only actionable when it has buses and a
 * callback.
 */
@Composable
fun TimeSlotItem(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    busCount: Int,
    @DrawableRes icon: Int?,
    isEnabled: Boolean,
    isSelected: Boolean,
    function: ((ListItemAction) -> Unit)? = null
) {
    // A checkbox action whose checked and enabled states mirror isSelected and isEnabled.
    val rowContentProperty = RowContentProperties(
        actionType = ActionType.CHECKBOX_ACTION,
        rowImageType = RowImageType.LOCAL_ID,
        isActionSelected = isSelected,
        isDividerEnable = false,
        isActionEnabled = isEnabled,
        titleStyle = ListTitleStyle.BOLD,
        titleTextStyle = RTextDesignProperties(textColor = RColor.PRIMARYTEXT)
    )
    // Disabled rows are drawn flat, with no shadow.
    val shadow = if (isEnabled) MaterialTheme.localShadow.level_2 else null
    // Shadow, background and border share the 16dp shape, so the card outline, fill and border
    // line up.
    RListItem(
        modifier = modifier
            .cardShape(
                shadowProperties = shadow
            )
            .background(
                color = RColor.COMPONENT.color,
                shape = MaterialTheme.localShapes.shape_16dp
            )
            .border(
                width = 1.dp,
                color = RColor.DIVIDER.color,
                shape = MaterialTheme.localShapes.shape_16dp
            ),
        properties = rowContentProperty,
        rowType = RowType.TWO_LINE_INFO,
        onAction = if (busCount > 0) function else null,
        dataProperties = ListItemDataProperties(
            title = title,
            description = subTitle,
            iconType = RContentType.LOCAL_ID,
            iconSource = icon,
            overLineText = pluralStringResource(
                R.plurals.smallercase_bus_count,
                busCount,
                busCount
            )
        )
    )
}

/**
 * Lays out the slots in a lazy column with fixed top and bottom padding and gaps between rows.
 */
@Composable
fun TimeSlotItemList(
    modifier: Modifier = Modifier,
    selectedItems: Set<TimeSlotFilter>,
    timeSlotFilterList: List<TimeSlotFilter>,
    onItemClick: (TimeSlotFilter, ListItemAction) -> Unit
) {
    LazyColumn(modifier = modifier) {
        item {
            // 4dp gap above the first row.
            Spacer(modifier = Modifier.Companion.height(4.dp))
        }
        itemsIndexed(timeSlotFilterList) { index, item ->
            if (index > 0) {
                Spacer(modifier = Modifier.Companion.height(12.dp))
            }
            TimeSlotItem(
                title = item.title,
                subTitle = item.subTitle,
                busCount = item.busCount,
                icon = item.icon,
                isEnabled = item.busCount > 0,
                isSelected = selectedItems.contains(item),
                function = if (item.busCount > 0) {
                    // Keyed on the callback and the item, so the same lambda is reused across
                    // recompositions until either changes.
                    remember(onItemClick, item) {
                        { action: ListItemAction -> onItemClick(item, action) }
                    }
                } else {
                    null
                },
            )
        }
        item {
            // 16dp space after the last row, before the hint text.
            Spacer(modifier = Modifier.Companion.height(16.dp))
        }
    }
}
