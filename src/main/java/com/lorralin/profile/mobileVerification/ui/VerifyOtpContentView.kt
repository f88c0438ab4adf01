/*
 * Shows an OTP entry bottom sheet for one mobile number and turns its user actions into dispatched
 * actions. Local state holds the typed code and an error flag. The error flag is seeded from
 * isError, kept in step with it, and cleared by typing. Each edit goes to onOtpValueChange and
 * resets verification to NotVerified. Verify sends the code only when it is valid, and resend
 * requests a new SMS code with isWhatsAppOtp false.
 */
package com.lorralin.profile.mobileVerification.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.otp.OTPVerificationActions
import com.belvalix.rubi.common.gems.otp.OTPVerificationBottomSheetComponent
import com.belvalix.rubi.common.gems.otp.OTPVerificationDataProperties
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.mobileVerification.entities.actions.MobileVerificationActions
import com.lorralin.profile.mobileVerification.entities.actions.MobileVerificationApiActions
import com.lorralin.profile.mobileVerification.entities.states.VerificationStatus

@Composable
fun VerifyOtpContentView(
    phoneCode: String,
    mobileNumber: String,
    isVerificationInProgress: () -> Boolean,
    isError: Boolean,
    onOtpValueChange: (String) -> Unit,
    dispatch: (Action) -> Unit
) {
    // Holds the typed code across recompositions; it starts empty and is not reset when phoneCode
    // or mobileNumber change.
    val otpState = remember { mutableStateOf("") }
    // isError sets this only on first composition; later changes arrive through the effect below.
    val errorState = remember { mutableStateOf(isError) }

    // Runs again only when isError changes value, so a parent reporting the same error twice does
    // not bring back an error that typing cleared.
    LaunchedEffect(isError) {
        errorState.value = isError
    }

    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The error text depends on the input: an empty code picks invalid_otp_text_err, while any
        // typed text picks invalid_otp_text.
        OTPVerificationBottomSheetComponent(
            dataProperties = OTPVerificationDataProperties(
                title = AppUtils.getStringResource(
                    R.string.mob_otp_sent_to,
                    mobileNumber
                ),
                otpHint = AppUtils.getStringResource(R.string.otp_hint),
                otpValue = otpState.value,
                errorString = AppUtils.getStringResource(
                    if (otpState.value.isEmpty())
                        R.string.invalid_otp_text_err
                    else
                        R.string.invalid_otp_text
                ),
                isError = errorState.value,
                buttonText = AppUtils.getStringResource(R.string.text_verify)
            ),
            isVerificationInProgress = isVerificationInProgress,
            actions = remember(otpState, errorState, onOtpValueChange, dispatch, phoneCode, mobileNumber) {
                { actions: OTPVerificationActions ->
                    if (actions is OTPVerificationActions.OnOTPValueChanged) {
                        otpState.value = actions.otpValue
                        // Typing hides any error, including one set by the parent, until verify is
                        // pressed or isError changes.
                        errorState.value = false
                        onOtpValueChange.invoke(otpState.value)
                        dispatch(MobileVerificationActions.OnVerifyClick(VerificationStatus.NotVerified))
                    } else if (actions == OTPVerificationActions.OnOTPVerifyClicked) {
                        // Counts characters, not digits. For example, "12345" has length 5, so the
                        // error flag is set instead; "123456" with no error shown dispatches
                        // OnVerifyClicked.
                        if (otpState.value.length == 6 && !errorState.value) {
                            dispatch(
                                MobileVerificationActions.OnVerifyClick(
                                    VerificationStatus.OnVerifyClicked(
                                        phoneCode = phoneCode,
                                        mobileNumber = mobileNumber,
                                        otp = otpState.value
                                    )
                                )
                            )
                        } else {
                            errorState.value = true
                        }
                    } else if (actions == OTPVerificationActions.ResendOTPActions) {
                        // Resend leaves otpState and errorState unchanged, so the old code and any
                        // error stay visible.
                        dispatch(
                            MobileVerificationApiActions.InitiateFetchOtp(
                                phoneCode = phoneCode,
                                mobileNo = mobileNumber,
                                isWhatsAppOtp = false
                            )
                        )
                    }
                }
            }
        )
    }
}
