/*
 * Provides a date field that stores up to eight raw digits and shows them with separators through
 * DateTransformation, plus a Material 3 calendar dialog for picking a date. Typed text goes
 * through onValueChangeState, which rejects non-digits and overlong input, lets DOBUtils correct
 * the day and month digits, and reports the date rejoined with the separator and an error flag to
 * the caller's onValueChange. Tapping the field or its icon sets showDialog, which composes
 * OpenDatePickerDialog seeded from the current digits. The confirm button returns digits and
 * millis, cancel returns nulls, and both close the dialog through onDismiss.
 */
package com.belvalix.rubi.crystals.textfield.rdobfield

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.resource.R

/**
 * Confirms a picker selection. With a date, it removes every slash from DOBUtils.formatDate's
 * output, reports those digits with the millis, and closes the dialog. With no date selected, it
 * only shows a toast and the dialog stays open.
 */
@Composable
fun CalendarConfirmButton(
    buttonText: String,
    date: Long?,
    onDateSelected: (dateValue: String?, selectedTimeMillis: Long?) -> Unit,
    onDismiss: () -> Unit
){
    val context = LocalContext.current
    RButton(
        colors = RButtonDefaults.buttonDefaultColors(RColor.COMPONENT, RColor.PRIMARY),
        buttonText = buttonText,
        enabled = true,
        onClick = {
            if(date != null) {
                // Slashes are stripped so the value matches the separator-free digits that the
                // text field keeps in its state.
                val dateString = DOBUtils.formatDate(date).replace("/", "")
                onDateSelected(dateString, date)
                onDismiss()
            } else {
                Toast.makeText(context, context.getString(R.string.select_dob), Toast.LENGTH_SHORT).show()
            }
        }
    )
}

/**
 * Cancels the picker by reporting a null value and null millis before closing.
 * RDatePickerTextField's handler ignores a null value, so the typed text stays as it was.
 */
@Composable
fun CalenderDismissButton(
    buttonText: String,
    onDateSelected: (dateValue: String?, selectedTimeMillis: Long?) -> Unit,
    onDismiss: () -> Unit
) {
    val buttonColor = RButtonDefaults.buttonDefaultColors(RColor.COMPONENT, RColor.PRIMARYTEXT)
    RButton(
        colors = buttonColor,
        buttonText = buttonText,
        enabled = true,
        onClick = {
            onDateSelected(null, null)
            onDismiss()
        }
    )
}

