/*
 * Builds the Compose bottom-sheet contents for the passenger personal-info screen. The two country
 * pickers feed a list from PaxInfoScreenState into ItemSelection. Typing dispatches a filter
 * action, and choosing an item dispatches a fixed sequence of update, reset and close actions. The
 * ID-details picker keeps its own remembered selection and hands the chosen entry to its caller.
 * Preference lists are passed on to PreferencesBottomSheetContent.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.bottomSheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.myAccount.helper.PreferenceItem
import com.lorralin.profile.myAccount.ui.bottomsheets.PreferencesBottomSheetContent
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoBottomSheetActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoNavigateActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.IDDetails
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PassengerInfoFields
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import java.util.ArrayList

/**
 * Picker for phone country codes. The current contact country code from the first passenger record
 * is sent as the second argument, falling back to an empty string when any part of that chain is
 * null.
 */
@Composable
fun CountryCodeSelectionContent(
    state: PaxInfoScreenState,
    dispatch: (Action) -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top) {
        // On selection, five actions are dispatched in order: update the field, store the chosen
        // code, reset the filter with the chosen name, hide the sheet, then close it.
        ItemSelection(
            hint = AppUtils.getStringResource(R.string.search_country),
            data = state.countryCodeList,
            onItemSelected = { name ->
                dispatch(
                    PaxInfoActions.UpdateFieldChangeState(
                        name, state.paxInfoResp?.data?.firstOrNull()?.contactDetails?.countryCode ?: "",
                        PassengerInfoFields.COUNTRY_CODE
                    )
                )
                dispatch(PaxInfoActions.UpdateSelectedPhoneCode(name))
                dispatch(PaxInfoActions.ResetFilterCountryList(name))
                dispatch(PaxInfoBottomSheetActions.BottomSheetHide)
                dispatch(PaxInfoNavigateActions.CloseBottomSheet)
            }, onInputChanged = { name ->
                dispatch(PaxInfoActions.FilterCountryCodeList(name))
            }
        )
    }

}

/**
 * Radio list of ID types. Tapping the row or its radio reports the tapped entry through onDismiss.
 * A null list renders nothing.
 */
@Composable
fun IDDetailsListItems(
    list: ArrayList<IDDetails>?,
    item: IDDetails? = null,
    onDismiss: (IDDetails) -> Unit
) {
    // Remembered without keys, so once composed the selection keeps its value even if a different
    // item argument arrives later.
    val selectedItem = remember { mutableStateOf(item) }
    list?.let {
        // The lambda's item shadows the parameter. A row shows as selected when its idType equals
        // the remembered one. For a three-entry list, indices 0 and 1 get a divider and index 2,
        // the last, does not.
        list.forEachIndexed { index, item ->
            RListItem(
                properties = RowContentProperties(
                    actionType = ActionType.RADIO_ACTION,
                    contentAlignment = ContentAlignment.CENTER,
                    rowImageType = RowImageType.NONE,
                    backgroundColor = RColor.UNSPECIFIED,
                    isActionSelected = item.idType == selectedItem.value?.idType,
                    isDividerEnable = index != list.lastIndex
                ),
                onAction = { itemAction ->
                    when (itemAction) {
                        is ListItemAction.ItemClicked -> {
                            selectedItem.value = item
                            // The value was just set to a non-null list entry, so the !! assertion
                            // holds here.
                            onDismiss.invoke(selectedItem.value!!)
                        }

                        is ListItemAction.actionClicked -> {
                            selectedItem.value = item
                            onDismiss.invoke(selectedItem.value!!)
                        }

                        else -> {}
                    }
                },
                dataProperties = ListItemDataProperties(
                    title = item.name
                )
            )
        }
    }
}

/**
 * Same flow as the code picker but over countryList, with an empty string as the second
 * field-update argument and country-specific update, reset and filter actions.
 */
@Composable
fun CountrySelectionContent(
    state: PaxInfoScreenState,
    dispatch: (Action) -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top) {
        ItemSelection(
            hint = AppUtils.getStringResource(R.string.search_country),
            data = state.countryList,
            onItemSelected = { name ->
                dispatch(
                    PaxInfoActions.UpdateFieldChangeState(
                        name, "",
                        PassengerInfoFields.COUNTRY_CODE
                    )
                )
                dispatch(PaxInfoActions.UpdateSelectedCountry(name))
                dispatch(PaxInfoActions.ResetCountryList(name))
                dispatch(PaxInfoBottomSheetActions.BottomSheetHide)
                dispatch(PaxInfoNavigateActions.CloseBottomSheet)
            }, onInputChanged = { name ->
                dispatch(PaxInfoActions.FilterCountryList(name))
            }
        )
    }

}

/**
 * Shows nothing when list is null. Otherwise confirming a choice forwards it to onDismiss.
 */
@Composable
fun BasePrefItems(list: ArrayList<PreferenceItem>?, item: PreferenceItem? = null, onDismiss: (PreferenceItem) -> Unit) {
    list?.let {
        PreferencesBottomSheetContent(item, list, false, true, onConfirmClick = { onDismiss(it) })
    }
}
