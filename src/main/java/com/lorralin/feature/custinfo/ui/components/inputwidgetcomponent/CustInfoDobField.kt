/*
 * Shows a date picker text field for one passenger field and checks each picked date. The field id
 * decides the allowed year range, the picker type and the title. The typed date and the error flag
 * live in remembered state, and the error flag is also replaced whenever the incoming paxInfo
 * error changes. Each change is checked by datePickerValidation and reported upward through
 * onInputValueChanged with an updated paxInfo.
 */
package com.lorralin.feature.custinfo.ui.components.inputwidgetcomponent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalFocusManager

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.textfield.rdobfield.DatePickerType
import com.belvalix.rubi.crystals.textfield.rdobfield.RDatePickerTextField
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.ui.components.updatePaxInfo

import java.util.Calendar

@Composable
fun CustInfoDobField(
    paxInfo: MPaxValidationInfo,
    paxIndex: Int,
    isStrict: Boolean = false,
    onInputValueChanged: (paxIndex: Int, paxInfo: MPaxValidationInfo, inputValue: String) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // This is set once from paxInfo.inputValue. Because remember has no key, later changes to
        // that value do not reset the field.
        val inputValue = remember {
            mutableStateOf(paxInfo.inputValue?.toString() ?: "")
        }
        val isError = remember { mutableStateOf(false) }
        // This reruns only when paxInfo.isError changes, so an error pushed from outside replaces
        // the one computed here.
        LaunchedEffect(paxInfo.isError) {
            isError.value = paxInfo.isError
        }
        // The second validation message wins when both are set.
        val validationMessage = paxInfo.validationError2 ?: paxInfo.validationError
        // Field id 8 is the date of birth, field id 9 only accepts dates from the current year on
        val yearRange = when (paxInfo.id) {
            // In non-strict mode with the age restriction off, the range ends at the current year.
            // Otherwise it ends at last year, so a birth date in the current year cannot be
            // picked.
            8 -> if (!isStrict && !MemCache.getFeatureConfig().isRestrictAgeLessThanYear) {
                IntRange(1900, Calendar.getInstance().get(Calendar.YEAR))
            } else {
                IntRange(1900, Calendar.getInstance().get(Calendar.YEAR) - 1)
            }

            9 -> IntRange(Calendar.getInstance().get(Calendar.YEAR), 2100)

            else -> IntRange(1900, 2100)
        }
        // The change handler stores the date first, then recomputes the error, then passes both
        // fresh values to the callback. The error text shows only when the flag is set and a
        // message exists.
        RDatePickerTextField(type = if (paxInfo.id == 8) DatePickerType.DATE_OF_BIRTH else DatePickerType.REGULAR,
            date = inputValue.value,
            dateSeparator = "-",
            enabled = true,
            errorMessage = if (isError.value && validationMessage != null) validationMessage else "",
            label = paxInfo.idLabel.orEmpty(),
            icon = RContent(
                RContentType.LOCAL_ID, R.drawable.ic_calender_icon
            ),
            calendarTitle = AppUtils.getStringResource(
                if (paxInfo.id == 8) R.string.dob_picker_title else R.string.select_date
            ),
            yearStart = yearRange.first,
            yearEnd = yearRange.last,
            onValueChange = { date, forcedValidation ->
                inputValue.value = date
                isError.value = datePickerValidation(
                    paxInfo = paxInfo,
                    isError = forcedValidation,
                    date = date,
                    isStrict = isStrict
                )
                onInputValueChanged(
                    paxIndex, paxInfo.updatePaxInfo(
                        isError = isError.value, value = inputValue.value
                    ), inputValue.value
                )
            })
    }
}

/**
 * Returns true when the date is invalid. For id 8 in strict mode or with the restriction on, an
 * age of 0 or 100 fails and an age of 25 passes. In every other id 8 case, and for ids other than
 * 8 and 9, the picker's forced validation flag is returned unchanged.
 */
private fun datePickerValidation(
    paxInfo: MPaxValidationInfo, isError: Boolean, date: String, isStrict: Boolean
) = when (paxInfo.id) {
    8 -> {
        val tempAge = DateUtils.getAgeFromTheDate(date)
        when {
            !isStrict && !MemCache.getFeatureConfig().isRestrictAgeLessThanYear -> isError

            else -> tempAge !in 1 until 100
        }
    }

    // A date before today fails, and today or later passes.
    9 -> !DateUtils.isDateGreaterThanEqualToCurrentDate(date)

    else -> isError
}
