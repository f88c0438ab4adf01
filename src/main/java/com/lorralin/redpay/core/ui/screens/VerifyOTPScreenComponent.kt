/*
 * Renders a screen where the user types a one-time code to confirm a payment, with a resend
 * countdown and a pay button. VerifyOtpScreenComponent reads everything from RedPayState and
 * reports intent only through dispatch, as ResendOTPPaymentAction or
 * ValidateOTPAndConfirmPaymentAction. It keeps three local states: the typed code, whether the
 * countdown runs, and whether the last pay attempt was well formed. ResendOTPComponent shares the
 * running flag: its timer clears the flag on finish, swapping the countdown for a resend button,
 * and pressing resend sets the flag again.
 */
package com.lorralin.redpay.core.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.base.Colors
import com.lorralin.redpay.core.ui.fragments.ConfirmationButton
import com.lorralin.redpay.corev2.ui.screens.daviplata.PaymentInstrumentImage
import com.lorralin.redpay.core.utilities.DateTimeUtils
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

@Preview
@Composable
fun Preview() {
    ResendOTPComponent(
        remember {
            mutableStateOf(false)
        }, stringResource(R.string.verify_otp)
    )
}

/**
 * Counts down from otpExpiry, read as whole seconds, beside a resend hint; the caller owns
 * isCountdownRunning and the timer sets it false on finish.
 */
