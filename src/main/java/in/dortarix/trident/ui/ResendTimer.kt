/*
 * Counts down to when the OTP can be resent, ticking once a second and posting an "MM:SS" label to
 * the view model's LiveData on each tick. The label template is stored in the shared resendCta
 * reference for the ticks that come after the result flag turns true. When the countdown ends it
 * marks the view model completed and, if a callback is set, posts a true action.
 */
package `in`.dortarix.trident.ui

import android.content.Context
import android.os.CountDownTimer

import `in`.dortarix.trident.R

import kotlin.jvm.internal.Ref

internal class ResendTimer(
    private val viewModel: PaymentViewModel2,
    private val context: Context,
    private val resendCta: Ref.ObjectRef<Any?>,
    timeToResend: Long
) : CountDownTimer(timeToResend, 1000) {

    /**
     * Example: 125000 ms left gives 125 seconds, so 2 minutes shown as "02" and 5 seconds shown as
     * "05".
     */
    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        val minutes = seconds / 60
        val minutesStr = minutes.let {
            // Only values below 10 are zero-padded, so 10 minutes or more is shown as is.
            if (it < 10) "0${it}" else it.toString()
        }
        val remainingSeconds = seconds % 60
        val secondsStr = remainingSeconds.let {
            if (it < 10) "0${it}" else it
        }

        if (viewModel.callback != null && viewModel.mutableResult.value != true) {
            viewModel.mutableText.postValue(String.format(context.getString(R.string.resend_timer, minutesStr, secondsStr)))
            // Keeps the unformatted template so the branch below can still format a label after
            // the result flag becomes true.
            resendCta.element = context.getString(R.string.resend_timer)
        } else if (viewModel.mutableResult.value == true) {
            viewModel.mutableText.postValue(String.format(resendCta.element as String, minutesStr, secondsStr))
        }
    }

    override fun onFinish() {
        viewModel.isCompleted = true
        // The action is posted only when a callback is present; the completion flag is set either
        // way.
        viewModel.callback?.let { viewModel.mutableAction.postValue(true) }
    }
}
