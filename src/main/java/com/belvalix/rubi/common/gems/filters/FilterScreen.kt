/*
 * Builds a two-pane filter screen in Compose, with groups in a left column, the selected group's
 * selectable sections on the right, and a bottom row of clear-all and apply buttons. RFilterLayout
 * takes the selected group key from its caller and looks up that group in the shared map to feed
 * the section pane. Every user interaction goes back through one FilterActions callback, so the
 * caller owns all filter state, including the selection and the data it passes back in. Only the
 * search text and the scroll position are held locally, in SectionFilterList.
 */
package com.belvalix.rubi.common.gems.filters

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.ROutlineButton
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.ListTitleStyle
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.searchlist.RSearchView
import com.belvalix.rubi.crystals.searchlist.SearchIcons
import com.belvalix.rubi.crystals.searchlist.SearchInputFieldDataProperties
import com.belvalix.rubi.crystals.searchlist.SearchScreenActionItems
import com.belvalix.rubi.crystals.searchlist.rListWithHeader.ErrorMessageData
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.resource.R

/**
 * Preview showing one selected group row with a count badge of 4 above one unselected section row.
 */
@Composable
@Preview
private fun FilterCategoryItemPreview() {
    Column(Modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        FilterGroupView(
            isSelected = true,
            text = "Boarding and Dropping Item",
            selectedCount = 4,
            groupId = "",
            onClick = {},
        )

        FilterSectionView(
            data = ListItemDataProperties(
                "Boarding and Dropping Item",
            ),

            onClick = {},
            sectionPosition = 1,
        )
    }
}


/**
 * Single group row, 56dp tall and full width; tapping it reports its groupId rather than a
 * position, so the caller can use it directly as the next selectedGroup.
 */
@Composable
internal fun FilterGroupView(
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    text: String,
    selectedCount: Int,
    groupId: String,
    onClick: (groupId: String) -> Unit
) {
    // The selected row gets the component color, which is the same background the section pane
    // uses, so it appears joined to the right pane.
    val backGroundColor = if (isSelected) {
        RColor.COMPONENT.getColor()
    } else {
        RColor.TRANSPARENT.getColor()
    }

    Box(
        modifier
            .height(56.dp)
            .fillMaxWidth()
            .background(backGroundColor)
            .clickable {
                onClick.invoke(groupId)
            },
    ) {
        // A selected row shows a 2dp primary-colored bar on its start edge in place of the bottom
        // divider.
        if (isSelected) {
            Spacer(
                Modifier
                    .fillMaxHeight()
                    .width(2.dp)
                    .background(RColor.PRIMARY.getColor()),
            )
        } else {
            // Unselected rows draw a 1dp divider along the bottom, inset 16dp from the start and
            // running to the end edge.
            Spacer(
                Modifier
                    .padding(start = 16.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .align(Alignment.BottomCenter)
                    .background(RColor.DIVIDER.getColor()),
            )
        }

        RText(
            text = text,
            Modifier
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterStart),
            color = if (isSelected) {
                RColor.PRIMARY.getColor()
            } else {
                RColor.PRIMARYTEXT.getColor()
            },
            style = MaterialTheme.localTypography.footnote_m,
            maxLines = 2,
        )

        // The count badge is hidden only at exactly zero; any other value, including a negative
        // one, is printed in the bottom-end corner.
        if (selectedCount != 0) {
            RText(
                text = "$selectedCount",
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 4.dp, bottom = 4.dp),
                color = if (isSelected) {
                    RColor.PRIMARY.getColor()
                } else {
                    RColor.SECONDARYTEXT.getColor()
                },
                style = MaterialTheme.localTypography.caption_r,
            )
        }
    }
}

/**
 * Single selectable section row whose control is a checkbox when multi-select is on and a radio
 * button otherwise; either way the action reports sectionPosition, not the row's data.
 */
@Composable
fun FilterSectionView(
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    data: ListItemDataProperties,
    sectionPosition: Int,
    isMultiSelect: Boolean = false,
    isDataModified: Boolean = false,
    onClick: (position: Int) -> Unit
) {

    val listItemCtr = RowContentProperties(
        titleMaxLine = TextLinePolicy.TWO_LINES,
        actionType = if (isMultiSelect) ActionType.CHECKBOX_ACTION else ActionType.RADIO_ACTION,
        contentAlignment = ContentAlignment.CENTER,
        rowImageType = RowImageType.ICON,
        isActionSelected = isSelected,
        titleStyle = ListTitleStyle.STANDARD,
    )
    RListItem(
        modifier = modifier,
        dataProperties = data,
        properties = listItemCtr,
        onAction = {
            onClick.invoke(sectionPosition)
        },
    )
}

// Divider above every section except the first one.
@Composable
internal fun DrawDivider(index: Int) {
    if (index != 0) {
        Divider(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            color = RColor.DIVIDER.getColor(),
        )
    }
}


/**
 * Left pane listing one lazy item per group whose map value is non-null; entries with null values
 * are skipped.
 */
@Composable
private fun GroupFilterList(
    modifier: Modifier = Modifier,
    group: HashMap<String, FilterGroupItem>,
    selectedGroup: String,
    actionProvider: (FilterActions) -> Unit
) {
    LazyColumn(modifier.fillMaxHeight().background(RColor.BACKGROUND.getColor())) {
        // Groups appear in HashMap iteration order, which does not follow insertion order, so the
        // on-screen order depends on the keys.
        group.forEach { entry ->
            entry.value?.let {
                item {
                    // The builder returns a composable that takes the lazy item scope, so it is
                    // invoked immediately with this.
                    GroupFilterListItem(entry, selectedGroup, it, actionProvider)(this)
                }
            }
        }
    }
}


