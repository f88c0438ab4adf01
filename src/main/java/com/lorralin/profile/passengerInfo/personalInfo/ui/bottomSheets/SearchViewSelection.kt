/*
 * Builds a bottom-sheet picker made of a search field, a one-pixel divider and a scrollable list
 * of radio rows drawn from PaxGenericBottomSheetData. ItemSelection passes the hint, data and
 * input callback to BottomSheetSearchView, which keeps the typed text in local state and reports
 * each change through onInputChanged. Nothing here filters the data list, so the rows and the
 * no-result message change only when the caller supplies a new list. Tapping a row reports that
 * row's itemId through onItemSelected.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.bottomSheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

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
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxGenericBottomSheetData

@Composable
fun ItemSelection(
    hint: String,
    data: List<PaxGenericBottomSheetData>,
    onItemSelected: (String) -> Unit,
    onInputChanged: (String) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxHeight(0.95f)
            .padding(bottom = 16.dp), verticalArrangement = Arrangement.Top
    ) {
        BottomSheetSearchView(hint, data,onInputChanged)
        // Divider line between the search field and the list
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(RColor.DIVIDER.getColor())
        )
        // An empty list skips the LazyColumn entirely, and the search view then shows its
        // not-found message because isNoResultFound is true for an empty list.
        if (data.isNotEmpty())
            ListView(data) { onItemSelected(it) }
    }
}

@Composable
fun BottomSheetSearchView(
    hint: String,
    items: List<PaxGenericBottomSheetData>?,
    onInputChanged: (String) -> Unit = {}
) {
    // The typed text lives only inside this composable, and remember keeps it across
    // recompositions. A caller cannot set or clear it; only the two actions handled below change
    // it.
    val value = remember { mutableStateOf("") }
    val searchFieldProperties = SearchInputFieldDataProperties(
        hint = hint, value = value.value,
        isNoResultFound = (items == null || items.isEmpty()) ,
        errorMessageData = ErrorMessageData(AppUtils.getStringResource(com.lorralin.core.resource.R.string.search_not_found), ""),
        searchFieldIcons = SearchIcons(leadingIcon = com.lorralin.feature.profile.R.drawable.search),
    )
    RSearchView(false, 0f,
        object : ActionProvider {
            override fun performedAction(action: Action) {
            // Only text input and the close button are handled. Closing clears the local text and
            // also sends an empty string upward, so the caller sees the same reset as a user
            // deleting all input.
            when (action) {
                is SearchScreenActionItems.TextInputChangeListenerAction -> {
                    value.value = action.input
                    onInputChanged(action.input)
                }
                is SearchScreenActionItems.CloseButtonClickedAction -> {
                    value.value = ""
                    onInputChanged("")
                }

                else -> {
                    // Do nothing
                }
            }
        }
        },
        searchFieldProperties
    )
}

@Composable
fun ListView(
    items: List<PaxGenericBottomSheetData>,
    onItemSelected: (String) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxHeight()
            .background(RColor.BACKGROUND.getColor())
    ) {
        items.forEach { data ->
            item {
                // A click on the row and a click on its radio action both report the same itemId,
                // so tapping anywhere on the row selects that entry.
                val onAction: (ListItemAction) -> Unit = { action ->
                    when (action) {
                        is ListItemAction.ItemClicked -> {
                            onItemSelected(data.itemId)
                        }
                        is ListItemAction.actionClicked -> {
                            onItemSelected(data.itemId)
                        }
                        else -> {
                            // Other actions are ignored
                        }
                    }
                }
                // The radio's checked state comes only from data.isSelected, and this list keeps
                // no selection of its own. A tap therefore changes the shown radio only after the
                // caller supplies data with updated isSelected values.
                RListItem(
                    dataProperties = ListItemDataProperties(title = data.title),
                    rowType = RowType.SINGLE_INFO,
                    properties = RowItemDefaults.contentDefaults().copy(
                        actionType = ActionType.RADIO_ACTION,
                        rowActionTint = RColor.FULLWHITE,
                        isActionSelected = data.isSelected,
                        isRowActionEnabled = true,
                        dividerPadding = 16.dp
                    ),
                    onAction = onAction
                )
            }
        }
    }
}
