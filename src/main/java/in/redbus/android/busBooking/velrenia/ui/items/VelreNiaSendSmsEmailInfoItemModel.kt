/*
 * Shows the "ticket sent to" panel with resend SMS and resend email buttons, and drives the
 * cooldown after a resend. The click listeners built in bind receive this model, and the two
 * callback objects handle the results, each hiding the progress bar. A successful SMS resend
 * starts a 30-second countdown that disables the panel and shows the remaining time in the header,
 * then restores the panel. A successful email resend restores the panel straight away.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.mvp.interfaces.ResendEmailContract

class VelreNiaSendSmsEmailInfoItemModel(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaPackageSendEmailSmsInfoItemState>(view) {

    private val smsEmailLayout by bind<ConstraintLayout>(R.id.sendEmailSmsLayout)

    private val resendSmsButton by bind<TextView>(R.id.send_sms_button)

    private val resendEmailButton by bind<TextView>(R.id.send_email_button)

    private val reSendHeaderTV by bind<TextView>(R.id.header)

    private val resendInfoTV by bind<TextView>(R.id.infoHeader)

    val resendProgressBar by bind<ProgressBar>(R.id.resendProgressBar)
    internal val resendSmsCallback = object : ResendEmailContract.CallBack {
        override fun onSuccess() {
            startTimerForEmailSMSLayout()
        }

        override fun onError(errorCode: Int) {
            errorOnEmailSMSLayout()
        }

        override fun noInternet() {
        }
    }
    /**
     * Unlike the SMS handler, success here re-enables the controls at once with no cooldown.
     */
    internal val resendEmailCallback = object : ResendEmailContract.CallBack {
        override fun onSuccess() {
            enableSMSAndEmailLayout()
        }

        override fun onError(errorCode: Int) {
            errorOnEmailSMSLayout()
        }

        override fun noInternet() {
        }
    }
    override fun bind() {
        smsEmailLayout.visible()
        // The SMS button is hidden for ferry bookings (a case-insensitive match on the enum name)
        // or when the feature config turns SMS resending off; otherwise this method does not touch
        // its visibility.
        if (state.busType.equals(BusinessUnit.FERRY.name, true) || MemCache.getFeatureConfig()
                .isResendSmsDisabled
        ) {
            resendSmsButton.visibility = View.GONE
        }
        resendSmsButton.setOnClickListener(VelreNiaSendSmsEmailInfoClickListener(this, 1))
        resendEmailButton.setOnClickListener(
            VelreNiaSendSmsEmailInfoClickListener(this, VelreNiaSendSmsEmailInfoClickListener.SEND_EMAIL_BUTTON)
        )
        reSendHeaderTV.text =
            App.getContext().getString(R.string.ticket_sent_to, state.emailId)
    }

    // Formats the remaining time as "[hh h :]mm m :ss s"
    private fun getTimeRemaining(millisUntilFinished: Long): String {
        val seconds: Long = millisUntilFinished / 1000
        val second = seconds % 60
        // Worked example: 25000 ms gives seconds 25 and second 25; minutes is (25000 - 25) / 1000
        // / 60 = 0, so minute and hour are both 0, the minute > 0 branch is skipped and the result
        // is "00 m :25 s".
        val minutes: Long = (millisUntilFinished - second) / 1000 / 60
        val minute = minutes / 60
        val hour = minutes % 60
        var secondString = ""
        var minuteString = ""
        var hourString = ""
        // Values under 10 get a leading zero, so each field is at least two digits.
        if (second < 10) {
            secondString = "${secondString}0%1\$s".format(second)
        } else {
            secondString = secondString + second
        }
        if (hour < 10) {
            minuteString = "${minuteString}0%1\$s".format(hour)
        } else {
            minuteString = minuteString + hour
        }
        if (minute > 0) {
            if (minute < 10) {
                hourString = "${hourString}0%1\$s".format(minute)
            } else {
                hourString = hourString + minute
            }
            return "$hourString h :$minuteString m :$secondString s"
        }
        return "$minuteString m :$secondString s"
    }

    /**
     * Restores the idle panel: controls enabled, info text hidden and the header back to the
     * recipient address.
     */
    fun enableSMSAndEmailLayout() {
        resendProgressBar.visibility = View.GONE
        smsEmailLayout.isEnabled = true
        resendEmailButton.isEnabled = true
        resendSmsButton.isEnabled = true
        resendInfoTV.visibility = View.GONE
        reSendHeaderTV.text = App.getContext().getString(R.string.ticket_sent_to, state.emailId)
    }
    fun errorOnEmailSMSLayout(){
        resendProgressBar.visibility = View.GONE
    }
    fun startTimerForEmailSMSLayout(){
        resendProgressBar.visibility = View.GONE
        // Counts down 30000 ms in 1000 ms steps. Each tick disables the buttons and panel again
        // and rewrites the header with can_resend filled in with the formatted remaining time,
        // such as "00 m :25 s".
        object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                smsEmailLayout.isEnabled = false
                resendEmailButton.isEnabled = false
                resendSmsButton.isEnabled = false
                resendInfoTV.visibility = View.VISIBLE
                val text = String.format(App.getContext().getString(R.string.can_resend), getTimeRemaining(millisUntilFinished))
                reSendHeaderTV.text = text
            }
            /**
             * When the countdown ends, the panel returns to the same state that
             * enableSMSAndEmailLayout sets, except that the progress bar is not touched.
             */
            override fun onFinish() {
                smsEmailLayout.isEnabled = true
                resendEmailButton.isEnabled = true
                resendSmsButton.isEnabled = true
                resendInfoTV.visibility = View.GONE
                reSendHeaderTV.text = App.getContext().getString(R.string.ticket_sent_to, state.emailId)
            }
        }.start()
    }
    override fun unbind() {

    }

    companion object {
        fun create(parent: ViewGroup) =
            VelreNiaSendSmsEmailInfoItemModel(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.bus_buddy_send_emailorsms,
                    parent, false
                )
            )
    }
}
