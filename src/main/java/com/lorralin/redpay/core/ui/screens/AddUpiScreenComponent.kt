/*
 * Renders the screen where the user types a UPI ID and starts payment, reading validation results
 * from RedPayState and sending actions through dispatch. The typed ID stays local to the
 * composable until the pay button sends it in a regex validation action, and the outcome returns
 * through upiIdValidationState to drive the error display. Each edit dispatches a reset of that
 * validation state, so an old error clears while typing. A flag shared between the pay click and
 * the dispose handler decides whether leaving the screen resets the selected payment section.
 */
package com.lorralin.redpay.core.ui.screens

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.components.PayNowFooter
import com.lorralin.redpay.core.utilities.clearFocusOnKeyboardDismiss
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

@Composable
internal fun AddUpiScreenComponent(
    state: RedPayState,
    dispatch: (Action) -> Unit
) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {

        // Kept only in this composable, so the entered text reaches state solely through the pay
        // click below.
        val upiId = rememberSaveable {
            mutableStateOf("")
        }

        // Read in onDispose to tell leaving via the pay button from leaving any other way.
        val isPayClicked = remember { mutableStateOf(false) }

        // The Unit key keeps one effect for the composable's lifetime, so onDispose runs only when
        // the screen leaves composition.
        DisposableEffect(Unit) {
            onDispose {
                // Leaving without paying resets the selected section
                if (!isPayClicked.value) {
                    // With no selected section, nothing is dispatched.
                    state.paymentInstrumentsState.selectedPaymentSectionState?.paymentSectionState?.let {
                        dispatch(
                            RedPayPaymentInstrumentAction.ResetSelectedPaymentSectionAction(
                                it.sectionId
                            )
                        )
                    }
                }
            }
        }

        val errorText = state.paymentInstrumentsState
            .selectedPaymentSectionState
            ?.selectedPaymentInstrumentState
            ?.upiIdValidationState
        // Only an explicit false counts, so a null result, as after the reset dispatched on each
        // edit, shows no error.
        val exceptionHappenedInRegex = errorText?.isValidUsingRegex == false
        // Example: isValidUsingRegex null and exception null gives no error, while either a false
        // regex result or any exception turns it on.
        val showError = exceptionHappenedInRegex || errorText?.exception != null

        // The supporting text prefers the exception's message and falls back to the generic
        // invalid-ID string.
        OutlinedTextField(
            value = upiId.value,
            onValueChange = {
                upiId.value = it
                dispatch(RedPayPaymentInstrumentAction.UpiAction.ResetRegexValidationStateAction)
            },
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .fillMaxWidth()
                .clearFocusOnKeyboardDismiss()
                .testTag("in.redbus.android:id/et_UpiId"),
            label = { Text(stringResource(R.string.upi_id)) },
            placeholder = { Text(stringResource(R.string.example_xyz_ok_axis)) },
            supportingText = {
                if (showError) Text(
                    text = state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.upiIdValidationState?.exception?.message ?: stringResource(R.string.enter_valid_upi_id),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.labelSmall
                )
            },
            isError = showError,
            singleLine = true,
        )

        val orderState = state.orderState
        // Without order state no footer and no pay button are shown.
        if (orderState != null) {
            PayNowFooter(
                title = stringResource(R.string.amount_to_pay_caps),
                subTitle = orderState.totalPayableAmount,
                strikeText = orderState.originalPayableAmount,
                onBackClick = null,
                buttonText = stringResource(R.string.verify_and_pay),
                enabled = true
            ) {
                // Set before dispatching so that, if the action leads away from this screen,
                // onDispose skips the section reset.
                isPayClicked.value = true
                // Throws IllegalStateException when no selected instrument data exists, since the
                // ids below are required.
                val paymentInstrumentData = checkNotNull(
                    state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState?.paymentInstrumentData
                )
                // Sends the raw text, and the result comes back as upiIdValidationState on a later
                // recomposition.
                dispatch(
                    RedPayPaymentInstrumentAction.UpiAction.ValidateEnteredUpiIdWithRegexAction(
                        paymentInstrumentData.sectionId,
                        paymentInstrumentData.instrumentId,
                        upiId.value
                    )
                )
            }
        }
    }
}
