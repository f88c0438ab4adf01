/*
 * Renders one passenger-detail input field by picking a layout from the field's type. Each branch
 * wraps the shared CustInfoInputFieldsWidgetComponent in a padded Column, and some branches add an
 * InputFieldSubComponent. Every branch turns the caller's four-argument onInputValueChanged into a
 * three-argument callback, setting the sub-item flag to false for the main field and to true for a
 * nested text sub-field. Text, number and dropdown sub-text fields get their isEnabled value from
 * checkIfKeyboardShouldBeDismissed, which looks at the next entry of paxInfoList by position.
 */
package com.lorralin.feature.custinfo.ui.components.passengerDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.insurance.InsuranceVisibilityData
import com.lorralin.core.entities.custinfo.MealTypeResponse
import com.lorralin.core.entities.custinfo.RTCValidations
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.entities.states.SeatInfo
import com.lorralin.feature.custinfo.helper.CustInfoInputFieldsWidgetComponent
import com.lorralin.feature.custinfo.helper.CustInfoV2Constants
import com.lorralin.feature.custinfo.ui.components.inputwidgetcomponent.InputFieldSubComponent
import kotlinx.collections.immutable.ImmutableMap

/**
 * A type that no branch of the when matches renders nothing. currentIndex and paxInfoList are read
 * only for the keyboard check and the extra top padding, so both must describe the same ordered
 * field list that this field belongs to.
 */
