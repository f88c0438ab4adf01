/*
 * Renders the optional ID-details section of the passenger form as a nationality dropdown followed
 * by passport number, expiry date, issue date and place of issue. Each input field keeps
 * remembered local copies of its text and error flag, seeded from the screen state on first
 * composition. On every edit a field validates locally, dispatches a field-update action carrying
 * the value and error flag, and then a change-tracking action. Each field calls scrollOnError on
 * its first edit only. The two date fields also check against each other's value in state, so each
 * date's error depends on the other date.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.components.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.crystals.textfield.rdobfield.RDatePickerTextField
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoBottomSheetActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoFieldsAction
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoNavigateActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PassengerInfoFields
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoField
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoSheetPrefType
import com.lorralin.profile.passengerInfo.personalInfo.helper.DOBUtils
import com.lorralin.profile.passengerInfo.personalInfo.helper.InputValidations
import com.lorralin.profile.passengerInfo.personalInfo.helper.RegexFieldType
import com.lorralin.profile.passengerInfo.personalInfo.ui.components.child.PaxDropDownView

/**
 * Lays the five inputs out in a fixed order with 16dp spacing inside the shared base section view.
 * The section view gets the ID-details title and the optional label. The passport-number and
 * place-of-issue fields receive their PaxInfoField directly, while the date fields read the state
 * themselves.
 */
@Composable
fun PassportDetailsSGMY(state: PaxInfoScreenState,dispatch: (Action) -> Unit,    scrollonError: () -> Unit
){
    PaxInfoBaseComponentView(AppUtils.getStringResource(R.string.id_details),AppUtils.getStringResource(R.string.optional_)
    ){
        Column(modifier = Modifier.onGloballyPositioned {
            it.positionInRoot().toString()
        },  verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // A null nationality shows as an empty string. On click, the bottom-sheet type is set
            // to COUNTRY_SELECTION before the navigate action is dispatched, so the sheet type is
            // already in the state when navigation is requested.
            PaxDropDownView(
                value = state.passportDetails.nationality?:"",
                hintText =  AppUtils.getStringResource(R.string.nationality_text),
                false,
                null,
                "",
                false,
                4.dp,
                onClick = {
                    dispatch(PaxInfoBottomSheetActions.UpdateBottomSheetType(AppUtils.getStringResource(R.string.nationality), data = PaxInfoSheetPrefType.COUNTRY_SELECTION))
                    dispatch(PaxInfoNavigateActions.NavigateToBottomSheet)
                }
            )
            PassPortNumberView(Modifier.onGloballyPositioned {  }, state.passportDetails.passportNo,state,dispatch,scrollonError)
            PassportExpiryDate(state,dispatch,scrollonError)
            PassportIssueDate(state,dispatch,scrollonError)
            PlaceOfIssue(state.passportDetails.placeOfIssue,state,dispatch,scrollonError)
        }
    } 
}

/**
 * Date picker for the passport expiry date. The picker's callback drives validation and
 * dispatching.
 */
@Composable
fun PassportExpiryDate(state:PaxInfoScreenState,dispatch: (Action) -> Unit,scrollOnError: () -> Unit) {

    // Holds the date text despite its name. Because remember has no key, it is seeded only once,
    // and later changes to expiryDate in state do not overwrite what the user picked.
    val isValid = remember {
        mutableStateOf(state.passportDetails.expiryDate?.value?:"")
    }
    // Seeded once from state. Unlike the two text fields below, no LaunchedEffect resyncs it when
    // the state's error flag changes.
    val errorState = remember {
        mutableStateOf(state.passportDetails.expiryDate?.isError?:false)
    }

    // Remembered for the composable's lifetime, so scrollOnError fires at most once until this
    // field leaves composition.
    val isScrolled = remember {
        mutableStateOf(false)
    }

    RDatePickerTextField(
        date = isValid.value,
        dateSeparator = "/",
        errorMessage = if (errorState.value) AppUtils.getStringResource(R.string.pax_pass_ed_error) else null,
        icon = RContent(
            RContentType.LOCAL_ID,
            com.lorralin.feature.profile.R.drawable.ic_cal_1,
            tint = if (errorState.value) RColor.PRIMARY else RColor.PRIMARYTEXT
        ),
        label = AppUtils.getStringResource(R.string.passport_expiry_date),

        calendarTitle = AppUtils.getStringResource(R.string.passport_expiry_date),
        okText = AppUtils.getStringResource(R.string.okay),
        cancelText = AppUtils.getStringResource(R.string.cancel),
        enabled = true
    ) { date, isError ->
        try {

            // Assigned first so that every check below reads the newly picked date rather than the
            // previous one.
            isValid.value = date

            // A complete date is an error when it equals the issue date or fails validation;
            // an incomplete one keeps the picker's own error flag.
            errorState.value = if (isValid.value.isNotEmpty()) {
                // Ten characters means a full date with both "/" separators, for example
                // "12/05/2030". With an issue date of "12/05/2030" in state, picking the same
                // expiry date sets the error even if validateDate accepts it.
                if (isValid.value.length == 10) {
                    isValid.value == state.passportDetails.issueDate?.value || !DOBUtils.validateDate(isValid.value, true)
                } else {
                    isError
                }
            } else {
                // An empty date clears the error, so leaving this optional field blank is never
                // flagged.
                false
            }

            // The update action carries the value and error flag together, and the change-tracking
            // action follows with an empty existingText.
            dispatch(
                PaxInfoFieldsAction.ExpiryDateUpdateAction(date = PaxInfoField(isValid.value, errorState.value))
            )
            dispatch(
                PaxInfoActions.UpdateFieldChangeState(date, existingText = "", PassengerInfoFields.EXPIRY_DATE)
            )

             // Runs on the first callback whatever errorState is, then is latched off.
             if (!isScrolled.value) {
                scrollOnError()
                isScrolled.value = true
            }




        } catch (e: Throwable) {
            e.localizedMessage.toString()
        }


    }


}

