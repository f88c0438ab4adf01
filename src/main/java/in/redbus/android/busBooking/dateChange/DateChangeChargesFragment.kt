/*
 * Shows the reschedule charges held by the activity-scoped DateChangeViewModel as a list of rows.
 * The view binding exists only between onCreateView and onDestroyView. onViewCreated reads
 * reschedulePolicyData once, inflating one row per charge entry into chargesContainer, or hiding
 * the flexiCharges section when there are none.
 */
package `in`.redbus.android.busBooking.dateChange

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentK
import `in`.redbus.android.databinding.DateChangeChargesFragmentBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone

class DateChangeChargesFragment : BaseFragmentK() {

    /**
     * Scoped to the activity, so fragments of the same activity share one instance, and the
     * factory lambda runs only when none exists yet.
     */
    private val dateChangeViewModel: DateChangeViewModel by activityViewModels {
        BaseViewModelFactory {
            ViewModelProvider.provideFlexiTicketViewModel()
        }
    }

    /**
     * Nullable so the view hierarchy is released in onDestroyView. The !! uses assume the view is
     * alive.
     */
    private var binding: DateChangeChargesFragmentBinding? = null
    override fun getLayoutId() = R.layout.date_change_charges_fragment
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DateChangeChargesFragmentBinding.inflate(layoutInflater, container, false)
        // binding is non-null from here until onDestroyView clears it.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null if either the policy data or its charge list is null.
        val reschedulePolicyData = dateChangeViewModel.reschedulePolicyData?.rescheduleChargesData

        // Null and an empty list are handled alike: flexiCharges is hidden and chargesContainer
        // stays empty.
        if (!reschedulePolicyData.isNullOrEmpty()) {
            // Rows are added in list order. Each is inflated with no parent, so the row root's
            // layout attributes are dropped and addView gives it the container's default params.
            reschedulePolicyData.forEach { cancellationPolicy ->
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.cancellation_policy_detail_row, null, false)

                val cancellationDuration = view.findViewById<TextView>(R.id.cancellation_time)
                val chargeText = view.findViewById<TextView>(R.id.tv_deduction)
                cancellationDuration.text = cancellationPolicy.msg
                chargeText.text = cancellationPolicy.charges
                // Height is forced to WRAP_CONTENT so the charge text grows with its content,
                // whatever the row layout sets.
                val layoutParams = chargeText.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                chargeText.layoutParams = layoutParams

                // tc is a colour string for Color.parseColor, such as "#RRGGBB". A non-empty
                // string it cannot parse throws IllegalArgumentException and stops the loop
                // partway.
                if (cancellationPolicy.tc.isNotEmpty()) {
                    chargeText.setTextColor(Color.parseColor(cancellationPolicy.tc))
                }

                binding!!.chargesContainer.addView(view)
            }
        } else binding!!.flexiCharges.gone()
    }
}
