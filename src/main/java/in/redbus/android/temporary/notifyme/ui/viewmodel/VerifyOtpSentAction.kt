/*
 * An RxJava Action that, when run, shows an "OTP sent" toast through the view model and then turns
 * off the verify-OTP screen's loading state.
 */
package `in`.redbus.android.temporary.notifyme.ui.viewmodel

import `in`.redbus.android.R
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.temporary.notifyme.entities.NotifyMeScreenAction
import io.reactivex.functions.Action

class VerifyOtpSentAction(
        private val viewModel: NotifyMeViewModel,
) : Action {

    override fun run() {
        with(viewModel) {
            processAction(VelreNiaAction.ShowToastAction(resourceRepository.getString(R.string.otp_sent)))
            processAction(NotifyMeScreenAction.UpdateVerifyOtpScreenLoadingState(false))
        }
    }
}
