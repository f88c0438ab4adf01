/*
 * Shows a bottom sheet that collects a phone number for the currently selected payment instrument
 * and checks it through the store before confirming that instrument. A press on OK dispatches a
 * validation action carrying a CompletableDeferred, then suspends until the receiving side
 * completes it or the action's timeout runs out. On success the number is stored, the instrument
 * is confirmed and the sheet is dismissed. If the sheet leaves composition without a successful
 * submit, the instrument selection is reset.
 */
package com.lorralin.redpay.core.ui.components.bottomsheets

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.components.BottomDialogHeader
import com.lorralin.redpay.core.utilities.parseHtml
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

@ExperimentalMaterial3Api
@Composable
internal fun PhoneNumberVerificationBottomSheetComponent(
    modifier: Modifier = Modifier,
    state: RedPayState,
    dispatch: (Action) -> Unit,
    dismiss: () -> Unit,
) {
    // Throws IllegalStateException if any link in this chain is null, so the sheet may only be
    // shown once an instrument with data is selected.
    val paymentInstrumentData = checkNotNull(
        state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState?.paymentInstrumentData
    )
    val name = paymentInstrumentData.instrumentName
    val icons = paymentInstrumentData.imageUrls
    val instructionMessage = paymentInstrumentData.instructionMessage
    // Also required to be non-null; it is only displayed as a prefix and is never part of the
    // dispatched number.
    val phoneCode = checkNotNull(state.input?.countryPhoneCode)
    val scope = rememberCoroutineScope()
    val phoneNumber = remember { mutableStateOf("") }
    // Becomes true only after a successful validation, and is read on dispose to skip the reset.
    val isSubmitted = remember { mutableStateOf(false) }
    // Has three states: null means not checked since the last edit, true means it passed, and
    // false means blank, rejected or timed out. Only false shows the error text and error styling.
    val isValidated = remember {
        mutableStateOf(null as Boolean?)
    }
    // Keyed on Unit, so it is set up once; onDispose fires whenever the sheet leaves composition,
    // including after the dismiss() on success.
    DisposableEffect(Unit) {
        onDispose {
            if (!isSubmitted.value) dispatch(
                RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                    paymentInstrumentData.instrumentId,
                    paymentInstrumentData.sectionId
                )
            )
        }
    }

    Column(modifier = modifier.animateContentSize()) {
        BottomDialogHeader(text = name, images = icons, onBackClick = dismiss)
        // The input is cut to 18 characters before non-digits are removed, so separators count
        // toward the limit; for example, "+1 555-123" becomes "1555123". Every edit clears the
        // validation result back to null, which hides the error until the next press.
        OutlinedTextField(
            value = phoneNumber.value,
            onValueChange = {
                phoneNumber.value = it.take(18).filter { e -> e.isDigit() }
                isValidated.value = null
            },
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .fillMaxWidth(),
            label = {
                Text(text = stringResource(id = R.string.label_phone_number))
            },
            leadingIcon = {
                Text(text = phoneCode)
            },
            supportingText = {
                if (isValidated.value == false) Text(
                    modifier = Modifier,
                    style = MaterialTheme.typography.labelSmall,
                    text = stringResource(id = R.string.error_validate_phone_number),
                    color = MaterialTheme.colorScheme.error
                )
            },
            isError = isValidated.value == false,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            singleLine = true,
        )

        // The message is optional and is rendered from HTML markup.
        if (instructionMessage != null) {
            Text(
                modifier = Modifier
                    .padding(16.dp),
                style = MaterialTheme.typography.bodySmall,
                text = instructionMessage.parseHtml()
            )
        }

        //payment button
        Button(
            onClick = {
                if (phoneNumber.value.isNotBlank()) {
                    // Only runs for non-blank input; blank input marks the field invalid right
                    // away, without dispatching anything.
                    scope.launch {
                        // Handed to the action so that whoever handles it can report the outcome
                        // by completing it.
                        val result = CompletableDeferred<Boolean>()
                        val action =
                            RedPayPaymentInstrumentAction.ValidatePhoneNumberAction(
                                phoneNumber.value,
                                result
                            )
                        dispatch(action)
                        // withTimeoutOrNull yields null when action.timeout runs out, so a timeout
                        // is treated as a failed validation.
                        isValidated.value =
                            withTimeoutOrNull(action.timeout) { result.await() } ?: false
                        if (isValidated.value == true) {
                            // Set before dismiss() so that the dispose callback sees the submit
                            // and does not reset the selection.
                            isSubmitted.value = true
                            dispatch(
                                RedPayPaymentInstrumentAction.UpdatePhoneNumberAfterValidationAction(
                                    phoneNumber.value
                                )
                            )
                            dispatch(
                                RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction
                            )
                            // Called last, after the number update and the confirmation have both
                            // been dispatched.
                            dismiss()
                        }

                    }
                } else isValidated.value = false
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            shape = RoundedCornerShape(8.dp),
            content = {
                Text(text = stringResource(android.R.string.ok))
            },
        )
    }
}
