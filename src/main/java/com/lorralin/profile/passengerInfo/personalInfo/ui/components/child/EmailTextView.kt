/*
 * Renders the passenger email input and sends each accepted edit to the screen's dispatcher.
 * Remembered local state holds the typed text, an error flag that is re-synced from the screen
 * state's email error, and a one-shot flag so scrollOnError runs only once. Each accepted edit is
 * checked against the mail rule, then dispatched both as an email update and as a field-change
 * record alongside the saved email.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.components.child

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.textfield.RTextField
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoFieldsAction
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PassengerInfoFields
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoField
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.helper.InputValidations
import com.lorralin.profile.passengerInfo.personalInfo.helper.RegexFieldType

@Composable
fun EmailTextView(state: PaxInfoScreenState, scrollOnError: () -> Unit, dispatch: (Action) -> Unit) {
    // Remembered for the life of this composable, so scrollOnError fires on the first accepted
    // edit only, whether or not that edit is invalid.
    val isErrorScrollDone = remember{ mutableStateOf(false) }
    val emailId = remember{
        // Seeded once from state, so later changes to the state's email value do not overwrite the
        // typed text.
        mutableStateOf(state.personalInfo.email?.value.orEmpty())}
    val isEmailError = remember{mutableStateOf(false)}
    // Re-runs only when the state's error flag changes and overrides the locally computed flag; a
    // null email counts as no error.
    LaunchedEffect(key1 = state.personalInfo.email?.isError){
        isEmailError.value = state.personalInfo.email?.isError == true
    }
    // The field is disabled only when mobileVerified is exactly 0; null or any other value leaves
    // it editable.
    RTextField(modifier = Modifier.fillMaxWidth(),
        value = emailId.value,
        label = AppUtils.getStringResource(R.string.email_txt),
        enabled = state.personalInfo.mobileVerified == null || state.personalInfo.mobileVerified != 0,
        placeholder = AppUtils.getStringResource(R.string.email_txt), onValueChange = {textValue->
            if (textValue.trim() != emailId.value){
                emailId.value = textValue

                // An emptied field only counts as valid when no saved email exists
                isEmailError.value = if (textValue.isEmpty()) {
                    // When no saved email exists, this short-circuits to false before any
                    // validation runs.
                    state.paxInfoResp?.data?.get(0)?.contactDetails?.email.isNullOrEmpty().not() &&
                            InputValidations.isTextFieldDataValid(textValue, InputValidations.getIDFieldRule(
                                RegexFieldType.MAIL))
                } else {
                    InputValidations.isTextFieldDataValid(textValue, InputValidations.getIDFieldRule(RegexFieldType.MAIL))
                }
                val userEmialId = PaxInfoField(emailId.value, isEmailError.value)
                dispatch(PaxInfoFieldsAction.EmailUpdateAction(userEmialId))
                if (!isErrorScrollDone.value){
                    scrollOnError()
                    isErrorScrollDone.value = true

                }
                // Pairs the raw new text with the saved email, or an empty string when there is
                // none, for the EMAIL field.
                dispatch(PaxInfoActions.UpdateFieldChangeState(textValue,state.paxInfoResp?.data?.get(0)?.contactDetails?.email ?: "", PassengerInfoFields.EMAIL))
            }},
        isError = isEmailError.value,
        supportingText = getOptionalText(state.paxInfoResp?.data?.get(0)?.contactDetails?.email.isNullOrEmpty(), isEmailError.value))
}

/**
 * The error message takes priority; otherwise the optional hint shows only when show is true,
 * which EmailTextView passes when no saved email exists, and in every other case the text is
 * empty.
 */
@Composable
fun getOptionalText(show : Boolean,isMailError:Boolean) : String {
    return if (isMailError) {
        AppUtils.getStringResource(R.string.pax_mail_err)
    } else if (show) AppUtils.getStringResource(R.string.optional_) else ""
}
