/*
 * Renders a white, full-height screen with one text field for entering a UPI ID. The typed text is
 * kept locally, while the error shown comes from the upiIdValidationState of the selected
 * instrument in the RedPayState passed in. Each edit sends a reset action through dispatch, and
 * leaving the screen can send a section reset, depending on a local flag.
 */
package com.lorralin.redpay.corev2.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.utilities.clearFocusOnKeyboardDismiss
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

@Composable
fun AddUpiScreenComponent(state: RedPayState, dispatch: (Action) -> Unit) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // rememberSaveable keeps the typed ID through configuration changes, and the text is never
        // written into RedPayState here.
        val upiId = rememberSaveable {
            mutableStateOf("")
        }

        // Plain remember, so this flag goes back to false whenever the composable is recreated.
        val isUpiIdDirty = remember {
            mutableStateOf(false)
        }

        // Keying on Unit runs the effect once per entry into composition, so onDispose fires only
        // when the screen leaves composition.
        DisposableEffect(key1 = Unit) {
            onDispose {
                // While the flag is false, a selected section is reset on exit; with no selected
                // section the let block is skipped and nothing is dispatched.
                if (!isUpiIdDirty.value) {
                    state.paymentInstrumentsState.selectedPaymentSectionState?.paymentSectionState?.let {
                        dispatch(
                            RedPayPaymentInstrumentAction.ResetSelectedPaymentSectionAction(
                                sectionId = it.sectionId
                            )
                        )
                    }
                }
            }
        }


        val selectedPaymentSectionState =
            state.paymentInstrumentsState.selectedPaymentSectionState
        val upiIdValidationState =
            selectedPaymentSectionState?.selectedPaymentInstrumentState?.upiIdValidationState
        // A null validation state makes both checks false, so no error is shown. The field is
        // errored when isValidUsingRegex is explicitly false or an exception is present, even if
        // the regex check passed.
        val isUpiIdErrored = (upiIdValidationState?.isValidUsingRegex ==
                false) ||
                (upiIdValidationState?.exception != null)

        // Every keystroke dispatches ResetRegexValidationStateAction after updating the local
        // text.
        OutlinedTextField(
            value = upiId.value, onValueChange = {
                upiId.value = it
                dispatch(RedPayPaymentInstrumentAction.UpiAction.ResetRegexValidationStateAction)
            }, modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .fillMaxWidth()
                .clearFocusOnKeyboardDismiss()
                .testTag("in.redbus.android:id/et_UpiId"),
            label = { Text(text = stringResource(id = R.string.upi_id_v2) + "*") },
            placeholder = { Text(text = stringResource(id = R.string.yourname_at_bankname_v2)) },
            isError = isUpiIdErrored,
            supportingText = {
                if (isUpiIdErrored) {
                    // An exception's message takes priority. The generic invalid-ID string is used
                    // for a regex failure or an exception whose message is null.
                    Text(
                        text = upiIdValidationState?.exception?.message ?:
                                stringResource(id = R.string.enter_valid_upi_id_v2),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            },
            singleLine = true
        )
    }
}