/**
 * Lays out the group and section panes above the bottom buttons; selectedGroup must be a key of
 * dataProperties.group for the section pane to show anything.
 */
@Composable
fun RFilterLayout(
    modifier: Modifier = Modifier,
    dataProperties: FilterDataProperties,
    isDatModified: Boolean = false,
    selectedGroup: String,
    actionProvider: (FilterActions) -> Unit
) {
    val focusManager = LocalFocusManager.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The row takes all height left above the buttons, and the 1f and 2f weights give groups
        // one third and sections two thirds of the width.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start
        ) {
            GroupFilterList(
                Modifier.weight(1f),
                dataProperties.group,
                selectedGroup,
                actionProvider
            )
            // An unknown key gives null here, which leaves search off, uses the default hint and
            // renders an empty section list.
            val item = dataProperties.group[selectedGroup]
            val isSearchEnabled = item?.isSearchEnabled ?: false
            val hint = item?.searchHint ?: "Search"
            SectionFilterList(
                Modifier.weight(2f),
                selectedGroup,
                item,
                isDatModified,
                isSearchEnabled,
                hint,
                actionProvider
            )
        }
        // The clear button is shown only when isPrimaryBtnAvailable is true; apply is always
        // shown.
        BottomScreenCTA(dataProperties.isPrimaryBtnAvailable, actionProvider)
    }
}


/**
 * Right pane with an optional search field above a lazy list of section categories, each with an
 * optional header followed by its entries.
 */
@Composable
private fun SectionFilterList(
    modifier: Modifier = Modifier,
    selectedGroup: String,
    item: FilterGroupItem?,
    isDatModified: Boolean,
    isSearchEnabled: Boolean = false,
    hint: String = "Search",
    actionProvider: (FilterActions) -> Unit
) {
    val context = LocalContext.current
    // Search text is local to this pane and survives recomposition, but it is reset by the effect
    // below when the group changes.
    var searchValue by remember { mutableStateOf("") }

    val listState = rememberLazyListState()
    // Scroll back to the top and clear the search text whenever the selected group changes.
    LaunchedEffect(key1 = selectedGroup, block = {
        listState.animateScrollToItem(0)
        searchValue = ""
    })

    Column(
        modifier.fillMaxHeight().background(RColor.COMPONENT.getColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (isSearchEnabled) {
            // Every search action, including ones that change nothing, forwards SearchTextChanged
            // with the current text and group, so the caller filters the sections it passes back.
            RSearchView(false, 0f, provider = object : ActionProvider {
                override fun performedAction(action: Action) {
                    // Typed input replaces the stored text, and the close button empties it before
                    // the event is sent.
                    if (action is SearchScreenActionItems.TextInputChangeListenerAction) {
                        searchValue = action.input
                    } else if (action is SearchScreenActionItems.CloseButtonClickedAction) {
                        searchValue = ""
                    }
                    actionProvider.invoke(FilterActions.SearchTextChanged(selectedGroup, searchValue))
                }
            },
                searchData = SearchInputFieldDataProperties(
                    hint = hint,
                    value = searchValue,
                    errorMessageData = ErrorMessageData(context.getString(R.string.no_data_available), ""),
                    isNoResultFound = item?.sectionList.isNullOrEmpty(),
                    searchFieldIcons = SearchIcons(leadingIcon = com.belvalix.rubi.crystals.R.drawable.rubi_ic_close_icon),
                ))
        }
        // The list state is shared with the effect above so that the scroll can be reset from
        // outside the list.
        LazyColumn(modifier = Modifier, state = listState) {
            // For categories A and B that both have headers, the items are A's title, A's entries,
            // a divider, B's title, then B's entries; the divider is keyed to the category index,
            // so the first category never gets one.
            item?.sectionList?.forEachIndexed { index, datcategories ->
                datcategories.header?.run {
                    item {
                        DrawDivider(index = index)
                    }
                    item {
                        SectionFilterListTitle(this@run)(this)
                    }
                }
                // One lazy item per entry, passing the entry index i within its category instead
                // of a position across the whole list.
                for (i in 0..<datcategories.sectionList.size) {
                    item {
                        SectionFilterListItem(datcategories, i,
                            isDatModified, actionProvider)(this)
                    }
                }
            }
        }
    }
}


/**
 * Bottom action row with 16dp padding and 8dp between the buttons.
 */
@Composable
private fun BottomScreenCTA(
    isPrimaryBtnAvailable: Boolean,
    onClick: (FilterActions) -> Unit
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The clear button wraps its text width and emits ClearButtonClicked.
        if (isPrimaryBtnAvailable) {
            ROutlineButton(
                buttonText = context.getString(R.string.text_clear_all),
                onClick = {
                    onClick.invoke(FilterActions.ClearButtonClicked)
                },
            )
        }
        // Weight 1f lets apply fill all the width the optional clear button leaves free; it emits
        // ApplyButtonClicked.
        RButton(
            buttonText = context.getString(R.string.apply),
            modifier = Modifier.weight(1f),
            onClick = {
                onClick.invoke(FilterActions.ApplyButtonClicked)
            },
        )
    }
}
