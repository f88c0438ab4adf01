/*
 * Shows a bottom sheet that asks for a phone number for the selected payment instrument, checks it
 * by dispatching a validation action and waiting on its result, and on success stores the number,
 * confirms the instrument and closes. The entered number and the validation result live in
 * remembered Compose state that the field reads and the tap handler writes. The result is
 * three-valued: null means not yet checked, false shows the error text and true means accepted. A
 * dispose effect undoes the instrument selection unless a validation succeeded first.
 */
package com.lorralin.redpay.corev2.ui.components.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainer
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerData
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerDesign
import com.belvalix.rubi.common.gems.textField.RPhoneCodeTextField
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

@Composable
fun PhoneNumberVerificationBottomSheetComponent(
    modifier: Modifier = Modifier,
    state: RedPayState,
    dispatch: ((Action) -> Unit),
    dismiss: () -> Unit
) {
    // Throws IllegalStateException if any link from the selected section down to the instrument
    // data is null, so the sheet can only open with an instrument already selected.
    val paymentInstrumentData = checkNotNull(state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState?.paymentInstrumentData)

    // Label beside the field, e.g. code "+62" and ISO "IDN" give "+62 (IDN)".
    var phoneCodePhoneNumber = "${state.input?.countryPhoneCode} (${state.input?.countryIsoCode})"
    // This scope is cancelled when the sheet leaves composition, which also cancels any validation
    // still waiting.
    val redPayScope = rememberCoroutineScope()
    var phoneNumberState = remember { mutableStateOf("") }
    var phoneNumberValidated = remember { mutableStateOf(false) }
    // A plain local, not state; it only seeds the remembered result below, so the sheet starts
    // with null and no error.
    var phoneNoValidationResponse: Boolean? = null
    // The Unit key makes the effect start once, and its dispose block runs once when the sheet
    // leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            // Closing without a validated number drops the selected instrument again.
            if (!phoneNumberValidated.value) {
                dispatch(
                    RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                        instrumentId = paymentInstrumentData.instrumentId,
                        sectionId = paymentInstrumentData.sectionId
                    )
                )
            }
        }
    }
    // Holds null before any check, false after a failed or timed-out check or a blank tap, and
    // true after success.
    var validationResponse = remember { mutableStateOf(phoneNoValidationResponse) }
    RContentInfoBottomSheetContainer(
        data = RContentInfoBottomSheetContainerData(
            leadImage = RContent(
                type = RContentType.IMAGE_URL,
                source = paymentInstrumentData.imageUrls?.firstOrNull()
            ),
            title = stringResource(
                R.string.pay_with_text,
                paymentInstrumentData.instrumentName
            ),
            actionText = "${stringResource(R.string.pay)} ${state.orderState?.totalPayableAmount ?: ""}",
            header = BottomSheetDataPropertiesV2.Header(title = "")
        ),
        design = RContentInfoBottomSheetContainerDesign(),
        additionalContent = {
            AdditionComposable(paymentInstrumentData.instructionMessage,
                phoneCodePhoneNumber,
                phoneNumberState.value,
                validationResponse.value,
                { newPhoneNumber ->
                    phoneNumberState.value =
                        newPhoneNumber.take(18).filter { char -> char.isDigit() }
                    // The input is cut to 18 characters before non-digits are dropped, so "+62
                    // 812-3456" becomes "628123456". Any edit also resets the result to null,
                    // hiding the error until the next tap.
                    validationResponse.value = null
                })
        }, actions = { action ->
            when (action) {
                is BottomSheetAction.BottomSheetActionTap -> {
                    // Input holds only digits, so blank means empty; that case shows the error
                    // without dispatching anything.
                    if (phoneNumberState.value.isNotBlank()) {
                        redPayScope.launch(
                        ) {
                            // The deferred travels inside the action, and whatever handles the
                            // action is expected to complete it with true or false.
                            val completable = CompletableDeferred<Boolean>()
                            val validatePhoneNumberAction =
                                RedPayPaymentInstrumentAction.ValidatePhoneNumberAction(
                                    phoneNumber = phoneNumberState.value,
                                    completableDeferred = completable
                                )
                            dispatch(validatePhoneNumberAction)
                            val result =
                                withTimeoutOrNull(validatePhoneNumberAction.timeout) { completable.await() }
                            validationResponse.value = result ?: false
                            // Only an explicit true continues; false leaves the sheet open with
                            // the error shown.
                            if (validationResponse.value == true) {
                                // Set before dismiss so that the dispose block sees a validated
                                // number and keeps the instrument selected.
                                phoneNumberValidated.value = true
                                // The number is stored first, then the instrument is confirmed,
                                // then the sheet closes.
                                dispatch(
                                    RedPayPaymentInstrumentAction.UpdatePhoneNumberAfterValidationAction(
                                        phoneNumberState.value
                                    )
                                )
                                dispatch(
                                    RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction
                                )
                                dismiss()
                            }
                        }
                    } else {
                        validationResponse.value = false
                    }
                }

                is BottomSheetAction.BottomSheetCloseTap, is BottomSheetAction.BottomSheetDismissRequest -> {
                    // Closing here does no cleanup itself; the dispose block resets the instrument
                    // because no validation succeeded.
                    dismiss()
                }
                else -> {}
            }
        }
    )
}

/**
 * Phone field with a fixed country label. A hasError of false, meaning validation failed, turns on
 * both the error look and the error text; null and true show neither.
 */
@Composable
fun PhoneNumberComposableView(
    phoneCode: String,
    phoneNumber: String,
    hasError: Boolean?,
    onPhoneNumberChanged: (String) -> Unit
) {
    Box(
        modifier = Modifier
            .padding(vertical = 16.dp, horizontal = 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        RPhoneCodeTextField(
            value = phoneNumber,
            hintText = "00000000",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            onValueChanged = { updatedPhoneNumber -> onPhoneNumberChanged(updatedPhoneNumber) },
            customLabelText = stringResource(id = R.string.country_code),
            customText = phoneCode,
            onCustomClick = {},
            // GUESS (was isSuccess = hasError == false): this field has no success look, only isError; set with the error text below.
            isError = hasError == false,
            codeSelectionEnabled = true,
            leftSupportingText = getSupportingTextForError(hasError),
            enabled = true
        )

    }
}

/**
 * Stacks the phone field above the optional instruction message with 16dp spacing, and omits the
 * message when it is null.
 */
@Composable
private fun AdditionComposable(
    text: String?,
    phoneCode: String,
    phoneNumber: String,
    hasError: Boolean?,
    onPhoneNumberChanged: (String) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        PhoneNumberComposableView(phoneCode, phoneNumber, hasError, onPhoneNumberChanged)
        text?.let {
            RText(it, style = RLocalTypography.subhead_m.textStyle)
        }
    }
}

/**
 * Gives the validation error string only for false, and null otherwise, so the field shows no
 * supporting text.
 */
@Composable
fun getSupportingTextForError(hasError: Boolean?): String? {
    return if (hasError == false) stringResource(R.string.error_validate_phone_number_v2) else null
}


/**
 * Passes true for hasError, so the preview shows the field without an error.
 */
@Preview(showBackground = true)
@Composable
private fun PhoneNumberComposableViewPreview() {
    PhoneNumberComposableView("+62(IDN)", "1234556", true, {})
}
