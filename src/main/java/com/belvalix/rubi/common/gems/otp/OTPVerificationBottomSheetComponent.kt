/*
 * Renders an OTP entry panel with a title, a numeric code field, a resend row driven by a
 * countdown, and a verify button. Every user interaction becomes an OTPVerificationActions value
 * passed to the single actions callback. The caller keeps the OTP text, error and loading state
 * and feeds them back through dataProperties and isVerificationInProgress. ResendOtpTextView keeps
 * its own countdown state and swaps the timer message for a resend link when the count reaches
 * zero. getSecondsInFormat and getTimerMessage build the styled "00:ss" label shown while the
 * count runs.
 */
package com.belvalix.rubi.common.gems.otp

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.textfield.otp.ROtpTextField
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

import com.lorralin.core.resource.R

import kotlinx.coroutines.delay

@Composable
fun OTPVerificationBottomSheetComponent(
    modifier: Modifier = Modifier,
    dataProperties: OTPVerificationDataProperties,
    isVerificationInProgress: () -> Boolean,
    actions: (OTPVerificationActions) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        RText(
            modifier = Modifier.padding(bottom = 16.dp),
            text = dataProperties.title,
            style = MaterialTheme.localTypography.subhead_m,
        )
        // The field is controlled: it shows dataProperties.otpValue and only reports edits, so
        // typed digits appear only once the caller updates otpValue from OnOTPValueChanged.
        ROtpTextField(
            currentOtp = dataProperties.otpValue,
            isError = dataProperties.isError,
            errorString = dataProperties.errorString,
            options = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
            ),
            actions = KeyboardActions(),
            onValueChange = {
                actions(OTPVerificationActions.OnOTPValueChanged(it))
            },
        )
        // The trailing lambda becomes resendOtp, which the resend link calls after restarting the
        // local countdown.
        ResendOtpTextView(dataProperties.timerDuration) {
            actions(OTPVerificationActions.ResendOTPActions)
        }
        RButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            buttonText = dataProperties.buttonText ?: stringResource(R.string.text_verify),
            isLoading = isVerificationInProgress(),
        ) {
            // isVerificationInProgress is read again at click time, so a tap while the button
            // shows loading sends no second verify action.
            if (isVerificationInProgress().not()) {
                actions(OTPVerificationActions.OnOTPVerifyClicked)
            }
        }
    }
}

@Preview
@Composable
private fun OTPVerifyComponentPreview() {
    Column(
        modifier = Modifier
            .background(RColor.COMPONENT.color)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Shows the error state with an entered code and a no-op actions callback.
        OTPVerificationBottomSheetComponent(
            dataProperties = OTPVerificationDataProperties(
                title = "OTP sent to phone number",
                otpHint = "Enter OTP",
                otpValue = "4343",
                isError = true,
                errorString = "Invalid OTP",
            ),
            isVerificationInProgress = { false },
        ) {

        }
    }
}

@Composable
private fun ResendOtpTextView(timerDuration: Int, resendOtp: () -> Unit) {
    // Starts true so the countdown begins on first composition.
    val otpCountDown = remember { mutableStateOf(true) }
    // remember has no key, so timerDuration is read only on first composition and later changes to
    // the parameter do not reset a running count.
    var timer by remember { mutableStateOf(timerDuration) }
    // Counts the timer down once per second while the countdown is active
    LaunchedEffect(otpCountDown.value) {
        // The effect is keyed on the flag, so it relaunches on every flip; when the flag turns
        // false it relaunches and returns at once instead of counting.
        if (otpCountDown.value.not()) {
            return@LaunchedEffect
        }
        // For timerDuration 3 this takes three one-second steps, 3 to 2 to 1 to 0, then ends the
        // countdown. A value of 0 or less skips the loop and shows the resend link immediately.
        while (timer > 0) {
            delay(1_000)
            timer -= 1
        }
        otpCountDown.value = false
    }
    // Animates between the counting row for true and the resend row for false.
    AnimatedContent(otpCountDown.value, label = "") {
        val seconds = getSecondsInFormat(timer)
        val text = stringResource(R.string.you_can_resend_otp_text, seconds)
        if (it) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RText(
                    text = getTimerMessage(text, seconds)
                )
            }
        } else {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RText(
                    text = stringResource(R.string.dint_recive_otp),
                    color = RColor.SECONDARYTEXT.color,
                    style = MaterialTheme.localTypography.subhead_m,
                )
                RTextButton(
                    modifier = Modifier.offset(x = (-16).dp),
                    buttonText = stringResource(R.string.pax_resend_otp_text),
                    style = MaterialTheme.localTypography.body_b.copy(textDecoration = TextDecoration.Underline),
                ) {
                    // The timer is set before the flag so the relaunched effect counts down from
                    // 30, a fixed value that does not depend on timerDuration.
                    timer = 30
                    otpCountDown.value = true
                    resendOtp.invoke()
                }
            }
        }
    }
}

/**
 * Pads single digits, so 7 gives "00:07" and 30 gives "00:30".
 */
private fun getSecondsInFormat(timer: Int): String = if (timer <= 9) "00:0$timer" else "00:$timer"

// Highlights the seconds within the message, the surrounding text stays in the secondary color
@Composable
private fun getTimerMessage(text: String, seconds: String): AnnotatedString = buildAnnotatedString {
    // The text is split around the first occurrence of the formatted seconds. The prefix and
    // suffix spans are added only when non-empty, so no empty styled spans are built.
    if (text.substringBefore(seconds).isNotEmpty()) {
        withStyle(style = SpanStyle(color = RColor.SECONDARYTEXT.color, fontWeight = FontWeight.Medium)) {
            append(text.substringBefore(seconds))
        }
    }
    // The seconds always get a span of their own, in bold and the alert color.
    withStyle(style = SpanStyle(color = RColor.ALERT.color, fontWeight = FontWeight.Bold)) {
        append(seconds)
    }
    if (text.substringAfter(seconds).isNotEmpty()) {
        withStyle(style = SpanStyle(color = RColor.SECONDARYTEXT.color, fontWeight = FontWeight.Medium)) {
            append(text.substringAfter(seconds))
        }
    }
}
