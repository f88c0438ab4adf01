/*
 * Composables that draw a search screen: an optional search input header above a lazy list of
 * result groups, each group under a sticky title. RSearchScreen forwards to RBaseSearchScreen,
 * which turns the list's scroll position into a collapse fraction and passes it, with the input
 * field data, to RSearchInputFieldHeader. That function repacks the data into
 * SearchInputFieldDataProperties for RSearchView. Each result group is copied into
 * SearchListItemProperties and drawn by RSearchListDataItems, which reports row and action clicks
 * to the optional ActionProvider with the item id. Keyboard and focus are dismissed whenever the
 * list's scrolling state changes.
 */
package com.belvalix.rubi.commongems.searchScreen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.searchlist.LanguageSwitchInfo
import com.belvalix.rubi.crystals.searchlist.RSearchView
import com.belvalix.rubi.crystals.searchlist.SearchIcons
import com.belvalix.rubi.crystals.searchlist.SearchInputFieldDataProperties
import com.belvalix.rubi.crystals.searchlist.SearchScreenActionItems
import com.belvalix.rubi.crystals.searchlist.rListWithHeader.ErrorMessageData
import com.belvalix.rubi.crystals.searchlist.rListWithHeader.SearchInputFieldData
import com.belvalix.rubi.crystals.searchlist.rListWithHeader.SearchListItemProperties
import com.belvalix.rubi.crystals.searchlist.rListWithHeader.SearchScreenDataProperties
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RBaseSearchScreen(searchResultsItemData: SearchScreenDataProperties, isSearchActive: Boolean, provider: ActionProvider? = null) {
    // A worked collapseFraction: at index 0 with offset 300 it is 1 - 0.5 = 0.5, and at index 1
    // with offset 0 it is 0. Only the upper bound is clamped, so scrolling further gives negative
    // values, such as -1 at index 2.
    val listState = rememberLazyListState()
    // Shrinks from 1 as the list scrolls (600px per item step)
    val collapseFraction = (1 - (listState.firstVisibleItemScrollOffset / 600f + listState.firstVisibleItemIndex)).coerceAtMost(1.0f)
    val localKeyboardController = LocalSoftwareKeyboardController.current
    // This is true while the first visible item is partly scrolled off. derivedStateOf means
    // readers react only when the boolean changes, not on every pixel of offset.
    val isScrolling = remember { derivedStateOf { listState.firstVisibleItemScrollOffset > 0 } }
    val localFocusManager = LocalFocusManager.current
    // Dismiss the keyboard and focus whenever the scrolling state flips
    LaunchedEffect(isScrolling.value) {
        localKeyboardController?.hide()
        localFocusManager.clearFocus()
    }
    Column(
        modifier = Modifier
            .background(RColor.BACKGROUND.getColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header is drawn only when input field data exists. It gets the live
        // collapseFraction, so it recomposes as the list scrolls.
        searchResultsItemData.searchInputFieldData?.let {
            RSearchInputFieldHeader(
                collapseFraction, it, searchResultsItemData.isSearchResultsLoading,
                searchResultsItemData.errorMessageData, provider, searchResultsItemData.isNoResultsFound, isSearchActive
            )
        }
        LazyColumn(state = listState) {
            // Each group adds three entries to the lazy list: a spacer item, a sticky header and
            // one item that holds all of the group's rows. Rows are therefore composed together,
            // not one lazy item per row.
            searchResultsItemData.searchResultItemData.forEach { data ->
                item() {
                    // The spacer shows only for groups with a header. Otherwise this item has no
                    // content.
                    data.header?.let {
                        Spacer(modifier = Modifier.height(8.dp).background(RColor.BACKGROUND.getColor()))
                    }
                }
                // The sticky header stays pinned while its group scrolls past. With no header, it
                // shows an 8dp spacer only when the language switch or language list is on;
                // otherwise the Surface is empty.
                stickyHeader {
                    Surface {
                        data.header?.let {
                            val properties = TitleContentProperties(titleStyle = RTextDesignProperties(TextLinePolicy.MULTILINE))
                            RTitle(
                                modifier = Modifier
                                    .background(RColor.FULLWHITE.getColor())
                                    .fillMaxWidth(),
                                properties = properties,
                                dataProperties = RTitleDataProperties(it)
                            )
                        } ?: run {
                            searchResultsItemData.searchInputFieldData?.let {
                                if (it.isLanguageSwitch || it.isLanguageList) {
                                    Spacer(modifier = Modifier.height(8.dp).background(RColor.BACKGROUND.getColor()))
                                }
                            }
                        }
                    }
                }
                item {
                    // A null searchItemList leaves this list empty, so RSearchListDataItems draws
                    // no rows for the group.
                    val list = ArrayList<SearchListItemProperties>()
                    data.searchItemList?.forEach {
                        list.add(
                            SearchListItemProperties(
                                it.name,
                                it.annotatedName,
                                it.description,
                                it.actionText,
                                it.id,
                                it.leadingRContent,
                            )
                        )
                    }
                    RSearchListDataItems(provider, list)

                }
            }

        }

    }

}

/**
 * Unpacks SearchInputFieldData into flat values for RSearchView. The language switch block is
 * built only when one of the two language flags is set.
 */
@Composable
fun RSearchInputFieldHeader(
    fraction: Float,
    searchInputFieldData: SearchInputFieldData,
    isSearchResultsLoading: Boolean = false,
    errorMessageData: ErrorMessageData?,
    provider: ActionProvider? = null,
    noResultFound: Boolean = false,
    isSearchActive: Boolean
) {
    val value = searchInputFieldData.value
    val hint = searchInputFieldData.hint
    val locationViewEnabled = searchInputFieldData.isLocationViewEnabled
    val locationViewSelectedValue = searchInputFieldData.locationView
    val icons = SearchIcons(searchInputFieldData.leadingIcon, searchInputFieldData.trailingIcon)

    val isLanguageList = searchInputFieldData.isLanguageList
    val isLanguageSwitch = searchInputFieldData.isLanguageSwitch
    // This stays null when neither isLanguageSwitch nor isLanguageList is set, so RSearchView gets
    // no switch info in that case.
    var languageSwitch: LanguageSwitchInfo? = null
    if (searchInputFieldData.isLanguageSwitch || searchInputFieldData.isLanguageList) {
        // A null languageComponentTitle is passed on as an empty string.
        languageSwitch = LanguageSwitchInfo(
            searchInputFieldData.isChecked,
            searchInputFieldData.image,
            searchInputFieldData.type,
            searchInputFieldData.languageComponentTitle ?: "",
            searchInputFieldData.buttonTitle
        )
    }

    // Arguments to SearchInputFieldDataProperties are positional, so their order must match that
    // constructor's parameter order.
    RSearchView(
        isSearchActive,
        fraction,
        provider,
        SearchInputFieldDataProperties(
            hint,
            value,
            locationViewEnabled,
            noResultFound,
            errorMessageData,
            locationViewSelectedValue,
            isSearchResultsLoading,
            icons, isLanguageSwitch, isLanguageList, languageSwitch
        )
    )
}

/**
 * Draws one RListItem per entry and reports clicks through provider. Each row keeps its own
 * remembered row properties.
 */
@Composable
fun RSearchListDataItems(provider: ActionProvider? = null, listItemData: List<SearchListItemProperties>) {

    // These are the shared starting row settings: multiline descriptions and images given by local
    // id.
    val properties = RowContentProperties(
        descriptionMaxLine = TextLinePolicy.MULTILINE,
        rowImageType = RowImageType.LOCAL_ID
    )
    listItemData.forEachIndexed { index, data ->
        // Each row remembers its own state, so an action click flips isActionSelected for that
        // row only.
        val rowProperties = remember {
            // The lambda runs only on the first composition, so later changes to the base settings
            // do not reach an existing row. The state is tied to the loop position, not the item,
            // so reordering items leaves each selection on the same index.
            mutableStateOf(properties)
        }
        // This shadows the outer properties. The remember above was already given the row
        // settings, and from here on properties means this item's data copy.
        val properties = SearchListItemProperties(
            title = data.title,
            annotatedTitle = data.annotatedTitle,
            description = data.description,
            actionText = data.actionText,
            leadingRContent = data.leadingRContent,
            id = data.id
        )
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            RListItem(
                modifier = Modifier.background(RColor.FULLWHITE.getColor()),
                properties = rowProperties.value.copy(
                    isDividerEnable = index != listItemData.size - 1
                ),
                rowType = RowType.SINGLE_INFO,
                onAction = { action ->
                    when (action) {
                        is ListItemAction.ItemClicked -> {
                            // A missing id is reported as an empty string.
                            provider?.performedAction(SearchScreenActionItems.ListItemSelectedOptionAction(data.id ?: ""))
                        }

                        is ListItemAction.actionClicked -> {
                            // An action click sends the same action as a row click. It then flips
                            // isActionSelected in this row's own state, which recomposes only this
                            // row.
                            provider?.performedAction(SearchScreenActionItems.ListItemSelectedOptionAction(data.id ?: ""))
                            rowProperties.value = rowProperties.value.copy(
                                isActionSelected = !rowProperties.value.isActionSelected
                            )
                        }
                    }
                },
                dataProperties = ListItemDataProperties(
                    title = properties.title,
                    annotatedTitle = properties.annotatedTitle,
                    description = properties.description,
                    iconType = properties.leadingRContent?.type ?: RContentType.ICON,
                    iconSource = properties.leadingRContent?.source,
                    actionText = properties.actionText
                )
            )
        }
    }
}

/**
 * This public entry point forwards its arguments unchanged to RBaseSearchScreen.
 */
@Composable
fun RSearchScreen(searchData: SearchScreenDataProperties, isSearchActive: Boolean, provider: ActionProvider? = null
) {
    RBaseSearchScreen(searchData, isSearchActive, provider)
}
