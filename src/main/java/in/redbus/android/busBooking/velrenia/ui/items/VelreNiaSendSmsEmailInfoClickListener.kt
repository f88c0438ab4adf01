/*
 * Starts a resend of ticket details when the email or SMS button is clicked. Both branches show
 * the model's progress bar, build a ResendEmailAndSMSInteractor from the same ticket number, email
 * and mobile number in the state, and call getData. They differ only in the number passed and the
 * model callback that receives the result.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import `in`.redbus.android.mvp.network.ResendEmailAndSMSInteractor

class VelreNiaSendSmsEmailInfoClickListener(
    val model: VelreNiaSendSmsEmailInfoItemModel,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            SEND_EMAIL_BUTTON -> {
                model.resendProgressBar.visibility = View.VISIBLE
                val resendEmailAndSMSInteractor = ResendEmailAndSMSInteractor(
                    model.state.ticketNumber,
                    model.state.emailId,
                    model.state.mobileNumber
                )
                // 6 goes with resendEmailCallback; keep the number and callback paired if either
                // changes.
                resendEmailAndSMSInteractor.getData(
                    6,
                    model.resendEmailCallback
                )
            }
            // Any other action type is the send-SMS button
            else -> {
                model.resendProgressBar.visibility = View.VISIBLE
                val resendEmailAndSMSInteractor = ResendEmailAndSMSInteractor(
                    model.state.ticketNumber,
                    model.state.emailId,
                    model.state.mobileNumber
                )
                // 5 goes with resendSmsCallback, matching the email branch's pairing.
                resendEmailAndSMSInteractor.getData(
                    5,
                    model.resendSmsCallback
                )
            }
        }
    }

    companion object {
        /**
         * Only 0 selects email; any other actionType sends SMS.
         */
        const val SEND_EMAIL_BUTTON = 0
    }
}
