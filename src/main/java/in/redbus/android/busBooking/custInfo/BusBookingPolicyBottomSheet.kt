package `in`.redbus.android.busBooking.custInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The booking policy link of the customer info screen ("policyType" CUSINFO in the arguments).
 * GUESS: the sheet's own layout is not in the tree; it lists the host screen's cancellation policy
 * (CustInfoView.cancelPolicy, which the link requires) as "duration: charge" rows.
 */
class BusBookingPolicyBottomSheet : BottomSheetDialogFragment() {

    companion object INSTANCE {
        fun getInstance(bundle: Bundle) = BusBookingPolicyBottomSheet().apply { arguments = bundle }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val policy = (activity as? CustInfoView)?.cancelPolicy
        val padding = (16 * resources.displayMetrics.density).toInt()
        return TextView(requireContext()).apply {
            setPadding(padding, padding, padding, padding)
            text = policy?.cancelpolicylist?.joinToString("\n") { "${it.duration}: ${it.chargeAssociated}" }.orEmpty()
        }
    }
}
