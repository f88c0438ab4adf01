/*
 * Renders the passenger's date-of-birth input as a text field with a calendar picker, keeping its
 * text and error flag in local Compose state seeded from the passed field. One year range from
 * DOBUtils bounds both the picker and validation. Each edit updates local state, then dispatches
 * two actions: one storing the value with its validity, one comparing it with the saved dob of the
 * first passenger record.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.components.child

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.textfield.rdobfield.DatePickerType
import com.belvalix.rubi.crystals.textfield.rdobfield.RDatePickerTextField
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoFieldsAction
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.DobFields
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PassengerInfoFields
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoField
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.helper.DOBUtils

import com.lorralin.core.resource.R
import com.lorralin.feature.profile.R as ProfileR

/**
 * A null field starts with empty text and no error.
 */
@Composable
internal fun DOBView2(field: PaxInfoField?, state: PaxInfoScreenState, dispatch: (Action) -> Unit) {

    // Remembered once, so later changes to field.value do not reset the text; only onValueChange
    // writes it.
    val text = remember {
        mutableStateOf(field?.value ?: "")
    }

    val hasError = remember {
        mutableStateOf(field?.isError ?: false)
    }

    // Keyed on the incoming error flag, so a validation result pushed from screen state shows up
    // here even without a user edit.
    LaunchedEffect(field?.isError) {
        hasError.value = field != null && field.isError
    }
    // The same range feeds yearStart/yearEnd and isValidDate, keeping the picker and validation in
    // agreement.
    val range = DOBUtils.getStatYearAndEndYEar(DobFields.DOB)

    val content = RContent(RContentType.LOCAL_ID, ProfileR.drawable.ic_cal_1, tint = if (hasError.value) RColor.PRIMARY else RColor.PRIMARYTEXT)
    // existingText falls back to an empty string when there is no saved record or dob.
    RDatePickerTextField(DatePickerType.DATE_OF_BIRTH, text.value, dateSeparator = "/", label = "DD/MM/YYYY",
        enabled = true, errorMessage = if (hasError.value) AppUtils.getStringResource(R.string.pax_date_err) else null,
        helperText = AppUtils.getStringResource(R.string.pax_personal_dob_hint), icon = content, calendarTitle = AppUtils.getStringResource(R.string.dob_picker_title),
        cancelText = AppUtils.getStringResource(R.string.cancel), okText = AppUtils.getStringResource(R.string.okay), yearStart = range.first, yearEnd = range.second, onValueChange = { value, err ->
            text.value = value
            // The picker's own error or a date outside the allowed range marks the field invalid
            hasError.value = (err || !DOBUtils.isValidDate(text.value, startEndYear = range))
            dispatch(PaxInfoFieldsAction.UpdateDOB(PaxInfoField(text.value, hasError.value)))
            dispatch(PaxInfoActions.UpdateFieldChangeState(updatedText=text.value,
                existingText = state.paxInfoResp?.data?.firstOrNull()?.dob?:"",
                field = PassengerInfoFields.DOB ))

        })


}
