/*
 * Shows a modal country-code picker with a search field above a radio list, both built from the
 * caller's data list and reporting through dispatch. Typing in or clearing the search dispatches
 * FilterCountryList, so the caller supplies the narrowed list on the next composition. Picking a
 * row dispatches UpdatePhoneCodeAtState and then closes the sheet. The close tap, the dismiss
 * request and a selection each call CloseSheet, which hides the sheet and then tells the caller to
 * set show to false and reset the filter. Nothing is drawn unless show is true, so the caller's
 * state decides visibility.
 */
package com.lorralin.profile.mobileVerification.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.foundation.crystal.Action as CrystalAction
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowItemDefaults
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.searchlist.RSearchView
import com.belvalix.rubi.crystals.searchlist.SearchIcons
import com.belvalix.rubi.crystals.searchlist.SearchInputFieldDataProperties
import com.belvalix.rubi.crystals.searchlist.SearchScreenActionItems
import com.belvalix.rubi.crystals.searchlist.rListWithHeader.ErrorMessageData
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.mobileVerification.entities.actions.MobileVerificationActions
import com.lorralin.profile.mobileVerification.entities.states.CountryCodeBottomSheetData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun CountryCodeSelectionBottomSheet(
    show: Boolean,
    data: List<CountryCodeBottomSheetData>,
    dispatch: (Action) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // The sheet state is remembered outside the show check, so it outlives the sheet's appearing
    // and disappearing.
    val bottomSheetState =
        rememberModalBottomSheetState(true)
    if (show) {
        RModalBottomSheetV2(
            sheetState = bottomSheetState,
            bottomSheetData = BottomSheetDataPropertiesV2(
                header = BottomSheetDataPropertiesV2.Header(
                    title = AppUtils.getStringResource(R.string.select_country),
                ),
                null
            ),
            design = BottomSheetDesign(
                titleStyle = TitleStyle.STANDARD,
                isCloseEnabled = true,
                isNavigationEnabled = false,
            ),
            onClick = {
                when (it) {
                    is BottomSheetAction.BottomSheetCloseTap -> {
                        // A close tap and a dismiss request take the same route, so the caller's
                        // state is updated the same way however the user leaves.
                        coroutineScope.launch { CloseSheet(coroutineScope, bottomSheetState, dispatch) }
                    }

                    is BottomSheetAction.BottomSheetDismissRequest -> {
                        coroutineScope.launch { CloseSheet(coroutineScope, bottomSheetState, dispatch) }
                    }

                    else -> {}
                }
            }
        ) {
            // The content is capped at 95% of the available height, with 16dp left at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxHeight(0.95f)
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // The current list is passed along only so the search field can show its
                // no-results message when the filter matches nothing.
                BottomSheetSearchView(AppUtils.getStringResource(R.string.search_country), data, onQueryChange = {
                    dispatch(MobileVerificationActions.FilterCountryList(prefix = it))
                })
                Divider()
                // With an empty list no LazyColumn is composed, and the search field's no-results
                // message is shown instead.
                if (data.isNotEmpty()) {
                    // The selected code is dispatched before closing starts, so it is stored
                    // before the filter reset is sent.
                    ListView(data, onItemClick = {
                        dispatch(MobileVerificationActions.UpdatePhoneCodeAtState(phoneCode = it))
                        coroutineScope.launch { CloseSheet(coroutineScope, bottomSheetState, dispatch) }
                    })
                }
            }
        }
    }
}

/**
 * Although it is suspend, it does not wait for the hide: it launches the hide in the given scope
 * and returns at once.
 */
private suspend fun CloseSheet(
    coroutineScope: CoroutineScope,
    bottomSheetState: SheetState,
    dispatch: (Action) -> Unit
) {
    // Once hiding has finished, report the sheet as closed and clear the country filter
    coroutineScope.launch { bottomSheetState.hide() }.invokeOnCompletion {
        // invokeOnCompletion also runs when the hide is cancelled. The visibility check keeps the
        // caller from marking the sheet closed while it is still on screen.
        if (!bottomSheetState.isVisible) {
            dispatch(MobileVerificationActions.OpenCountryCodeBottomSheet(showSheet = false))
            dispatch(MobileVerificationActions.ResetFilterCountryList)
        }
    }
}

@Composable
private fun BottomSheetSearchView(
    countryHint: String,
    countryList: List<CountryCodeBottomSheetData>?,
    onQueryChange: (String) -> Unit = {}
) {
    // Only the typed text lives here; the caller does the filtering. The state lives inside the
    // sheet's content, so it starts empty again each time the sheet opens, in step with
    // ResetFilterCountryList.
    val searchQuery = remember { mutableStateOf("") }
    val searchInputFieldDataProperties = SearchInputFieldDataProperties(
        hint = countryHint,
        value = searchQuery.value,
        isNoResultFound = countryList.isNullOrEmpty(),
        errorMessageData = ErrorMessageData(stringResource(R.string.no_data_available), ""),
        searchFieldIcons = SearchIcons(leadingIcon = R.drawable.search),
    )

    RSearchView(
        requestFocus = false,
        statusBarHeight = 0f,
        provider = object : ActionProvider {
            override fun performedAction(action: CrystalAction) {
                when (action) {
                    is SearchScreenActionItems.TextInputChangeListenerAction -> {
                        // The field text and the caller's filter are updated from the same input,
                        // so they cannot differ.
                        searchQuery.value = action.input
                        onQueryChange(action.input)
                    }

                    is SearchScreenActionItems.CloseButtonClickedAction -> {
                        // Clearing empties the field and also dispatches an empty prefix, for
                        // example FilterCountryList(prefix = ""), so the caller's list is
                        // refiltered with that empty prefix.
                        searchQuery.value = ""
                        onQueryChange(searchQuery.value)
                    }

                    else -> {}
                }
            }
        },
        searchData = searchInputFieldDataProperties
    )
}

@Composable
private fun ListView(
    list: List<CountryCodeBottomSheetData>,
    onItemClick: (String) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxHeight()
            .background(RColor.BACKGROUND.getColor())
    ) {
        // One item block is added per entry, without keys, so rows are identified by position. The
        // index only sets the divider: with three countries, rows 0 and 1 get a divider and row 2
        // does not.
        list.forEachIndexed { index, item ->
            item {
                val dataPropertiesList = ListItemDataProperties(
                    title = item.title,
                )
                // The radio shows item.isSelected from the caller's data, so a tap changes the
                // selection only after the caller updates its state.
                RListItem(
                    properties = RowItemDefaults.contentDefaults()
                        .copy(
                            actionType = ActionType.RADIO_ACTION,
                            backgroundColor = RColor.FULLWHITE,
                            isActionSelected = item.isSelected,
                            isDividerEnable = index != list.lastIndex,
                        ),
                    rowType = RowType.SINGLE_INFO,
                    onAction = remember(onItemClick, item) {
                        { action: ListItemAction ->
                            when (action) {
                                is ListItemAction.ItemClicked -> onItemClick(item.itemId)
                                is ListItemAction.actionClicked -> onItemClick(item.itemId)
                                else -> {}
                            }
                        }
                    },
                    dataProperties = dataPropertiesList
                )
            }
        }
    }
}