@Composable
fun ResendOTPComponent(
    isCountdownRunning: MutableState<Boolean>,
    otpExpiry:String?
) {

    // Seconds are scaled to milliseconds: "120" gives 120000, while null or a non-numeric value
    // gives the 60-second default of 60000.
    val remainingMillis = remember { mutableLongStateOf((otpExpiry?.toLongOrNull() ?: 60L) * 1000) }
    // A new timer object is built on every recomposition, but only the one from the first
    // composition is started and cancelled, because the effect below is keyed on Unit.
    val countDownTimer =
        ResendOtpCountDownTimer(remainingMillis, isCountdownRunning, (otpExpiry?.toLongOrNull() ?: 60L) * 1000)

    // Runs once when this component enters composition; leaving composition, as when the parent
    // stops showing it after the flag turns false, cancels the timer so no further ticks write the
    // state.
    DisposableEffect(Unit) {
        countDownTimer.start()
        onDispose {
            countDownTimer.cancel()
        }
    }

    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.you_can_resend_otp),
            style = MaterialTheme.typography.labelMedium
        )
        Box(
            modifier = Modifier.background(Colors.alarmingYellow, RoundedCornerShape(2.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // Reading longValue here subscribes this text to the state, so it redraws on each
            // one-second tick.
            Text(
                text = DateTimeUtils.getTimeRemaining(remainingMillis.longValue),
                modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp),
                style = MaterialTheme.typography.labelMedium.copy(
                    color = Colors.floralWhite,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }

}

/**
 * Throws IllegalStateException through checkNotNull when no payment section is selected, the
 * section has no UI item, or the selected instrument or its additional field state is missing.
 */
@Composable
fun VerifyOtpScreenComponent(state: RedPayState, dispatch: (Action) -> Unit) {

    // Holds the typed code, at most six digits after the filter in onValueChange.
    val otpState = remember {
        mutableStateOf("")
    }

    val isCountdownRunning = remember { mutableStateOf(true) }
    // Starts true so the enter-valid-code hint stays hidden until a pay attempt without exactly
    // six digits; it also gates the server error text.
    val isOTPSubmitted = remember { mutableStateOf(true) }

    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {

        val paymentSectionState =
            checkNotNull(state.paymentInstrumentsState.selectedPaymentSectionState?.paymentSectionState)
        val paymentInstrumentState =
            state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState
        val selectedPaymentInstrumentState =
            state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState

        val paymentCollectionInProgressState = state.paymentCollectionInProgressState
        val processPaymentDaviplataResponse =
            paymentCollectionInProgressState?.processPaymentDaviplataResponse
        val daviplataValidateResponse = paymentCollectionInProgressState?.daviplataValidateResponse
        val orderState = state.orderState

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .verticalScroll(rememberScrollState()),
        ) {

            val paymentSectionUiState =
                checkNotNull(state.paymentInstrumentsState.paymentUiItems[paymentSectionState.sectionId])

            // A non-null result also proves paymentInstrumentState is non-null, which lets the
            // next statement use it without a safe call.
            val additionalFieldsState =
                checkNotNull(paymentInstrumentState?.additionalFieldState)

            val imageUrl =
                paymentInstrumentState.paymentInstrumentState.paymentInstrumentData.imageUrls?.firstOrNull() ?: ""

            PaymentInstrumentImage(imageUrl = imageUrl)

            Text(
                text = stringResource(R.string.otp_title),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = Colors.eerieBlack,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium
            )

            Spacer(modifier = Modifier.height(4.dp))

            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // Truncation runs before filtering, so "12a4567" becomes "12a456" and then
                // "12456", only five digits.
                OutlinedTextField(value = otpState.value, onValueChange = { otp ->
                    otpState.value = otp.take(6).filter { it.isDigit() }
                }, modifier = Modifier
                    .padding(
                        horizontal = 16.dp
                    )
                    .fillMaxWidth(),
                    label = {
                        Text(text = stringResource(R.string.verify_otp))
                    },
                    isError = daviplataValidateResponse?.isError == true,
                    supportingText = {
                        if (isOTPSubmitted.value) {
                            // Shown while the last attempt was well formed and the validation
                            // response in state reports an error, filling in its message and
                            // remaining attempts.
                            if (daviplataValidateResponse?.isError == true) {
                                Text(
                                    text = String.format(
                                        stringResource(R.string.otp_error_message),
                                        daviplataValidateResponse.daviplataValidationResponse.errorMessage,
                                        daviplataValidateResponse.daviplataValidationResponse.remainingAttempts
                                    ),
                                    color = MaterialTheme.colorScheme.error,
                                    style = MaterialTheme.typography.labelSmall
                                )
                            }
                        } else {
                            // Shown after Pay was pressed with a code that was not exactly six
                            // digits.
                            Text(
                                text = String.format(stringResource(R.string.enter_valid_otp)),
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true)
            }

            // A later true composes a fresh ResendOTPComponent, whose remembered state restarts
            // from the full expiry.
            if (isCountdownRunning.value) {
                ResendOTPComponent(isCountdownRunning, processPaymentDaviplataResponse?.OTPexpiry)
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Does nothing until the process-payment response exists; setting the flag
                    // before dispatching restarts the countdown at once, whatever the resend
                    // request returns.
                    TextButton(onClick = {
                        processPaymentDaviplataResponse?.let {
                            isCountdownRunning.value = true
                            dispatch(
                                RedPayAction.DaviPlataPaymentAction.ResendOTPPaymentAction(
                                    orderId = processPaymentDaviplataResponse.orderId,
                                    gateway = processPaymentDaviplataResponse.gateway
                                )
                            )
                        }
                    }) {
                        Text(text = stringResource(R.string.resend_otp))
                    }
                }
            }
            val payButtonText = String.format(
                stringResource(R.string.pay_now_amount),
                orderState?.totalPayableAmount
            )

            ConfirmationButton(payButtonText, dispatch = dispatch) {
                // Input holds only digits, so trim leaves the length unchanged; six digits marks
                // the attempt well formed and, if the process-payment response exists, sends its
                // session token, order id and gateway with the code.
                if (otpState.value.trim().length == 6) {
                    isOTPSubmitted.value = true
                    processPaymentDaviplataResponse?.let {
                        dispatch(
                            RedPayAction.DaviPlataPaymentAction.ValidateOTPAndConfirmPaymentAction(
                                otpState.value,
                                it.pgSessionToken,
                                it.orderId,
                                it.gateway
                            )
                        )
                    }
                } else {
                    // Turns on the enter-valid-code hint; nothing is dispatched.
                    isOTPSubmitted.value = false
                }
            }
        }
    }
}
