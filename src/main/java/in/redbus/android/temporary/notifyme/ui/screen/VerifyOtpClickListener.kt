/*
 * Turns a tap in the OTP verification fragment into a screen action passed to the fragment's
 * dispatchAction: verify for index 0, resend for any other index.
 */
package `in`.redbus.android.temporary.notifyme.ui.screen

import android.view.View
import `in`.redbus.android.temporary.notifyme.entities.NotifyMeScreenAction

// actionIndex 0 handles the verify button, any other value the resend button
class VerifyOtpClickListener(val fragment: NotifyMeVerifyOtpFragment, val actionIndex: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionIndex) {
            0 -> fragment.dispatchAction.invoke(NotifyMeScreenAction.VerifyOtpAction)
            else -> fragment.dispatchAction.invoke(NotifyMeScreenAction.ReSendOtpAction)
        }
    }
}