/**
 * Mirrors the expiry picker with the issue-date error text. Validation calls validateDate with
 * false instead of true and compares against the expiry date instead of the issue date.
 */
@Composable
fun PassportIssueDate(state:PaxInfoScreenState,dispatch: (Action) -> Unit,scrollOnError: () -> Unit) {

        // Holds the issue-date text and is seeded only on first composition, like the expiry
        // picker's copy.
        val isValid = remember {
            mutableStateOf(state.passportDetails.issueDate?.value?:"")
        }
        val errorState = remember {
            mutableStateOf(state.passportDetails.issueDate?.isError?:false)
        }

        val isScrolled = remember {
            mutableStateOf(false)
        }

        RDatePickerTextField(
            icon = RContent(
                RContentType.LOCAL_ID,
                com.lorralin.feature.profile.R.drawable.ic_cal_1,
                tint = if (errorState.value) RColor.PRIMARY else RColor.PRIMARYTEXT
            ),
            date =isValid.value ,
            dateSeparator = "/",
        errorMessage = if (errorState.value) AppUtils.getStringResource(R.string.pax_pass_id_error) else null,
        label = AppUtils.getStringResource(R.string.passport_issue_date),
        calendarTitle = AppUtils.getStringResource(R.string.passport_issue_date),
        okText = AppUtils.getStringResource(R.string.okay),
        cancelText = AppUtils.getStringResource(R.string.cancel),
        enabled = true

    ) { date, isError ->

            isValid.value = date
            // A complete date is an error when it equals the expiry date or fails validation;
            // an incomplete one keeps the picker's own error flag.
            errorState.value = if (isValid.value.isNotEmpty()) {
                // A full issue date equal to the stored expiry date, such as both being
                // "01/01/2025", is an error. Any other full date is an error only when
                // validateDate rejects it.
                if (isValid.value.length == 10) {
                    isValid.value == state.passportDetails.expiryDate?.value || !DOBUtils.validateDate(isValid.value, false)
                } else {
                    isError
                }
            }
            else {
                // A cleared issue date resets the error.
                false
            }


            // The value and error are dispatched before the change-tracking action, in the same
            // order as the expiry picker.
            dispatch(
                PaxInfoFieldsAction.IssueDateUpdateAction(date = PaxInfoField(isValid.value, errorState.value))
            )
            dispatch(
                PaxInfoActions.UpdateFieldChangeState(date, existingText = "", PassengerInfoFields.ISSUE_DATE)
            )
        // Latches after the first pick, so later picks in the same composition do not scroll.
        if (!isScrolled.value) {
            scrollOnError()
            isScrolled.value = true
        }
        }


}

/**
 * Text field for the passport number. Local text and error state are seeded from the given field
 * on first composition, and the error flag is resynced from state afterwards.
 */
