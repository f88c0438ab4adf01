/*
 * Renders the passenger profile's mobile-number input: a country-code selector joined to a phone
 * text field, with a contact-book icon as the trailing element. MobileNumberView wraps
 * PaxInfoPhoneComponent and supplies the country-code click handler, which opens a country
 * selection bottom sheet through dispatched actions. PaxInfoPhoneComponent keeps local copies of
 * the text and the error flag, resyncs them from the screen state through LaunchedEffect blocks,
 * and validates against length bounds from setMinMaxPhoneLength. setMinMaxPhoneLength looks those
 * bounds up in MemCache by the selected country code. Each real edit dispatches the new field
 * value, then a change-state action that compares it with the saved number.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui.components.child

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.textField.RPhoneCodeTextField
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoBottomSheetActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoFieldsAction
import com.lorralin.profile.passengerInfo.personalInfo.entities.actions.PaxInfoNavigateActions
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PassengerInfoFields
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoField
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoScreenState
import com.lorralin.profile.passengerInfo.personalInfo.entities.states.PaxInfoSheetPrefType
import com.lorralin.profile.passengerInfo.personalInfo.helper.InputValidations
import com.lorralin.profile.passengerInfo.personalInfo.helper.RegexFieldType

/**
 * Draws the contact-book drawable aligned top-start inside a Column that uses the caller's
 * modifier, so any click handling comes from the caller, as PaxInfoPhoneComponent does.
 */
@Composable
fun ContactIcon(modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RImageView(
            imageModel = RContent(
                RContentType.LOCAL_ID,
                com.lorralin.feature.profile.R.drawable.ic_contact_book
            )
        )
    }
}

@Composable
fun MobileNumberView(
    state: PaxInfoScreenState,
    dispatch: (action: Action) -> Unit,
    isEdit: Boolean = true,
    onScrollError: () -> Unit
) {
    // Resolved during composition and passed as the first argument of UpdateBottomSheetType when
    // the country-code field is tapped.
    val selectCountry = AppUtils.getStringResource(R.string.select_country)
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        AnimatedVisibility(
            visible = isEdit && state.mobileNumber.isNullOrEmpty(),
            content = {
            }
        )
        PaxInfoPhoneComponent(
            state = state,
            dispatch = dispatch,
            modifier = Modifier,
            isEdit = isEdit,
            onFieldClick = {
                if (isEdit && !state.bottomSheetState.showSheet) {
                    // The guard ignores taps in view mode and while a sheet is already open; the
                    // keyboard is hidden and focus cleared so the sheet is not covered.
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    dispatch(
                        PaxInfoBottomSheetActions.UpdateBottomSheetType(
                            selectCountry,
                            data = PaxInfoSheetPrefType.COUNTRY_CODE_SELECTION
                        )
                    )
                    // The sheet type is dispatched first so that when navigation opens the sheet
                    // it already holds COUNTRY_CODE_SELECTION.
                    dispatch(PaxInfoNavigateActions.NavigateToBottomSheet)
                }
            },
            onScrollError = onScrollError
        )
    }
}

