/*
 * Bottom sheet that shows the text passed under RECOMMENDED_MESSAGE and logs that it was shown.
 * The close icon, the back button and a 5-second timer all lead to dismissAndFinishHostActivity,
 * which closes the sheet and finishes the host activity.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.copassengerdetails

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.TicketSentBottomSheetDialogBinding

@StabilityInferred(parameters = 0)
class TicketDetailsSentToCopaxBsDialog : BaseBottomSheetDialogFragmentVB<TicketSentBottomSheetDialogBinding>(TicketSentBottomSheetDialogBinding::inflate) {

    override fun getTheme(): Int = R.style.BottomSheetDialogThemeV2

    fun dismissAndFinishHostActivity() {
        // Does nothing when the host activity is gone or already finishing, or when there is no
        // dialog. This keeps a late timer call, or a second tap, from acting again.
        if (activity != null && activity?.isFinishing == false) {
            if (dialog != null) {
                dismiss()
                activity?.finish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener{
            dismissAndFinishHostActivity()
        }
        // Fires 5000 ms after the view is created and is not cancelled when the sheet closes
        // sooner. The guard in dismissAndFinishHostActivity then decides whether it does anything.
        Handler().postDelayed({
            dismissAndFinishHostActivity()
        }, 5000)
        binding.buttonBackToTicketDetails.setOnClickListener {
            dismissAndFinishHostActivity()
        }

        // A missing argument or bundle leaves the message empty.
        binding.tvMessage.text = arguments?.getString("RECOMMENDED_MESSAGE") ?: ""
        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents
            .sendTicketDetailsToCoPaxClickAction("ticketDetailsSentToCoPaxShown")
    }
}