@Composable
private fun PassPortNumberView(modifier: Modifier,field: PaxInfoField?,state: PaxInfoScreenState,dispatch: (Action) -> Unit,scrollOnError: () -> Unit){
    val value = remember {
        mutableStateOf(field?.value?:"")
    }
    val errorState = remember {
        mutableStateOf(field?.isError?:false?:false)
    }

    val isScrolled = remember {
        mutableStateOf(false)
    }

  // Keyed on the state's error flag, so an error set elsewhere, such as by a submit-time check,
  // reaches this field. A null field or flag maps to false.
  LaunchedEffect(key1 = field?.isError){
      errorState.value = field?.isError == true
  }


    // With no error the supporting text is empty rather than null.
    val errorTxt = if (errorState.value) AppUtils.getStringResource(R.string.pax_pass_no_error) else ""
        RTextField(
            value = value.value.trimStart().toString(),
            modifier = modifier.fillMaxWidth(),
            onValueChange = {
                if(it != value.value) {
                    // Leading whitespace is stripped only when the stored value was empty. For
                    // example, typing "  A12" into an empty field stores "A12", but later edits
                    // are stored as typed while the display still trims the start.
                    value.value = if(value.value.isEmpty())  it.trimStart().toString() else it
                    // The error flag takes the result of isTextFieldDataValid with the PASSPORT
                    // rule, and an empty value is never an error.
                    errorState.value  = if(value.value.isNotEmpty())
                     InputValidations.isTextFieldDataValid(
                          value.value,
                          InputValidations.getIDFieldRule(RegexFieldType.PASSPORT))
                    else false

                    // Dispatched only when the text actually changed, because of the it !=
                    // value.value guard above.
                    dispatch(
                     PaxInfoFieldsAction.PassPortNoUpdateAction(passNo = PaxInfoField(value.value, isError =errorState.value))
                    )
                    dispatch(
                        PaxInfoActions.UpdateFieldChangeState(value.value, existingText = "", PassengerInfoFields.PASSPORT)
                    )



                    // Fires on the first real edit only, independent of the error result.
                    if (!isScrolled.value) {
                        scrollOnError()
                        isScrolled.value = true
                    }

                }
            },
            label = AppUtils.getStringResource(R.string.passport_no),
            placeholder =   AppUtils.getStringResource(R.string.passport_no),
            supportingText = errorTxt,
            keyboardOptions = KeyboardOptions(),
            isError = errorState.value


        )
}

/**
 * Place-of-issue text field. It follows the same seeding, resync, trimming and dispatch order as
 * the passport-number field but uses the PLACE rule.
 */
@Composable
private fun PlaceOfIssue(field: PaxInfoField?,state: PaxInfoScreenState,dispatch: (Action) -> Unit,scrollOnError: () -> Unit){
    val value = remember {
        mutableStateOf(field?.value?:"")
    }
    val errorState = remember {
        mutableStateOf(field?.isError?:false?:false)
    }

    // Mirrors a state-side error onto the local flag whenever field?.isError changes.
    LaunchedEffect(key1 = field?.isError){
        errorState.value = field?.isError == true
    }

    val isScrolled = remember {
        mutableStateOf(false)
    }

    // Place-specific error text, shown only while the local error flag is set.
    val errorTxt = if (errorState.value) AppUtils.getStringResource(R.string.pax_pass_place_error) else ""
        RTextField(
            value = value.value.trimStart().toString(),
            modifier = Modifier.fillMaxWidth(),
            onValueChange = {
                if(it != value.value) {
                    // On the first input into an empty field, leading spaces are dropped.
                    value.value = if(value.value.isEmpty())  it.trimStart().toString() else it
                    // The error flag takes the result of isTextFieldDataValid for the PLACE rule,
                    // and an empty place clears it.
                    errorState.value  = if(value.value.isNotEmpty())
                       InputValidations.isTextFieldDataValid(
                            value.value,
                            InputValidations.getIDFieldRule(RegexFieldType.PLACE))
                    else false

                    // The place value and error flag are dispatched before the change-tracking
                    // action for PLACE_OF_ISSUE.
                    dispatch(
                        PaxInfoFieldsAction.PlaceOfIssueUpdateAction(place = PaxInfoField(value.value, isError =errorState.value))
                    )
                    dispatch(
                        PaxInfoActions.UpdateFieldChangeState(value.value, existingText = "", PassengerInfoFields.PLACE_OF_ISSUE)
                    )
                    // As with the other fields, scrollOnError is called once, on the first edit.
                    if (!isScrolled.value) {
                        scrollOnError()
                        isScrolled.value = true
                    }



                }
            },
            label = AppUtils.getStringResource(R.string.place_issue_text),
            placeholder =  AppUtils.getStringResource(R.string.place_issue_text),
            supportingText = errorTxt,
            keyboardOptions = KeyboardOptions(),
            isError = errorState.value


        )

}
