/*
 * Shows a near-full-height modal sheet with a search field above a radio-style list of
 * GenericBottomSheetData entries. The public composable decides whether the sheet is shown, and
 * two private composables draw the search input and the list. Text typed into or cleared from the
 * search field goes out through onSearchInput, and no filtering happens here, so the caller must
 * pass a new data list for results to change. Tapping a row or its radio control reports that
 * entry's itemId. Closing first animates the sheet away, then clears the local open flag and calls
 * close.
 */
package com.lorralin.feature.custinfo.ui.bottomSheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.foundation.crystal.Action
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
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.states.GenericBottomSheetData

import kotlinx.coroutines.launch

@Composable
fun CustInfoSearchGenericBottomSheet(
    title: String,
    hint: String,
    data: List<GenericBottomSheetData>,
    close: () -> Unit,
    onItemSelected: (String) -> Unit,
    onSearchInput: (String) -> Unit = {}
) {
    // rememberSaveable keeps the open flag across configuration changes, so a sheet closed here
    // stays closed after recreation; nothing in this code sets the flag back to true.
    val openBottomSheet = rememberSaveable { mutableStateOf(true) }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded = true makes the sheet open straight to full expansion, with no
    // half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    if (openBottomSheet.value) {
        RModalBottomSheet(
            bottomSheetData = BottomSheetDataProperties(title = title),
            design = BottomSheetDesign(
                titleStyle = TitleStyle.STANDARD,
                isCloseEnabled = true,
                contentPadding = false,
                disableHeaderDivider = true
            ),
            sheetState = sheetState,
            provider = object : ActionProvider {
                // A title action, a close tap and a dismiss request all take the same hide path;
                // any other action is ignored.
                override fun performedAction(action: Action) {
                    when (action) {
                        is TitleActionProvider.ActionClicked,

                        is BottomSheetAction.BottomSheetCloseTap,

                        is BottomSheetAction.BottomSheetDismissRequest -> {
                            // hide() suspends until the hide animation ends, and the completion
                            // handler runs whether it finished or was cancelled.
                            coroutineScope.launch {
                                sheetState.hide()
                            }.invokeOnCompletion {
                                // Checking isVisible means the flag is cleared and close is called
                                // only if the sheet really ended up hidden, not when the hide was
                                // interrupted.
                                if (!sheetState.isVisible) {
                                    // Clearing the flag removes the sheet from composition before
                                    // the caller is told it closed.
                                    openBottomSheet.value = false
                                    close.invoke()
                                }
                            }
                        }
                    }
                }
            }
        ) {
            // fillMaxHeight(0.95F) makes the content take 95% of the height it is offered.
            Column(
                modifier = Modifier
                    .fillMaxHeight(0.95F)
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The search view gets the same list so it can decide whether to show its
                // no-result message.
                BottomSheetSearchView(
                    hint = hint,
                    onSearchInput = onSearchInput,
                    items = data
                )
                Divider()
                // With an empty list only the search view's no-result state is shown and the list
                // is not composed.
                if (data.isNotEmpty())
                    ListView(items = data, onItemSelected = onItemSelected)
            }
        }
    }

}


@Composable
private fun BottomSheetSearchView(hint: String, items: List<GenericBottomSheetData>, onSearchInput: (String) -> Unit = {}) {
    // Plain remember holds the typed text, so unlike the open flag it does not survive a
    // configuration change.
    val (input, setInput) = remember { mutableStateOf("") }
    // A new listener is built on every recomposition, so it always captures the current setInput
    // and onSearchInput.
    val searchActionListener = object : ActionProvider {
        override fun performedAction(action: Action) {
            when (action) {
                is SearchScreenActionItems.TextInputChangeListenerAction -> {
                    // The field and the caller both get each change, so the text shows as typed
                    // while the caller updates the list.
                    setInput(action.input)
                    onSearchInput(action.input)
                }

                is SearchScreenActionItems.CloseButtonClickedAction -> {
                    // The close button empties the field and also sends an empty query to the
                    // caller, keeping both in step.
                    setInput("")
                    onSearchInput("")
                }
            }
        }
    }
    RSearchView(
        false,
        statusBarHeight = 0.0F,
        provider = searchActionListener,
        searchData = SearchInputFieldDataProperties(
            hint = hint,
            value = input,
            isNoResultFound = items.isEmpty(),
            errorMessageData = ErrorMessageData(
                message = AppUtils.getStringResource(R.string.no_data_available),
                title = ""
            ),
            searchFieldIcons = SearchIcons(
                trailingIcon = R.drawable.search
            )
        )
    )
}

@Composable
private fun ListView(items: List<GenericBottomSheetData>, onItemSelected: (String) -> Unit) {
    LazyColumn(
        modifier = Modifier
            .fillMaxHeight()
            .background(RColor.BACKGROUND.getColor())
    ) {
        // Each entry gets its own item block holding a row and a divider; no keys are given, so
        // items are tracked by position.
        items.forEach { data ->
            item {
                // The radio state comes only from data.isSelected, so a selection shows only after
                // the caller passes an updated list.
                RListItem(
                    dataProperties = ListItemDataProperties(
                        title = data.title,
                    ),
                    rowType = RowType.SINGLE_INFO,
                    properties = RowItemDefaults.contentDefaults().copy(
                        actionType = ActionType.RADIO_ACTION,
                        isActionSelected = data.isSelected,
                        backgroundColor = RColor.FULLWHITE
                    ),
                    onAction = {
                        when (it) {
                            is ListItemAction.ItemClicked -> {
                                // A row click and a radio click report the same itemId.
                                onItemSelected(data.itemId)
                            }

                            is ListItemAction.actionClicked -> {
                                onItemSelected(data.itemId)
                            }

                        }
                    }
                )
                // The fully qualified name picks this Divider instead of the material3 Divider
                // imported above.
                com.lorralin.feature.custinfo.ui.details.Divider()
            }

        }
    }
}