/**
 * Shows the Material 3 date picker in calendar-only mode and preselects selectedDate when one is
 * given. A picked date leaves through onDateSelected, and closing always goes through onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OpenDatePickerDialog(
    type: DatePickerType,
    dateSeparator: String,
    calenderConfirmBtnText: String,
    calenderDismissBtnText: String,
    calenderTitle: String,
    yearStart: Int = DatePickerDefaults.YearRange.first,
    yearEnd: Int = DatePickerDefaults.YearRange.last,
    selectedDate: String? = null,
    onDateSelected: (dateValue: String?, selectedTimeMillis: Long?) -> Unit,
    onDismiss: () -> Unit
) {

    // Any separator other than "/" uses the dash pattern, so a "." separator would still parse
    // selectedDate as "dd-MM-yyyy".
    val dateFormat = if(dateSeparator == "/") "dd/MM/yyyy" else "dd-MM-yyyy"
    // The parsed local time is shifted to UTC because the Material 3 picker keeps its selection as
    // UTC millis. With no selectedDate, nothing is preselected.
    val initialDate: Long? = if(selectedDate != null){
        DOBUtils.convertLocalTimeToUtc(
            DOBUtils.getTimeInMills(
                format = dateFormat,
                dateString = selectedDate
            )
        )
    } else {
        null
    }

    // The caller composes this dialog only while it is shown. So this remembered state is rebuilt
    // on each opening, starting again from initialDate and the given year range.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialDate,
        initialDisplayMode = DisplayMode.Picker,
        yearRange = yearStart..yearEnd
    )

    // Back presses and outside taps both reach onDismissRequest, which closes the dialog without
    // reporting any value.
    DatePickerDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            CalendarConfirmButton(
                buttonText = calenderConfirmBtnText,
                date = datePickerState.selectedDateMillis,
                onDateSelected = onDateSelected,
                onDismiss = onDismiss
            )
        },
        dismissButton = {
            CalenderDismissButton(
                buttonText = calenderDismissBtnText,
                onDateSelected = onDateSelected,
                onDismiss = onDismiss
            )
        },
        colors = DatePickerDefaults.colors(
            containerColor = RColor.COMPONENT.color,
            selectedDayContainerColor = RColor.PRIMARY.color,
            selectedDayContentColor = RColor.COMPONENT.color,
            selectedYearContainerColor = RColor.PRIMARY.color,
            selectedYearContentColor = RColor.COMPONENT.color
        ),
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    ) {
        // The mode toggle is hidden so the user cannot switch to text entry. Today's date gets a
        // transparent border so it is not drawn like a selected day.
        DatePicker(
            state = datePickerState,
            title = {
               RText(
                   text = calenderTitle,
                   modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                   style = MaterialTheme.localTypography.subhead_m
               )
            },
            showModeToggle = false,
            colors = DatePickerDefaults.colors(
                containerColor = RColor.COMPONENT.color,
                selectedDayContainerColor = RColor.PRIMARY.color,
                selectedDayContentColor = RColor.COMPONENT.color,
                selectedYearContainerColor = RColor.PRIMARY.color,
                selectedYearContentColor = RColor.COMPONENT.color,
                todayDateBorderColor = RColor.TRANSPARENT.color,
                todayContentColor = RColor.PRIMARYTEXT.color
            )
        )
    }

}


/**
 * Date field whose state holds only digits. On every accepted edit and on each confirmed pick, the
 * caller receives the date rejoined with dateSeparator, plus an error flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RDatePickerTextField(
    type: DatePickerType = DatePickerType.REGULAR,
    date: String,
    dateSeparator: String = "/",
    label: String = "DD$dateSeparator" + "MM$dateSeparator" + "YYYY",
    enabled: Boolean,
    errorMessage: String? = null,
    helperText: String? = null,
    icon: RContent = RContent(RContentType.LOCAL_ID, R.drawable.material_ic_calendar_black_24dp),
    calendarTitle: String = stringResource(R.string.dob_picker_title),
    cancelText: String = stringResource(R.string.cancel),
    okText: String = stringResource(R.string.ok),
    imeAction: ImeAction = ImeAction.Done,
    yearStart: Int = DatePickerDefaults.YearRange.first,
    yearEnd: Int = DatePickerDefaults.YearRange.last,
    notifyEmpty: Boolean = false,
    onValueChange: (value: String, isError: Boolean) -> Unit
) {
    val modifier1 = Modifier.focusable(false)
    val modifier2 = Modifier.focusable(false)
    // DateTransformation is given dateSeparator. The stored text itself holds no separators,
    // because onValueChangeState accepts digits only.
    val dateTransformation = DateTransformation(separator = dateSeparator)
    // Dashes and slashes are stripped from the initial date, so "01/02/2000" starts as "01022000"
    // with the caret after the last digit. remember has no key, so a later change to date does not
    // reset the text.
    val textFieldValue = remember { mutableStateOf(TextFieldValue(date.replace("-", "").replace("/",""), selection = TextRange(date.replace("-", "").replace("/","").length))) }
    // Set by the key listener on the field and passed to DOBUtils.checkForDayAndMonth, so the
    // correction knows whether the last key was backspace.
    val backspacePressed = remember { mutableStateOf(false) }
    val showDialog = remember { mutableStateOf(false) }
    val keyBoardController = LocalSoftwareKeyboardController.current
    val focusManagerCopy: FocusManager = LocalFocusManager.current

    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = imeAction,
    )

    // Hides the keyboard and clears focus before opening the dialog. Tapping the field body only
    // sets showDialog.
    val onCalendarIconClick = {
        keyBoardController?.hide()
        focusManagerCopy.clearFocus()
        showDialog.value = true
    }

    // Only a confirmed pick carries a non-null value, and the millis are ignored. Unlike typed
    // input, the error flag here comes from checkForValidDate alone, with no eight-digit length
    // check.
    val onDateSelected: (dateValue: String?, selectedTimeMillis: Long?) -> Unit = { dateValue , _ ->
        if (dateValue != null) {
            // The picker digits replace the text and the caret is placed at the end.
            textFieldValue.value = TextFieldValue(dateValue, selection = TextRange(dateValue.length))
            val isDateValid = DOBUtils.checkForValidDate(type,DOBUtils.formatDateWithDelimiter(dateValue, dateSeparator) ?: "",dateSeparator)
            val date = DOBUtils.formatDateWithDelimiter(dateValue, dateSeparator)?:""
            onValueChange(date, !isDateValid)
        }
    }

    // Text that is non-empty, all digits and at most eight characters long is accepted. Anything
    // else, such as "12a" or nine digits, never reaches the state, so the field keeps its previous
    // value.
    val onValueChangeState:(TextFieldValue) -> Unit = { tempTextFieldValue ->
        if (tempTextFieldValue.text.isNotEmpty() && tempTextFieldValue.text.length <= 8 && checkIfNumber(tempTextFieldValue.text)) {
            var isEdited = false
            textFieldValue.value = tempTextFieldValue
            // checkForDayAndMonth may rewrite the digits and reports through the callback whether
            // it did.
            val updatedText = DOBUtils.checkForDayAndMonth(tempTextFieldValue.text, backspacePressed.value) { edited ->
                isEdited = edited
            }
            // The incoming selection is kept while the text is replaced with the corrected digits.
            textFieldValue.value = tempTextFieldValue.copy(text = updatedText)
            // When the digits were rewritten, the old caret position may no longer fit the text,
            // so the caret moves to the end.
            if (isEdited) {
                textFieldValue.value = textFieldValue.value.copy(
                    selection = TextRange(textFieldValue.value.text.length)
                )
            }
            val tempText = textFieldValue.value.text
            // Validity is checked on the date rejoined with the separator. A null result from
            // formatDateWithDelimiter is checked as an empty string.
            val isDateValid = DOBUtils.checkForValidDate(type,DOBUtils.formatDateWithDelimiter(tempText, dateSeparator) ?: "",dateSeparator)
            // Only a full eight digits can be free of errors. For example, "1203" is flagged even
            // if checkForValidDate accepts its formatted form.
            val isDateRangeValid = tempText.length == 8
            val date = DOBUtils.formatDateWithDelimiter(tempText, dateSeparator)?:""
            // The error flag is true when either the date check or the length check fails.
            onValueChange(date, isDateValid.not() or !isDateRangeValid)
        }

        if (tempTextFieldValue.text.isEmpty()) {
            // Clearing is always accepted. The caller hears of it only when notifyEmpty is set,
            // and then with the error flag set to true.
            textFieldValue.value = tempTextFieldValue.copy(text = "")
            if (notifyEmpty) {
                onValueChange("", true)
            }
        }
    }

    Column(
        verticalArrangement = Arrangement.Top
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // Tapping anywhere on the field opens the picker. The key listener records backspace
            // without consuming the event, so the key still edits the text.
            RTextField(
                value = textFieldValue.value,
                onValueChange = onValueChangeState,
                modifier = modifier1
                    .fillMaxWidth()
                    .clickable { showDialog.value = true }
                    .onPreviewKeyEvent {
                        // Remember whether the last key was backspace; the event is never consumed
                        backspacePressed.value = it.key.nativeKeyCode == Key.Backspace.nativeKeyCode
                        false
                    },
                columnModifier = modifier2.fillMaxWidth(),
                supportingText = errorMessage ?: helperText,
                trailingIcon = {
                    TrialIcon( icon = icon ) { onCalendarIconClick() }
                },
                enabled = enabled,
                maxLines = 1,
                label = label,
                visualTransformation = dateTransformation,
                keyboardOptions = keyboardOptions
            )
        }

        // The dialog is seeded with DOBUtils.getDateForPicker's result for the current digits. It
        // leaves composition once onDismiss clears showDialog.
        if(showDialog.value){
            OpenDatePickerDialog(
                type = type,
                dateSeparator = dateSeparator,
                calenderConfirmBtnText = okText,
                calenderDismissBtnText = cancelText,
                calenderTitle = calendarTitle,
                yearStart = yearStart,
                yearEnd = yearEnd,
                selectedDate = DOBUtils.getDateForPicker(textFieldValue.value.text,dateSeparator),
                onDateSelected = onDateSelected,
                onDismiss = {
                    showDialog.value = false
                }
            )
        }
    }
}

/**
 * Calendar icon button. clip comes before clickable so the press ripple follows the full shape,
 * and the padding that follows clickable lies inside the click area.
 */
@Composable
fun TrialIcon(
    icon: RContent,
    onClick: () -> Unit
) {
    val modifier = Modifier.clip(MaterialTheme.localShapes.full)
    RImageView(
        imageModel = icon,
        modifier = modifier
            .clickable { onClick() }
            .padding(4.dp)
    )
}

/**
 * True only for one or more ASCII digits. An empty string returns false.
 */
fun checkIfNumber(str: String): Boolean {
    return str.matches(Regex("^[0-9]+$"))
}
