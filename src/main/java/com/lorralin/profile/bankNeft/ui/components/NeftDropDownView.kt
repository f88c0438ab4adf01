/*
 * Draws one NEFT form field as a dropdown and sends the user's choice back into refund-accounts
 * state. The chosen item is kept locally, while the error flag follows the field value passed in.
 * Choosing an item updates the local selection and dispatches an update that holds the field's
 * position, type, item and a cleared-error input value.
 */
package com.lorralin.profile.bankNeft.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.dropdownv2.DropDownActions
import com.belvalix.rubi.common.gems.dropdownv2.DropDownItem
import com.belvalix.rubi.common.gems.dropdownv2.DropDownSheetData
import com.belvalix.rubi.common.gems.dropdownv2.RDropDownV2
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.bankNeft.entities.actions.RefundAccUIDataAction
import com.lorralin.profile.bankNeft.entities.states.InputFields
import com.lorralin.profile.bankNeft.entities.states.NeftFormDetails
import com.lorralin.profile.bankNeft.entities.states.RefundAccountsState

@Composable
internal fun NEFTDropDown(
    neftFormDetails: NeftFormDetails,
    state: RefundAccountsState,
    dispatch: (Action) -> Unit,
    position: Int
    ) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Without a key, remember reads dropDownSelectedItem only on first composition, so later
    // changes to that property in neftFormDetails do not reset the shown selection.
    val selectedValue = remember { mutableStateOf(neftFormDetails.dropDownSelectedItem) }
    val isErrorState = remember { mutableStateOf(neftFormDetails.fieldValue.isError) }
    // Keyed on fieldValue, so the error flag is read again whenever a new field value arrives,
    // such as the value that selecting an item dispatches.
    LaunchedEffect(neftFormDetails.fieldValue){
        isErrorState.value = neftFormDetails.fieldValue.isError
    }
    RDropDownV2(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 4.dp,
            )
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                }
            ),
        value = selectedValue.value.title ,
        selectedItem = selectedValue.value,
        sheetData = DropDownSheetData(
            title = AppUtils.getStringResource(R.string.bank_det_title),
            itemList = neftFormDetails.options as List<DropDownItem>
        ),
        labelText = neftFormDetails.displayName,
        leftSupportingText = if(isErrorState.value) neftFormDetails.errMsg else "",
        isError = isErrorState.value,
    ) {
        // The trailing lambda runs with the dropdown action as its receiver, and only item clicks
        // are handled.
        when (val it = this) {
            is DropDownActions.OnItemClick -> {
                selectedValue.value = it.item
                // The dispatched InputFields carries the item's title with isError false, so any
                // selection clears this field's error once the new value comes back.
                dispatch(RefundAccUIDataAction.UpdateFormInputValues(position, neftFormDetails.fieldType,selectedValue.value, InputFields(selectedValue.value.title, isError = false)))

            }
            else -> {}
        }
    }
}
