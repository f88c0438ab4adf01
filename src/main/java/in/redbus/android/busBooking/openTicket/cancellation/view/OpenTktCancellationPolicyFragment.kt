package `in`.redbus.android.busBooking.openTicket.cancellation.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import `in`.redbus.android.R

/**
 * The open ticket's cancellation policy, opened from the cancellation screen's policy label. GUESS: nothing in
 * this version passes the policy's rules to it, so it shows the heading and the no-policy text.
 */
class OpenTktCancellationPolicyFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = (16 * resources.displayMetrics.density).toInt()
        return TextView(requireContext()).apply {
            text = getString(R.string.cancellation_policy) + "\n\n" + getString(R.string.no_cancel_policy_available)
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.WHITE)
            isClickable = true
        }
    }
}