@Composable
fun PaxInfoPhoneComponent(
    state: PaxInfoScreenState,
    dispatch: (action: Action) -> Unit,
    modifier: Modifier,
    isEdit: Boolean = true,
    onFieldClick: (() -> Unit)? = null,
    onScrollError: () -> Unit
) {
    // Remembered one-shot flag: onScrollError runs only on the first edit made while this
    // component stays in composition.
    val showPermission = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The remember has no key, so this initial value is read once; the LaunchedEffect below copies
    // later changes to the state's number into the local text.
    var phoneText by remember {
        mutableStateOf(state.personalInfo.mobileNumber?.value ?: "")
    }

    LaunchedEffect(state.personalInfo.mobileNumber?.value) {
        phoneText = state.personalInfo.mobileNumber?.value ?: ""
    }

    var isError by remember {
        mutableStateOf(state.personalInfo.mobileNumber?.isError ?: false)
    }

    // An error from state is shown only when there is text, so an empty field never displays the
    // error message.
    LaunchedEffect(state.personalInfo.mobileNumber?.isError) {
        isError = if (phoneText.isNotEmpty()) {
            state.personalInfo.mobileNumber?.isError ?: false
        } else {
            false
        }
    }

    // Placeholder bounds used until the country-code effect below runs after the first composition
    // and replaces them with setMinMaxPhoneLength's result.
    var phoneLength by remember {
        mutableStateOf(Pair(8, 15))
    }

    // When the country changes, the bounds are recomputed and the current text is revalidated
    // against them; with empty text the flag is set to false without validating.
    LaunchedEffect(state.personalInfo.countryCode?.value) {
        phoneLength = setMinMaxPhoneLength(state.personalInfo.countryCode?.value ?: "")
        val message = if (phoneText.isNotEmpty()) {
            // The value returned by isTextFieldDataValid is stored as the error flag, the same way
            // the edit handler does.
            InputValidations.isTextFieldDataValid(
                phoneText,
                InputValidations.getIDFieldRule(
                    RegexFieldType.MOBILE,
                    phoneLength.first,
                    phoneLength.second
                )
            )
        } else {
            false
        }
        isError = message
    }
    Column(
        modifier = modifier
            .fillMaxWidth(), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            RPhoneCodeTextField(
                value = phoneText.trim(),
                labelText = AppUtils.getStringResource(R.string.phone_number),
                hintText = AppUtils.getStringResource(R.string.phone_number),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                    }
                ),
                onValueChanged = {
                    if (it != phoneText) {
                        // The check compares the untrimmed input, so adding only a trailing space
                        // still passes it, while the stored text is trimmed.
                        phoneText = it.trim()
                        isError = InputValidations.isTextFieldDataValid(
                            phoneText,
                            InputValidations.getIDFieldRule(
                                RegexFieldType.MOBILE,
                                phoneLength.first,
                                phoneLength.second
                            )
                        )
                        // Runs after validation and overrides its result, so clearing the field
                        // also clears the error.
                        if (phoneText.isEmpty()) {
                            isError = false
                        }
                        // The trimmed text and its error flag go to the state holder; the
                        // LaunchedEffect blocks above then see the echoed value.
                        dispatch(
                            PaxInfoFieldsAction.NumberUpdatedAction(
                                PaxInfoField(
                                    phoneText.trim(),
                                    isError
                                )
                            )
                        )
                        // Happens once, after the first number update has been dispatched.
                        if (!showPermission.value) {
                            onScrollError()
                            showPermission.value = true
                        }
                        // Compares the current text with the contact mobile number of the first
                        // entry in paxInfoResp, or with an empty string when any part of that path
                        // is null, tagged as the MOBILE field.
                        dispatch(
                            PaxInfoActions.UpdateFieldChangeState(
                                phoneText,
                                state.paxInfoResp?.data?.getOrNull(0)?.contactDetails?.mobileNumber
                                    ?: "",
                                PassengerInfoFields.MOBILE
                            )
                        )
                    }
                },
                enabled = true,
                isError = isError,
                customLabelText = AppUtils.getStringResource(com.lorralin.feature.profile.R.string.country_code_text),
                customText = state.selectedCountry ?: "",
                onCustomClick = { onFieldClick?.invoke() },
                leftSupportingText = if (isError) {
                    // Under the field, an error shows the invalid-number message; otherwise
                    // "optional" shows when mobileVerified is null or 0, and nothing shows for any
                    // other value.
                    AppUtils.getStringResource(
                        R.string.enter_valid_mobile_number
                    )
                } else {
                    state.personalInfo.mobileVerified?.let {
                        if (it == 0) {
                            AppUtils.getStringResource(R.string.optional_)
                        } else ""
                    } ?: AppUtils.getStringResource(R.string.optional_)
                },
                trailingComposable = {
                    if (isEdit) {
                        // The icon is shown only in edit mode; tapping it hides the keyboard,
                        // clears focus, and dispatches a permission check.
                        ContactIcon(
                            Modifier.clickable {
                                keyboardController?.hide()
                                focusManager.clearFocus()
                                dispatch(PaxInfoNavigateActions.CheckUserPermission)
                            }
                        )
                    }
                }
            )
            // When not editable, an overlay covers the field and triggers validation on tap
            if (!isEdit) {
                // matchParentSize sizes the Spacer to the Box, which wraps the field, and the clip
                // keeps the tap ripple inside the 8dp shape while the field below remains enabled.
                Spacer(
                    Modifier
                        .matchParentSize()
                        .clip(MaterialTheme.localShapes.shape_8dp)
                        .clickable {
                            dispatch(PaxInfoActions.ValidateFields)
                        }
                )
            }
        }
    }
}

// Falls back to a length of 10 when the phone code is not known
fun setMinMaxPhoneLength(phoneCode: String): Pair<Int, Int> {
    // The key is the raw country-code value, which is empty when none is selected. For example, a
    // code with no entry in the cache gives Pair(10, 10), so the min and max bounds are equal.
    val codes = MemCache.getPhoneCodes()[phoneCode]
    return Pair(codes?.minLength ?: 10, codes?.maxLength ?: 10)
}
