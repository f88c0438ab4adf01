package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import `in`.redbus.android.R

/**
 * Open-ticket payment success screen: shows the success text for SUCCESS_ANIM_TIME_DELAY, then calls
 * onDone (OpenTicketSRPActivity swaps in the results list). Written from its one caller; the view is
 * a plain text, a guess.
 */
class OpenTktPaymentSuccessFragment(private val onDone: () -> Unit) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            setText(R.string.payment_success)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.postDelayed({ if (isAdded) onDone() }, SUCCESS_ANIM_TIME_DELAY)
    }
}
