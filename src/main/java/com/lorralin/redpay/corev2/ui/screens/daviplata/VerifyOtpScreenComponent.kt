/*
 * Shows a bottom sheet where the user enters a one-time password to confirm a Daviplata payment,
 * and dismisses it through a navigation action when the sheet is closed. The inner composable
 * keeps the typed code, a validity flag and a progress flag as remembered local state. It reads
 * the validation and process-payment responses from RedPayState and turns verify and resend taps
 * into dispatched actions. The progress indicator clears each time a new validation response
 * arrives.
 */
package com.lorralin.redpay.corev2.ui.screens.daviplata

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.BottomSheetContentV2
import com.belvalix.rubi.common.gems.otp.OTPVerificationActions
import com.belvalix.rubi.common.gems.otp.OTPVerificationBottomSheetComponent
import com.belvalix.rubi.common.gems.otp.OTPVerificationDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

@Composable
fun VerifyOtpScreenComponent(
    state: RedPayState,
    dispatch: (Action) -> Unit
){
    // Only dismiss-request and close-tap actions are handled, and both dispatch the same dismiss
    // action; every other sheet action is ignored.
    BottomSheetContentV2(
        title = stringResource(id = R.string.verify_otp),
        subTitle = null,
        actionText = null,
        onClick = { action ->
            when(action){
                is BottomSheetAction.BottomSheetDismissRequest, is BottomSheetAction.BottomSheetCloseTap -> dispatch(
                    RedPayNavigateAction.DismissBottomSheetAction)
                else -> {}
            }
        },
        disableHeaderDivider = true,
        // wrapContentInScroll = true: the sheet content scrolls.
        content = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // imePadding keeps the OTP field clear of the soft keyboard inside the scrolling
                // column.
                BottomSheetContentForOTP(
                    modifier = Modifier.imePadding(),
                    state = state,
                    dispatch = dispatch
                )
            }
        }
    )
}

@Composable
private fun BottomSheetContentForOTP(
    modifier: Modifier = Modifier,
    state: RedPayState,
    dispatch: (Action) -> Unit
) {
    val context = LocalContext.current
    val otpValue = remember { mutableStateOf("") }
    val isResendPending = remember { mutableStateOf(true) }
    // Starts true so no invalid-length error shows before the first verify tap.
    val isValidOTP = remember { mutableStateOf(true) }
    val isProgressShown = remember { mutableStateOf(false) }

    val verifyOtpResponse = state.paymentCollectionInProgressState?.daviplataValidateResponse

    // Keyed on the response object, so it runs on first composition and again whenever a new
    // validation response replaces the old one, hiding the progress indicator a verify tap turned
    // on.
    LaunchedEffect(key1 = verifyOtpResponse){
        isProgressShown.value = false
    }

    // checkNotNull throws IllegalStateException during composition when no payment section state
    // is selected, so this sheet requires a selection.
    val selectedPaymentSectionState = checkNotNull(state.paymentInstrumentsState.selectedPaymentSectionState?.paymentSectionState)

    val processPaymentResponse = state.paymentCollectionInProgressState?.processPaymentDaviplataResponse
    // The error text has a fixed priority. A failed local length check shows invalid_otp.
    // Otherwise a server error fills otp_error_message with the server's message and remaining
    // attempts. Otherwise the text is empty. isError is true only in the server-error case.
    val boxProperties = OTPVerificationDataProperties(
        title = stringResource(id = R.string.one_time_password_sent_on_your_registered_mobile_number),
        otpHint = stringResource(id = R.string.otp_hint),
        otpValue = otpValue.value,
        errorString = if(!isValidOTP.value) context.getString(com.lorralin.redpay.corev2.R.string.invalid_otp)
        else if(isValidOTP.value && verifyOtpResponse?.isError == true)
            String.format(context.getString(R.string.otp_error_message),
                verifyOtpResponse.daviplataValidationResponse?.errorMessage,
                verifyOtpResponse.daviplataValidationResponse?.remainingAttempts
            ) else "",
        isError = isValidOTP.value && verifyOtpResponse?.isError == true
    )

    OTPVerificationBottomSheetComponent(
        modifier = modifier.padding(bottom = 16.dp),
        dataProperties = boxProperties,
        isVerificationInProgress = { isProgressShown.value },
        actions = {
            when(it){
                is OTPVerificationActions.OnOTPVerifyClicked -> {
                    // The length check runs after trimming, so " 123456 " passes and "12345" sets
                    // the invalid flag; the characters themselves are not checked to be digits.
                    if(otpValue.value.trim().length == 6) {
                        isValidOTP.value = true
                        isProgressShown.value = true
                        // The dispatched action needs the session token, order id and gateway from
                        // the process-payment response; without that response, no action is sent.
                        if(processPaymentResponse!= null) {
                            val action = RedPayAction.DaviPlataPaymentAction.ValidateOTPAndConfirmPaymentAction(
                                otp = otpValue.value.trim(),
                                pgSessionToken = processPaymentResponse.pgSessionToken,
                                orderId = processPaymentResponse.orderId,
                                gateway = processPaymentResponse.gateway
                            )
                            dispatch(action)
                        }
                    }else isValidOTP.value = false
                }
                is OTPVerificationActions.OnOTPValueChanged -> otpValue.value = it.otpValue
                is OTPVerificationActions.ResendOTPActions -> {
                    // Resend is dispatched only when a process-payment response is present, and
                    // the typed OTP is left as it is.
                    if(processPaymentResponse!= null) {
                        isResendPending.value = true
                        val action = RedPayAction.DaviPlataPaymentAction.ResendOTPPaymentAction(
                            orderId = processPaymentResponse.orderId,
                            gateway = processPaymentResponse.gateway
                        )
                        dispatch(action)
                    }
                }
            }
        }
    )
}
