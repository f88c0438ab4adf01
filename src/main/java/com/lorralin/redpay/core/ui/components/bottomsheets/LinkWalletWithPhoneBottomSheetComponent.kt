/*
 * Bottom sheet that links the selected wallet to a phone number. The number is checked by
 * dispatching ValidatePhoneNumberAction and awaiting its deferred answer. Once the number is
 * accepted, the sheet records it, shows progress, dispatches LinkWalletAction and closes. The
 * remembered handled flag ties the flow together: the dispose effect resets the selected
 * instrument only when the sheet leaves without reaching the link step.
 */
package com.lorralin.redpay.core.ui.components.bottomsheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.components.BottomDialogHeader
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.actions.RedPayWalletAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

/**
 * Foundation (v1) form of corev2's LinkWalletWithPhoneBottomSheetComponent, which core's navigation
 * content calls with the whole state: the same flow (validate the number, then link the wallet with
 * the country call code prefixed; closing without linking resets the selected instrument), drawn with
 * this module's Material3 pieces.
 */
@Composable
fun LinkWalletWithPhoneBottomSheetComponent(state: RedPayState, dispatch: (Action) -> Unit, dismiss: () -> Unit) {
    // Precondition: a payment instrument with data must be selected. Otherwise checkNotNull throws
    // IllegalStateException during composition.
    val paymentInstrument = checkNotNull(
        state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState
            ?.paymentInstrumentState?.paymentInstrumentData
    )
    val phonePrefix = "${state.input?.countryPhoneCode} (${state.input?.countryIsoCode})"
    val instrumentName = paymentInstrument.instrumentName
    val scope = rememberCoroutineScope()
    var phoneNumber by remember { mutableStateOf("") }
    // handled turns true just before the link step. isAccepted stays null until a check finishes,
    // then holds true or false.
    var handled by remember { mutableStateOf(false) }
    var isAccepted: Boolean? by remember { mutableStateOf<Boolean?>(null) }
    DisposableEffect(Unit) {
        onDispose {
            // handled is read at dispose time. Closing by back, by dismiss or after a failed check
            // resets the selection, while the close after linking does not.
            if (!handled) {
                dispatch(RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(paymentInstrument.instrumentId, paymentInstrument.sectionId))
            }
        }
    }
    Column(modifier = Modifier.padding(bottom = 16.dp)) {
        BottomDialogHeader(
            text = stringResource(R.string.pay_with_text, instrumentName),
            images = paymentInstrument.imageUrls,
            onBackClick = dismiss
        )
        Text(
            text = stringResource(R.string.link_your_wallet_to_enabled_faster_and_secure_transaction, instrumentName),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodyMedium
        )
        // Input is cut to 18 characters before non-digits are dropped, so a pasted "+62 812-3456"
        // keeps "628123456". Any edit clears the previous verdict and with it the error outline.
        OutlinedTextField(
            value = phoneNumber,
            onValueChange = {
                phoneNumber = it.take(18).filter { char -> char.isDigit() }
                isAccepted = null
            },
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            prefix = { Text(phonePrefix) },
            isError = isAccepted == false,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
        )
        Text(
            text = stringResource(R.string.activation_fails_v2),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
            style = MaterialTheme.typography.titleSmall
        )
        Text(text = stringResource(R.string.ensure_instruction_v2, instrumentName), modifier = Modifier.padding(horizontal = 16.dp))
        Text(text = stringResource(R.string.contact_instruction_v2, instrumentName), modifier = Modifier.padding(horizontal = 16.dp))
        // A blank number marks the field as an error without dispatching anything.
        Button(
            onClick = {
                if (phoneNumber.isNotBlank()) {
                    // The check runs in the sheet's composition scope, so it is cancelled if the
                    // sheet leaves before an answer arrives.
                    scope.launch {
                        val action = RedPayPaymentInstrumentAction.ValidatePhoneNumberAction(phoneNumber, CompletableDeferred())
                        dispatch(action)
                        // Waits at most action.timeout for the handler to complete the deferred. A
                        // timeout gives null, which is treated as a rejection, the same as an
                        // answer of false.
                        isAccepted = withTimeoutOrNull(action.timeout) { action.completableDeferred.await() } ?: false
                        if (isAccepted == true) {
                            // Set before any dispatch, so the dismiss below does not trigger the
                            // reset in onDispose.
                            handled = true
                            dispatch(RedPayPaymentInstrumentAction.UpdatePhoneNumberAfterValidationAction(phoneNumber))
                            // Link options sent with LinkWalletAction: a status address, and
                            // Delink set to false.
                            val config = JSONObject().apply {
                                put("SUrl", "https://m.paystatus.example/danaPaymentStatus")
                                put("Delink", false)
                            }
                            dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(true))
                            // The number is sent with the country call code in front; for example,
                            // code 62 and input 8123 give 628123.
                            dispatch(RedPayWalletAction.LinkWalletAction(paymentInstrument.instrumentId, config, "${state.input?.countryPhoneCode}$phoneNumber", true, false))
                            dismiss()
                        }
                    }
                } else {
                    isAccepted = false
                }
            },
            modifier = Modifier.padding(16.dp).fillMaxWidth()
        ) {
            Text(text = stringResource(R.string.link_and_pay_caps_v2))
        }
    }
}
