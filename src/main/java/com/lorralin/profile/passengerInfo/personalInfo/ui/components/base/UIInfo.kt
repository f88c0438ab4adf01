package com.lorralin.profile.passengerInfo.personalInfo.ui.components.base

import com.alrovex.flywheel.Action
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PassengerInfoFields
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoField
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoSheetPrefType
import com.lorralin.profile.passengerInfo.personalInfo.helper.RegexFieldType

/**
 * @param name The input value for the particular field type.
 * @param paxInfoField The current [PaxInfoField] being edited or displayed.
 * @param errorText The error message to be displayed when validation fails.
 * @param hintText The hint or placeholder text for the input field.
 * @param regexType The [RegexFieldType] used for validation.
 * @param labelText The label text for the input field.
 * @param type The [PassengerInfoFields] enum indicating the type of input field.
 * @param state The current [PaxInfoScreenState] of the screen.
 * @param dispatch A callback to dispatch actions/events related to the field.
 * @param action The specific [Action] to be triggered for this field.
 * @param bottomSheetType The [PaxInfoSheetPrefType] indicating which bottom sheet to display.
 */
data class UIInfo(
    val name: String,
    val paxInfoField: PaxInfoField?,
    val errorText: String,
    val hintText: String,
    val regexType: RegexFieldType,
    val labelText: String,
    val type: PassengerInfoFields,
    val state: PaxInfoScreenState,
    val dispatch: (Action) -> Unit,
    val action: Action,
    val bottomSheetType: PaxInfoSheetPrefType
)
