/*
 * Renders the mobile-number step of verification, with a description, a phone field with an
 * optional country-code picker, and a button that requests an OTP. The composable keeps the typed
 * number, a flag and an error message in local state, and sends every outward effect through
 * `dispatch`. The allowed length comes from `setMinMaxPhoneLength` and is reloaded whenever
 * `phoneCode` changes. A true result from the validation check is treated as the error state: it
 * shows the error text, marks the field and stops the OTP request.
 */
package com.lorralin.profile.mobileVerification.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.textField.RPhoneCodeTextField
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.profile.R
import com.lorralin.profile.mobileVerification.entities.actions.MobileVerificationActions
import com.lorralin.profile.mobileVerification.entities.actions.MobileVerificationApiActions
import com.lorralin.profile.passengerInfo.personalInfo.helper.InputValidations
import com.lorralin.profile.passengerInfo.personalInfo.helper.RegexFieldType

@Composable
fun FetchOtpContentView(
    showCountryCodePicker: Boolean,
    isButtonEnabled:Boolean,
    initialMobileNumber: String,
    desc: String,
    phoneCode:String,
    displayPhoneCode: String,
    dispatch: (Action) -> Unit,
) {
    val context = LocalContext.current
    val mobileNumber = remember { mutableStateOf(initialMobileNumber) }
    val isValid = remember { mutableStateOf(false) }
    val errorText = remember { mutableStateOf("") }
    // Holds 10..10 only until the effect below replaces it on first composition.
    val phoneLengthRange = remember { mutableStateOf(Pair(10, 10)) }

    // Runs on first composition and on each new `phoneCode`: it reloads the length range,
    // re-checks the current number against it and pushes the code into state. The `isNotEmpty`
    // term keeps an empty field out of the error state, so the screen does not open with an error.
    LaunchedEffect(phoneCode) {
        phoneLengthRange.value = setMinMaxPhoneLength(phoneCode)

        isValid.value = InputValidations.isTextFieldDataValid(mobileNumber.value, InputValidations.getIDFieldRule(RegexFieldType.MOBILE, phoneLengthRange.value.first, phoneLengthRange.value.second)) && (mobileNumber.value.isNotEmpty())

        dispatch(MobileVerificationActions.UpdateDisplayPhoneCodeAtState(phoneCode))
    }

    // Keys on the flag, so the message changes only when the flag flips, not on each recheck with
    // the same result.
    LaunchedEffect(isValid.value) {
        if (isValid.value) {
            errorText.value = context.getString(R.string.enter_valid_mobile_number)
        } else {
            errorText.value = ""
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp, top = 0.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {

        RText(
            text = desc,
            style = MaterialTheme.localTypography.subhead_m,
        )

        RPhoneCodeTextField(
            value = mobileNumber.value,
            labelText = AppUtils.getStringResource(R.string.mobile_number_text),
            hintText = AppUtils.getStringResource(R.string.mobile_number_text),
            isError = isValid.value,
            customLabelText = AppUtils.getStringResource(R.string.country_code_text),
            customText = displayPhoneCode,
            onCustomClick = if (showCountryCodePicker) {
                {
                    dispatch(MobileVerificationActions.OpenCountryCodeBottomSheet(true))
                }
            } else {
                null
            },
            leftSupportingText = if (errorText.value.isNotEmpty()) errorText.value else null,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
            ),
            codeSelectionEnabled = showCountryCodePicker,
            onValueChanged = { newValue ->
                if (newValue != mobileNumber.value) {
                    mobileNumber.value = newValue
                }
                val validationResult = InputValidations.isTextFieldDataValid(
                    newValue,
                    InputValidations.getIDFieldRule(
                        RegexFieldType.MOBILE,
                        phoneLengthRange.value.first,
                        phoneLengthRange.value.second
                    )
                )

                isValid.value = validationResult
                if (isValid.value) {
                    errorText.value = context.getString(R.string.enter_valid_mobile_number)
                } else {
                    errorText.value = ""
                }
            },
        )

        RButton(
            modifier = Modifier.fillMaxWidth(),
            buttonText = AppUtils.getStringResource(R.string.mob_verifiction_otp),
            enabled = isButtonEnabled,
        ) {
            // An empty number is forced into the error state with the hint text, so the check
            // below blocks the request.
            if (mobileNumber.value.isEmpty()) {
                errorText.value = context.getString(R.string.mobile_hint)
                isValid.value = true
            }
            // Dispatches three actions in this order: mark the button as pressed, check whether
            // the user exists, then start an SMS OTP fetch, since `isWhatsAppOtp` is false.
            if(!isValid.value) {
                dispatch(MobileVerificationActions.UpdateGetOtpButtonState(true))
                dispatch(MobileVerificationApiActions.CheckIfUserExists(phoneCode, mobileNumber.value))
                dispatch(MobileVerificationApiActions.InitiateFetchOtp(phoneCode = phoneCode, mobileNo= mobileNumber.value, isWhatsAppOtp = false))
            }
        }
    }
}


/**
 * Builds a label like "code (country)" by scanning every cached entry, where a later match
 * overwrites an earlier one. With no match, `countryCode` stays empty and the result ends in empty
 * parentheses. A null code falls back to the app default label, or to the empty string if that is
 * null too.
 */
fun getCountryWithPhoneCode(phoneCode: String?): String {
    var countryCode = ""

    return if (phoneCode != null) {
        MemCache.getPhoneCodes().entries.forEach {
            if (it.value.phoneCode == phoneCode) {
                countryCode = it.value.countryCode
            }
        }
        "$phoneCode ($countryCode)"
    } else {
        AppUtils.getDefaultPhoneCodeWithCountryCode() ?: countryCode
    }
}

/**
 * Looks up the cache by key, so `phoneCode` must match the map key exactly. Each bound falls back
 * on its own: an unknown code gives (8, 16), and an entry missing only `maxLength` keeps its own
 * min with a max of 16.
 */
fun  setMinMaxPhoneLength(phoneCode: String): Pair<Int, Int> {
    val phoneCode = MemCache.getPhoneCodes()[phoneCode]
    val minPhoneLength = phoneCode?.minLength ?: 8
    val maxPhoneLength = phoneCode?.maxLength ?: 16
    return Pair(minPhoneLength, maxPhoneLength)
}