@Composable
fun DisplayPaxInfoComponent(
    columnModifier: Modifier,
    inputModifier: Modifier,
    inputIndex: Int,
    paxInfo: MPaxValidationInfo,
    dispatch: (Action) -> Unit,
    currentIndex: Int,
    paxInfoList: ImmutableMap<Int, MPaxValidationInfo>,
    mealDetails: List<MealTypeResponse.MealDetails>?,
    data: InsuranceVisibilityData? = null,
    isDisabled: Boolean = false,
    passengerItem: PassengerItemState,
    validations: RTCValidations? = null,
    seatInfo: List<SeatInfo>?,
    isSubDisabled: Boolean = false,
    isSecondaryDisabled: Boolean = false,
    onInputValueChanged: (
        inputIndex: Int,
        paxInfo: MPaxValidationInfo,
        inputValue: String,
        isSubItem: Boolean
    ) -> Unit
) {
    when (paxInfo.type) {
        // Text fields get 12dp horizontal padding and a sub-component placed after the Column.
        // isSubDisabled is passed unchanged as the sub-component's isEditable flag, and
        // validations reaches a sub-component only in this branch.
        CustInfoV2Constants.InputFieldType.TEXT -> {
            Column(
                modifier = columnModifier.padding(start = 12.dp, end = 12.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                CustInfoInputFieldsWidgetComponent(
                    modifier = inputModifier,
                    paxInfo = paxInfo,
                    index = inputIndex,
                    onInputValueChanged = remember(onInputValueChanged) {
                        { index: Int, mPaxInfo: MPaxValidationInfo, value: String ->
                            onInputValueChanged(index, mPaxInfo, value, false)
                        }
                    },
                    isEnabled = checkIfKeyboardShouldBeDismissed(currentIndex, paxInfoList)
                )
            }
            InputFieldSubComponent(
                paxInfo = paxInfo,
                passengerItem = passengerItem,
                isEditable = isSubDisabled,
                dispatch = dispatch,
                validations = validations
            )
        }

        // Number fields use the same padding, callback and keyboard check as text fields but have
        // no sub-component.
        CustInfoV2Constants.InputFieldType.NUMBER -> {
            Column(
                modifier = columnModifier.padding(start = 12.dp, end = 12.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                CustInfoInputFieldsWidgetComponent(
                    modifier = inputModifier,
                    paxInfo = paxInfo,
                    index = inputIndex,
                    onInputValueChanged = remember(onInputValueChanged) {
                        { index: Int, mPaxInfo: MPaxValidationInfo, value: String ->
                            onInputValueChanged(index, mPaxInfo, value, false)
                        }
                    },
                    isEnabled = checkIfKeyboardShouldBeDismissed(currentIndex, paxInfoList)
                )
            }
        }

        // Radio fields use 16dp padding, always pass selectedValue = 2 and do not pass isEnabled,
        // so they skip the keyboard check.
        CustInfoV2Constants.InputFieldType.RADIO -> {
            Column(
                modifier = columnModifier.padding(start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                CustInfoInputFieldsWidgetComponent(
                    modifier = inputModifier,
                    paxInfo = paxInfo,
                    index = inputIndex,
                    selectedValue = 2,
                    onInputValueChanged = remember(onInputValueChanged) {
                        { index: Int, mPaxInfo: MPaxValidationInfo, value: String ->
                            onInputValueChanged(index, mPaxInfo, value, false)
                        }
                    }
                )
            }
        }

        // The three selection-style types share one layout in which the sub-component sits inside
        // the Column and is the only one that receives the insurance visibility data.
        CustInfoV2Constants.InputFieldType.DROPDOWN, CustInfoV2Constants.InputFieldType.DROPDOWNV2, CustInfoV2Constants.InputFieldType.SELECTION_POPUP -> {
            Column(
                modifier = columnModifier.padding(start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                CustInfoInputFieldsWidgetComponent(
                    modifier = inputModifier,
                    paxInfo = paxInfo,
                    index = inputIndex,
                    onInputValueChanged = remember(onInputValueChanged) {
                        { index: Int, mPaxInfo: MPaxValidationInfo, value: String ->
                            onInputValueChanged(index, mPaxInfo, value, false)
                        }
                    }
                )
                InputFieldSubComponent(
                    paxInfo = paxInfo,
                    passengerItem = passengerItem,
                    dispatch = dispatch,
                    data = data
                )
            }
            // A nested text field is drawn only when subPaxInfo exists and its type is TEXT or
            // TEXT_2. Its edits are reported with the parent's inputIndex and isSubItem set to
            // true, so the receiver separates parent and sub-field edits by that flag and by the
            // paxInfo it is given.
            if (paxInfo.subPaxInfo != null && (paxInfo.subPaxInfo.type == CustInfoV2Constants.InputFieldType.TEXT || paxInfo.subPaxInfo.type == CustInfoV2Constants.InputFieldType.TEXT_2)) {
                Column(
                    modifier = columnModifier
                        .padding(start = 12.dp, end = 12.dp)
                        .then(
                            if (currentIndex == paxInfoList.size - 1) {
                                Modifier.padding(top = 8.dp)
                            } else {
                                Modifier
                            }
                        ),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The sub-field's isEnabled uses the parent's currentIndex, so it depends on
                    // the entry after the parent, not on anything about the sub-field itself.
                    CustInfoInputFieldsWidgetComponent(
                        modifier = inputModifier,
                        paxInfo = paxInfo.subPaxInfo,
                        index = inputIndex,
                        onInputValueChanged = remember(onInputValueChanged) {
                            { index: Int, mPaxInfo: MPaxValidationInfo, value: String ->
                                onInputValueChanged(index, mPaxInfo, value, true)
                            }
                        },
                        isEnabled = checkIfKeyboardShouldBeDismissed(currentIndex, paxInfoList)
                    )
                }
            }
        }

        // Date and calendar fields pass isDisabled as isDobEnabled and isSecondaryDisabled as the
        // sub-component's isReadOnly, without inverting either flag.
        CustInfoV2Constants.InputFieldType.DATEPICKER, CustInfoV2Constants.InputFieldType.CALENDAR -> {
            Column(
                modifier = columnModifier.padding(start = 12.dp, end = 12.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                CustInfoInputFieldsWidgetComponent(
                    modifier = inputModifier,
                    paxInfo = paxInfo,
                    index = inputIndex,
                    onInputValueChanged = remember(onInputValueChanged) {
                        { index: Int, mPaxInfo: MPaxValidationInfo, value: String ->
                            onInputValueChanged(index, mPaxInfo, value, false)
                        }
                    },
                    isDobEnabled = isDisabled
                )
            }
            InputFieldSubComponent(
                paxInfo = paxInfo,
                passengerItem = passengerItem,
                dispatch = dispatch,
                isReadOnly = isSecondaryDisabled
            )
        }

        // Meal pickers use columnModifier with no added padding and are the only branch that
        // receives mealDetails.
        CustInfoV2Constants.InputFieldType.MEALPICKER -> {
            Column(
                modifier = columnModifier,
                verticalArrangement = Arrangement.Top,
            ) {
                CustInfoInputFieldsWidgetComponent(
                    modifier = inputModifier,
                    paxInfo = paxInfo,
                    index = inputIndex,
                    onInputValueChanged = remember(onInputValueChanged) {
                        { index: Int, mPaxInfo: MPaxValidationInfo, value: String ->
                            onInputValueChanged(index, mPaxInfo, value, false)
                        }
                    },
                    mealDetails = mealDetails
                )
            }
        }
    }
}

// The keyboard stays open only when the next field is a phone, number or text input that is still empty or invalid.
fun checkIfKeyboardShouldBeDismissed(
    currentIndex: Int,
    paxInfoList: ImmutableMap<Int, MPaxValidationInfo>
): Boolean {
    // toList turns the map into pairs in its iteration order, so currentIndex works as a position
    // in that order, not as a map key.
    val list = paxInfoList.toList()
    var shouldDismiss = true
    // The last position has no next field, so the default true is returned. Otherwise currentIndex
    // is expected to lie between 0 and size - 2 so that the lookup below finds an entry.
    if (currentIndex != paxInfoList.size - 1) {
        val nextPaxInfo = list[currentIndex + 1].second
        // Example: with three entries and currentIndex 0, if entry 1 is TEXT and its inputValue is
        // null or empty, the result is false. If entry 1 holds a value without an error, or its
        // type is DROPDOWN, the result stays true.
        if (nextPaxInfo.type == CustInfoV2Constants.InputFieldType.PHONE ||
            nextPaxInfo.type == CustInfoV2Constants.InputFieldType.NUMBER ||
            nextPaxInfo.type == CustInfoV2Constants.InputFieldType.TEXT
        ) {
            // An error on the next field makes the result false even when that field already has a
            // value.
            if (nextPaxInfo.inputValue.isNullOrEmpty() || nextPaxInfo.isError) {
                shouldDismiss = false
            }
        }
    }
    return shouldDismiss
}
