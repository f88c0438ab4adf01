/*
 * Drives the resend-OTP wait on a login sheet, ticking each second and skipping all UI updates
 * once the sheet is detached.
 */
package `in`.redbus.auth.login

import android.os.CountDownTimer
import androidx.core.text.HtmlCompat
import `in`.redbus.auth.login.R

class ResendCountDownTimer(millisInFuture: Long, private val sheet: LoginSignUpScreenBottomSheet) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        if (sheet.isAdded) {
            sheet.binding!!.fragOtpEnter.resendMessageTV.text = sheet.getString(R.string.dont_resend_otp)
            // Resend comes back only while SMS or call attempts remain.
            if (sheet.smsAttemptsLeft > 0 || sheet.callAttemptsLeft > 0)
                sheet.updateResendButtons(true)
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        if (sheet.isAdded) {
            try {
                // For example, 125000 ms left gives 2 minutes and 5 seconds, shown as "02:05".
                val diff = String.format("%02d:%02d", millisUntilFinished / 1000 / 60, (millisUntilFinished / 1000) % 60)
                val text = sheet.getString(R.string.dont_resend_otp_in, diff)
                val timerText = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
                sheet.binding!!.fragOtpEnter.resendMessageTV.text = timerText
            } catch (e: Exception) {
            }
        }
    }
}
