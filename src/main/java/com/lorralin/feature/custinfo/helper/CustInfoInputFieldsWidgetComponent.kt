/*
 * Picks one input composable for a passenger field by comparing its type with the constants in
 * turn, so the first matching branch wins. Every widget receives the field, its index and the
 * shared value-change callback. The remaining parameters each reach only the widgets that use
 * them.
 */
package com.lorralin.feature.custinfo.helper

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lorralin.core.entities.custinfo.MealTypeResponse.MealDetails
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.helper.CustInfoV2Constants.InputFieldType
import com.lorralin.feature.custinfo.ui.components.CustInfoNumberField
import com.lorralin.feature.custinfo.ui.components.CustInfoPhoneComponent
import com.lorralin.feature.custinfo.ui.components.CustInfoRadioComponent
import com.lorralin.feature.custinfo.ui.components.CustInfoTextField
import com.lorralin.feature.custinfo.ui.components.inputwidgetcomponent.CustInfoDobField
import com.lorralin.feature.custinfo.ui.components.inputwidgetcomponent.CustInfoDropDownComponent
import com.lorralin.feature.custinfo.ui.components.inputwidgetcomponent.CustInfoMealPicker

/**
 * Renders the input widget matching the field type of [paxInfo]; unknown types render nothing.
 */
@Composable
fun CustInfoInputFieldsWidgetComponent(
    modifier: Modifier,
    paxInfo: MPaxValidationInfo,
    index: Int,
    selectedValue: Int? = 1,
    mealDetails: List<MealDetails>? = null,
    onInputValueChanged: (Int, MPaxValidationInfo, String) -> Unit,
    isEnabled: Boolean = false,
    onClick: (() -> Unit)? = null,
    isDobEnabled: Boolean = false,
) {
    // TEXT and TEXT_2 render the same field, so a TEXT_2 field looks identical to a TEXT one, with
    // isEnabled acting as its done-action flag.
    if (paxInfo.type == InputFieldType.TEXT || paxInfo.type == InputFieldType.TEXT_2) {
        CustInfoTextField(
            modifier = modifier,
            paxInfo = paxInfo,
            paxIndex = index,
            isDoneAction = isEnabled,
            onInputValueChanged = onInputValueChanged
        )
    } else if (paxInfo.type == InputFieldType.NUMBER) {
        // Here isEnabled is passed as the last-field flag, so the same caller flag means different
        // things for text and number fields.
        CustInfoNumberField(
            modifier = modifier,
            paxInfo = paxInfo,
            index = index,
            isLast = isEnabled,
            onInputValueChanged = onInputValueChanged
        )
    } else if (paxInfo.type == InputFieldType.PHONE) {
        // onClick is used only here, as the phone code handler, and stays null when the caller
        // supplies none.
        CustInfoPhoneComponent(modifier, paxInfo, index, onInputValueChanged, onPhoneCodeClicked = onClick)
    } else if (paxInfo.type == InputFieldType.RADIO) {
        // selectedValue defaults to 1 and only the radio group reads it, so every other field type
        // ignores it.
        CustInfoRadioComponent(modifier, paxInfo, selectedValue, index, onInputValueChanged)
    } else if (paxInfo.type == InputFieldType.DROPDOWN || paxInfo.type == InputFieldType.DROPDOWNV2 || paxInfo.type == InputFieldType.SELECTION_POPUP) {
        // Three dropdown-style types share one component; for example, a SELECTION_POPUP field
        // renders the same dropdown as DROPDOWN.
        CustInfoDropDownComponent(
            modifier = modifier,
            paxInfo = paxInfo,
            index = index,
            onInputValueChanged = onInputValueChanged
        )
    } else if (paxInfo.type == InputFieldType.DATEPICKER || paxInfo.type == InputFieldType.CALENDAR) {
        // DATEPICKER and CALENDAR both render the date field, and isDobEnabled reaches it as the
        // strict flag.
        CustInfoDobField(
            paxInfo = paxInfo,
            paxIndex = index,
            isStrict = isDobEnabled,
            onInputValueChanged = onInputValueChanged
        )
    } else if (paxInfo.type == InputFieldType.MEALPICKER) {
        // mealDetails defaults to null and is passed through unchanged, so the picker receives
        // null when the caller gives no meal list.
        CustInfoMealPicker(
            list = mealDetails,
            paxInfo = paxInfo,
            index = index,
            onInputValueChanged = onInputValueChanged
        )
    }
}
